/*
 * Joins the readable and writable half-float RGBA views into one read-write element type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16FType
	extends JCGLRGBA16FWritableType, JCGLRGBA16FReadableType, JPRAValueType
{

}
