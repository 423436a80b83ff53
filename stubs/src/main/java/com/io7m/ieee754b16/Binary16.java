// Stand-in for the ieee754b16 library: packing doubles to IEEE 754 binary16 bits and back.
package com.io7m.ieee754b16;

/**
 * A binary16 value has 1 sign bit, 5 exponent bits with a bias of 15, and 10 fraction bits.
 */
public final class Binary16
{
  private static final int SIGN_MASK = 0x8000;
  private static final int INFINITY = 0x7c00;
  private static final int NAN = 0x7e00;
  private static final int FRACTION_MASK = 0x3ff;
  private static final int BIAS = 15;
  private static final double MIN_NORMAL = 0x1.0p-14;
  private static final double SUBNORMAL_UNIT = 0x1.0p-24;

  /**
   * Magnitudes from this one up round to infinity: it lies halfway between the largest finite
   * value, 65504, and 65536, and ties go to the even neighbour.
   */
  private static final double OVERFLOW = 65520.0;

  private Binary16()
  {

  }

  /**
   * @param x A value
   *
   * @return The binary16 bits nearest x, rounding ties to even
   */
  public static char packDouble(final double x)
  {
    final int sign = (int) (Double.doubleToRawLongBits(x) >>> 48) & SIGN_MASK;
    if (Double.isNaN(x)) {
      return (char) (sign | NAN);
    }

    final double a = Math.abs(x);
    if (a >= OVERFLOW) {
      return (char) (sign | INFINITY);
    }

    if (a < MIN_NORMAL) {
      // A count of subnormal units; 1024 of them carry over into the smallest normal value.
      return (char) (sign | (int) Math.rint(a / SUBNORMAL_UNIT));
    }

    // The scaled fraction is exact, so rint rounds it correctly. A fraction that rounds up to 1024
    // carries into the exponent through the addition.
    final int exponent = Math.getExponent(a);
    final double fraction = (Math.scalb(a, -exponent) - 1.0) * 1024.0;
    return (char) (sign | (((exponent + BIAS) << 10) + (int) Math.rint(fraction)));
  }

  /**
   * @param x binary16 bits
   *
   * @return The exact value of the bits
   */
  public static double unpackDouble(final char x)
  {
    final int exponent = (x >>> 10) & 0x1f;
    final int fraction = x & FRACTION_MASK;

    final double magnitude;
    if (exponent == 0) {
      magnitude = fraction * SUBNORMAL_UNIT;
    } else if (exponent == 0x1f) {
      magnitude = fraction == 0 ? Double.POSITIVE_INFINITY : Double.NaN;
    } else {
      magnitude = Math.scalb((double) (1024 + fraction), exponent - BIAS - 10);
    }
    return (x & SIGN_MASK) != 0 ? -magnitude : magnitude;
  }
}
