/*
 * Reads and writes a two-byte, two-channel 8-bit element inside a shared ByteBuffer, at the
 * position a cursor currently points to. Every access asks the cursor for its byte offset anew, so
 * one object serves each element the cursor moves over. A single-channel write copies both bytes
 * into a two-byte big-endian scratch buffer, rewrites one byte of the 16-bit value and copies both
 * back, so the other channel is kept. set instead builds the whole value and writes it without
 * reading. The double accessors convert through the normalized 8-bit helpers and then go through
 * the Raw ones.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jnfp.core.NFPUnsignedDoubleInt;
import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

/**
 * Two octets, with R in the first byte and G in the second, each an unsigned normalized 8-bit
 * channel. They sit at the cursor position plus the base offset. The Raw accessors expose the
 * stored byte as 0 to 255; the double accessors convert it.
 */
public final class JCGLRG8ByteBuffered implements JCGLRG8Type
{
  /**
   * Bytes one element occupies; sizeOctets and sizeInOctets both report it.
   */
  private static final int SIZE_OCTETS;
  
  static {
    SIZE_OCTETS = 2;
  }
  
  private final ByteBuffer buffer;
  /**
   * Scratch space reused by every accessor and holding nothing between calls; it is big-endian, so
   * the first stored byte (R) becomes the high byte of the short whatever order the target buffer
   * uses.
   */
  private final ByteBuffer pack_buffer;
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  
  private JCGLRG8ByteBuffered(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer, final int in_base_offset)
  {
    this.buffer = Objects.requireNonNull(in_buffer, "Buffer");
    pack_buffer = ByteBuffer.allocate(SIZE_OCTETS);
    pack_buffer.order(ByteOrder.BIG_ENDIAN);
    pointer = Objects.requireNonNull(in_pointer, "Pointer");
    base_offset = in_base_offset;
  }
  
  public static JCGLRG8Type newValueWithOffset(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer, final int in_base_offset)
  {
    return new JCGLRG8ByteBuffered(in_buffer, in_pointer, in_base_offset);
  }
  
  public static JCGLRG8Type newValue(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer) {
    return new JCGLRG8ByteBuffered(in_buffer, in_pointer, 0);
  }
  
  public int sizeOctets()
  {
    return SIZE_OCTETS;
  }
  
  public static int sizeInOctets() {
    return SIZE_OCTETS;
  }
  
  private int getByteOffset() {
    // The cursor's current offset, narrowed to int; the base offset is added so the element can
    // sit at a fixed distance into a larger record.
    int b = (int) pointer.getByteOffsetObservable().get();
    return b + base_offset;
  }
  

  @Override
  public int getRRaw()
  {
    int off = getByteOffset();
    pack_buffer.put(0, buffer.get(off + 0));
    pack_buffer.put(1, buffer.get(off + 1));
    final short read = pack_buffer.getShort(0);
    
    // read is a sign-extended short, and the mask drops the extension: stored bytes 0xAB 0x34 give
    // 0xAB.
    return read >>> 8 & 0xFF;
  }
  
  @Override
  public void setRRaw(int r)
  {
    int off = getByteOffset();
    pack_buffer.put(0, buffer.get(off + 0));
    pack_buffer.put(1, buffer.get(off + 1));
    
    short result = pack_buffer.getShort(0);
    
    // Only the low eight bits of r are kept, so setRRaw(0x1AB) stores 0xAB; with stored 0x1234 the
    // result is 0xAB34.
    int x_valu = (r & 0xFF) << 8;
    int w_valu = result & 0xFF | x_valu;
    
    off = getByteOffset();
    pack_buffer.putShort(0, (short) w_valu);
    buffer.put(off + 0, pack_buffer.get(0));
    buffer.put(off + 1, pack_buffer.get(1));
  }
  
  @Override
  public int getGRaw()
  {
    int off = getByteOffset();
    pack_buffer.put(0, buffer.get(off + 0));
    pack_buffer.put(1, buffer.get(off + 1));
    final short read = pack_buffer.getShort(0);
    
    return read >>> 0 & 0xFF;
  }
  
  @Override
  public void setGRaw(int g)
  {
    int off = getByteOffset();
    pack_buffer.put(0, buffer.get(off + 0));
    pack_buffer.put(1, buffer.get(off + 1));
    
    short result = pack_buffer.getShort(0);
    
    int x_valu = (g & 0xFF) << 0;
    // 0xFF00 keeps R and also clears the sign-extended bits: stored 0x12 0x34 with setGRaw(0xCD)
    // becomes 0x12CD.
    int w_valu = result & 0xFF00 | x_valu;
    
    off = getByteOffset();
    pack_buffer.putShort(0, (short) w_valu);
    buffer.put(off + 0, pack_buffer.get(0));
    buffer.put(off + 1, pack_buffer.get(1));
  }

  @Override
  public double getR()
  {
    return NFPUnsignedDoubleInt.fromUnsignedNormalized8(getRRaw());
  }
  
  @Override
  public void setR(double r)
  {
    setRRaw(NFPUnsignedDoubleInt.toUnsignedNormalized8(r));
  }
  
  @Override
  public double getG()
  {
    return NFPUnsignedDoubleInt.fromUnsignedNormalized8(getGRaw());
  }
  
  @Override
  public void setG(double g)
  {
    setGRaw(NFPUnsignedDoubleInt.toUnsignedNormalized8(g));
  }
  
  @Override
  public void set(double r, double g) {
    int result = 0;
    
    final int r_raw = NFPUnsignedDoubleInt.toUnsignedNormalized8(r);
    final int g_raw = NFPUnsignedDoubleInt.toUnsignedNormalized8(g);
    
    int r_valu = (r_raw & 0xFF) << 8;
    
    result |= r_valu;
    
    int g_valu = (g_raw & 0xFF) << 0;
    
    result |= g_valu;
    
    int off = getByteOffset();
    pack_buffer.putShort(0, (short) result);
    buffer.put(off + 0, pack_buffer.get(0));
    buffer.put(off + 1, pack_buffer.get(1));
  }
}
