/*
 * Reads and writes four unsigned 8-bit channels packed into one 32-bit word in a ByteBuffer. The
 * word sits at the cursor's current byte offset plus a fixed base offset. Every accessor
 * recomputes that location, so moving the cursor retargets the same object without rebuilding it.
 * Getters copy the four bytes into a private big-endian scratch buffer, decode an int and shift
 * out one channel. Single-channel setters decode the word the same way, splice in one byte and
 * write all four bytes back, while set builds the word from scratch. Byte off+0 holds R, then G
 * and B, with A at off+3.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

public final class JCGLRGBA8UByteBuffered implements JCGLRGBA8UType
{
  /**
   * Four bytes, one per channel; both size methods report this value.
   */
  private static final int SIZE_OCTETS = 4;
  private final ByteBuffer buffer;
  /**
   * Scratch word used by every accessor; forcing BIG_ENDIAN at construction makes channel
   * positions independent of the target buffer's own byte order.
   */
  private final ByteBuffer pack_buffer;
  private final JPRACursorByteReadableType pointer;
  /**
   * Added to every cursor offset; it is not checked here, so range errors surface only as
   * ByteBuffer index exceptions on access.
   */
  private final int base_offset;

  private JCGLRGBA8UByteBuffered(
    final ByteBuffer in_buffer,
    final JPRACursorByteReadableType in_pointer,
    final int in_base_offset)
  {
    this.buffer = Objects.requireNonNull(in_buffer, "Buffer");
    this.pack_buffer = ByteBuffer.allocate(SIZE_OCTETS);
    this.pack_buffer.order(ByteOrder.BIG_ENDIAN);
    this.pointer = Objects.requireNonNull(in_pointer, "Pointer");
    this.base_offset = in_base_offset;
  }

  /**
   * Places the value at a fixed distance from the cursor position, for instance base offset 4 with
   * the cursor at 8 addresses bytes 12 to 15.
   */
  public static JCGLRGBA8UType newValueWithOffset(
    final ByteBuffer in_buffer,
    final JPRACursorByteReadableType in_pointer,
    final int in_base_offset)
  {
    return new JCGLRGBA8UByteBuffered(in_buffer, in_pointer, in_base_offset);
  }

  /**
   * Same as newValueWithOffset with a base offset of zero, so the value sits exactly at the
   * cursor.
   */
  public static JCGLRGBA8UType newValue(
    final ByteBuffer in_buffer,
    final JPRACursorByteReadableType in_pointer)
  {
    return new JCGLRGBA8UByteBuffered(in_buffer, in_pointer, 0);
  }

  @Override public int sizeOctets()
  {
    return SIZE_OCTETS;
  }

  public static int sizeInOctets()
  {
    return SIZE_OCTETS;
  }

  /**
   * Reads the cursor's offset afresh on each call and casts it to int before adding base_offset;
   * absolute ByteBuffer access then throws IndexOutOfBoundsException if the result is negative or
   * fewer than four bytes remain before the limit.
   */
  private int getByteOffset()
  {
    final int b = (int) this.pointer.getByteOffsetObservable().get();
    return b + this.base_offset;
  }

  /**
   * For bytes 0x11 0x22 0x33 0x44 the big-endian word is 0x11223344, so shifting right 24 and
   * masking yields 0x11 (17).
   */
  @Override
    public int getR()
    {
      final int off = this.getByteOffset();
      this.pack_buffer.put(0, this.buffer.get(off + 0));
      this.pack_buffer.put(1, this.buffer.get(off + 1));
      this.pack_buffer.put(2, this.buffer.get(off + 2));
      this.pack_buffer.put(3, this.buffer.get(off + 3));
      final int read = this.pack_buffer.getInt(0);
      return (read >>> 24) & 0xff;
    }

  /**
   * Read-modify-write: the mask 0x00FFFFFF clears the top byte and only the low 8 bits of x are
   * kept, so setR(300) stores 300 & 0xff = 44 and leaves G, B and A untouched.
   */
  @Override public void setR(final int x)
  {
    {
      final int off = this.getByteOffset();
      this.pack_buffer.put(0, this.buffer.get(off + 0));
      this.pack_buffer.put(1, this.buffer.get(off + 1));
      this.pack_buffer.put(2, this.buffer.get(off + 2));
      this.pack_buffer.put(3, this.buffer.get(off + 3));
    }

    final int result = this.pack_buffer.getInt(0);
    final int r_mask = ~((255 << 24));
    final int x_valu = (x & 0xff) << 24;
    final int w_valu = (result & r_mask) | x_valu;

    {
      final int off = this.getByteOffset();
      this.pack_buffer.putInt(0, w_valu);
      this.buffer.put(off + 0, this.pack_buffer.get(0));
      this.buffer.put(off + 1, this.pack_buffer.get(1));
      this.buffer.put(off + 2, this.pack_buffer.get(2));
      this.buffer.put(off + 3, this.pack_buffer.get(3));
    }
  }

  /**
   * Same decode as getR with a shift of 16, selecting byte off+1.
   */
  @Override
    public int getG()
    {
      final int off = this.getByteOffset();
      this.pack_buffer.put(0, this.buffer.get(off + 0));
      this.pack_buffer.put(1, this.buffer.get(off + 1));
      this.pack_buffer.put(2, this.buffer.get(off + 2));
      this.pack_buffer.put(3, this.buffer.get(off + 3));
      final int read = this.pack_buffer.getInt(0);
      return (read >>> 16) & 0xff;
    }

  /**
   * Same splice as setR on bits 16 to 23, the byte at off+1.
   */
  @Override public void setG(final int x)
  {
    {
      final int off = this.getByteOffset();
      this.pack_buffer.put(0, this.buffer.get(off + 0));
      this.pack_buffer.put(1, this.buffer.get(off + 1));
      this.pack_buffer.put(2, this.buffer.get(off + 2));
      this.pack_buffer.put(3, this.buffer.get(off + 3));
    }

    final int result = this.pack_buffer.getInt(0);
    final int r_mask = ~((255 << 16));
    final int x_valu = (x & 0xff) << 16;
    final int w_valu = (result & r_mask) | x_valu;

    {
      final int off = this.getByteOffset();
      this.pack_buffer.putInt(0, w_valu);
      this.buffer.put(off + 0, this.pack_buffer.get(0));
      this.buffer.put(off + 1, this.pack_buffer.get(1));
      this.buffer.put(off + 2, this.pack_buffer.get(2));
      this.buffer.put(off + 3, this.pack_buffer.get(3));
    }
  }

  /**
   * Shift 8 selects byte off+2.
   */
  @Override
    public int getB()
    {
      final int off = this.getByteOffset();
      this.pack_buffer.put(0, this.buffer.get(off + 0));
      this.pack_buffer.put(1, this.buffer.get(off + 1));
      this.pack_buffer.put(2, this.buffer.get(off + 2));
      this.pack_buffer.put(3, this.buffer.get(off + 3));
      final int read = this.pack_buffer.getInt(0);
      return (read >>> 8) & 0xff;
    }

  /**
   * Same splice on bits 8 to 15, the byte at off+2.
   */
  @Override public void setB(final int x)
  {
    {
      final int off = this.getByteOffset();
      this.pack_buffer.put(0, this.buffer.get(off + 0));
      this.pack_buffer.put(1, this.buffer.get(off + 1));
      this.pack_buffer.put(2, this.buffer.get(off + 2));
      this.pack_buffer.put(3, this.buffer.get(off + 3));
    }

    final int result = this.pack_buffer.getInt(0);
    final int r_mask = ~((255 << 8));
    final int x_valu = (x & 0xff) << 8;
    final int w_valu = (result & r_mask) | x_valu;

    {
      final int off = this.getByteOffset();
      this.pack_buffer.putInt(0, w_valu);
      this.buffer.put(off + 0, this.pack_buffer.get(0));
      this.buffer.put(off + 1, this.pack_buffer.get(1));
      this.buffer.put(off + 2, this.pack_buffer.get(2));
      this.buffer.put(off + 3, this.pack_buffer.get(3));
    }
  }

  /**
   * Shift 0 selects the lowest byte, off+3.
   */
  @Override
    public int getA()
    {
      final int off = this.getByteOffset();
      this.pack_buffer.put(0, this.buffer.get(off + 0));
      this.pack_buffer.put(1, this.buffer.get(off + 1));
      this.pack_buffer.put(2, this.buffer.get(off + 2));
      this.pack_buffer.put(3, this.buffer.get(off + 3));
      final int read = this.pack_buffer.getInt(0);
      return (read >>> 0) & 0xff;
    }

  /**
   * Same splice on the low byte at off+3; the other channels are kept and setA(0x1FF) stores 0xFF.
   */
  @Override public void setA(final int x)
  {
    {
      final int off = this.getByteOffset();
      this.pack_buffer.put(0, this.buffer.get(off + 0));
      this.pack_buffer.put(1, this.buffer.get(off + 1));
      this.pack_buffer.put(2, this.buffer.get(off + 2));
      this.pack_buffer.put(3, this.buffer.get(off + 3));
    }

    final int result = this.pack_buffer.getInt(0);
    final int r_mask = ~((255 << 0));
    final int x_valu = (x & 0xff) << 0;
    final int w_valu = (result & r_mask) | x_valu;

    {
      final int off = this.getByteOffset();
      this.pack_buffer.putInt(0, w_valu);
      this.buffer.put(off + 0, this.pack_buffer.get(0));
      this.buffer.put(off + 1, this.pack_buffer.get(1));
      this.buffer.put(off + 2, this.pack_buffer.get(2));
      this.buffer.put(off + 3, this.pack_buffer.get(3));
    }
  }

  /**
   * Builds the word from zero without reading the buffer, masking each argument to 8 bits;
   * set(255, 0, 128, 1) gives 0xFF008001 and writes FF 00 80 01 from off onward.
   */
  @Override public void set(
    final int r,
    final int g,
    final int b,
    final int a)
  {
    int result = 0;

    {
      final int r_valu = (r & 0xff) << 24;
      result |= r_valu;
    }

    {
      final int g_valu = (g & 0xff) << 16;
      result |= g_valu;
    }

    {
      final int b_valu = (b & 0xff) << 8;
      result |= b_valu;
    }

    {
      final int a_valu = (a & 0xff) << 0;
      result |= a_valu;
    }

    final int off = this.getByteOffset();
    this.pack_buffer.putInt(0, result);
    this.buffer.put(off + 0, this.pack_buffer.get(0));
    this.buffer.put(off + 1, this.pack_buffer.get(1));
    this.buffer.put(off + 2, this.pack_buffer.get(2));
    this.buffer.put(off + 3, this.pack_buffer.get(3));
  }
}
