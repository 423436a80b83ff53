/*
 * Joins the RG8I read and write sides; JCGLRG8IByteBuffered implements it.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRG8IType extends JCGLRG8IWritableType, JCGLRG8IReadableType, JPRAValueType
{}
