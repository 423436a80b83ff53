package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLStencilFunction;
import com.io7m.jcanephora.core.JCGLStencilOperation;

public final class JCGLStencilStateMutable implements JCGLStencilStateType{
  /**
   * Each constant is a distinct power of two, so each field owns exactly one bit in optBits. Only
   * the eight primitive fields need a bit. A new primitive field needs a new, unused bit.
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
   * Private, so instances are only made through the create factories.
   */
  private JCGLStencilStateMutable(){
  }
  
  /**
   * Sets every field, so no getter on the result falls back to a default. Note the parameter
   * order: masks and references come back-then-front, while functions and write masks come
   * front-then-back. A null reference argument throws NullPointerException partway through the
   * chain.
   */
  public static JCGLStencilStateMutable create(
    boolean stencilEnabled, 
    boolean stencilStrict, 
    JCGLStencilFunction testFunctionFront, 
    JCGLStencilFunction testFunctionBack, 
    int testMaskBack, 
    int testMaskFront, 
    int testReferenceBack, 
    int testReferenceFront, 
    JCGLStencilOperation operationStencilFailBack, 
    JCGLStencilOperation operationDepthFailBack, 
    JCGLStencilOperation operationPassBack, 
    JCGLStencilOperation operationStencilFailFront, 
    JCGLStencilOperation operationDepthFailFront, 
    JCGLStencilOperation operationPassFront, 
    int writeMaskFrontFaces, 
    int writeMaskBackFaces)
  {
    return new JCGLStencilStateMutable()
      .setStencilEnabled(stencilEnabled)
      .setStencilStrict(stencilStrict)
      .setTestFunctionFront(testFunctionFront)
      .setTestFunctionBack(testFunctionBack)
      .setTestMaskBack(testMaskBack)
      .setTestMaskFront(testMaskFront)
      .setTestReferenceBack(testReferenceBack)
      .setTestReferenceFront(testReferenceFront)
      .setOperationStencilFailBack(operationStencilFailBack)
      .setOperationDepthFailBack(operationDepthFailBack)
      .setOperationPassBack(operationPassBack)
      .setOperationStencilFailFront(operationStencilFailFront)
      .setOperationDepthFailFront(operationDepthFailFront)
      .setOperationPassFront(operationPassFront)
      .setWriteMaskFrontFaces(writeMaskFrontFaces)
      .setWriteMaskBackFaces(writeMaskBackFaces);
  }
  
  /**
   * Every field starts unset, so every getter returns the interface default until a setter is
   * called.
   */
  public static JCGLStencilStateMutable create()
  {
    return new JCGLStencilStateMutable();
  }
  
  /**
   * Stencil test enabled
   */

  @Override
  public final boolean getStencilEnabled()
  {
    // When the field is unset, the getter falls back to the interface default, so the value
    // returned may never have been stored in this object.
    return this.stencilEnabledIsSet() ? this.stencilEnabled : JCGLStencilStateType.super.getStencilEnabled();
  }
  
  /**
   * Stencil test strict
   */

  @Override
  public final boolean getStencilStrict()
  {
    return this.stencilStrictIsSet() ? this.stencilStrict : JCGLStencilStateType.super.getStencilStrict();
  }
  
  /**
   * Function front
   */

  @Override
  public final JCGLStencilFunction getTestFunctionFront()
  {
    // A reference field counts as set exactly when it is non-null. Its setter rejects null, so
    // only clear() can return it to the default.
    return this.testFunctionFrontIsSet() ? this.testFunctionFront : JCGLStencilStateType.super.getTestFunctionFront();
  }
  
  /**
   * Function back
   */

  @Override
  public final JCGLStencilFunction getTestFunctionBack()
  {
    return this.testFunctionBackIsSet() ? this.testFunctionBack : JCGLStencilStateType.super.getTestFunctionBack();
  }
  
  /**
   * Mask back
   */

  @Override
  public final int getTestMaskBack()
  {
    return this.testMaskBackIsSet() ? this.testMaskBack : JCGLStencilStateType.super.getTestMaskBack();
  }
  
  /**
   * Mask front
   */

  @Override
  public final int getTestMaskFront()
  {
    return this.testMaskFrontIsSet() ? this.testMaskFront : JCGLStencilStateType.super.getTestMaskFront();
  }
  
  /**
   * Reference back
   */

