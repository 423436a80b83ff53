/*
 * Read side of a four-channel element whose channels are returned as ints.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA8IReadableType extends JPRAValueType
{
  int getR();

  int getG();

  int getB();

  int getA();
}
