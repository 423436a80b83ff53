package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * An RGB triplet of 32-bit floating-point numbers.
 *
 */

public interface JCGLRGB32FType extends JCGLRGB32FWritableType, 
    JCGLRGB32FReadableType,
    JPRAValueType
{

}
