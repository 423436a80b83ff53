/*
 * Exercises each cursor-backed view by writing channels, reading them back, and comparing the
 * whole backing array against an expected image. One AtomicLong serves as the cursor for the view
 * under test, so moving it shows whether the view re-reads its position on each access.
 * assertElement checks the first element and that nothing outside it was touched; assertRetargets
 * then advances the cursor one element and checks that a single write changes only that next
 * element. The buffer comes from ByteBuffer.allocate, so it starts zeroed, is big-endian and has a
 * backing array. The last test checks that a factory rejects a null buffer.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Each view is made with a cursor at 3 and a base offset of 5, so its element starts at octet 8.
 */
public final class JCGLCursorsTest
{
  private static final int CURSOR = 3;
  private static final int BASE = 5;
  /**
   * 3 plus 5, so every first element starts at octet 8.
   */
  private static final int START = CURSOR + BASE;

  /**
   * Mutated only by assertRetargets; each test method runs on a new instance under JUnit Jupiter's
   * default lifecycle, so every test starts with the cursor at 3.
   */
  private final AtomicLong offset = new AtomicLong(CURSOR);
  /**
   * Each call returns the same AtomicLong, so a view that reads getByteOffsetObservable().get() on
   * every access sees later changes to offset.
   */
  private final JPRACursorByteReadableType cursor = () -> this.offset;
  /**
   * Large enough for the widest element here: 12 octets at 8 plus the next 12 octets ends at 32.
   */
  private final ByteBuffer buffer = ByteBuffer.allocate(48);

  /**
   * Checks that the element holds exactly the given octets and every other octet is still zero.
   */
  private void assertElement(final int... octets)
  {
    // All zeros apart from the element, so any write outside octets 8 onward fails the comparison.
    final byte[] expected = new byte[this.buffer.capacity()];
    for (int index = 0; index < octets.length; ++index) {
      expected[START + index] = (byte) octets[index];
    }
    assertArrayEquals(expected, this.buffer.array());
  }

  /**
   * Moves the cursor one element on, runs the write, and checks that only the next element
   * changed, to the given octets.
   */
  private void assertRetargets(
    final int size,
    final Runnable write,
    final int... octets)
  {
    // Copying the current array keeps the first element's octets in the expectation, so a write
    // that still hit the old position would show up as a mismatch.
    final byte[] expected = this.buffer.array().clone();
    for (int index = 0; index < octets.length; ++index) {
      expected[START + size + index] = (byte) octets[index];
    }
    // The next element begins at START plus size, for example 10 for a 2-octet view.
    this.offset.addAndGet(size);
    write.run();
    assertArrayEquals(expected, this.buffer.array());
  }

  @Test
  public void testRG8I()
  {
    final JCGLRG8IType v = JCGLRG8IByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.set(0x12, 0x1AB);
    // Overwrites the G written by set, so the element image shows 0xFE whatever set stored for
    // 0x1AB.
    v.setG(0xFE);
    assertEquals(0x12, v.getR());
    assertEquals(0xFE, v.getG());
    this.assertElement(0x12, 0xFE);
    assertEquals(2, v.sizeOctets());
    // The new element starts at zero, so setR(7) gives octets 7 and 0.
    this.assertRetargets(2, () -> v.setR(7), 7, 0);
    assertEquals(7, v.getR());
  }

  @Test
  public void testRG8U()
  {
    final JCGLRG8UType v = JCGLRG8UByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.set(0x34, 0x56);
    v.setR(0xC8);
    assertEquals(200, v.getR());
    assertEquals(0x56, v.getG());
    this.assertElement(0xC8, 0x56);
    assertEquals(2, JCGLRG8UByteBuffered.sizeInOctets());
    this.assertRetargets(2, () -> v.setG(9), 0, 9);
    assertEquals(0, v.getR());
  }

  @Test
  public void testRGB8()
  {
    final JCGLRGB8Type v = JCGLRGB8ByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR(1.0);
    v.setG(0.5);
    v.setBRaw((byte) 0xC8);
    assertEquals(1.0, v.getR());
    // 0.5 is stored as 0x80, which reads back as 128/255 rather than exactly 0.5.
    assertEquals(128.0 / 255.0, v.getG());
    assertEquals(200.0 / 255.0, v.getB());
    this.assertElement(0xFF, 0x80, 0xC8);
    assertEquals(BASE + 2, v.metaBOffsetFromCursor());
    // The expected octets show 2.0 stored as 0xFF.
    this.assertRetargets(3, () -> v.setG(2.0), 0, 0xFF, 0);
    assertEquals(0.0, v.getR());
  }

