package com.sap.glx.api;

/**
 * General, non-runtime, exception type for the GLX platform.
 *
 */
public class GlxException  extends Exception {

  public GlxException() {
  }

  public GlxException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public GlxException(final String message) {
    super(message);
  }

  public GlxException(final Throwable cause) {
    super(cause);
  }

  /**
   * 
   * @return true if the exception can be recovered
   */
  public boolean canBeRecovered() {
    // Recoverability is taken from the cause chain; a missing or non-GLX cause makes this
    // exception unrecoverable.
    if (this.getCause() instanceof GlxException) {
      return ((GlxException) this.getCause()).canBeRecovered();
    } else {
      return false;
    }
  }
    
}
