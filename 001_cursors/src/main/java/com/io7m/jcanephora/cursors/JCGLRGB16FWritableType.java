/*
 * Write side: sets each of the R, G and B channels from a double.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB16FWritableType extends JPRAValueType {
  void setR(double r);

  void setG(double g);

  void setB(double b); }
