// Stand-in for the application server's transaction library: a transaction level opened or left in the wrong state.
package com.sap.transaction;

public class TxDemarcationException extends TxException {

	private static final long serialVersionUID = 1L;

	public TxDemarcationException(String message) {
		super(message);
	}

	public TxDemarcationException(String message, Throwable cause) {
		super(message, cause);
	}
}
