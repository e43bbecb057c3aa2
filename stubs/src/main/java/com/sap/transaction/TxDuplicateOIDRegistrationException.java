// Stand-in for the application server's transaction library: a synchronization name registered twice in one transaction.
package com.sap.transaction;

public class TxDuplicateOIDRegistrationException extends TxException {

	private static final long serialVersionUID = 1L;

	public TxDuplicateOIDRegistrationException(String message) {
		super(message);
	}

	public TxDuplicateOIDRegistrationException(String message, Throwable cause) {
		super(message, cause);
	}
}