  @Override
  public final int getTestReferenceBack()
  {
    return this.testReferenceBackIsSet() ? this.testReferenceBack : JCGLStencilStateType.super.getTestReferenceBack();
  }
  
  /**
   * Reference front
   */

  @Override
  public final int getTestReferenceFront()
  {
    return this.testReferenceFrontIsSet() ? this.testReferenceFront : JCGLStencilStateType.super.getTestReferenceFront();
  }
  
  /**
   * Operation stencil fail, back
   */

  @Override
  public final JCGLStencilOperation getOperationStencilFailBack()
  {
    return this.operationStencilFailBackIsSet() ? this.operationStencilFailBack : JCGLStencilStateType.super.getOperationStencilFailBack();
  }
  
  /**
   * Operation depth fail, back
   */

  @Override
  public final JCGLStencilOperation getOperationDepthFailBack()
  {
    return this.operationDepthFailBackIsSet() ? this.operationDepthFailBack : JCGLStencilStateType.super.getOperationDepthFailBack();
  }
  
  /**
   * Operation pass, back
   */

  @Override
  public final JCGLStencilOperation getOperationPassBack()
  {
    return this.operationPassBackIsSet() ? this.operationPassBack : JCGLStencilStateType.super.getOperationPassBack();
  }
  
  /**
   * Operation stencil fail, front
   */

  @Override
  public final JCGLStencilOperation getOperationStencilFailFront()
  {
    return this.operationStencilFailFrontIsSet() ? this.operationStencilFailFront : JCGLStencilStateType.super.getOperationStencilFailFront();
  }
  
  /**
   * Operation depth fail, front
   */

  @Override
  public final JCGLStencilOperation getOperationDepthFailFront()
  {
    return this.operationDepthFailFrontIsSet() ? this.operationDepthFailFront : JCGLStencilStateType.super.getOperationDepthFailFront();
  }
  
  /**
   * Operation pass, front
   */

  @Override
  public final JCGLStencilOperation getOperationPassFront()
  {
    return this.operationPassFrontIsSet() ? this.operationPassFront : JCGLStencilStateType.super.getOperationPassFront();
  }
  
  /**
   * Writemask, front faces
   */

  @Override
  public final int getWriteMaskFrontFaces()
  {
    return this.writeMaskFrontFacesIsSet() ? this.writeMaskFrontFaces : JCGLStencilStateType.super.getWriteMaskFrontFaces();
  }
  
  /**
   * Writemask, back faces
   */

  @Override
  public final int getWriteMaskBackFaces()
  {
    return this.writeMaskBackFacesIsSet() ? this.writeMaskBackFaces : JCGLStencilStateType.super.getWriteMaskBackFaces();
  }

  /**
   * Holds one bit per primitive field, recording whether it has been set. A primitive field's
   * stored value counts only while its bit is set; otherwise its getter returns the interface
   * default. Reference fields use null as their "unset" marker instead and have no bit.
   */
  private long optBits;
  
