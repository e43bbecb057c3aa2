// Stand-in for the application server's transaction library: the transaction was rolled back instead of committed.
package com.sap.transaction;

public class TxRollbackException extends TxException {

	private static final long serialVersionUID = 1L;

	public TxRollbackException(String message) {
		super(message);
	}

	public TxRollbackException(String message, Throwable cause) {
		super(message, cause);
	}
}