  @Test
  public void testRGB8I()
  {
    final JCGLRGB8IType v = JCGLRGB8IByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR((byte) -1);
    v.setG((byte) 0x7F);
    v.setB((byte) -128);
    // The octet 0xFF is read as the signed byte -1.
    assertEquals(-1, v.getR());
    assertEquals(0x7F, v.getG());
    assertEquals(-128, v.getB());
    this.assertElement(0xFF, 0x7F, 0x80);
    assertEquals(1, v.metaGOffsetFromType());
    this.assertRetargets(3, () -> v.setB((byte) 3), 0, 0, 3);
  }

  @Test
  public void testRGB16()
  {
    final JCGLRGB16Type v = JCGLRGB16ByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR(1.0);
    v.setG(0.5);
    v.setBRaw((short) 0x1234);
    assertEquals(1.0, v.getR());
    assertEquals(32768.0 / 65535.0, v.getG());
    assertEquals(0x1234, v.getBRaw());
    // Big-endian order: 1.0 gives FF FF, 0.5 gives 80 00 and the raw 0x1234 gives 12 34.
    this.assertElement(0xFF, 0xFF, 0x80, 0x00, 0x12, 0x34);
    assertEquals(BASE + 4, v.metaBOffsetFromCursor());
    // The expected octets show -1.0 stored as 0.
    this.assertRetargets(6, () -> v.setR(-1.0), 0, 0);
    assertEquals(0.0, v.getR());
  }

  @Test
  public void testRGB16F()
  {
    final JCGLRGB16FType v = JCGLRGB16FByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR(1.5);
    v.setG(-2.0);
    v.setB(1.0009);
    assertEquals(1.5, v.getR());
    assertEquals(-2.0, v.getG());
    // 1.0009 becomes the nearest half-precision value, 1 + 1/1024, stored as 3C 01.
    assertEquals(1.0009765625, v.getB());
    this.assertElement(0x3E, 0x00, 0xC0, 0x00, 0x3C, 0x01);
    // 65536 exceeds the largest finite half-precision value, so it is stored as 7C 00 and reads
    // back as infinity.
    this.assertRetargets(6, () -> v.setG(65536.0), 0, 0, 0x7C, 0x00);
    assertEquals(Double.POSITIVE_INFINITY, v.getG());
  }

  @Test
  public void testRGB16I()
  {
    final JCGLRGB16IType v = JCGLRGB16IByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR((short) -2);
    v.setG((short) 0x0102);
    v.setB(Short.MIN_VALUE);
    assertEquals(-2, v.getR());
    assertEquals(0x0102, v.getG());
    assertEquals(Short.MIN_VALUE, v.getB());
    this.assertElement(0xFF, 0xFE, 0x01, 0x02, 0x80, 0x00);
    assertEquals(BASE + 2, v.metaGOffsetFromCursor());
    this.assertRetargets(6, () -> v.setB((short) 5), 0, 0, 0, 0, 0, 5);
  }

  @Test
  public void testRGB16U()
  {
    final JCGLRGB16UType v = JCGLRGB16UByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    // 40000 does not fit a signed short; its bit pattern 0x9C40 is stored and recovered with
    // Short.toUnsignedInt.
    v.setR((short) 40000);
    v.setG((short) 0x0304);
    v.setB((short) 0x0506);
    assertEquals(40000, Short.toUnsignedInt(v.getR()));
    assertEquals(0x0304, v.getG());
    assertEquals(0x0506, v.getB());
    this.assertElement(0x9C, 0x40, 0x03, 0x04, 0x05, 0x06);
    this.assertRetargets(6, () -> v.setR((short) 7), 0, 7);
  }

  @Test
  public void testRGB32()
  {
    final JCGLRGB32Type v = JCGLRGB32ByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR(1.0);
    v.setG(0.5);
    v.setBRaw(0x01020304);
    // 1.0 is stored as all ones, and the raw getter returns that as the int -1.
    assertEquals(-1, v.getRRaw());
    assertEquals(1.0, v.getR());
    // 0.5 maps to 2147483648, stored as 80 00 00 00.
    assertEquals(2147483648.0 / 4294967295.0, v.getG());
    this.assertElement(0xFF, 0xFF, 0xFF, 0xFF, 0x80, 0, 0, 0, 1, 2, 3, 4);
    assertEquals(BASE + 8, v.metaBOffsetFromCursor());
    this.assertRetargets(12, () -> v.setG(0.0), 0, 0, 0, 0, 0, 0, 0, 0);
    assertEquals(0, v.getBRaw());
  }

