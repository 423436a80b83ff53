/*
 * Holds one immutable set of stencil settings: enable and strict flags, front and back test
 * functions, test masks and references, three stencil operations per face, and a write mask per
 * face. Instances come from of(), which takes every value and rejects null references, or from
 * Builder, which collects values and leaves unset ones to the JCGLStencilStateType default
 * methods. While a constructor runs, the overridden getters go through the InitShim. The shim
 * resolves each attribute once, lets defaults read other attributes, and throws
 * IllegalStateException when defaults form a cycle. After the shim is cleared, getters, equals,
 * hashCode and toString read only the final fields.
 */
package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLStencilFunction;
import com.io7m.jcanephora.core.JCGLStencilOperation;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Overrides every getter of JCGLStencilStateType and exposes no mutators, so an instance's values
 * are fixed once a constructor returns. Being final, it cannot be subclassed, which equals relies
 * on.
 */
public final class JCGLStencilState implements JCGLStencilStateType
{
  // Resolves attribute values (and their defaults) during construction only;
  // cleared once all fields have been assigned.
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Used only by of(), where the caller supplies all sixteen values, so no interface default is
   * ever consulted on this path. Each reference argument is null-checked as it is assigned, so a
   * null throws NullPointerException naming that attribute before any instance escapes.
   */
  private JCGLStencilState(
    final boolean in_stencilEnabled,
    final boolean in_stencilStrict,
    final JCGLStencilFunction in_testFunctionFront,
    final JCGLStencilFunction in_testFunctionBack,
    final int in_testMaskBack,
    final int in_testMaskFront,
    final int in_testReferenceBack,
    final int in_testReferenceFront,
    final JCGLStencilOperation in_operationStencilFailBack,
    final JCGLStencilOperation in_operationDepthFailBack,
    final JCGLStencilOperation in_operationPassBack,
    final JCGLStencilOperation in_operationStencilFailFront,
    final JCGLStencilOperation in_operationDepthFailFront,
    final JCGLStencilOperation in_operationPassFront,
    final int in_writeMaskFrontFaces,
    final int in_writeMaskBackFaces)
  {
    // Booleans and ints are stored as given; masks and references get no range or bit-width check
    // here.
    this.stencilEnabled = in_stencilEnabled;
    this.stencilStrict = in_stencilStrict;
    // The message passed to requireNonNull is the attribute name, so a failed check reports which
    // argument was null.
    this.testFunctionFront =
      Objects.requireNonNull(in_testFunctionFront, "testFunctionFront");
    this.testFunctionBack =
      Objects.requireNonNull(in_testFunctionBack, "testFunctionBack");
    this.testMaskBack = in_testMaskBack;
    this.testMaskFront = in_testMaskFront;
    this.testReferenceBack = in_testReferenceBack;
    this.testReferenceFront = in_testReferenceFront;
    this.operationStencilFailBack =
      Objects.requireNonNull(in_operationStencilFailBack, "operationStencilFailBack");
    this.operationDepthFailBack =
      Objects.requireNonNull(in_operationDepthFailBack, "operationDepthFailBack");
    this.operationPassBack =
      Objects.requireNonNull(in_operationPassBack, "operationPassBack");
    this.operationStencilFailFront =
      Objects.requireNonNull(in_operationStencilFailFront, "operationStencilFailFront");
    this.operationDepthFailFront =
      Objects.requireNonNull(in_operationDepthFailFront, "operationDepthFailFront");
    this.operationPassFront =
      Objects.requireNonNull(in_operationPassFront, "operationPassFront");
    this.writeMaskFrontFaces = in_writeMaskFrontFaces;
    this.writeMaskBackFaces = in_writeMaskBackFaces;

    // Copying every value into the shim marks all sixteen stages INITIALIZED. A getter called
    // before the shim is cleared then returns these values instead of running a default.
    this.initShim.setStencilEnabled(in_stencilEnabled);
    this.initShim.setStencilStrict(in_stencilStrict);
    this.initShim.setTestFunctionFront(in_testFunctionFront);
    this.initShim.setTestFunctionBack(in_testFunctionBack);
    this.initShim.setTestMaskBack(in_testMaskBack);
    this.initShim.setTestMaskFront(in_testMaskFront);
    this.initShim.setTestReferenceBack(in_testReferenceBack);
    this.initShim.setTestReferenceFront(in_testReferenceFront);
    this.initShim.setOperationStencilFailBack(in_operationStencilFailBack);
    this.initShim.setOperationDepthFailBack(in_operationDepthFailBack);
    this.initShim.setOperationPassBack(in_operationPassBack);
    // The shim setters do no null checks of their own; these arguments already passed
    // requireNonNull above.
    this.initShim.setOperationStencilFailFront(
      in_operationStencilFailFront);
    this.initShim.setOperationDepthFailFront(in_operationDepthFailFront);
    this.initShim.setOperationPassFront(in_operationPassFront);
    this.initShim.setWriteMaskFrontFaces(in_writeMaskFrontFaces);
    this.initShim.setWriteMaskBackFaces(in_writeMaskBackFaces);
    // From here on every overridden getter sees a null shim and returns its final field.
    this.initShim = null;
  }

