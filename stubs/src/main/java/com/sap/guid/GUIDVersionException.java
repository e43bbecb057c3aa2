// Stand-in for the application server's GUID library: a GUID version that cannot be generated.
package com.sap.guid;

public class GUIDVersionException extends Exception {

	private static final long serialVersionUID = 1L;

	public GUIDVersionException(String message) {
		super(message);
	}
}
