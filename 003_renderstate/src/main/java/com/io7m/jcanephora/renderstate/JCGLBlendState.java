package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLBlendEquation;
import com.io7m.jcanephora.core.JCGLBlendFunction;

import java.util.ArrayList;
import java.util.Objects;

@SuppressWarnings({"all", "_synthetic"})
public final class JCGLBlendState implements JCGLBlendStateType {
  private final JCGLBlendFunction blendFunctionSourceRGB;
  private final JCGLBlendFunction blendFunctionSourceAlpha;
  private final JCGLBlendFunction blendFunctionTargetRGB;
  private final JCGLBlendFunction blendFunctionTargetAlpha;
  private final JCGLBlendEquation blendEquationRGB;
  private final JCGLBlendEquation blendEquationAlpha;

  private JCGLBlendState(
      JCGLBlendFunction blendFunctionSourceRGB,
      JCGLBlendFunction blendFunctionSourceAlpha,
      JCGLBlendFunction blendFunctionTargetRGB,
      JCGLBlendFunction blendFunctionTargetAlpha,
      JCGLBlendEquation blendEquationRGB,
      JCGLBlendEquation blendEquationAlpha) {
    // Each null argument fails with NullPointerException naming the attribute; no defaults are
    // applied on this path.
    this.blendFunctionSourceRGB = Objects.requireNonNull(blendFunctionSourceRGB, "blendFunctionSourceRGB");
    this.blendFunctionSourceAlpha = Objects.requireNonNull(blendFunctionSourceAlpha, "blendFunctionSourceAlpha");
    this.blendFunctionTargetRGB = Objects.requireNonNull(blendFunctionTargetRGB, "blendFunctionTargetRGB");
    this.blendFunctionTargetAlpha = Objects.requireNonNull(blendFunctionTargetAlpha, "blendFunctionTargetAlpha");
    this.blendEquationRGB = Objects.requireNonNull(blendEquationRGB, "blendEquationRGB");
    this.blendEquationAlpha = Objects.requireNonNull(blendEquationAlpha, "blendEquationAlpha");
    this.initShim.setBlendFunctionSourceRGB(this.blendFunctionSourceRGB);
    this.initShim.setBlendFunctionSourceAlpha(this.blendFunctionSourceAlpha);
    this.initShim.setBlendFunctionTargetRGB(this.blendFunctionTargetRGB);
    this.initShim.setBlendFunctionTargetAlpha(this.blendFunctionTargetAlpha);
    this.initShim.setBlendEquationRGB(this.blendEquationRGB);
    this.initShim.setBlendEquationAlpha(this.blendEquationAlpha);
    // The shim received all six values above; clearing it makes the getters read the final fields.
    this.initShim = null;
  }

  private JCGLBlendState(Builder builder) {
    // Builder setters reject null, so null here only means "not set"; such attributes are left for
    // the shim to fill from the interface default.
    if (builder.blendFunctionSourceRGB != null) {
      initShim.setBlendFunctionSourceRGB(builder.blendFunctionSourceRGB);
    }
    if (builder.blendFunctionSourceAlpha != null) {
      initShim.setBlendFunctionSourceAlpha(builder.blendFunctionSourceAlpha);
    }
    if (builder.blendFunctionTargetRGB != null) {
      initShim.setBlendFunctionTargetRGB(builder.blendFunctionTargetRGB);
    }
    if (builder.blendFunctionTargetAlpha != null) {
      initShim.setBlendFunctionTargetAlpha(builder.blendFunctionTargetAlpha);
    }
    if (builder.blendEquationRGB != null) {
      initShim.setBlendEquationRGB(builder.blendEquationRGB);
    }
    if (builder.blendEquationAlpha != null) {
      initShim.setBlendEquationAlpha(builder.blendEquationAlpha);
    }
    // Read only after every explicit builder value is in the shim, so a default that consults
    // another attribute sees the caller's value rather than that attribute's own default.
    this.blendFunctionSourceRGB = initShim.getBlendFunctionSourceRGB();
    this.blendFunctionSourceAlpha = initShim.getBlendFunctionSourceAlpha();
    this.blendFunctionTargetRGB = initShim.getBlendFunctionTargetRGB();
    this.blendFunctionTargetAlpha = initShim.getBlendFunctionTargetAlpha();
    this.blendEquationRGB = initShim.getBlendEquationRGB();
    this.blendEquationAlpha = initShim.getBlendEquationAlpha();
    // Dropping the shim switches the public getters to the final fields; from here on the instance
    // never touches the shim again.
    this.initShim = null;
  }

