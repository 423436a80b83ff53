/*
 * Joins the RG8U read and write sides; JCGLRG8UByteBuffered implements it.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRG8UType extends JCGLRG8UWritableType, JCGLRG8UReadableType, JPRAValueType
{}
