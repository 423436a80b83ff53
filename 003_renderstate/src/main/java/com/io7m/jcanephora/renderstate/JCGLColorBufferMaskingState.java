package com.io7m.jcanephora.renderstate;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Immutable mask value. Attributes left unset on the builder take the default from
 * JCGLColorBufferMaskingStateType, and those defaults are resolved once, during construction,
 * through InitShim.
 */
public final class JCGLColorBufferMaskingState implements JCGLColorBufferMaskingStateType {
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZED = 1;
  private final boolean red;
  private final boolean green;
  private final boolean blue;
  private final boolean alpha;
  
  private JCGLColorBufferMaskingState(boolean red, boolean green, boolean blue, boolean alpha) {
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
    // Marking all four as initialized in the shim means no interface default is evaluated on this
    // path.
    this.initShim.setRed(this.red);
    this.initShim.setGreen(this.green);
    this.initShim.setBlue(this.blue);
    this.initShim.setAlpha(this.alpha);
    // Dropping the shim switches every getter to the final fields, so no default is recomputed
    // from here on.
    this.initShim = null;
  }
  
  private JCGLColorBufferMaskingState(
      JCGLColorBufferMaskingState.Builder builder) {
    // All explicit values are stored before any getter runs. A default that reads another
    // attribute therefore sees the builder's value instead of a second default.
    if (builder.redIsSet()) {
      initShim.setRed(builder.red);
    }
    if (builder.greenIsSet()) {
      initShim.setGreen(builder.green);
    }
    if (builder.blueIsSet()) {
      initShim.setBlue(builder.blue);
    }
    if (builder.alphaIsSet()) {
      initShim.setAlpha(builder.alpha);
    }
    // Reading through the shim computes any remaining defaults in the order red, green, blue,
    // alpha. A default that reads a later attribute computes that one early.
    this.red = initShim.getRed();
    this.green = initShim.getGreen();
    this.blue = initShim.getBlue();
    this.alpha = initShim.getAlpha();
    this.initShim = null;
  }
  
  private boolean getRedInitialize() {
    return JCGLColorBufferMaskingStateType.super.getRed();
  }
  
  private boolean getGreenInitialize() {
    return JCGLColorBufferMaskingStateType.super.getGreen();
  }
  
  private boolean getBlueInitialize() {
    return JCGLColorBufferMaskingStateType.super.getBlue();
  }
  
  private boolean getAlphaInitialize() {
    return JCGLColorBufferMaskingStateType.super.getAlpha();
  }
  
  /**
   * The field initializer runs before either constructor body, so the shim exists whenever a
   * constructor reads it. It is non-null only until the constructor finishes.
   */
  private transient volatile InitShim initShim = new InitShim();
  