  // UNINITIALIZED is 0 so that the shim's int stage fields start in that state without explicit
  // initialization.
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZED = 1;
  // Non-null only while a constructor runs. Public getters called during that window, for example
  // from an interface default, route through the shim so unset attributes get resolved on demand.
  private transient volatile InitShim initShim = new InitShim();

  // Per-attribute lazy resolution with cycle detection. Each attribute has a stage that starts at
  // 0 (uninitialized), becomes -1 while its default is computed, and ends at 1.
  private final class InitShim {
    private JCGLBlendFunction blendFunctionSourceRGB;
    private int blendFunctionSourceRGBBuildStage;

    JCGLBlendFunction getBlendFunctionSourceRGB() {
      // Re-entering an attribute whose default is still being computed means the defaults depend
      // on each other in a loop. That fails with IllegalStateException instead of recursing until
      // the stack overflows.
      if (blendFunctionSourceRGBBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (blendFunctionSourceRGBBuildStage == STAGE_UNINITIALIZED) {
        blendFunctionSourceRGBBuildStage = STAGE_INITIALIZING;
        // A default that yields null is rejected here with NullPointerException naming the
        // attribute, so build() never produces a null field.
        this.blendFunctionSourceRGB = Objects.requireNonNull(getBlendFunctionSourceRGBInitialize(), "blendFunctionSourceRGB");
        blendFunctionSourceRGBBuildStage = STAGE_INITIALIZED;
      }
      return this.blendFunctionSourceRGB;
    }

    /**
     * An explicit value marks the attribute initialized, so its default is never consulted.
     */
    void setBlendFunctionSourceRGB(JCGLBlendFunction blendFunctionSourceRGB) {
      this.blendFunctionSourceRGB = blendFunctionSourceRGB;
      blendFunctionSourceRGBBuildStage = STAGE_INITIALIZED;
    }

    private JCGLBlendFunction blendFunctionSourceAlpha;
    private int blendFunctionSourceAlphaBuildStage;

    JCGLBlendFunction getBlendFunctionSourceAlpha() {
      if (blendFunctionSourceAlphaBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (blendFunctionSourceAlphaBuildStage == STAGE_UNINITIALIZED) {
        blendFunctionSourceAlphaBuildStage = STAGE_INITIALIZING;
        this.blendFunctionSourceAlpha = Objects.requireNonNull(getBlendFunctionSourceAlphaInitialize(), "blendFunctionSourceAlpha");
        blendFunctionSourceAlphaBuildStage = STAGE_INITIALIZED;
      }
      return this.blendFunctionSourceAlpha;
    }

    void setBlendFunctionSourceAlpha(JCGLBlendFunction blendFunctionSourceAlpha) {
      this.blendFunctionSourceAlpha = blendFunctionSourceAlpha;
      blendFunctionSourceAlphaBuildStage = STAGE_INITIALIZED;
    }

    private JCGLBlendFunction blendFunctionTargetRGB;
    private int blendFunctionTargetRGBBuildStage;

    JCGLBlendFunction getBlendFunctionTargetRGB() {
      if (blendFunctionTargetRGBBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (blendFunctionTargetRGBBuildStage == STAGE_UNINITIALIZED) {
        blendFunctionTargetRGBBuildStage = STAGE_INITIALIZING;
        this.blendFunctionTargetRGB = Objects.requireNonNull(getBlendFunctionTargetRGBInitialize(), "blendFunctionTargetRGB");
        blendFunctionTargetRGBBuildStage = STAGE_INITIALIZED;
      }
      return this.blendFunctionTargetRGB;
    }

    void setBlendFunctionTargetRGB(JCGLBlendFunction blendFunctionTargetRGB) {
      this.blendFunctionTargetRGB = blendFunctionTargetRGB;
      blendFunctionTargetRGBBuildStage = STAGE_INITIALIZED;
    }

    private JCGLBlendFunction blendFunctionTargetAlpha;
    private int blendFunctionTargetAlphaBuildStage;

    JCGLBlendFunction getBlendFunctionTargetAlpha() {
      if (blendFunctionTargetAlphaBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (blendFunctionTargetAlphaBuildStage == STAGE_UNINITIALIZED) {
        blendFunctionTargetAlphaBuildStage = STAGE_INITIALIZING;
        this.blendFunctionTargetAlpha = Objects.requireNonNull(getBlendFunctionTargetAlphaInitialize(), "blendFunctionTargetAlpha");
        blendFunctionTargetAlphaBuildStage = STAGE_INITIALIZED;
      }
      return this.blendFunctionTargetAlpha;
    }

    void setBlendFunctionTargetAlpha(JCGLBlendFunction blendFunctionTargetAlpha) {
      this.blendFunctionTargetAlpha = blendFunctionTargetAlpha;
      blendFunctionTargetAlphaBuildStage = STAGE_INITIALIZED;
    }

    private JCGLBlendEquation blendEquationRGB;
    private int blendEquationRGBBuildStage;

    JCGLBlendEquation getBlendEquationRGB() {
      if (blendEquationRGBBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (blendEquationRGBBuildStage == STAGE_UNINITIALIZED) {
        blendEquationRGBBuildStage = STAGE_INITIALIZING;
        this.blendEquationRGB = Objects.requireNonNull(getBlendEquationRGBInitialize(), "blendEquationRGB");
        blendEquationRGBBuildStage = STAGE_INITIALIZED;
      }
      return this.blendEquationRGB;
    }

    void setBlendEquationRGB(JCGLBlendEquation blendEquationRGB) {
      this.blendEquationRGB = blendEquationRGB;
      blendEquationRGBBuildStage = STAGE_INITIALIZED;
    }

    private JCGLBlendEquation blendEquationAlpha;
    private int blendEquationAlphaBuildStage;

    JCGLBlendEquation getBlendEquationAlpha() {
      if (blendEquationAlphaBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (blendEquationAlphaBuildStage == STAGE_UNINITIALIZED) {
        blendEquationAlphaBuildStage = STAGE_INITIALIZING;
        this.blendEquationAlpha = Objects.requireNonNull(getBlendEquationAlphaInitialize(), "blendEquationAlpha");
        blendEquationAlphaBuildStage = STAGE_INITIALIZED;
      }
      return this.blendEquationAlpha;
    }

    void setBlendEquationAlpha(JCGLBlendEquation blendEquationAlpha) {
      this.blendEquationAlpha = blendEquationAlpha;
      blendEquationAlphaBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute currently mid-resolution, which are the members of the cycle, e.g.
     * "[blendEquationRGB, blendEquationAlpha]" when those two defaults call each other.
     */
    private String formatInitCycleMessage() {
      ArrayList<String> attributes = new ArrayList<>();
      if (blendFunctionSourceRGBBuildStage == STAGE_INITIALIZING) attributes.add("blendFunctionSourceRGB");
      if (blendFunctionSourceAlphaBuildStage == STAGE_INITIALIZING) attributes.add("blendFunctionSourceAlpha");
      if (blendFunctionTargetRGBBuildStage == STAGE_INITIALIZING) attributes.add("blendFunctionTargetRGB");
      if (blendFunctionTargetAlphaBuildStage == STAGE_INITIALIZING) attributes.add("blendFunctionTargetAlpha");
      if (blendEquationRGBBuildStage == STAGE_INITIALIZING) attributes.add("blendEquationRGB");
      if (blendEquationAlphaBuildStage == STAGE_INITIALIZING) attributes.add("blendEquationAlpha");
      return "Cannot build JCGLBlendState, attribute initializers form cycle" + attributes;
    }
  }

  // The super call reaches the default declared by JCGLBlendStateType; that default supplies the
  // value when the builder leaves this attribute unset.
  private JCGLBlendFunction getBlendFunctionSourceRGBInitialize() {
    return JCGLBlendStateType.super.getBlendFunctionSourceRGB();
  }

  private JCGLBlendFunction getBlendFunctionSourceAlphaInitialize() {
    return JCGLBlendStateType.super.getBlendFunctionSourceAlpha();
  }

  private JCGLBlendFunction getBlendFunctionTargetRGBInitialize() {
    return JCGLBlendStateType.super.getBlendFunctionTargetRGB();
  }

  private JCGLBlendFunction getBlendFunctionTargetAlphaInitialize() {
    return JCGLBlendStateType.super.getBlendFunctionTargetAlpha();
  }

  private JCGLBlendEquation getBlendEquationRGBInitialize() {
    return JCGLBlendStateType.super.getBlendEquationRGB();
  }

  private JCGLBlendEquation getBlendEquationAlphaInitialize() {
    return JCGLBlendStateType.super.getBlendEquationAlpha();
  }

  /**
   * @return The value of the {@code blendFunctionSourceRGB} attribute
   */
  @Override
  public JCGLBlendFunction getBlendFunctionSourceRGB() {
    // The volatile field is read once so that the null test and the use see the same value.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBlendFunctionSourceRGB()
        : this.blendFunctionSourceRGB;
  }

  /**
   * @return The value of the {@code blendFunctionSourceAlpha} attribute
   */
  @Override
  public JCGLBlendFunction getBlendFunctionSourceAlpha() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBlendFunctionSourceAlpha()
        : this.blendFunctionSourceAlpha;
  }

  /**
   * @return The value of the {@code blendFunctionTargetRGB} attribute
   */
  @Override
  public JCGLBlendFunction getBlendFunctionTargetRGB() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBlendFunctionTargetRGB()
        : this.blendFunctionTargetRGB;
  }

  /**
   * @return The value of the {@code blendFunctionTargetAlpha} attribute
   */
  @Override
  public JCGLBlendFunction getBlendFunctionTargetAlpha() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBlendFunctionTargetAlpha()
        : this.blendFunctionTargetAlpha;
  }

  /**
   * @return The value of the {@code blendEquationRGB} attribute
   */
  @Override
  public JCGLBlendEquation getBlendEquationRGB() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBlendEquationRGB()
        : this.blendEquationRGB;
  }

  /**
   * @return The value of the {@code blendEquationAlpha} attribute
   */
  @Override
  public JCGLBlendEquation getBlendEquationAlpha() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBlendEquationAlpha()
        : this.blendEquationAlpha;
  }

  /**
   * This instance is equal to all instances of {@code JCGLBlendState} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // The identity check short-circuits the six field comparisons.
    if (this == another) return true;
    return another instanceof JCGLBlendState
        && equalTo((JCGLBlendState) another);
  }

  private boolean equalTo(JCGLBlendState another) {
    // No null checks are needed because construction guarantees every field is non-null; the
    // fields are compared directly rather than through the getters.
    return blendFunctionSourceRGB.equals(another.blendFunctionSourceRGB)
        && blendFunctionSourceAlpha.equals(another.blendFunctionSourceAlpha)
        && blendFunctionTargetRGB.equals(another.blendFunctionTargetRGB)
        && blendFunctionTargetAlpha.equals(another.blendFunctionTargetAlpha)
        && blendEquationRGB.equals(another.blendEquationRGB)
        && blendEquationAlpha.equals(another.blendEquationAlpha);
  }

  /**
   * Computes a hash code from attributes: {@code blendFunctionSourceRGB}, {@code blendFunctionSourceAlpha}, {@code blendFunctionTargetRGB}, {@code blendFunctionTargetAlpha}, {@code blendEquationRGB}, {@code blendEquationAlpha}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The order of the attributes matters. If every attribute hashed to 0, the result would be 31
    // * 17^6 = 748264639. Larger values simply wrap around on int overflow.
    int h = 31;
    h = h * 17 + blendFunctionSourceRGB.hashCode();
    h = h * 17 + blendFunctionSourceAlpha.hashCode();
    h = h * 17 + blendFunctionTargetRGB.hashCode();
    h = h * 17 + blendFunctionTargetAlpha.hashCode();
    h = h * 17 + blendEquationRGB.hashCode();
    h = h * 17 + blendEquationAlpha.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The output shows all six attributes in declaration order. Enum-style values print via their
    // own toString.
    return "JCGLBlendState{"
        + "blendFunctionSourceRGB=" + blendFunctionSourceRGB
        + ", blendFunctionSourceAlpha=" + blendFunctionSourceAlpha
        + ", blendFunctionTargetRGB=" + blendFunctionTargetRGB
        + ", blendFunctionTargetAlpha=" + blendFunctionTargetAlpha
        + ", blendEquationRGB=" + blendEquationRGB
        + ", blendEquationAlpha=" + blendEquationAlpha
        + "}";
  }

  /**
   * Construct a new immutable {@code JCGLBlendState} instance.
   * @param blendFunctionSourceRGB The value for the {@code blendFunctionSourceRGB} attribute
   * @param blendFunctionSourceAlpha The value for the {@code blendFunctionSourceAlpha} attribute
   * @param blendFunctionTargetRGB The value for the {@code blendFunctionTargetRGB} attribute
   * @param blendFunctionTargetAlpha The value for the {@code blendFunctionTargetAlpha} attribute
   * @param blendEquationRGB The value for the {@code blendEquationRGB} attribute
   * @param blendEquationAlpha The value for the {@code blendEquationAlpha} attribute
   * @return An immutable JCGLBlendState instance
   */
  public static JCGLBlendState of(JCGLBlendFunction blendFunctionSourceRGB, JCGLBlendFunction blendFunctionSourceAlpha, JCGLBlendFunction blendFunctionTargetRGB, JCGLBlendFunction blendFunctionTargetAlpha, JCGLBlendEquation blendEquationRGB, JCGLBlendEquation blendEquationAlpha) {
    // All six values are required here, and none falls back to an interface default.
    return new JCGLBlendState(blendFunctionSourceRGB, blendFunctionSourceAlpha, blendFunctionTargetRGB, blendFunctionTargetAlpha, blendEquationRGB, blendEquationAlpha);
  }

  /**
   * Creates a builder for {@link JCGLBlendState JCGLBlendState}.
   * @return A new JCGLBlendState builder
   */
  public static JCGLBlendState.Builder builder() {
    return new JCGLBlendState.Builder();
  }

  /**
   * Builds instances of type {@link JCGLBlendState JCGLBlendState}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * A null field means the attribute has not been set yet; the setters never store null.
     */
    private JCGLBlendFunction blendFunctionSourceRGB;
    private JCGLBlendFunction blendFunctionSourceAlpha;
    private JCGLBlendFunction blendFunctionTargetRGB;
    private JCGLBlendFunction blendFunctionTargetAlpha;
    private JCGLBlendEquation blendEquationRGB;
    private JCGLBlendEquation blendEquationAlpha;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code JCGLBlendStateType} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(JCGLBlendStateType instance) {
      // Copies every attribute through the instance's getters, overwriting anything set earlier. A
      // null returned by any getter fails in the matching setter.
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
     * Initializes the value for the {@link JCGLBlendStateType#getBlendFunctionSourceRGB() blendFunctionSourceRGB} attribute.
     * @param blendFunctionSourceRGB The value for blendFunctionSourceRGB 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setBlendFunctionSourceRGB(JCGLBlendFunction blendFunctionSourceRGB) {
      // Calling a setter again replaces the earlier value; there is no guard against setting
      // twice.
      this.blendFunctionSourceRGB = Objects.requireNonNull(blendFunctionSourceRGB, "blendFunctionSourceRGB");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLBlendStateType#getBlendFunctionSourceAlpha() blendFunctionSourceAlpha} attribute.
     * @param blendFunctionSourceAlpha The value for blendFunctionSourceAlpha 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setBlendFunctionSourceAlpha(JCGLBlendFunction blendFunctionSourceAlpha) {
      this.blendFunctionSourceAlpha = Objects.requireNonNull(blendFunctionSourceAlpha, "blendFunctionSourceAlpha");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLBlendStateType#getBlendFunctionTargetRGB() blendFunctionTargetRGB} attribute.
     * @param blendFunctionTargetRGB The value for blendFunctionTargetRGB 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setBlendFunctionTargetRGB(JCGLBlendFunction blendFunctionTargetRGB) {
      this.blendFunctionTargetRGB = Objects.requireNonNull(blendFunctionTargetRGB, "blendFunctionTargetRGB");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLBlendStateType#getBlendFunctionTargetAlpha() blendFunctionTargetAlpha} attribute.
     * @param blendFunctionTargetAlpha The value for blendFunctionTargetAlpha 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setBlendFunctionTargetAlpha(JCGLBlendFunction blendFunctionTargetAlpha) {
      this.blendFunctionTargetAlpha = Objects.requireNonNull(blendFunctionTargetAlpha, "blendFunctionTargetAlpha");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLBlendStateType#getBlendEquationRGB() blendEquationRGB} attribute.
     * @param blendEquationRGB The value for blendEquationRGB 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setBlendEquationRGB(JCGLBlendEquation blendEquationRGB) {
      this.blendEquationRGB = Objects.requireNonNull(blendEquationRGB, "blendEquationRGB");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLBlendStateType#getBlendEquationAlpha() blendEquationAlpha} attribute.
     * @param blendEquationAlpha The value for blendEquationAlpha 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setBlendEquationAlpha(JCGLBlendEquation blendEquationAlpha) {
      this.blendEquationAlpha = Objects.requireNonNull(blendEquationAlpha, "blendEquationAlpha");
      return this;
    }

    /**
     * Builds a new {@link JCGLBlendState JCGLBlendState}.
     * @return An immutable instance of JCGLBlendState
     */
    public JCGLBlendState build() {
      // Unset attributes are resolved from interface defaults at this point. This may throw
      // IllegalStateException for cyclic defaults or NullPointerException for a default that
      // yields null. The builder can be reused afterwards, since build() does not modify it.
      return new JCGLBlendState(this);
    }
  }
}
