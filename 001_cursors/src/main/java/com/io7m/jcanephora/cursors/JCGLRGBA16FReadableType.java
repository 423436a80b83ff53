/*
 * Read side of a four-channel half-float RGBA element. For each channel it gives the field's octet
 * offset within the element, its offset from the cursor including any base offset, its type
 * descriptor, and its value as a double.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16FReadableType
	extends JPRAValueType
{
  int metaROffsetFromType();
  int metaROffsetFromCursor();
  JPRATypeModel.JPRAFloat metaRType();
  double getR();
  int metaGOffsetFromType();
  int metaGOffsetFromCursor();
  JPRATypeModel.JPRAFloat metaGType();
  double getG();
  int metaBOffsetFromType();
  int metaBOffsetFromCursor();
  JPRATypeModel.JPRAFloat metaBType();
  double getB();
  int metaAOffsetFromType();
  int metaAOffsetFromCursor();
  JPRATypeModel.JPRAFloat metaAType();
  double getA();

}
