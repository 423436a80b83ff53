/*
 * Holds an immutable set of six blending settings: the source and target factors for the RGB and
 * alpha components, and the equation for each. An instance is built in one of two ways. `of`
 * requires all six values. `Builder.build` copies only the values that were set and fills the
 * others from the `JCGLBlendStateType` default methods. While a constructor runs, an `InitShim`
 * tracks each attribute as unset, being computed, or resolved, which lets defaults read other
 * attributes and reports a cycle if they depend on each other. Once the constructor clears the
 * shim, every accessor returns the final fields.
 */
package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLBlendEquation;
import com.io7m.jcanephora.core.JCGLBlendFunction;

import java.util.ArrayList;
import java.util.Objects;

/**
 * An immutable standard implementation of the {@link JCGLBlendStateType}
 * interface.
 */

public final class JCGLBlendState implements JCGLBlendStateType
{
  /**
   * Assigned exactly once, in a constructor, and never null afterwards. `equals`, `hashCode` and
   * `toString` read these fields directly, not through the accessors.
   */
  private final JCGLBlendFunction  blendFunctionSourceRGB;
  private final JCGLBlendFunction  blendFunctionSourceAlpha;
  private final JCGLBlendFunction  blendFunctionTargetRGB;
  private final JCGLBlendFunction  blendFunctionTargetAlpha;
  private final JCGLBlendEquation  blendEquationRGB;
  private final JCGLBlendEquation  blendEquationAlpha;

  /**
   * Per-attribute states in `InitShim`. UNINITIALIZED is 0, the default value of an int field, so
   * a new shim starts with every attribute unset. INITIALIZING marks an attribute whose default is
   * being computed, and INITIALIZED marks one whose value is known.
   */
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZED = 1;

  /**
   * Used by `of`. A null in any argument is rejected with a `NullPointerException` naming that
   * attribute, before the shim is touched.
   */
  private JCGLBlendState(
    final JCGLBlendFunction in_blendFunctionSourceRGB,
    final JCGLBlendFunction in_blendFunctionSourceAlpha,
    final JCGLBlendFunction in_blendFunctionTargetRGB,
    final JCGLBlendFunction in_blendFunctionTargetAlpha,
    final JCGLBlendEquation in_blendEquationRGB,
    final JCGLBlendEquation in_blendEquationAlpha)
  {
    this.blendFunctionSourceRGB = Objects.requireNonNull(in_blendFunctionSourceRGB, "blendFunctionSourceRGB");
    this.blendFunctionSourceAlpha = Objects.requireNonNull(in_blendFunctionSourceAlpha, "blendFunctionSourceAlpha");
    this.blendFunctionTargetRGB = Objects.requireNonNull(in_blendFunctionTargetRGB, "blendFunctionTargetRGB");
    this.blendFunctionTargetAlpha = Objects.requireNonNull(in_blendFunctionTargetAlpha, "blendFunctionTargetAlpha");
    this.blendEquationRGB = Objects.requireNonNull(in_blendEquationRGB, "blendEquationRGB");
    this.blendEquationAlpha = Objects.requireNonNull(in_blendEquationAlpha, "blendEquationAlpha");
    // Marks each attribute INITIALIZED in the shim, so any accessor call made while the shim is
    // still present returns these values rather than running an interface default.
    this.initShim.setBlendFunctionSourceRGB(this.blendFunctionSourceRGB);
    this.initShim.setBlendFunctionSourceAlpha(this.blendFunctionSourceAlpha);
    this.initShim.setBlendFunctionTargetRGB(this.blendFunctionTargetRGB);
    this.initShim.setBlendFunctionTargetAlpha(this.blendFunctionTargetAlpha);
    this.initShim.setBlendEquationRGB(this.blendEquationRGB);
    this.initShim.setBlendEquationAlpha(this.blendEquationAlpha);
    // Clearing the shim switches every public accessor over to the final fields. Because
    // `initShim` is volatile, this write happens after all the field assignments above.
    this.initShim = null;
  }

