package com.sap.glx.core.cluster;

import com.sap.glx.core.api.ClusterIndexingException;

/**
 * Signals that the cluster's integrity has been violated.
 */
public class ClusterIntegrityViolationException extends ClusterIndexingException {

  /**
   * Constructs a new exception with <code>null</code> as its detail message.
   */
  public ClusterIntegrityViolationException() {
    // All four constructors only forward to ClusterIndexingException and add no state. Handlers
    // catching ClusterIndexingException therefore also catch this type.
    super();
  }

  /**
   * Constructs a new exception with the specified detail message and cause.
   *
   * @param message the detail message (which is saved for later retrieval by
   *        the {@link #getMessage()} method).
   * @param cause the cause (which is saved for later retrieval by the
   *        {@link #getCause()} method). (A <tt>null</tt> value is permitted,
   *        and indicates that the cause is nonexistent or unknown.)
   */
  public ClusterIntegrityViolationException(String message,
      Throwable cause) {
    // Keeps both message and cause, so wrapped failures stay traceable.
    super(message, cause);
  }

  /**
   * Constructs a new exception with the specified detail message.
   *
   * @param message the detail message (which is saved for later retrieval by
   *        the {@link #getMessage()} method).
   */
  public ClusterIntegrityViolationException(String message) {
    super(message);
  }

  /**
   * Constructs a new exception with the specified cause and a detail message
   * of <tt>(cause==null ? null : cause.toString())</tt> (which typically
   * contains the class and detail message of <tt>cause</tt>). This
   * constructor is useful for exceptions that are little more than wrappers
   * for other throwables (for example, {@link java.security.PrivilegedActionException}).
   *
   * @param cause the cause (which is saved for later retrieval by the
   *        {@link #getCause()} method). (A <tt>null</tt> value is permitted,
   *        and indicates that the cause is nonexistent or unknown.)
   */
  public ClusterIntegrityViolationException(Throwable cause) {
    // Used when only the underlying failure is known.
    super(cause);
  }
}