  @Test
  public void testRGB32F()
  {
    final JCGLRGB32FType v = JCGLRGB32FByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR(1.5f);
    v.setG(-2.0f);
    v.setB(0.25f);
    assertEquals(1.5f, v.getR());
    assertEquals(-2.0f, v.getG());
    assertEquals(0.25f, v.getB());
    this.assertElement(0x3F, 0xC0, 0, 0, 0xC0, 0, 0, 0, 0x3E, 0x80, 0, 0);
    this.assertRetargets(12, () -> v.setR(1.0f), 0x3F, 0x80, 0, 0);
  }

  @Test
  public void testRGB32I()
  {
    final JCGLRGB32IType v = JCGLRGB32IByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR(-1);
    v.setG(0x01020304);
    v.setB(Integer.MIN_VALUE);
    assertEquals(-1, v.getR());
    assertEquals(0x01020304, v.getG());
    assertEquals(Integer.MIN_VALUE, v.getB());
    this.assertElement(0xFF, 0xFF, 0xFF, 0xFF, 1, 2, 3, 4, 0x80, 0, 0, 0);
    assertEquals(4, v.metaGOffsetFromType());
    this.assertRetargets(12, () -> v.setB(9), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9);
  }

  @Test
  public void testRGB32U()
  {
    final JCGLRGB32UType v = JCGLRGB32UByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR(0x0A0B0C0D);
    v.setG(-2);
    v.setB(0x10);
    assertEquals(0x0A0B0C0D, v.getR());
    // -2 is stored as FF FF FF FE, which reads as 4294967294 when taken as unsigned.
    assertEquals(4294967294L, Integer.toUnsignedLong(v.getG()));
    assertEquals(0x10, v.getB());
    this.assertElement(0x0A, 0x0B, 0x0C, 0x0D, 0xFF, 0xFF, 0xFF, 0xFE, 0, 0, 0, 0x10);
    this.assertRetargets(12, () -> v.setG(1), 0, 0, 0, 0, 0, 0, 0, 1);
  }

  @Test
  public void testRGBA16F()
  {
    final JCGLRGBA16FType v = JCGLRGBA16FByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR(0.5);
    v.setG(0x1.0p-24);
    v.setB(-0.0);
    v.setA(65504.0);
    assertEquals(0.5, v.getR());
    assertEquals(0x1.0p-24, v.getG());
    assertEquals(-0.0, v.getB());
    assertEquals(65504.0, v.getA());
    // 2^-24 is the smallest half-precision subnormal (00 01), -0.0 keeps its sign bit (80 00), and
    // 65504 is the largest finite value (7B FF).
    this.assertElement(0x38, 0x00, 0x00, 0x01, 0x80, 0x00, 0x7B, 0xFF);
    assertEquals(BASE + 6, v.metaAOffsetFromCursor());
    this.assertRetargets(8, () -> v.setA(Double.NaN), 0, 0, 0, 0, 0, 0, 0x7E, 0x00);
    // JUnit's double assertEquals treats two NaN values as equal, so this passes for the NaN
    // stored as 7E 00.
    assertEquals(Double.NaN, v.getA());
  }

  @Test
  public void testRGBA16I()
  {
    final JCGLRGBA16IType v = JCGLRGBA16IByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR((short) 1);
    v.setG((short) -1);
    v.setB((short) 0x0203);
    v.setA(Short.MAX_VALUE);
    assertEquals(1, v.getR());
    assertEquals(-1, v.getG());
    assertEquals(0x0203, v.getB());
    assertEquals(Short.MAX_VALUE, v.getA());
    this.assertElement(0, 1, 0xFF, 0xFF, 2, 3, 0x7F, 0xFF);
    this.assertRetargets(8, () -> v.setA((short) 4), 0, 0, 0, 0, 0, 0, 0, 4);
  }

  @Test
  public void testRGBA16U()
  {
    final JCGLRGBA16UType v = JCGLRGBA16UByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR((short) 0xFFFF);
    v.setG((short) 2);
    v.setB((short) 3);
    v.setA((short) 0x8001);
    assertEquals(0xFFFF, Short.toUnsignedInt(v.getR()));
    assertEquals(2, v.getG());
    assertEquals(3, v.getB());
    assertEquals(0x8001, Short.toUnsignedInt(v.getA()));
    this.assertElement(0xFF, 0xFF, 0, 2, 0, 3, 0x80, 0x01);
    assertEquals(6, v.metaAOffsetFromType());
    this.assertRetargets(8, () -> v.setB((short) 5), 0, 0, 0, 0, 0, 5);
  }

