/*
 * Read side of a three-channel signed 8-bit record: for each channel, offsets from the record and
 * from the cursor, the signed type description, and the value as a byte.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerSigned;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB8IReadableType extends JPRAValueType
{
  int metaROffsetFromType();

  int metaROffsetFromCursor();

  JPRAIntegerSigned metaRType();

  byte getR();

  int metaGOffsetFromType();

  int metaGOffsetFromCursor();

  JPRAIntegerSigned metaGType();

  byte getG();

  int metaBOffsetFromType();

  int metaBOffsetFromCursor();

  JPRAIntegerSigned metaBType();

  byte getB();
}
