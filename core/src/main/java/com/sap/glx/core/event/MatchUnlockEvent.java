package com.sap.glx.core.event;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;

/**
 * An event representing the removal of a lock on the matching process.
 * Locks are special states on the matcher trigger.
 * They are used to enforce unique execution of matching opportunities between multiple trigger subscriptions.
 * The opposite event is {@link MatchLockEvent}.
 * 
 */
public class MatchUnlockEvent extends MatchEvent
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
	 * owner the subscription that has removed the lock
	 */
	public MatchUnlockEvent(TriggerNode origin,Tuple<DockObject> parameters,int owner)
	{
		// owner becomes the subscription index. subscription() returns the unlocking
		// subscription's parameters, and scope() skips it.
		super(origin,parameters,owner);
	}

	/**
	 * @see GalaxyEvent#getFlavor()
	 */
	public EventFlavor getFlavor()
	{
		// Makes the dispatcher route this event to MatchNodeListener.matchUnlocked.
		return EventFlavor.MATCH_UNLOCKED;
	}
}
