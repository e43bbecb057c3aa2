package com.sap.glx.core.kernel.api;

/**
 * Register through TransitionTicket.onCommit; callbacks run first registered, first executed.
 */
public interface TransitionCommitCallback 
{

	/** 
	 * This method is called back by the transition manager when the transition is committed.
	 * Do not use "ticket" to call bor begin transition, because the callback is called while
	 * the transition lock and the diagram locks are still acquired and you would get a deadlock 
	 * when acquiring a transition lock.
	 */
	public void inCommit(TransitionTicket ticket);

}
