/*
 * Signals that HTTPS is not available; as a ResourceException subtype it can be caught on its own
 * before general resource failures, as HostUtilProxy does.
 */
package com.sap.glx.core.resource.api.j2ee;

import com.sap.glx.core.resource.ResourceException;

public class J2EEHTTPSUnavailableException extends ResourceException {

  private static final long serialVersionUID = 1L;

  public J2EEHTTPSUnavailableException(String msg) {
    super(msg);
  }

  public J2EEHTTPSUnavailableException() {
  }

  public J2EEHTTPSUnavailableException(String message, Throwable cause) {
    super(message, cause);
  }

  public J2EEHTTPSUnavailableException(Throwable cause) {
    super(cause);
  }

}
