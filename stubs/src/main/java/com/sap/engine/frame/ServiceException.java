// Stand-in for the application server's service container: a service could not be started or
// stopped.
package com.sap.engine.frame;

public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
