// Stand-in for the application server's transaction library: base of its checked exceptions.
package com.sap.transaction;

public class TxException extends Exception {

	private static final long serialVersionUID = 1L;

	public TxException(String message) {
		super(message);
	}

	public TxException(String message, Throwable cause) {
		super(message, cause);
	}
}
