package com.io7m.jcanephora.renderstate;

import com.io7m.jareas.core.AreaInclusiveUnsignedLType;
import com.io7m.jcanephora.core.JCGLPolygonMode;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

public final class JCGLRenderState implements JCGLRenderStateType
{
  private final JCGLBlendStateType blendState;
  private final JCGLCullingStateType cullingState;
  private final JCGLColorBufferMaskingStateType colorBufferMaskingState;
  private final JCGLPolygonMode polygonMode;
  private final AreaInclusiveUnsignedLType scissor;
  private final JCGLDepthStateType depthState;
  private final JCGLStencilStateType stencilState;

  /**
   * Per-attribute build stages kept in the shim. INITIALIZING marks a default being computed and
   * is what exposes cycles.
   */
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZED = 1;

  /**
   * A null Optional argument throws NullPointerException from orElse. An empty one stores null,
   * meaning absent.
   */
  private JCGLRenderState(
    final Optional<JCGLBlendStateType> inBlendState,
    final Optional<JCGLCullingStateType> inCullingState,
    final JCGLColorBufferMaskingStateType inColorBufferMaskingState,
    final JCGLPolygonMode inPolygonMode,
    final Optional<AreaInclusiveUnsignedLType> inScissor,
    final JCGLDepthStateType inDepthState,
    final JCGLStencilStateType inStencilState)
  {
    this.blendState = inBlendState.orElse(null);
    this.cullingState = inCullingState.orElse(null);
    this.colorBufferMaskingState = Objects.requireNonNull(inColorBufferMaskingState, "colorBufferMaskingState");
    this.polygonMode = Objects.requireNonNull(inPolygonMode, "polygonMode");
    this.scissor = inScissor.orElse(null);
    this.depthState = Objects.requireNonNull(inDepthState, "depthState");
    this.stencilState = Objects.requireNonNull(inStencilState, "stencilState");
    // Seeding the shim marks these attributes initialized, so no interface default is computed for
    // them while initShim is still set.
    this.initShim.setColorBufferMaskingState(this.colorBufferMaskingState);
    this.initShim.setPolygonMode(this.polygonMode);
    this.initShim.setDepthState(this.depthState);
    this.initShim.setStencilState(this.stencilState);
    this.initShim = null;
  }

  /**
   * Optional attributes are copied as they are, with null meaning absent. A required attribute the
   * builder left unset is computed from the JCGLRenderStateType default through the shim. That
   * default may call other getters, which the shim also resolves on demand.
   */
  private JCGLRenderState(final JCGLRenderState.Builder builder)
  {
    this.blendState = builder.blendState;
    this.cullingState = builder.cullingState;
    this.scissor = builder.scissor;
    if (builder.colorBufferMaskingState != null) {
      initShim.setColorBufferMaskingState(builder.colorBufferMaskingState);
    }
    if (builder.polygonMode != null) {
      initShim.setPolygonMode(builder.polygonMode);
    }
    if (builder.depthState != null) {
      initShim.setDepthState(builder.depthState);
    }
    if (builder.stencilState != null) {
      initShim.setStencilState(builder.stencilState);
    }
    // These reads fill in any missing default. A default that reaches an attribute whose own
    // default is still being computed throws the cycle error instead of recursing.
    this.colorBufferMaskingState = initShim.getColorBufferMaskingState();
    this.polygonMode = initShim.getPolygonMode();
    this.depthState = initShim.getDepthState();
    this.stencilState = initShim.getStencilState();
    this.initShim = null;
  }

  /**
   * Field initializers run before the constructor bodies, so the shim already exists when either
   * constructor starts. It is non-null only while a constructor runs and is cleared at the end.
   * After that, the getters read the final fields.
   */
  private transient volatile JCGLRenderState.InitShim initShim = new JCGLRenderState.InitShim();

  private final class InitShim
  {
    private JCGLColorBufferMaskingStateType colorBufferMaskingState;
    private int colorBufferMaskingStateBuildStage = STAGE_UNINITIALIZED;

