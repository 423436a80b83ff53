// Stand-in for the jnfp library: conversions between doubles and unsigned normalized integers.
package com.io7m.jnfp.core;

/**
 * An unsigned N-bit integer r stands for r / (2^N - 1), so 0 is 0.0 and the all-ones value is 1.0.
 */
public final class NFPUnsignedDoubleInt
{
  private static final double MAX_8 = 255.0;
  private static final double MAX_16 = 65535.0;
  private static final double MAX_32 = 4294967295.0;

  private NFPUnsignedDoubleInt()
  {

  }

  /**
   * @param x An unsigned 8-bit integer; only its low 8 bits are read
   *
   * @return The value in [0, 1]
   */
  public static double fromUnsignedNormalized8(final int x)
  {
    return (x & 0xff) / MAX_8;
  }

  /**
   * @param x An unsigned 16-bit integer; only its low 16 bits are read
   *
   * @return The value in [0, 1]
   */
  public static double fromUnsignedNormalized16(final int x)
  {
    return (x & 0xffff) / MAX_16;
  }

  /**
   * @param x An unsigned 32-bit integer, so -1 is the all-ones value
   *
   * @return The value in [0, 1]
   */
  public static double fromUnsignedNormalized32(final int x)
  {
    return Integer.toUnsignedLong(x) / MAX_32;
  }

  /**
   * @param x A value, clamped to [0, 1]
   *
   * @return The nearest unsigned 8-bit integer
   */
  public static int toUnsignedNormalized8(final double x)
  {
    return (int) Math.round(clamp(x) * MAX_8);
  }

  /**
   * @param x A value, clamped to [0, 1]
   *
   * @return The nearest unsigned 16-bit integer
   */
  public static int toUnsignedNormalized16(final double x)
  {
    return (int) Math.round(clamp(x) * MAX_16);
  }

  /**
   * @param x A value, clamped to [0, 1]
   *
   * @return The low 32 bits of the nearest unsigned 32-bit integer
   */
  public static int toUnsignedNormalized32(final double x)
  {
    return (int) Math.round(clamp(x) * MAX_32);
  }

  private static double clamp(final double x)
  {
    return Math.max(0.0, Math.min(1.0, x));
  }
}
