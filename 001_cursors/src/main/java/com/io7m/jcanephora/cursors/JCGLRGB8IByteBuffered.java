/*
 * Reads and writes a packed 3-byte record of signed 8-bit channels R, G and B in a ByteBuffer the
 * caller supplies. Each access computes its index as the pointer's current offset, read fresh on
 * each call, plus a fixed base offset, plus the channel offset. This lets one instance follow the
 * cursor as it moves. Values pass through as Java bytes with absolute get and put, leaving the
 * buffer's position alone; with one-byte fields, byte order plays no part. The meta methods only
 * report offsets and the signed 8-bit type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerSigned;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class JCGLRGB8IByteBuffered implements JCGLRGB8IType
{
  /**
   * Three one-byte fields: 3 octets.
   */
  private static final int SIZE_OCTETS = 3;
  private static final int FIELD_R_OFFSET_OCTETS = 0;
  private static final int FIELD_G_OFFSET_OCTETS = 1;
  private static final int FIELD_B_OFFSET_OCTETS = 2;
  private final ByteBuffer buffer;
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  private final JPRAIntegerSigned meta_type_r;
  private final JPRAIntegerSigned meta_type_g;
  private final JPRAIntegerSigned meta_type_b;

  /**
   * A null buffer or pointer throws NullPointerException. The offset is kept unchecked.
   */
  private JCGLRGB8IByteBuffered(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer,
    final int inOffset)
  {
    this.buffer = Objects.requireNonNull(inBuffer, "Buffer");
    this.pointer = Objects.requireNonNull(inPointer, "Pointer");
    this.base_offset = inOffset;
    this.meta_type_r = JPRAIntegerSigned.of(8);
    this.meta_type_g = JPRAIntegerSigned.of(8);
    this.meta_type_b = JPRAIntegerSigned.of(8);
  }

  public static JCGLRGB8IType newValueWithOffset(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer,
    final int inOffset)
  {
    return new JCGLRGB8IByteBuffered(inBuffer, inPointer, inOffset);
  }

  public static JCGLRGB8IType newValue(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer)
  {
    return new JCGLRGB8IByteBuffered(inBuffer, inPointer, 0);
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
   * Example: cursor offset 6, base offset 3 and field B at 2 give index 11.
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

  /**
   * Offset relative to the cursor: base plus field, so base 3 puts R at 3.
   */
  @Override
  public int metaROffsetFromCursor()
  {
    return FIELD_R_OFFSET_OCTETS + this.base_offset;
  }

  @Override
  public JPRAIntegerSigned metaRType()
  {
    return this.meta_type_r;
  }

  /**
   * Signed read: the byte 0x80 gives -128 and 0x7F gives 127, matching the signed 8-bit meta type.
   */
  @Override
  public byte getR()
  {
    return this.buffer.get(getByteOffsetFor(FIELD_R_OFFSET_OCTETS));
  }

  @Override
  public void setR(
    byte x)
  {
    this.buffer.put(getByteOffsetFor(FIELD_R_OFFSET_OCTETS), x);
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
  public JPRAIntegerSigned metaGType()
  {
    return this.meta_type_g;
  }

  @Override
  public byte getG()
  {
    return this.buffer.get(getByteOffsetFor(FIELD_G_OFFSET_OCTETS));
  }

  @Override
  public void setG(
    byte x)
  {
    this.buffer.put(getByteOffsetFor(FIELD_G_OFFSET_OCTETS), x);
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
  public JPRAIntegerSigned metaBType()
  {
    return this.meta_type_b;
  }

  @Override
  public byte getB()
  {
    return this.buffer.get(getByteOffsetFor(FIELD_B_OFFSET_OCTETS));
  }

  /**
   * Absolute put. It throws IndexOutOfBoundsException if the index is negative or at or past the
   * limit, and ReadOnlyBufferException on a read-only buffer.
   */
  @Override
  public void setB(
    byte x)
  {
    this.buffer.put(getByteOffsetFor(FIELD_B_OFFSET_OCTETS), x);
  }
}
