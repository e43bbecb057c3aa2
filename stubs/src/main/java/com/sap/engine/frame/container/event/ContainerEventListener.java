// Stand-in for the application server's service container: hears of the container starting and
// stopping, of services and of the interfaces other services provide.
package com.sap.engine.frame.container.event;

import java.util.Properties;

public interface ContainerEventListener {

	void containerStarted();

	void beginContainerStop();

	void serviceStarted(String serviceName, Object serviceInterface);

	void serviceNotStarted(String serviceName);

	void beginServiceStop(String serviceName);

	void serviceStopped(String serviceName);

	void interfaceAvailable(String interfaceName, Object interfaceImpl);

	void interfaceNotAvailable(String interfaceName);

	/** @return whether the listener took the new properties without a restart */
	boolean setServiceProperties(Properties properties);

	/** @return whether the listener took the new property without a restart */
	boolean setServiceProperty(String key, String value);
}
