package com.sap.glx.core.util.trace.api;

import com.sap.glx.core.resource.impl.TraceResource;
import com.sap.glx.core.resource.impl.Traceable;
import com.sap.glx.core.util.trace.GlxCategory;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.SimpleLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Binds each instance to a Location named after the class; while none is obtained, every call
 * retries init() and otherwise does nothing.
 */
public class Trace {

  public static final String VERSION_ID = "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/util/trace/api/Trace.java#2 $";

  /**
   * Constants are not declared in ascending order, and MIN and ALL share 0, so compare getValue(),
   * not ordinal() or compareTo().
   */
  public enum Severity {
    ALL(0), DEBUG(100), ERROR(500), FATAL(600), GROUP(800), INFO(
        300), MAX(700), MIN(0), NONE(701), PATH(
        200), WARNING(400);

    private final int __severity;

    Severity(int severity) {
      this.__severity = severity;
    }

    int getValue() {
      return this.__severity;
    }
  }

  protected final String versionString;
  protected final String className;
  protected Location location = null;

  public Trace(Class<?> theClass, String versionString) {
    // A null class yields the placeholder as the location name.
    this.className = (theClass != null ? theClass.getName() : "'<unknown class>'");
    this.versionString = (versionString != null ? versionString : "'<unknown version>'");

    // If logging is not yet available, location stays null and init() is retried on later use.
    init();
  }

  /**
   * Helper function to get the location via TraceResource. It is called again
   * on later use as long as no location could be obtained.
   */
  private final void init() {
    Traceable log = TraceResource.getInstance().getLogging();

    if (log != null) {
      location = log.getLocation(this.className);

      debugT("Trace(Class, String)", "Class: " + this.className + "; Version: " + this.versionString);
    } else {
      // Reported through a static logger because no location of this class exists yet.
      SimpleLogger.trace(Severity.ERROR.__severity, Location.getLocation(Trace.class),
          "Failed to get Logging from TraceResources.");
    }
  }

  public String toString() {
    return "Class: " + this.className + "; Version: " + this.versionString;
  }

  /**
   * Severity filtering is left to Location here, unlike exiting, which checks bePath first.
   */
  public final void entering(String SIGNATURE) {
    if (location == null)
      init();
    if (location != null)
      location.entering(SIGNATURE);
  }

  public final void entering(String SIGNATURE, Object[] args) {
    if (location == null)
      init();
    if (location != null)
      location.entering(SIGNATURE, args);
  }

  public void exiting(String SIGNATURE) {
    if (location == null)
      init();

    if (location != null && location.bePath()) {
      location.exiting(SIGNATURE);
    }
  }

  public final void exiting(String SIGNATURE, Object res) {
    if (location == null)
      init();

    if (location != null && location.bePath()) {
      location.exiting(SIGNATURE, res);
    }
  }

  /**
   * Logs that an exception has been thrown.
   */
  public final void throwing(String SIGNATURE, Throwable t) {
    if (location == null)
      init();
    if (location != null) {
      location.throwing(SIGNATURE, t);
    }
  }

  /**
   * Logs that an exception will be thrown.
   */
  public final LogRecord throwing(String SIGNATURE, Throwable t, Severity severity) {
    if (location == null)
      init();
    if (location != null) {
      // Uses the caller's severity, unlike throwing(String, Throwable).
      return location.traceThrowableT(severity.__severity, SIGNATURE, "Throwing ", t);
    } else
      return null;
  }

  public final LogRecord catching(String SIGNATURE, Throwable t, String messageID, String message, Object[] args,
      Severity severity) {
    if (location == null)
      init();

    // With a non-empty messageID the signature is folded into the message; otherwise it is passed
    // separately.
    if (location != null && beLogged(severity)) {
      if (messageID != null && !messageID.isEmpty())
        return SimpleLogger.traceThrowable(severity.__severity, location, t, messageID,
            includeSignature(SIGNATURE, message), args);
      else
        return location.traceThrowableT(severity.__severity, SIGNATURE, message, args, t);

    }
    return null;
  }

