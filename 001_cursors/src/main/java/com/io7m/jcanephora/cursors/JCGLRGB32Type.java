/*
 * Joins the normalized RGB32 read and write views into one type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB32Type extends JCGLRGB32WritableType, JCGLRGB32ReadableType, JPRAValueType
{
}