  /**
   * Tracks three states per attribute. UNINITIALIZED means nothing is known yet, INITIALIZING
   * means its default is being computed, and INITIALIZED means it was set or computed. Re-entering
   * an attribute while it is INITIALIZING means its default depends on itself.
   */
  private final class InitShim {
    private boolean red;
    private int redBuildStage = STAGE_UNINITIALIZED;
    boolean getRed() {
      // If red's default calls getRed again, directly or through green, this throws instead of
      // recursing until the stack overflows.
      if (redBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (redBuildStage == STAGE_UNINITIALIZED) {
        redBuildStage = STAGE_INITIALIZING;
        this.red = getRedInitialize();
        redBuildStage = STAGE_INITIALIZED;
      }
      return this.red;
    }
    
    void setRed(boolean red) {
      this.red = red;
      // An explicit value wins, and the default for this attribute is then never evaluated.
      redBuildStage = STAGE_INITIALIZED;
    }
    private boolean green;
    private int greenBuildStage = STAGE_UNINITIALIZED;
    boolean getGreen() {
      if (greenBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (greenBuildStage == STAGE_UNINITIALIZED) {
        greenBuildStage = STAGE_INITIALIZING;
        this.green = getGreenInitialize();
        greenBuildStage = STAGE_INITIALIZED;
      }
      return this.green;
    }
    
    void setGreen(boolean green) {
      this.green = green;
      greenBuildStage = STAGE_INITIALIZED;
    }
    private boolean blue;
    private int blueBuildStage = STAGE_UNINITIALIZED;
    boolean getBlue() {
      if (blueBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (blueBuildStage == STAGE_UNINITIALIZED) {
        blueBuildStage = STAGE_INITIALIZING;
        this.blue = getBlueInitialize();
        blueBuildStage = STAGE_INITIALIZED;
      }
      return this.blue;
    }
    
    void setBlue(boolean blue) {
      this.blue = blue;
      blueBuildStage = STAGE_INITIALIZED;
    }
    private boolean alpha;
    private int alphaBuildStage = STAGE_UNINITIALIZED;
    boolean getAlpha() {
      if (alphaBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (alphaBuildStage == STAGE_UNINITIALIZED) {
        alphaBuildStage = STAGE_INITIALIZING;
        this.alpha = getAlphaInitialize();
        alphaBuildStage = STAGE_INITIALIZED;
      }
      return this.alpha;
    }
    
    void setAlpha(boolean alpha) {
      this.alpha = alpha;
      alphaBuildStage = STAGE_INITIALIZED;
    }
    /**
     * Lists every attribute whose default is still in progress. For example, it gives "[red,
     * green]" when red's default reads green and green's reads red.
     */
    private String formatInitCycleMessage() {
      ArrayList<String> attributes = new ArrayList<>();
      if (redBuildStage == STAGE_INITIALIZING) attributes.add("red");
      if (greenBuildStage == STAGE_INITIALIZING) attributes.add("green");
      if (blueBuildStage == STAGE_INITIALIZING) attributes.add("blue");
      if (alphaBuildStage == STAGE_INITIALIZING) attributes.add("alpha");
      return "Cannot build JCGLColorBufferMaskingState, attribute initializers form cycle" + attributes;
    }
  }
  
  /**
   * @return The value of the {@code red} attribute
   */
  @Override
  public boolean getRed() {
    // Copies the volatile field once, so the null check and the call use the same reference.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getRed()
        : this.red;
  }
  
  /**
   * @return The value of the {@code green} attribute
   */
  @Override
  public boolean getGreen() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getGreen()
        : this.green;
  }
  
  /**
   * @return The value of the {@code blue} attribute
   */
  @Override
  public boolean getBlue() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBlue()
        : this.blue;
  }
  
  /**
   * @return The value of the {@code alpha} attribute
   */
  @Override
  public boolean getAlpha() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getAlpha()
        : this.alpha;
  }
  
  /**
   * This instance is equal to all instances of {@code JCGLColorBufferMaskingState} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof JCGLColorBufferMaskingState
        && equalTo((JCGLColorBufferMaskingState) another);
  }
  
  /**
   * Reads the fields directly because after construction they hold the resolved values, defaults
   * included.
   */
  private boolean equalTo(JCGLColorBufferMaskingState another) {
    return this.red == another.red
        && this.green == another.green
        && this.blue == another.blue
        && this.alpha == another.alpha;
  }
  
  /**
   * Computes a hash code from attributes: {@code red}, {@code green}, {@code blue}, {@code alpha}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // Boolean.hashCode gives 1231 for true and 1237 for false. With all four false, h runs 31,
    // then 1764, 31225, 532062 and 9046291.
    h = h * 17 + Boolean.hashCode(this.red);
    h = h * 17 + Boolean.hashCode(this.green);
    h = h * 17 + Boolean.hashCode(this.blue);
    h = h * 17 + Boolean.hashCode(this.alpha);
    return h;
  }
  
  /**
   * Prints the immutable value {@code JCGLColorBufferMaskingState} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "JCGLColorBufferMaskingState{"
        + "red=" + this.red
        + ", green=" + this.green
        + ", blue=" + this.blue
        + ", alpha=" + this.alpha
        + "}";
  }
  
  /**
   * Construct a new immutable {@code JCGLColorBufferMaskingState} instance.
   * @param red The value for the {@code red} attribute
   * @param green The value for the {@code green} attribute
   * @param blue The value for the {@code blue} attribute
   * @param alpha The value for the {@code alpha} attribute
   * @return An immutable JCGLColorBufferMaskingState instance
   */
  public static JCGLColorBufferMaskingState of(boolean red, boolean green, boolean blue, boolean alpha) {
    return new JCGLColorBufferMaskingState(red, green, blue, alpha);
  }
  
