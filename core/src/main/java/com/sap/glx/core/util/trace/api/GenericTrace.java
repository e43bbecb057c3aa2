package com.sap.glx.core.util.trace.api;

/**
 * Short-named wrapper over Trace whose helpers return their argument so calls fit into throw and
 * return statements.
 */
public class GenericTrace
extends Trace
{
  /**
   * Create a trace instance for with the given class as component name 
   * and without any version info.
   * 
   * @param theClass the componenet class
   */
  public GenericTrace(Class<?> theClass)
  {
    // A null version is shown as '<unknown version>' by Trace.
    super(theClass, null);
  }
  
  /**
   * Create a trace instance for with the given class as component name 
   * and the given version string.
   * 
   * @param theClass the componenet class
   * @param versionString the version string
   */
  public GenericTrace(Class<?> theClass, String versionString)
  {
    super(theClass, versionString);
  }
  
  /**
   * Create a logging entry to indicate that the method identified by the 
   * given signature
   * throws the given exception and return it for using in a throw statement.
   * This can be used in cases where no caught exception is
   * known. 
   * 
   * @param SIGNATURE the method signature
   * @param e the throwable 
   * @return the given throwable
   */
  public <T extends Throwable> T throwit(String SIGNATURE, T e) {
    // Returns e, so callers can write "throw TRACE.throwit(SIGNATURE, e)".
    super.throwing(SIGNATURE, e);
    return e;
  }

  /**
   * Create a logging entry to indicate that an exception has been caught
   * in the method identified by the given signature and return it.
   * 
   * @param SIGNATURE the method signature
   * @param e the throwable 
   * @return the given throwable
   */
  public <T extends Throwable> T catchit(String SIGNATURE, T e) {
    // Logged at WARNING and only when that severity is enabled for the location.
    super.catching(SIGNATURE, e);
    return e;
  }

  /**
   * Create a logging entry with severity PATH following the entrance
   * of a method identified by the given signature.
   * 
   * @param SIGNATURE the method signature
   * @param arguments the method arguments to be added to the output
   */

  public void enter(String SIGNATURE, Object... arguments) {
    // An explicit null array throws NullPointerException here; an empty one falls back to the
    // plain entry.
    if(arguments.length == 0) {
      super.entering(SIGNATURE);
    }
    else {
      super.entering(SIGNATURE, arguments);
    }
  }


  /**
   * A call with no arguments binds to this overload rather than the varargs one.
   */
  public void enter(String SIGNATURE) {
    super.entering(SIGNATURE);
  }

  /**
   * Create a logging entry with severity PATH preceeding the exit
   * of a method identified by the given signature.
   * 
   * @param SIGNATURE the method signature
   */

  public void leave(String SIGNATURE) {
    super.exiting(SIGNATURE);
  }

  /**
   * Create a logging entry with severity PATH preceeding the exit
   * of a method identified by the given signature and return the
   * return value for using in a return statement.
   * 
   * @param SIGNATURE the method signature
   * @param result the method result
   * @return result
   */
  public <T> T leave(String SIGNATURE, T result) {
    // The result is traced only when PATH is enabled, but is always returned.
    super.exiting(SIGNATURE, result);
    return result;
  }

  /**
   * Create a logging entry with severity DEBUG.
   * 
   * @param SIGNATURE the method signature
   * @param msg the message.
   * @param args optional arguments.
   */
  public void debug(String SIGNATURE, String msg, Object... args) {
    // Throwable arguments are turned into stack trace strings, and only when DEBUG is enabled.
    super.debugT(SIGNATURE, msg, args);
  }

  /**
   * Create a logging entry with severity INFO.
   * 
   * @param SIGNATURE the method signature
   * @param msg the message.
   * @param args optional arguments.
   */
  public void info(String SIGNATURE, String msg, Object... args) {
    super.infoT(SIGNATURE, msg, args);
  }

  /**
   * Create a logging entry with severity WARNING.
   * 
   * @param SIGNATURE the method signature
   * @param msg the message.
   * @param args optional arguments.
   */
  public void warning(String SIGNATURE, String msg, Object... args) {
    super.warningT(SIGNATURE, msg, args);
  }

  /**
   * Create a logging entry with severity ERROR.
   * 
   * @param SIGNATURE the method signature
   * @param messageID to identify the message.
   * @param msg the message.
   * @param args optional arguments.
   */
  public void error(String SIGNATURE, String messageID, String msg, Object... args) {
    // The message is logged as "SIGNATURE:msg".
    super.errorT(SIGNATURE, messageID, msg, args);
  }

  /**
   * Create a logging entry with severity FATAL.
   * 
   * @param SIGNATURE the method signature
   * @param messageID to identify the message.
   * @param msg the message.
   * @param args optional arguments.
   */
  public void fatal(String SIGNATURE, String messageID, String msg, Object... args) {
    super.fatalT(SIGNATURE, messageID, msg, args);
  }
}
