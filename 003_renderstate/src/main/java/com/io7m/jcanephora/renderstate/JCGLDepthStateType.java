package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLDepthFunction;

import java.util.Optional;

/**
 * Depth state. The defaults are OpenGL's initial state: not strict, writing enabled and clamping
 * disabled.
 */
public interface JCGLDepthStateType
{
  /**
   * @return Whether strict depth checking is enabled
   */
  default JCGLDepthStrict getDepthStrict()
  {
    return JCGLDepthStrict.DEPTH_STRICT_DISABLED;
  }

  /**
   * @return The depth test function; empty means no depth test
   */
  Optional<JCGLDepthFunction> getDepthTest();

  /**
   * @return Whether depth writing is enabled
   */
  default JCGLDepthWriting getDepthWrite()
  {
    return JCGLDepthWriting.DEPTH_WRITE_ENABLED;
  }

  /**
   * @return Whether depth clamping is enabled
   */
  default JCGLDepthClamping getDepthClamp()
  {
    return JCGLDepthClamping.DEPTH_CLAMP_DISABLED;
  }
}
