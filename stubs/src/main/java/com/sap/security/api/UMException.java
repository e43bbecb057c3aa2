// Stand-in for the application server's user management: a failed user management call.
package com.sap.security.api;

public class UMException extends Exception {

	private static final long serialVersionUID = 1L;

	public UMException(String message) {
		super(message);
	}
}
