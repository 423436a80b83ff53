package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRATypeModel;
import com.io7m.jpra.runtime.java.JPRAValueType;

/**
 * For each channel this gives its offset in the element, that offset plus the base offset, its
 * type metadata, and its value.
 */
public abstract interface JCGLRGB16FReadableType extends JPRAValueType {
  public abstract int metaROffsetFromType();

  public abstract int metaROffsetFromCursor();

  public abstract JPRATypeModel.JPRAFloat metaRType();

  public abstract double getR();

  public abstract int metaGOffsetFromType();

  public abstract int metaGOffsetFromCursor();

  public abstract JPRATypeModel.JPRAFloat metaGType();

  public abstract double getG();

  public abstract int metaBOffsetFromType();

  public abstract int metaBOffsetFromCursor();

  public abstract JPRATypeModel.JPRAFloat metaBType();

  public abstract double getB();
}
