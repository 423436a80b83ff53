/*
 * Joins the readable and writable normalized RGBA views into one read-write element type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16Type
	extends JCGLRGBA16WritableType, JCGLRGBA16ReadableType, JPRAValueType
{

}
