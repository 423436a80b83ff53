package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLStencilFunction;
import com.io7m.jcanephora.core.JCGLStencilOperation;

import java.util.Objects;

/**
 * Mutable form of JCGLStencilStateType. Each attribute is either set or unset, and an unset
 * attribute reads as the interface's default value. Primitive attributes record being set in a bit
 * of optBits, while enum attributes use null to mean unset and need no bit.
 */
public final class JCGLStencilStateMutable implements JCGLStencilStateType {
  /**
   * Each primitive attribute owns one distinct power-of-two bit. A new primitive attribute needs
   * the next free bit, 0x100L, or its set state would alias an existing one.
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
   * For each enum field below, null means unset.
   */
  private  JCGLStencilFunction testFunctionFront;
  private  JCGLStencilFunction testFunctionBack;
  private  JCGLStencilOperation operationStencilFailBack;
  private  JCGLStencilOperation operationDepthFailBack;
  private  JCGLStencilOperation operationPassBack;
  private  JCGLStencilOperation operationStencilFailFront;
  private  JCGLStencilOperation operationDepthFailFront;
  private  JCGLStencilOperation operationPassFront;
  private  boolean stencilEnabled;
  private  boolean stencilStrict;
  private  int testMaskBack;
  private  int testMaskFront;
  private  int testReferenceBack;
  private  int testReferenceFront;
  private  int writeMaskFrontFaces;
  private  int writeMaskBackFaces;
  /**
   * Bit set of the OPT_BIT flags above; zero means every primitive attribute is unset.
   */
  private  long optBits;

  /**
   * Instances come only from the create factories. A fresh object has optBits zero and null enum
   * fields, so every getter returns the interface default.
   */
  private JCGLStencilStateMutable() {
  }

  /**
   * Construct a mutable value.
   */
  public static JCGLStencilStateMutable create(
    final boolean in_stencil_enabled,
    final boolean in_stencil_strict,
    final JCGLStencilFunction in_test_function_front,
    final JCGLStencilFunction in_test_function_back,
    final int in_test_mask_back,
    final int in_test_mask_front,
    final int in_test_reference_back,
    final int in_test_reference_front,
    final JCGLStencilOperation in_operation_stencil_fail_back,
    final JCGLStencilOperation in_operation_depth_fail_back,
    final JCGLStencilOperation in_operation_pass_back,
    final JCGLStencilOperation in_operation_stencil_fail_front,
    final JCGLStencilOperation in_operation_depth_fail_front,
    final JCGLStencilOperation in_operation_pass_front,
    final int in_write_mask_front_faces,
    final int in_write_mask_back_faces)
  {
    // Every attribute ends up set, so each getter returns its argument rather than a default. A
    // null enum argument throws NullPointerException from its setter and the partly built object
    // is discarded. The setters touch separate fields, so their order does not matter.
    return new JCGLStencilStateMutable()
      .setStencilEnabled(in_stencil_enabled)
      .setStencilStrict(in_stencil_strict)
      .setTestFunctionFront(in_test_function_front)
      .setTestFunctionBack(in_test_function_back)
      .setTestMaskBack(in_test_mask_back)
      .setTestMaskFront(in_test_mask_front)
      .setTestReferenceBack(in_test_reference_back)
      .setTestReferenceFront(in_test_reference_front)
      .setOperationStencilFailBack(in_operation_stencil_fail_back)
      .setOperationDepthFailBack(in_operation_depth_fail_back)
      .setOperationPassBack(in_operation_pass_back)
      .setOperationStencilFailFront(in_operation_stencil_fail_front)
      .setOperationDepthFailFront(in_operation_depth_fail_front)
      .setOperationPassFront(in_operation_pass_front)
      .setWriteMaskFrontFaces(in_write_mask_front_faces)
      .setWriteMaskBackFaces(in_write_mask_back_faces);
  }

  /**
   * Construct a mutable value.
   */
  public static JCGLStencilStateMutable create()
  {
    // Nothing is set, so all attributes read as interface defaults until a setter runs.
    return new JCGLStencilStateMutable();
  }

