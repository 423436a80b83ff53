package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * Channels are settable from a double or from a raw int.
 */
public abstract interface JCGLRG8WritableType extends JPRAValueType
{
  public abstract void setR(double r);
  
  public abstract void setRRaw(int r);
  
  public abstract void setG(double g);
  
  public abstract void setGRaw(int g);
  
  public abstract void set(double r, double g);
}