  /**
   * Used by `build`. All explicitly set values go into the shim first. Only after that are the six
   * reads at 72–77 done. If an interface default reads another attribute, that read goes through
   * the shim, because `initShim` is still non-null, and so it sees the builder's value.
   */
  private JCGLBlendState(
    final Builder builder)
  {
    if (builder.blendFunctionSourceRGB != null) {
      this.initShim.setBlendFunctionSourceRGB(builder.blendFunctionSourceRGB);
    }
    if (builder.blendFunctionSourceAlpha != null) {
      this.initShim.setBlendFunctionSourceAlpha(builder.blendFunctionSourceAlpha);
    }
    if (builder.blendFunctionTargetRGB != null) {
      this.initShim.setBlendFunctionTargetRGB(builder.blendFunctionTargetRGB);
    }
    if (builder.blendFunctionTargetAlpha != null) {
      this.initShim.setBlendFunctionTargetAlpha(builder.blendFunctionTargetAlpha);
    }
    if (builder.blendEquationRGB != null) {
      this.initShim.setBlendEquationRGB(builder.blendEquationRGB);
    }
    if (builder.blendEquationAlpha != null) {
      this.initShim.setBlendEquationAlpha(builder.blendEquationAlpha);
    }
    // Each read either returns a value set above or runs the matching interface default now. A
    // default that returns null throws a `NullPointerException`. A default that ends up reading
    // itself throws an `IllegalStateException` from the shim, and no instance is produced.
    this.blendFunctionSourceRGB = this.initShim.blendFunctionSourceRGB();
    this.blendFunctionSourceAlpha = this.initShim.blendFunctionSourceAlpha();
    this.blendFunctionTargetRGB = this.initShim.blendFunctionTargetRGB();
    this.blendFunctionTargetAlpha = this.initShim.blendFunctionTargetAlpha();
    this.blendEquationRGB = this.initShim.blendEquationRGB();
    this.blendEquationAlpha = this.initShim.blendEquationAlpha();
    this.initShim = null;
  }

  /**
   * Although it is declared after the constructors, this initializer runs before either
   * constructor body, so the shim always exists when the bodies start. It is transient, so it
   * takes no part in serialization.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Non-static so that it can call the enclosing instance's `*Initialize` methods. It is used only
   * during construction, on the constructing thread.
   */
  private final class InitShim
  {
    /**
     * Each value is paired with its stage. The value is meaningful only when the stage is
     * INITIALIZED.
     */
    private JCGLBlendFunction blendFunctionSourceRGB;
    private int blendFunctionSourceRGBBuildStage;

    private JCGLBlendFunction blendFunctionSourceAlpha;
    private int blendFunctionSourceAlphaBuildStage;

    private JCGLBlendFunction blendFunctionTargetRGB;
    private int blendFunctionTargetRGBBuildStage;

    private JCGLBlendFunction blendFunctionTargetAlpha;
    private int blendFunctionTargetAlphaBuildStage;

    private JCGLBlendEquation blendEquationRGB;
    private int blendEquationRGBBuildStage;

    private JCGLBlendEquation blendEquationAlpha;
    private int blendEquationAlphaBuildStage;

    /**
     * Resolves one attribute lazily. An unset attribute is switched to INITIALIZING, then its
     * default is computed, then it is switched to INITIALIZED, so later calls just return the
     * stored value. If the default reads this same attribute again, directly or through other
     * attributes, the stage is still INITIALIZING, so the call throws instead of recursing
     * forever. If the default returns null, the `NullPointerException` leaves the stage at
     * INITIALIZING.
     */
    JCGLBlendFunction blendFunctionSourceRGB()

    {
      if (this.blendFunctionSourceRGBBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }

      if (this.blendFunctionSourceRGBBuildStage == STAGE_UNINITIALIZED) {
        this.blendFunctionSourceRGBBuildStage = STAGE_INITIALIZING;
        this.blendFunctionSourceRGB =
          Objects.requireNonNull(JCGLBlendState.this.blendFunctionSourceRGBInitialize(), "blendFunctionSourceRGB");
        this.blendFunctionSourceRGBBuildStage = STAGE_INITIALIZED;
      }
      return this.blendFunctionSourceRGB;
    }

