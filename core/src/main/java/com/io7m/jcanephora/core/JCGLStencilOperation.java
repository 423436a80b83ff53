package com.io7m.jcanephora.core;

/**
 * The OpenGL stencil operations.
 */
public enum JCGLStencilOperation
{
  KEEP,
  ZERO,
  REPLACE,
  INCREMENT,
  INCREMENT_WRAP,
  DECREMENT,
  DECREMENT_WRAP,
  INVERT
}
