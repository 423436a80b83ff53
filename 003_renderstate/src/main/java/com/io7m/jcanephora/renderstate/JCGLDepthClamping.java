package com.io7m.jcanephora.renderstate;

/**
 * Whether depth clamping is enabled.
 */
public enum JCGLDepthClamping
{
  DEPTH_CLAMP_ENABLED,
  DEPTH_CLAMP_DISABLED
}
