// Stand-in for the application server's remote-call layer: a connection to a remote node could
// not be made or was lost.
package com.sap.engine.services.rmi_p4;

public class P4ConnectionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public P4ConnectionException(String message) {
		super(message);
	}

	public P4ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
