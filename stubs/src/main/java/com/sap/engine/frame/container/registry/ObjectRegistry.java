// Stand-in for the application server's service container: the interfaces the services of the
// server provide, by name (e.g. "timeout").
package com.sap.engine.frame.container.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectRegistry {

	private final Map<String, Object> interfaces = new ConcurrentHashMap<String, Object>();

	/** The server's side: a service provides an interface under the name. */
	public void registerInterface(String name, Object implementation) {
		interfaces.put(name, implementation);
	}

	/** @return the interface of that name, or null if no service provides it */
	public Object getServiceInterface(String name) {
		return interfaces.get(name);
	}
}
