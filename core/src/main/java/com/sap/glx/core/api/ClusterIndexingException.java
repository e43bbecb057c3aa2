/*
 * Base of the cluster indexing exceptions: it extends the clustering exception with pass-through
 * constructors, and the entry-not-found and entry-unavailable exceptions derive from it.
 */
package com.sap.glx.core.api;

import com.sap.glx.core.cluster.api.ClusteringException;

public class ClusterIndexingException extends ClusteringException {

  public ClusterIndexingException() {
  }

  public ClusterIndexingException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public ClusterIndexingException(final String message) {
    super(message);
  }

  public ClusterIndexingException(final Throwable cause) {
    super(cause);
  }

}
