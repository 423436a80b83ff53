package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * Sets either channel alone, or both channels in one write.
 */
public abstract interface JCGLRG8IWritableType extends JPRAValueType
{
  public abstract void setR(int r);
  
  public abstract void setG(int g);
  
  public abstract void set(int r, int g); }
