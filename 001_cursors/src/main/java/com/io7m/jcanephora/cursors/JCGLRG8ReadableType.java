package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * Each channel can be read as a double or as a raw int.
 */
public abstract interface JCGLRG8ReadableType extends JPRAValueType
{
  public abstract double getR();
  
  public abstract int getRRaw();
  
  public abstract double getG();
  
  public abstract int getGRaw();
}
