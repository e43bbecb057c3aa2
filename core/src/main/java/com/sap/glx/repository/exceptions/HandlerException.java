package com.sap.glx.repository.exceptions;

/**
 * A repository handler could not process the content handed to it.
 */
public class HandlerException extends EngineException {

	private static final long serialVersionUID = 1L;

	public HandlerException(String message) {
		super(message);
	}

	public HandlerException(Throwable cause) {
		super(cause);
	}
}
