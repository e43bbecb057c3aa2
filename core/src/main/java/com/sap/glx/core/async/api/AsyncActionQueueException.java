package com.sap.glx.core.async.api;

/**
 * An exception signaling that errors occured during the queuing of an asynchronous action.
 */
public class AsyncActionQueueException extends AsyncActionException {
	private static final long serialVersionUID = -7797040339557703725L;

	public AsyncActionQueueException() {
		super();
	}

	/**
	 * Only this constructor derives recoverability from a GlxException cause. The other
	 * constructors leave it false.
	 */
	public AsyncActionQueueException(String message, Throwable cause) {
		super(message, cause);
	}

	public AsyncActionQueueException(String message) {
		super(message);
	}

	public AsyncActionQueueException(Throwable cause) {
		super(cause);
	}

}
