package com.sap.glx.core.event;

import java.util.EventListener;

/**
 * Registered in the dispatcher's match category, which receives lock and unlock events from
 * matcher nodes.
 */
public interface MatchNodeListener extends EventListener
{
	/**
	 * Callback method for processing an <i>locked</i> event.
	 * 
	 * @param event the match event object
	 */
	public void matchLocked(MatchLockEvent event);

	/**
	 * Callback method for processing an <i>unlocked</i> event.
	 * 
	 * @param event the match event object
	 */
	public void matchUnlocked(MatchUnlockEvent event);
}
