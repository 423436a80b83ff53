/*
 * Write side of the unsigned 16-bit RGBA element, with one short setter per channel.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16UWritableType
	extends JPRAValueType
{
  void setR(short x);
  void setG(short x);
  void setB(short x);
  void setA(short x);

}
