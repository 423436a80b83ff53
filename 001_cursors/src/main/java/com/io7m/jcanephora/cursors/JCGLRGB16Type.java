package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * A color type with three components, each a 16-bit unsigned integer in the range {@code [0, 1]}.
 *
 */

public interface JCGLRGB16Type extends JCGLRGB16WritableType, 
    JCGLRGB16ReadableType,
    JPRAValueType
{

}
