/*
 * Read side of a three-channel unsigned normalized 8-bit record: for each channel, offsets from
 * the record and the cursor, its type description, the value as a double, and the raw stored byte.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerUnsignedNormalized;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB8ReadableType extends JPRAValueType
{
  int metaROffsetFromType();

  int metaROffsetFromCursor();

  JPRAIntegerUnsignedNormalized metaRType();

  double getR();

  byte getRRaw();

  int metaGOffsetFromType();

  int metaGOffsetFromCursor();

  JPRAIntegerUnsignedNormalized metaGType();

  double getG();

  byte getGRaw();

  int metaBOffsetFromType();

  int metaBOffsetFromCursor();

  JPRAIntegerUnsignedNormalized metaBType();

  double getB();

  byte getBRaw();
}
