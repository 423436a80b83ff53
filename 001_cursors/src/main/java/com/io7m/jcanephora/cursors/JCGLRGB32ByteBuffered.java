package com.io7m.jcanephora.cursors;

import com.io7m.jnfp.core.NFPUnsignedDoubleInt;
import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerUnsignedNormalized;

import java.nio.ByteBuffer;
import java.util.Objects;

// CHECKSTYLE:OFF: checkstyle:MagicNumber
// CHECKSTYLE:OFF: checkstyle:PublicMethodNumber

/**
 * An RGB triplet of 32-bit unsigned integers in the range {@code [0, 1]}.
 *
 */

public final class JCGLRGB32ByteBuffered implements JCGLRGB32Type
{
  private static final int SIZE_OCTETS;

  static {
    // Three 32-bit fields of four octets each, packed with no padding: 3 × 4 = 12. This must stay
    // in step with the field offsets below.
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
  private final JPRAIntegerUnsignedNormalized meta_type_r;
  private final JPRAIntegerUnsignedNormalized meta_type_g;
  private final JPRAIntegerUnsignedNormalized meta_type_b;

  private JCGLRGB32ByteBuffered(
    final ByteBuffer in_buffer,
    final JPRACursorByteReadableType in_pointer,
    final int in_base_offset)
  {
    // A null buffer or cursor fails here with NullPointerException. The base offset is not
    // checked, so a bad total offset only fails when a field is read or written.
    this.buffer = Objects.requireNonNull(in_buffer, "Buffer");
    this.pointer = Objects.requireNonNull(in_pointer, "Pointer");
    this.base_offset = in_base_offset;
    this.meta_type_r = JPRAIntegerUnsignedNormalized.of(32);
    this.meta_type_g = JPRAIntegerUnsignedNormalized.of(32);
    this.meta_type_b = JPRAIntegerUnsignedNormalized.of(32);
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

  public static JCGLRGB32Type newValueWithOffset(
    final ByteBuffer buffer,
    final JPRACursorByteReadableType pointer,
    final int base_offset)
  {
    return new JCGLRGB32ByteBuffered(buffer, pointer, base_offset);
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

  public static JCGLRGB32Type newValue(
    final ByteBuffer buffer,
    final JPRACursorByteReadableType pointer)
  {
    return new JCGLRGB32ByteBuffered(buffer, pointer, 0);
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
   * without a new instance. Example: cursor at 24, base offset 0, field B gives 24 + 0 + 8 = 32.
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

  @Override public JPRAIntegerUnsignedNormalized metaRType()
  {
    return this.meta_type_r;
  }

  /**
   * @return the raw unsigned 32-bit integer value, in the range {@code [0, 4294967295]}.
   */

  @Override public int getRRaw()
  {
    // An absolute get leaves the buffer position unchanged and uses the buffer's byte order. Raw
    // values above 2147483647 come back negative (4294967295 reads as −1), so use
    // Integer.toUnsignedLong to recover the unsigned value.
    return this.buffer.getInt(this.getByteOffsetFor(FIELD_R_OFFSET_OCTETS));
  }

  @Override public void setRRaw(
    final int x)
  {
    this.buffer.putInt(this.getByteOffsetFor(FIELD_R_OFFSET_OCTETS), x);
  }

  /**
   * @return an unsigned 32-bit integer value, normalized to the range {@code [0, 1]}.
   */

  @Override public double getR()
  {
    // Reading goes through getRRaw, so the normalized and raw views share the same four octets and
    // the same offset arithmetic.
    return NFPUnsignedDoubleInt.fromUnsignedNormalized32(this.getRRaw());
  }

  @Override public void setR(
    final double x)
  {
    // The double is turned into a 32-bit integer before it is stored. A double that has no exact
    // 32-bit counterpart is changed on the way, so getR after setR need not return the same value.
    this.setRRaw(NFPUnsignedDoubleInt.toUnsignedNormalized32(x));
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

  @Override public JPRAIntegerUnsignedNormalized metaGType()
  {
    return this.meta_type_g;
  }

  /**
   * @return the raw unsigned 32-bit integer value, in the range {@code [0, 4294967295]}.
   */

  @Override public int getGRaw()
  {
    return this.buffer.getInt(this.getByteOffsetFor(FIELD_G_OFFSET_OCTETS));
  }

  @Override public void setGRaw(
    final int x)
  {
    this.buffer.putInt(this.getByteOffsetFor(FIELD_G_OFFSET_OCTETS), x);
  }

  /**
   * @return an unsigned 32-bit integer value, normalized to the range {@code [0, 1]}.
   */

  @Override public double getG()
  {
    return NFPUnsignedDoubleInt.fromUnsignedNormalized32(this.getGRaw());
  }

  @Override public void setG(
    final double x)
  {
    this.setGRaw(NFPUnsignedDoubleInt.toUnsignedNormalized32(x));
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

  @Override public JPRAIntegerUnsignedNormalized metaBType()
  {
    return this.meta_type_b;
  }

  /**
   * @return the raw unsigned 32-bit integer value, in the range {@code [0, 4294967295]}.
   */

  @Override public int getBRaw()
  {
    return this.buffer.getInt(this.getByteOffsetFor(FIELD_B_OFFSET_OCTETS));
  }

  @Override public void setBRaw(
    final int x)
  {
    this.buffer.putInt(this.getByteOffsetFor(FIELD_B_OFFSET_OCTETS), x);
  }

  /**
   * @return an unsigned 32-bit integer value, normalized to the range {@code [0, 1]}.
   */

  @Override public double getB()
  {
    return NFPUnsignedDoubleInt.fromUnsignedNormalized32(this.getBRaw());
  }

  @Override public void setB(
    final double x)
  {
    this.setBRaw(NFPUnsignedDoubleInt.toUnsignedNormalized32(x));
  }

}
