/*
 * Sets R and G from doubles or raw ints; the combined set takes doubles.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRG8WritableType extends JPRAValueType
{
  void setR(double r);
  
  void setRRaw(int r);
  
  void setG(double g);
  
  void setGRaw(int g);
  
  void set(double r, double g);
}