  /**
   * Used only by Builder.build(), in two passes. First every attribute the builder holds is pushed
   * into the shim, then every final field is read back through the shim getters. The order
   * matters: defaults for unset attributes run only in the second pass. So a default that reads
   * another attribute through the public getters sees the builder's value for it, not that
   * attribute's own default.
   */
  private JCGLStencilState(
    final Builder builder)
  {
    // A boolean or int has no null to mark it unset, so whether it was set is read from the
    // builder's optBits. An unset primitive is not pushed, and its stage stays UNINITIALIZED.
    if (builder.stencilEnabledIsSet()) {
      this.initShim.setStencilEnabled(builder.stencilEnabled);
    }
    if (builder.stencilStrictIsSet()) {
      this.initShim.setStencilStrict(builder.stencilStrict);
    }
    // For reference attributes null means never set. That works because every builder setter
    // rejects null, so a null here cannot be a value the caller chose.
    if (builder.testFunctionFront != null) {
      this.initShim.setTestFunctionFront(builder.testFunctionFront);
    }
    if (builder.testFunctionBack != null) {
      this.initShim.setTestFunctionBack(builder.testFunctionBack);
    }
    if (builder.testMaskBackIsSet()) {
      this.initShim.setTestMaskBack(builder.testMaskBack);
    }
    if (builder.testMaskFrontIsSet()) {
      this.initShim.setTestMaskFront(builder.testMaskFront);
    }
    if (builder.testReferenceBackIsSet()) {
      this.initShim.setTestReferenceBack(builder.testReferenceBack);
    }
    if (builder.testReferenceFrontIsSet()) {
      this.initShim.setTestReferenceFront(builder.testReferenceFront);
    }
    // An unset operation leaves its shim stage UNINITIALIZED, so the matching getter below
    // computes its default and null-checks the result.
    if (builder.operationStencilFailBack != null) {
      this.initShim.setOperationStencilFailBack(
        builder.operationStencilFailBack);
    }
    if (builder.operationDepthFailBack != null) {
      this.initShim.setOperationDepthFailBack(builder.operationDepthFailBack);
    }
    if (builder.operationPassBack != null) {
      this.initShim.setOperationPassBack(builder.operationPassBack);
    }
    if (builder.operationStencilFailFront != null) {
      this.initShim.setOperationStencilFailFront(
        builder.operationStencilFailFront);
    }
    if (builder.operationDepthFailFront != null) {
      this.initShim.setOperationDepthFailFront(
        builder.operationDepthFailFront);
    }
    if (builder.operationPassFront != null) {
      this.initShim.setOperationPassFront(builder.operationPassFront);
    }
    // Both write masks follow the same optBits test as the other primitives; an unset one falls
    // back to its interface default.
    if (builder.writeMaskFrontFacesIsSet()) {
      this.initShim.setWriteMaskFrontFaces(builder.writeMaskFrontFaces);
    }
    if (builder.writeMaskBackFacesIsSet()) {
      this.initShim.setWriteMaskBackFaces(builder.writeMaskBackFaces);
    }

    // Each getter returns the pushed value or, for an unset attribute, runs its default now and
    // caches the result. Example: a builder with only setStencilEnabled(true) gives stencilEnabled
    // true, and every other field comes from its default method. Defaults run in this order unless
    // one default triggers another first.
    this.stencilEnabled = this.initShim.getStencilEnabled();
    this.stencilStrict = this.initShim.getStencilStrict();
    // For an unset reference attribute, the shim getter throws NullPointerException here if the
    // default returns null, and construction fails.
    this.testFunctionFront = this.initShim.getTestFunctionFront();
    this.testFunctionBack = this.initShim.getTestFunctionBack();
    this.testMaskBack = this.initShim.getTestMaskBack();
    this.testMaskFront = this.initShim.getTestMaskFront();
    this.testReferenceBack = this.initShim.getTestReferenceBack();
    this.testReferenceFront = this.initShim.getTestReferenceFront();
    this.operationStencilFailBack = this.initShim.getOperationStencilFailBack();
    this.operationDepthFailBack = this.initShim.getOperationDepthFailBack();
    this.operationPassBack = this.initShim.getOperationPassBack();
    this.operationStencilFailFront = this.initShim.getOperationStencilFailFront();
    this.operationDepthFailFront = this.initShim.getOperationDepthFailFront();
    this.operationPassFront = this.initShim.getOperationPassFront();
    this.writeMaskFrontFaces = this.initShim.getWriteMaskFrontFaces();
    this.writeMaskBackFaces = this.initShim.getWriteMaskBackFaces();
    // Clearing the shim switches every getter to the final fields and drops the shim's copies of
    // the values.
    this.initShim = null;
  }

  /**
   * Per-attribute lazy resolver used only while a constructor runs. Each attribute has a stage:
   * uninitialized, in progress (INITIALIZING) or initialized. A getter marks its attribute in
   * progress before calling the interface default and initialized afterwards. So a default that
   * asks for the attribute being computed, directly or through other defaults, hits the
   * INITIALIZING check and fails with IllegalStateException instead of recursing without end.
   */
  private final class InitShim
  {
    /**
     * Cached value of the attribute; it holds meaning only once its stage is INITIALIZED.
     */
    private boolean stencilEnabled;
    /**
     * Starts at 0, UNINITIALIZED, because the stage is never explicitly assigned before the first
     * set or get.
     */
    private int     stencilEnabledBuildStage;

