package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * An RGB triplet of 32-bit floating-point numbers.
 *
 */

public interface JCGLRGB32FWritableType extends JPRAValueType
{
  /**
   * @param x 32-bit floating-point number.
   */

  void setR(
    float x);

  /**
   * @param x 32-bit floating-point number.
   */

  void setG(
    float x);

  /**
   * @param x 32-bit floating-point number.
   */

  void setB(
    float x);

}
