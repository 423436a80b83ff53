/*
 * Write side: sets R or G on its own, or both together, from ints.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRG8IWritableType extends JPRAValueType
{
  void setR(int r);
  
  void setG(int g);
  
  void set(int r, int g); }
