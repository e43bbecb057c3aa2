// Stand-in for the application server's service container: what the server hands a service it
// starts on one server node of this process: the service's state and properties, the core
// (threads, locking), the cluster (this node, messages between the nodes of this process) and the
// container (the interfaces of other services, e.g. "timeout"). start and stop play the server
// starting and stopping the service.
package com.sap.engine.frame;

import com.sap.engine.frame.cluster.ClusterContext;
import com.sap.engine.frame.cluster.ClusterElement;
import com.sap.engine.frame.container.ContainerContext;
import com.sap.engine.frame.core.CoreContext;
import com.sap.engine.frame.state.ServiceState;

import java.net.InetAddress;
import java.util.Properties;

public class ApplicationServiceContext {

	private final ServiceState serviceState;
	private final CoreContext coreContext = new CoreContext();
	private final ClusterContext clusterContext;
	private final ContainerContext containerContext = new ContainerContext();
	private ApplicationServiceFrame frame;

	/**
	 * @param clusterId the id of the server node, unique among the nodes of this process
	 * @param properties the service's properties
	 */
	public ApplicationServiceContext(int clusterId, String nodeName, InetAddress address, Properties properties) {
		serviceState = new ServiceState(this, properties);
		clusterContext = new ClusterContext(new ClusterElement(clusterId, nodeName, address));
	}

	public ServiceState getServiceState() {
		return serviceState;
	}

	public CoreContext getCoreContext() {
		return coreContext;
	}

	public ClusterContext getClusterContext() {
		return clusterContext;
	}

	public ContainerContext getContainerContext() {
		return containerContext;
	}

	/** Starts the service on this node, as the server does when it boots. */
	public synchronized void start(ApplicationServiceFrame service) throws ServiceException {
		service.start(this);
		frame = service;
	}

	/** Stops the service if it runs; the node stays up. */
	public synchronized void stopService() {
		ApplicationServiceFrame service = frame;
		frame = null;
		if (service != null) {
			service.stop();
		}
	}

	/** Stops the service, then ends the node's threads. */
	public void stop() {
		try {
			stopService();
		} finally {
			coreContext.shutdown();
		}
	}
}
