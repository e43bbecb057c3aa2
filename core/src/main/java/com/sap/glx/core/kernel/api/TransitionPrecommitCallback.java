package com.sap.glx.core.kernel.api;

import com.sap.glx.adapter.api.AdapterException;

/**
 * Register through TransitionTicket.preCommit. The first callback registered runs last, and each
 * callback may throw AdapterException.
 */
public interface TransitionPrecommitCallback 
{
	/** 
	 * This method is called back by the transition manager when the transition will be 
	 * committed but is not yet committed by the transaction manager.
     * Generally you cannot call the getCorrelOf method: you go into dead lock because
     * you are inside the commit of the transition (which lock the correl).
	 * Do not use "ticket" to call a new begin transition, because the callback is called while
	 * the transition lock and the correl locks are still acquired: it would lead to a deadlock.
	 */
  public void inPrecommit (TransitionTicket ticket) throws AdapterException;
}
