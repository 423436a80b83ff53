package com.io7m.jcanephora.core;

/**
 * The OpenGL blend equations.
 */
public enum JCGLBlendEquation
{
  ADD,
  SUBTRACT,
  REVERSE_SUBTRACT,
  MINIMUM,
  MAXIMUM
}
