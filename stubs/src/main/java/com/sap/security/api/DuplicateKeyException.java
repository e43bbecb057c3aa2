// Stand-in for the application server's user management: a user of that name exists already.
package com.sap.security.api;

public class DuplicateKeyException extends UMException {

	private static final long serialVersionUID = 1L;

	public DuplicateKeyException(String message) {
		super(message);
	}
}
