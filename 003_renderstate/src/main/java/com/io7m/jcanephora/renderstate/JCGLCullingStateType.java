package com.io7m.jcanephora.renderstate;

/**
 * Face culling state. The render state only stores it.
 */
public interface JCGLCullingStateType
{

}
