// Stand-in for the application server's service container: the container side of a service's
// context.
package com.sap.engine.frame.container;

import com.sap.engine.frame.container.registry.ObjectRegistry;

public class ContainerContext {

	private final ObjectRegistry objectRegistry = new ObjectRegistry();

	public ObjectRegistry getObjectRegistry() {
		return objectRegistry;
	}
}