  @Test
  public void testRGBA8U()
  {
    final JCGLRGBA8UType v = JCGLRGBA8UByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.set(0x11, 0x22, 0x33, 0x44);
    // Only the low 8 bits of 0x1AB are kept, so B becomes 0xAB and the other three channels stay
    // as they were.
    v.setB(0x1AB);
    assertEquals(0x11, v.getR());
    assertEquals(0x22, v.getG());
    assertEquals(0xAB, v.getB());
    assertEquals(0x44, v.getA());
    this.assertElement(0x11, 0x22, 0xAB, 0x44);
    this.assertRetargets(4, () -> v.setA(0xFF), 0, 0, 0, 0xFF);
    assertEquals(255, v.getA());
  }

  @Test
  public void testRG8()
  {
    final JCGLRG8Type v = JCGLRG8ByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    // 1.0 and 0.5 become the raw values 0xFF and 0x80.
    v.set(1.0, 0.5);
    assertEquals(0xFF, v.getRRaw());
    assertEquals(0x80, v.getGRaw());
    v.setRRaw(0xC8);
    assertEquals(200.0 / 255.0, v.getR());
    assertEquals(128.0 / 255.0, v.getG());
    this.assertElement(0xC8, 0x80);
    assertEquals(2, JCGLRG8ByteBuffered.sizeInOctets());
    this.assertRetargets(2, () -> v.setG(1.0), 0, 0xFF);
    // R is read from the new element, which is still zero.
    assertEquals(0.0, v.getR());
  }

  @Test
  public void testRGBA8()
  {
    final JCGLRGBA8Type v = JCGLRGBA8ByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.set(1.0, 0.5, 0.0, 2.0);
    // Only 0xC8 of 0x1C8 is stored, and A shows that 2.0 was stored as 0xFF.
    v.setBRaw(0x1C8);
    assertEquals(1.0, v.getR());
    assertEquals(0x80, v.getGRaw());
    assertEquals(200.0 / 255.0, v.getB());
    assertEquals(0xFF, v.getARaw());
    this.assertElement(0xFF, 0x80, 0xC8, 0xFF);
    assertEquals(4, v.sizeOctets());
    this.assertRetargets(4, () -> v.setA(1.0), 0, 0, 0, 0xFF);
    assertEquals(0.0, v.getG());
  }

  @Test
  public void testRGBA8I()
  {
    final JCGLRGBA8IType v = JCGLRGBA8IByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.set(1, 2, 3, 4);
    // 0x1FE is cut to 0xFE, leaving R, B and A unchanged.
    v.setG(0x1FE);
    assertEquals(1, v.getR());
    assertEquals(0xFE, v.getG());
    assertEquals(3, v.getB());
    assertEquals(4, v.getA());
    this.assertElement(1, 0xFE, 3, 4);
    assertEquals(4, JCGLRGBA8IByteBuffered.sizeInOctets());
    this.assertRetargets(4, () -> v.setR(5), 5, 0, 0, 0);
  }

  @Test
  public void testRGBA16()
  {
    final JCGLRGBA16Type v = JCGLRGBA16ByteBuffered.newValueWithOffset(this.buffer, this.cursor, BASE);
    v.setR(1.0);
    v.setG(0.5);
    v.setBRaw((short) 0x1234);
    v.setA(0.0);
    assertEquals(1.0, v.getR());
    assertEquals(32768.0 / 65535.0, v.getG());
    assertEquals(0x1234, v.getBRaw());
    assertEquals(0.0, v.getA());
    // Each channel occupies two big-endian octets, at offsets 0, 2, 4 and 6 from octet 8.
    this.assertElement(0xFF, 0xFF, 0x80, 0x00, 0x12, 0x34, 0, 0);
    assertEquals(6, v.metaAOffsetFromType());
    // 11: the base offset plus the field offset, without the cursor position.
    assertEquals(BASE + 6, v.metaAOffsetFromCursor());
    assertEquals(8, v.sizeOctets());
    this.assertRetargets(8, () -> v.setA(1.0), 0, 0, 0, 0, 0, 0, 0xFF, 0xFF);
    // 1.0 stores 0xFFFF, which the signed raw getter returns as -1.
    assertEquals(-1, v.getARaw());
  }

  @Test
  public void testNullBuffer()
  {
    // The factory must reject a null buffer before any access, with the message Buffer.
    final NullPointerException e = assertThrows(
      NullPointerException.class,
      () -> JCGLRGBA8UByteBuffered.newValue(null, this.cursor));
    assertEquals("Buffer", e.getMessage());
  }
}
