/*
 * Joins the signed 8-bit RGB read and write views into one type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB8IType extends JCGLRGB8IWritableType, JCGLRGB8IReadableType, JPRAValueType
{
}
