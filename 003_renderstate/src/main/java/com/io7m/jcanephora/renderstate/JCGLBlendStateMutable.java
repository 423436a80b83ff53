package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLBlendEquation;
import com.io7m.jcanephora.core.JCGLBlendFunction;

import java.util.Objects;

/**
 * Mutable counterpart of JCGLBlendState. A null field means the attribute is unset. Every getter
 * then falls back to the default declared by JCGLBlendStateType, so callers never see the null
 * itself. The class has no synchronization, so an instance needs one owning thread or outside
 * locking.
 */
public final class JCGLBlendStateMutable implements JCGLBlendStateType {
  private JCGLBlendFunction blendFunctionSourceRGB;
  private JCGLBlendFunction blendFunctionSourceAlpha;
  private JCGLBlendFunction blendFunctionTargetRGB;
  private JCGLBlendFunction blendFunctionTargetAlpha;
  private JCGLBlendEquation blendEquationRGB;
  private JCGLBlendEquation blendEquationAlpha;
  
  private JCGLBlendStateMutable() {
    
  }
  
  /**
   * Construct a new mutable instance with all values initialized.
   * @param blendFunctionSourceRGB The RGB source function mode
   * @param blendFunctionSourceAlpha The alpha source function mode
   * @param blendFunctionTargetRGB The RGB target function mode
   * @param blendFunctionTargetAlpha The alpha target function mode
   * @param blendEquationRGB The RGB equation
   * @param blendEquationAlpha The alpha equation
   */
  public static JCGLBlendStateMutable create(
    JCGLBlendFunction blendFunctionSourceRGB,
    JCGLBlendFunction blendFunctionSourceAlpha,
    JCGLBlendFunction blendFunctionTargetRGB,
    JCGLBlendFunction blendFunctionTargetAlpha,
    JCGLBlendEquation blendEquationRGB,
    JCGLBlendEquation blendEquationAlpha)
  {
    // Each setter rejects null, so this overload throws NullPointerException at the first null
    // argument and returns no instance.
    return new JCGLBlendStateMutable()
      .setBlendFunctionSourceRGB(blendFunctionSourceRGB)
      .setBlendFunctionSourceAlpha(blendFunctionSourceAlpha)
      .setBlendFunctionTargetRGB(blendFunctionTargetRGB)
      .setBlendFunctionTargetAlpha(blendFunctionTargetAlpha)
      .setBlendEquationRGB(blendEquationRGB)
      .setBlendEquationAlpha(blendEquationAlpha);
  }
  
  /**
   * Construct a new mutable instance.
   */
  public static JCGLBlendStateMutable create()
  {
    // All six attributes start unset, and the getters report the interface defaults until a setter
    // runs.
    return new JCGLBlendStateMutable();
  }
  
  /**
   * The RGB source function mode
   * @return value or default
   */
  @Override public final JCGLBlendFunction getBlendFunctionSourceRGB()
  {
    // The default is looked up on every call rather than stored, so an unset attribute never holds
    // a value of its own.
    return blendFunctionSourceRGBIsSet() ? this.blendFunctionSourceRGB : JCGLBlendStateType.super.getBlendFunctionSourceRGB();
  }
  
  /**
   * The alpha source function mode
   * @return value or default
   */
  @Override public final JCGLBlendFunction getBlendFunctionSourceAlpha()
  {
    return blendFunctionSourceAlphaIsSet() ? this.blendFunctionSourceAlpha : JCGLBlendStateType.super.getBlendFunctionSourceAlpha();
  }
  
  /**
   * The RGB target function mode
   * @return value or default
   */
  @Override public final JCGLBlendFunction getBlendFunctionTargetRGB()
  {
    return blendFunctionTargetRGBIsSet() ? this.blendFunctionTargetRGB : JCGLBlendStateType.super.getBlendFunctionTargetRGB();
  }
  
  /**
   * The alpha target function mode
   * @return value or default
   */
  @Override public final JCGLBlendFunction getBlendFunctionTargetAlpha()
  {
    return blendFunctionTargetAlphaIsSet() ? this.blendFunctionTargetAlpha : JCGLBlendStateType.super.getBlendFunctionTargetAlpha();
  }
  
  /**
   * The RGB equation
   * @return value or default
   */
  @Override public final JCGLBlendEquation getBlendEquationRGB()
  {
    return blendEquationRGBIsSet() ? this.blendEquationRGB : JCGLBlendStateType.super.getBlendEquationRGB();
  }
  
