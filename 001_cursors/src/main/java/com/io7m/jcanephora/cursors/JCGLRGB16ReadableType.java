package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerUnsignedNormalized;
import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * A color type with three components, each a 16-bit unsigned integer in the range {@code [0, 1]}.
 *
 */

public interface JCGLRGB16ReadableType extends JPRAValueType
{
  /**
   * @return the byte offset from the beginning of the type
   */

  int metaROffsetFromType();

  /**
   * @return the byte offset from the beginning of the cursor
   */

  int metaROffsetFromCursor();

  /**
   * @return the type information for this field
   */

  JPRAIntegerUnsignedNormalized metaRType();

  /**
   * @return an unsigned 16-bit integer value, normalized to the range {@code [0, 1]}.
   */

  double getR();

  /**
   * @return the raw unsigned 16-bit integer value, in the range {@code [0, 65535]}.
   */

  short getRRaw();

  /**
   * @return the byte offset from the beginning of the type
   */

  int metaGOffsetFromType();

  /**
   * @return the byte offset from the beginning of the cursor
   */

  int metaGOffsetFromCursor();

  /**
   * @return the type information for this field
   */

  JPRAIntegerUnsignedNormalized metaGType();

  /**
   * @return an unsigned 16-bit integer value, normalized to the range {@code [0, 1]}.
   */

  double getG();

  /**
   * @return the raw unsigned 16-bit integer value, in the range {@code [0, 65535]}.
   */

  short getGRaw();

  /**
   * @return the byte offset from the beginning of the type
   */

  int metaBOffsetFromType();

  /**
   * @return the byte offset from the beginning of the cursor
   */

  int metaBOffsetFromCursor();

  /**
   * @return the type information for this field
   */

  JPRAIntegerUnsignedNormalized metaBType();

  /**
   * @return an unsigned 16-bit integer value, normalized to the range {@code [0, 1]}.
   */

  double getB();

  /**
   * @return the raw unsigned 16-bit integer value, in the range {@code [0, 65535]}.
   */

  short getBRaw();

}