  public final void catching(String SIGNATURE, Throwable t) {
    // Defaults to WARNING and drops the returned record.
    catching(SIGNATURE, t, Severity.WARNING);
  }

  public final LogRecord catching(String SIGNATURE, Throwable t, Severity severity) {
    // Passes an empty args array rather than null.
    return catching(SIGNATURE, t, null, "Catching ", new Object[] {}, severity);
  }

  public final void debugT(String SIGNATURE, String msg) {
    if (location == null)
      init();

    if (location != null) {
      location.debugT(SIGNATURE, msg);
    }
  }

  public final void debugT(String SIGNATURE, String msg, Object[] args) {
    if (location == null)
      init();

    // Checking beDebug first means stack traces are formatted only for entries that are written.
    if (location != null && location.beDebug()) {
      location.debugT(SIGNATURE, msg, handleExceptions(args));
    }
  }

  public final void infoT(String SIGNATURE, String msg) {
    if (location == null)
      init();

    if (location != null) {
      location.infoT(SIGNATURE, msg);
    }
  }

  public final void infoT(String SIGNATURE, String msg, Object[] args) {
    if (location == null)
      init();

    if (location != null && location.beInfo()) {
      location.infoT(SIGNATURE, msg, handleExceptions(args));
    }
  }

  public final void warningT(String SIGNATURE, String msg) {
    if (location == null)
      init();

    if (location != null) {
      location.warningT(SIGNATURE, msg);
    }
  }

  public final void warningT(String SIGNATURE, String msg, Object[] args) {
    if (location == null)
      init();

    if (location != null && location.beWarning()) {
      location.warningT(SIGNATURE, msg, handleExceptions(args));
    }
  }

  public final void errorT(String SIGNATURE, String messageID, String msg) {
    if (location == null)
      init();

    if (location != null) {
      SimpleLogger.trace(Severity.ERROR.__severity, location, messageID, includeSignature(SIGNATURE, msg));
    }
  }

  public void errorT(String SIGNATURE, String messageID, String msg, Object[] args) {
    if (location == null)
      init();

    if (location != null && location.beError()) {
      SimpleLogger.trace(Severity.ERROR.__severity, location, messageID, includeSignature(SIGNATURE, msg),
          handleExceptions(args));
    }
  }

  public final void fatalT(String SIGNATURE, String messageID, String msg) {
    if (location == null)
      init();

    if (location != null) {
      SimpleLogger.trace(Severity.FATAL.__severity, location, messageID, includeSignature(SIGNATURE, msg));
    }
  }

  public final void fatalT(String SIGNATURE, String messageID, String msg, Object[] args) {
    if (location == null)
      init();

    if (location != null && location.beFatal()) {
      SimpleLogger.trace(Severity.FATAL.__severity, location, messageID, includeSignature(SIGNATURE, msg),
          handleExceptions(args));
    }
  }

  /**
   * Returns false while no location exists, so callers skip building trace arguments.
   */
  public final boolean beLogged(Severity severity) {
    if (location == null)
      init();

    if (location != null) {
      return location.beLogged(severity.__severity);
    }
    return false;
  }

  /**
   * Log statements within applications. The logged messages are put in the
   * category /Applications/BPM/Runtime.
   * 
   * @param severity
   *          the logs severity.
   * @param messageID
   *          the messageID to identify the log message.
   * @param msg
   *          the log message.
   */
  public void applicationsLog(Severity severity, String messageID, String msg) {
    if (location == null)
      init();

    if (location != null) {
      // The entry goes to the RUNTIME category whatever the class; location only records the
      // source.
      SimpleLogger.log(severity.__severity, GlxCategory.RUNTIME.getCategory(), location, messageID, msg);
    }
  }