  /**
   * The alpha equation
   * @return value or default
   */
  @Override public final JCGLBlendEquation getBlendEquationAlpha()
  {
    return blendEquationAlphaIsSet() ? this.blendEquationAlpha : JCGLBlendStateType.super.getBlendEquationAlpha();
  }
  
  /**
   * Clear this mutable object, removing all values.
   */
  public JCGLBlendStateMutable clear()
  {
    // Null is the unset marker, so clearing returns every getter to its default rather than
    // leaving a stale stored value.
    this.blendFunctionSourceRGB = null;
    this.blendFunctionSourceAlpha = null;
    this.blendFunctionTargetRGB = null;
    this.blendFunctionTargetAlpha = null;
    this.blendEquationRGB = null;
    this.blendEquationAlpha = null;
    return this;
  }
  
  /**
   * Copy values from the given instance.
   * @param instance Object whose values will be copied
   */
  public JCGLBlendStateMutable from(final JCGLBlendStateType instance)
  {
    // Copies the source's effective values, not its set/unset status. Attributes the source leaves
    // unset arrive here as explicit copies of its defaults, and all six isSet checks report true
    // afterwards.
    Objects.requireNonNull(instance, "instance");
    setBlendFunctionSourceRGB(instance.getBlendFunctionSourceRGB());
    setBlendFunctionSourceAlpha(instance.getBlendFunctionSourceAlpha());
    setBlendFunctionTargetRGB(instance.getBlendFunctionTargetRGB());
    setBlendFunctionTargetAlpha(instance.getBlendFunctionTargetAlpha());
    setBlendEquationRGB(instance.getBlendEquationRGB());
    setBlendEquationAlpha(instance.getBlendEquationAlpha());
    return this;
  }
  
  /**
   * The RGB source function mode
   */
  public JCGLBlendStateMutable setBlendFunctionSourceRGB(final JCGLBlendFunction blendFunctionSourceRGB)
  {
    this.blendFunctionSourceRGB = Objects.requireNonNull(blendFunctionSourceRGB, "blendFunctionSourceRGB");
    return this;
  }
  
  /**
   * The alpha source function mode
   */
  public JCGLBlendStateMutable setBlendFunctionSourceAlpha(final JCGLBlendFunction blendFunctionSourceAlpha)
  {
    this.blendFunctionSourceAlpha = Objects.requireNonNull(blendFunctionSourceAlpha, "blendFunctionSourceAlpha");
    return this;
  }
  
  /**
   * The RGB target function mode
   */
  public JCGLBlendStateMutable setBlendFunctionTargetRGB(final JCGLBlendFunction blendFunctionTargetRGB)
  {
    this.blendFunctionTargetRGB = Objects.requireNonNull(blendFunctionTargetRGB, "blendFunctionTargetRGB");
    return this;
  }
  
  /**
   * The alpha target function mode
   */
  public JCGLBlendStateMutable setBlendFunctionTargetAlpha(final JCGLBlendFunction blendFunctionTargetAlpha)
  {
    this.blendFunctionTargetAlpha = Objects.requireNonNull(blendFunctionTargetAlpha, "blendFunctionTargetAlpha");
    return this;
  }
  
  /**
   * The RGB equation
   */
  public JCGLBlendStateMutable setBlendEquationRGB(final JCGLBlendEquation blendEquationRGB)
  {
    this.blendEquationRGB = Objects.requireNonNull(blendEquationRGB, "blendEquationRGB");
    return this;
  }
  
