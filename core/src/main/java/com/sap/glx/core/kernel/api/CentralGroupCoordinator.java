package com.sap.glx.core.kernel.api;

import com.sap.glx.core.query.api.Query;
import com.sap.guid.IGUID;

import java.util.SortedSet;

/**
 * A Query that probes group locks for one transition ticket. The groups are passed as a SortedSet
 * of IGUID, so they are visited in a fixed order.
 */
public interface CentralGroupCoordinator extends Query {
	/**
	 * Probe group locks
	 * @param willingToCoordinate which groups willingToCoordinate
	 * @param transitionTicket which transition ticket
	 * @param locksAcquiredCallback what to do
	 * @return true in case one will do the callback, false otherwise
	 */
	public boolean tryAcquire( SortedSet<IGUID> willingToCoordinate, final TransitionTicket transitionTicket, final Runnable locksAcquiredCallback );

	/**
	 * Probe group locks
	 * @param willingToCoordinate which groups willingToCoordinate
	 * @param transitionTicket which transition ticket
	 */
	public boolean tryAcquire( SortedSet<IGUID> willingToCoordinate, final TransitionTicket transitionTicket );
}
