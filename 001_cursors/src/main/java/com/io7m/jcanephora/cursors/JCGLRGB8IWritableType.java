/*
 * Write side of the signed 8-bit RGB record, with one byte setter per channel.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB8IWritableType extends JPRAValueType
{
  void setR(
    byte x);

  void setG(
    byte x);

  void setB(
    byte x);
}
