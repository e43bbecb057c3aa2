// Stand-in for the application server's locking: the lock is held by someone else in a
// conflicting mode (and did not come free within the time allowed).
package com.sap.engine.frame.core.locking;

public class LockException extends Exception {

	private static final long serialVersionUID = 1L;

	public LockException(String message) {
		super(message);
	}
}