  @Override
  public final boolean stencilEnabled()
  {
    // The stored value is used only when its bit is set; otherwise the interface default is
    // returned. All getters follow this pattern, and equals, hashCode and toString go through
    // them, so they see effective values.
    return stencilEnabledIsSet()
           ? this.stencilEnabled
           : JCGLStencilStateType.super.stencilEnabled();
  }

  @Override
  public final boolean stencilStrict()
  {
    return stencilStrictIsSet()
           ? this.stencilStrict
           : JCGLStencilStateType.super.stencilStrict();
  }

  @Override
  public final JCGLStencilFunction testFunctionFront()
  {
    // For enum attributes, set means the field is non-null; no bit is consulted.
    return testFunctionFrontIsSet()
           ? this.testFunctionFront
           : JCGLStencilStateType.super.testFunctionFront();
  }

  @Override
  public final JCGLStencilFunction testFunctionBack()
  {
    return testFunctionBackIsSet()
           ? this.testFunctionBack
           : JCGLStencilStateType.super.testFunctionBack();
  }

  @Override
  public final int testMaskBack()
  {
    return testMaskBackIsSet()
           ? this.testMaskBack
           : JCGLStencilStateType.super.testMaskBack();
  }

  @Override
  public final int testMaskFront()
  {
    return testMaskFrontIsSet()
           ? this.testMaskFront
           : JCGLStencilStateType.super.testMaskFront();
  }

  @Override
  public final int testReferenceBack()
  {
    return testReferenceBackIsSet()
           ? this.testReferenceBack
           : JCGLStencilStateType.super.testReferenceBack();
  }

  @Override
  public final int testReferenceFront()
  {
    return testReferenceFrontIsSet()
           ? this.testReferenceFront
           : JCGLStencilStateType.super.testReferenceFront();
  }

  @Override
  public final JCGLStencilOperation operationStencilFailBack()
  {
    return operationStencilFailBackIsSet()
           ? this.operationStencilFailBack
           : JCGLStencilStateType.super.operationStencilFailBack();
  }

  @Override
  public final JCGLStencilOperation operationDepthFailBack()
  {
    return operationDepthFailBackIsSet()
           ? this.operationDepthFailBack
           : JCGLStencilStateType.super.operationDepthFailBack();
  }

  @Override
  public final JCGLStencilOperation operationPassBack()
  {
    return operationPassBackIsSet()
           ? this.operationPassBack
           : JCGLStencilStateType.super.operationPassBack();
  }

  @Override
  public final JCGLStencilOperation operationStencilFailFront()
  {
    return operationStencilFailFrontIsSet()
           ? this.operationStencilFailFront
           : JCGLStencilStateType.super.operationStencilFailFront();
  }

  @Override
  public final JCGLStencilOperation operationDepthFailFront()
  {
    return operationDepthFailFrontIsSet()
           ? this.operationDepthFailFront
           : JCGLStencilStateType.super.operationDepthFailFront();
  }

  @Override
  public final JCGLStencilOperation operationPassFront()
  {
    return operationPassFrontIsSet()
           ? this.operationPassFront
           : JCGLStencilStateType.super.operationPassFront();
  }

  @Override
  public final int writeMaskFrontFaces()
  {
    return writeMaskFrontFacesIsSet()
           ? this.writeMaskFrontFaces
           : JCGLStencilStateType.super.writeMaskFrontFaces();
  }

  @Override
  public final int writeMaskBackFaces()
  {
    return writeMaskBackFacesIsSet()
           ? this.writeMaskBackFaces
           : JCGLStencilStateType.super.writeMaskBackFaces();
  }

