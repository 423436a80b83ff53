/*
 * Read side of a four-channel signed 16-bit RGBA element. For each channel it gives the field's
 * octet offset within the element, its offset from the cursor including any base offset, its type
 * descriptor, and its value as a short.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16IReadableType
	extends JPRAValueType
{
  int metaROffsetFromType();
  int metaROffsetFromCursor();
  JPRATypeModel.JPRAIntegerSigned metaRType();
  short getR();
  int metaGOffsetFromType();
  int metaGOffsetFromCursor();
  JPRATypeModel.JPRAIntegerSigned metaGType();
  short getG();
  int metaBOffsetFromType();
  int metaBOffsetFromCursor();
  JPRATypeModel.JPRAIntegerSigned metaBType();
  short getB();
  int metaAOffsetFromType();
  int metaAOffsetFromCursor();
  JPRATypeModel.JPRAIntegerSigned metaAType();
  short getA();

}
