/*
 * Declares, per channel, a double setter and a raw int setter for an RGBA8 value, plus a set
 * taking all four channels as doubles.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA8WritableType extends JPRAValueType
{
  void setR(double r);

  void setRRaw(int r);

  void setG(double g);

  void setGRaw(int g);

  void setB(double b);

  void setBRaw(int b);

  void setA(double a);

  void setARaw(int a);

  void set(
    double r,
    double g,
    double b,
    double a);
}
