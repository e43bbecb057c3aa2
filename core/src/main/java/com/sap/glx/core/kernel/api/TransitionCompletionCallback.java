package com.sap.glx.core.kernel.api;

/**
 * Register through TransitionTicket.afterCompletion; the first one registered runs last.
 */
public interface TransitionCompletionCallback 
{

	/** 
	 * This callback called just before the end of the Transition, giving the status of the commit.
	 * The transaction manager is not accessible on this point. 
	 * If this transaction is roll-backed then: success=false
	 */
	public void inCompletion(boolean success);
  
}
