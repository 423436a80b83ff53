package com.io7m.jcanephora.renderstate;

import com.io7m.jareas.core.AreaInclusiveUnsignedLType;
import com.io7m.jcanephora.core.JCGLPolygonMode;

import java.util.Optional;

/**
 * The whole render state. Blending, culling and the scissor are optional; the rest default to
 * OpenGL's initial state.
 */
public interface JCGLRenderStateType
{
  /**
   * @return The blend state, if any
   */
  Optional<JCGLBlendStateType> getBlendState();

  /**
   * @return The culling state, if any
   */
  Optional<JCGLCullingStateType> getCullingState();

  /**
   * @return The color buffer masking state
   */
  default JCGLColorBufferMaskingStateType getColorBufferMaskingState()
  {
    return JCGLColorBufferMaskingState.builder().build();
  }

  /**
   * @return The polygon mode
   */
  default JCGLPolygonMode getPolygonMode()
  {
    return JCGLPolygonMode.FILL;
  }

  /**
   * @return The scissor area, if any
   */
  Optional<AreaInclusiveUnsignedLType> getScissor();

  /**
   * @return The depth state
   */
  default JCGLDepthStateType getDepthState()
  {
    return JCGLDepthState.builder().build();
  }

  /**
   * @return The stencil state
   */
  default JCGLStencilStateType getStencilState()
  {
    return JCGLStencilState.builder().build();
  }
}
