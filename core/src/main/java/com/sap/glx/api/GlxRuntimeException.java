package com.sap.glx.api;

/**
 * General, runtime, exception type for the GLX platform.
 * 
 */
public class GlxRuntimeException extends RuntimeException {

  /** Constructor */
  public GlxRuntimeException() {
    super();
  }

  /**
   * Constructor
   * 
   * @param msg
   */
  public GlxRuntimeException(final String msg) {
    super(msg);
  }

  /**
   * Constructor
   * 
   * @param msg
   * @param cause
   */
  public GlxRuntimeException(final String msg, final Throwable cause) {
    super(msg, cause);
  }

  /**
   * Constructor
   * 
   * @param cause
   */
  public GlxRuntimeException(final Throwable cause) {
    // The message defaults to the cause's toString, or null when the cause is null, as with any
    // RuntimeException.
    super(cause);
  }

}
