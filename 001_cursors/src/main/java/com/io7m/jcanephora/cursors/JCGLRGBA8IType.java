/*
 * Combines the RGBA8I writable and readable views into one value type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA8IType
  extends JCGLRGBA8IWritableType, JCGLRGBA8IReadableType, JPRAValueType
{

}
