package com.sap.glx.core.kernel.api;

import java.io.Serializable;

/**
 * A TransactionLocal whose value travels with the transaction to other cluster nodes (see
 * TransitionTicketInternal.getDistributedLocalMap). The value must be Serializable.
 * <p>
 * The key is serialised along with its value and comes back on another node as a new instance,
 * so all instances of one (usually anonymous) subclass are the same key.
 */
public abstract class DistributedTransactionLocal<S> implements TransactionLocal<S>, Serializable
{
	private static final long serialVersionUID = 1L;

	@Override
	public boolean equals(Object o)
	{
		return o != null && o.getClass() == getClass();
	}

	@Override
	public int hashCode()
	{
		return getClass().getName().hashCode();
	}
}
