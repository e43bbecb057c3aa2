package com.sap.glx.core.resource.api.j2ee;

/**
 * This exception is thrown when an error occurs in the callback of a job.
 */
public class J2EEJobSchedulerCallbackException extends Exception {
  private static final long serialVersionUID = -1526047602717579453L;

  public J2EEJobSchedulerCallbackException() {
    super();
  }

  public J2EEJobSchedulerCallbackException(String message, Throwable cause) {
    super(message, cause);
  }

  public J2EEJobSchedulerCallbackException(String message) {
    super(message);
  }

  public J2EEJobSchedulerCallbackException(Throwable cause) {
    super(cause);
  }
}
