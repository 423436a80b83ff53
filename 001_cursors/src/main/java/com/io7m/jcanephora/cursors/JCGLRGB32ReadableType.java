/*
 * Read side of a three-channel record of unsigned normalized integers: for each channel, offsets
 * from the record and the cursor, the type description, the value as a double, and the raw int.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerUnsignedNormalized;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB32ReadableType extends JPRAValueType
{
  int metaROffsetFromType();

  int metaROffsetFromCursor();

  JPRAIntegerUnsignedNormalized metaRType();

  double getR();

  int getRRaw();

  int metaGOffsetFromType();

  int metaGOffsetFromCursor();

  JPRAIntegerUnsignedNormalized metaGType();

  double getG();

  int getGRaw();

  int metaBOffsetFromType();

  int metaBOffsetFromCursor();

  JPRAIntegerUnsignedNormalized metaBType();

  double getB();

  int getBRaw();
}
