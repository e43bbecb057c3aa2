package com.sap.glx.paradigmInterface.util.exceptions;

/**
 * Thrown when the mapping context of a process model element cannot be worked out from the model.
 */
public class ContextEvaluationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ContextEvaluationException(String message) {
		super(message);
	}
}
