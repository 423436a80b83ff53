package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerUnsigned;
import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * An RGB triplet of 16-bit unsigned integers. (The 16-bit integer scale from 0 to 65535, inclusive)
 *
 */

public interface JCGLRGB16UReadableType extends JPRAValueType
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

  JPRAIntegerUnsigned metaRType();

  /**
   * @return 16-bit unsigned integer.
   */

  short getR();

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

  JPRAIntegerUnsigned metaGType();

  /**
   * @return 16-bit unsigned integer.
   */

  short getG();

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

  JPRAIntegerUnsigned metaBType();

  /**
   * @return 16-bit unsigned integer.
   */

  short getB();

}
