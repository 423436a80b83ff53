// Stand-in for the jpra runtime library: the field type descriptions that the cursors create.
package com.io7m.jpra.runtime.java;

/**
 * Descriptions of the types of the fields of a value. Each one keeps its size in bits.
 */
public final class JPRATypeModel
{
  private JPRATypeModel()
  {

  }

  /**
   * A signed integer field.
   */
  public static final class JPRAIntegerSigned
  {
    private final int size_bits;

    private JPRAIntegerSigned(final int in_size_bits)
    {
      this.size_bits = in_size_bits;
    }

    /**
     * @param in_size_bits The size in bits
     *
     * @return A type description
     */
    public static JPRAIntegerSigned of(final int in_size_bits)
    {
      return new JPRAIntegerSigned(in_size_bits);
    }
  }

  /**
   * An unsigned integer field.
   */
  public static final class JPRAIntegerUnsigned
  {
    private final int size_bits;

    private JPRAIntegerUnsigned(final int in_size_bits)
    {
      this.size_bits = in_size_bits;
    }

    /**
     * @param in_size_bits The size in bits
     *
     * @return A type description
     */
    public static JPRAIntegerUnsigned of(final int in_size_bits)
    {
      return new JPRAIntegerUnsigned(in_size_bits);
    }
  }

  /**
   * An unsigned integer field read as a value in [0, 1].
   */
  public static final class JPRAIntegerUnsignedNormalized
  {
    private final int size_bits;

    private JPRAIntegerUnsignedNormalized(final int in_size_bits)
    {
      this.size_bits = in_size_bits;
    }

    /**
     * @param in_size_bits The size in bits
     *
     * @return A type description
     */
    public static JPRAIntegerUnsignedNormalized of(final int in_size_bits)
    {
      return new JPRAIntegerUnsignedNormalized(in_size_bits);
    }
  }

  /**
   * A floating-point field.
   */
  public static final class JPRAFloat
  {
    private final int size_bits;

    private JPRAFloat(final int in_size_bits)
    {
      this.size_bits = in_size_bits;
    }

    /**
     * @param in_size_bits The size in bits
     *
     * @return A type description
     */
    public static JPRAFloat of(final int in_size_bits)
    {
      return new JPRAFloat(in_size_bits);
    }
  }
}
