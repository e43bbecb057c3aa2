// Stand-in for the application server's security: the logon session of a user.
package com.sap.engine.interfaces.security;

import java.security.Principal;
import java.util.Iterator;

import javax.security.auth.Subject;

public class SecuritySession {

	private final Subject subject;

	SecuritySession(Subject subject) {
		this.subject = subject;
	}

	/** @return the user of the session, or null if nobody is logged on */
	public Principal getPrincipal() {
		if (subject == null) {
			return null;
		}
		Iterator<Principal> principals = subject.getPrincipals().iterator();
		return principals.hasNext() ? principals.next() : null;
	}
}
