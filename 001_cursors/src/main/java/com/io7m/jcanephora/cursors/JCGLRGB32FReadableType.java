package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAFloat;
import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * An RGB triplet of 32-bit floating-point numbers.
 *
 */

public interface JCGLRGB32FReadableType extends JPRAValueType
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

  JPRAFloat metaRType();

  /**
   * @return 32-bit floating-point number.
   */

  float getR();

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

  JPRAFloat metaGType();

  /**
   * @return 32-bit floating-point number.
   */

  float getG();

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

  JPRAFloat metaBType();

  /**
   * @return 32-bit floating-point number.
   */

  float getB();

}
