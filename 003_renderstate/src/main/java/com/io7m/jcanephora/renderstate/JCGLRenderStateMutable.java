/*
 * A mutable, chainable holder for seven render-state settings that can be filled in step by step
 * and then frozen with toImmutable. Blend, culling and scissor are stored as Optional values that
 * start empty. Color masking, polygon mode, depth and stencil are stored as nullable fields where
 * null means unset, and their getters fall back to the JCGLRenderStateType default methods. Every
 * setter and clear return this so calls can be chained, and equality, hashing and toString all
 * work on the effective (possibly defaulted) values.
 */
package com.io7m.jcanephora.renderstate;

import com.io7m.jareas.core.AreaInclusiveUnsignedLType;
import com.io7m.jcanephora.core.JCGLPolygonMode;

import java.util.Objects;
import java.util.Optional;

public final class JCGLRenderStateMutable implements JCGLRenderStateType
{
  /**
   * The three Optional fields are never null: the constructor and clear set them to empty, and
   * every setter either wraps with Optional.of or rejects a null Optional.
   */
  private Optional<JCGLBlendStateType>   blendState;
  private Optional<JCGLCullingStateType> cullingState;
  /**
   * These four fields use null as the "unset" marker, which the matching IsSet methods test and
   * the getters replace with the interface default.
   */
  private JCGLColorBufferMaskingStateType colorBufferMaskingState;
  private JCGLPolygonMode polygonMode;
  private Optional<AreaInclusiveUnsignedLType> scissor;
  private JCGLDepthStateType depthState;
  private JCGLStencilStateType stencilState;

  /**
   * Only the Optional fields are initialised here; the four nullable fields stay null, so a fresh
   * instance reports every IsSet method as false.
   */
  private JCGLRenderStateMutable()
  {
    this.blendState = Optional.empty();
    this.cullingState = Optional.empty();
    this.scissor = Optional.empty();
  }

  public static JCGLRenderStateMutable create(
    final Optional<JCGLBlendStateType> in_blendState,
    final Optional<JCGLCullingStateType> in_cullingState,
    final JCGLColorBufferMaskingStateType in_colorBufferMaskingState,
    final JCGLPolygonMode in_polygonMode,
    final Optional<AreaInclusiveUnsignedLType> in_scissor,
    final JCGLDepthStateType in_depthState,
    final JCGLStencilStateType in_stencilState)
  {
    // Each chained setter mutates and returns the same new instance. Null for any of the four
    // nullable settings throws NullPointerException, as does a null Optional.
    return new JCGLRenderStateMutable()
      .setBlendState(in_blendState)
      .setCullingState(in_cullingState)
      .setColorBufferMaskingState(in_colorBufferMaskingState)
      .setPolygonMode(in_polygonMode)
      .setScissor(in_scissor)
      .setDepthState(in_depthState)
      .setStencilState(in_stencilState);
  }

  public static JCGLRenderStateMutable create()
  {
    return new JCGLRenderStateMutable();
  }

  @Override
  public final Optional<JCGLBlendStateType> getBlendState()
  {
    return this.blendState;
  }

  @Override
  public final Optional<JCGLCullingStateType> getCullingState()
  {
    return this.cullingState;
  }

  @Override
  public final JCGLColorBufferMaskingStateType getColorBufferMaskingState()
  {
    // When the field is unset, the interface's default method supplies the value instead of the
    // stored null.
    return this.colorBufferMaskingStateIsSet() ?
      this.colorBufferMaskingState :
      JCGLRenderStateType.super.getColorBufferMaskingState();
  }

  @Override
  public final JCGLPolygonMode getPolygonMode()
  {
    return this.polygonModeIsSet() ?
      this.polygonMode
      : JCGLRenderStateType.super.getPolygonMode();
  }

  @Override
  public final Optional<AreaInclusiveUnsignedLType> getScissor()
  {
    return this.scissor;
  }

  @Override
  public final JCGLDepthStateType getDepthState()
  {
    return this.depthStateIsSet() ?
      this.depthState
      : JCGLRenderStateType.super.getDepthState();
  }

