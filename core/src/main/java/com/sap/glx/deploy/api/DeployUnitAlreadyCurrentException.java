package com.sap.glx.deploy.api;

/**
 * Exception thrown when deploying an already up to date deploy unit. Up to date means a deploy
 * unit with the same id and version a deployed deploy unit.
 */
public class DeployUnitAlreadyCurrentException extends DeployException {

	/**
	 * The message and values go unchanged to the matching DeployException constructor.
	 */
	public DeployUnitAlreadyCurrentException(String formatted_message, Object... values) {
		super(formatted_message, values);
	}

	public DeployUnitAlreadyCurrentException(String message, Throwable cause) {
		super(message, cause);
	}

	public DeployUnitAlreadyCurrentException(String message) {
		super(message);
	}

	public DeployUnitAlreadyCurrentException(Throwable cause) {
		super(cause);
	}

	public DeployUnitAlreadyCurrentException() {
		super();
	}

}
