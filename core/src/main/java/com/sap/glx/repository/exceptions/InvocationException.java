package com.sap.glx.repository.exceptions;

/**
 * A call into or out of the runtime repository was made with invalid arguments or failed on the
 * way.
 */
public class InvocationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvocationException(String message) {
		super(message);
	}

	public InvocationException(Throwable cause) {
		super(cause);
	}
}