  @Override
  public final JCGLStencilStateType getStencilState()
  {
    return this.stencilStateIsSet() ?
      this.stencilState
      : JCGLRenderStateType.super.getStencilState();
  }

  /**
   * Restores the exact state of a freshly constructed instance and returns this, so a single
   * object can be reused across passes.
   */
  public JCGLRenderStateMutable clear()
  {
    this.blendState = Optional.empty();
    this.cullingState = Optional.empty();
    this.colorBufferMaskingState = null;
    this.polygonMode = null;
    this.scissor = Optional.empty();
    this.depthState = null;
    this.stencilState = null;
    return this;
  }

  /**
   * Optional settings are copied only when present, so an empty value in the source keeps whatever
   * this object already holds. For example, if this holds blend state B and the source has none, B
   * survives. The four other settings are always overwritten from the source's getters, so they
   * end up explicitly set here even if the source only had defaults.
   */
  public JCGLRenderStateMutable from(final JCGLRenderStateType instance)
  {
    Objects.requireNonNull(instance, "instance");

    {
      final Optional<JCGLBlendStateType> blendStateOptional =
        instance.getBlendState();
      if (blendStateOptional.isPresent()) {
        this.setBlendState(blendStateOptional);
      }
    }
    {
      final Optional<JCGLCullingStateType> cullingStateOptional =
        instance.getCullingState();
      if (cullingStateOptional.isPresent()) {
        this.setCullingState(cullingStateOptional);
      }
    }
    {
      this.setColorBufferMaskingState(instance.getColorBufferMaskingState());
    }
    {
      this.setPolygonMode(instance.getPolygonMode());
    }
    {
      final Optional<AreaInclusiveUnsignedLType> scissorOptional =
        instance.getScissor();
      if (scissorOptional.isPresent()) {
        this.setScissor(scissorOptional);
      }
    }
    {
      this.setDepthState(instance.getDepthState());
    }
    {
      this.setStencilState(instance.getStencilState());
    }

    return this;
  }

  /**
   * Optional.of throws NullPointerException on null, so this overload cannot be used to clear the
   * blend state; pass Optional.empty() to the other overload instead.
   */
  public JCGLRenderStateMutable setBlendState(
    final JCGLBlendStateType blendState)
  {
    this.blendState = Optional.of(blendState);
    return this;
  }

  public JCGLRenderStateMutable setBlendState(
    final Optional<JCGLBlendStateType> blendState)
  {
    this.blendState = Objects.requireNonNull(blendState, "blendState");
    return this;
  }

  public JCGLRenderStateMutable setCullingState(
    final JCGLCullingStateType cullingState)
  {
    this.cullingState = Optional.of(cullingState);
    return this;
  }

  public JCGLRenderStateMutable setCullingState(
    final Optional<JCGLCullingStateType> cullingState)
  {
    this.cullingState = Objects.requireNonNull(cullingState, "cullingState");
    return this;
  }

  public JCGLRenderStateMutable setColorBufferMaskingState(
    final JCGLColorBufferMaskingStateType colorBufferMaskingState)
  {
    this.colorBufferMaskingState = Objects
      .requireNonNull(colorBufferMaskingState, "colorBufferMaskingState");
    return this;
  }

  public JCGLRenderStateMutable setPolygonMode(
    final JCGLPolygonMode polygonMode)
  {
    this.polygonMode = Objects.requireNonNull(polygonMode, "polygonMode");
    return this;
  }

  public JCGLRenderStateMutable setScissor(
    final AreaInclusiveUnsignedLType scissor)
  {
    this.scissor = Optional.of(scissor);
    return this;
  }

  public JCGLRenderStateMutable setScissor(
    final Optional<AreaInclusiveUnsignedLType> scissor)
  {
    this.scissor = Objects.requireNonNull(scissor, "scissor");
    return this;
  }

  public JCGLRenderStateMutable setDepthState(
    final JCGLDepthStateType depthState)
  {
    this.depthState = Objects.requireNonNull(depthState, "depthState");
    return this;
  }

