package com.sap.glx.core.async.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;
import com.sap.guid.IGUID;

/**
 * The interface to the asynchronous action service.
 * 
 */
public interface AsyncActionQuery extends Query {

	/**
	 * Registers a asynchronous action executor for the current network.
	 * 
	 * @param actionExecutor
	 *            the async action executor. Must not be <code>null</code>
	 * @return the AsyncActionAccess instance for the given executor
	 *         to allow triggering action execution.
	 */
	AsyncActionAccess register(AsyncActionExecutor actionExecutor);

	/**
	 * A method to resolve the ReferenceProxy-wrapper for a given Galaxy Object. If the given Galaxy Object is a wrapper, this
	 * method will perform a {@link GalaxyObject#resolve(TransitionTicket)} on the wrapped reference. Otherwise, the given
	 * GalaxyObject is returned again.
	 *
	 * @param object
	 * 		  the object which potentially wraps the reference.
	 * @param ticket
	 * 		  the TransitionTicket for the currently active transaction.
	 * @return the given Galaxy Object if it was not a Proxy or the resolved Galaxy Object it the given object was a proxy.
	 *
	 * @throws TransitionException
	 * 		  if the object could not be resolved.
	 */
	// TODO how to handle Proxy-objects of unknown Network?
	GalaxyObject resolveToGalaxyObject(GalaxyObject object, TransitionTicket ticket) throws TransitionException;

	/**
	 * Reference counterpart of resolveToGalaxyObject: returns a reference rather than a resolved
	 * object.
	 */
	GalaxyObjectReference resolveToGalaxyObjectReference(GalaxyObject object, TransitionTicket ticket) throws TransitionException; 

	/**
	 * A method to check if a given Galaxy Object is a ReferenceProxy-wrapper around another object.
	 *
	 * @param obj
	 * 		  the object to check.
	 * @return whether the object is a ReferenceProxy.
	 */
	// TODO how to handle Proxy-objects of unknown Network?
	boolean isReferenceProxy(GalaxyObject obj);

	boolean networkHasProxyClass(String networkName);
	
	GalaxyObject createProxy(String networkName, GalaxyObject anchor, GalaxyObject reference, TransitionTicket ticket) throws TransitionException;

	/**
	 * The action is identified by group id plus internal id, the same pair that identifies
	 * QueueEntryInfo and ErrorEntry.
	 */
	void resetAction(IGUID groupId, IGUID internalId) throws AsyncActionException;
}
