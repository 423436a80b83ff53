/*
 * Declares per-channel int setters and a four-channel set for an RGBA8I value.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA8IWritableType extends JPRAValueType
{
  void setR(int x);

  void setG(int x);

  void setB(int x);

  void setA(int x);

  void set(
    int r,
    int g,
    int b,
    int a);
}
