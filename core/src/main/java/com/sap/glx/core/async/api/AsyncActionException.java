/*
 * Carries the failure of an async action together with three flags that callers can query: whether
 * it can be recovered, whether an async action error has already been written, and whether the
 * error is persistent. Recoverability is copied from a GlxException cause where one is given, or
 * set explicitly; otherwise it stays false.
 */
package com.sap.glx.core.async.api;

import com.sap.glx.api.GlxException;

/**
 * An exception signaling that an error occured during the execution of an asynchronous action. The executor may decide to recover
 * the action again based on this exception.
 */
public class AsyncActionException extends GlxException {
	private static final long serialVersionUID = 396950174795656385L;
	private boolean asyncActionErrorWritten = false;

	private boolean recoverable = false;
	
	private boolean persistentError = false;

	public AsyncActionException() {
		super();
	}

	public AsyncActionException(String message, Throwable cause) {
		super(message, cause);
		// A cause that is not a GlxException, including null, leaves recoverable false.
		if(cause instanceof GlxException){
			recoverable = ((GlxException)cause).canBeRecovered();
		}
	}

	public AsyncActionException(String message, Throwable cause, boolean asyncActionErrorWritten, boolean persistentError) {
		super(message, cause);
		this.persistentError = persistentError;
		if(cause instanceof GlxException){
			recoverable = ((GlxException)cause).canBeRecovered();
		}
		this.asyncActionErrorWritten = asyncActionErrorWritten;
	}

	public AsyncActionException(String message) {
		super(message);
	}

	/**
	 * Lets a caller that has no cause mark the failure as recoverable.
	 */
	public AsyncActionException(String message, boolean recoverable) {
		super(message);
		this.recoverable = recoverable;
	}

	public AsyncActionException(Throwable cause) {
		super(cause);
	}

	@Override
	public boolean canBeRecovered(){
		return recoverable;
	}

	public boolean isAsyncActionErrorWritten() {
		return asyncActionErrorWritten;
	}
	
	public boolean isPersistentError() {
		return persistentError;
	}
}
