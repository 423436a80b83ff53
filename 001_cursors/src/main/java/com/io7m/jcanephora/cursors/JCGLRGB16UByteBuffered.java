package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerUnsigned;

import java.nio.ByteBuffer;
import java.util.Objects;

// CHECKSTYLE:OFF: checkstyle:MagicNumber
// CHECKSTYLE:OFF: checkstyle:PublicMethodNumber

/**
 * An RGB triplet of 16-bit unsigned integers. (The 16-bit integer scale from 0 to 65535, inclusive)
 *
 */

public final class JCGLRGB16UByteBuffered implements JCGLRGB16UType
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
  private final JPRAIntegerUnsigned meta_type_r;
  private final JPRAIntegerUnsigned meta_type_g;
  private final JPRAIntegerUnsigned meta_type_b;

  private JCGLRGB16UByteBuffered(
    final ByteBuffer in_buffer,
    final JPRACursorByteReadableType in_pointer,
    final int in_base_offset)
  {
    // A null buffer or cursor fails here with NullPointerException. The base offset is not
    // checked, so a bad total offset only fails when a field is read or written.
    this.buffer = Objects.requireNonNull(in_buffer, "Buffer");
    this.pointer = Objects.requireNonNull(in_pointer, "Pointer");
    this.base_offset = in_base_offset;
    this.meta_type_r = JPRAIntegerUnsigned.of(16);
    this.meta_type_g = JPRAIntegerUnsigned.of(16);
    this.meta_type_b = JPRAIntegerUnsigned.of(16);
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

  public static JCGLRGB16UType newValueWithOffset(
    final ByteBuffer buffer,
    final JPRACursorByteReadableType pointer,
    final int base_offset)
  {
    return new JCGLRGB16UByteBuffered(buffer, pointer, base_offset);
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

  public static JCGLRGB16UType newValue(
    final ByteBuffer buffer,
    final JPRACursorByteReadableType pointer)
  {
    return new JCGLRGB16UByteBuffered(buffer, pointer, 0);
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
   * without a new instance. Example: cursor at 18, base offset 6, field B gives 18 + 6 + 4 = 28.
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

  @Override public JPRAIntegerUnsigned metaRType()
  {
    return this.meta_type_r;
  }

  /**
   * @return 16-bit unsigned integer.
   */

  @Override public short getR()
  {
    // An absolute get leaves the buffer position unchanged and uses the buffer's byte order.
    // Stored values above 32767 come back negative (65535 reads as −1), so use Short.toUnsignedInt
    // to recover 0 to 65535.
    return this.buffer.getShort(this.getByteOffsetFor(FIELD_R_OFFSET_OCTETS));
  }

  @Override public void setR(
    final short x)
  {
    // The same 16 bits are written whatever their sign. To store 40000, pass (short) 40000, which
    // is −25536.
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

  @Override public JPRAIntegerUnsigned metaGType()
  {
    return this.meta_type_g;
  }

  /**
   * @return 16-bit unsigned integer.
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

  @Override public JPRAIntegerUnsigned metaBType()
  {
    return this.meta_type_b;
  }

  /**
   * @return 16-bit unsigned integer.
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
