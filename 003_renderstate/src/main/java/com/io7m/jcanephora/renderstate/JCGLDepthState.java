package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLDepthFunction;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

/**
 * Immutable depth state. An absent depth test is stored as null. The other attributes, when the
 * builder leaves them unset, take the JCGLDepthStateType default, resolved once during
 * construction through InitShim.
 */
public final class JCGLDepthState implements JCGLDepthStateType
{
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZED = 1;
  private final JCGLDepthStrict depthStrict;
  private final JCGLDepthFunction depthTest;
  private final JCGLDepthWriting depthWrite;
  private final JCGLDepthClamping depthClamp;

  private JCGLDepthState(final JCGLDepthState.Builder builder)
  {
    this.depthTest = builder.depthTest;
    if (builder.depthStrict != null) {
      initShim.setDepthStrict(builder.depthStrict);
    }
    if (builder.depthWrite != null) {
      initShim.setDepthWrite(builder.depthWrite);
    }
    if (builder.depthClamp != null) {
      initShim.setDepthClamp(builder.depthClamp);
    }
    this.depthStrict = initShim.getDepthStrict();
    this.depthWrite = initShim.getDepthWrite();
    this.depthClamp = initShim.getDepthClamp();
    this.initShim = null;
  }

  /**
   * Non-null only while the constructor runs; the getters then read the final fields.
   */
  private transient volatile JCGLDepthState.InitShim initShim = new JCGLDepthState.InitShim();

  private final class InitShim
  {
    private JCGLDepthStrict depthStrict;
    private int depthStrictBuildStage = STAGE_UNINITIALIZED;

