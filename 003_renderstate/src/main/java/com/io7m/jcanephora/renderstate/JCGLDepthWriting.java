package com.io7m.jcanephora.renderstate;

/**
 * Whether depth writing is enabled.
 */
public enum JCGLDepthWriting
{
  DEPTH_WRITE_ENABLED,
  DEPTH_WRITE_DISABLED
}
