/*
 * Core-level checked exception derived from GlxException, so it is recoverable only when its cause
 * is a GlxException reporting itself recoverable.
 */
package com.sap.glx.core.api;

import com.sap.glx.api.GlxException;

public class GlxCoreException extends GlxException {

  public GlxCoreException() {
  }

  public GlxCoreException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public GlxCoreException(final String message) {
    super(message);
  }

  public GlxCoreException(final Throwable cause) {
    super(cause);
  }

}
