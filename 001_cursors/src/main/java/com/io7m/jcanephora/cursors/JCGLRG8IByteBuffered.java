/*
 * Reads and writes a two-octet record of two 8-bit channels in a shared ByteBuffer, with R in the
 * first octet and G in the second. The record sits at the pointer's current byte offset plus a
 * fixed base offset. The pointer is read again on every access, so the view follows it. Each
 * access copies both octets through a private big-endian scratch buffer, then unpacks or packs the
 * channels with shifts and masks. setR and setG read the record before writing so that the other
 * channel survives.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

public final class JCGLRG8IByteBuffered implements JCGLRG8IType
{
  private static final int SIZE_OCTETS;
  
  static {
    SIZE_OCTETS = 2;
  }
  
  private final ByteBuffer buffer;
  /**
   * Two-octet big-endian scratch buffer. Copying octets into it one at a time puts R in the first
   * octet whatever order the main buffer uses. Each call overwrites it.
   */
  private final ByteBuffer pack_buffer;
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  
  private JCGLRG8IByteBuffered(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer, final int in_base_offset)
  {
    this.buffer = Objects.requireNonNull(in_buffer, "Buffer");
    pack_buffer = ByteBuffer.allocate(SIZE_OCTETS);
    pack_buffer.order(ByteOrder.BIG_ENDIAN);
    pointer = Objects.requireNonNull(in_pointer, "Pointer");
    base_offset = in_base_offset;
  }
  
  public static JCGLRG8IType newValueWithOffset(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer, final int in_base_offset)
  {
    return new JCGLRG8IByteBuffered(in_buffer, in_pointer, in_base_offset);
  }
  
  public static JCGLRG8IType newValue(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer) {
    return new JCGLRG8IByteBuffered(in_buffer, in_pointer, 0);
  }
  
  public int sizeOctets()
  {
    return SIZE_OCTETS;
  }
  
  public static int sizeInOctets() {
    return SIZE_OCTETS;
  }
  
  private int getByteOffset() {
    int b = (int) pointer.getByteOffsetObservable().get();
    return b + base_offset;
  }
  

  @Override
  public int getR()
  {
    int off = getByteOffset();
    pack_buffer.put(0, buffer.get(off + 0));
    pack_buffer.put(1, buffer.get(off + 1));
    final short read = pack_buffer.getShort(0);
    
    // Octets 0x12, 0x34 give the short 0x1234, so R = 0x12. The mask removes the short's sign
    // extension, so results run from 0 to 255.
    return read >>> 8 & 0xFF;
  }
  
  @Override
  public void setR(int r)
  {
    int off = getByteOffset();
    pack_buffer.put(0, buffer.get(off + 0));
    pack_buffer.put(1, buffer.get(off + 1));
    
    short result = pack_buffer.getShort(0);
    
    // Only the low 8 bits of r are kept: 300 stores 44, and -1 stores 255.
    int x_valu = (r & 0xFF) << 8;
    int w_valu = result & 0xFF | x_valu;
    
    off = getByteOffset();
    pack_buffer.putShort(0, (short) w_valu);
    buffer.put(off + 0, pack_buffer.get(0));
    buffer.put(off + 1, pack_buffer.get(1));
  }
  
  @Override
  public int getG()
  {
    int off = getByteOffset();
    pack_buffer.put(0, buffer.get(off + 0));
    pack_buffer.put(1, buffer.get(off + 1));
    final short read = pack_buffer.getShort(0);
    
    return read >>> 0 & 0xFF;
  }
  
  @Override
  public void setG(int g)
  {
    int off = getByteOffset();
    pack_buffer.put(0, buffer.get(off + 0));
    pack_buffer.put(1, buffer.get(off + 1));
    
    short result = pack_buffer.getShort(0);
    
    int x_valu = (g & 0xFF) << 0;
    int w_valu = result & 0xFF00 | x_valu;
    
    off = getByteOffset();
    pack_buffer.putShort(0, (short) w_valu);
    buffer.put(off + 0, pack_buffer.get(0));
    buffer.put(off + 1, pack_buffer.get(1));
  }

  @Override
  public void set(int r, int g) {
    // Writes both octets without reading first; set(1, 2) stores 0x01 then 0x02.
    int result = 0;
    
    int r_valu = (r & 0xFF) << 8;
    
    result |= r_valu;
    
    int g_valu = (g & 0xFF) << 0;
    
    result |= g_valu;
    
    int off = getByteOffset();
    pack_buffer.putShort(0, (short) result);
    buffer.put(off + 0, pack_buffer.get(0));
    buffer.put(off + 1, pack_buffer.get(1));
  }
}