  /**
   * The alpha equation
   */
  public JCGLBlendStateMutable setBlendEquationAlpha(final JCGLBlendEquation blendEquationAlpha)
  {
    this.blendEquationAlpha = Objects.requireNonNull(blendEquationAlpha, "blendEquationAlpha");
    return this;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean blendFunctionSourceRGBIsSet()
  {
    return this.blendFunctionSourceRGB != null;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean blendFunctionSourceAlphaIsSet()
  {
    return this.blendFunctionSourceAlpha != null;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean blendFunctionTargetRGBIsSet()
  {
    return this.blendFunctionTargetRGB != null;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean blendFunctionTargetAlphaIsSet()
  {
    return this.blendFunctionTargetAlpha != null;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean blendEquationRGBIsSet()
  {
    return this.blendEquationRGB != null;
  }
  
  /**
   * @return {@code true} if the value has been set, or {@code false} if the value is unset
   */
  public final boolean blendEquationAlphaIsSet()
  {
    return this.blendEquationAlpha != null;
  }
  
  /**
   * @return {@code true} if the object is initialized, or {@code false} if it is not
   */
  public final boolean isInitialized()
  {
    // Returns true whatever is set, because every getter has a fallback.
    return true;
  }
  
  /**
   * Make an immutable copy of this object.
   */
  public final JCGLBlendState toImmutable()
  {
    // The builder receives effective values, so defaults are written into the immutable copy
    // explicitly.
    return JCGLBlendState.builder().from(this).build();
  }
  
  /** {@inheritDoc} */
  @Override
  public boolean equals(final Object another)
  {
    if (this == another)
    {
      return true;
    }
    // Only another mutable instance can match, so an immutable JCGLBlendState with the same values
    // is not equal here.
    if (!(another instanceof JCGLBlendStateMutable))
    {
      return false;
    }
    final JCGLBlendStateMutable other = (JCGLBlendStateMutable) another;
    return equalTo(other);
  }
  
  /**
   * Compares effective values, so an unset attribute equals one explicitly set to its default.
   * hashCode reads the same getters so that equal instances keep equal hash codes.
   */
  private boolean equalTo(final JCGLBlendStateMutable another)
  {
    final JCGLBlendFunction blendFunctionSourceRGB = getBlendFunctionSourceRGB();
    final JCGLBlendFunction blendFunctionSourceAlpha = getBlendFunctionSourceAlpha();
    final JCGLBlendFunction blendFunctionTargetRGB = getBlendFunctionTargetRGB();
    final JCGLBlendFunction blendFunctionTargetAlpha = getBlendFunctionTargetAlpha();
    final JCGLBlendEquation blendEquationRGB = getBlendEquationRGB();
    final JCGLBlendEquation blendEquationAlpha = getBlendEquationAlpha();
    return blendFunctionSourceRGB.equals(another.getBlendFunctionSourceRGB())
        && blendFunctionSourceAlpha.equals(another.getBlendFunctionSourceAlpha())
        && blendFunctionTargetRGB.equals(another.getBlendFunctionTargetRGB())
        && blendFunctionTargetAlpha.equals(another.getBlendFunctionTargetAlpha())
        && blendEquationRGB.equals(another.getBlendEquationRGB())
        && blendEquationAlpha.equals(another.getBlendEquationAlpha());
  }
  
  /**
   * Computes a hash code from attributes: {@code blendFunctionSourceRGB}, {@code blendFunctionSourceAlpha}, {@code blendFunctionTargetRGB}, {@code blendFunctionTargetAlpha}, {@code blendEquationRGB}, {@code blendEquationAlpha}.
   */
  @Override
  public int hashCode()
  {
    int h = 31;
    final JCGLBlendFunction blendFunctionSourceRGB = getBlendFunctionSourceRGB();
    // Int arithmetic wraps silently on overflow across six multiplications by 17. The result stays
    // deterministic for equal values.
    h = h * 17 + blendFunctionSourceRGB.hashCode();
    final JCGLBlendFunction blendFunctionSourceAlpha = getBlendFunctionSourceAlpha();
    h = h * 17 + blendFunctionSourceAlpha.hashCode();
    final JCGLBlendFunction blendFunctionTargetRGB = getBlendFunctionTargetRGB();
    h = h * 17 + blendFunctionTargetRGB.hashCode();
    final JCGLBlendFunction blendFunctionTargetAlpha = getBlendFunctionTargetAlpha();
    h = h * 17 + blendFunctionTargetAlpha.hashCode();
    final JCGLBlendEquation blendEquationRGB = getBlendEquationRGB();
    h = h * 17 + blendEquationRGB.hashCode();
    final JCGLBlendEquation blendEquationAlpha = getBlendEquationAlpha();
    h = h * 17 + blendEquationAlpha.hashCode();
    return h;
  }
  
  /**
   * Prints the value {@code JCGLBlendStateMutable} with attribute values.
   */
  @Override
  public String toString()
  {
    return "JCGLBlendStateMutable{"
        + "blendFunctionSourceRGB=" + this.getBlendFunctionSourceRGB()
        + ", blendFunctionSourceAlpha=" + this.getBlendFunctionSourceAlpha()
        + ", blendFunctionTargetRGB=" + this.getBlendFunctionTargetRGB()
        + ", blendFunctionTargetAlpha=" + this.getBlendFunctionTargetAlpha()
        + ", blendEquationRGB=" + this.getBlendEquationRGB()
        + ", blendEquationAlpha=" + this.getBlendEquationAlpha()
        + "}";
  }
}
