// Stand-in for the jareas library: the render state only stores an area as its scissor.
package com.io7m.jareas.core;

/**
 * An inclusive area with unsigned long bounds.
 */
public interface AreaInclusiveUnsignedLType
{

}
