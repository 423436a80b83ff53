/*
 * Views a six-octet record of three 16-bit channels, R, G and B at octets 0, 2 and 4, inside a
 * shared ByteBuffer. Each access finds the record at the pointer's current byte offset plus a
 * fixed base offset. It then reads or writes the field in the buffer's own byte order. The raw
 * accessors move the stored short unchanged, while the double accessors convert through
 * NFPUnsignedDoubleInt and treat the short as unsigned. The meta methods report each field's
 * offsets and its type model.
 */
package com.io7m.jcanephora.cursors;

import com.io7m.jnfp.core.NFPUnsignedDoubleInt;
import com.io7m.jpra.runtime.java.JPRACursorByteReadableType;
import com.io7m.jpra.runtime.java.JPRATypeModel;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class JCGLRGB16ByteBuffered implements JCGLRGB16Type
{
  private static final int SIZE_OCTETS = 6;
  
  private static final int FIELD_R_OFFSET_OCTETS = 0;
  private static final int FIELD_G_OFFSET_OCTETS = 2;
  private static final int FIELD_B_OFFSET_OCTETS = 4;
  private final ByteBuffer buffer;
  private final int base_offset;
  private final JPRACursorByteReadableType pointer;
  /**
   * Type models built per instance, each a 16-bit unsigned normalized integer, returned by the
   * metaXType methods.
   */
  private final JPRATypeModel.JPRAIntegerUnsignedNormalized meta_type_r;
  private final JPRATypeModel.JPRAIntegerUnsignedNormalized meta_type_g;
  private final JPRATypeModel.JPRAIntegerUnsignedNormalized meta_type_b;
  
  private JCGLRGB16ByteBuffered(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer, final int in_base_offset)
  {
    buffer = Objects.requireNonNull(in_buffer, "Buffer");
    pointer = Objects.requireNonNull(in_pointer, "Pointer");
    base_offset = in_base_offset;
    meta_type_r = JPRATypeModel.JPRAIntegerUnsignedNormalized.of(16);
    meta_type_g = JPRATypeModel.JPRAIntegerUnsignedNormalized.of(16);
    meta_type_b = JPRATypeModel.JPRAIntegerUnsignedNormalized.of(16);
  }
  
  public static JCGLRGB16Type newValueWithOffset(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer, final int in_base_offset)
  {
    return new JCGLRGB16ByteBuffered(in_buffer, in_pointer, in_base_offset);
  }
  
  public static JCGLRGB16Type newValue(final ByteBuffer in_buffer, final JPRACursorByteReadableType in_pointer) {
    return new JCGLRGB16ByteBuffered(in_buffer, in_pointer, 0);
  }
  
  /**
   * The static sizeInOctets gives the same stride, so callers can size or step through a buffer of
   * records before any view exists.
   */
  public int sizeOctets()
  {
    return SIZE_OCTETS;
  }
  
  public static int sizeInOctets() {
    return SIZE_OCTETS;
  }
  
  /**
   * Absolute position of a field is pointer offset plus base offset plus field offset. With the
   * pointer at 60 and base 0, B is read at 64. The pointer is read on every call, so moving it
   * moves the view.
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
   * Includes the base offset but not the pointer's position: with base 12, R reports 12 and G
   * reports 14.
   */
  @Override
  public int metaROffsetFromCursor()
  {
    return FIELD_R_OFFSET_OCTETS + base_offset;
  }
  

  @Override
  public JPRATypeModel.JPRAIntegerUnsignedNormalized metaRType()
  {
    return meta_type_r;
  }
  

  /**
   * Returns the stored bits as a signed short, so an all-ones field reads as -1. To get the
   * magnitude, widen with Short.toUnsignedInt as getR does.
   */
  @Override
  public short getRRaw()
  {
    return buffer.getShort(getByteOffsetFor(FIELD_R_OFFSET_OCTETS));
  }
  

  @Override
  public void setRRaw(short x)
  {
    buffer.putShort(getByteOffsetFor(FIELD_R_OFFSET_OCTETS), x);
  }
  

  /**
   * Short.toUnsignedInt turns -1 into 65535 before the normalized conversion, so the top bit
   * counts as magnitude, not sign.
   */
  @Override
  public double getR()
  {
    return NFPUnsignedDoubleInt.fromUnsignedNormalized16(Short.toUnsignedInt(getRRaw()));
  }
  

  /**
   * The cast keeps only the low 16 bits of the converted int, which setRRaw then writes to R's
   * slot.
   */
  @Override
  public void setR(double x)
  {
    setRRaw((short)NFPUnsignedDoubleInt.toUnsignedNormalized16(x));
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
  public JPRATypeModel.JPRAIntegerUnsignedNormalized metaGType()
  {
    return meta_type_g;
  }
  

  @Override
  public short getGRaw()
  {
    return buffer.getShort(getByteOffsetFor(FIELD_G_OFFSET_OCTETS));
  }
  

  @Override
  public void setGRaw(short x)
  {
    buffer.putShort(getByteOffsetFor(FIELD_G_OFFSET_OCTETS), x);
  }
  

  @Override
  public double getG()
  {
    return NFPUnsignedDoubleInt.fromUnsignedNormalized16(Short.toUnsignedInt(getGRaw()));
  }
  

  @Override
  public void setG(double x)
  {
    setGRaw((short)NFPUnsignedDoubleInt.toUnsignedNormalized16(x));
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
  public JPRATypeModel.JPRAIntegerUnsignedNormalized metaBType()
  {
    return meta_type_b;
  }
  

  @Override
  public short getBRaw()
  {
    return buffer.getShort(getByteOffsetFor(FIELD_B_OFFSET_OCTETS));
  }
  

  @Override
  public void setBRaw(short x)
  {
    buffer.putShort(getByteOffsetFor(FIELD_B_OFFSET_OCTETS), x);
  }
  

  @Override
  public double getB()
  {
    return NFPUnsignedDoubleInt.fromUnsignedNormalized16(Short.toUnsignedInt(getBRaw()));
  }
  

  @Override
  public void setB(double x)
  {
    setBRaw((short)NFPUnsignedDoubleInt.toUnsignedNormalized16(x));
  }
}
