package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * Sets each half-float channel from a double, one at a time.
 */
public abstract interface JCGLRGB16FWritableType extends JPRAValueType {
  public abstract void setR(double r);

  public abstract void setG(double g);

  public abstract void setB(double b); }
