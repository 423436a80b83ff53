/*
 * Write side of the normalized RGB32 record: each channel has a setter taking a double and a raw
 * int setter.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB32WritableType extends JPRAValueType
{
  void setR(
    double x);

  void setRRaw(
    int x);

  void setG(
    double x);

  void setGRaw(
    int x);

  void setB(
    double x);

  void setBRaw(
    int x);
}
