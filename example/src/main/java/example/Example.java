/*
 * Writes four RGBA8U pixels into one heap buffer through a single pixel view, moving the view's
 * shared offset before each access, and reads them back the same way. Then it builds a render
 * state with alpha blending and a front-face stencil equality test, and prints it.
 */
package example;

import com.io7m.jcanephora.core.JCGLBlendFunction;
import com.io7m.jcanephora.core.JCGLStencilFunction;
import com.io7m.jcanephora.cursors.JCGLRGBA8UByteBuffered;
import com.io7m.jcanephora.cursors.JCGLRGBA8UType;
import com.io7m.jcanephora.renderstate.JCGLBlendState;
import com.io7m.jcanephora.renderstate.JCGLRenderState;
import com.io7m.jcanephora.renderstate.JCGLStencilState;
import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Writes four RGBA8U pixels through one cursor, reads them back, then builds and prints a render
 * state.
 */
public final class Example
{
  private static final int PIXELS = 4;

  private Example()
  {

  }

  public static void main(final String[] args)
  {
    final int size = JCGLRGBA8UByteBuffered.sizeInOctets();
    // The buffer holds exactly PIXELS values back to back.
    final ByteBuffer buffer = ByteBuffer.allocate(PIXELS * size);
    final AtomicLong offset = new AtomicLong();
    // The lambda returns the same AtomicLong every time, so setting offset moves the view without
    // creating a new one.
    final JPRACursorByteReadableType cursor = () -> offset;
    final JCGLRGBA8UType pixel = JCGLRGBA8UByteBuffered.newValue(buffer, cursor);

    for (int index = 0; index < PIXELS; ++index) {
      // The offset is in octets, so pixel index starts at index times the value size.
      offset.set((long) index * size);
      // For index 3 this writes r=240, g=15, b=3, a=255; every channel stays within 0 to 255 for
      // indices 0 to 3.
      pixel.set(index * 80, 255 - index * 80, index, 255);
    }

    for (int index = 0; index < PIXELS; ++index) {
      offset.set((long) index * size);
      System.out.printf(
        "pixel %d: r=%d g=%d b=%d a=%d%n",
        index, pixel.getR(), pixel.getG(), pixel.getB(), pixel.getA());
    }

    // Attributes not set here, such as the back-face stencil settings and the depth state, take
    // their defaults.
    final JCGLRenderState state = JCGLRenderState.builder()
      .setBlendState(JCGLBlendState.builder()
                       .setBlendFunctionSourceRGB(JCGLBlendFunction.SOURCE_ALPHA)
                       .setBlendFunctionTargetRGB(JCGLBlendFunction.ONE_MINUS_SOURCE_ALPHA)
                       .build())
      .setStencilState(JCGLStencilState.builder()
                         .setStencilEnabled(true)
                         .setTestFunctionFront(JCGLStencilFunction.EQUAL)
                         .setTestReferenceFront(1)
                         .build())
      .build();
    System.out.println(state);
  }
}
