package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * An RGB triplet of 16-bit signed integers. (The 16-bit integer scale from {@link Short#MIN_VALUE} to {@link
 * Short#MAX_VALUE})
 *
 */

public interface JCGLRGB16IWritableType extends JPRAValueType
{
  /**
   * @param x 16-bit signed integer.
   */

  void setR(
    short x);

  /**
   * @param x 16-bit signed integer.
   */

  void setG(
    short x);

  /**
   * @param x 16-bit signed integer.
   */

  void setB(
    short x);

}
