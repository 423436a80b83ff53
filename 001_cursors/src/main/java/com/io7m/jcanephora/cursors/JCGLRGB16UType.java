package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * An RGB triplet of 16-bit unsigned integers. (The 16-bit integer scale from 0 to 65535, inclusive)
 *
 */

public interface JCGLRGB16UType extends JCGLRGB16UWritableType, 
    JCGLRGB16UReadableType,
    JPRAValueType
{

}
