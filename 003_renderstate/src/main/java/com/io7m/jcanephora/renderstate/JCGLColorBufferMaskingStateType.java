package com.io7m.jcanephora.renderstate;

/**
 * Color buffer masking state: true lets a channel be written. By default every channel is.
 */
public interface JCGLColorBufferMaskingStateType
{
  /**
   * @return The 'red' color mask
   */
  default boolean getRed()
  {
    return true;
  }

  /**
   * @return The 'green' color mask
   */
  default boolean getGreen()
  {
    return true;
  }

  /**
   * @return The 'blue' color mask
   */
  default boolean getBlue()
  {
    return true;
  }

  /**
   * @return The 'alpha' color mask
   */
  default boolean getAlpha()
  {
    return true;
  }
}
