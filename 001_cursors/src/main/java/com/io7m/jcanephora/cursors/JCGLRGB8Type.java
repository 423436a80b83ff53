package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * Combines read and write access. JCGLRGB8ByteBuffered implements it.
 */
public interface JCGLRGB8Type extends JCGLRGB8WritableType, JCGLRGB8ReadableType, JPRAValueType
{
}
