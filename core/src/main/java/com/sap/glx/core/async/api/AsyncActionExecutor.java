package com.sap.glx.core.async.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * The interface which must be implemented by all classes that handle the execution of asynchronous actions.
 * 
 */
public interface AsyncActionExecutor {

	/**
	 * Indicates the type of the action this executor handles. 
	 */
	enum AsyncActionType {
		/**
		 * Reported by getActionType and read back from the executor key in
		 * QueueEntryInfo.getActionType.
		 */
		CORRELATION_MESSAGE,
		TASK,
		UNKNOWN
	}
	
	/**
	 * A method to execute the action that is provided by the given executor. It is guaranteed that there is a transaction around
	 * this call in order to flush changes on the Galaxy Object anchor.
	 *
	 * @param anchor the object which has invoked the call to {@link AsyncActionAccess#executeAction(GalaxyObjectReference, TransitionTicket, AsyncActionParameter...)}
	 * @param params the parameters which have been passed to {@link AsyncActionAccess#executeAction(GalaxyObjectReference, TransitionTicket, AsyncActionParameter...)}
	 * @param ticket the commit ticket for the enclosing transaction.
	 *
	 * @throws AsyncActionException
	 * 		   signals that execution failed, but the action execution might be retried at a later point in time.
	 * @throws AsyncActionCanBeTerminatedException
	 * 		   signals that execution failed, but the action may be discarded.
	 */
	void executeAction(GalaxyObject anchor, AsyncActionParameter[] params, TransitionTicket ticket) throws AsyncActionException,
			AsyncActionCanBeTerminatedException;

	/**
	 * Unlike executeAction, the anchor arrives as a reference, not a GalaxyObject.
	 * AbstractAsyncActionExecutor does nothing here by default.
	 */
	void discardAction(GalaxyObjectReference anchor, AsyncActionParameter[] params, TransitionTicket ticket) throws AsyncActionException;

	/**
	 * A method to retrieve the unique name for all actions.
	 * 
	 * @return the action/executor identifier.
	 */
	String getExecutorName();

	/**
	 * A method to retrieve the contained action's type.
	 * 
	 * @return the action type.
	 */
	AsyncActionType getActionType();
	
	/**
	 * Returns a flag indicating if the action is a successor action to the action with previously registered executor.
	 * A successor actions will not be executed in the same transaction as the predecessor action (which was the one passed
	 * to {@link AsyncActionAccess#executeAction(GalaxyObjectReference, TransitionTicket, AsyncActionParameter...)}
	 * with this executor.
	 * 
	 * @return whether this action is triggered by another action
	 */
	boolean isSuccessorAction();
	
	/**
	 * Returns a flag indicating whether the action executor wants to have its own transaction, or if it is part of an 
	 * encompassing transaction.  
	 */
	public boolean actionRequiresOwnTransaction();
}
