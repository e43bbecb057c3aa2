package com.sap.glx.core.event;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;

/**
 * An event representing the creation of a lock on the matching process.
 * Locks are special states on the matcher trigger.
 * They are used to enforce unique execution of matching opportunities between multiple trigger subscriptions.
 * The opposite event is {@link MatchUnlockEvent}.
 * 
 */
public class MatchLockEvent extends MatchEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The matcher constructor.
	 * 
	 * @param
	 * origin the matcher node
	 * @param
	 * parameters the aggregated parameters of the subscriptions
	 * @param
	 * subscription the subscription that has created the lock
	 */
	public MatchLockEvent(TriggerNode origin,Tuple<DockObject> parameters,int subscription)
	{
		// subscription is the index of the locking subscription in parameters. subscription() and
		// scope() both index by it.
		super(origin,parameters,subscription);
	}

	/**
	 * @see GalaxyEvent#getFlavor()
	 */
	public EventFlavor getFlavor()
	{
		// Makes the dispatcher route this event to MatchNodeListener.matchLocked.
		return EventFlavor.MATCH_LOCKED;
	}
}
