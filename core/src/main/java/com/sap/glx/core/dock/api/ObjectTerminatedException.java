package com.sap.glx.core.dock.api;

/**
 * Signals that an object was terminated.
 */
public class ObjectTerminatedException extends NullPointerException {

	/**
	 * Extends NullPointerException, so handlers for NullPointerException also catch it.
	 */
	private static final long serialVersionUID = 6432106282949163128L;

	public ObjectTerminatedException(String s) {
		super(s);
	}

}
