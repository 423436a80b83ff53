package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLBlendEquation;
import com.io7m.jcanephora.core.JCGLBlendFunction;

/**
 * Blending state. The defaults are OpenGL's initial state: sources one, targets zero, and both
 * equations add.
 */
public interface JCGLBlendStateType
{
  /**
   * @return The RGB source function
   */
  default JCGLBlendFunction blendFunctionSourceRGB()
  {
    return JCGLBlendFunction.ONE;
  }

  /**
   * @return The alpha source function
   */
  default JCGLBlendFunction blendFunctionSourceAlpha()
  {
    return JCGLBlendFunction.ONE;
  }

  /**
   * @return The RGB target function
   */
  default JCGLBlendFunction blendFunctionTargetRGB()
  {
    return JCGLBlendFunction.ZERO;
  }

  /**
   * @return The alpha target function
   */
  default JCGLBlendFunction blendFunctionTargetAlpha()
  {
    return JCGLBlendFunction.ZERO;
  }

  /**
   * @return The RGB equation
   */
  default JCGLBlendEquation blendEquationRGB()
  {
    return JCGLBlendEquation.ADD;
  }

  /**
   * @return The alpha equation
   */
  default JCGLBlendEquation blendEquationAlpha()
  {
    return JCGLBlendEquation.ADD;
  }
}
