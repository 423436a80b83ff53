/*
 * Read side of an RGBA element whose four 16-bit channels are described as unsigned normalized
 * integers. For each channel, getX returns a double and getXRaw returns a Java short. Java's short
 * is signed, so an unsigned value of 65535 would read as -1 through the raw getter.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGBA16ReadableType
	extends JPRAValueType
{
  int metaROffsetFromType();
  int metaROffsetFromCursor();
  JPRATypeModel.JPRAIntegerUnsignedNormalized metaRType();
  double getR();
  short getRRaw();
  int metaGOffsetFromType();
  int metaGOffsetFromCursor();
  JPRATypeModel.JPRAIntegerUnsignedNormalized metaGType();
  double getG();
  short getGRaw();
  int metaBOffsetFromType();
  int metaBOffsetFromCursor();
  JPRATypeModel.JPRAIntegerUnsignedNormalized metaBType();
  double getB();
  short getBRaw();
  int metaAOffsetFromType();
  int metaAOffsetFromCursor();
  JPRATypeModel.JPRAIntegerUnsignedNormalized metaAType();
  double getA();
  short getARaw();

}
