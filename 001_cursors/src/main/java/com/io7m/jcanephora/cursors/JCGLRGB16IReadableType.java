package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerSigned;
import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * An RGB triplet of 16-bit signed integers. (The 16-bit integer scale from {@link Short#MIN_VALUE} to {@link
 * Short#MAX_VALUE})
 *
 */

public interface JCGLRGB16IReadableType extends JPRAValueType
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

  JPRAIntegerSigned metaRType();

  /**
   * @return 16-bit signed integer.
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

  JPRAIntegerSigned metaGType();

  /**
   * @return 16-bit signed integer.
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

  JPRAIntegerSigned metaBType();

  /**
   * @return 16-bit signed integer.
   */

  short getB();

}
