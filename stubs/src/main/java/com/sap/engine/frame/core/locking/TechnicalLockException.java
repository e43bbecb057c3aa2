// Stand-in for the application server's locking: the locking itself failed (not a collision).
package com.sap.engine.frame.core.locking;

public class TechnicalLockException extends Exception {

	private static final long serialVersionUID = 1L;

	public TechnicalLockException(String message) {
		super(message);
	}
}
