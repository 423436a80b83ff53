package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLStencilFunction;
import com.io7m.jcanephora.core.JCGLStencilOperation;

/**
 * Stencil state. The defaults are OpenGL's initial state: the test disabled and not strict, both
 * functions always, masks all ones, references 0 and every operation keep.
 */
public interface JCGLStencilStateType
{
  /**
   * @return Whether the stencil test is enabled
   */
  default boolean getStencilEnabled()
  {
    return false;
  }

  /**
   * @return Whether strict stencil checking is enabled
   */
  default boolean getStencilStrict()
  {
    return false;
  }

  /**
   * @return The stencil test function for front faces
   */
  default JCGLStencilFunction getTestFunctionFront()
  {
    return JCGLStencilFunction.ALWAYS;
  }

  /**
   * @return The stencil test function for back faces
   */
  default JCGLStencilFunction getTestFunctionBack()
  {
    return JCGLStencilFunction.ALWAYS;
  }

  /**
   * @return The stencil test mask for back faces
   */
  default int getTestMaskBack()
  {
    return 0xFFFFFFFF;
  }

  /**
   * @return The stencil test mask for front faces
   */
  default int getTestMaskFront()
  {
    return 0xFFFFFFFF;
  }

  /**
   * @return The stencil test reference value for back faces
   */
  default int getTestReferenceBack()
  {
    return 0;
  }

  /**
   * @return The stencil test reference value for front faces
   */
  default int getTestReferenceFront()
  {
    return 0;
  }

  /**
   * @return The operation for back faces that fail the stencil test
   */
  default JCGLStencilOperation getOperationStencilFailBack()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for back faces that pass the stencil test and fail the depth test
   */
  default JCGLStencilOperation getOperationDepthFailBack()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for back faces that pass both tests
   */
  default JCGLStencilOperation getOperationPassBack()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for front faces that fail the stencil test
   */
  default JCGLStencilOperation getOperationStencilFailFront()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for front faces that pass the stencil test and fail the depth test
   */
  default JCGLStencilOperation getOperationDepthFailFront()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for front faces that pass both tests
   */
  default JCGLStencilOperation getOperationPassFront()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The stencil write mask for front faces
   */
  default int getWriteMaskFrontFaces()
  {
    return 0xFFFFFFFF;
  }

  /**
   * @return The stencil write mask for back faces
   */
  default int getWriteMaskBackFaces()
  {
    return 0xFFFFFFFF;
  }
}
