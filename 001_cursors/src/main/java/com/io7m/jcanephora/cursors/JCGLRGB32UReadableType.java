/*
 * Read side of a three-channel unsigned 32-bit record: for each channel, field offsets from the
 * record and the cursor, the unsigned type description, and the value as a Java int.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerUnsigned;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB32UReadableType extends JPRAValueType
{
  int metaROffsetFromType();

  int metaROffsetFromCursor();

  JPRAIntegerUnsigned metaRType();

  int getR();

  int metaGOffsetFromType();

  int metaGOffsetFromCursor();

  JPRAIntegerUnsigned metaGType();

  int getG();

  int metaBOffsetFromType();

  int metaBOffsetFromCursor();

  JPRAIntegerUnsigned metaBType();

  int getB();
}
