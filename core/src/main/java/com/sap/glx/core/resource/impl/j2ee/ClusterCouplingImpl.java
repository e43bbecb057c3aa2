/*
 * Binds one cluster element to a ClusterController and forwards the cluster operations to it:
 * leaving, parted notifications, heartbeats, fetching a locus and node invalidation. The id is
 * fixed once at construction from the element's cluster id, while the specific name is read from
 * the element on each call. Exported remote objects are handed back unchanged.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.cluster.ClusterElement;
import com.sap.glx.core.resource.ClusterCoupling;
import com.sap.glx.core.resource.ClusterLocus;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.rmi.Remote;

/**
 * J2EE Resource Implementation
 * 
 *  The cluster coupling holds the reference to the inner
 *  <code>ClusterElement</code> and to the ClusterController it delegates to.
 *  
 * 
 */
public class ClusterCouplingImpl implements ClusterCoupling {
	private static final GenericTrace TRACE = new GenericTrace(ClusterCouplingImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/j2ee/ClusterCouplingImpl.java#2 $");  //$NON-NLS-1$
	private final ClusterController controller;
	private final ClusterElement element;
	private final String id;

	public ClusterCouplingImpl(ClusterController controller, ClusterElement element) {
		this.controller = controller;
		this.element = element;
		// Computed once here, so a null element fails construction with a NullPointerException and
		// getId never touches the element again.
		this.id = String.valueOf(element.getClusterId());
	}

	@Override
	public void part() throws ResourceException {
		final String SIGNATURE = "part()";
		TRACE.entering(SIGNATURE);
		// Asks the controller to drop this coupling; if drop throws, the exit trace is skipped.
		controller.drop(this);
		TRACE.exiting(SIGNATURE);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public <E extends Remote> E export(final E object) throws ResourceException {
		// Returns the argument itself without creating a stub.
		return object;
	}

	
	@Override
	public String getSpecificName() {
		return element.getName();
	}

	@Override
	public void parted(String id, boolean recursive) {
		// The id and the recursive flag are passed to the controller as given.
		controller.parted(id, recursive);
	}


	@Override
	public void heartbeat() throws ResourceException {
		controller.triggerHeartbeat();
	}

	@Override
	public ClusterLocus<?> fetch(String clusterId) throws ResourceException {
		return controller.fetch(clusterId);
	}

	@Override
	public boolean isClusterNodeInvalidated() {
		return controller.isClusterNodeInvalidated();
	}

	@Override
	public boolean invalidateClusterNode() {
		return controller.invalidateClusterNode();
	}

}
