/*
 * Joins the read and write sides; implemented by JCGLRGB16FByteBuffered.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB16FType extends JCGLRGB16FWritableType, JCGLRGB16FReadableType, JPRAValueType
{}