  /**
   * Log statements within applications. The logged messages are put in the
   * category /Applications/BPM/Runtime.
   * 
   * @param severity
   *          the logs severity.
   * @param messageID
   *          the messageID to identify the log message.
   * @param msg
   *          the log message.
   * @param args
   *          optional arguments in the message.
   */
  public final void applicationsLog(Severity severity, String messageID, String msg, Object[] args) {
    if (location == null)
      init();

    if (location != null) {
      SimpleLogger.log(severity.__severity, GlxCategory.RUNTIME.getCategory(), location, messageID, msg, args);
    }
  }

  /**
   * Log configuration (property) changes.
   * 
   * @param messageID
   *          the messageID to identify the log message.
   * @param msg
   *          the log message.
   * @param args
   *          optional arguments in the message.
   */

  public final void changeLogProperties(String messageID, String msg, Object[] args) {
    if (location == null)
      init();

    if (location != null) {
      SimpleLogger.log(Severity.INFO.__severity, GlxCategory.CHANGELOG_PROPERTIES.getCategory(), location, messageID,
          msg, args);
    }
  }

  /**
   * Log application lifecycle changes.
   * 
   * @param messageID
   *          the messageID to identify the log message.
   * @param msg
   *          the log message.
   * @param args
   *          optional arguments in the message.
   */
  public final void changeLogLifecycle(String messageID, String msg, Object[] args) {
    if (location == null)
      init();

    if (location != null) {
      SimpleLogger.log(Severity.INFO.__severity, GlxCategory.CHANGELOG_LIFECYCLE.getCategory(), location, messageID,
          msg, args);
    }
  }

  /**
   * Log application lifecycle changes.
   * 
   * @param messageID
   *          the messageID to identify the log message.
   * @param msg
   *          the log message.
   */
  public final void changeLogLifecycle(String messageID, String msg) {
    if (location == null)
      init();

    if (location != null) {
      SimpleLogger.log(Severity.INFO.__severity, GlxCategory.CHANGELOG_LIFECYCLE.getCategory(), location, messageID,
          msg);
    }
  }

  /**
   * Log deployment changes.
   * 
   * @param messageID
   *          the messageID to identify the log message.
   * @param msg
   *          the log message.
   * @param args
   *          optional arguments in the message.
   */

  public final void changeLogDeploy(String messageID, String msg, Object[] args) {
    if (location == null)
      init();

    if (location != null) {
      SimpleLogger.log(Severity.INFO.__severity, GlxCategory.CHANGELOG_DEPLOY.getCategory(), location, messageID, msg,
          args);
    }
  }

  /**
   * Log deployment changes.
   * 
   * @param messageID
   *          the messageID to identify the log message.
   * @param msg
   *          the log message.
   */

  public final void changeLogDeploy(String messageID, String msg) {
    if (location == null)
      init();

    if (location != null) {
      SimpleLogger.log(Severity.INFO.__severity, GlxCategory.CHANGELOG_DEPLOY.getCategory(), location, messageID, msg);
    }
  }

  private static String includeSignature(String SIGNATURE, String msg) {
    // For example, "run()" and "done" give "run():done".
    return SIGNATURE + ':' + msg;
  }

  /**
   * Returns args itself when it holds no Throwable; otherwise returns a copy, never changing the
   * input. For example, [a, ex, b] becomes [a, stack trace of ex as text, b]. A null array throws
   * NullPointerException.
   */
  private Object[] handleExceptions(Object[] args) {
    Object[] result = null;

    for (int ii = 0; ii < args.length; ii++) {
      if (args[ii] instanceof Throwable) {
        if (result == null) {
          result = new Object[args.length];
          // Elements before the first Throwable were not copied yet because no copy existed.
          System.arraycopy(args, 0, result, 0, ii);
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ((Throwable) args[ii]).printStackTrace(pw);
        result[ii] = sw.toString();
      } else {
        if (result != null) {
          result[ii] = args[ii];
        }
      }
    }
    return result != null ? result : args;
  }
}
