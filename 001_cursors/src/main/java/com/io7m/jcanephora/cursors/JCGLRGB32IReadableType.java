/*
 * Read side of a three-channel signed 32-bit record: for each channel, the field's offset from the
 * record and from the cursor, its signed type description, and its value as an int.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerSigned;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB32IReadableType extends JPRAValueType
{
  int metaROffsetFromType();

  int metaROffsetFromCursor();

  JPRAIntegerSigned metaRType();

  int getR();

  int metaGOffsetFromType();

  int metaGOffsetFromCursor();

  JPRAIntegerSigned metaGType();

  int getG();

  int metaBOffsetFromType();

  int metaBOffsetFromCursor();

  JPRAIntegerSigned metaBType();

  int getB();
}
