// Stand-in for the application server's security: the security context object of a thread; its
// session is that of the Subject the thread runs as (Subject.doAs).
package com.sap.engine.interfaces.security;

import java.security.AccessController;

import javax.security.auth.Subject;

public class SecurityContextObject {

	public SecuritySession getSession() {
		return new SecuritySession(Subject.getSubject(AccessController.getContext()));
	}
}
