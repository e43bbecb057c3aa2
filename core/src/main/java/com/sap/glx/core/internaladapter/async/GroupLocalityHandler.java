/*
 * Reports storage group locality to the AsyncQueueHandler. Construction and arrival of an object
 * add its group to the local set, while departure, eviction and destruction remove it. Destruction
 * first discards the group's queued actions, then increments a counter, then removes the group.
 * invoke and valueChanged do nothing.
 */
package com.sap.glx.core.internaladapter.async;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.io.Serializable;
import java.util.List;

/**
 * A DisplacementHandler which keeps track of locality. It informs the
 * AsyncQueueHandler about the locality with addLocalGroup and removeLocalGroup.
 * 
 */

public class GroupLocalityHandler implements InvocationHandler,
		DisplacementHandler<Serializable> {

	private static final GenericTrace TRACE = new GenericTrace(
			GroupLocalityHandler.class);

	private final AsyncQueueHandler queueHandler;

	/**
	 * Incremented once for each onDestruction call.
	 */
	private long localityHandlerGODeleted = 0;

	public GroupLocalityHandler(AsyncQueueHandler queueHandler) {
		this.queueHandler = queueHandler;
	}

	public Object invoke(GalaxyObject subject, int method, List<Object> params,
			TransitionTicket ticket) throws TransitionException, AdapterException {
		// Returns null for every method id and ignores the parameters.
		return null;
	}

	public void onConstruction(GalaxyObject subject, TransitionTicket ticket)
			throws TransitionException, AdapterException {
		queueHandler.addLocalGroup(subject.reference(ticket).getGroupID(), ticket);
	}

	public void onDestruction(GalaxyObject subject, TransitionTicket ticket)
			throws TransitionException, AdapterException {
		final String SIGNATURE = "onDestruction()";
		TRACE.enter(SIGNATURE);

		// The queue cleanup runs before removeLocalGroup, so the group's entries are discarded
		// while it is still registered as local.
		removeQueueEntriesOfRemovedStorageGroup(subject, ticket);
		localityHandlerGODeleted++;
		queueHandler.removeLocalGroup(subject.reference(ticket).getGroupID(), ticket);

		TRACE.exiting(SIGNATURE);

	}

	public void valueChanged(GalaxyObject subject, int attributeId, Object oldValue,
			Object newValue, TransitionTicket ticket) throws TransitionException,
			AdapterException {
	}

	public void arrive(GalaxyObject object, Serializable data,
			TransitionTicket ticket) throws AdapterException,
			TransitionException {
		queueHandler.addLocalGroup(object.reference(ticket).getGroupID(), ticket);
	}

	public Serializable depart(GalaxyObject object, TransitionTicket ticket)
			throws AdapterException, TransitionException {
		queueHandler.removeLocalGroup(object.reference(ticket).getGroupID(), ticket);
		return null;
	}

	public void evict(GalaxyObject object, TransitionTicket ticket)
			throws AdapterException, TransitionException {
		queueHandler.removeLocalGroup(object.reference(ticket).getGroupID(), ticket);
	}

	/**
	 * Cleans the queue dependent on the handling of entries for which the host
	 * group is not found anymore.
	 */
	private void removeQueueEntriesOfRemovedStorageGroup(GalaxyObject go,
			TransitionTicket ticket) throws AdapterException {
		final String SIGNATURE = "removeQueueEntriesOfRemovedStorageGroup()";
		TRACE.enter(SIGNATURE);

		try {

			GalaxyObjectReference ref = go.reference(ticket);

			if (TRACE.beLogged(Trace.Severity.DEBUG)) {
				TRACE.debug(
						SIGNATURE,
						"Storage group {0} seems to be deleted. Cleaning up the action queue.",
						ref.getGroupID());
			}

			// The processing lock is handed to releaseAsyncQueueLockAfterCompletion together with
			// the ticket, so it stays held through processStorageGroup. AsyncQueuePoller uses the
			// same order in its cycle.
			Locking.LockingTicket lockProcessing = queueHandler
					.acquireAsyncQueueProcessingLock(ref);

			queueHandler.releaseAsyncQueueLockAfterCompletion(lockProcessing,
					ticket);

			// DISCARD_ACTION is passed instead of the EXECUTE_ACTION mode the poller uses, so the
			// entries of the destroyed group are handled without running their actions.
			queueHandler.processStorageGroup(ref.getGroupID(), ticket,
					AsyncQueueHandler.ExecutionMode.DISCARD_ACTION);

		} catch (GlxException e) {
			// A GlxException from locking or processing is wrapped in AdapterException, the
			// checked type this method declares. In that case TRACE.exiting is not reached.
			throw new AdapterException(e);
		}

		TRACE.exiting(SIGNATURE);
	}
}
