/*
 * Holds a mutable depth configuration made of a strict mode, an optional depth function, a writing
 * mode and a clamping mode, set through chainable setters that return the same object. Unset
 * strict, write and clamp fields are null, and their getters then fall back to the defaults of
 * JCGLDepthStateType, so reads never return null for them. from copies another state's values in,
 * clear resets all four fields, and toImmutable hands the current values to the JCGLDepthState
 * builder.
 */
package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLDepthFunction;

import java.util.Objects;
import java.util.Optional;

public final class JCGLDepthStateMutable implements JCGLDepthStateType
{
  private JCGLDepthStrict  depthStrict;
  /**
   * Absent means no depth function. Unlike the other three fields this one has no interface
   * fallback, so getDepthTest returns this Optional as stored.
   */
  private Optional<JCGLDepthFunction> depthTest = Optional.empty();
  private JCGLDepthWriting depthWrite;
  private JCGLDepthClamping depthClamp;

  private JCGLDepthStateMutable()
  {

  }

  public static JCGLDepthStateMutable create(
    final JCGLDepthStrict inDepthStrict,
    final Optional<JCGLDepthFunction> inDepthTest,
    final JCGLDepthWriting inDepthWrite,
    final JCGLDepthClamping inDepthClamp)
  {
    // Each setter rejects null, so passing null for strict, writing or clamping, or passing a null
    // Optional, throws NullPointerException here.
    return new JCGLDepthStateMutable()
      .setDepthStrict(inDepthStrict)
      .setDepthTest(inDepthTest)
      .setDepthWrite(inDepthWrite)
      .setDepthClamp(inDepthClamp);
  }

  public static JCGLDepthStateMutable create()
  {
    return new JCGLDepthStateMutable();
  }

  @Override public final JCGLDepthStrict getDepthStrict()
  {
    if (depthStrictIsSet()) {
      return depthStrict;
    }

    return JCGLDepthStateType.super.getDepthStrict();
  }

  @Override public final Optional<JCGLDepthFunction> getDepthTest()
  {
    return depthTest;
  }

  @Override public final JCGLDepthWriting getDepthWrite()
  {
    if (depthWriteIsSet()) {
      return depthWrite;
    }

    return JCGLDepthStateType.super.getDepthWrite();
  }

  @Override public final JCGLDepthClamping getDepthClamp()
  {
    if (depthClampIsSet()) {
      return depthClamp;
    }

    return JCGLDepthStateType.super.getDepthClamp();
  }

  public JCGLDepthStateMutable clear()
  {
    // Nulling the fields makes the getters report the interface defaults again rather than the
    // last set values.
    this.depthStrict = null;
    this.depthTest = Optional.empty();
    this.depthWrite = null;
    this.depthClamp = null;
    return this;
  }

  public JCGLDepthStateMutable from(final JCGLDepthStateType instance)
  {
    Objects.requireNonNull(instance, "instance");

    this.setDepthStrict(instance.getDepthStrict());

    final Optional<JCGLDepthFunction> depthTestOptional = instance.getDepthTest();
    // An empty depth test in the source leaves this object's current depth function in place
    // instead of clearing it.
    if (depthTestOptional.isPresent()) {
      this.setDepthTest(depthTestOptional);
    }

    this.setDepthWrite(instance.getDepthWrite());
    this.setDepthClamp(instance.getDepthClamp());
    return this;
  }

  public JCGLDepthStateMutable setDepthStrict(final JCGLDepthStrict depthStrict)
  {
    this.depthStrict = Objects.requireNonNull(depthStrict, "depthStrict");
    return this;
  }

  public JCGLDepthStateMutable setDepthTest(final JCGLDepthFunction depthTest)
  {
    // Optional.of throws NullPointerException on null; to unset the function, use the Optional
    // overload with Optional.empty().
    this.depthTest = Optional.of(depthTest);
    return this;
  }

  public JCGLDepthStateMutable setDepthTest(final Optional<JCGLDepthFunction> depthTest)
  {
    this.depthTest = Objects.requireNonNull(depthTest, "depthTest");
    return this;
  }

  public JCGLDepthStateMutable setDepthWrite(final JCGLDepthWriting depthWrite)
  {
    this.depthWrite = Objects.requireNonNull(depthWrite, "depthWrite");
    return this;
  }

  public JCGLDepthStateMutable setDepthClamp(final JCGLDepthClamping depthClamp)
  {
    this.depthClamp = Objects.requireNonNull(depthClamp, "depthClamp");
    return this;
  }

  public final boolean depthStrictIsSet()
  {
    return depthStrict != null;
  }

  public final boolean depthWriteIsSet()
  {
    return depthWrite != null;
  }

  public final boolean depthClampIsSet()
  {
    return depthClamp != null;
  }

  public final boolean isInitialized()
  {
    return true;
  }

  public final JCGLDepthState toImmutable()
  {
    return JCGLDepthState.builder().from(this).build();
  }

  @Override public boolean equals(final Object another)
  {
    if (this == another) return true;
    return another instanceof JCGLDepthStateMutable && equalTo((JCGLDepthStateMutable) another);
  }

  private boolean equalTo(JCGLDepthStateMutable another)
  {
    // Reading through the getters means an unset field and a field set to its default value
    // compare equal.
    final JCGLDepthStrict depthStrict = this.getDepthStrict();
    final JCGLDepthWriting depthWrite = this.getDepthWrite();
    final JCGLDepthClamping depthClamp = this.getDepthClamp();

    return depthStrict.equals(another.getDepthStrict()) &&
      Objects.equals(this.depthTest, another.depthTest) &&
      depthWrite.equals(another.getDepthWrite()) &&
      depthClamp.equals(another.getDepthClamp());
  }

  @Override public int hashCode()
  {
    // Each step multiplies by 17 and then adds a field hash, so after the first step h is 31 * 17
    // + strictHash = 527 + strictHash.
    int h = 31;

    final JCGLDepthStrict depthStrict = this.getDepthStrict();
    h = h * 17 + depthStrict.hashCode();
    h = h * 17 + this.depthTest.hashCode();
    final JCGLDepthWriting depthWrite = this.getDepthWrite();
    h = h * 17 + depthWrite.hashCode();
    final JCGLDepthClamping depthClamp = this.getDepthClamp();
    h = h * 17 + depthClamp.hashCode();
    return h;
  }

  @Override public String toString()
  {
    // Unset fields print as their defaults, which matches how equals and hashCode treat them.
    return "JCGLDepthStateMutable{" +
      "depthStrict=" + this.getDepthStrict() +
      ", depthTest=" + this.getDepthTest() +
      ", depthWrite=" + this.getDepthWrite() +
      ", depthClamp=" + this.getDepthClamp() +
      "}";
  }
}
