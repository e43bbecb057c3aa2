// Stand-in for the application server's service container: the state the server keeps for a
// running service: its properties and the listeners it registered. stopMe has the server stop the
// service, on a thread of its own as the service may ask from within its own work.
package com.sap.engine.frame.state;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.frame.cluster.event.ClusterEventListener;
import com.sap.engine.frame.container.event.ContainerEventListener;
import com.sap.engine.frame.container.runtime.RuntimeConfiguration;

import java.util.Properties;
import java.util.Set;

public class ServiceState {

	private final ApplicationServiceContext context;
	private final Properties properties;
	private RuntimeConfiguration runtimeConfiguration;
	private ContainerEventListener containerEventListener;
	private ClusterEventListener clusterEventListener;

	public ServiceState(ApplicationServiceContext context, Properties properties) {
		this.context = context;
		this.properties = properties;
	}

	public Properties getProperties() {
		return properties;
	}

	public synchronized void registerRuntimeConfiguration(RuntimeConfiguration configuration) {
		runtimeConfiguration = configuration;
	}

	public synchronized void unregisterRuntimeConfiguration() {
		runtimeConfiguration = null;
	}

	/**
	 * The listener hears of the named interfaces; those already registered in the container are
	 * announced at once. The event mask is not looked at.
	 */
	public void registerContainerEventListener(int mask, Set<String> names, ContainerEventListener listener) {
		synchronized (this) {
			containerEventListener = listener;
		}
		for (String name : names) {
			Object implementation = context.getContainerContext().getObjectRegistry().getServiceInterface(name);
			if (implementation != null) {
				listener.interfaceAvailable(name, implementation);
			}
		}
	}

	public synchronized void unregisterContainerEventListener() {
		containerEventListener = null;
	}

	public synchronized void registerClusterEventListener(ClusterEventListener listener) {
		clusterEventListener = listener;
	}

	public synchronized void unregisterClusterEventListener() {
		clusterEventListener = null;
	}

	public void stopMe() throws ServiceException {
		Thread stopper = new Thread(new Runnable() {
			public void run() {
				context.stopService();
			}
		}, "stopMe");
		stopper.start();
	}
}