  /**
   * Clear the current state.
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable clear()
  {
    // Resetting optBits is what makes every primitive getter fall back to its interface default;
    // the field resets below only drop stored values. Nulling the enum fields is the only way to
    // unset them, because they have no unset method.
    this.optBits = 0;
    this.stencilEnabled = false;
    this.stencilStrict = false;
    this.testFunctionFront = null;
    this.testFunctionBack = null;
    this.testMaskBack = 0;
    this.testMaskFront = 0;
    this.testReferenceBack = 0;
    this.testReferenceFront = 0;
    this.operationStencilFailBack = null;
    this.operationDepthFailBack = null;
    this.operationPassBack = null;
    this.operationStencilFailFront = null;
    this.operationDepthFailFront = null;
    this.operationPassFront = null;
    this.writeMaskFrontFaces = 0;
    this.writeMaskBackFaces = 0;
    return this;
  }

  /**
   * Set all properties to match the given instance.
   *
   * @param instance The source instance
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable from(final JCGLStencilStateType instance)
  {
    // Reads the source through its getters, so an attribute unset there arrives here as its
    // default value and becomes explicitly set. If a source getter returns null, the matching
    // setter throws with the earlier attributes already overwritten.
    Objects.requireNonNull(instance, "instance");
    setStencilEnabled(instance.stencilEnabled());
    setStencilStrict(instance.stencilStrict());
    setTestFunctionFront(instance.testFunctionFront());
    setTestFunctionBack(instance.testFunctionBack());
    setTestMaskBack(instance.testMaskBack());
    setTestMaskFront(instance.testMaskFront());
    setTestReferenceBack(instance.testReferenceBack());
    setTestReferenceFront(instance.testReferenceFront());
    setOperationStencilFailBack(instance.operationStencilFailBack());
    setOperationDepthFailBack(instance.operationDepthFailBack());
    setOperationPassBack(instance.operationPassBack());
    setOperationStencilFailFront(instance.operationStencilFailFront());
    setOperationDepthFailFront(instance.operationDepthFailFront());
    setOperationPassFront(instance.operationPassFront());
    setWriteMaskFrontFaces(instance.writeMaskFrontFaces());
    setWriteMaskBackFaces(instance.writeMaskBackFaces());
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#stencilEnabled() stencilEnabled} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setStencilEnabled(final boolean value)
  {
    this.stencilEnabled = value;
    // Setting the bit is what makes the getter return this value; storing without it would leave
    // the default visible. The other primitive setters follow the same rule.
    this.optBits |= OPT_BIT_STENCIL_ENABLED;
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#stencilStrict() stencilStrict} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setStencilStrict(final boolean value)
  {
    this.stencilStrict = value;
    this.optBits |= OPT_BIT_STENCIL_STRICT;
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#testFunctionFront() testFunctionFront} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestFunctionFront(final JCGLStencilFunction value)
  {
    // No bit is touched here: a non-null field is itself the set marker, so null is rejected
    // rather than accepted as a way to unset.
    this.testFunctionFront = Objects.requireNonNull(value, "testFunctionFront");
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#testFunctionBack() testFunctionBack} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestFunctionBack(final JCGLStencilFunction value)
  {
    this.testFunctionBack = Objects.requireNonNull(value, "testFunctionBack");
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#testMaskBack() testMaskBack} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestMaskBack(final int value)
  {
    this.testMaskBack = value;
    this.optBits |= OPT_BIT_TEST_MASK_BACK;
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#testMaskFront() testMaskFront} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestMaskFront(final int value)
  {
    this.testMaskFront = value;
    this.optBits |= OPT_BIT_TEST_MASK_FRONT;
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#testReferenceBack() testReferenceBack} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestReferenceBack(final int value)
  {
    this.testReferenceBack = value;
    this.optBits |= OPT_BIT_TEST_REFERENCE_BACK;
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#testReferenceFront() testReferenceFront} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestReferenceFront(final int value)
  {
    this.testReferenceFront = value;
    this.optBits |= OPT_BIT_TEST_REFERENCE_FRONT;
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#operationStencilFailBack() operationStencilFailBack} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationStencilFailBack(final JCGLStencilOperation value)
  {
    this.operationStencilFailBack = Objects.requireNonNull(value, "operationStencilFailBack");
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#operationDepthFailBack() operationDepthFailBack} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationDepthFailBack(final JCGLStencilOperation value)
  {
    this.operationDepthFailBack = Objects.requireNonNull(value, "operationDepthFailBack");
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#operationPassBack() operationPassBack} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationPassBack(final JCGLStencilOperation value)
  {
    this.operationPassBack = Objects.requireNonNull(value, "operationPassBack");
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#operationStencilFailFront() operationStencilFailFront} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationStencilFailFront(final JCGLStencilOperation value)
  {
    this.operationStencilFailFront = Objects.requireNonNull(value, "operationStencilFailFront");
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#operationDepthFailFront() operationDepthFailFront} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationDepthFailFront(final JCGLStencilOperation value)
  {
    this.operationDepthFailFront = Objects.requireNonNull(value, "operationDepthFailFront");
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#operationPassFront() operationPassFront} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationPassFront(final JCGLStencilOperation value)
  {
    this.operationPassFront = Objects.requireNonNull(value, "operationPassFront");
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#writeMaskFrontFaces() writeMaskFrontFaces} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setWriteMaskFrontFaces(final int value)
  {
    this.writeMaskFrontFaces = value;
    this.optBits |= OPT_BIT_WRITE_MASK_FRONT_FACES;
    return this;
  }

  /**
   * Initialize the {@link JCGLStencilStateType#writeMaskBackFaces() writeMaskBackFaces} attribute.
   *
   * @param value The value
   *
   * @return {@code this}
   */

