/*
 * A cluster indexing exception with only pass-through constructors, letting callers catch this
 * case apart from other indexing failures.
 */
package com.sap.glx.core.api;

public class ClusterEntryNotFoundException extends ClusterIndexingException {

  public ClusterEntryNotFoundException() {
  }

  public ClusterEntryNotFoundException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public ClusterEntryNotFoundException(final String message) {
    super(message);
  }

  public ClusterEntryNotFoundException(final Throwable cause) {
    super(cause);
  }

}
