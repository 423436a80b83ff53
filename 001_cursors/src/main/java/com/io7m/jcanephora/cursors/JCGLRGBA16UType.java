/*
 * Joins the readable and writable unsigned 16-bit RGBA views into one read-write element type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16UType
	extends JCGLRGBA16UWritableType, JCGLRGBA16UReadableType, JPRAValueType
{

}
