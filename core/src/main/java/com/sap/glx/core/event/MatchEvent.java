package com.sap.glx.core.event;

import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.TupleView;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An ancestor event type for lock and unlock notifications.
 * This event can return reference to the matcher and its parameters.
 * 
 */
public abstract class MatchEvent extends KernelEvent
{
	/**
	 * The matcher node object that originates the event.
	 */
	public TriggerNodeView origin;

	/**
	 * The subscription that locked/unlocked the state of the matcher.
	 */
	public int subscription;

	/**
	 * The parameters of the subscriptions which participated in the matching
	 * The parameters may contain object references that are missing from the subscription.
	 * The caller is not allowed to change this member.
	 */
	public TupleView<DockObjectView> parameters;

	/**
	 * The constructor of the matcher event type.
	 * 
	 * @param
	 * origin the matcher node
	 * @param
	 * parameters the aggregated parameters of the subscriptions
	 * @param
	 * subscription the subscription that has created the lock
	 */
	@SuppressWarnings("unchecked")
	public MatchEvent(TriggerNode origin,Tuple<DockObject> parameters,int subscription)
	{
		this.origin = origin;
		// The double cast through the raw TupleView reinterprets the same tuple, so later changes
		// to it show in the event.
		this.parameters = (TupleView<DockObjectView>)(TupleView)parameters;
		this.subscription = subscription;
	}

	/**
	 * Returns the parameters object of the subscription.
	 * The parameters can have missing parameters because of specificity the matching criterion.
	 * 
	 * @return
	 * the parameters object of the subscription
	 */
	public DockObjectView subscription()
	{
		// subscription must be a valid index into parameters, or the tuple lookup fails.
		return parameters.get(subscription);
	}

	/**
	 * Returns an object which iterates over the parameters of the scope excluding the subscription's parameters.
	 * 
	 * @return
	 * an iterator over the other parameters of the matcher
	 */
	public Iterator<DockObjectView> scope()
	{
		return new Iterator<DockObjectView>()
		{
			/**
			 * The current position in the iterator.
			 */
			int position = 0;

			// Example: with length 3 and subscription 2 the iterator yields positions 0 and 1,
			// then stops. With subscription 0 it yields 1 and 2. A length of 0, or a length of 1
			// with subscription 0, yields nothing.
			public boolean hasNext()
			{
				/*
				 * Assumes that the subscription is contained in the complex.
				 */
				return position<parameters.length()-1
					|| (position==parameters.length()-1 && position!=subscription);
			}

			public DockObjectView next()
			{
				/*
				 * Skip the subscription parameters object.
				 */
				if (position==subscription) ++position;

				/*
				 * Iterate over matcher parameters.
				 */
				if (position<parameters.length())
				{
					DockObjectView result = parameters.get(position);
					// Advancing past the returned entry keeps hasNext consistent with the skip of
					// the subscription position.
					++position;
					return result;
				}
				else throw new NoSuchElementException("Scope iterator has already reached the end.");
			}

			public void remove()
			{
				//impossible operation
			}
		};
	}
}
