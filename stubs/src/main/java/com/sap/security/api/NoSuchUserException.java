// Stand-in for the application server's user management: the user does not exist.
package com.sap.security.api;

public class NoSuchUserException extends UMException {

	private static final long serialVersionUID = 1L;

	public NoSuchUserException(String message) {
		super(message);
	}
}
