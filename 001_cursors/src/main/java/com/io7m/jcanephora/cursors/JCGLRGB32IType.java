/*
 * Joins the signed 32-bit RGB read and write views into one type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB32IType extends JCGLRGB32IWritableType, JCGLRGB32IReadableType, JPRAValueType
{
}
