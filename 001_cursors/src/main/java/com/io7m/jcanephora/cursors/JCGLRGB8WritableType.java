package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * Write side of the normalized 8-bit element. The double setters convert the value; the Raw
 * setters store their byte unchanged.
 */
public interface JCGLRGB8WritableType extends JPRAValueType
{
  void setR(
    double x);

  void setRRaw(
    byte x);

  void setG(
    double x);

  void setGRaw(
    byte x);

  void setB(
    double x);

  void setBRaw(
    byte x);
}
