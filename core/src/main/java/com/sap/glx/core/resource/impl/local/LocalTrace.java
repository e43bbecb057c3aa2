/*
 * Routes Location logging calls to System.out or System.err, filtered by two severity thresholds
 * read from Properties. Each public Location method picks a fixed severity (PATH for entering and
 * exiting, WARNING for throwing) or passes one through to a private trace overload. The overloads
 * format the signature, message and arguments and hand the line to write. Nothing is printed
 * unless the local.trace property is true, and write prefixes every line with the class name.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Properties;

public final class LocalTrace extends Location
{
  /**
   * Property keys for the two thresholds; their values are severity names read with
   * Severity.parse.
   */
  public static String TRACE_OUT_THR = "local.trace.outThreshold";
  public static String TRACE_ERR_THR = "local.trace.errThreshold";

  private String classname = null;
  private boolean trace = false;

  private int errThreshold;
  private int outThreshold;

  /**
   * A missing local.trace property parses as false, which silences all output; missing thresholds
   * default to WARNING for stderr and INFO for stdout.
   */
  public LocalTrace(String classname, Properties p)
  {
    super(classname);
    this.classname = classname;

    trace = Boolean.parseBoolean(p.getProperty("local.trace"));
    errThreshold = Severity.parse(p.getProperty(TRACE_ERR_THR, "WARNING"));
    outThreshold = Severity.parse(p.getProperty(TRACE_OUT_THR, "INFO"));
  }

  /**
   * Only the lower threshold is checked and the trace flag is not consulted, so this can be true
   * while output is off.
   */
  private final boolean fasttrack(int severity)
  {
    return (severity >= outThreshold);
  }

  /**
   * Severities below outThreshold get no stream, those from outThreshold up to errThreshold go to
   * System.out, and the rest go to System.err; with the defaults an INFO line goes to System.out
   * and a WARNING line to System.err.
   */
  private PrintStream getStream(int level)
  {
    if (level < outThreshold)
    {
      return null;
    }
    else if (level < errThreshold)
    {
      return System.out;
    }
    else
    {
      return System.err;
    }
  }

  /**
   * Joins the arguments with commas inside brackets using String.valueOf, so null elements print
   * as null: args {7, null} with signature Entering run give "Entering run: [7,null]". A null
   * array writes the signature alone.
   */
  private void trace(int severity, String signature, Object[] args)
  {
    if (!fasttrack(severity))
    {
      return;
    }

    StringBuffer sb = new StringBuffer();
    if (args != null)
    {
      boolean first = true;
      sb.append("[");
      for (Object arg : args)
      {
        if (first)
        {
          first = false;
        }
        else
        {
          sb.append(",");
        }
        sb.append(String.valueOf(arg));
      }
      sb.append("]");
      write(severity, signature + ": " + sb.toString());
    }
    else
    {
      write(severity, signature);
    }
  }

  /**
   * There is no early threshold check here; write still drops the line when getStream returns
   * null.
   */
  private void trace(int severity, String signature)
  {
    write(severity, signature);
  }

  /**
   * With a null args array the message is written unformatted, so MessageFormat patterns such as
   * {0} stay literal.
   */
  private void trace(int severity, String signature, String msg, Object[] args)
  {
    if (!fasttrack(severity))
    {
      return;
    }

    write(severity, signature + ": " + (args == null ? msg : MessageFormat.format(msg, args)));
  }

  private void trace(int severity, String signature, String msg)
  {
    if (!fasttrack(severity))
    {
      return;
    }

    write(severity, signature + ": " + msg);
  }

  private void write(int severity, String s)
  {
    if (trace == true)
    {
      PrintStream out = getStream(severity);
      if (out != null)
      {
        out.println(classname + ": " + s);
      }
    }
  }

  // //////////////////////////////////////////////////
  // Location methods
  // //////////////////////////////////////////////////

  public String toString()
  {
    return "LocalTrace[" + classname + "]";
  }

  /**
   * Every Location method here returns null instead of a LogRecord.
   */
  public LogRecord entering(String signature)
  {
    trace(Severity.PATH, "Entering " + signature);
    return null;
  }

  public LogRecord entering(String signature, Object[] args)
  {
    trace(Severity.PATH, "Entering " + signature, args);
    return null;
  }

  public void exiting(String signature)
  {
    trace(Severity.PATH, "Exiting " + signature);
  }

  /**
   * The result is wrapped in a one-element array, so it prints in brackets after the signature.
   */
  public void exiting(String signature, Object res)
  {
    trace(Severity.PATH, "Exiting " + signature, new Object[] { res });
  }

  /**
   * The full stack trace text of t becomes the message, logged at WARNING.
   */
  public LogRecord throwing(String signature, Throwable t)
  {
    trace(Severity.WARNING, "Throwing " + signature,
        stackTraceToString(t));
    return null;
  }

  private String stackTraceToString(Throwable e)
  {
    String error = null;
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    // The PrintWriter is closed even if printStackTrace fails, and in that case the exception
    // propagates.
    try
    {
      e.printStackTrace(pw);
      error = sw.toString();
    }
    finally
    {
      pw.close();
    }
    return error;
  }

  public final LogRecord debugT(String signature, String msg)
  {
    trace(Severity.DEBUG, signature, msg);
    return null;
  }

  public LogRecord debugT(String signature, String msg, Object[] args)
  {
    trace(Severity.DEBUG, signature, msg, args);
    return null;
  }

  public LogRecord infoT(String signature, String msg)
  {
    trace(Severity.INFO, signature, msg);
    return null;
  }

  public LogRecord infoT(String signature, String msg, Object[] args)
  {
    trace(Severity.INFO, signature, msg, args);
    return null;
  }

  public LogRecord warningT(String signature, String msg)
  {
    trace(Severity.WARNING, signature, msg);
    return null;
  }

  public LogRecord warningT(String signature, String msg, Object[] args)
  {
    trace(Severity.WARNING, signature, msg, args);
    return null;
  }

  public LogRecord errorT(String signature, String msg)
  {
    trace(Severity.ERROR, signature, msg);
    return null;
  }

  public LogRecord errorT(String signature, String msg,
      Object[] args)
  {
    trace(Severity.ERROR, signature, msg, args);
    return null;
  }

  public LogRecord fatalT(String signature, String msg)
  {
    trace(Severity.FATAL, signature, msg);
    return null;
  }

  public LogRecord fatalT(String signature, String msg,
      Object[] args)
  {
    trace(Severity.FATAL, signature, msg, args);
    return null;
  }

  public LogRecord logT(String signature, int severity, String msg)
  {
    trace(severity, signature, msg);
    return null;
  }

  public LogRecord logT(String signature, int severity, String msg,
      Object[] args)
  {
    trace(severity, signature, msg, args);
    return null;
  }

  /**
   * The category is ignored, and only the severity decides the output.
   */
  public LogRecord logT(String signature, Category category, int severity, String msg)
  {
    trace(severity, signature, msg);
    return null;
  }

  public LogRecord logT(String signature, Category category, int severity, String msg, Object[] args)
  {
    trace(severity, signature, msg, args);
    return null;
  }

  /**
   * Writes at ERROR only when the assertion is false.
   */
  public LogRecord assertion(String signature, Category category, boolean assertion, String msg)
  {
    if (assertion == false)
    {
      trace(Severity.ERROR, signature, msg);
    }
    return null;
  }

  public boolean beLogged(int severity)
  {
    return fasttrack(severity);
  }
}
