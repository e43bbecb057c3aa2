// Stand-in for the application server's GUID library: a malformed GUID text or byte array.
package com.sap.guid;

public class GUIDFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public GUIDFormatException(String message) {
		super(message);
	}
}
