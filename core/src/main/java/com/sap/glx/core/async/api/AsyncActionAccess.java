package com.sap.glx.core.async.api;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.IGUID;

import commonj.sdo.DataObject;

/**
 * The interface used by a manager of an asynchronous protocol in order to trigger persistence-safe execution of async actions.
 * 
 */
public interface AsyncActionAccess {

	/**
	 * Unregisters all async action executors.
	 */
	void unregister();

	/**
	 * Triggers the execution of an async action for a given Galaxy Object. In order to guarantee that the action can be executed
	 * persistence-safely, a transition ticket must be supplied.
	 * 
	 * @param ref
	 *            the reference of the object that is the anchor of the async action. The call will be routed to the executor that
	 *            has been associated with this object.
	 * @param ticket
	 *            the transition ticket, which must be used to persist the async action task. Must not be <code>null</code>
	 * @param params
	 *            the parameters to be passed to the executor during execution.
	 * @throws AsyncActionException
	 *             in case of errors during action queuing
	 */
	void executeAction(GalaxyObjectReference ref, TransitionTicket ticket, AsyncActionParameter... params) throws AsyncActionException;

	/**
	 * A helper method to create AsyncActionParameters with the correct Class type for primitive values.
	 * 
	 * @param name
	 *            the name of the parameter.
	 * @param value
	 *            the value of the parameter.
	 * @return the new parameter instance.
	 */
	AsyncActionParameter createParameter(String name, String value);

	/**
	 * A helper method to create AsyncActionParameters with the correct Class type for primitive values.
	 * 
	 * @param name
	 *            the name of the parameter.
	 * @param value
	 *            the value of the parameter.
	 * @return the new parameter instance.
	 */
	AsyncActionParameter createParameter(String name, IGUID value);

	/**
	 * A helper method to create AsyncActionParameters with the correct Class type for primitive values.
	 * 
	 * @param name
	 *            the name of the parameter.
	 * @param value
	 *            the value of the parameter.
	 * @return the new parameter instance.
	 */
	AsyncActionParameter createParameter(String name, GalaxyObjectReference value);

	/**
	 * A helper method to create an AsyncActionParameter with a DataObject as stored value. The payload object will be stored in
	 * the SDO Archive and the query string for restoring the object from the archive will be contained in the parameter.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param payload
	 *            the payload object
	 * @param propertyName
	 *            the property name with which the payload object belongs to the owner object. May be null.
	 * @param ticket
	 *            the transition ticket used for locking the payload object
	 * @return a new AsyncActionParameter instance
	 * @throws AsyncActionException
	 *             if the sdo could not be locked before storing it in the sdo archive (due to concurrent modifications)
	 */
	AsyncActionParameter createParameter(String name, DataObject payload, String propertyName, TransitionTicket ticket)
			throws AsyncActionException;

	int getId();

}
