package com.io7m.jcanephora.core;

/**
 * The OpenGL polygon rasterization modes.
 */
public enum JCGLPolygonMode
{
  POINTS,
  LINES,
  FILL
}
