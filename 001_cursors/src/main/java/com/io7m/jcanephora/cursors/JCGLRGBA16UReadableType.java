/*
 * Read side of a four-channel unsigned 16-bit RGBA element. For each channel it gives the field
 * offsets, the type descriptor and the value as a Java short, which is signed, so values above
 * 32767 appear negative.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16UReadableType
	extends JPRAValueType
{
  int metaROffsetFromType();
  int metaROffsetFromCursor();
  JPRATypeModel.JPRAIntegerUnsigned metaRType();
  short getR();
  int metaGOffsetFromType();
  int metaGOffsetFromCursor();
  JPRATypeModel.JPRAIntegerUnsigned metaGType();
  short getG();
  int metaBOffsetFromType();
  int metaBOffsetFromCursor();
  JPRATypeModel.JPRAIntegerUnsigned metaBType();
  short getB();
  int metaAOffsetFromType();
  int metaAOffsetFromCursor();
  JPRATypeModel.JPRAIntegerUnsigned metaAType();
  short getA();

}
