/*
 * Joins the JCGLRG8 read and write sides into one value type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRG8Type extends JCGLRG8WritableType, JCGLRG8ReadableType, JPRAValueType
{}
