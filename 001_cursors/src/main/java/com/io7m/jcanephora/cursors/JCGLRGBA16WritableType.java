/*
 * Write side of the normalized RGBA element. Each channel, in R, G, B, A order, has a setter
 * taking a double and a Raw setter taking the 16-bit value as a short.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16WritableType
	extends JPRAValueType
{
  void setR(double x);
  void setRRaw(short x);
  void setG(double x);
  void setGRaw(short x);
  void setB(double x);
  void setBRaw(short x);
  void setA(double x);
  void setARaw(short x);

}
