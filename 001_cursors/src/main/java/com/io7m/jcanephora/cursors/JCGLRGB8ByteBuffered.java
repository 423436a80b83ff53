/*
 * Reads and writes a packed 3-byte RGB record whose channels are unsigned normalized 8-bit values,
 * in a ByteBuffer the caller supplies. Each access finds its byte from the pointer's current
 * offset, read anew on each call, plus a fixed base offset, plus the channel offset 0, 1 or 2. The
 * raw getters and setters move single bytes with absolute get and put. The double accessors sit on
 * top of them and convert through NFPUnsignedDoubleInt after widening the byte as unsigned. The
 * buffer's position never changes, and byte order does not matter because each field is one byte.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jnfp.core.NFPUnsignedDoubleInt;
import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerUnsignedNormalized;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class JCGLRGB8ByteBuffered implements JCGLRGB8Type
{
  /**
   * One byte per channel, no padding.
   */
  private static final int SIZE_OCTETS = 3;
  private static final int FIELD_R_OFFSET_OCTETS = 0;
  private static final int FIELD_G_OFFSET_OCTETS = 1;
  private static final int FIELD_B_OFFSET_OCTETS = 2;
  private final ByteBuffer buffer;
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  private final JPRAIntegerUnsignedNormalized meta_type_r;
  private final JPRAIntegerUnsignedNormalized meta_type_g;
  private final JPRAIntegerUnsignedNormalized meta_type_b;

  /**
   * Fails fast on a null buffer or pointer. The offset is not validated until the buffer is
   * indexed.
   */
  private JCGLRGB8ByteBuffered(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer,
    final int inOffset)
  {
    this.buffer = Objects.requireNonNull(inBuffer, "Buffer");
    this.pointer = Objects.requireNonNull(inPointer, "Pointer");
    this.base_offset = inOffset;
    this.meta_type_r = JPRAIntegerUnsignedNormalized.of(8);
    this.meta_type_g = JPRAIntegerUnsignedNormalized.of(8);
    this.meta_type_b = JPRAIntegerUnsignedNormalized.of(8);
  }

  public static JCGLRGB8Type newValueWithOffset(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer,
    final int inOffset)
  {
    return new JCGLRGB8ByteBuffered(inBuffer, inPointer, inOffset);
  }

  public static JCGLRGB8Type newValue(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer)
  {
    return new JCGLRGB8ByteBuffered(inBuffer, inPointer, 0);
  }

  public int sizeOctets()
  {
    return SIZE_OCTETS;
  }

  public static int sizeInOctets()
  {
    return SIZE_OCTETS;
  }

  /**
   * Example: cursor offset 9, base 0 and field G at 1 give index 10.
   */
  private int getByteOffsetFor(
    final int field_offset)
  {
    final int b = (int) this.pointer.getByteOffsetObservable().get();
    return b + this.base_offset + field_offset;
  }

  @Override
  public int metaROffsetFromType()
  {
    return FIELD_R_OFFSET_OCTETS;
  }

  public static int metaRStaticOffsetFromType()
  {
    return FIELD_R_OFFSET_OCTETS;
  }

  @Override
  public int metaROffsetFromCursor()
  {
    return FIELD_R_OFFSET_OCTETS + this.base_offset;
  }

  @Override
  public JPRAIntegerUnsignedNormalized metaRType()
  {
    return this.meta_type_r;
  }

  /**
   * Returns the stored byte as Java's signed byte, so 200 reads as -56; getR undoes this.
   */
  @Override
  public byte getRRaw()
  {
    return this.buffer.get(getByteOffsetFor(FIELD_R_OFFSET_OCTETS));
  }

  @Override
  public void setRRaw(
    byte x)
  {
    this.buffer.put(getByteOffsetFor(FIELD_R_OFFSET_OCTETS), x);
  }

  @Override
  public double getR()
  {
    // Byte.toUnsignedInt turns the signed byte back into the range 0..255 before normalizing. For
    // example, -56 becomes 200 instead of a negative input.
    return NFPUnsignedDoubleInt.fromUnsignedNormalized8(Byte.toUnsignedInt(this.getRRaw()));
  }

  @Override
  public void setR(
    double x)
  {
    // The converter's result is narrowed to its low 8 bits. So 255 is stored as the byte -1, which
    // getRRaw returns and getR widens back to 255.
    this.setRRaw((byte) NFPUnsignedDoubleInt.toUnsignedNormalized8(x));
  }

  @Override
  public int metaGOffsetFromType()
  {
    return FIELD_G_OFFSET_OCTETS;
  }

  public static int metaGStaticOffsetFromType()
  {
    return FIELD_G_OFFSET_OCTETS;
  }

  @Override
  public int metaGOffsetFromCursor()
  {
    return FIELD_G_OFFSET_OCTETS + this.base_offset;
  }

  @Override
  public JPRAIntegerUnsignedNormalized metaGType()
  {
    return this.meta_type_g;
  }

  @Override
  public byte getGRaw()
  {
    return this.buffer.get(getByteOffsetFor(FIELD_G_OFFSET_OCTETS));
  }

  @Override
  public void setGRaw(
    byte x)
  {
    this.buffer.put(getByteOffsetFor(FIELD_G_OFFSET_OCTETS), x);
  }

  @Override
  public double getG()
  {
    // Same unsigned widening as R, applied to the byte at cursor offset plus base plus 1.
    return NFPUnsignedDoubleInt.fromUnsignedNormalized8(Byte.toUnsignedInt(this.getGRaw()));
  }

  @Override
  public void setG(
    double x)
  {
    this.setGRaw((byte) NFPUnsignedDoubleInt.toUnsignedNormalized8(x));
  }

  @Override
  public int metaBOffsetFromType()
  {
    return FIELD_B_OFFSET_OCTETS;
  }

  public static int metaBStaticOffsetFromType()
  {
    return FIELD_B_OFFSET_OCTETS;
  }

  @Override
  public int metaBOffsetFromCursor()
  {
    return FIELD_B_OFFSET_OCTETS + this.base_offset;
  }

  @Override
  public JPRAIntegerUnsignedNormalized metaBType()
  {
    return this.meta_type_b;
  }

  @Override
  public byte getBRaw()
  {
    return this.buffer.get(getByteOffsetFor(FIELD_B_OFFSET_OCTETS));
  }

  @Override
  public void setBRaw(
    byte x)
  {
    this.buffer.put(getByteOffsetFor(FIELD_B_OFFSET_OCTETS), x);
  }

  @Override
  public double getB()
  {
    return NFPUnsignedDoubleInt.fromUnsignedNormalized8(Byte.toUnsignedInt(this.getBRaw()));
  }

  /**
   * Goes through setBRaw, so the write lands at cursor offset plus base plus 2.
   */
  @Override
  public void setB(
    double x)
  {
    this.setBRaw((byte) NFPUnsignedDoubleInt.toUnsignedNormalized8(x));
  }
}