  /**
   * Resets optBits along with the fields, so every getter returns its interface default
   * afterwards, including for the reference fields.
   */
  public JCGLStencilStateMutable clear()
  {
    // Clearing the bits alone would already make the primitive getters fall back to their
    // defaults. The field writes below keep the stored values consistent with that unset state.
    this.optBits = 0L;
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
   * Copies through the source's getters, so the source's defaults become explicitly set values
   * here, and every field ends up set. If a source getter returns null, the matching setter throws
   * after the earlier fields have already been overwritten.
   */
  public JCGLStencilStateMutable from(JCGLStencilStateType instance)
  {
    java.util.Objects.requireNonNull(instance, "instance");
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
   * Stencil test enabled
   *
   * @param stencilEnabled value for Stencil test enabled
   * @return {@code this}
   */

  public JCGLStencilStateMutable setStencilEnabled(boolean stencilEnabled)
  {
    this.stencilEnabled = stencilEnabled;
    // The value and the bit are always written together, so the getter never sees a set bit with a
    // stale value.
    this.optBits |= OPT_BIT_STENCIL_ENABLED;
    return this;
  }
  
  /**
   * Stencil test strict
   *
   * @param stencilStrict value for Stencil test strict
   * @return {@code this}
   */

  public JCGLStencilStateMutable setStencilStrict(boolean stencilStrict)
  {
    this.stencilStrict = stencilStrict;
    this.optBits |= OPT_BIT_STENCIL_STRICT;
    return this;
  }
  
  /**
   * Function front
   *
   * @param testFunctionFront value for Function front
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestFunctionFront(JCGLStencilFunction testFunctionFront)
  {
    // Rejects null because null is what marks this field as unset. There is no unset method for
    // reference fields.
    this.testFunctionFront = java.util.Objects.requireNonNull(testFunctionFront, "testFunctionFront");
    return this;
  }
  
  /**
   * Function back
   *
   * @param testFunctionBack value for Function back
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestFunctionBack(JCGLStencilFunction testFunctionBack)
  {
    this.testFunctionBack = java.util.Objects.requireNonNull(testFunctionBack, "testFunctionBack");
    return this;
  }
  
  /**
   * Mask back
   *
   * Sets the final masking value for {@link #getTestMaskBack()}.</p>
   * <p>The masking value specified by {@link #getTestMaskBack()} is bitwise <tt>ANDed</tt> with both the reference and the value stored in the stencil buffer.</p>
   *
   * @param testMaskBack value for Mask back
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestMaskBack(int testMaskBack)
  {
    // Stored as given; any int, including negative values, is accepted.
    this.testMaskBack = testMaskBack;
    this.optBits |= OPT_BIT_TEST_MASK_BACK;
    return this;
  }
  
  /**
   * Mask front
   *
   * Sets the final masking value for {@link #getTestMaskFront()}.</p>
   * <p>The masking value specified by {@link #getTestMaskFront()} is bitwise <tt>ANDed</tt> with both the reference and the value stored in the stencil buffer.</p>
   *
   * @param testMaskFront value for Mask front
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestMaskFront(int testMaskFront)
  {
    this.testMaskFront = testMaskFront;
    this.optBits |= OPT_BIT_TEST_MASK_FRONT;
    return this;
  }
  
  /**
   * Reference back
   *
   * Sets the final reference value for {@link #getTestReferenceBack()}.</p>
   * <p>The maximum allowable reference value is defined by the maximum value representable by <i>the minimum number of stencil bitplanes</i> in the current draw framebuffer. If this were eight, for example, then the maximum referent would be 255 = <code>2<sup>8</sup></code>(<code>-1</code>)).</p>
   *
   * @param testReferenceBack value for Reference back
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestReferenceBack(int testReferenceBack)
  {
    // No range check is made here; the value is stored as given, even if it exceeds what the
    // stencil bitplanes can hold.
    this.testReferenceBack = testReferenceBack;
    this.optBits |= OPT_BIT_TEST_REFERENCE_BACK;
    return this;
  }
  
  /**
   * Reference front
   *
   * Sets the final reference value for {@link #getTestReferenceFront()}.</p>
   * <p>The maximum allowable reference value is defined by the maximum value representable by <i>the minimum number of stencil bitplanes</i> in the current draw framebuffer. If this were eight, for example, then the maximum referent would be 255 = <code>2<sup>8</sup></code>(<code>-1</code>)).</p>
   *
   * @param testReferenceFront value for Reference front
   * @return {@code this}
   */

  public JCGLStencilStateMutable setTestReferenceFront(int testReferenceFront)
  {
    this.testReferenceFront = testReferenceFront;
    this.optBits |= OPT_BIT_TEST_REFERENCE_FRONT;
    return this;
  }
  
  /**
   * Operation stencil fail, back
   *
   * @param operationStencilFailBack value for Operation stencil fail, back
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationStencilFailBack(JCGLStencilOperation operationStencilFailBack)
  {
    this.operationStencilFailBack = java.util.Objects.requireNonNull(operationStencilFailBack, "operationStencilFailBack");
    return this;
  }
  
  /**
   * Operation depth fail, back
   *
   * @param operationDepthFailBack value for Operation depth fail, back
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationDepthFailBack(JCGLStencilOperation operationDepthFailBack)
  {
    this.operationDepthFailBack = java.util.Objects.requireNonNull(operationDepthFailBack, "operationDepthFailBack");
    return this;
  }
  
  /**
   * Operation pass, back
   *
   * @param operationPassBack value for Operation pass, back
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationPassBack(JCGLStencilOperation operationPassBack)
  {
    this.operationPassBack = java.util.Objects.requireNonNull(operationPassBack, "operationPassBack");
    return this;
  }
  
  /**
   * Operation stencil fail, front
   *
   * @param operationStencilFailFront value for Operation stencil fail, front
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationStencilFailFront(JCGLStencilOperation operationStencilFailFront)
  {
    this.operationStencilFailFront = java.util.Objects.requireNonNull(operationStencilFailFront, "operationStencilFailFront");
    return this;
  }
  
  /**
   * Operation depth fail, front
   *
   * @param operationDepthFailFront value for Operation depth fail, front
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationDepthFailFront(JCGLStencilOperation operationDepthFailFront)
  {
    this.operationDepthFailFront = java.util.Objects.requireNonNull(operationDepthFailFront, "operationDepthFailFront");
    return this;
  }
  
  /**
   * Operation pass, front
   *
   * @param operationPassFront value for Operation pass, front
   * @return {@code this}
   */

  public JCGLStencilStateMutable setOperationPassFront(JCGLStencilOperation operationPassFront)
  {
    this.operationPassFront = java.util.Objects.requireNonNull(operationPassFront, "operationPassFront");
    return this;
  }
  
  /**
   * Writemask, front faces
   *
   * Sets a new writemask for all stencil bits relating to front faces.</p>
   * <p>A bit value of <tt>1</tt> in the writemask indicates that the corresponding bit in the stencil buffer can be modified.</p>
   *
   * @param writeMaskFrontFaces value for Writemask, front faces
   * @return {@code this}
   */

  public JCGLStencilStateMutable setWriteMaskFrontFaces(int writeMaskFrontFaces)
  {
    // Stored as given; the write mask is not limited to the framebuffer's stencil bit depth here.
    this.writeMaskFrontFaces = writeMaskFrontFaces;
    this.optBits |= OPT_BIT_WRITE_MASK_FRONT_FACES;
    return this;
  }
  
  /**
   * Writemask, back faces
   *
   * Sets a new writemask for all stencil bits relating to back faces.</p>
   * <p>A bit value of <tt>1</tt> in the writemask indicates that the corresponding bit in the stencil buffer can be modified.</p>
   *
   * @param writeMaskBackFaces value for Writemask, back faces
   * @return {@code this}
   */

  public JCGLStencilStateMutable setWriteMaskBackFaces(int writeMaskBackFaces)
  {
    this.writeMaskBackFaces = writeMaskBackFaces;
    this.optBits |= OPT_BIT_WRITE_MASK_BACK_FACES;
    return this;
  }
  
  /**
   * @return {@code true} if {@code stencilEnabled} is set
   */

  public final boolean stencilEnabledIsSet()
  {
    // True only after a setter has run and before unset or clear. The stored value may equal the
    // default either way.
    return (this.optBits & OPT_BIT_STENCIL_ENABLED) != 0;
  }
  
  /**
   * @return {@code true} if {@code stencilStrict} is set
   */

  public final boolean stencilStrictIsSet()
  {
    return (this.optBits & OPT_BIT_STENCIL_STRICT) != 0;
  }
  
  /**
   * @return {@code true} if {@code testMaskBack} is set
   */

  public final boolean testMaskBackIsSet()
  {
    return (this.optBits & OPT_BIT_TEST_MASK_BACK) != 0;
  }
  
  /**
   * @return {@code true} if {@code testMaskFront} is set
   */

  public final boolean testMaskFrontIsSet()
  {
    return (this.optBits & OPT_BIT_TEST_MASK_FRONT) != 0;
  }
  
  /**
   * @return {@code true} if {@code testReferenceBack} is set
   */

  public final boolean testReferenceBackIsSet()
  {
    return (this.optBits & OPT_BIT_TEST_REFERENCE_BACK) != 0;
  }
  
  /**
   * @return {@code true} if {@code testReferenceFront} is set
   */

  public final boolean testReferenceFrontIsSet()
  {
    return (this.optBits & OPT_BIT_TEST_REFERENCE_FRONT) != 0;
  }
  
  /**
   * @return {@code true} if {@code writeMaskFrontFaces} is set
   */

  public final boolean writeMaskFrontFacesIsSet()
  {
    return (this.optBits & OPT_BIT_WRITE_MASK_FRONT_FACES) != 0;
  }
  
  /**
   * @return {@code true} if {@code writeMaskBackFaces} is set
   */

  public final boolean writeMaskBackFacesIsSet()
  {
    return (this.optBits & OPT_BIT_WRITE_MASK_BACK_FACES) != 0;
  }
  
  /**
   * @return {@code true} if {@code testFunctionFront} is set
   */

  public final boolean testFunctionFrontIsSet()
  {
    // Set means non-null. No bit in optBits tracks reference fields.
    return this.testFunctionFront != null;
  }
  
  /**
   * @return {@code true} if {@code testFunctionBack} is set
   */

  public final boolean testFunctionBackIsSet()
  {
    return this.testFunctionBack != null;
  }
  
  /**
   * @return {@code true} if {@code operationStencilFailBack} is set
   */

  public final boolean operationStencilFailBackIsSet()
  {
    return this.operationStencilFailBack != null;
  }
  
  /**
   * @return {@code true} if {@code operationDepthFailBack} is set
   */

  public final boolean operationDepthFailBackIsSet()
  {
    return this.operationDepthFailBack != null;
  }
  
  /**
   * @return {@code true} if {@code operationPassBack} is set
   */

  public final boolean operationPassBackIsSet()
  {
    return this.operationPassBack != null;
  }
  
  /**
   * @return {@code true} if {@code operationStencilFailFront} is set
   */

  public final boolean operationStencilFailFrontIsSet()
  {
    return this.operationStencilFailFront != null;
  }
  
  /**
   * @return {@code true} if {@code operationDepthFailFront} is set
   */

  public final boolean operationDepthFailFrontIsSet()
  {
    return this.operationDepthFailFront != null;
  }
  
  /**
   * @return {@code true} if {@code operationPassFront} is set
   */

  public final boolean operationPassFrontIsSet()
  {
    return this.operationPassFront != null;
  }
  
  /**
   * Clears the value of {@code stencilEnabled} to its {@link JCGLStencilStateType#getStencilEnabled() default value}
   *
   * @return {@code this} to use in a fluent chain
   */

  public final JCGLStencilStateMutable unsetStencilEnabled()
  {
    // Clearing the bit is what restores the default. Resetting the field to false only keeps the
    // stored value consistent with that unset state.
    this.optBits &= ~OPT_BIT_STENCIL_ENABLED;
    this.stencilEnabled = false;
    return this;
  }
  
  /**
   * Clears the value of {@code stencilStrict} to its {@link JCGLStencilStateType#getStencilStrict() default value}
   *
   * @return {@code this} to use in a fluent chain
   */

  public final JCGLStencilStateMutable unsetStencilStrict()
  {
    this.optBits &= ~OPT_BIT_STENCIL_STRICT;
    this.stencilStrict = false;
    return this;
  }
  
  /**
   * Clears the value of {@code testMaskBack} to its {@link JCGLStencilStateType#getTestMaskBack() default value}
   *
   * @return {@code this} to use in a fluent chain
   */

  public final JCGLStencilStateMutable unsetTestMaskBack()
  {
    // The stored 0 is not what the getter returns. With the bit cleared, the getter returns
    // whatever the interface default is.
    this.optBits &= ~OPT_BIT_TEST_MASK_BACK;
    this.testMaskBack = 0;
    return this;
  }
  
  /**
   * Clears the value of {@code testMaskFront} to its {@link JCGLStencilStateType#getTestMaskFront() default value}
   *
   * @return {@code this} to use in a fluent chain
   */

  public final JCGLStencilStateMutable unsetTestMaskFront()
  {
    this.optBits &= ~OPT_BIT_TEST_MASK_FRONT;
    this.testMaskFront = 0;
    return this;
  }
  
  /**
   * Clears the value of {@code testReferenceBack} to its {@link JCGLStencilStateType#getTestReferenceBack() default value}
   *
   * @return {@code this} to use in a fluent chain
   */

  public final JCGLStencilStateMutable unsetTestReferenceBack()
  {
    this.optBits &= ~OPT_BIT_TEST_REFERENCE_BACK;
    this.testReferenceBack = 0;
    return this;
  }
  
  /**
   * Clears the value of {@code testReferenceFront} to its {@link JCGLStencilStateType#getTestReferenceFront() default value}
   *
   * @return {@code this} to use in a fluent chain
   */

  public final JCGLStencilStateMutable unsetTestReferenceFront()
  {
    this.optBits &= ~OPT_BIT_TEST_REFERENCE_FRONT;
    this.testReferenceFront = 0;
    return this;
  }
  
  /**
   * Clears the value of {@code writeMaskFrontFaces} to its {@link JCGLStencilStateType#getWriteMaskFrontFaces() default value}
   *
   * @return {@code this} to use in a fluent chain
   */

  public final JCGLStencilStateMutable unsetWriteMaskFrontFaces()
  {
    this.optBits &= ~OPT_BIT_WRITE_MASK_FRONT_FACES;
    this.writeMaskFrontFaces = 0;
    return this;
  }
  
  /**
   * Clears the value of {@code writeMaskBackFaces} to its {@link JCGLStencilStateType#getWriteMaskBackFaces() default value}
   *
   * @return {@code this} to use in a fluent chain
   */

  public final JCGLStencilStateMutable unsetWriteMaskBackFaces()
  {
    this.optBits &= ~OPT_BIT_WRITE_MASK_BACK_FACES;
    this.writeMaskBackFaces = 0;
    return this;
  }

  /**
   * Always true: every getter has a default fallback, so this object is never incomplete.
   */
  public final boolean isInitialized()
  {
    return true;
  }
  
  /**
   * Builds the immutable form through its builder from this object's current state, including
   * defaults for any unset fields.
   */
  public final JCGLStencilState toImmutable()
  {
    return JCGLStencilState.builder().from(this).build();
  }

  @Override
  public boolean equals(final Object another)
  {
    // Identity shortcut; also makes an object equal to itself without calling any getter.
    if (this == another)
    {
      return true;
    }
    // Because this class is final, only another JCGLStencilStateMutable can pass this check. An
    // immutable JCGLStencilState holding the same values is never equal to this object.
    if (!(another instanceof JCGLStencilStateMutable))
    {
      return false;
    }
    // The instanceof check above guarantees this cast succeeds.
    final JCGLStencilStateMutable other = (JCGLStencilStateMutable)another;
    return this.equalTo(other);
  }
  
  private boolean equalTo(final JCGLStencilStateMutable another)
  {
    final boolean stencilEnabled = this.getStencilEnabled();
    final boolean stencilStrict = this.getStencilStrict();
    final JCGLStencilFunction testFunctionFront = this.getTestFunctionFront();
    final JCGLStencilFunction testFunctionBack = this.getTestFunctionBack();
    final int testMaskBack = this.getTestMaskBack();
    final int testMaskFront = this.getTestMaskFront();
    final int testReferenceBack = this.getTestReferenceBack();
    final int testReferenceFront = this.getTestReferenceFront();
    final JCGLStencilOperation operationStencilFailBack = this.getOperationStencilFailBack();
    final JCGLStencilOperation operationDepthFailBack = this.getOperationDepthFailBack();
    final JCGLStencilOperation operationPassBack = this.getOperationPassBack();
    final JCGLStencilOperation operationStencilFailFront = this.getOperationStencilFailFront();
    final JCGLStencilOperation operationDepthFailFront = this.getOperationDepthFailFront();
    final JCGLStencilOperation operationPassFront = this.getOperationPassFront();
    final int writeMaskFrontFaces = this.getWriteMaskFrontFaces();
    final int writeMaskBackFaces = this.getWriteMaskBackFaces();
    // Comparison goes through the getters, not the raw fields, so an unset field is equal to one
    // set explicitly to the interface default. Two instances can differ in their set-bits and
    // still be equal.
    return stencilEnabled == another.getStencilEnabled() &&
           stencilStrict == another.getStencilStrict() &&
           testFunctionFront.equals(another.getTestFunctionFront()) &&
           testFunctionBack.equals(another.getTestFunctionBack()) &&
           testMaskBack == another.getTestMaskBack() &&
           testMaskFront == another.getTestMaskFront() &&
           testReferenceBack == another.getTestReferenceBack() &&
           testReferenceFront == another.getTestReferenceFront() &&
           operationStencilFailBack.equals(another.getOperationStencilFailBack()) &&
           operationDepthFailBack.equals(another.getOperationDepthFailBack()) &&
           operationPassBack.equals(another.getOperationPassBack()) &&
           operationStencilFailFront.equals(another.getOperationStencilFailFront()) &&
           operationDepthFailFront.equals(another.getOperationDepthFailFront()) &&
           operationPassFront.equals(another.getOperationPassFront()) &&
           writeMaskFrontFaces == another.getWriteMaskFrontFaces() &&
           writeMaskBackFaces == another.getWriteMaskBackFaces();
  }

  @Override
  public int hashCode()
  {
    // The hash uses the same getters as equalTo, so objects that compare equal also hash equal.
    // Any setter, unset or clear call can change the result, so an instance must not be mutated
    // while it is a key in a hash-based collection.
    int h = 31;
    final boolean stencilEnabled = this.getStencilEnabled();
    // Each step is h * 17 + value, and int overflow wraps without error. For example, with
    // stencilEnabled true the first step gives 31 * 17 + 1231 = 1758, because
    // Boolean.hashCode(true) is 1231.
    h = h * 17 + Boolean.hashCode(stencilEnabled);
    final boolean stencilStrict = this.getStencilStrict();
    h = h * 17 + Boolean.hashCode(stencilStrict);
    final JCGLStencilFunction testFunctionFront = this.getTestFunctionFront();
    h = h * 17 + testFunctionFront.hashCode();
    final JCGLStencilFunction testFunctionBack = this.getTestFunctionBack();
    h = h * 17 + testFunctionBack.hashCode();
    final int testMaskBack = this.getTestMaskBack();
    h = h * 17 + testMaskBack;
    final int testMaskFront = this.getTestMaskFront();
    h = h * 17 + testMaskFront;
    final int testReferenceBack = this.getTestReferenceBack();
    h = h * 17 + testReferenceBack;
    final int testReferenceFront = this.getTestReferenceFront();
    h = h * 17 + testReferenceFront;
    final JCGLStencilOperation operationStencilFailBack = this.getOperationStencilFailBack();
    h = h * 17 + operationStencilFailBack.hashCode();
    final JCGLStencilOperation operationDepthFailBack = this.getOperationDepthFailBack();
    h = h * 17 + operationDepthFailBack.hashCode();
    final JCGLStencilOperation operationPassBack = this.getOperationPassBack();
    h = h * 17 + operationPassBack.hashCode();
    final JCGLStencilOperation operationStencilFailFront = this.getOperationStencilFailFront();
    h = h * 17 + operationStencilFailFront.hashCode();
    final JCGLStencilOperation operationDepthFailFront = this.getOperationDepthFailFront();
    h = h * 17 + operationDepthFailFront.hashCode();
    final JCGLStencilOperation operationPassFront = this.getOperationPassFront();
    h = h * 17 + operationPassFront.hashCode();
    final int writeMaskFrontFaces = this.getWriteMaskFrontFaces();
    h = h * 17 + writeMaskFrontFaces;
    final int writeMaskBackFaces = this.getWriteMaskBackFaces();
    h = h * 17 + writeMaskBackFaces;
    return h;
  }

  @Override
  public String toString()
  {
    // Built from the getters, so unset fields show their default values. The output alone cannot
    // tell an unset field from a set one.
    return "JCGLStencilStateMutable{"
      + "stencilEnabled=" + this.getStencilEnabled()
      + ", stencilStrict=" + this.getStencilStrict()
      + ", testFunctionFront=" + this.getTestFunctionFront()
      + ", testFunctionBack=" + this.getTestFunctionBack()
      + ", testMaskBack=" + this.getTestMaskBack()
      + ", testMaskFront=" + this.getTestMaskFront()
      + ", testReferenceBack=" + this.getTestReferenceBack()
      + ", testReferenceFront=" + this.getTestReferenceFront()
      + ", operationStencilFailBack=" + this.getOperationStencilFailBack()
      + ", operationDepthFailBack=" + this.getOperationDepthFailBack()
      + ", operationPassBack=" + this.getOperationPassBack()
      + ", operationStencilFailFront=" + this.getOperationStencilFailFront()
      + ", operationDepthFailFront=" + this.getOperationDepthFailFront()
      + ", operationPassFront=" + this.getOperationPassFront()
      + ", writeMaskFrontFaces=" + this.getWriteMaskFrontFaces()
      + ", writeMaskBackFaces=" + this.getWriteMaskBackFaces()
      + "}";
  }

  /**
   * For primitive fields, the stored value is read only while its bit in optBits is set.
   */
  private boolean stencilEnabled;

  private boolean stencilStrict;

  /**
   * Null here means "unset". The getter then returns the interface default.
   */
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
}
