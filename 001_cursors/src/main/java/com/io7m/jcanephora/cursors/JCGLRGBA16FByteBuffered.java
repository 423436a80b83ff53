/*
 * Gives read and write access to one RGBA element of four 16-bit half-precision floats held in a
 * ByteBuffer, at a position set by an external cursor. Each accessor adds three numbers to get an
 * absolute index: the cursor's current byte offset, a fixed base offset and the channel's field
 * offset. It then reads or writes two bytes there with absolute ByteBuffer calls. The cursor is
 * read again on every access, so moving it points the same object at another element. Doubles are
 * packed to half precision with Binary16 on set and unpacked back to double on get.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.ieee754b16.Binary16;
import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class JCGLRGBA16FByteBuffered implements JCGLRGBA16FType
{
  /**
   * Element layout is 8 octets holding four 2-octet channels in R, G, B, A order at offsets 0, 2,
   * 4 and 6. The static methods expose these values so a layout can be computed without an
   * instance.
   */
  private static final int SIZE_OCTETS;
  private static final int FIELD_R_OFFSET_OCTETS;
  private static final int FIELD_G_OFFSET_OCTETS;
  private static final int FIELD_B_OFFSET_OCTETS;
  private static final int FIELD_A_OFFSET_OCTETS;

  static {
      SIZE_OCTETS = 8;
      FIELD_R_OFFSET_OCTETS = 0;
      FIELD_G_OFFSET_OCTETS = 2;
      FIELD_B_OFFSET_OCTETS = 4;
      FIELD_A_OFFSET_OCTETS = 6;

  }

  /**
   * Backing storage, accessed only with absolute get and put calls, so this class never moves the
   * buffer's position.
   */
  private final ByteBuffer buffer;
  /**
   * Fixed octet offset added after the cursor offset and before the field offset; it is zero when
   * the object is built through newValue.
   */
  private final int base_offset;
  /**
   * Cursor whose byte offset is read on each field access.
   */
  private final JPRACursorByteReadableType pointer;
  /**
   * Channel type descriptors, all four built as 16-bit floats in the constructor.
   */
  private final JPRATypeModel.JPRAFloat meta_type_r;
  private final JPRATypeModel.JPRAFloat meta_type_g;
  private final JPRATypeModel.JPRAFloat meta_type_b;
  private final JPRATypeModel.JPRAFloat meta_type_a;
  private JCGLRGBA16FByteBuffered(
    ByteBuffer in_buffer,
    JPRACursorByteReadableType in_pointer,
    int in_base_offset)
  {
      // A null buffer or cursor throws NullPointerException here; the base offset is stored as
      // given, with no range check.
      this.buffer = Objects.requireNonNull(in_buffer, "Buffer");
      this.pointer = Objects.requireNonNull(in_pointer, "Pointer");
      this.base_offset = in_base_offset;
    this.meta_type_r = JPRATypeModel.JPRAFloat.of(16);
    this.meta_type_g = JPRATypeModel.JPRAFloat.of(16);
    this.meta_type_b = JPRATypeModel.JPRAFloat.of(16);
    this.meta_type_a = JPRATypeModel.JPRAFloat.of(16);
  }
  public static JCGLRGBA16FType newValueWithOffset(
    final ByteBuffer in_buffer,
    final JPRACursorByteReadableType in_pointer,
    final int in_base_offset)
  {
    return new JCGLRGBA16FByteBuffered(in_buffer, in_pointer, in_base_offset);
  }
  /**
   * Same as newValueWithOffset with a base offset of 0.
   */
  public static JCGLRGBA16FType newValue(
    final ByteBuffer in_buffer,
    final JPRACursorByteReadableType in_pointer)
  {
    return new JCGLRGBA16FByteBuffered(in_buffer, in_pointer, 0);
  }
  public int sizeOctets()
  {
    return SIZE_OCTETS;
  }
  /**
   * Static twin of sizeOctets, so a stride can be known before any instance exists.
   */
  public static int sizeInOctets()
  {
    return SIZE_OCTETS;
  }
  // Absolute buffer position of a field at the cursor's current element
  private int getByteOffsetFor(int field_offset)
  {
    // Example: cursor at 16, base offset 8 and G field 2 give index 26. The cursor's value is cast
    // to int before the sum.
    final int b = (int) this.pointer.getByteOffsetObservable().get();
    return (b + this.base_offset) + field_offset;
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
    // Does not read the cursor, so the result is relative to the cursor position: a base offset of
    // 8 gives 8 for R.
    return FIELD_R_OFFSET_OCTETS + this.base_offset;
  }
  @Override
  public JPRATypeModel.JPRAFloat metaRType()
  {
    return this.meta_type_r;
  }
  @Override
  public double getR()
  {
    // Reads two bytes as a char in the buffer's byte order and unpacks the half-float bits to a
    // double. An index with fewer than two bytes before the limit throws
    // IndexOutOfBoundsException.
    return Binary16.unpackDouble(this.buffer.getChar(this.getByteOffsetFor(FIELD_R_OFFSET_OCTETS)));
  }
  @Override
  public void setR(double x)
  {
    // x is converted to half precision before it is stored, so a value such as 0.1 reads back only
    // approximately.
    this.buffer.putChar(this.getByteOffsetFor(FIELD_R_OFFSET_OCTETS), Binary16.packDouble(x));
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
  public JPRATypeModel.JPRAFloat metaGType()
  {
    return this.meta_type_g;
  }
  @Override
  public double getG()
  {
    return Binary16.unpackDouble(this.buffer.getChar(this.getByteOffsetFor(FIELD_G_OFFSET_OCTETS)));
  }
  @Override
  public void setG(double x)
  {
    this.buffer.putChar(this.getByteOffsetFor(FIELD_G_OFFSET_OCTETS), Binary16.packDouble(x));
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
  public JPRATypeModel.JPRAFloat metaBType()
  {
    return this.meta_type_b;
  }
  @Override
  public double getB()
  {
    return Binary16.unpackDouble(this.buffer.getChar(this.getByteOffsetFor(FIELD_B_OFFSET_OCTETS)));
  }
  @Override
  public void setB(double x)
  {
    this.buffer.putChar(this.getByteOffsetFor(FIELD_B_OFFSET_OCTETS), Binary16.packDouble(x));
  }
  @Override
  public int metaAOffsetFromType()
  {
    return FIELD_A_OFFSET_OCTETS;
  }
  public static int metaAStaticOffsetFromType()
  {
    return FIELD_A_OFFSET_OCTETS;
  }
  @Override
  public int metaAOffsetFromCursor()
  {
    // With a base offset of 8 this gives 6 + 8 = 14.
    return FIELD_A_OFFSET_OCTETS + this.base_offset;
  }
  @Override
  public JPRATypeModel.JPRAFloat metaAType()
  {
    return this.meta_type_a;
  }
  @Override
  public double getA()
  {
    return Binary16.unpackDouble(this.buffer.getChar(this.getByteOffsetFor(FIELD_A_OFFSET_OCTETS)));
  }
  @Override
  public void setA(double x)
  {
    // A is the last field, so its index plus 2 must lie within the limit. An element whose end
    // passes the limit fails here and in getA, even though the R, G and B accesses may succeed.
    this.buffer.putChar(this.getByteOffsetFor(FIELD_A_OFFSET_OCTETS), Binary16.packDouble(x));
  }
}