    /**
     * Performs no null check of its own. Both constructors supply only values that were already
     * rejected if null, either by `requireNonNull` in the first constructor or by the builder
     * setters.
     */
    void setBlendFunctionSourceRGB(
      JCGLBlendFunction blendFunctionSourceRGB)

    {
      this.blendFunctionSourceRGB = blendFunctionSourceRGB;
      this.blendFunctionSourceRGBBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Follows the same unset, computing, resolved sequence as `blendFunctionSourceRGB()`, with its
     * own stage field. The stage fields are independent, so each attribute can detect a cycle
     * separately.
     */
    JCGLBlendFunction blendFunctionSourceAlpha()

    {
      if (this.blendFunctionSourceAlphaBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }

      if (this.blendFunctionSourceAlphaBuildStage == STAGE_UNINITIALIZED) {
        this.blendFunctionSourceAlphaBuildStage = STAGE_INITIALIZING;
        this.blendFunctionSourceAlpha =
          Objects.requireNonNull(JCGLBlendState.this.blendFunctionSourceAlphaInitialize(), "blendFunctionSourceAlpha");
        this.blendFunctionSourceAlphaBuildStage = STAGE_INITIALIZED;
      }
      return this.blendFunctionSourceAlpha;
    }

    /**
     * Stores an explicit value, so the source-alpha default is never run for this instance.
     */
    void setBlendFunctionSourceAlpha(
      JCGLBlendFunction blendFunctionSourceAlpha)

    {
      this.blendFunctionSourceAlpha = blendFunctionSourceAlpha;
      this.blendFunctionSourceAlphaBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Resolves the RGB target factor, running the interface default only if the builder left it
     * unset.
     */
    JCGLBlendFunction blendFunctionTargetRGB()

    {
      if (this.blendFunctionTargetRGBBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }

      if (this.blendFunctionTargetRGBBuildStage == STAGE_UNINITIALIZED) {
        this.blendFunctionTargetRGBBuildStage = STAGE_INITIALIZING;
        this.blendFunctionTargetRGB =
          Objects.requireNonNull(JCGLBlendState.this.blendFunctionTargetRGBInitialize(), "blendFunctionTargetRGB");
        this.blendFunctionTargetRGBBuildStage = STAGE_INITIALIZED;
      }
      return this.blendFunctionTargetRGB;
    }

    /**
     * Stores an explicit target RGB factor and marks it resolved.
     */
    void setBlendFunctionTargetRGB(
      JCGLBlendFunction blendFunctionTargetRGB)

    {
      this.blendFunctionTargetRGB = blendFunctionTargetRGB;
      this.blendFunctionTargetRGBBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Resolves the alpha target factor. Its cycle check and null check match those of the other
     * resolvers.
     */
    JCGLBlendFunction blendFunctionTargetAlpha()

    {
      if (this.blendFunctionTargetAlphaBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }

      if (this.blendFunctionTargetAlphaBuildStage == STAGE_UNINITIALIZED) {
        this.blendFunctionTargetAlphaBuildStage = STAGE_INITIALIZING;
        this.blendFunctionTargetAlpha =
          Objects.requireNonNull(JCGLBlendState.this.blendFunctionTargetAlphaInitialize(), "blendFunctionTargetAlpha");
        this.blendFunctionTargetAlphaBuildStage = STAGE_INITIALIZED;
      }
      return this.blendFunctionTargetAlpha;
    }

    /**
     * Stores an explicit target alpha factor and marks it resolved.
     */
    void setBlendFunctionTargetAlpha(
      JCGLBlendFunction blendFunctionTargetAlpha)

    {
      this.blendFunctionTargetAlpha = blendFunctionTargetAlpha;
      this.blendFunctionTargetAlphaBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Resolves the RGB equation. It throws `IllegalStateException` if this attribute is already
     * being computed higher up the call stack.
     */
    JCGLBlendEquation blendEquationRGB()

    {
      if (this.blendEquationRGBBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }

      if (this.blendEquationRGBBuildStage == STAGE_UNINITIALIZED) {
        this.blendEquationRGBBuildStage = STAGE_INITIALIZING;
        this.blendEquationRGB =
          Objects.requireNonNull(JCGLBlendState.this.blendEquationRGBInitialize(), "blendEquationRGB");
        this.blendEquationRGBBuildStage = STAGE_INITIALIZED;
      }
      return this.blendEquationRGB;
    }

    /**
     * Stores an explicit RGB equation and marks it resolved.
     */
    void setBlendEquationRGB(
      JCGLBlendEquation blendEquationRGB)

    {
      this.blendEquationRGB = blendEquationRGB;
      this.blendEquationRGBBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Resolves the alpha equation in the same way as the other five attributes.
     */
    JCGLBlendEquation blendEquationAlpha()

    {
      if (this.blendEquationAlphaBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }

      if (this.blendEquationAlphaBuildStage == STAGE_UNINITIALIZED) {
        this.blendEquationAlphaBuildStage = STAGE_INITIALIZING;
        this.blendEquationAlpha =
          Objects.requireNonNull(JCGLBlendState.this.blendEquationAlphaInitialize(), "blendEquationAlpha");
        this.blendEquationAlphaBuildStage = STAGE_INITIALIZED;
      }
      return this.blendEquationAlpha;
    }

    /**
     * Stores an explicit alpha equation and marks it resolved.
     */
    void setBlendEquationAlpha(
      JCGLBlendEquation blendEquationAlpha)

    {
      this.blendEquationAlpha = blendEquationAlpha;
      this.blendEquationAlphaBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Names every attribute that is currently INITIALIZING, which is the whole chain of defaults
     * still in progress. For example, if the source RGB default reads target RGB, and that default
     * reads source RGB, the message ends with "[blendFunctionSourceRGB, blendFunctionTargetRGB]".
     * The names appear in declaration order, not call order.
     */
    private String formatInitCycleMessage()
    {
      final ArrayList<String> attributes = new ArrayList<>();
      if (this.blendFunctionSourceRGBBuildStage == STAGE_INITIALIZING) { attributes.add("blendFunctionSourceRGB"); }
      if (this.blendFunctionSourceAlphaBuildStage == STAGE_INITIALIZING) { attributes.add("blendFunctionSourceAlpha"); }
      if (this.blendFunctionTargetRGBBuildStage == STAGE_INITIALIZING) { attributes.add("blendFunctionTargetRGB"); }
      if (this.blendFunctionTargetAlphaBuildStage == STAGE_INITIALIZING) { attributes.add("blendFunctionTargetAlpha"); }
      if (this.blendEquationRGBBuildStage == STAGE_INITIALIZING) { attributes.add("blendEquationRGB"); }
      if (this.blendEquationAlphaBuildStage == STAGE_INITIALIZING) { attributes.add("blendEquationAlpha"); }
      // `ArrayList.toString` supplies the brackets. There is no space before the list.
      return "Cannot build JCGLBlendState, attribute initializers form cycle" + attributes;
    }
  }

  /**
   * Calls the interface's default implementation through `JCGLBlendStateType.super`, bypassing
   * this class's override, which would route back into the shim for the same attribute.
   */
  private JCGLBlendFunction blendFunctionSourceRGBInitialize()

  {
    return JCGLBlendStateType.super.blendFunctionSourceRGB();
  }

  private JCGLBlendFunction blendFunctionSourceAlphaInitialize()

  {
    return JCGLBlendStateType.super.blendFunctionSourceAlpha();
  }

  private JCGLBlendFunction blendFunctionTargetRGBInitialize()

  {
    return JCGLBlendStateType.super.blendFunctionTargetRGB();
  }

  private JCGLBlendFunction blendFunctionTargetAlphaInitialize()

  {
    return JCGLBlendStateType.super.blendFunctionTargetAlpha();
  }

  private JCGLBlendEquation blendEquationRGBInitialize()

  {
    return JCGLBlendStateType.super.blendEquationRGB();
  }

  private JCGLBlendEquation blendEquationAlphaInitialize()

  {
    return JCGLBlendStateType.super.blendEquationAlpha();
  }

  /**
   * Blending function - source factor of RGB components
   *
   * @see JCGLBlendFunction
   */

  @Override
  public JCGLBlendFunction blendFunctionSourceRGB()

  {
    // Reads the volatile field once, so the null check and the call both use the same shim. While
    // a constructor is running, this goes through the shim. After that, it returns the final
    // field.
    InitShim shim = this.initShim;
    return (shim != null) ? shim.blendFunctionSourceRGB() : this.blendFunctionSourceRGB;
  }

  /**
   * Blending function - source factor of alpha component
   *
   * @see JCGLBlendFunction
   */

  @Override
  public JCGLBlendFunction blendFunctionSourceAlpha()

  {
    InitShim shim = this.initShim;
    return (shim != null) ? shim.blendFunctionSourceAlpha() : this.blendFunctionSourceAlpha;
  }

  /**
   * Blending function - target factor of RGB components
   *
   * @see JCGLBlendFunction
   */

  @Override
  public JCGLBlendFunction blendFunctionTargetRGB()

  {
    InitShim shim = this.initShim;
    return (shim != null) ? shim.blendFunctionTargetRGB() : this.blendFunctionTargetRGB;
  }

  /**
   * Blending function - target factor of alpha component
   *
   * @see JCGLBlendFunction
   */

  @Override
  public JCGLBlendFunction blendFunctionTargetAlpha()

  {
    InitShim shim = this.initShim;
    return (shim != null) ? shim.blendFunctionTargetAlpha() : this.blendFunctionTargetAlpha;
  }

  /**
   * Blending function - RGB components blending equation
   *
   * @see JCGLBlendEquation
   */

  @Override
  public JCGLBlendEquation blendEquationRGB()

  {
    InitShim shim = this.initShim;
    return (shim != null) ? shim.blendEquationRGB() : this.blendEquationRGB;
  }

  /**
   * Blending function - alpha component blending equation
   *
   * @see JCGLBlendEquation
   */

  @Override
  public JCGLBlendEquation blendEquationAlpha()

  {
    InitShim shim = this.initShim;
    return (shim != null) ? shim.blendEquationAlpha() : this.blendEquationAlpha;
  }

  /**
   * `instanceof` rejects null and any other `JCGLBlendStateType` implementation, even one holding
   * the same six values.
   */
  @Override
  public boolean equals(
    final Object another)
  {
    if (this == another) {
      return true;
    }
    return another instanceof JCGLBlendState
      && this.equalTo((JCGLBlendState) another);
  }

  /**
   * Compares the fields directly. They are never null after construction, so no null guard is
   * needed.
   */
  private boolean equalTo(
    final JCGLBlendState another)
  {
    return this.blendFunctionSourceRGB.equals(another.blendFunctionSourceRGB)
      && this.blendFunctionSourceAlpha.equals(another.blendFunctionSourceAlpha)
      && this.blendFunctionTargetRGB.equals(another.blendFunctionTargetRGB)
      && this.blendFunctionTargetAlpha.equals(another.blendFunctionTargetAlpha)
      && this.blendEquationRGB.equals(another.blendEquationRGB)
      && this.blendEquationAlpha.equals(another.blendEquationAlpha);
  }

  /**
   * Computes a hashcode for this object.
   *
   * @return A hashcode value
   */

  @Override
  public int hashCode()
  {
    // Starts at 5381. Each step computes `h + (h << 5) + x`, which is `33 * h + x`. For example,
    // the first step gives 177573 plus the source RGB factor's hash. The int arithmetic wraps
    // silently on overflow.
    int h = 5381;
    h += (h << 5) + this.blendFunctionSourceRGB.hashCode();
    h += (h << 5) + this.blendFunctionSourceAlpha.hashCode();
    h += (h << 5) + this.blendFunctionTargetRGB.hashCode();
    h += (h << 5) + this.blendFunctionTargetAlpha.hashCode();
    h += (h << 5) + this.blendEquationRGB.hashCode();
    h += (h << 5) + this.blendEquationAlpha.hashCode();
    return h;
  }

  /**
   * Prints a textual representation of this object.
   *
   * @return A textual representation of this object
   */

  @Override
  public String toString()
  {
    // Reads the fields directly rather than calling the accessors.
    return "JCGLBlendState{" + "blendFunctionSourceRGB=" + this.blendFunctionSourceRGB + ", " + "blendFunctionSourceAlpha=" + this.blendFunctionSourceAlpha + ", " + "blendFunctionTargetRGB=" + this.blendFunctionTargetRGB + ", " + "blendFunctionTargetAlpha=" + this.blendFunctionTargetAlpha + ", " + "blendEquationRGB=" + this.blendEquationRGB + ", " + "blendEquationAlpha=" + this.blendEquationAlpha + "}";
  }

  /**
   * Construct a blend state object from the given blend functions and equations.
   *
   * @param blendFunctionSourceRGB    Blending function - source factor of RGB components
   * @param blendFunctionSourceAlpha  Blending function - source factor of alpha component
   * @param blendFunctionTargetRGB    Blending function - target factor of RGB components
   * @param blendFunctionTargetAlpha  Blending function - target factor of alpha component
   * @param blendEquationRGB          Blending function - RGB components blending equation
   * @param blendEquationAlpha        Blending function - alpha component blending equation
   *
   * @return A blend state
   */

  public static JCGLBlendState of(
    final JCGLBlendFunction blendFunctionSourceRGB,
    final JCGLBlendFunction blendFunctionSourceAlpha,
    final JCGLBlendFunction blendFunctionTargetRGB,
    final JCGLBlendFunction blendFunctionTargetAlpha,
    final JCGLBlendEquation blendEquationRGB,
    final JCGLBlendEquation blendEquationAlpha)
  {

    // Passes every argument to the first constructor. None of the defaults apply here, so all six
    // arguments must be non-null.
    return new JCGLBlendState(blendFunctionSourceRGB, blendFunctionSourceAlpha, blendFunctionTargetRGB, blendFunctionTargetAlpha, blendEquationRGB, blendEquationAlpha);
  }

  /**
   * Creates a builder for {@link JCGLBlendState}.
   *
   * @return A builder
   */

  public static Builder builder()
  {
    // Each call returns a new builder with every attribute unset.
    return new Builder();
  }

  /**
   * Builder for {@link JCGLBlendState}.
   */

  public static final class Builder
  {
    /**
     * A null field means the attribute has not been set, and `build` will use the interface
     * default for it.
     */
    private JCGLBlendFunction blendFunctionSourceRGB;
    private JCGLBlendFunction blendFunctionSourceAlpha;
    private JCGLBlendFunction blendFunctionTargetRGB;
    private JCGLBlendFunction blendFunctionTargetAlpha;
    private JCGLBlendEquation blendEquationRGB;
    private JCGLBlendEquation blendEquationAlpha;

    /**
     * Private so that builders are obtained only through `JCGLBlendState.builder()`.
     */
    private Builder() {}

    /**
     * Fill the builder with the values from the given instance.
     *
     * @param instance The instance
     *
     * @return this builder
     */

    public final Builder from(
      final JCGLBlendStateType instance)
    {
      // Copies all six values from any implementation by calling its accessors, so every attribute
      // counts as set and no default will be applied. Setters called later still replace
      // individual values.
      Objects.requireNonNull(instance, "instance");
      this.setBlendFunctionSourceRGB(instance.blendFunctionSourceRGB());
      this.setBlendFunctionSourceAlpha(instance.blendFunctionSourceAlpha());
      this.setBlendFunctionTargetRGB(instance.blendFunctionTargetRGB());
      this.setBlendFunctionTargetAlpha(instance.blendFunctionTargetAlpha());
      this.setBlendEquationRGB(instance.blendEquationRGB());
      this.setBlendEquationAlpha(instance.blendEquationAlpha());
      return this;
    }

    /**
     * Initialize the builder with the given value. Subsequent invocations override previously defined values.
     *
     * @param blendFunctionSourceRGB  Blending function - source factor of RGB components
     *
     * @return this builder
     */

    public final Builder setBlendFunctionSourceRGB(
      final JCGLBlendFunction blendFunctionSourceRGB)

    {
      // Null is rejected here. Once a value is set, it cannot be cleared back to the unset state,
      // only replaced.
      this.blendFunctionSourceRGB = Objects.requireNonNull(blendFunctionSourceRGB, "blendFunctionSourceRGB");
      return this;
    }

    /**
     * Initialize the builder with the given value. Subsequent invocations override previously defined values.
     *
     * @param blendFunctionSourceAlpha  Blending function - source factor of alpha component
     *
     * @return this builder
     */

    public final Builder setBlendFunctionSourceAlpha(
      final JCGLBlendFunction blendFunctionSourceAlpha)

    {
      // Rejects null and overwrites any source alpha factor stored earlier.
      this.blendFunctionSourceAlpha = Objects.requireNonNull(blendFunctionSourceAlpha, "blendFunctionSourceAlpha");
      return this;
    }

    /**
     * Initialize the builder with the given value. Subsequent invocations override previously defined values.
     *
     * @param blendFunctionTargetRGB  Blending function - target factor of RGB components
     *
     * @return this builder
     */

    public final Builder setBlendFunctionTargetRGB(
      final JCGLBlendFunction blendFunctionTargetRGB)

    {
      // Rejects null and overwrites any target RGB factor stored earlier.
      this.blendFunctionTargetRGB = Objects.requireNonNull(blendFunctionTargetRGB, "blendFunctionTargetRGB");
      return this;
    }

    /**
     * Initialize the builder with the given value. Subsequent invocations override previously defined values.
     *
     * @param blendFunctionTargetAlpha  Blending function - target factor of alpha component
     *
     * @return this builder
     */

    public final Builder setBlendFunctionTargetAlpha(
      final JCGLBlendFunction blendFunctionTargetAlpha)

    {
      // Rejects null and overwrites any target alpha factor stored earlier.
      this.blendFunctionTargetAlpha = Objects.requireNonNull(blendFunctionTargetAlpha, "blendFunctionTargetAlpha");
      return this;
    }

    /**
     * Initialize the builder with the given value. Subsequent invocations override previously defined values.
     *
     * @param blendEquationRGB  Blending function - RGB components blending equation
     *
     * @return this builder
     */

    public final Builder setBlendEquationRGB(
      final JCGLBlendEquation blendEquationRGB)

    {
      // Rejects null and overwrites any RGB equation stored earlier.
      this.blendEquationRGB = Objects.requireNonNull(blendEquationRGB, "blendEquationRGB");
      return this;
    }

    /**
     * Initialize the builder with the given value. Subsequent invocations override previously defined values.
     *
     * @param blendEquationAlpha  Blending function - alpha component blending equation
     *
     * @return this builder
     */

    public final Builder setBlendEquationAlpha(
      final JCGLBlendEquation blendEquationAlpha)

    {
      // Rejects null and overwrites any alpha equation stored earlier.
      this.blendEquationAlpha = Objects.requireNonNull(blendEquationAlpha, "blendEquationAlpha");
      return this;
    }

    /**
     * Builds {@link JCGLBlendState}. Attributes that were not set take the
     * defaults of {@link JCGLBlendStateType}.
     *
     * @return An immutable instance of {@link JCGLBlendState}.
     *
     * @throws IllegalStateException if the attribute initializers form a cycle.
     */
    
    public JCGLBlendState build()
    {
      // The builder's state is read but not changed. It can be modified and built again, and each
      // call yields a separate instance.
      return new JCGLBlendState(this);
    }
  }
}
