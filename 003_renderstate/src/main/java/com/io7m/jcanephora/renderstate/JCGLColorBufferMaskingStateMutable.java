package com.io7m.jcanephora.renderstate;

import java.util.Objects;

/**
 * Mutable counterpart of JCGLColorBufferMaskingState. optBits records which attributes were set,
 * since a boolean field alone cannot tell unset from false.
 */
public final class JCGLColorBufferMaskingStateMutable implements JCGLColorBufferMaskingStateType {
  private static final long OPT_BIT_RED = 0x1L;
  private static final long OPT_BIT_GREEN = 0x2L;
  private static final long OPT_BIT_BLUE = 0x4L;
  private static final long OPT_BIT_ALPHA = 0x8L;
  private long optBits;
  private boolean red;
  private boolean green;
  private boolean blue;
  private boolean alpha;
  
  private JCGLColorBufferMaskingStateMutable() {
    
  }
  
  /**
   * Construct a new mutable instance with all values initialized.
   * @param red The 'red' color mask
   * @param green The 'green' color mask
   * @param blue The 'blue' color mask
   * @param alpha The 'alpha' color mask
   */
  public static JCGLColorBufferMaskingStateMutable create(
    boolean red,
    boolean green,
    boolean blue,
    boolean alpha)
  {
    return new JCGLColorBufferMaskingStateMutable()
      .setRed(red)
      .setGreen(green)
      .setBlue(blue)
      .setAlpha(alpha);
  }
  
  /**
   * Construct a new mutable instance.
   */
  public static JCGLColorBufferMaskingStateMutable create()
  {
    return new JCGLColorBufferMaskingStateMutable();
  }
  
  /**
   * The 'red' color mask
   * @return value or default
   */
  @Override public final boolean getRed()
  {
    // An unset attribute returns the interface default, which may differ from the false held in
    // the field.
    return redIsSet() ? this.red : JCGLColorBufferMaskingStateType.super.getRed();
  }
  
  /**
   * The 'green' color mask
   * @return value or default
   */
  @Override public final boolean getGreen()
  {
    return greenIsSet() ? this.green : JCGLColorBufferMaskingStateType.super.getGreen();
  }
  
  /**
   * The 'blue' color mask
   * @return value or default
   */
  @Override public final boolean getBlue()
  {
    return blueIsSet() ? this.blue : JCGLColorBufferMaskingStateType.super.getBlue();
  }
  
  /**
   * The 'alpha' color mask
   * @return value or default
   */
  @Override public final boolean getAlpha()
  {
    return alphaIsSet() ? this.alpha : JCGLColorBufferMaskingStateType.super.getAlpha();
  }
  
  /**
   * Clear this mutable object, removing all values.
   */
  public JCGLColorBufferMaskingStateMutable clear()
  {
    // Clearing the bits is what restores the defaults. Zeroing the fields only makes the stored
    // values match a fresh instance.
    this.optBits = 0;
    this.red = false;
    this.green = false;
    this.blue = false;
    this.alpha = false;
    return this;
  }
  
  /**
   * Copy values from the given instance.
   * @param instance Object whose values will be copied
   */
  public JCGLColorBufferMaskingStateMutable from(final JCGLColorBufferMaskingStateType instance)
  {
    Objects.requireNonNull(instance, "instance");
    setRed(instance.getRed());
    setGreen(instance.getGreen());
    setBlue(instance.getBlue());
    setAlpha(instance.getAlpha());
    return this;
  }
  
  /**
   * The 'red' color mask
   */
  public JCGLColorBufferMaskingStateMutable setRed(final boolean red)
  {
    this.red = red;
    this.optBits |= OPT_BIT_RED;
    return this;
  }
  
  /**
   * The 'green' color mask
   */
  public JCGLColorBufferMaskingStateMutable setGreen(final boolean green)
  {
    this.green = green;
    this.optBits |= OPT_BIT_GREEN;
    return this;
  }
  
  /**
   * The 'blue' color mask
   */
  public JCGLColorBufferMaskingStateMutable setBlue(final boolean blue)
  {
    this.blue = blue;
    this.optBits |= OPT_BIT_BLUE;
    return this;
  }
  
