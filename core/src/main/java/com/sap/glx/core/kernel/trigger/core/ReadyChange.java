package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.ready.ReadyException;
import com.sap.glx.core.kernel.execution.transition.Transition;

/**
 * Methods that can change the ready status must implement this interface.
 * The ready change is treated as an external service and shall be treated in 
 * a transactional way.
 */
public interface ReadyChange {

	/**
	 * Used to prepare the ready change. It is used for preempting errors, just
	 * before the actual commit: readiness update. Potential side effects to 
	 * resources shall be done in commit.
	 * @param ticket
	 * @throws ReadyException 
	 */
	public void prepare(TransitionTicket ticket) throws ReadyException;
	
	/**
	 * Applies the readiness update. Side effects on resources belong here, not in prepare.
	 */
	public void commit(TransitionTicket ticket);
	
	/**
	 * Undoes or discards the change for the ticket.
	 */
	public void rollback(TransitionTicket ticket);
	
	/**
	 * Folds a later change into this one, so the later change wins.
	 */
	public void override(ReadyChange rc);
	
	public Iterable<Transition> ready();
	public Iterable<Transition> unready();
	
}
