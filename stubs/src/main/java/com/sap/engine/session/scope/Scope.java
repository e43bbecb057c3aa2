// Stand-in for the application server's session management: the scope types the services
// registered, and the scope each thread works in, one per type.
package com.sap.engine.session.scope;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Scope {

	private static final Set<String> TYPES = ConcurrentHashMap.<String> newKeySet();

	private static final ThreadLocal<Map<String, ScopeObserver>> CONTEXT = new ThreadLocal<Map<String, ScopeObserver>>() {
		@Override
		protected Map<String, ScopeObserver> initialValue() {
			return new HashMap<String, ScopeObserver>();
		}
	};

	private Scope() {
	}

	public static boolean isRegisteredScopeType(String type) {
		return TYPES.contains(type);
	}

	public static void registerScopeType(String type) {
		TYPES.add(type);
	}

	public static void unregisterScopeType(String type) {
		TYPES.remove(type);
	}

	/** @throws IllegalArgumentException if the type is not registered */
	public static ScopeObserver createScope(String id, String type) {
		if (!TYPES.contains(type)) {
			throw new IllegalArgumentException("Scope type " + type + " is not registered");
		}
		return new ScopeObserver(id, type);
	}

	/** The current thread works in the scope from now on. */
	public static void setContextScope(ScopeObserver scope) {
		CONTEXT.get().put(scope.getType(), scope);
	}

	/** The current thread leaves its scope of that type. */
	public static void removeContextScope(String type) {
		CONTEXT.get().remove(type);
	}
}
