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
  default boolean stencilEnabled()
  {
    return false;
  }

  /**
   * @return Whether strict stencil checking is enabled
   */
  default boolean stencilStrict()
  {
    return false;
  }

  /**
   * @return The stencil test function for front faces
   */
  default JCGLStencilFunction testFunctionFront()
  {
    return JCGLStencilFunction.ALWAYS;
  }

  /**
   * @return The stencil test function for back faces
   */
  default JCGLStencilFunction testFunctionBack()
  {
    return JCGLStencilFunction.ALWAYS;
  }

  /**
   * @return The stencil test mask for back faces
   */
  default int testMaskBack()
  {
    return 0xFFFFFFFF;
  }

  /**
   * @return The stencil test mask for front faces
   */
  default int testMaskFront()
  {
    return 0xFFFFFFFF;
  }

  /**
   * @return The stencil test reference value for back faces
   */
  default int testReferenceBack()
  {
    return 0;
  }

  /**
   * @return The stencil test reference value for front faces
   */
  default int testReferenceFront()
  {
    return 0;
  }

  /**
   * @return The operation for back faces that fail the stencil test
   */
  default JCGLStencilOperation operationStencilFailBack()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for back faces that pass the stencil test and fail the depth test
   */
  default JCGLStencilOperation operationDepthFailBack()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for back faces that pass both tests
   */
  default JCGLStencilOperation operationPassBack()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for front faces that fail the stencil test
   */
  default JCGLStencilOperation operationStencilFailFront()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for front faces that pass the stencil test and fail the depth test
   */
  default JCGLStencilOperation operationDepthFailFront()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The operation for front faces that pass both tests
   */
  default JCGLStencilOperation operationPassFront()
  {
    return JCGLStencilOperation.KEEP;
  }

  /**
   * @return The stencil write mask for front faces
   */
  default int writeMaskFrontFaces()
  {
    return 0xFFFFFFFF;
  }

  /**
   * @return The stencil write mask for back faces
   */
  default int writeMaskBackFaces()
  {
    return 0xFFFFFFFF;
  }
}
