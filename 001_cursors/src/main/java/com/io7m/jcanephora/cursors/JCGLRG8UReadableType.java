/*
 * Read side: R and G channels as ints, implemented by JCGLRG8UByteBuffered.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRG8UReadableType extends JPRAValueType
{
  int getR();
  
  int getG();
}
