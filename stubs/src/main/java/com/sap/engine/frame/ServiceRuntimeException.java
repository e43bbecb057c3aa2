// Stand-in for the application server's service container: a service failed while stopping.
package com.sap.engine.frame;

public class ServiceRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
