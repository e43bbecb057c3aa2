package com.sap.glx.core.dock.api;

/**
 * Exception signaling I/O related errors on the docking level.
 */
public class DockIOException extends DockException {

	/**
	 * @see DockException#DockException()
	 */
	public DockIOException() {
		// Every constructor passes its arguments unchanged to DockException, so message and cause
		// behave exactly as there.
		super();
	}

	/**
	 * @see DockException#DockException(String, Throwable)
	 */
	public DockIOException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @see DockException#DockException(String)
	 */
	public DockIOException(String message) {
		super(message);
	}

	/**
	 * @see DockException#DockException(Throwable)
	 */
	public DockIOException(Throwable cause) {
		super(cause);
	}

}
