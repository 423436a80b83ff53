/*
 * Write side of the unsigned 32-bit RGB record, with one int setter per channel.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB32UWritableType extends JPRAValueType
{
  void setR(
    int x);

  void setG(
    int x);

  void setB(
    int x);
}
