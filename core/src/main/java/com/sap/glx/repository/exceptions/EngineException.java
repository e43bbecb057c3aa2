package com.sap.glx.repository.exceptions;

/**
 * A runtime repository operation failed, for example content could not be read.
 */
public class EngineException extends Exception {

	private static final long serialVersionUID = 1L;

	public EngineException(String message) {
		super(message);
	}

	public EngineException(Throwable cause) {
		super(cause);
	}
}
