package com.sap.glx.repository.exceptions;

/**
 * A query on the runtime repository failed.
 */
public class RuntimeRepositoryException extends EngineException {

	private static final long serialVersionUID = 1L;

	public RuntimeRepositoryException(String message) {
		super(message);
	}
}
