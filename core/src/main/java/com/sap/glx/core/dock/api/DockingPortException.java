package com.sap.glx.core.dock.api;

/**
 * Docking port specific exception class.
 */
public class DockingPortException extends DockException {

	/**
	 * @see DockException#DockException()
	 */
	public DockingPortException() {
		// Every constructor passes its arguments unchanged to DockException, so message and cause
		// behave exactly as there.
		super();
	}

	/**
	 * @see DockException#DockException(String, Throwable)
	 */
	public DockingPortException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @see DockException#DockException(String)
	 */
	public DockingPortException(String message) {
		super(message);
	}

	/**
	 * @see DockException#DockException(Throwable)
	 */
	public DockingPortException(Throwable cause) {
		super(cause);
	}

}
