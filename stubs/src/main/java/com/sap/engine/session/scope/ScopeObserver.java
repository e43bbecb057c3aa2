// Stand-in for the application server's session management: a scope (a session context of one
// type) with its id.
package com.sap.engine.session.scope;

public class ScopeObserver {

	private final String id;
	private final String type;

	ScopeObserver(String id, String type) {
		this.id = id;
		this.type = type;
	}

	String getType() {
		return type;
	}

	@Override
	public String toString() {
		return type + "[" + id + "]";
	}
}
