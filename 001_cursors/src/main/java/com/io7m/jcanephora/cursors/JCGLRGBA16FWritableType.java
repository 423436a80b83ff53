/*
 * Write side of the half-float RGBA element, with one double setter per channel.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16FWritableType
	extends JPRAValueType
{
  void setR(double x);
  void setG(double x);
  void setB(double x);
  void setA(double x);

}
