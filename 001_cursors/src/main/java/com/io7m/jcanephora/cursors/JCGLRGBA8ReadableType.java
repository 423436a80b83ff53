/*
 * Declares, per channel, a double getter and a raw int getter for an RGBA8 value.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA8ReadableType extends JPRAValueType
{
  double getR();

  int getRRaw();

  double getG();

  int getGRaw();

  double getB();

  int getBRaw();

  double getA();

  int getARaw();
}
