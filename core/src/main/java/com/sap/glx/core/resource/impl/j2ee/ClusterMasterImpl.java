package com.sap.glx.core.resource.impl.j2ee;

import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * J2EE Resource Implementation
 * 
 *  The cluster master represents the beehive queen. It holds its own id and
 *  the registered participants keyed by their cluster id.
 *  
 * 
 */
public class ClusterMasterImpl implements ClusterMaster {
	private static final GenericTrace TRACE = new GenericTrace(ClusterMasterImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/j2ee/ClusterMasterImpl.java#3 $");  //$NON-NLS-1$

	/**
	 * LinkedHashMap keeps registration order, which entries() passes on to snapshots.
	 */
	private Map<String, ClusterParticipant> members = new LinkedHashMap<String, ClusterParticipant>();
	private String id;

	public ClusterMasterImpl(String id) {
		this.id = id;
	}

	/**
	 * Synchronized together with unregister and entries, so the snapshot reflects exactly this
	 * registration. The parameter id is the participant's id; this.id is the master's own id.
	 */
	public synchronized Snapshot register(String clusterId, String id) throws ClusterResourceException {
		final String SIGNATURE = "register(String clusterId, String lookup)";
		if (TRACE.beLogged(Trace.Severity.PATH)) TRACE.enter(SIGNATURE, clusterId, id);
		final ClusterParticipant cp;
		// restore the previous participant if the cluster id was already taken
		if ((cp = members.put(clusterId, new ClusterParticipant(clusterId, id))) != null) {
			members.put(clusterId, cp);
			throw TRACE.throwit(SIGNATURE, new ClusterResourceException(clusterId + " is already known."));
		} else {
			// entries() reenters the same lock, so the returned snapshot already contains the new
			// participant.
			return TRACE.leave(SIGNATURE, new ClusterMaster.Snapshot(this, this.id, entries()));
		}
	}

	public synchronized boolean unregister(String clusterId) {
		return members.remove(clusterId) != null;
	}

	
	public synchronized Collection<ClusterParticipant> entries() {
		// Copied under the lock, so later registrations do not change collections already handed
		// out.
		return Collections.unmodifiableCollection(new LinkedHashSet<ClusterParticipant>(members.values()));
	}

}