    JCGLColorBufferMaskingStateType getColorBufferMaskingState()
    {
      // INITIALIZING on entry means this attribute's default has called back into itself, directly
      // or through another attribute's default, and would otherwise recurse without end.
      if (colorBufferMaskingStateBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (colorBufferMaskingStateBuildStage == STAGE_UNINITIALIZED) {
        colorBufferMaskingStateBuildStage = STAGE_INITIALIZING;
        // A null default throws NullPointerException naming the attribute. If the default throws,
        // the stage stays INITIALIZING and the exception propagates out of the constructor.
        this.colorBufferMaskingState = Objects.requireNonNull(JCGLRenderState.this.getColorBufferMaskingStateInitialize(), "colorBufferMaskingState");
        colorBufferMaskingStateBuildStage = STAGE_INITIALIZED;
      }
      return this.colorBufferMaskingState;
    }

    void setColorBufferMaskingState(JCGLColorBufferMaskingStateType colorBufferMaskingState)
    {
      this.colorBufferMaskingState = colorBufferMaskingState;
      // Marks the value as given so its default is never computed, even when it is read later.
      colorBufferMaskingStateBuildStage = STAGE_INITIALIZED;
    }

    private JCGLPolygonMode polygonMode;
    private int polygonModeBuildStage = STAGE_UNINITIALIZED;

    JCGLPolygonMode getPolygonMode()
    {
      if (polygonModeBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (polygonModeBuildStage == STAGE_UNINITIALIZED) {
        polygonModeBuildStage = STAGE_INITIALIZING;
        this.polygonMode = Objects.requireNonNull(JCGLRenderState.this.getPolygonModeInitialize(), "polygonMode");
        polygonModeBuildStage = STAGE_INITIALIZED;
      }
      return this.polygonMode;
    }

    void setPolygonMode(JCGLPolygonMode polygonMode)
    {
      this.polygonMode = polygonMode;
      polygonModeBuildStage = STAGE_INITIALIZED;
    }

    private JCGLDepthStateType depthState;
    private int depthStateBuildStage = STAGE_UNINITIALIZED;

    JCGLDepthStateType getDepthState()
    {
      if (depthStateBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (depthStateBuildStage == STAGE_UNINITIALIZED) {
        depthStateBuildStage = STAGE_INITIALIZING;
        this.depthState = Objects.requireNonNull(JCGLRenderState.this.getDepthStateInitialize(), "depthState");
        depthStateBuildStage = STAGE_INITIALIZED;
      }
      return this.depthState;
    }

    void setDepthState(JCGLDepthStateType depthState)
    {
      this.depthState = depthState;
      depthStateBuildStage = STAGE_INITIALIZED;
    }

    private JCGLStencilStateType stencilState;
    private int stencilStateBuildStage = STAGE_UNINITIALIZED;

    JCGLStencilStateType getStencilState()
    {
      if (stencilStateBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (stencilStateBuildStage == STAGE_UNINITIALIZED) {
        stencilStateBuildStage = STAGE_INITIALIZING;
        this.stencilState = Objects.requireNonNull(JCGLRenderState.this.getStencilStateInitialize(), "stencilState");
        stencilStateBuildStage = STAGE_INITIALIZED;
      }
      return this.stencilState;
    }

    void setStencilState(JCGLStencilStateType stencilState)
    {
      this.stencilState = stencilState;
      stencilStateBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute currently mid-initialization, in declaration order rather than call
     * order. If depthState's default reads polygonMode and polygonMode's default reads depthState,
     * the message ends with "[polygonMode, depthState]".
     */
    private String formatInitCycleMessage()
    {
      ArrayList<String> attributes = new ArrayList<>();
      if (colorBufferMaskingStateBuildStage == STAGE_INITIALIZING) attributes.add("colorBufferMaskingState");
      if (polygonModeBuildStage == STAGE_INITIALIZING) attributes.add("polygonMode");
      if (depthStateBuildStage == STAGE_INITIALIZING) attributes.add("depthState");
      if (stencilStateBuildStage == STAGE_INITIALIZING) attributes.add("stencilState");
      return "Cannot build JCGLRenderState, attribute initializers form cycle" + attributes;
    }
  }

  /**
   * Calls the interface default through super. Calling getColorBufferMaskingState here would
   * re-enter the shim and fail as a cycle.
   */
  private JCGLColorBufferMaskingStateType getColorBufferMaskingStateInitialize()
  {
    return JCGLRenderStateType.super.getColorBufferMaskingState();
  }

  private JCGLPolygonMode getPolygonModeInitialize()
  {
    return JCGLRenderStateType.super.getPolygonMode();
  }

  private JCGLDepthStateType getDepthStateInitialize()
  {
    return JCGLRenderStateType.super.getDepthState();
  }

  private JCGLStencilStateType getStencilStateInitialize()
  {
    return JCGLRenderStateType.super.getStencilState();
  }

  /**
   * @return The blend state, if any
   */
  @Override
  public Optional<JCGLBlendStateType> getBlendState()
  {
    // Absent is stored as null and wrapped again on each call.
    return Optional.ofNullable(blendState);
  }

  /**
   * @return The culling state, if any
   */
  @Override
  public Optional<JCGLCullingStateType> getCullingState()
  {
    return Optional.ofNullable(cullingState);
  }

  /**
   * @return The color buffer masking state
   */
  @Override
  public JCGLColorBufferMaskingStateType getColorBufferMaskingState()
  {
    // Reads the field once so the null check and the call use the same reference.
    JCGLRenderState.InitShim shim = this.initShim;
    return shim != null
      ? shim.getColorBufferMaskingState()
      : this.colorBufferMaskingState;
  }

  /**
   * @return The polygon mode
   */
  @Override
  public JCGLPolygonMode getPolygonMode()
  {
    JCGLRenderState.InitShim shim = this.initShim;
    return shim != null
      ? shim.getPolygonMode()
      : this.polygonMode;
  }

  /**
   * @return The scissor area, if any
   */
  @Override
  public Optional<AreaInclusiveUnsignedLType> getScissor()
  {
    return Optional.ofNullable(scissor);
  }

  /**
   * @return The depth state
   */
  @Override
  public JCGLDepthStateType getDepthState()
  {
    JCGLRenderState.InitShim shim = this.initShim;
    return shim != null
      ? shim.getDepthState()
      : this.depthState;
  }

  /**
   * @return The stencil state
   */
  @Override
  public JCGLStencilStateType getStencilState()
  {
    JCGLRenderState.InitShim shim = this.initShim;
    return shim != null
      ? shim.getStencilState()
      : this.stencilState;
  }

  /**
   * This instance is equal to all instances of {@code JCGLRenderState} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(final Object another)
  {
    if (this == another) return true;
    return another instanceof JCGLRenderState
        && equalTo((JCGLRenderState) another);
  }

  /**
   * Required fields are never null after construction, so they are compared directly. The optional
   * ones go through Objects.equals because absent is stored as null.
   */
  private boolean equalTo(final JCGLRenderState another)
  {
    return Objects.equals(blendState, another.blendState)
        && Objects.equals(cullingState, another.cullingState)
        && colorBufferMaskingState.equals(another.colorBufferMaskingState)
        && polygonMode.equals(another.polygonMode)
        && Objects.equals(scissor, another.scissor)
        && depthState.equals(another.depthState)
        && stencilState.equals(another.stencilState);
  }

  /**
   * Computes a hash code from attributes: {@code blendState}, {@code cullingState}, {@code colorBufferMaskingState}, {@code polygonMode}, {@code scissor}, {@code depthState}, {@code stencilState}.
   * @return hashCode value
   */
  @Override
  public int hashCode()
  {
    // Absent optional attributes hash as 0 through Objects.hashCode. Integer overflow here simply
    // wraps.
    int h = 31;
    h = h * 17 + Objects.hashCode(blendState);
    h = h * 17 + Objects.hashCode(cullingState);
    h = h * 17 + colorBufferMaskingState.hashCode();
    h = h * 17 + polygonMode.hashCode();
    h = h * 17 + Objects.hashCode(scissor);
    h = h * 17 + depthState.hashCode();
    h = h * 17 + stencilState.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code JCGLRenderState} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder("JCGLRenderState{");
    if (blendState != null)
    {
      builder.append("blendState=").append(blendState);
    }
    if (cullingState != null)
    {
      // 16 is the length of "JCGLRenderState{", so anything longer means an attribute was already
      // written and needs a separator.
      if (builder.length() > 16) builder.append(", ");
      builder.append("cullingState=").append(cullingState);
    }
    // The separator appears only when blendState or cullingState was printed. Absent optional
    // attributes are left out entirely.
    if (builder.length() > 16) builder.append(", ");
    builder.append("colorBufferMaskingState=").append(colorBufferMaskingState);
    builder.append(", ");
    builder.append("polygonMode=").append(polygonMode);
    if (scissor != null)
    {
      builder.append(", ");
      builder.append("scissor=").append(scissor);
    }
    builder.append(", ");
    builder.append("depthState=").append(depthState);
    builder.append(", ");
    builder.append("stencilState=").append(stencilState);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code JCGLRenderState} instance.
   *
   * @param inBlendState The blend state, if any
   * @param inCullingState The culling state, if any
   * @param inColorBufferMaskingState The color buffer masking state
   * @param inPolygonMode The polygon mode
   * @param inScissor The scissor area, if any
   * @param inDepthState The depth state
   * @param inStencilState The stencil state
   * @return An immutable JCGLRenderState instance
   */
  public static JCGLRenderState of(
    final Optional<JCGLBlendStateType> inBlendState,
    final Optional<JCGLCullingStateType> inCullingState,
    final JCGLColorBufferMaskingStateType inColorBufferMaskingState,
    final JCGLPolygonMode inPolygonMode,
    final Optional<AreaInclusiveUnsignedLType> inScissor,
    final JCGLDepthStateType inDepthState,
    final JCGLStencilStateType inStencilState)
  {
    return new JCGLRenderState(inBlendState,
        inCullingState,
        inColorBufferMaskingState,
        inPolygonMode,
        inScissor,
        inDepthState,
        inStencilState);
  }

  /**
   * Creates a builder for {@link JCGLRenderState JCGLRenderState}.
   * <pre>
   * JCGLRenderState.builder()
   *    .setBlendState(Optional&lt;com.io7m.jcanephora.renderstate.JCGLBlendStateType&gt; | com.io7m.jcanephora.renderstate.JCGLBlendStateType) // optional blendState
   *    .setCullingState(Optional&lt;com.io7m.jcanephora.renderstate.JCGLCullingStateType&gt; | com.io7m.jcanephora.renderstate.JCGLCullingStateType) // optional cullingState
   *    .setColorBufferMaskingState(com.io7m.jcanephora.renderstate.JCGLColorBufferMaskingStateType) // required colorBufferMaskingState
   *    .setPolygonMode(com.io7m.jcanephora.core.JCGLPolygonMode) // required polygonMode
   *    .setScissor(Optional&lt;com.io7m.jareas.core.AreaInclusiveUnsignedLType&gt; | com.io7m.jareas.core.AreaInclusiveUnsignedLType) // optional scissor
   *    .setDepthState(com.io7m.jcanephora.renderstate.JCGLDepthStateType) // required depthState
   *    .setStencilState(com.io7m.jcanephora.renderstate.JCGLStencilStateType) // required stencilState
   *    .build();
   * </pre>
   * @return A new JCGLRenderState builder
   */
  public static JCGLRenderState.Builder builder()
  {
    return new JCGLRenderState.Builder();
  }

  /**
   * Builds instances of type {@link JCGLRenderState JCGLRenderState}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe.</em>
   */
  public static final class Builder
  {
    private JCGLBlendStateType blendState;
    private JCGLCullingStateType cullingState;
    private JCGLColorBufferMaskingStateType colorBufferMaskingState;
    private JCGLPolygonMode polygonMode;
    private AreaInclusiveUnsignedLType scissor;
    private JCGLDepthStateType depthState;
    private JCGLStencilStateType stencilState;

    private Builder()
    {
    }

    /**
     * Fill a builder with attribute values from the provided {@code JCGLRenderStateType} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder from(final JCGLRenderStateType instance)
    {
      Objects.requireNonNull(instance, "instance");
      Optional<JCGLBlendStateType> blendStateOptional = instance.getBlendState();
      if (blendStateOptional.isPresent())
      {
        setBlendState(blendStateOptional);
      }
      Optional<JCGLCullingStateType> cullingStateOptional = instance.getCullingState();
      if (cullingStateOptional.isPresent())
      {
        setCullingState(cullingStateOptional);
      }
      // The source's getters must return non-null required values. A null one throws from the
      // setter.
      setColorBufferMaskingState(instance.getColorBufferMaskingState());
      setPolygonMode(instance.getPolygonMode());
      Optional<AreaInclusiveUnsignedLType> scissorOptional = instance.getScissor();
      if (scissorOptional.isPresent())
      {
        setScissor(scissorOptional);
      }
      setDepthState(instance.getDepthState());
      setStencilState(instance.getStencilState());
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLRenderState#getBlendState() blendState} attribute.
     * @param blendState The value for blendState 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setBlendState(JCGLBlendStateType blendState)
    {
      this.blendState = Objects.requireNonNull(blendState, "blendState");
      return this;
    }

    /**
     * Initializes the optional value {@link JCGLRenderState#getBlendState() blendState} to blendState.
     * @param blendState The value for blendState
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setBlendState(Optional<JCGLBlendStateType> blendState)
    {
      // A null Optional throws NullPointerException. An empty one clears any value set earlier,
      // unlike from(), which leaves a present value in place.
      this.blendState = blendState.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLRenderState#getCullingState() cullingState} attribute.
     * @param cullingState The value for cullingState 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setCullingState(JCGLCullingStateType cullingState)
    {
      this.cullingState = Objects.requireNonNull(cullingState, "cullingState");
      return this;
    }

    /**
     * Initializes the optional value {@link JCGLRenderState#getCullingState() cullingState} to cullingState.
     * @param cullingState The value for cullingState
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setCullingState(Optional<JCGLCullingStateType> cullingState)
    {
      // As with setBlendState(Optional), an empty Optional clears the value and a null Optional
      // throws.
      this.cullingState = cullingState.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLRenderState#getColorBufferMaskingState() colorBufferMaskingState} attribute.
     * @param colorBufferMaskingState The value for colorBufferMaskingState 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setColorBufferMaskingState(JCGLColorBufferMaskingStateType colorBufferMaskingState)
    {
      this.colorBufferMaskingState = Objects.requireNonNull(colorBufferMaskingState, "colorBufferMaskingState");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLRenderState#getPolygonMode() polygonMode} attribute.
     * @param polygonMode The value for polygonMode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setPolygonMode(JCGLPolygonMode polygonMode)
    {
      this.polygonMode = Objects.requireNonNull(polygonMode, "polygonMode");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLRenderState#getScissor() scissor} attribute.
     * @param scissor The value for scissor 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setScissor(AreaInclusiveUnsignedLType scissor)
    {
      this.scissor = Objects.requireNonNull(scissor, "scissor");
      return this;
    }

    /**
     * Initializes the optional value {@link JCGLRenderState#getScissor() scissor} to scissor.
     * @param scissor The value for scissor
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setScissor(Optional<AreaInclusiveUnsignedLType> scissor)
    {
      // As with setBlendState(Optional), an empty Optional clears the value and a null Optional
      // throws.
      this.scissor = scissor.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLRenderState#getDepthState() depthState} attribute.
     * @param depthState The value for depthState 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setDepthState(JCGLDepthStateType depthState)
    {
      this.depthState = Objects.requireNonNull(depthState, "depthState");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLRenderState#getStencilState() stencilState} attribute.
     * @param stencilState The value for stencilState 
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLRenderState.Builder setStencilState(JCGLStencilStateType stencilState)
    {
      this.stencilState = Objects.requireNonNull(stencilState, "stencilState");
      return this;
    }

    /**
     * Builds a new {@link JCGLRenderState JCGLRenderState}.
     * @return An immutable instance of JCGLRenderState
     */
    public JCGLRenderState build()
    {
      // The constructor copies the builder's fields, so later changes to this builder do not
      // affect the built instance and the builder can build again.
      return new JCGLRenderState(this);
    }
  }
}
