/*
 * Reads and writes a packed record of three signed 32-bit integers, R then G then B, in a
 * ByteBuffer the caller supplies. Each access adds three things to find its index: the cursor's
 * current byte offset, read fresh from the pointer's observable, a fixed base offset, and the
 * field's offset. Because of this, one instance follows the cursor as it moves. Getters and
 * setters use absolute getInt and putInt, so the buffer's position is left alone and the buffer's
 * own byte order applies. The meta methods report each field's offset and signed 32-bit type
 * without touching the buffer.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerSigned;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class JCGLRGB32IByteBuffered implements JCGLRGB32IType
{
  /**
   * Three 4-byte fields with no padding: 3 × 4 = 12 octets per record.
   */
  private static final int SIZE_OCTETS = 12;
  private static final int FIELD_R_OFFSET_OCTETS = 0;
  private static final int FIELD_G_OFFSET_OCTETS = 4;
  private static final int FIELD_B_OFFSET_OCTETS = 8;
  private final ByteBuffer buffer;
  /**
   * Added on every access, so this record can sit that many octets into a larger record at the
   * cursor.
   */
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  private final JPRAIntegerSigned meta_type_r;
  private final JPRAIntegerSigned meta_type_g;
  private final JPRAIntegerSigned meta_type_b;

  /**
   * A null buffer or pointer throws NullPointerException here. The offset is not checked, so a bad
   * one only shows up as an index error on the first access.
   */
  private JCGLRGB32IByteBuffered(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer,
    final int inOffset)
  {
    this.buffer = Objects.requireNonNull(inBuffer, "Buffer");
    this.pointer = Objects.requireNonNull(inPointer, "Pointer");
    this.base_offset = inOffset;
    this.meta_type_r = JPRAIntegerSigned.of(32);
    this.meta_type_g = JPRAIntegerSigned.of(32);
    this.meta_type_b = JPRAIntegerSigned.of(32);
  }

  public static JCGLRGB32IType newValueWithOffset(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer,
    final int inOffset)
  {
    return new JCGLRGB32IByteBuffered(inBuffer, inPointer, inOffset);
  }

  /**
   * Same as newValueWithOffset with offset 0, for a record that starts exactly at the cursor.
   */
  public static JCGLRGB32IType newValue(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer)
  {
    return new JCGLRGB32IByteBuffered(inBuffer, inPointer, 0);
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
   * Example: cursor at 24, base offset 12 and field G at 4 give 24 + 12 + 4 = 40. The observable's
   * long is narrowed to int, the index type ByteBuffer takes.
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
   * This offset is measured from the cursor rather than from the record start. For example, R with
   * base 12 gives 12 + 0 = 12.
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

  @Override
  public int getR()
  {
    // Absolute read at the computed index. It throws IndexOutOfBoundsException when fewer than 4
    // bytes remain from that index to the limit.
    return this.buffer.getInt(getByteOffsetFor(FIELD_R_OFFSET_OCTETS));
  }

  @Override
  public void setR(
    int x)
  {
    // Absolute write that leaves the buffer's position and limit unchanged.
    this.buffer.putInt(getByteOffsetFor(FIELD_R_OFFSET_OCTETS), x);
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
  public int getG()
  {
    return this.buffer.getInt(getByteOffsetFor(FIELD_G_OFFSET_OCTETS));
  }

  @Override
  public void setG(
    int x)
  {
    this.buffer.putInt(getByteOffsetFor(FIELD_G_OFFSET_OCTETS), x);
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
  public int getB()
  {
    return this.buffer.getInt(getByteOffsetFor(FIELD_B_OFFSET_OCTETS));
  }

  @Override
  public void setB(
    int x)
  {
    this.buffer.putInt(getByteOffsetFor(FIELD_B_OFFSET_OCTETS), x);
  }
}
