/*
 * Views a six-octet record of three half-precision floating-point channels, R, G and B at octets
 * 0, 2 and 4, in a shared ByteBuffer. A field's position is the pointer's current offset plus a
 * fixed base offset plus the field offset, read on every access. Values move as 16-bit chars in
 * the buffer's own byte order. Binary16 converts them to and from double. The meta methods expose
 * each field's offsets and its float type model.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.ieee754b16.Binary16;
import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class JCGLRGB16FByteBuffered implements JCGLRGB16FType
{
  private static final int SIZE_OCTETS = 6;
  
  private static final int FIELD_R_OFFSET_OCTETS = 0;
  private static final int FIELD_G_OFFSET_OCTETS = 2;
  private static final int FIELD_B_OFFSET_OCTETS = 4;
  private final ByteBuffer buffer;
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  /**
   * Type models built per instance, each a 16-bit float, returned unchanged by the metaXType
   * methods.
   */
  private final JPRATypeModel.JPRAFloat meta_type_r;
  private final JPRATypeModel.JPRAFloat meta_type_g;
  private final JPRATypeModel.JPRAFloat meta_type_b;
  
  private JCGLRGB16FByteBuffered(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer, final int in_base_offset)
  {
    buffer = Objects.requireNonNull(in_buffer, "Buffer");
    pointer = Objects.requireNonNull(in_pointer, "Pointer");
    base_offset = in_base_offset;
    meta_type_r = JPRATypeModel.JPRAFloat.of(16);
    meta_type_g = JPRATypeModel.JPRAFloat.of(16);
    meta_type_b = JPRATypeModel.JPRAFloat.of(16);
  }
  
  public static JCGLRGB16FType newValueWithOffset(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer, final int in_base_offset)
  {
    return new JCGLRGB16FByteBuffered(in_buffer, in_pointer, in_base_offset);
  }
  
  public static JCGLRGB16FType newValue(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer) {
    return new JCGLRGB16FByteBuffered(in_buffer, in_pointer, 0);
  }
  
  public int sizeOctets()
  {
    return SIZE_OCTETS;
  }
  
  /**
   * The static form gives the record stride without needing an instance.
   */
  public static int sizeInOctets() {
    return SIZE_OCTETS;
  }
  
  /**
   * Pointer at 30, base 6 and the G field at 2 give octet 38. There is no bounds check here;
   * ByteBuffer throws if the two octets do not fit.
   */
  private int getByteOffsetFor(int field_offset) {
    int b = (int) pointer.getByteOffsetObservable().get();
    return b + base_offset + field_offset;
  }
  

  @Override
  public int metaROffsetFromType()
  {
    return FIELD_R_OFFSET_OCTETS;
  }
  
  public static int metaRStaticOffsetFromType() {
    return FIELD_R_OFFSET_OCTETS;
  }
  

  /**
   * Relative to the pointer, not absolute: only base_offset is added to the field offset.
   */
  @Override
  public int metaROffsetFromCursor()
  {
    return FIELD_R_OFFSET_OCTETS + base_offset;
  }
  

  @Override
  public JPRATypeModel.JPRAFloat metaRType()
  {
    return meta_type_r;
  }
  

  /**
   * getChar reads the 16 bits as unsigned, so no sign extension reaches unpackDouble.
   */
  @Override
  public double getR()
  {
    return Binary16.unpackDouble(buffer.getChar(getByteOffsetFor(FIELD_R_OFFSET_OCTETS)));
  }
  

  /**
   * packDouble narrows the value to 16 bits, so a double that half precision cannot hold comes
   * back changed on the next read.
   */
  @Override
  public void setR(double r)
  {
    buffer.putChar(getByteOffsetFor(FIELD_R_OFFSET_OCTETS), Binary16.packDouble(r));
  }
  

  @Override
  public int metaGOffsetFromType()
  {
    return FIELD_G_OFFSET_OCTETS;
  }
  
  public static int metaGStaticOffsetFromType() {
    return FIELD_G_OFFSET_OCTETS;
  }
  

  @Override
  public int metaGOffsetFromCursor()
  {
    return FIELD_G_OFFSET_OCTETS + base_offset;
  }
  

  @Override
  public JPRATypeModel.JPRAFloat metaGType()
  {
    return meta_type_g;
  }
  

  @Override
  public double getG()
  {
    return Binary16.unpackDouble(buffer.getChar(getByteOffsetFor(FIELD_G_OFFSET_OCTETS)));
  }
  

  @Override
  public void setG(double g)
  {
    buffer.putChar(getByteOffsetFor(FIELD_G_OFFSET_OCTETS), Binary16.packDouble(g));
  }
  

  @Override
  public int metaBOffsetFromType()
  {
    return FIELD_B_OFFSET_OCTETS;
  }
  
  public static int metaBStaticOffsetFromType() {
    return FIELD_B_OFFSET_OCTETS;
  }
  

  @Override
  public int metaBOffsetFromCursor()
  {
    return FIELD_B_OFFSET_OCTETS + base_offset;
  }
  

  @Override
  public JPRATypeModel.JPRAFloat metaBType()
  {
    return meta_type_b;
  }
  

  @Override
  public double getB()
  {
    return Binary16.unpackDouble(buffer.getChar(getByteOffsetFor(FIELD_B_OFFSET_OCTETS)));
  }
  

  @Override
  public void setB(double b)
  {
    buffer.putChar(getByteOffsetFor(FIELD_B_OFFSET_OCTETS), Binary16.packDouble(b));
  }
}