  /**
   * The 'alpha' color mask
   */
  public JCGLColorBufferMaskingStateMutable setAlpha(final boolean alpha)
  {
    this.alpha = alpha;
    this.optBits |= OPT_BIT_ALPHA;
    return this;
  }
  
  /**
   * Unset the value for 'red'.
   */
  public final JCGLColorBufferMaskingStateMutable unsetRed()
  {
    this.optBits &= ~OPT_BIT_RED;
    // The field is not read while the bit is clear, and zeroing it matches what clear() leaves.
    this.red = false;
    return this;
  }
  
  /**
   * Unset the value for 'green'.
   */
  public final JCGLColorBufferMaskingStateMutable unsetGreen()
  {
    this.optBits &= ~OPT_BIT_GREEN;
    this.green = false;
    return this;
  }
  
  /**
   * Unset the value for 'blue'.
   */
  public final JCGLColorBufferMaskingStateMutable unsetBlue()
  {
    this.optBits &= ~OPT_BIT_BLUE;
    this.blue = false;
    return this;
  }
  
  /**
   * Unset the value for 'alpha'.
   */
  public final JCGLColorBufferMaskingStateMutable unsetAlpha()
  {
    this.optBits &= ~OPT_BIT_ALPHA;
    this.alpha = false;
    return this;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean redIsSet()
  {
    return (this.optBits & OPT_BIT_RED) != 0L;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean greenIsSet()
  {
    return (this.optBits & OPT_BIT_GREEN) != 0L;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean blueIsSet()
  {
    return (this.optBits & OPT_BIT_BLUE) != 0L;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean alphaIsSet()
  {
    return (this.optBits & OPT_BIT_ALPHA) != 0L;
  }
  
  /**
   * @return {@code true} if the object is initialized, or {@code false} if it is not
   */
  public final boolean isInitialized()
  {
    // Returns true regardless of which bits are set, because every getter has a fallback.
    return true;
  }
  
  /**
   * Make an immutable copy of this object.
   */
  public final JCGLColorBufferMaskingState toImmutable()
  {
    // Unset attributes are copied as their defaults, so the immutable value has all four set
    // explicitly.
    return JCGLColorBufferMaskingState.builder().from(this).build();
  }
  
  /** {@inheritDoc} */
  @Override
  public boolean equals(final Object another)
  {
    if (this == another)
    {
      return true;
    }
    // Only another mutable instance matches, so an immutable JCGLColorBufferMaskingState with
    // equal values does not.
    if (!(another instanceof JCGLColorBufferMaskingStateMutable))
    {
      return false;
    }
    final JCGLColorBufferMaskingStateMutable other = (JCGLColorBufferMaskingStateMutable) another;
    return equalTo(other);
  }
  
  /**
   * Compares effective values, so an unset red equals a red explicitly set to its default.
   * hashCode reads the same getters so that equal instances hash alike.
   */
  private boolean equalTo(final JCGLColorBufferMaskingStateMutable another)
  {
    final boolean red = getRed();
    final boolean green = getGreen();
    final boolean blue = getBlue();
    final boolean alpha = getAlpha();
    return red == another.getRed()
        && green == another.getGreen()
        && blue == another.getBlue()
        && alpha == another.getAlpha();
  }
  
  /**
   * Computes a hash code from attributes: {@code red}, {@code green}, {@code blue}, {@code alpha}.
   */
  @Override
  public int hashCode()
  {
    int h = 31;
    final boolean red = getRed();
    h = h * 17 + Boolean.hashCode(red);
    final boolean green = getGreen();
    h = h * 17 + Boolean.hashCode(green);
    final boolean blue = getBlue();
    h = h * 17 + Boolean.hashCode(blue);
    final boolean alpha = getAlpha();
    h = h * 17 + Boolean.hashCode(alpha);
    return h;
  }
  
  /**
   * Prints the value {@code JCGLColorBufferMaskingStateMutable} with attribute values.
   */
  @Override
  public String toString()
  {
    return "JCGLColorBufferMaskingStateMutable{"
        + "red=" + this.getRed()
        + ", green=" + this.getGreen()
        + ", blue=" + this.getBlue()
        + ", alpha=" + this.getAlpha()
        + "}";
  }
}
