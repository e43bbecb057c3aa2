package com.sap.glx.core.async.api;

/**
 * An exception signaling that an error occured during the execution of an asynchronous action. Depending on the error handling, the
 * action may terminate and processing of the action entry queue may continue.
 */
public class AsyncActionCanBeTerminatedException extends AsyncActionException {
	/**
	 * This has the same value as AsyncActionException. Each class is serialized under its own
	 * descriptor, so they do not clash, but changing it breaks reading already serialized
	 * instances.
	 */
	private static final long serialVersionUID = 396950174795656385L;

	public AsyncActionCanBeTerminatedException() {
		super();
	}

	public AsyncActionCanBeTerminatedException(String message, Throwable cause) {
		super(message, cause);
	}

	public AsyncActionCanBeTerminatedException(String message) {
		super(message);
	}

	/**
	 * Recoverability is not taken from the cause here, so canBeRecovered is always false. Only the
	 * (message, cause) constructor derives it.
	 */
	public AsyncActionCanBeTerminatedException(Throwable cause) {
		super(cause);
	}
}
