package com.sap.glx.core.async.api;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.guid.IGUID;

import commonj.sdo.DataObject;

/**
 * A helper base class for implementing an {@link AsyncActionExecutor}. Most of
 * the methods have a default behavior.
 * 
 */
public abstract class AbstractAsyncActionExecutor implements AsyncActionExecutor {

	/**
	 * Does nothing by default, so an executor that does not override this completes every action
	 * without side effects.
	 */
	public void executeAction(GalaxyObject anchor, AsyncActionParameter[] params, TransitionTicket ticket) throws AsyncActionException {
		// no behavior by default
	}

	public void discardAction(GalaxyObjectReference anchor, AsyncActionParameter[] params, TransitionTicket ticket) throws AsyncActionException {
		// no behavior
	}

	/**
	 * By default an action is not treated as a successor and takes no extra creation-time offset
	 * in QueueEntry.
	 */
	public boolean isSuccessorAction() {
		return false;
	}

	public boolean actionRequiresOwnTransaction() {
		return false;
	}

	/**
	 * Utility method to check parameter names.
	 * 
	 * @param param
	 *            parameter to verify.
	 * @param expectedName
	 *            name to compare with parameter name.
	 * @throws IllegalArgumentException
	 *             if expectedName is not equal to the name of the parameter
	 */
	protected void validateParameterName(AsyncActionParameter param, String expectedName) {
		// A null parameter name throws NullPointerException here, not IllegalArgumentException. A
		// null expectedName never matches, so it always throws.
		if (param.getName().equals(expectedName) == false) {
			// The message shows the whole parameter, not just its name.
			throw new IllegalArgumentException("Unexpected parameter. Expected: '" + expectedName + "' but is:'" + param + "'");
		}
	}

	/**
	 * Utility method for loading and deleting an SDO from the sdo archive. The SDO is loaded and destroyed in this method.
	 * 
	 * @param query
	 *            query used for reading the SDO from the SDO archive
	 * @return the SDO
	 */
	protected DataObject loadSDO(final QueryPort query, final IGUID guid, final TransitionTicket ticket) throws InvalidTransitionException {
		SdoPersistency sdoPersistency = query.getQuery(SdoPersistency.class);
		try {
			// The payload is restored now, but deleteSDO only registers the deletion. The archive
			// entry is removed only if the ticket is persisted.
			DataObject payload = (DataObject) sdoPersistency.restore(guid);
			deleteSDO(guid, ticket, query);
			return payload;
		} catch (AdapterException e) {
			// Restore failures are wrapped unchecked. InvalidTransitionException from registering
			// the callback propagates as declared.
			throw new RuntimeException("Unable to read payload sdo for response", e);
		}
	}

	/**
	 * Utility method for deleting an SDO from the sdo archive when the ticket is persisted.
	 */
	protected void deleteSDO(final IGUID guid, final TransitionTicket ticket, final QueryPort query) throws InvalidTransitionException {
		final SdoPersistency sdoPersistency = query.getQuery(SdoPersistency.class);
		// Deletion is deferred to ticket persistence so it commits together with the transition;
		// before that the SDO stays in the archive.
		ticket.registerPersistencyCallback(new PersistencyCallback() {
			public void persist() throws PersistencyException {
				try {
					// The SDO is marked destroyed before it is eradicated. A failure in either
					// step becomes a PersistencyException and fails persisting the ticket.
					sdoPersistency.setContextObjectDestroyed(guid, true);
					sdoPersistency.eradicate(guid);
				} catch (AdapterException e) {
					throw new PersistencyException("Unable to delete SDO " + guid, e);
				}
			}
		});
	}

}
