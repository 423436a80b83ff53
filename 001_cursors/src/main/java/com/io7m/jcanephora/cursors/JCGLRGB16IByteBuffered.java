package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerSigned;

import java.nio.ByteBuffer;
import java.util.Objects;

// CHECKSTYLE:OFF: checkstyle:MagicNumber
// CHECKSTYLE:OFF: checkstyle:PublicMethodNumber

/**
 * An RGB triplet of 16-bit signed integers. (The 16-bit integer scale from {@link Short#MIN_VALUE} to {@link
 * Short#MAX_VALUE})
 *
 */

public final class JCGLRGB16IByteBuffered implements JCGLRGB16IType
{
  /**
   * Three 16-bit fields of two octets each, packed with no padding: 3 × 2 = 6. This must stay in
   * step with the field offsets below.
   */
  private static final int SIZE_OCTETS;

  static {
    SIZE_OCTETS = 6;
  }

  /**
   * Field offsets within one value are R at 0, G at 2 and B at 4. Each field runs two octets up to
   * the next.
   */
  private static final int FIELD_R_OFFSET_OCTETS = 0;
  private static final int FIELD_G_OFFSET_OCTETS = 2;
  private static final int FIELD_B_OFFSET_OCTETS = 4;
  private final ByteBuffer buffer;
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  private final JPRAIntegerSigned meta_type_r;
  private final JPRAIntegerSigned meta_type_g;
  private final JPRAIntegerSigned meta_type_b;

  private JCGLRGB16IByteBuffered(
    final ByteBuffer in_buffer,
    final JPRACursorByteReadableType in_pointer,
    final int in_base_offset)
  {
    // A null buffer or cursor fails here with NullPointerException. The base offset is not
    // checked, so a bad total offset only fails when a field is read or written.
    this.buffer = Objects.requireNonNull(in_buffer, "Buffer");
    this.pointer = Objects.requireNonNull(in_pointer, "Pointer");
    this.base_offset = in_base_offset;
    this.meta_type_r = JPRAIntegerSigned.of(16);
    this.meta_type_g = JPRAIntegerSigned.of(16);
    this.meta_type_b = JPRAIntegerSigned.of(16);
  }

  /**
   * Produce a new value that reads and writes using the given {@code buffer}, retrieving the byte offset from {@code
   * pointer}, at offset {@code base_offset}.
   *
   * @param buffer The byte buffer
   * @param pointer The cursor that points at the region of the underlying byte buffer that will be read from
   * and written to
   * @param base_offset The base byte offset
   *
   * @return A new value
   */

  public static JCGLRGB16IType newValueWithOffset(
    final ByteBuffer buffer,
    final JPRACursorByteReadableType pointer,
    final int base_offset)
  {
    return new JCGLRGB16IByteBuffered(buffer, pointer, base_offset);
  }

  /**
   * Produce a new value that reads and writes using the given {@code buffer}, retrieving the byte offset from {@code
   * pointer}, with no base offset.
   *
   * @param buffer The byte buffer
   * @param pointer The cursor that points at the region of the underlying byte buffer that will be read from
   * and written to
   *
   * @return A new value
   */

  public static JCGLRGB16IType newValue(
    final ByteBuffer buffer,
    final JPRACursorByteReadableType pointer)
  {
    return new JCGLRGB16IByteBuffered(buffer, pointer, 0);
  }

  public int sizeOctets()
  {
    return SIZE_OCTETS;
  }

  /**
   * @return The size of the type in octets
   */

  public static int sizeInOctets()
  {
    // Lets callers compute strides without an instance: element n of a packed array starts at n ×
    // 6 octets.
    return SIZE_OCTETS;
  }

  /**
   * The cursor offset is read again on every access, so moving the cursor retargets this value
   * without a new instance. Example: cursor at 12, base offset 0, field G gives 12 + 0 + 2 = 14.
   */
  private int getByteOffsetFor(
    final int field_offset)
  {
    final int b = (int) this.pointer.getByteOffsetObservable().get();
    return b + this.base_offset + field_offset;
  }

  @Override public int metaROffsetFromType()
  {
    return FIELD_R_OFFSET_OCTETS;
  }

  /**
   * @return the byte offset from the beginning of the type
   */

  public static int metaRStaticOffsetFromType()
  {
    return FIELD_R_OFFSET_OCTETS;
  }

  /**
   * Leaves out the cursor's own offset and counts only the base offset plus the field offset.
   */
  @Override public int metaROffsetFromCursor()
  {
    return FIELD_R_OFFSET_OCTETS + this.base_offset;
  }

  @Override public JPRAIntegerSigned metaRType()
  {
    return this.meta_type_r;
  }

  /**
   * @return 16-bit signed integer.
   */

  @Override public short getR()
  {
    // An absolute get leaves the buffer position unchanged and uses the buffer's byte order. The
    // full signed range −32768 to 32767 maps directly onto short.
    return this.buffer.getShort(this.getByteOffsetFor(FIELD_R_OFFSET_OCTETS));
  }

  @Override public void setR(
    final short x)
  {
    this.buffer.putShort(this.getByteOffsetFor(FIELD_R_OFFSET_OCTETS), x);
  }

  @Override public int metaGOffsetFromType()
  {
    return FIELD_G_OFFSET_OCTETS;
  }

  /**
   * @return the byte offset from the beginning of the type
   */

  public static int metaGStaticOffsetFromType()
  {
    return FIELD_G_OFFSET_OCTETS;
  }

  @Override public int metaGOffsetFromCursor()
  {
    return FIELD_G_OFFSET_OCTETS + this.base_offset;
  }

  @Override public JPRAIntegerSigned metaGType()
  {
    return this.meta_type_g;
  }

  /**
   * @return 16-bit signed integer.
   */

  @Override public short getG()
  {
    return this.buffer.getShort(this.getByteOffsetFor(FIELD_G_OFFSET_OCTETS));
  }

  @Override public void setG(
    final short x)
  {
    this.buffer.putShort(this.getByteOffsetFor(FIELD_G_OFFSET_OCTETS), x);
  }

  @Override public int metaBOffsetFromType()
  {
    return FIELD_B_OFFSET_OCTETS;
  }

  /**
   * @return the byte offset from the beginning of the type
   */

  public static int metaBStaticOffsetFromType()
  {
    return FIELD_B_OFFSET_OCTETS;
  }

  @Override public int metaBOffsetFromCursor()
  {
    return FIELD_B_OFFSET_OCTETS + this.base_offset;
  }

  @Override public JPRAIntegerSigned metaBType()
  {
    return this.meta_type_b;
  }

  /**
   * @return 16-bit signed integer.
   */

  @Override public short getB()
  {
    return this.buffer.getShort(this.getByteOffsetFor(FIELD_B_OFFSET_OCTETS));
  }

  @Override public void setB(
    final short x)
  {
    this.buffer.putShort(this.getByteOffsetFor(FIELD_B_OFFSET_OCTETS), x);
  }

}
