/*
 * Combines the RGBA8 writable and readable views into one value type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA8Type
  extends JCGLRGBA8WritableType, JCGLRGBA8ReadableType, JPRAValueType
{

}