    /**
     * The first call on an unset attribute runs the default. Later calls return the cached value
     * without running the default again, so each default runs at most once per construction.
     */
    boolean getStencilEnabled()
    {
      // Reaching here while INITIALIZING means this attribute's own default asked for it, directly
      // or through other defaults.
      if (this.stencilEnabledBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.stencilEnabledBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        // The stage is set to INITIALIZING before the default runs so that re-entry is
        // detectable. If the default throws, the exception propagates out of the constructor and
        // the stage is never reset.
        this.stencilEnabledBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.stencilEnabled =
          JCGLStencilState.this.getStencilEnabledInitialize();
        this.stencilEnabledBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.stencilEnabled;
    }

    /**
     * Setting marks the attribute INITIALIZED, so its default is never consulted, even if another
     * attribute's default reads it.
     */
    void setStencilEnabled(final boolean stencilEnabled)
    {
      this.stencilEnabled = stencilEnabled;
      this.stencilEnabledBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private boolean stencilStrict;
    private int     stencilStrictBuildStage;

    /**
     * Same resolve-once logic as getStencilEnabled, for stencilStrict.
     */
    boolean getStencilStrict()
    {
      // This check must come before the UNINITIALIZED branch. Otherwise a re-entrant call would
      // run the default again and recurse.
      if (this.stencilStrictBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.stencilStrictBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.stencilStrictBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.stencilStrict =
          JCGLStencilState.this.getStencilStrictInitialize();
        this.stencilStrictBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.stencilStrict;
    }

    /**
     * Called by both constructors. The values constructor calls it for every attribute, the
     * builder constructor only when stencilStrict was set.
     */
    void setStencilStrict(final boolean stencilStrict)
    {
      this.stencilStrict = stencilStrict;
      this.stencilStrictBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private JCGLStencilFunction testFunctionFront;
    private int                 testFunctionFrontBuildStage;

    /**
     * Resolves testFunctionFront. Unlike the boolean and int getters, it null-checks the computed
     * default.
     */
    JCGLStencilFunction getTestFunctionFront()
    {
      if (this.testFunctionFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.testFunctionFrontBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.testFunctionFrontBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        // A default that returns null fails construction with a NullPointerException naming
        // testFunctionFront. The stage is then left INITIALIZING, but the shim is discarded with
        // the failed object.
        this.testFunctionFront =
          Objects.requireNonNull(JCGLStencilState.this
            .getTestFunctionFrontInitialize(), "testFunctionFront");
        this.testFunctionFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.testFunctionFront;
    }

    /**
     * No null check is made here; both constructors only pass values already checked, by
     * requireNonNull or by the builder setter.
     */
    void setTestFunctionFront(final JCGLStencilFunction testFunctionFront)
    {
      this.testFunctionFront = testFunctionFront;
      this.testFunctionFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private JCGLStencilFunction testFunctionBack;
    private int                 testFunctionBackBuildStage;

    /**
     * Same pattern as getTestFunctionFront, for the back-face test function.
     */
    JCGLStencilFunction getTestFunctionBack()
    {
      if (this.testFunctionBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.testFunctionBackBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.testFunctionBackBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        // The null check covers only the default's result; a value set earlier bypasses this
        // branch entirely.
        this.testFunctionBack =
          Objects.requireNonNull(JCGLStencilState.this
            .getTestFunctionBackInitialize(), "testFunctionBack");
        this.testFunctionBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.testFunctionBack;
    }

    void setTestFunctionBack(final JCGLStencilFunction testFunctionBack)
    {
      this.testFunctionBack = testFunctionBack;
      this.testFunctionBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private int testMaskBack;
    private int testMaskBackBuildStage;

    /**
     * Resolves testMaskBack; a primitive default needs no null check, and whatever int it returns
     * is cached.
     */
    int getTestMaskBack()
    {
      if (this.testMaskBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.testMaskBackBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.testMaskBackBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        // The default is reached through getTestMaskBackInitialize, which uses an interface super
        // call. It never goes through this class's getter, which would re-enter this shim.
        this.testMaskBack = JCGLStencilState.this.getTestMaskBackInitialize();
        this.testMaskBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.testMaskBack;
    }

    void setTestMaskBack(final int testMaskBack)
    {
      this.testMaskBack = testMaskBack;
      this.testMaskBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private int testMaskFront;
    private int testMaskFrontBuildStage;

    /**
     * Front-face counterpart of getTestMaskBack; front and back attributes have separate stages,
     * so resolving one never marks the other.
     */
    int getTestMaskFront()
    {
      if (this.testMaskFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.testMaskFrontBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.testMaskFrontBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.testMaskFront = JCGLStencilState.this.getTestMaskFrontInitialize();
        this.testMaskFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.testMaskFront;
    }

    void setTestMaskFront(final int testMaskFront)
    {
      this.testMaskFront = testMaskFront;
      this.testMaskFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private int testReferenceBack;
    private int testReferenceBackBuildStage;

    /**
     * Resolves testReferenceBack with the same stage checks as the other int attributes.
     */
    int getTestReferenceBack()
    {
      if (this.testReferenceBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.testReferenceBackBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.testReferenceBackBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.testReferenceBack =
          JCGLStencilState.this.getTestReferenceBackInitialize();
        this.testReferenceBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.testReferenceBack;
    }

    void setTestReferenceBack(final int testReferenceBack)
    {
      this.testReferenceBack = testReferenceBack;
      this.testReferenceBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private int testReferenceFront;
    private int testReferenceFrontBuildStage;

    /**
     * Resolves testReferenceFront with the same stage checks as the other int attributes.
     */
    int getTestReferenceFront()
    {
      if (this.testReferenceFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.testReferenceFrontBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.testReferenceFrontBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.testReferenceFront =
          JCGLStencilState.this.getTestReferenceFrontInitialize();
        this.testReferenceFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.testReferenceFront;
    }

    void setTestReferenceFront(final int testReferenceFront)
    {
      this.testReferenceFront = testReferenceFront;
      this.testReferenceFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private JCGLStencilOperation operationStencilFailBack;
    private int                  operationStencilFailBackBuildStage;

    /**
     * Resolves operationStencilFailBack; like every reference attribute, a null default result
     * throws NullPointerException with the attribute name.
     */
    JCGLStencilOperation getOperationStencilFailBack()
    {
      if (this.operationStencilFailBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.operationStencilFailBackBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.operationStencilFailBackBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.operationStencilFailBack =
          Objects.requireNonNull(JCGLStencilState.this
            .getOperationStencilFailBackInitialize(), "operationStencilFailBack");
        // The stage becomes INITIALIZED only after the default returned and passed the null check.
        // A thrown exception therefore leaves it INITIALIZING.
        this.operationStencilFailBackBuildStage =
          INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.operationStencilFailBack;
    }

    void setOperationStencilFailBack(
      final JCGLStencilOperation operationStencilFailBack)
    {
      this.operationStencilFailBack = operationStencilFailBack;
      this.operationStencilFailBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private JCGLStencilOperation operationDepthFailBack;
    private int                  operationDepthFailBackBuildStage;

    /**
     * Resolves operationDepthFailBack with the same null-checked default.
     */
    JCGLStencilOperation getOperationDepthFailBack()
    {
      if (this.operationDepthFailBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.operationDepthFailBackBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.operationDepthFailBackBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.operationDepthFailBack =
          Objects.requireNonNull(JCGLStencilState.this
            .getOperationDepthFailBackInitialize(), "operationDepthFailBack");
        this.operationDepthFailBackBuildStage =
          INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.operationDepthFailBack;
    }

    void setOperationDepthFailBack(
      final JCGLStencilOperation operationDepthFailBack)
    {
      this.operationDepthFailBack = operationDepthFailBack;
      this.operationDepthFailBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private JCGLStencilOperation operationPassBack;
    private int                  operationPassBackBuildStage;

    /**
     * Resolves operationPassBack with the same null-checked default.
     */
    JCGLStencilOperation getOperationPassBack()
    {
      if (this.operationPassBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.operationPassBackBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.operationPassBackBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.operationPassBack =
          Objects.requireNonNull(JCGLStencilState.this
            .getOperationPassBackInitialize(), "operationPassBack");
        this.operationPassBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.operationPassBack;
    }

    void setOperationPassBack(final JCGLStencilOperation operationPassBack)
    {
      this.operationPassBack = operationPassBack;
      this.operationPassBackBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private JCGLStencilOperation operationStencilFailFront;
    private int                  operationStencilFailFrontBuildStage;

    /**
     * Resolves operationStencilFailFront with the same null-checked default.
     */
    JCGLStencilOperation getOperationStencilFailFront()
    {
      if (this.operationStencilFailFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.operationStencilFailFrontBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.operationStencilFailFrontBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.operationStencilFailFront =
          Objects.requireNonNull(JCGLStencilState.this
            .getOperationStencilFailFrontInitialize(), "operationStencilFailFront");
        this.operationStencilFailFrontBuildStage =
          INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.operationStencilFailFront;
    }

    void setOperationStencilFailFront(
      final JCGLStencilOperation operationStencilFailFront)
    {
      this.operationStencilFailFront = operationStencilFailFront;
      this.operationStencilFailFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private JCGLStencilOperation operationDepthFailFront;
    private int                  operationDepthFailFrontBuildStage;

    /**
     * Resolves operationDepthFailFront with the same null-checked default.
     */
    JCGLStencilOperation getOperationDepthFailFront()
    {
      if (this.operationDepthFailFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.operationDepthFailFrontBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.operationDepthFailFrontBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.operationDepthFailFront =
          Objects.requireNonNull(JCGLStencilState.this
            .getOperationDepthFailFrontInitialize(), "operationDepthFailFront");
        this.operationDepthFailFrontBuildStage =
          INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.operationDepthFailFront;
    }

    void setOperationDepthFailFront(
      final JCGLStencilOperation operationDepthFailFront)
    {
      this.operationDepthFailFront = operationDepthFailFront;
      this.operationDepthFailFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private JCGLStencilOperation operationPassFront;
    private int                  operationPassFrontBuildStage;

    /**
     * Resolves operationPassFront with the same null-checked default.
     */
    JCGLStencilOperation getOperationPassFront()
    {
      if (this.operationPassFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.operationPassFrontBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.operationPassFrontBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.operationPassFront =
          Objects.requireNonNull(JCGLStencilState.this
            .getOperationPassFrontInitialize(), "operationPassFront");
        this.operationPassFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.operationPassFront;
    }

    void setOperationPassFront(
      final JCGLStencilOperation operationPassFront)
    {
      this.operationPassFront = operationPassFront;
      this.operationPassFrontBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private int writeMaskFrontFaces;
    private int writeMaskFrontFacesBuildStage;

    /**
     * Resolves writeMaskFrontFaces; any int returned by the default is accepted.
     */
    int getWriteMaskFrontFaces()
    {
      if (this.writeMaskFrontFacesBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.writeMaskFrontFacesBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.writeMaskFrontFacesBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.writeMaskFrontFaces =
          JCGLStencilState.this.getWriteMaskFrontFacesInitialize();
        this.writeMaskFrontFacesBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.writeMaskFrontFaces;
    }

    void setWriteMaskFrontFaces(final int writeMaskFrontFaces)
    {
      this.writeMaskFrontFaces = writeMaskFrontFaces;
      this.writeMaskFrontFacesBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    private int writeMaskBackFaces;
    private int writeMaskBackFacesBuildStage;

    /**
     * Resolves writeMaskBackFaces, the last of the sixteen attributes.
     */
    int getWriteMaskBackFaces()
    {
      if (this.writeMaskBackFacesBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        throw new IllegalStateException(this.formatInitCycleMessage());
      }
      if (this.writeMaskBackFacesBuildStage == INITIALIZATION_STAGE_UNINITIALIZED) {
        this.writeMaskBackFacesBuildStage = INITIALIZATION_STAGE_INITIALIZING;
        this.writeMaskBackFaces =
          JCGLStencilState.this.getWriteMaskBackFacesInitialize();
        this.writeMaskBackFacesBuildStage = INITIALIZATION_STAGE_INITIALIZED;
      }
      return this.writeMaskBackFaces;
    }

    void setWriteMaskBackFaces(final int writeMaskBackFaces)
    {
      this.writeMaskBackFaces = writeMaskBackFaces;
      this.writeMaskBackFacesBuildStage = INITIALIZATION_STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute currently INITIALIZING, which is the chain of defaults still on the
     * call stack, in declaration order rather than call order. Example: the default of
     * testMaskFront reads testMaskBack, and the default of testMaskBack reads testMaskFront. When
     * that second read arrives both are INITIALIZING, and the message ends with
     * "cycle[testMaskBack, testMaskFront]".
     */
    private String formatInitCycleMessage()
    {
      // The list is built only when a cycle is detected, so it costs nothing on normal
      // construction.
      final ArrayList<String> attributes = new ArrayList<String>();
      if (this.stencilEnabledBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("stencilEnabled");
      }
      if (this.stencilStrictBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("stencilStrict");
      }
      if (this.testFunctionFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("testFunctionFront");
      }
      if (this.testFunctionBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("testFunctionBack");
      }
      if (this.testMaskBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("testMaskBack");
      }
      if (this.testMaskFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("testMaskFront");
      }
      if (this.testReferenceBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("testReferenceBack");
      }
      if (this.testReferenceFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("testReferenceFront");
      }
      if (this.operationStencilFailBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("operationStencilFailBack");
      }
      if (this.operationDepthFailBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("operationDepthFailBack");
      }
      if (this.operationPassBackBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("operationPassBack");
      }
      if (this.operationStencilFailFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("operationStencilFailFront");
      }
      if (this.operationDepthFailFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("operationDepthFailFront");
      }
      if (this.operationPassFrontBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("operationPassFront");
      }
      if (this.writeMaskFrontFacesBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("writeMaskFrontFaces");
      }
      if (this.writeMaskBackFacesBuildStage == INITIALIZATION_STAGE_INITIALIZING) {
        attributes.add("writeMaskBackFaces");
      }
      // ArrayList.toString supplies the square brackets and the comma-and-space separators. The
      // text is appended straight after the word "cycle" with no space between them.
      return "Cannot build JCGLStencilState, attribute initializers form cycle"
             + attributes;
    }
  }

  /**
   * The default is reached with an interface super call. Calling getStencilEnabled() here would
   * dispatch to this class's override, route back into the shim while the attribute is
   * INITIALIZING, and throw.
   */
  private boolean getStencilEnabledInitialize()
  {
    return JCGLStencilStateType.super.getStencilEnabled();
  }

  /**
   * Same interface super call as for stencilEnabled; it returns the default for stencilStrict.
   */
  private boolean getStencilStrictInitialize()
  {
    return JCGLStencilStateType.super.getStencilStrict();
  }

  private JCGLStencilFunction getTestFunctionFrontInitialize()
  {
    // The result may be null; getTestFunctionFront in the shim checks it.
    return JCGLStencilStateType.super.getTestFunctionFront();
  }

  private JCGLStencilFunction getTestFunctionBackInitialize()
  {
    return JCGLStencilStateType.super.getTestFunctionBack();
  }

  private int getTestMaskBackInitialize()
  {
    // Runs only on the builder path when testMaskBack was not set. The values constructor never
    // calls any of these default methods.
    return JCGLStencilStateType.super.getTestMaskBack();
  }

  private int getTestMaskFrontInitialize()
  {
    return JCGLStencilStateType.super.getTestMaskFront();
  }

  private int getTestReferenceBackInitialize()
  {
    return JCGLStencilStateType.super.getTestReferenceBack();
  }

  private int getTestReferenceFrontInitialize()
  {
    return JCGLStencilStateType.super.getTestReferenceFront();
  }

  private JCGLStencilOperation getOperationStencilFailBackInitialize()
  {
    // A default may itself call other public getters of this object. During construction those
    // route into the shim, so such dependencies resolve correctly or report a cycle.
    return JCGLStencilStateType.super.getOperationStencilFailBack();
  }

  private JCGLStencilOperation getOperationDepthFailBackInitialize()
  {
    return JCGLStencilStateType.super.getOperationDepthFailBack();
  }

  private JCGLStencilOperation getOperationPassBackInitialize()
  {
    return JCGLStencilStateType.super.getOperationPassBack();
  }

  private JCGLStencilOperation getOperationStencilFailFrontInitialize()
  {
    return JCGLStencilStateType.super.getOperationStencilFailFront();
  }

  private JCGLStencilOperation getOperationDepthFailFrontInitialize()
  {
    return JCGLStencilStateType.super.getOperationDepthFailFront();
  }

  private JCGLStencilOperation getOperationPassFrontInitialize()
  {
    return JCGLStencilStateType.super.getOperationPassFront();
  }

  private int getWriteMaskFrontFacesInitialize()
  {
    return JCGLStencilStateType.super.getWriteMaskFrontFaces();
  }

  private int getWriteMaskBackFacesInitialize()
  {
    // Last of the sixteen default accessors, each a one-line interface super call for one
    // attribute.
    return JCGLStencilStateType.super.getWriteMaskBackFaces();
  }

  /**
   * During construction, with initShim non-null, the shim resolves the value; this is how defaults
   * that read other attributes get builder values. Afterwards the final field is returned
   * directly.
   */
  @Override
  public boolean getStencilEnabled()
  {
    // The volatile field is read once into a local, so the null test and the call use the same
    // reference.
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getStencilEnabled()
           : this.stencilEnabled;
  }

  /**
   * Assigned exactly once by whichever constructor runs. equals, hashCode and toString read these
   * fields directly, never the getters.
   */
  private final boolean stencilEnabled;

  @Override
  public boolean getStencilStrict()
  {
    // Same routing as getStencilEnabled: the shim during construction, the final field afterwards.
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getStencilStrict()
           : this.stencilStrict;
  }

  private final boolean stencilStrict;

  @Override
  public JCGLStencilFunction getTestFunctionFront()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getTestFunctionFront()
           : this.testFunctionFront;
  }

  /**
   * Never null after construction. Both constructors either null-check the value or take it from a
   * null-checked source.
   */
  private final JCGLStencilFunction testFunctionFront;

  @Override
  public JCGLStencilFunction getTestFunctionBack()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getTestFunctionBack()
           : this.testFunctionBack;
  }

  private final JCGLStencilFunction testFunctionBack;

  /**
   * Same shim-or-field routing; returns the stored int with no masking applied.
   */
  @Override
  public int getTestMaskBack()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getTestMaskBack()
           : this.testMaskBack;
  }

  private final int testMaskBack;

  @Override
  public int getTestMaskFront()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getTestMaskFront()
           : this.testMaskFront;
  }

  private final int testMaskFront;

  @Override
  public int getTestReferenceBack()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getTestReferenceBack()
           : this.testReferenceBack;
  }

  private final int testReferenceBack;

  @Override
  public int getTestReferenceFront()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getTestReferenceFront()
           : this.testReferenceFront;
  }

  private final int testReferenceFront;

  /**
   * Same shim-or-field routing as the other getters; the returned operation is never null after
   * construction.
   */
  @Override
  public JCGLStencilOperation getOperationStencilFailBack()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getOperationStencilFailBack()
           : this.operationStencilFailBack;
  }

  private final JCGLStencilOperation operationStencilFailBack;

  @Override
  public JCGLStencilOperation getOperationDepthFailBack()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getOperationDepthFailBack()
           : this.operationDepthFailBack;
  }

  private final JCGLStencilOperation operationDepthFailBack;

  @Override
  public JCGLStencilOperation getOperationPassBack()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getOperationPassBack()
           : this.operationPassBack;
  }

  private final JCGLStencilOperation operationPassBack;

  @Override
  public JCGLStencilOperation getOperationStencilFailFront()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getOperationStencilFailFront()
           : this.operationStencilFailFront;
  }

  private final JCGLStencilOperation operationStencilFailFront;

  @Override
  public JCGLStencilOperation getOperationDepthFailFront()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getOperationDepthFailFront()
           : this.operationDepthFailFront;
  }

  private final JCGLStencilOperation operationDepthFailFront;

  @Override
  public JCGLStencilOperation getOperationPassFront()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getOperationPassFront()
           : this.operationPassFront;
  }

  private final JCGLStencilOperation operationPassFront;

  /**
   * Same shim-or-field routing as the other getters.
   */
  @Override
  public int getWriteMaskFrontFaces()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getWriteMaskFrontFaces()
           : this.writeMaskFrontFaces;
  }

  private final int writeMaskFrontFaces;

  @Override
  public int getWriteMaskBackFaces()
  {
    final InitShim initShim = this.initShim;
    return initShim != null
           ? initShim.getWriteMaskBackFaces()
           : this.writeMaskBackFaces;
  }

  /**
   * Last of the sixteen final fields. Adding an attribute means adding a field, a getter, shim
   * members, builder members, and entries in equals, hashCode and toString.
   */
  private final int writeMaskBackFaces;

  /**
   * This instance is equal to all instances of {@code JCGLStencilState} that have
   * equal attribute values.
   *
   * @param another The other instance
   *
   * @return {@code true} if {@code this} is equal to {@code another}
   */

  @Override
  public boolean equals(
    final Object another)
  {
    // Identity is checked first, so comparing an instance with itself skips the field-by-field
    // check.
    if (this == another) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false. Other JCGLStencilStateType
    // implementations are also unequal, even with identical values.
    return another instanceof JCGLStencilState
           && this.equalTo((JCGLStencilState) another);
  }

  /**
   * Compares all sixteen fields. Primitives use ==; references use their own equals with no null
   * guard, since reference fields are never null after construction. The && chain stops at the
   * first differing field.
   */
  private boolean equalTo(
    final JCGLStencilState another)
  {
    return this.stencilEnabled == another.stencilEnabled
           && this.stencilStrict == another.stencilStrict
           && this.testFunctionFront.equals(another.testFunctionFront)
           && this.testFunctionBack.equals(another.testFunctionBack)
           && this.testMaskBack == another.testMaskBack
           && this.testMaskFront == another.testMaskFront
           && this.testReferenceBack == another.testReferenceBack
           && this.testReferenceFront == another.testReferenceFront
           && this.operationStencilFailBack.equals(another.operationStencilFailBack)
           && this.operationDepthFailBack.equals(another.operationDepthFailBack)
           && this.operationPassBack.equals(another.operationPassBack)
           && this.operationStencilFailFront.equals(another.operationStencilFailFront)
           && this.operationDepthFailFront.equals(another.operationDepthFailFront)
           && this.operationPassFront.equals(another.operationPassFront)
           && this.writeMaskFrontFaces == another.writeMaskFrontFaces
           && this.writeMaskBackFaces == another.writeMaskBackFaces;
  }

  /**
   * Computes a hash code from attributes: {@code stencilEnabled}, {@code
   * stencilStrict}, {@code testFunctionFront}, {@code testFunctionBack},
   * {@code testMaskBack}, {@code testMaskFront}, {@code testReferenceBack},
   * {@code testReferenceFront}, {@code operationStencilFailBack}, {@code
   * operationDepthFailBack}, {@code operationPassBack}, {@code
   * operationStencilFailFront}, {@code operationDepthFailFront}, {@code
   * operationPassFront}, {@code writeMaskFrontFaces}, {@code
   * writeMaskBackFaces}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode()
  {
    // Seed 31, then each field is folded in as h * 17 + fieldHash, using the same fields as equals
    // so equal instances hash equally. Example: with stencilEnabled true and stencilStrict false,
    // h goes 31 → 31*17 + 1231 = 1758 → 1758*17 + 1237 = 31123.
    int h = 31;

    // Boolean.hashCode gives 1231 for true and 1237 for false.
    h = h * 17 + Boolean.hashCode(this.stencilEnabled);
    h = h * 17 + Boolean.hashCode(this.stencilStrict);
    // Reference fields are never null after construction, so hashCode is called without a null
    // guard.
    h = h * 17 + this.testFunctionFront.hashCode();
    h = h * 17 + this.testFunctionBack.hashCode();
    // Ints are added as they are; int arithmetic wraps on overflow, so large masks simply fold
    // into the hash.
    h = h * 17 + this.testMaskBack;
    h = h * 17 + this.testMaskFront;
    h = h * 17 + this.testReferenceBack;
    h = h * 17 + this.testReferenceFront;
    h = h * 17 + this.operationStencilFailBack.hashCode();
    h = h * 17 + this.operationDepthFailBack.hashCode();
    h = h * 17 + this.operationPassBack.hashCode();
    h = h * 17 + this.operationStencilFailFront.hashCode();
    h = h * 17 + this.operationDepthFailFront.hashCode();
    h = h * 17 + this.operationPassFront.hashCode();
    h = h * 17 + this.writeMaskFrontFaces;
    h = h * 17 + this.writeMaskBackFaces;
    return h;
  }

  /**
   * Prints a string representation of this {@code JCGLStencilState}.
   *
   * @return A string representation
   */

  @Override
  public String toString()
  {
    // Fields are printed in declaration order, each using its own string conversion. The result is
    // one line of the form JCGLStencilState{stencilEnabled=true, stencilStrict=false, ...}.
    return "JCGLStencilState" +
           "{" +
           "stencilEnabled=" +
           this.stencilEnabled +
           ", stencilStrict=" +
           this.stencilStrict +
           ", testFunctionFront=" +
           this.testFunctionFront +
           ", testFunctionBack=" +
           this.testFunctionBack +
           ", testMaskBack=" +
           this.testMaskBack +
           ", testMaskFront=" +
           this.testMaskFront +
           ", testReferenceBack=" +
           this.testReferenceBack +
           ", testReferenceFront=" +
           this.testReferenceFront +
           ", operationStencilFailBack=" +
           this.operationStencilFailBack +
           ", operationDepthFailBack=" +
           this.operationDepthFailBack +
           ", operationPassBack=" +
           this.operationPassBack +
           ", operationStencilFailFront=" +
           this.operationStencilFailFront +
           ", operationDepthFailFront=" +
           this.operationDepthFailFront +
           ", operationPassFront=" +
           this.operationPassFront +
           ", writeMaskFrontFaces=" +
           this.writeMaskFrontFaces +
           ", writeMaskBackFaces=" +
           this.writeMaskBackFaces +
           "}";
  }

  /**
   * Creates an immutable {@code JCGLStencilState} instance.
   *
   * @param stencilEnabled        The initial value of the {@code stencilEnabled}
   *                              attribute
   * @param stencilStrict         The initial value of the {@code stencilStrict}
   *                              attribute
   * @param testFunctionFront     The initial value of the {@code testFunctionFront}
   *                              attribute
   * @param testFunctionBack      The initial value of the {@code testFunctionBack}
   *                              attribute
   * @param testMaskBack          The initial value of the {@code testMaskBack}
   *                              attribute
   * @param testMaskFront         The initial value of the {@code testMaskFront}
   *                              attribute
   * @param testReferenceBack     The initial value of the {@code testReferenceBack}
   *                              attribute
   * @param testReferenceFront    The initial value of the {@code
   *                              testReferenceFront} attribute
   * @param operationStencilFailBack
   *                              The initial value of the {@code
   *                              operationStencilFailBack} attribute
   * @param operationDepthFailBack
   *                              The initial value of the {@code
   *                              operationDepthFailBack} attribute
   * @param operationPassBack     The initial value of the {@code
   *                              operationPassBack} attribute
   * @param operationStencilFailFront
   *                              The initial value of the {@code
   *                              operationStencilFailFront} attribute
   * @param operationDepthFailFront
   *                              The initial value of the {@code
   *                              operationDepthFailFront} attribute
   * @param operationPassFront    The initial value of the {@code
   *                              operationPassFront} attribute
   * @param writeMaskFrontFaces   The initial value of the {@code
   *                              writeMaskFrontFaces} attribute
   * @param writeMaskBackFaces    The initial value of the {@code
   *                              writeMaskBackFaces} attribute
   *
   * @return An immutable JCGLStencilState instance
   */

  public static JCGLStencilState of(
    final boolean stencilEnabled,
    final boolean stencilStrict,
    final JCGLStencilFunction testFunctionFront,
    final JCGLStencilFunction testFunctionBack,
    final int testMaskBack,
    final int testMaskFront,
    final int testReferenceBack,
    final int testReferenceFront,
    final JCGLStencilOperation operationStencilFailBack,
    final JCGLStencilOperation operationDepthFailBack,
    final JCGLStencilOperation operationPassBack,
    final JCGLStencilOperation operationStencilFailFront,
    final JCGLStencilOperation operationDepthFailFront,
    final JCGLStencilOperation operationPassFront,
    final int writeMaskFrontFaces,
    final int writeMaskBackFaces)
  {
    // Every attribute must be supplied, and no interface default is consulted, unlike the builder
    // path. A null reference argument throws NullPointerException naming that attribute.
    return new JCGLStencilState(stencilEnabled,
                                stencilStrict,
                                testFunctionFront,
                                testFunctionBack,
                                testMaskBack,
                                testMaskFront,
                                testReferenceBack,
                                testReferenceFront,
                                operationStencilFailBack,
                                operationDepthFailBack,
                                operationPassBack,
                                operationStencilFailFront,
                                operationDepthFailFront,
                                operationPassFront,
                                writeMaskFrontFaces,
                                writeMaskBackFaces);
  }

  /**
   * Creates a builder for {@link JCGLStencilState}.
   *
   * @return A new builder
   */

  public static Builder builder()
  {
    // Each call returns a new, empty builder; builders share no state with each other.
    return new Builder();
  }

  /**
   * Builds instances of type {@link JCGLStencilState}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p>
   * <em>{@code Builder} is not thread-safe and generally should not be shared between threads.</em>
   */

  public static final class Builder
  {
    /**
     * One bit per primitive attribute, since a boolean or int has no null to mark it unset. The
     * eight bits fit easily in the long, and reference attributes need no bit because null marks
     * them unset.
     */
    private static final long OPT_BIT_STENCIL_ENABLED = 0x1L;
    private static final long OPT_BIT_STENCIL_STRICT = 0x2L;
    private static final long OPT_BIT_TEST_MASK_BACK = 0x4L;
    private static final long OPT_BIT_TEST_MASK_FRONT = 0x8L;
    private static final long OPT_BIT_TEST_REFERENCE_BACK = 0x10L;
    private static final long OPT_BIT_TEST_REFERENCE_FRONT = 0x20L;
    private static final long OPT_BIT_WRITE_MASK_FRONT_FACES = 0x40L;
    private static final long OPT_BIT_WRITE_MASK_BACK_FACES = 0x80L;
    /**
     * Bits are only ever set, never cleared, so an attribute stays marked set for the builder's
     * life. Example: setTestMaskBack followed by setWriteMaskBackFaces leaves optBits 0x4 | 0x80 =
     * 0x84.
     */
    private long optBits;

    /**
     * A field's value counts only when its attribute is marked set, by an optBits bit or a
     * non-null reference. Otherwise the constructor ignores it and the default is used.
     */
    private boolean stencilEnabled;
    private boolean stencilStrict;
    private JCGLStencilFunction testFunctionFront;
    private JCGLStencilFunction testFunctionBack;
    private int testMaskBack;
    private int testMaskFront;
    private int testReferenceBack;
    private int testReferenceFront;
    private JCGLStencilOperation operationStencilFailBack;
    private JCGLStencilOperation operationDepthFailBack;
    private JCGLStencilOperation operationPassBack;
    private JCGLStencilOperation operationStencilFailFront;
    private JCGLStencilOperation operationDepthFailFront;
    private JCGLStencilOperation operationPassFront;
    private int writeMaskFrontFaces;
    private int writeMaskBackFaces;

    /**
     * Only builder() creates builders, and every attribute starts unset.
     */
    private Builder()
    {
    }

    /**
     * Fill the builder with the values from the supplied instance, overwriting any
     * existing values.
     *
     * @param instance The instance
     *
     * @return A {@code builder}
     */

    public final Builder from(
      final JCGLStencilStateType instance)
    {
      // Reads every getter of the source, so afterwards all attributes count as set and build()
      // consults no defaults. A source getter returning null makes the matching setter throw,
      // leaving the builder partly overwritten by the earlier setters.
      Objects.requireNonNull(instance, "instance");
      this.setStencilEnabled(instance.getStencilEnabled());
      this.setStencilStrict(instance.getStencilStrict());
      this.setTestFunctionFront(instance.getTestFunctionFront());
      this.setTestFunctionBack(instance.getTestFunctionBack());
      this.setTestMaskBack(instance.getTestMaskBack());
      this.setTestMaskFront(instance.getTestMaskFront());
      this.setTestReferenceBack(instance.getTestReferenceBack());
      this.setTestReferenceFront(instance.getTestReferenceFront());
      this.setOperationStencilFailBack(instance.getOperationStencilFailBack());
      this.setOperationDepthFailBack(instance.getOperationDepthFailBack());
      this.setOperationPassBack(instance.getOperationPassBack());
      this.setOperationStencilFailFront(instance.getOperationStencilFailFront());
      this.setOperationDepthFailFront(instance.getOperationDepthFailFront());
      this.setOperationPassFront(instance.getOperationPassFront());
      this.setWriteMaskFrontFaces(instance.getWriteMaskFrontFaces());
      this.setWriteMaskBackFaces(instance.getWriteMaskBackFaces());
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getStencilEnabled() stencilEnabled} attribute.
     *
     * @param stencilEnabled The value for stencilEnabled
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setStencilEnabled(
      final boolean stencilEnabled)
    {
      // Calling a setter again overwrites the value; the last call wins.
      this.stencilEnabled = stencilEnabled;
      // Marks the attribute set even when the value equals the default, so its default method will
      // not run at build time.
      this.optBits |= OPT_BIT_STENCIL_ENABLED;
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getStencilStrict() stencilStrict} attribute.
     *
     * @param stencilStrict The value for stencilStrict
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setStencilStrict(
      final boolean stencilStrict)
    {
      // Same overwrite-and-mark pattern as setStencilEnabled, with bit 0x2.
      this.stencilStrict = stencilStrict;
      this.optBits |= OPT_BIT_STENCIL_STRICT;
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getTestFunctionFront() testFunctionFront} attribute.
     *
     * @param testFunctionFront The value for testFunctionFront
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setTestFunctionFront(
      final JCGLStencilFunction testFunctionFront)
    {
      // Null is rejected because a null in this field means unset to the constructor; there is no
      // way to clear an attribute once set.
      this.testFunctionFront = Objects.requireNonNull(testFunctionFront, "testFunctionFront");
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getTestFunctionBack() testFunctionBack} attribute.
     *
     * @param testFunctionBack The value for testFunctionBack
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setTestFunctionBack(
      final JCGLStencilFunction testFunctionBack)
    {
      // Same null rejection as setTestFunctionFront; reference setters touch no optBits bit.
      this.testFunctionBack = Objects.requireNonNull(testFunctionBack, "testFunctionBack");
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getTestMaskBack() testMaskBack} attribute.
     *
     * @param testMaskBack The value for testMaskBack
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setTestMaskBack(
      final int testMaskBack)
    {
      // Any int is accepted here, negative values included; no range or bit-width check is made.
      this.testMaskBack = testMaskBack;
      this.optBits |= OPT_BIT_TEST_MASK_BACK;
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getTestMaskFront() testMaskFront} attribute.
     *
     * @param testMaskFront The value for testMaskFront
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setTestMaskFront(
      final int testMaskFront)
    {
      // Sets bit 0x8, separate from the back-face bit 0x4, so the two masks are tracked
      // independently.
      this.testMaskFront = testMaskFront;
      this.optBits |= OPT_BIT_TEST_MASK_FRONT;
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getTestReferenceBack() testReferenceBack} attribute.
     *
     * @param testReferenceBack The value for testReferenceBack
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setTestReferenceBack(
      final int testReferenceBack)
    {
      // Sets bit 0x10.
      this.testReferenceBack = testReferenceBack;
      this.optBits |= OPT_BIT_TEST_REFERENCE_BACK;
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getTestReferenceFront() testReferenceFront} attribute.
     *
     * @param testReferenceFront The value for testReferenceFront
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setTestReferenceFront(
      final int testReferenceFront)
    {
      // Sets bit 0x20.
      this.testReferenceFront = testReferenceFront;
      this.optBits |= OPT_BIT_TEST_REFERENCE_FRONT;
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getOperationStencilFailBack() operationStencilFailBack} attribute.
     *
     * @param operationStencilFailBack The value for operationStencilFailBack
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setOperationStencilFailBack(
      final JCGLStencilOperation operationStencilFailBack)
    {
      // The non-null value doubles as the set marker for this attribute.
      this.operationStencilFailBack =
        Objects.requireNonNull(operationStencilFailBack, "operationStencilFailBack");
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getOperationDepthFailBack() operationDepthFailBack} attribute.
     *
     * @param operationDepthFailBack The value for operationDepthFailBack
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setOperationDepthFailBack(
      final JCGLStencilOperation operationDepthFailBack)
    {
      // Null is rejected for the same reason as the other reference setters.
      this.operationDepthFailBack = Objects.requireNonNull(operationDepthFailBack, "operationDepthFailBack");
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getOperationPassBack() operationPassBack} attribute.
     *
     * @param operationPassBack The value for operationPassBack
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setOperationPassBack(
      final JCGLStencilOperation operationPassBack)
    {
      // Null is rejected for the same reason as the other reference setters.
      this.operationPassBack = Objects.requireNonNull(operationPassBack, "operationPassBack");
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getOperationStencilFailFront() operationStencilFailFront}
     * attribute.
     *
     * @param operationStencilFailFront The value for operationStencilFailFront
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setOperationStencilFailFront(
      final JCGLStencilOperation operationStencilFailFront)
    {
      // Null is rejected for the same reason as the other reference setters.
      this.operationStencilFailFront =
        Objects.requireNonNull(operationStencilFailFront, "operationStencilFailFront");
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getOperationDepthFailFront()
     * operationDepthFailFront} attribute.
     *
     * @param operationDepthFailFront The value for operationDepthFailFront
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setOperationDepthFailFront(
      final JCGLStencilOperation operationDepthFailFront)
    {
      // Null is rejected for the same reason as the other reference setters.
      this.operationDepthFailFront = Objects.requireNonNull(operationDepthFailFront, "operationDepthFailFront");
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getOperationPassFront() operationPassFront} attribute.
     *
     * @param operationPassFront The value for operationPassFront
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setOperationPassFront(
      final JCGLStencilOperation operationPassFront)
    {
      // Null is rejected for the same reason as the other reference setters.
      this.operationPassFront = Objects.requireNonNull(operationPassFront, "operationPassFront");
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getWriteMaskFrontFaces() writeMaskFrontFaces} attribute.
     *
     * @param writeMaskFrontFaces The value for writeMaskFrontFaces
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setWriteMaskFrontFaces(
      final int writeMaskFrontFaces)
    {
      // Sets bit 0x40; any int value is accepted.
      this.writeMaskFrontFaces = writeMaskFrontFaces;
      this.optBits |= OPT_BIT_WRITE_MASK_FRONT_FACES;
      return this;
    }

    /**
     * Initialize the value for the {@link JCGLStencilState#getWriteMaskBackFaces() writeMaskBackFaces} attribute.
     *
     * @param writeMaskBackFaces The value for writeMaskBackFaces
     *
     * @return {@code this} builder for use in a chained invocation
     */

    public final Builder setWriteMaskBackFaces(
      final int writeMaskBackFaces)
    {
      // Sets bit 0x80, the highest bit in use.
      this.writeMaskBackFaces = writeMaskBackFaces;
      this.optBits |= OPT_BIT_WRITE_MASK_BACK_FACES;
      return this;
    }

    /**
     * Builds a new {@link JCGLStencilState}.
     *
     * @return An immutable instance of JCGLStencilState
     *
     * @throws java.lang.IllegalStateException If attribute initializers form a cycle
     */

    public JCGLStencilState build()
    {
      // The builder is only read, so build() may be called again, even after more setter calls, to
      // make further independent instances. Besides the documented IllegalStateException, a null
      // returned by a reference default surfaces as NullPointerException.
      return new JCGLStencilState(this);
    }

    private boolean stencilEnabledIsSet()
    {
      // A nonzero AND result means the bit is set; these predicates are read only by the builder
      // constructor.
      return (this.optBits & OPT_BIT_STENCIL_ENABLED) != 0;
    }

    private boolean stencilStrictIsSet()
    {
      return (this.optBits & OPT_BIT_STENCIL_STRICT) != 0;
    }

    private boolean testMaskBackIsSet()
    {
      // Example: with optBits 0x84, 0x84 & 0x4 = 0x4, so testMaskBack counts as set, while
      // testMaskFront, bit 0x8, gives 0 and does not.
      return (this.optBits & OPT_BIT_TEST_MASK_BACK) != 0;
    }

    private boolean testMaskFrontIsSet()
    {
      return (this.optBits & OPT_BIT_TEST_MASK_FRONT) != 0;
    }

    private boolean testReferenceBackIsSet()
    {
      return (this.optBits & OPT_BIT_TEST_REFERENCE_BACK) != 0;
    }

    private boolean testReferenceFrontIsSet()
    {
      return (this.optBits & OPT_BIT_TEST_REFERENCE_FRONT) != 0;
    }

    private boolean writeMaskFrontFacesIsSet()
    {
      // With optBits 0x84 this gives 0x84 & 0x40 = 0, so the front-face write mask comes from its
      // default.
      return (this.optBits & OPT_BIT_WRITE_MASK_FRONT_FACES) != 0;
    }

    private boolean writeMaskBackFacesIsSet()
    {
      return (this.optBits & OPT_BIT_WRITE_MASK_BACK_FACES) != 0;
    }
  }

  /**
   * UNINITIALIZED must stay 0. The shim's stage fields are never explicitly assigned before use
   * and rely on Java's default int value of 0. INITIALIZING marks an attribute whose default is
   * being computed.
   */
  private static final int INITIALIZATION_STAGE_INITIALIZING = -1;
  private static final int INITIALIZATION_STAGE_UNINITIALIZED = 0;
  /**
   * Reached through a setter or after a default returns and passes its checks; from then on the
   * cached value is returned with no further default calls.
   */
  private static final int INITIALIZATION_STAGE_INITIALIZED = 1;
}
