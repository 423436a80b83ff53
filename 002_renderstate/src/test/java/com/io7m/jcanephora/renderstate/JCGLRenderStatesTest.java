/*
 * Tests that the generated blend and stencil state types give equal values, with equal hash codes,
 * whether built through of(...), a builder or the mutable stencil form. Attributes left unset take
 * the defaults declared in the state interfaces, so a builder only needs to set the ones that
 * differ. The tests also check from(...) copying, unsetting and clearing on the mutable type, and
 * how null setter arguments are rejected.
 */
package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLBlendEquation;
import com.io7m.jcanephora.core.JCGLBlendFunction;
import com.io7m.jcanephora.core.JCGLStencilFunction;
import com.io7m.jcanephora.core.JCGLStencilOperation;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

public final class JCGLRenderStatesTest
{
  @Test
  public void testBlendState()
  {
    // Only the fourth argument differs from the interface defaults, so this equals a builder that
    // sets just the target alpha function.
    final JCGLBlendState of = JCGLBlendState.of(
      JCGLBlendFunction.ONE,
      JCGLBlendFunction.ONE,
      JCGLBlendFunction.ZERO,
      JCGLBlendFunction.ONE_MINUS_SOURCE_ALPHA,
      JCGLBlendEquation.ADD,
      JCGLBlendEquation.ADD);
    final JCGLBlendState built = JCGLBlendState.builder()
      .setBlendFunctionTargetAlpha(JCGLBlendFunction.ONE_MINUS_SOURCE_ALPHA)
      .build();
    assertEquals(of, built);
    assertEquals(of.hashCode(), built.hashCode());
    assertNotEquals(JCGLBlendState.builder().build(), built);

    // from(built) runs after the MAXIMUM setter and overwrites it, so the copy's RGB equation is
    // ADD again; reversing the two calls would keep MAXIMUM.
    final JCGLBlendState copy = JCGLBlendState.builder()
      .setBlendEquationRGB(JCGLBlendEquation.MAXIMUM)
      .from(built)
      .build();
    assertEquals(built, copy);
    assertEquals(JCGLBlendEquation.ADD, copy.blendEquationRGB());
  }

  @Test
  public void testStencilState()
  {
    // The values match the builder below; every argument left at ALWAYS, KEEP, 0 or 0xFFFFFFFF
    // repeats the interface default.
    final JCGLStencilState of = JCGLStencilState.of(
      true,
      true,
      JCGLStencilFunction.ALWAYS,
      JCGLStencilFunction.NOT_EQUAL,
      0x0F,
      0xFFFFFFFF,
      2,
      0,
      JCGLStencilOperation.INVERT,
      JCGLStencilOperation.KEEP,
      JCGLStencilOperation.KEEP,
      JCGLStencilOperation.KEEP,
      JCGLStencilOperation.KEEP,
      JCGLStencilOperation.KEEP,
      0xFFFFFFFF,
      0xF0);
    final JCGLStencilState built = JCGLStencilState.builder()
      .setStencilEnabled(true)
      .setStencilStrict(true)
      .setTestFunctionBack(JCGLStencilFunction.NOT_EQUAL)
      .setTestMaskBack(0x0F)
      .setTestReferenceBack(2)
      .setOperationStencilFailBack(JCGLStencilOperation.INVERT)
      .setWriteMaskBackFaces(0xF0)
      .build();
    assertEquals(of, built);
    assertEquals(of.hashCode(), built.hashCode());

    final JCGLStencilStateMutable mutable = JCGLStencilStateMutable.create()
      .setStencilEnabled(true)
      .setStencilStrict(true)
      .setTestFunctionBack(JCGLStencilFunction.NOT_EQUAL)
      .setTestMaskBack(0x0F)
      .setTestReferenceBack(2)
      .setOperationStencilFailBack(JCGLStencilOperation.INVERT)
      .setWriteMaskBackFaces(0xF0);
    assertEquals(built, mutable.toImmutable());
    assertEquals(JCGLStencilStateMutable.create().from(built), mutable);

    // After unset, the getter falls back to the interface default 0xFFFFFFFF instead of the stored
    // 0xF0.
    mutable.unsetWriteMaskBackFaces();
    assertFalse(mutable.writeMaskBackFacesIsSet());
    assertEquals(0xFFFFFFFF, mutable.writeMaskBackFaces());
    // clear() resets every attribute, so the state equals both a default immutable and a freshly
    // created mutable.
    mutable.clear();
    assertEquals(JCGLStencilState.builder().build(), mutable.toImmutable());
    assertEquals(JCGLStencilStateMutable.create(), mutable);
  }

  @Test
  public void testNullAttribute()
  {
    final NullPointerException e = assertThrows(
      NullPointerException.class,
      () -> JCGLStencilStateMutable.create().setOperationPassFront(null));
    // The exception message is the attribute's name.
    assertEquals("operationPassFront", e.getMessage());
  }
}
