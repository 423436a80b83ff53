package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAFloat;

import java.nio.ByteBuffer;
import java.util.Objects;

// CHECKSTYLE:OFF: checkstyle:MagicNumber
// CHECKSTYLE:OFF: checkstyle:PublicMethodNumber

/**
 * An RGB triplet of 32-bit floating-point numbers.
 *
 */

public final class JCGLRGB32FByteBuffered implements JCGLRGB32FType
{
  /**
   * Three 32-bit floats of four octets each, packed with no padding: 3 × 4 = 12. This must stay in
   * step with the field offsets below.
   */
  private static final int SIZE_OCTETS;

  static {
    SIZE_OCTETS = 12;
  }

  /**
   * Field offsets within one value are R at 0, G at 4 and B at 8. Each field runs four octets up
   * to the next.
   */
  private static final int FIELD_R_OFFSET_OCTETS = 0;
  private static final int FIELD_G_OFFSET_OCTETS = 4;
  private static final int FIELD_B_OFFSET_OCTETS = 8;
  private final ByteBuffer buffer;
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  private final JPRAFloat meta_type_r;
  private final JPRAFloat meta_type_g;
  private final JPRAFloat meta_type_b;

  private JCGLRGB32FByteBuffered(
    final ByteBuffer in_buffer,
    final JPRACursorByteReadableType in_pointer,
    final int in_base_offset)
  {
    // A null buffer or cursor fails here with NullPointerException. The base offset is not
    // checked, so a bad total offset only fails when a field is read or written.
    this.buffer = Objects.requireNonNull(in_buffer, "Buffer");
    this.pointer = Objects.requireNonNull(in_pointer, "Pointer");
    this.base_offset = in_base_offset;
    this.meta_type_r = JPRAFloat.of(32);
    this.meta_type_g = JPRAFloat.of(32);
    this.meta_type_b = JPRAFloat.of(32);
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

  public static JCGLRGB32FType newValueWithOffset(
    final ByteBuffer buffer,
    final JPRACursorByteReadableType pointer,
    final int base_offset)
  {
    return new JCGLRGB32FByteBuffered(buffer, pointer, base_offset);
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

  public static JCGLRGB32FType newValue(
    final ByteBuffer buffer,
    final JPRACursorByteReadableType pointer)
  {
    return new JCGLRGB32FByteBuffered(buffer, pointer, 0);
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
    // 12 octets.
    return SIZE_OCTETS;
  }

  /**
   * The cursor offset is read again on every access, so moving the cursor retargets this value
   * without a new instance. Example: cursor at 36, base offset 0, field G gives 36 + 0 + 4 = 40.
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

  @Override public JPRAFloat metaRType()
  {
    return this.meta_type_r;
  }

  /**
   * @return 32-bit floating-point number.
   */

  @Override public float getR()
  {
    // An absolute get leaves the buffer position unchanged. It reads four octets as a float in the
    // buffer's byte order.
    return this.buffer.getFloat(this.getByteOffsetFor(FIELD_R_OFFSET_OCTETS));
  }

  @Override public void setR(
    final float x)
  {
    this.buffer.putFloat(this.getByteOffsetFor(FIELD_R_OFFSET_OCTETS), x);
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

  @Override public JPRAFloat metaGType()
  {
    return this.meta_type_g;
  }

  /**
   * @return 32-bit floating-point number.
   */

  @Override public float getG()
  {
    return this.buffer.getFloat(this.getByteOffsetFor(FIELD_G_OFFSET_OCTETS));
  }

  @Override public void setG(
    final float x)
  {
    this.buffer.putFloat(this.getByteOffsetFor(FIELD_G_OFFSET_OCTETS), x);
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

  @Override public JPRAFloat metaBType()
  {
    return this.meta_type_b;
  }

  /**
   * @return 32-bit floating-point number.
   */

  @Override public float getB()
  {
    return this.buffer.getFloat(this.getByteOffsetFor(FIELD_B_OFFSET_OCTETS));
  }

  @Override public void setB(
    final float x)
  {
    this.buffer.putFloat(this.getByteOffsetFor(FIELD_B_OFFSET_OCTETS), x);
  }

}
