// Stand-in for the jpra runtime library: only the member that the cursors call.
package com.io7m.jpra.runtime.java;

/**
 * A value of fixed size, viewed in a buffer.
 */
public interface JPRAValueType
{
  /**
   * @return The size of the value in octets
   */
  int sizeOctets();
}
