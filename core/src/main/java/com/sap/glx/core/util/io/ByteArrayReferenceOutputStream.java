/*
 * Collects written bytes in a growable array and exposes them through a reusable
 * ByteArrayReference instead of copying them out. The write methods append at count and grow the
 * buffer when it is full. toByteArrayReference points the single shared reference at the current
 * buffer and count. reset only rewinds count, so the same array is reused for later writes.
 */
package com.sap.glx.core.util.io;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayReferenceOutputStream extends OutputStream 
{

  private static final int DEFAULT_INITIAL_SIZE = 32;

  /**
   * Only the first length() bytes of getByteArray() are valid; the array itself may be longer.
   */
  public class ByteArrayReference
  {
    private byte[] array_;
    private int length_;
    
    protected ByteArrayReference(byte[] a, int len)
    {
      array_ = a;
      length_ = len;
    }
    
    public byte[] getByteArray()
    {
      return array_;
    }
    
    public int length()
    {
      return length_;
    }
    
    protected void setByteArray(byte[] a, int len)
    {
      array_ = a;
      length_ = len;
    }
  }

  /**
   * Byte array buffer storing the writed bytes.
   */
  private byte[] buffer;

  /**
   * The number of valid bytes in the buffer. 
   */
  private int count;

  private ByteArrayReference ref;

  public ByteArrayReferenceOutputStream()
  {
    this(DEFAULT_INITIAL_SIZE);
  }

  public ByteArrayReferenceOutputStream(int initialSize) 
  {
    buffer = new byte[initialSize];
    count = 0;
    ref = new ByteArrayReference(buffer, count);
  }

  @Override
  public synchronized void write(int b) throws IOException 
  {
    // Growth doubles the buffer or takes the exact size needed, whichever is larger; with length
    // 32 and count 32 the new buffer holds 64 bytes.
    if(count + 1 > buffer.length)
    {
      // expand buffer
      byte[] newBuf = new byte[Math.max(buffer.length << 1, count+1)];
      System.arraycopy(buffer, 0, newBuf, 0, count);
      buffer = newBuf;
    }

    buffer[count++] = (byte)b;
  }

  @Override
  public void write(byte b[]) throws IOException 
  {
    write(b, 0, b.length);
  }

  @Override
  public synchronized void write(byte b[], int off, int len) throws IOException 
  {
    if (len == 0)
      return;
    
    // Example: length 32, count 30, len 40 gives max(64, 70) = 70, so a large write gets exactly
    // the room it needs.
    if(count + len > buffer.length)
    {
      // expand buffer
      byte[] newBuf = new byte[Math.max(buffer.length << 1, count+len)];
      System.arraycopy(buffer, 0, newBuf, 0, count);
      buffer = newBuf;
    }

    System.arraycopy(b, off, buffer, count, len);
    count += len;
  }

  /**
   * Reset the internal buffer to be free
   */
  public void reset() 
  {
    // The buffer is kept, so later writes overwrite it from index 0, which changes bytes seen
    // through an array obtained earlier.
    count = 0;
  }

  public synchronized ByteArrayReference toByteArrayReference()
  {
    // The same ref object is returned on every call, so earlier holders see the new array and
    // length as well.
    ref.setByteArray(buffer, count);
    return ref;
  }


}
