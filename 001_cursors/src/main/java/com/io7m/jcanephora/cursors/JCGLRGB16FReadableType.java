/*
 * Read side of a three-channel float record: for each channel, its offset within the type, its
 * offset from the cursor, its float type model and its value as a double.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel;
import com.io7m.jpra.runtime.java.JPRAValueType;

public interface JCGLRGB16FReadableType extends JPRAValueType {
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
}