  /**
   * Creates a builder for {@link JCGLColorBufferMaskingState JCGLColorBufferMaskingState}.
   * @return A new JCGLColorBufferMaskingState builder
   */
  public static JCGLColorBufferMaskingState.Builder builder() {
    return new JCGLColorBufferMaskingState.Builder();
  }
  
  /**
   * Builds instances of type {@link JCGLColorBufferMaskingState JCGLColorBufferMaskingState}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private boolean red;
    private boolean green;
    private boolean blue;
    private boolean alpha;
    private static final long OPT_BIT_RED = 0x1L;
    private static final long OPT_BIT_GREEN = 0x2L;
    private static final long OPT_BIT_BLUE = 0x4L;
    private static final long OPT_BIT_ALPHA = 0x8L;
    /**
     * A boolean has no unset value, so one bit per attribute records whether its setter ran. An
     * unset attribute gets the interface default at build time, not false.
     */
    private long optBits;
    
    private Builder() {
    }
    
    /**
     * Fill a builder with attribute values from the provided {@code JCGLColorBufferMaskingStateType} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLColorBufferMaskingState.Builder from(JCGLColorBufferMaskingStateType instance) {
      // Copies effective values, so all four bits end up set.
      Objects.requireNonNull(instance, "instance");
      setRed(instance.getRed());
      setGreen(instance.getGreen());
      setBlue(instance.getBlue());
      setAlpha(instance.getAlpha());
      return this;
    }
    
    /**
     * Initializes the value for the {@link JCGLColorBufferMaskingStateType#getRed() red} attribute.
     * @param red The value for red 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLColorBufferMaskingState.Builder setRed(boolean red) {
      this.red = red;
      optBits |= OPT_BIT_RED;
      return this;
    }
    
    /**
     * Initializes the value for the {@link JCGLColorBufferMaskingStateType#getGreen() green} attribute.
     * @param green The value for green 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLColorBufferMaskingState.Builder setGreen(boolean green) {
      this.green = green;
      optBits |= OPT_BIT_GREEN;
      return this;
    }
    
    /**
     * Initializes the value for the {@link JCGLColorBufferMaskingStateType#getBlue() blue} attribute.
     * @param blue The value for blue 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLColorBufferMaskingState.Builder setBlue(boolean blue) {
      this.blue = blue;
      optBits |= OPT_BIT_BLUE;
      return this;
    }
    
    /**
     * Initializes the value for the {@link JCGLColorBufferMaskingStateType#getAlpha() alpha} attribute.
     * @param alpha The value for alpha 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLColorBufferMaskingState.Builder setAlpha(boolean alpha) {
      this.alpha = alpha;
      optBits |= OPT_BIT_ALPHA;
      return this;
    }
    
    /**
     * Builds a new {@link JCGLColorBufferMaskingState JCGLColorBufferMaskingState}.
     * @return An immutable instance of JCGLColorBufferMaskingState
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public JCGLColorBufferMaskingState build() {
      return new JCGLColorBufferMaskingState(this);
    }
    
    private boolean redIsSet() {
      return (optBits & OPT_BIT_RED) != 0;
    }
    
    private boolean greenIsSet() {
      return (optBits & OPT_BIT_GREEN) != 0;
    }
    
    private boolean blueIsSet() {
      return (optBits & OPT_BIT_BLUE) != 0;
    }
    
    private boolean alphaIsSet() {
      return (optBits & OPT_BIT_ALPHA) != 0;
    }
  }
}