  public JCGLStencilStateMutable setWriteMaskBackFaces(final int value)
  {
    this.writeMaskBackFaces = value;
    this.optBits |= OPT_BIT_WRITE_MASK_BACK_FACES;
    return this;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#stencilEnabled() stencilEnabled} is set
   */

  public final boolean stencilEnabledIsSet()
  {
    return (optBits & OPT_BIT_STENCIL_ENABLED) != 0;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#stencilStrict() stencilStrict} is set
   */

  public final boolean stencilStrictIsSet()
  {
    return (optBits & OPT_BIT_STENCIL_STRICT) != 0;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#testMaskBack() testMaskBack} is set
   */

  public final boolean testMaskBackIsSet()
  {
    return (optBits & OPT_BIT_TEST_MASK_BACK) != 0;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#testMaskFront() testMaskFront} is set
   */

  public final boolean testMaskFrontIsSet()
  {
    return (optBits & OPT_BIT_TEST_MASK_FRONT) != 0;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#testReferenceBack() testReferenceBack} is set
   */

  public final boolean testReferenceBackIsSet()
  {
    return (optBits & OPT_BIT_TEST_REFERENCE_BACK) != 0;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#testReferenceFront() testReferenceFront} is set
   */

  public final boolean testReferenceFrontIsSet()
  {
    return (optBits & OPT_BIT_TEST_REFERENCE_FRONT) != 0;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#writeMaskFrontFaces() writeMaskFrontFaces} is set
   */

  public final boolean writeMaskFrontFacesIsSet()
  {
    return (optBits & OPT_BIT_WRITE_MASK_FRONT_FACES) != 0;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#writeMaskBackFaces() writeMaskBackFaces} is set
   */

  public final boolean writeMaskBackFacesIsSet()
  {
    return (optBits & OPT_BIT_WRITE_MASK_BACK_FACES) != 0;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#testFunctionFront() testFunctionFront} is set
   */

  public final boolean testFunctionFrontIsSet()
  {
    // Once any setter has run, only clear() can make this false again.
    return this.testFunctionFront != null;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#testFunctionBack() testFunctionBack} is set
   */

  public final boolean testFunctionBackIsSet()
  {
    return this.testFunctionBack != null;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#operationStencilFailBack() operationStencilFailBack} is set
   */

  public final boolean operationStencilFailBackIsSet()
  {
    return this.operationStencilFailBack != null;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#operationDepthFailBack() operationDepthFailBack} is set
   */

  public final boolean operationDepthFailBackIsSet()
  {
    return this.operationDepthFailBack != null;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#operationPassBack() operationPassBack} is set
   */

  public final boolean operationPassBackIsSet()
  {
    return this.operationPassBack != null;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#operationStencilFailFront() operationStencilFailFront} is set
   */

  public final boolean operationStencilFailFrontIsSet()
  {
    return this.operationStencilFailFront != null;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#operationDepthFailFront() operationDepthFailFront} is set
   */

  public final boolean operationDepthFailFrontIsSet()
  {
    return this.operationDepthFailFront != null;
  }

  /**
   * @return {@code true} if {@link JCGLStencilStateType#operationPassFront() operationPassFront} is set
   */

  public final boolean operationPassFrontIsSet()
  {
    return this.operationPassFront != null;
  }

  /**
   * Clear the {@link JCGLStencilStateType#stencilEnabled() stencilEnabled} attribute.
   *
   * @return {@code this}
   * @see #stencilEnabled()
   * @see #stencilEnabledIsSet()
   */
  public final JCGLStencilStateMutable unsetStencilEnabled()
  {
    // Clearing the bit makes the getter return the interface default again. Zeroing the field
    // matches the state clear() leaves behind.
    this.optBits &= ~OPT_BIT_STENCIL_ENABLED;
    this.stencilEnabled = false;
    return this;
  }

  /**
   * Clear the {@link JCGLStencilStateType#stencilStrict() stencilStrict} attribute.
   *
   * @return {@code this}
   * @see #stencilStrict()
   * @see #stencilStrictIsSet()
   */
  public final JCGLStencilStateMutable unsetStencilStrict()
  {
    this.optBits &= ~OPT_BIT_STENCIL_STRICT;
    this.stencilStrict = false;
    return this;
  }

  /**
   * Clear the {@link JCGLStencilStateType#testMaskBack() testMaskBack} attribute.
   *
   * @return {@code this}
   * @see #testMaskBack()
   * @see #testMaskBackIsSet()
   */
  public final JCGLStencilStateMutable unsetTestMaskBack()
  {
    this.optBits &= ~OPT_BIT_TEST_MASK_BACK;
    this.testMaskBack = 0;
    return this;
  }

  /**
   * Clear the {@link JCGLStencilStateType#testMaskFront() testMaskFront} attribute.
   *
   * @return {@code this}
   * @see #testMaskFront()
   * @see #testMaskFrontIsSet()
   */
  public final JCGLStencilStateMutable unsetTestMaskFront()
  {
    this.optBits &= ~OPT_BIT_TEST_MASK_FRONT;
    this.testMaskFront = 0;
    return this;
  }

  /**
   * Clear the {@link JCGLStencilStateType#testReferenceBack() testReferenceBack} attribute.
   *
   * @return {@code this}
   * @see #testReferenceBack()
   * @see #testReferenceBackIsSet()
   */
  public final JCGLStencilStateMutable unsetTestReferenceBack()
  {
    this.optBits &= ~OPT_BIT_TEST_REFERENCE_BACK;
    this.testReferenceBack = 0;
    return this;
  }

  /**
   * Clear the {@link JCGLStencilStateType#testReferenceFront() testReferenceFront} attribute.
   *
   * @return {@code this}
   * @see #testReferenceFront()
   * @see #testReferenceFrontIsSet()
   */
  public final JCGLStencilStateMutable unsetTestReferenceFront()
  {
    this.optBits &= ~OPT_BIT_TEST_REFERENCE_FRONT;
    this.testReferenceFront = 0;
    return this;
  }

  /**
   * Clear the {@link JCGLStencilStateType#writeMaskFrontFaces() writeMaskFrontFaces} attribute.
   *
   * @return {@code this}
   * @see #writeMaskFrontFaces()
   * @see #writeMaskFrontFacesIsSet()
   */
  public final JCGLStencilStateMutable unsetWriteMaskFrontFaces()
  {
    this.optBits &= ~OPT_BIT_WRITE_MASK_FRONT_FACES;
    this.writeMaskFrontFaces = 0;
    return this;
  }

  /**
   * Clear the {@link JCGLStencilStateType#writeMaskBackFaces() writeMaskBackFaces} attribute.
   *
   * @return {@code this}
   * @see #writeMaskBackFaces()
   * @see #writeMaskBackFacesIsSet()
   */
  public final JCGLStencilStateMutable unsetWriteMaskBackFaces()
  {
    this.optBits &= ~OPT_BIT_WRITE_MASK_BACK_FACES;
    this.writeMaskBackFaces = 0;
    return this;
  }

  /**
   * @return {@code true} if the required attributes are set
   */

  public final boolean isInitialized()
  {
    // Always true, because every attribute has an interface default and none has to be set before
    // toImmutable.
    return true;
  }

  /**
   * @return An immutable copy
   * @see JCGLStencilState
   */

  public final JCGLStencilState toImmutable()
  {
    return JCGLStencilState.builder()
      .from(this)
      .build();
  }

  /**
   * The class is final, so only another JCGLStencilStateMutable can be equal. An immutable
   * JCGLStencilState holding the same values always compares unequal.
   */
  @Override
  public boolean equals(final Object another) {
    if (this == another) return true;
    return another instanceof JCGLStencilStateMutable
      && equalTo((JCGLStencilStateMutable) another);
  }

  /**
   * Compares effective values rather than set flags, so an unset attribute equals one explicitly
   * set to its default value. Enum attributes are compared with equals called on this side's
   * getter result.
   */
  private boolean equalTo(final JCGLStencilStateMutable another)
  {
    final boolean stencilEnabled = this.stencilEnabled();
    final boolean stencilStrict = this.stencilStrict();
    final JCGLStencilFunction testFunctionFront = this.testFunctionFront();
    final JCGLStencilFunction testFunctionBack = this.testFunctionBack();
    final int testMaskBack = this.testMaskBack();
    final int testMaskFront = this.testMaskFront();
    final int testReferenceBack = this.testReferenceBack();
    final int testReferenceFront = this.testReferenceFront();
    final JCGLStencilOperation operationStencilFailBack = this.operationStencilFailBack();
    final JCGLStencilOperation operationDepthFailBack = this.operationDepthFailBack();
    final JCGLStencilOperation operationPassBack = this.operationPassBack();
    final JCGLStencilOperation operationStencilFailFront = this.operationStencilFailFront();
    final JCGLStencilOperation operationDepthFailFront = this.operationDepthFailFront();
    final JCGLStencilOperation operationPassFront = this.operationPassFront();
    final int writeMaskFrontFaces = this.writeMaskFrontFaces();
    final int writeMaskBackFaces = this.writeMaskBackFaces();
    return stencilEnabled == another.stencilEnabled()
           && stencilStrict == another.stencilStrict()
           && testFunctionFront.equals(another.testFunctionFront())
           && testFunctionBack.equals(another.testFunctionBack())
           && testMaskBack == another.testMaskBack()
           && testMaskFront == another.testMaskFront()
           && testReferenceBack == another.testReferenceBack()
           && testReferenceFront == another.testReferenceFront()
           && operationStencilFailBack.equals(another.operationStencilFailBack())
           && operationDepthFailBack.equals(another.operationDepthFailBack())
           && operationPassBack.equals(another.operationPassBack())
           && operationStencilFailFront.equals(another.operationStencilFailFront())
           && operationDepthFailFront.equals(another.operationDepthFailFront())
           && operationPassFront.equals(another.operationPassFront())
           && writeMaskFrontFaces == another.writeMaskFrontFaces()
           && writeMaskBackFaces == another.writeMaskBackFaces();
  }

  /**
   * Computes a hash code from attributes: {@code stencilEnabled}, {@code stencilStrict}, {@code testFunctionFront}, {@code testFunctionBack}, {@code testMaskBack}, {@code testMaskFront}, {@code testReferenceBack}, {@code testReferenceFront}, {@code operationStencilFailBack}, {@code operationDepthFailBack}, {@code operationPassBack}, {@code operationStencilFailFront}, {@code operationDepthFailFront}, {@code operationPassFront}, {@code writeMaskFrontFaces}, {@code writeMaskBackFaces}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 0x1505 (5381) and folds in each attribute as h = h * 33 + value, since h + (h <<
    // 5) equals h * 33. For example, with stencilEnabled false the first step gives 5381 * 33 +
    // 1237 = 178810. Int overflow wraps silently, which is harmless for a hash. The same getters
    // as equalTo are used, so equal objects hash alike.
    int h = 0x1505;
    final boolean stencilEnabled = this.stencilEnabled();
    h += (h << 5) + Boolean.hashCode(stencilEnabled);
    final boolean stencilStrict = this.stencilStrict();
    h += (h << 5) + Boolean.hashCode(stencilStrict);
    final JCGLStencilFunction testFunctionFront = this.testFunctionFront();
    h += (h << 5) + testFunctionFront.hashCode();
    final JCGLStencilFunction testFunctionBack = this.testFunctionBack();
    h += (h << 5) + testFunctionBack.hashCode();
    final int testMaskBack = this.testMaskBack();
    h += (h << 5) + testMaskBack;
    final int testMaskFront = this.testMaskFront();
    h += (h << 5) + testMaskFront;
    final int testReferenceBack = this.testReferenceBack();
    h += (h << 5) + testReferenceBack;
    final int testReferenceFront = this.testReferenceFront();
    h += (h << 5) + testReferenceFront;
    final JCGLStencilOperation operationStencilFailBack = this.operationStencilFailBack();
    h += (h << 5) + operationStencilFailBack.hashCode();
    final JCGLStencilOperation operationDepthFailBack = this.operationDepthFailBack();
    h += (h << 5) + operationDepthFailBack.hashCode();
    final JCGLStencilOperation operationPassBack = this.operationPassBack();
    h += (h << 5) + operationPassBack.hashCode();
    final JCGLStencilOperation operationStencilFailFront = this.operationStencilFailFront();
    h += (h << 5) + operationStencilFailFront.hashCode();
    final JCGLStencilOperation operationDepthFailFront = this.operationDepthFailFront();
    h += (h << 5) + operationDepthFailFront.hashCode();
    final JCGLStencilOperation operationPassFront = this.operationPassFront();
    h += (h << 5) + operationPassFront.hashCode();
    final int writeMaskFrontFaces = this.writeMaskFrontFaces();
    h += (h << 5) + writeMaskFrontFaces;
    final int writeMaskBackFaces = this.writeMaskBackFaces();
    h += (h << 5) + writeMaskBackFaces;
    return h;
  }

  /**
   * Prints the value {@code JCGLStencilStateMutable} with attribute values.
   *
   * @return A string representation of the value
   */

  @Override
  public String toString()
  {
    // Prints effective values, so an unset attribute shows its default and looks the same as one
    // explicitly set to it.
    final var builder = new StringBuilder("JCGLStencilStateMutable{");
    builder.append("stencilEnabled");
    builder.append('=');
    builder.append(this.stencilEnabled());
    builder.append(", ");
    builder.append("stencilStrict");
    builder.append('=');
    builder.append(this.stencilStrict());
    builder.append(", ");
    builder.append("testFunctionFront");
    builder.append('=');
    builder.append(this.testFunctionFront());
    builder.append(", ");
    builder.append("testFunctionBack");
    builder.append('=');
    builder.append(this.testFunctionBack());
    builder.append(", ");
    builder.append("testMaskBack");
    builder.append('=');
    builder.append(this.testMaskBack());
    builder.append(", ");
    builder.append("testMaskFront");
    builder.append('=');
    builder.append(this.testMaskFront());
    builder.append(", ");
    builder.append("testReferenceBack");
    builder.append('=');
    builder.append(this.testReferenceBack());
    builder.append(", ");
    builder.append("testReferenceFront");
    builder.append('=');
    builder.append(this.testReferenceFront());
    builder.append(", ");
    builder.append("operationStencilFailBack");
    builder.append('=');
    builder.append(this.operationStencilFailBack());
    builder.append(", ");
    builder.append("operationDepthFailBack");
    builder.append('=');
    builder.append(this.operationDepthFailBack());
    builder.append(", ");
    builder.append("operationPassBack");
    builder.append('=');
    builder.append(this.operationPassBack());
    builder.append(", ");
    builder.append("operationStencilFailFront");
    builder.append('=');
    builder.append(this.operationStencilFailFront());
    builder.append(", ");
    builder.append("operationDepthFailFront");
    builder.append('=');
    builder.append(this.operationDepthFailFront());
    builder.append(", ");
    builder.append("operationPassFront");
    builder.append('=');
    builder.append(this.operationPassFront());
    builder.append(", ");
    builder.append("writeMaskFrontFaces");
    builder.append('=');
    builder.append(this.writeMaskFrontFaces());
    builder.append(", ");
    builder.append("writeMaskBackFaces");
    builder.append('=');
    builder.append(this.writeMaskBackFaces());
    return builder.append("}").toString();
  }
}
