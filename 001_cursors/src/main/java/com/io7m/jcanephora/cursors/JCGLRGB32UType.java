/*
 * Joins the unsigned 32-bit RGB read and write views into one type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB32UType extends JCGLRGB32UWritableType, JCGLRGB32UReadableType, JPRAValueType
{
}
