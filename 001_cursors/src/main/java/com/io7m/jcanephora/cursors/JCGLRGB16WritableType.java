package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * A color type with three components, each a 16-bit unsigned integer in the range {@code [0, 1]}.
 *
 */

public interface JCGLRGB16WritableType extends JPRAValueType
{
  /**
   * @param x an unsigned 16-bit integer value, normalized to the range {@code [0, 1]}.
   */

  void setR(
    double x);

  /**
   * @param x the raw unsigned 16-bit integer value, in the range {@code [0, 65535]}.
   */

  void setRRaw(
    short x);

  /**
   * @param x an unsigned 16-bit integer value, normalized to the range {@code [0, 1]}.
   */

  void setG(
    double x);

  /**
   * @param x the raw unsigned 16-bit integer value, in the range {@code [0, 65535]}.
   */

  void setGRaw(
    short x);

  /**
   * @param x an unsigned 16-bit integer value, normalized to the range {@code [0, 1]}.
   */

  void setB(
    double x);

  /**
   * @param x the raw unsigned 16-bit integer value, in the range {@code [0, 65535]}.
   */

  void setBRaw(
    short x);

}
