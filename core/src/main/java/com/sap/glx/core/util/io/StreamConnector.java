/*
 * Copies a byte stream or character stream from source to sink in chunks of BUF_SIZE. The sink is
 * flushed, and then both ends are closed in a finally block. Callers hand over ownership and must
 * not use the streams afterwards. The public methods trace their entry and exit and pass a null
 * connector to the Impl variants. If read, write or flush throws, both ends are still closed and
 * the exception propagates without the exit trace.
 */
package com.sap.glx.core.util.io;

import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public class StreamConnector
{
  private static final GenericTrace TRACE = new GenericTrace(StreamConnector.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/util/io/StreamConnector.java#1 $");
  private static final int BUF_SIZE = 8192;

  
  public static void copyStream(InputStream is, OutputStream os) 
  throws IOException
  {
    String SIGNATURE = "copyStream(InputStream, OutputStream)";
    // Checking PATH first avoids building the varargs array when entry tracing is off; exiting
    // checks the level itself.
    if(TRACE.beLogged(Trace.Severity.PATH)) TRACE.enter(SIGNATURE, is, os);
    copyStreamImpl(is, os, null);
    TRACE.exiting(SIGNATURE);
  }

  protected static void copyStreamImpl(
    InputStream is, OutputStream os, StreamConnector sc) 
  throws IOException
  {
    String SIGNATURE = "copyStreamImpl(InputStream, OutputStream, StreamConnector)";
    if(TRACE.beLogged(Trace.Severity.PATH)) TRACE.enter(SIGNATURE, is, os, sc);

    byte[] buf = new byte[BUF_SIZE];
    int len;
    try
    {
      // Only -1 ends the loop; a read returning 0 writes nothing and keeps reading.
      while ((len = is.read(buf)) > -1) 
      {
        os.write(buf, 0, len);
      }
      os.flush();
    }
    finally
    {
      // Each close has its own try, so a failure closing the input still lets the output close;
      // errors on close are dropped.
      try { is.close(); } catch(IOException e) { ; }
      try { os.close(); } catch(IOException e) { ; }
    }
    TRACE.exiting(SIGNATURE);
  }

  public static void copyReaderToWriter(Reader rd, Writer wr)
  throws IOException
  {
    String SIGNATURE = "copyReaderToWriter(Reader, Writer)";
    if(TRACE.beLogged(Trace.Severity.PATH)) TRACE.enter(SIGNATURE, rd, wr);
    copyReaderToWriterImpl(rd, wr, null);
    TRACE.exiting(SIGNATURE);
  }

  protected static void copyReaderToWriterImpl(
    Reader rd, Writer wr, StreamConnector sc) 
  throws IOException
  {
    String SIGNATURE = "copyReaderToWriterImpl(Reader, Writer, StreamConnector)";
    if(TRACE.beLogged(Trace.Severity.PATH)) TRACE.enter(SIGNATURE, rd, wr, sc);

    char[] buf = new char[BUF_SIZE];
    int len;
    try
    {
      // Same rule as the byte copy: only -1 ends it, and a 0-char read is skipped.
      while ((len = rd.read(buf)) > -1) 
      {
        wr.write(buf, 0, len);
      }
      wr.flush();
    }
    finally
    {
      try { rd.close(); } catch(IOException e) { ; }
      try { wr.close(); } catch(IOException e) { ; }
    }
    TRACE.exiting(SIGNATURE);
  }



}
