/*
 * Implements all four transition callback interfaces in one object. Each interface method forwards
 * to an overload that takes the stored data as its first argument, and each overload does nothing
 * by default. Subclasses override only the phases they need.
 */
package com.sap.glx.core.kernel.api;

import com.sap.glx.adapter.api.AdapterException;

public abstract class GenericTransitionCallback<T> implements TransitionCompletionCallback, TransitionPrecommitCallback, TransitionCommitCallback, TransitionRollbackCallback
{

	/**
	 * Public and read again at every call, so reassigning it changes what later phases receive.
	 */
	public T data;

    public GenericTransitionCallback(T data)
    {
        this.data = data;
    }

    @Override
    public void inCompletion(boolean success)
    {
        inCompletion(data, success);
    }

    public void inCompletion(T data, boolean success)
    {
    	// do nothing
    }

	@Override
	public void inPrecommit(TransitionTicket ticket) throws AdapterException {
		inPrecommit(data, ticket);
	}

    public void inPrecommit(T data, TransitionTicket ticket) throws AdapterException
    {
    	// do nothing
    }

	@Override
	public void inCommit(TransitionTicket ticket) {
		inCommit(data, ticket);
	}

    public void inCommit(T data, TransitionTicket ticket)
    {
    	// do nothing
    }

	@Override
	public void inRollback(TransitionTicket ticket) {
		inRollback(data, ticket);
	}

    public void inRollback(T data, TransitionTicket ticket)
    {
    	// do nothing
    }
}
