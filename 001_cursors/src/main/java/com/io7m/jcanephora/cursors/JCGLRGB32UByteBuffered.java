/*
 * Reads and writes a packed record of three 32-bit fields described as unsigned, with R at 0, G at
 * 4 and B at 8, in a ByteBuffer the caller supplies. Each access finds its bytes by adding the
 * pointer's current byte offset, fetched anew on each call, the fixed base offset and the field
 * offset. As a result, the same instance tracks a moving cursor. Values pass through as Java int
 * via absolute getInt and putInt, so bit patterns stay unchanged and the buffer's position never
 * moves. The meta methods only report offsets and the unsigned 32-bit type.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel.JPRAIntegerUnsigned;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class JCGLRGB32UByteBuffered implements JCGLRGB32UType
{
  /**
   * 12 octets: three 4-byte fields back to back.
   */
  private static final int SIZE_OCTETS = 12;
  private static final int FIELD_R_OFFSET_OCTETS = 0;
  private static final int FIELD_G_OFFSET_OCTETS = 4;
  private static final int FIELD_B_OFFSET_OCTETS = 8;
  private final ByteBuffer buffer;
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  private final JPRAIntegerUnsigned meta_type_r;
  private final JPRAIntegerUnsigned meta_type_g;
  private final JPRAIntegerUnsigned meta_type_b;

  /**
   * Requires a non-null buffer and pointer. The offset is stored as given and is only tested by
   * the buffer when it is accessed.
   */
  private JCGLRGB32UByteBuffered(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer,
    final int inOffset)
  {
    this.buffer = Objects.requireNonNull(inBuffer, "Buffer");
    this.pointer = Objects.requireNonNull(inPointer, "Pointer");
    this.base_offset = inOffset;
    this.meta_type_r = JPRAIntegerUnsigned.of(32);
    this.meta_type_g = JPRAIntegerUnsigned.of(32);
    this.meta_type_b = JPRAIntegerUnsigned.of(32);
  }

  public static JCGLRGB32UType newValueWithOffset(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer,
    final int inOffset)
  {
    return new JCGLRGB32UByteBuffered(inBuffer, inPointer, inOffset);
  }

  /**
   * Shortcut for a record at offset 0 from the cursor.
   */
  public static JCGLRGB32UType newValue(
    final ByteBuffer inBuffer,
    final JPRACursorByteReadableType inPointer)
  {
    return new JCGLRGB32UByteBuffered(inBuffer, inPointer, 0);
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
   * Example: cursor offset 36, base 0 and field B at 8 give index 44. The observable's long is
   * narrowed to int because ByteBuffer indexes are int.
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
  public JPRAIntegerUnsigned metaRType()
  {
    return this.meta_type_r;
  }

  @Override
  public int getR()
  {
    return this.buffer.getInt(getByteOffsetFor(FIELD_R_OFFSET_OCTETS));
  }

  @Override
  public void setR(
    int x)
  {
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

  /**
   * Base plus field offset, so base 12 puts G at 16 from the cursor.
   */
  @Override
  public int metaGOffsetFromCursor()
  {
    return FIELD_G_OFFSET_OCTETS + this.base_offset;
  }

  @Override
  public JPRAIntegerUnsigned metaGType()
  {
    return this.meta_type_g;
  }

  /**
   * Java int is signed, so a stored unsigned value above 2147483647 reads as negative. Bytes FF FF
   * FF FF give -1, and Integer.toUnsignedLong turns that back into 4294967295.
   */
  @Override
  public int getG()
  {
    return this.buffer.getInt(getByteOffsetFor(FIELD_G_OFFSET_OCTETS));
  }

  /**
   * Writes the int's 32 bits as they are. To store a large unsigned value, pass its low 32 bits;
   * for example, (int) 4294967295L is -1.
   */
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
  public JPRAIntegerUnsigned metaBType()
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
