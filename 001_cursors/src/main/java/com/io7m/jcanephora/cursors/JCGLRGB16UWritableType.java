package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * An RGB triplet of 16-bit unsigned integers. (The 16-bit integer scale from 0 to 65535, inclusive)
 *
 */

public interface JCGLRGB16UWritableType extends JPRAValueType
{
  /**
   * @param x 16-bit unsigned integer.
   */

  void setR(
    short x);

  /**
   * @param x 16-bit unsigned integer.
   */

  void setG(
    short x);

  /**
   * @param x 16-bit unsigned integer.
   */

  void setB(
    short x);

}
