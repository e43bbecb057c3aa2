package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.ready.ReadyException;
import com.sap.glx.core.kernel.execution.ready.ReadySet;
import com.sap.glx.core.kernel.execution.transition.Transition;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks changes of the global ready set.
 * 
 *
 */
public class ReadyDelta implements ReadyChange {

	protected final Set<Transition> ready;
	protected final Set<Transition> unready;
	protected final ReadySet set;
	
	public ReadyDelta (Set<Transition> ready, Set<Transition> unready, ReadySet set) {
		this.ready = ready;
		this.unready = unready;
		this.set = set;
	}
	
	/**
	 * A null argument is a no-op, and any other implementation throws. Transitions flipped in
	 * opposite directions cancel out. For example, with this ready={A}, unready={B}, and other
	 * ready={B}, unready={C}, the result is ready={A}, unready={C}.
	 */
	public void override(ReadyChange rc) {
		if( rc == null ) return;
		
		if( ! (rc instanceof ReadyDelta) )
			throw new ClassCastException( "Unable to override ready set changes, implementation missmatch" );
		
		/*
		 * Calculates what to remove from both sets to make the overwrite effect on ready/unready sets.
		 */
		
		ReadyDelta rd = (ReadyDelta) rc;
		
		if ( rd.ready.isEmpty() && rd.unready.isEmpty() )
			return;

		/*
		 * To prevent concurrent modification exception when both collections are the same;
		 */
		Set<Transition> xr = new HashSet<Transition>( rd.ready );
		Set<Transition> xu = new HashSet<Transition>( rd.unready );

		
		/*
		 * Filter out transitions to avoid duplicates.
		 */
		
		xr.retainAll(unready);
		xu.retainAll(ready);

		
		
		ready.addAll( rd.ready );
		ready.removeAll( xr );
		ready.removeAll( xu );
		
		unready.addAll( rd.unready );
		unready.removeAll( xr );
		unready.removeAll( xu );
	}
	
	@Override
	public void prepare(TransitionTicket ticket) throws ReadyException {
		set.prepare( ready, unready, ticket );
	}

	@Override
	public void commit(TransitionTicket ticket) {
		set.commit( ready, unready, ticket );
	}

	@Override
	public void rollback(TransitionTicket ticket) {
		set.rollback( ready, unready, ticket );
	}

	@Override
	public Iterable<Transition> ready() {
		return ready;
	}

	@Override
	public Iterable<Transition> unready() {
		return unready;
	}

}
