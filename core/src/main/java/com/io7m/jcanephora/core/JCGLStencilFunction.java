package com.io7m.jcanephora.core;

/**
 * The OpenGL stencil test functions.
 */
public enum JCGLStencilFunction
{
  NEVER,
  LESS_THAN,
  LESS_THAN_OR_EQUAL,
  GREATER_THAN,
  GREATER_THAN_OR_EQUAL,
  EQUAL,
  NOT_EQUAL,
  ALWAYS
}
