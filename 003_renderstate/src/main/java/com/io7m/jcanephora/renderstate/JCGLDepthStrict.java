package com.io7m.jcanephora.renderstate;

/**
 * Whether strict depth checking is enabled.
 */
public enum JCGLDepthStrict
{
  DEPTH_STRICT_ENABLED,
  DEPTH_STRICT_DISABLED
}
