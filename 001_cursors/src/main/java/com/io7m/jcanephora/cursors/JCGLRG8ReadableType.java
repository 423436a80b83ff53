/*
 * Reads R and G both as doubles and as raw ints.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRG8ReadableType extends JPRAValueType
{
  double getR();
  
  int getRRaw();
  
  double getG();
  
  int getGRaw();
}