  public JCGLRenderStateMutable setStencilState(
    final JCGLStencilStateType stencilState)
  {
    this.stencilState = Objects.requireNonNull(stencilState, "stencilState");
    return this;
  }

  /**
   * True only after an explicit set; false means the getter is returning the interface default.
   */
  public final boolean colorBufferMaskingStateIsSet()
  {
    return this.colorBufferMaskingState != null;
  }

  public final boolean polygonModeIsSet()
  {
    return this.polygonMode != null;
  }

  public final boolean depthStateIsSet()
  {
    return this.depthState != null;
  }

  public final boolean stencilStateIsSet()
  {
    return this.stencilState != null;
  }

  /**
   * Returns true unconditionally, since every getter yields either a stored or a defaulted value.
   */
  public final boolean isInitialized()
  {
    return true;
  }

  /**
   * Builds a JCGLRenderState through its builder's from, reading this object's getters, so unset
   * fields carry their defaults into the immutable copy.
   */
  public final JCGLRenderState toImmutable()
  {
    return JCGLRenderState.builder()
      .from(this)
      .build();
  }

  @Override
  public boolean equals(final Object another)
  {
    if (this == another) {
      return true;
    }
    // Only other JCGLRenderStateMutable instances can compare equal, so an immutable
    // JCGLRenderState holding the same values is not equal to this object.
    if (!(another instanceof JCGLRenderStateMutable)) {
      return false;
    }
    final JCGLRenderStateMutable other = (JCGLRenderStateMutable) another;
    return this.equalTo(other);
  }

  /**
   * The four defaultable settings are compared through their getters, so an unset field equals one
   * explicitly set to the default value. The Optional fields are compared directly.
   */
  private boolean equalTo(final JCGLRenderStateMutable another)
  {
    final JCGLColorBufferMaskingStateType colorBufferMaskingState =
      this.getColorBufferMaskingState();
    final JCGLPolygonMode polygonMode = this.getPolygonMode();
    final JCGLDepthStateType depthState = this.getDepthState();
    final JCGLStencilStateType stencilState = this.getStencilState();
    return Objects.equals(this.blendState, another.blendState) &&
      Objects.equals(this.cullingState, another.cullingState) &&
      colorBufferMaskingState.equals(another.getColorBufferMaskingState()) &&
      polygonMode.equals(another.getPolygonMode()) &&
      Objects.equals(this.scissor, another.scissor) &&
      depthState.equals(another.getDepthState()) &&
      stencilState.equals(another.getStencilState());
  }

  @Override
  public int hashCode()
  {
    // Hashes the same effective values that equalTo compares, keeping equal objects at equal
    // hashes; multiplication by 17 may overflow and wrap under Java int arithmetic, which is
    // harmless for hashing.
    int h = 31;
    h = h * 17 + this.blendState.hashCode();
    h = h * 17 + this.cullingState.hashCode();
    final JCGLColorBufferMaskingStateType colorBufferMaskingState =
      this.getColorBufferMaskingState();
    h = h * 17 + colorBufferMaskingState.hashCode();
    final JCGLPolygonMode polygonMode = this.getPolygonMode();
    h = h * 17 + polygonMode.hashCode();
    h = h * 17 + this.scissor.hashCode();
    final JCGLDepthStateType depthState = this.getDepthState();
    h = h * 17 + depthState.hashCode();
    final JCGLStencilStateType stencilState = this.getStencilState();
    h = h * 17 + stencilState.hashCode();
    return h;
  }

  @Override
  public String toString()
  {
    // Uses the getters, so unset settings print as their default values rather than null.
    return "JCGLRenderStateMutable{"
      + "blendState="
      + this.getBlendState()
      + ", cullingState="
      + this.getCullingState()
      + ", colorBufferMaskingState="
      + this.getColorBufferMaskingState()
      + ", polygonMode="
      + this.getPolygonMode()
      + ", scissor="
      + this.getScissor()
      + ", depthState="
      + this.getDepthState()
      + ", stencilState="
      + this.getStencilState()
      + "}";
  }
}