    JCGLDepthStrict getDepthStrict()
    {
      if (depthStrictBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (depthStrictBuildStage == STAGE_UNINITIALIZED) {
        depthStrictBuildStage = STAGE_INITIALIZING;
        this.depthStrict = Objects.requireNonNull(JCGLDepthState.this.getDepthStrictInitialize(), "depthStrict");
        depthStrictBuildStage = STAGE_INITIALIZED;
      }
      return this.depthStrict;
    }

    void setDepthStrict(final JCGLDepthStrict depthStrict)
    {
      this.depthStrict = depthStrict;
      depthStrictBuildStage = STAGE_INITIALIZED;
    }

    private JCGLDepthWriting depthWrite;
    private int depthWriteBuildStage = STAGE_UNINITIALIZED;

    JCGLDepthWriting getDepthWrite()
    {
      if (depthWriteBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (depthWriteBuildStage == STAGE_UNINITIALIZED) {
        depthWriteBuildStage = STAGE_INITIALIZING;
        this.depthWrite = Objects.requireNonNull(JCGLDepthState.this.getDepthWriteInitialize(), "depthWrite");
        depthWriteBuildStage = STAGE_INITIALIZED;
      }
      return this.depthWrite;
    }

    void setDepthWrite(final JCGLDepthWriting depthWrite)
    {
      this.depthWrite = depthWrite;
      depthWriteBuildStage = STAGE_INITIALIZED;
    }

    private JCGLDepthClamping depthClamp;
    private int depthClampBuildStage = STAGE_UNINITIALIZED;

    JCGLDepthClamping getDepthClamp()
    {
      if (depthClampBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (depthClampBuildStage == STAGE_UNINITIALIZED) {
        depthClampBuildStage = STAGE_INITIALIZING;
        this.depthClamp = Objects.requireNonNull(JCGLDepthState.this.getDepthClampInitialize(), "depthClamp");
        depthClampBuildStage = STAGE_INITIALIZED;
      }
      return this.depthClamp;
    }

    void setDepthClamp(final JCGLDepthClamping depthClamp)
    {
      this.depthClamp = depthClamp;
      depthClampBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage()
    {
      ArrayList<String> attributes = new ArrayList<>();
      if (depthStrictBuildStage == STAGE_INITIALIZING) attributes.add("depthStrict");
      if (depthWriteBuildStage == STAGE_INITIALIZING) attributes.add("depthWrite");
      if (depthClampBuildStage == STAGE_INITIALIZING) attributes.add("depthClamp");
      return "Cannot build JCGLDepthState, attribute initializers form cycle" + attributes;
    }
  }

  private JCGLDepthStrict getDepthStrictInitialize()
  {
    return JCGLDepthStateType.super.getDepthStrict();
  }

  private JCGLDepthWriting getDepthWriteInitialize()
  {
    return JCGLDepthStateType.super.getDepthWrite();
  }

  private JCGLDepthClamping getDepthClampInitialize()
  {
    return JCGLDepthStateType.super.getDepthClamp();
  }

  /**
   * @return Whether strict depth checking is enabled
   */
  @Override
  public JCGLDepthStrict getDepthStrict()
  {
    JCGLDepthState.InitShim shim = this.initShim;
    return shim != null
      ? shim.getDepthStrict()
      : this.depthStrict;
  }

  /**
   * @return The depth test function, if any
   */
  @Override
  public Optional<JCGLDepthFunction> getDepthTest()
  {
    return Optional.ofNullable(depthTest);
  }

  /**
   * @return Whether depth writing is enabled
   */
  @Override
  public JCGLDepthWriting getDepthWrite()
  {
    JCGLDepthState.InitShim shim = this.initShim;
    return shim != null
      ? shim.getDepthWrite()
      : this.depthWrite;
  }

  /**
   * @return Whether depth clamping is enabled
   */
  @Override
  public JCGLDepthClamping getDepthClamp()
  {
    JCGLDepthState.InitShim shim = this.initShim;
    return shim != null
      ? shim.getDepthClamp()
      : this.depthClamp;
  }

  /**
   * This instance is equal to all instances of {@code JCGLDepthState} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(final Object another)
  {
    if (this == another) return true;
    return another instanceof JCGLDepthState
        && equalTo((JCGLDepthState) another);
  }

  private boolean equalTo(final JCGLDepthState another)
  {
    return depthStrict.equals(another.depthStrict)
        && Objects.equals(depthTest, another.depthTest)
        && depthWrite.equals(another.depthWrite)
        && depthClamp.equals(another.depthClamp);
  }

  /**
   * Computes a hash code from attributes: {@code depthStrict}, {@code depthTest}, {@code depthWrite}, {@code depthClamp}.
   * @return hashCode value
   */
  @Override
  public int hashCode()
  {
    int h = 31;
    h = h * 17 + depthStrict.hashCode();
    h = h * 17 + Objects.hashCode(depthTest);
    h = h * 17 + depthWrite.hashCode();
    h = h * 17 + depthClamp.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code JCGLDepthState} with attribute values. An absent depth test
   * is left out.
   * @return A string representation of the value
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder("JCGLDepthState{");
    builder.append("depthStrict=").append(depthStrict);
    if (depthTest != null)
    {
      builder.append(", ");
      builder.append("depthTest=").append(depthTest);
    }
    builder.append(", ");
    builder.append("depthWrite=").append(depthWrite);
    builder.append(", ");
    builder.append("depthClamp=").append(depthClamp);
    return builder.append("}").toString();
  }

  /**
   * Creates a builder for {@link JCGLDepthState JCGLDepthState}.
   * @return A new JCGLDepthState builder
   */
  public static JCGLDepthState.Builder builder()
  {
    return new JCGLDepthState.Builder();
  }

  /**
   * Builds instances of type {@link JCGLDepthState JCGLDepthState}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe.</em>
   */
  public static final class Builder
  {
    private JCGLDepthStrict depthStrict;
    private JCGLDepthFunction depthTest;
    private JCGLDepthWriting depthWrite;
    private JCGLDepthClamping depthClamp;

    private Builder()
    {
    }

    /**
     * Fill a builder with attribute values from the provided {@code JCGLDepthStateType} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * An absent depth test will not replace a present one.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLDepthState.Builder from(final JCGLDepthStateType instance)
    {
      Objects.requireNonNull(instance, "instance");
      setDepthStrict(instance.getDepthStrict());
      Optional<JCGLDepthFunction> depthTestOptional = instance.getDepthTest();
      if (depthTestOptional.isPresent())
      {
        setDepthTest(depthTestOptional);
      }
      setDepthWrite(instance.getDepthWrite());
      setDepthClamp(instance.getDepthClamp());
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLDepthState#getDepthStrict() depthStrict} attribute.
     * @param depthStrict The value for depthStrict
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLDepthState.Builder setDepthStrict(final JCGLDepthStrict depthStrict)
    {
      this.depthStrict = Objects.requireNonNull(depthStrict, "depthStrict");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLDepthState#getDepthTest() depthTest} attribute.
     * @param depthTest The value for depthTest
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLDepthState.Builder setDepthTest(final JCGLDepthFunction depthTest)
    {
      this.depthTest = Objects.requireNonNull(depthTest, "depthTest");
      return this;
    }

    /**
     * Initializes the optional value {@link JCGLDepthState#getDepthTest() depthTest} to depthTest.
     * An empty Optional clears any value set earlier.
     * @param depthTest The value for depthTest
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLDepthState.Builder setDepthTest(final Optional<JCGLDepthFunction> depthTest)
    {
      this.depthTest = depthTest.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLDepthState#getDepthWrite() depthWrite} attribute.
     * @param depthWrite The value for depthWrite
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLDepthState.Builder setDepthWrite(final JCGLDepthWriting depthWrite)
    {
      this.depthWrite = Objects.requireNonNull(depthWrite, "depthWrite");
      return this;
    }

    /**
     * Initializes the value for the {@link JCGLDepthState#getDepthClamp() depthClamp} attribute.
     * @param depthClamp The value for depthClamp
     * @return {@code this} builder for use in a chained invocation
     */
    public final JCGLDepthState.Builder setDepthClamp(final JCGLDepthClamping depthClamp)
    {
      this.depthClamp = Objects.requireNonNull(depthClamp, "depthClamp");
      return this;
    }

    /**
     * Builds a new {@link JCGLDepthState JCGLDepthState}.
     * @return An immutable instance of JCGLDepthState
     */
    public JCGLDepthState build()
    {
      return new JCGLDepthState(this);
    }
  }
}
