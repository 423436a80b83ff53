/*
 * Checks that each render-state type gives equal values whether made with of(), with a builder or
 * through its mutable form. Attributes left unset take the interface defaults, and equality,
 * hashCode and toString follow which optional fields are present. Each test builds a value one
 * way, compares it with another, then changes a mutable copy and checks what it falls back to.
 */
package com.io7m.jcanephora.renderstate;

import com.io7m.jareas.core.AreaInclusiveUnsignedLType;
import com.io7m.jcanephora.core.JCGLBlendEquation;
import com.io7m.jcanephora.core.JCGLBlendFunction;
import com.io7m.jcanephora.core.JCGLDepthFunction;
import com.io7m.jcanephora.core.JCGLPolygonMode;
import com.io7m.jcanephora.core.JCGLStencilFunction;
import com.io7m.jcanephora.core.JCGLStencilOperation;
import org.junit.jupiter.api.Test;

import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public final class JCGLRenderStatesTest
{
  @Test
  public void testBlendState()
  {
    final JCGLBlendState built = JCGLBlendState.builder()
      .setBlendFunctionSourceRGB(JCGLBlendFunction.SOURCE_ALPHA)
      .build();
    // The expected value repeats the builder defaults for every attribute except the source RGB
    // function set above.
    assertEquals(JCGLBlendState.of(
      JCGLBlendFunction.SOURCE_ALPHA,
      JCGLBlendFunction.ONE,
      JCGLBlendFunction.ZERO,
      JCGLBlendFunction.ZERO,
      JCGLBlendEquation.ADD,
      JCGLBlendEquation.ADD), built);

    final JCGLBlendStateMutable mutable = JCGLBlendStateMutable.create()
      .setBlendFunctionSourceRGB(JCGLBlendFunction.SOURCE_ALPHA);
    assertEquals(built, mutable.toImmutable());

    // Clearing leaves every attribute unset, so the immutable copy equals a builder's output with
    // nothing set.
    mutable.clear();
    assertFalse(mutable.blendFunctionSourceRGBIsSet());
    assertEquals(JCGLBlendState.builder().build(), mutable.toImmutable());
  }

  @Test
  public void testColorBufferMaskingState()
  {
    final JCGLColorBufferMaskingState built =
      JCGLColorBufferMaskingState.builder().setGreen(false).build();
    // The green flag is the second argument to of(); every unset flag defaults to true.
    assertEquals(JCGLColorBufferMaskingState.of(true, false, true, true), built);

    final JCGLColorBufferMaskingStateMutable mutable =
      JCGLColorBufferMaskingStateMutable.create(false, false, false, false);
    // Unsetting blue drops the false given to create, so blue reads as the default true while the
    // other three stay false.
    mutable.unsetBlue();
    assertTrue(mutable.getBlue());
    assertEquals(JCGLColorBufferMaskingState.of(false, false, true, false), mutable.toImmutable());
  }

  @Test
  public void testDepthState()
  {
    final JCGLDepthStateMutable mutable = JCGLDepthStateMutable.create()
      .setDepthTest(JCGLDepthFunction.LESS_THAN)
      .setDepthWrite(JCGLDepthWriting.DEPTH_WRITE_DISABLED);
    final JCGLDepthState built = JCGLDepthState.builder()
      .setDepthTest(JCGLDepthFunction.LESS_THAN)
      .setDepthWrite(JCGLDepthWriting.DEPTH_WRITE_DISABLED)
      .build();
    assertEquals(built, mutable.toImmutable());
    // Equal values must give equal hash codes, or they would break as keys in hashed collections.
    assertEquals(built.hashCode(), mutable.toImmutable().hashCode());
    assertEquals(JCGLDepthStrict.DEPTH_STRICT_DISABLED, built.getDepthStrict());
    assertEquals(JCGLDepthClamping.DEPTH_CLAMP_DISABLED, built.getDepthClamp());
    // Attributes print in getter order, and the depth test prints as the bare function rather than
    // wrapped in Optional.
    assertEquals(
      "JCGLDepthState{depthStrict=DEPTH_STRICT_DISABLED, depthTest=LESS_THAN, "
        + "depthWrite=DEPTH_WRITE_DISABLED, depthClamp=DEPTH_CLAMP_DISABLED}",
      built.toString());

    // With no depth test set, this value differs from built in its test, write and clamp
    // attributes.
    final JCGLDepthState absent = JCGLDepthState.builder()
      .setDepthClamp(JCGLDepthClamping.DEPTH_CLAMP_ENABLED)
      .build();
    assertEquals(Optional.empty(), absent.getDepthTest());
    assertNotEquals(built, absent);

    // from() skips the empty depth test, so LESS_THAN survives. It still copies the defaulted
    // write flag, so DEPTH_WRITE_DISABLED is replaced by ENABLED.
    mutable.from(absent);
    assertEquals(Optional.of(JCGLDepthFunction.LESS_THAN), mutable.getDepthTest());
    assertEquals(JCGLDepthClamping.DEPTH_CLAMP_ENABLED, mutable.getDepthClamp());
    assertEquals(JCGLDepthWriting.DEPTH_WRITE_ENABLED, mutable.getDepthWrite());
  }

  @Test
  public void testStencilState()
  {
    // Arguments follow the interface's getter order, so masks, references and operations each give
    // the back face before the front.
    final JCGLStencilState of = JCGLStencilState.of(
      true,
      false,
      JCGLStencilFunction.EQUAL,
      JCGLStencilFunction.ALWAYS,
      0xFFFFFFFF,
      0x0F,
      0,
      1,
      JCGLStencilOperation.KEEP,
      JCGLStencilOperation.KEEP,
      JCGLStencilOperation.KEEP,
      JCGLStencilOperation.ZERO,
      JCGLStencilOperation.KEEP,
      JCGLStencilOperation.REPLACE,
      0xFFFFFFFF,
      0xFFFFFFFF);
    final JCGLStencilState built = JCGLStencilState.builder()
      .setStencilEnabled(true)
      .setTestFunctionFront(JCGLStencilFunction.EQUAL)
      .setTestMaskFront(0x0F)
      .setTestReferenceFront(1)
      .setOperationStencilFailFront(JCGLStencilOperation.ZERO)
      .setOperationPassFront(JCGLStencilOperation.REPLACE)
      .build();
    assertEquals(of, built);

    final JCGLStencilStateMutable mutable = JCGLStencilStateMutable.create().from(built);
    assertEquals(built, mutable.toImmutable());
    // Unsetting the front mask makes it fall back to the all-ones default instead of 0x0F.
    mutable.unsetTestMaskFront();
    assertEquals(0xFFFFFFFF, mutable.getTestMaskFront());
    mutable.clear();
    assertEquals(JCGLStencilState.builder().build(), mutable.toImmutable());
  }

  @Test
  public void testRenderState()
  {
    // Only the polygon mode is set; the nested states equal their builders' defaults and the blend
    // state stays empty.
    final JCGLRenderState lines =
      JCGLRenderState.builder().setPolygonMode(JCGLPolygonMode.LINES).build();
    assertEquals(JCGLPolygonMode.LINES, lines.getPolygonMode());
    assertEquals(JCGLColorBufferMaskingState.of(true, true, true, true), lines.getColorBufferMaskingState());
    assertEquals(JCGLDepthState.builder().build(), lines.getDepthState());
    assertEquals(JCGLStencilState.builder().build(), lines.getStencilState());
    assertEquals(Optional.empty(), lines.getBlendState());

    // An empty anonymous area is enough, since the render state only stores the scissor and
    // compares it.
    final AreaInclusiveUnsignedLType area = new AreaInclusiveUnsignedLType() { };
    final JCGLRenderState blended = JCGLRenderState.builder()
      .from(lines)
      .setBlendState(JCGLBlendState.builder().build())
      .setScissor(area)
      .build();
    assertNotEquals(lines, blended);
    // Absent optional fields are left out of toString entirely rather than printed as empty.
    assertFalse(lines.toString().contains("blendState="));
    assertFalse(lines.toString().contains("scissor="));
    assertTrue(blended.toString().startsWith("JCGLRenderState{blendState=JCGLBlendState{"));
    assertTrue(blended.toString().contains(", scissor="));
    // The second from() copies lines, whose blend and scissor are empty; those are skipped, so
    // blended's values survive and the polygon mode is LINES either way.
    assertEquals(blended, JCGLRenderState.builder().from(blended).from(lines).build());

    final JCGLRenderStateMutable mutable = JCGLRenderStateMutable.create().from(blended);
    assertEquals(blended, mutable.toImmutable());
    assertEquals(blended.hashCode(), mutable.toImmutable().hashCode());
    assertEquals(Optional.of(area), mutable.getScissor());
  }

  @Test
  public void testNullAttribute()
  {
    // Setting a null attribute throws at once, and the message names the attribute.
    final NullPointerException e = assertThrows(
      NullPointerException.class,
      () -> JCGLRenderState.builder().setPolygonMode(null));
    assertEquals("polygonMode", e.getMessage());
  }
}
