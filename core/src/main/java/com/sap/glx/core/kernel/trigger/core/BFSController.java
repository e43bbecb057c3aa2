/*
 * Pushes trigger updates through one trigger network in level order and collects the ready,
 * unready and transit decisions that nodes report back. addUpdate starts a routeless update at its
 * class's source node, and addUpdateInternal files it under every edge of its route in the pending
 * map, merging updates on the same object tuple. update() repeatedly takes all pending entries of
 * the lowest-level node, groups them by input channel, runs the node with this controller as its
 * context, and feeds the node's output updates back into pending. publish, transits and strikers
 * read what the nodes reported, and transaction services are delegated to the ticket.
 */
package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyClassLoader;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionLockingException;
import com.sap.glx.core.kernel.control.ActivityCounter;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.execution.ready.ReadySet;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.NodeChannelKey;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.TriggerLockingException;
import com.sap.glx.core.kernel.trigger.node.SourceNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.util.IndexedList;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class BFSController implements TriggerNodeContextService, TriggerController {

	
	@Override
	public String toString() {
		return "BFSController []";
	}

	private static final GenericTrace TRACE = new GenericTrace( BFSController.class,
			"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/core/BFSController.java#3 $" );
	
	/**
	 * Transitions reported ready and not cancelled by a later unready call; readyTransition and
	 * unreadyTransition keep this set and unreadyCharge disjoint.
	 */
	Set<Transition> readyCharge = new TreeSet<>();
	Set<Transition> unreadyCharge = new TreeSet<>();
	TriggerMode tm;

	/**
	 * Set by any accepted ready or unready call, even one that only cancels an earlier call, so
	 * publish can then return a delta with empty sets.
	 */
	private boolean affectedReady = false;

	private final TransitionTicketInternal ticket;

	private final QueryPort queryPort;

	/**
	 * Orders by node level first, so firstKey is always a key of a lowest-level node; ties fall to
	 * the key's own ordering and then to identity hash, so distinct key objects that tie on both
	 * are kept as separate map entries.
	 */
	private static final Comparator<NodeChannelKey> bfsComparatorSet = new Comparator<NodeChannelKey>() {
		public int compare(NodeChannelKey nck1,NodeChannelKey nck2) {
			
			int result = nck1.tn.level - nck2.tn.level;
			if (result != 0) return result;
			
			result = nck1.compareTo(nck2);
			if (result != 0) return result;

		    return System.identityHashCode(nck1) - System.identityHashCode(nck2);
		}
	};

	/**
	 * Indexes each pending list by the update's object tuple, so addUpdateInternal can find an
	 * earlier update on the same objects and merge with it.
	 */
	private static IndexedList.KeyExtractor<Update,Tuple<DockObject>> keyExtractor = new IndexedList.KeyExtractor<Update,Tuple<DockObject>>() {
		public Tuple<DockObject> getKey(Update update) {
			return update.getObjects();
		}
	};
	
	MetaNetwork mn;

	/**
	 * Per node input channel, the updates not yet processed, kept in BFS order by
	 * bfsComparatorSet.
	 */
	TreeMap<NodeChannelKey,IndexedList<Tuple<DockObject>, Update>> pending = new TreeMap<NodeChannelKey,IndexedList<Tuple<DockObject>, Update>>( bfsComparatorSet );
	
	private Set<Transition> todoList;
	private Set<Transition> todontList;
	private Set<Transition> strikers;

	/**
	 * BFSController enforces BFS order of trigger node processing in a single network.
	 * 
	 * 
	 */
	
	public BFSController( MetaNetwork network, TriggerMode mode, TransitionTicketInternal ticket, ActivityCounter counter, QueryPort queryPort ) {
		this.mn = network;
		this.tm = mode;
		this.ticket = ticket;
		this.queryPort = queryPort;
	}

	/**
	 * Files the update under every edge of its route; the first edge stores the original instance
	 * and each later edge stores new Update(u), never the same instance.
	 */
	private void addUpdateInternal( Update u ) {
		List<NodeChannelKey> ls = u.getRoute().edges;
		boolean duplicationNeeded = false;

		for(NodeChannelKey ck : ls) {
			IndexedList<Tuple<DockObject>, Update> lu = pending.get( ck );
			if ( lu == null ) {
				lu = new IndexedList<Tuple<DockObject>, Update>( keyExtractor );
				pending.put( ck, lu );
			}

			// Check for and merge duplicate updates, depending on UpdateType
			Update existing = lu.get( u.getObjects() );
			// A create followed by a delete on the same objects cancels out: the entry is removed
			// and nothing is filed for this edge. Otherwise the existing entry keeps its before
			// images and takes the new after images, so A to B followed by B to C becomes A to C.
			// checkEquivalence throws if the old after images and the new before images are both
			// present and differ.
			if ( existing != null ) {
				if( existing.isCreate() && u.isDelete() ) {
					checkEquivalence( existing.getAfterImages(), u.getBeforeImages() );
					lu.remove( existing );
				}
				else {
					checkEquivalence( existing.getAfterImages(), u.getBeforeImages() );
					existing.setAfterImages( u.getAfterImages() );
				}
			}
			else {
				lu.add( duplicationNeeded ? new Update(u) : u );// In case of duplicate node insertion, the first query shall get the original one.
			}
			// Set after the first edge, so only that edge gets the original instance.
			duplicationNeeded = true;
		}
	}

	/**
	 * Throws IllegalArgumentException when both tuples are non-null and unequal; otherwise returns
	 * true when both are null or both are equal, and false without throwing when only one is null.
	 */
	private static boolean checkEquivalence(Tuple<Image> i1,Tuple<Image> i2) {
		if ( i1 != null && i2 != null && !i1.equals( i2 ) )
			throw new IllegalArgumentException( String.format( "Inconsistent images: %s, %s", i1, i2 ) );

		return i1 == null && i2 == null || i1 != null && i2 != null && i1.equals(i2);
	}

	/**
	 * An update without a route enters on the first output edge of the source node for its first
	 * object's class; with no such node or no connected edge it is dropped, leaving only a debug
	 * trace.
	 */
	public void addUpdate( Update u ) {
		final String SIGNATURE = "addUpdate(Update)";

		if(u.getRoute() == null) {
			SourceNode sn = mn.getNetwork().getSource( u.getObject( 0 ).getAssociatedClass() );
			
			if ( sn == null || sn.out[0] == null ) {
				if ( TRACE.beLogged( Trace.Severity.DEBUG ) ) {
					TRACE.debugT( SIGNATURE, "No source node or source node not connected for class {0}", new Object[] { u.getObject( 0 )
							.getAssociatedClass() } );
				}
				return;
			}
			
			u.setRoute( sn.out[0] );
		}
		
		addUpdateInternal( u );		
	} // addUpdate

	@SuppressWarnings({ "unchecked", "null" })
	public void update() throws KernelException {
		final String SIGNATURE = "update()";
		// Runs until no pending update remains, including those produced by nodes during this
		// loop.
		while ( !pending.isEmpty() ) {
			NodeChannelKey top = pending.firstKey();
			// One slot per input channel of the node; a channel with no pending updates stays
			// null.
			List<Update>[] inputUpdates = new List[top.tn.inputCount()];
			boolean validUpdate = false;
			Iterator<Map.Entry<NodeChannelKey,IndexedList<Tuple<DockObject>, Update>>> it = pending.entrySet().iterator();
			// Consumes entries in map order until the first key of another node; entries for the
			// same node that sort after that key stay pending for a later round.
			while(it.hasNext()){
				Map.Entry<NodeChannelKey,IndexedList<Tuple<DockObject>, Update>> next = it.next();
				NodeChannelKey tempTop = next.getKey(); 				
				if ( tempTop.tn  != top.tn ) {
					break;
				}
				it.remove();
				top = tempTop;
				List<Update> pend = (List<Update>) next.getValue();
				if ( pend != null ) {
					validUpdate = true;
					// Two distinct keys for the same channel have their lists concatenated into
					// the list seen first.
					if ( inputUpdates[ top.channel ] != null )
						inputUpdates[ top.channel ].addAll( pend );
					else
						inputUpdates[ top.channel ]= pend;
				}
			}
			if( validUpdate ) {
				List<Update> outputUpdates = processNode( top.tn, inputUpdates );
				if ( outputUpdates != null ) {
					for(Update u: outputUpdates){
						// Output updates without a route are dropped; the others go back into
						// pending and are processed in a later round of the loop.
						if ( u.getRoute() == null ) {
							TRACE.debugT( SIGNATURE, "Update dropped in a dead end." );
						}
						else {
							addUpdateInternal(u);
						}
					}
				}
			}
		}
	}
	
	/**
	 * With update logging on, records each node's inputs and outputs. On a failure it logs the
	 * exception, and if the exception counts as relevant it writes the captured log to the default
	 * trace and throws a wrapper that carries the returned reference. Otherwise it rethrows the
	 * original exception.
	 */
	private List<Update> processNode( TriggerNode triggerNode, List<Update>[] inputUpdates ) throws KernelException {
		List<Update> outputUpdates;
		if ( TransactionUpdateLogger.beLogged() ) {
			try {
				outputUpdates = triggerNode.process(inputUpdates, this);
				TransactionUpdateLogger.logUpdates( ticket, tm, triggerNode, inputUpdates, outputUpdates );
			} catch ( KernelException e ) {
				TransactionUpdateLogger.logUpdateException( ticket, tm, triggerNode, inputUpdates, e );
				if ( TransactionUpdateLogger.isExceptionRelevant( e ) ) {
					String reference = TransactionUpdateLogger.writeLoggedUpdatesToDefaultTrace( ticket );
					throw new KernelException( "Triggernet flooding of this transaction has been captured with ID " + reference, e );
				}
				throw e;
			} catch ( RuntimeException e ) {
				TransactionUpdateLogger.logUpdateException( ticket, tm, triggerNode, inputUpdates, e );
				if ( TransactionUpdateLogger.isExceptionRelevant( e ) ) {
					String reference = TransactionUpdateLogger.writeLoggedUpdatesToDefaultTrace( ticket );
					throw new RuntimeException( "Triggernet flooding of this transaction has been captured with ID " + reference, e );
				}
				throw e;
			}
		} else {
			outputUpdates = triggerNode.process(inputUpdates, this);
		}
		return outputUpdates;
	}
	
	/**
	 * @return Null if nothing changed, otherwise the delta.
	 */
	public ReadyDelta publish() {
		// Returns null until a ready or unready call was accepted; the delta holds the live
		// readyCharge and unreadyCharge sets rather than copies, so later calls and
		// ReadyDelta.override change them.
		if ( !affectedReady )
			return null;
		
		ReadyDelta rd = new ReadyDelta( readyCharge, unreadyCharge, mn.getNetwork().getReadySet() );
		
		return rd;
	}
	
	public ReadySet getReadySet() {
		return mn.getNetwork().getReadySet();
	} 
	@Override
	public void readyTransition(Transition t) throws TriggerException {
		
		final String SIGNATURE = "readyTransition(Transition)";
		
		// A ready after a recorded unready cancels both, e.g. unready(t) then ready(t) leaves both
		// sets empty; a second ready of the same transition throws TriggerException.
		if ( unreadyCharge.remove( t ) || readyCharge.add( t ) ) {
			affectedReady = true;
		}
		else
			throw TRACE.throwit( SIGNATURE, new TriggerException( "Attempted a duplicate ready transition call" ) );
	}
	
	@Override
	public void unreadyTransition(Transition t) throws TriggerException {
		
		final String SIGNATURE = "unreadyTransition(Transition)";
		
		// Mirrors readyTransition: it cancels a recorded ready, and a duplicate unready throws.
		if ( readyCharge.remove( t ) || unreadyCharge.add( t ) ) {
			affectedReady = true;
		}
		else
			throw TRACE.throwit( SIGNATURE, new TriggerException( "Attempted a duplicate unready transition call" ) );
	}

	@Override
	public void onCommit(TriggerCallback cb) {
		ticket.onCommit( cb );
	}

	@Override
	public void onRollback(TriggerCallback cb) {
		ticket.onRollback( cb );
	}

	@Override
	public void onCompletion(TriggerCallback cb) {
		ticket.afterCompletion( cb );
	}

	@Override
	public TriggerMode getTriggerMode() {
		return tm;
	}

	@Override
	public <T> T getLocalState(TransactionLocal<T> state) {
		return ticket.getLocal( state );
	}

	@Override
	public void doTransit(Transition t) {
		if(( !t.isEdgeTriggered() && (strikers == null || !strikers.remove(t)) ) || 
		   (  t.isEdgeTriggered() && (todontList == null || !todontList.remove(t)) )) {
			
			if( todoList == null ) {
				todoList = new TreeSet<Transition>();
			}
			
			todoList.add( t );
		}
	}

	@Override
	public void dontTransit(Transition t) {
		if ( todoList == null || !todoList.remove( t ) ) {
			if ( t.isEdgeTriggered() ) {
				if ( todontList == null ) {
					todontList = new TreeSet<Transition>();
				}
				
				todontList.add( t );
			}
			else {
				if ( strikers == null ) {
					strikers = new TreeSet<Transition>();
				}
				
				strikers.add( t );
			}
		}
	}

	@Override
	public Collection<Transition> transits() {
		return todoList != null ? todoList : Collections.<Transition> emptySet();
	}

	@Override
	public Map<TriggerNetwork, Collection<Transition>> strikers() {
		// Returns null rather than an empty map when there are no strikers.
		if ( strikers != null && strikers.size() > 0 )
			return Collections.singletonMap( mn.getNetwork(), strikers );
		
		return null;
	}

	@Override
	public void mergeStrikers(TriggerController tc) {
		mergeStrikers(tc.strikers());
	}

	/**
	 * Takes only the entries for this controller's network and applies dontTransit to each
	 * non-edge-triggered one, which cancels a queued transit or records a striker here.
	 */
	public void mergeStrikers(Map<TriggerNetwork, Collection<Transition>> strikers) {
		if( strikers != null ) {
			Collection<Transition> myStrikers = strikers.get( mn.getNetwork() );
			
			if ( myStrikers != null && myStrikers.size() > 0 ) {
				for (Transition t : myStrikers) {
					if( !t.isEdgeTriggered() )
						dontTransit( t );
				}
			}
		}
	}
	
	@Override
	public boolean match( DockObject object, DockObject owner ) throws KernelException {
		return ticket.match( object, owner );
	}

	@Override
	public boolean unmatch( DockObject object, DockObject owner ) throws KernelException {
		return ticket.unmatch( object, owner );
	}

	
	@Override
	public boolean isMatched( DockObject go, DockObject owner ) throws KernelException {
		// Reads the object's own match lock for this ticket rather than asking the ticket.
		return go.getMatchLock(ticket).isLocked(owner,ticket);
	}

	@Override
	public void ensurePersistent() throws TriggerException {
		final String SIGNATURE = "ensurePersistent()";
	
		// Same pattern as resolve and reference: a TransitionException from the ticket is rethrown
		// as a TriggerException through the trace.
		try {
			ticket.ensurePersistent();
			return;
		}
		catch(TransitionException e) {
			throw TRACE.throwit( SIGNATURE, new TriggerException( TRACE.catchit( SIGNATURE, e ) ) );
		}
	} // ensurePersistent

	@Override
	public DockObject resolve (GalaxyObjectReference ref) throws TriggerException {
		final String SIGNATURE = "resolve(GalaxyObjectReference)";
		
		try {
			return ticket.resolve(ref);
		}
		catch(TransitionException e) {
			throw TRACE.throwit( SIGNATURE, new TriggerException( TRACE.catchit( SIGNATURE, e ) ) );
		}
	} // resolve

	@Override
	public GalaxyObjectReference reference(DockObject go) throws TriggerException {
		final String SIGNATURE = "reference(DockObject)";
		
		try {
			return go.reference( ticket );
		}
		catch( TransitionException e ) {
			throw TRACE.throwit( SIGNATURE, new TriggerException( TRACE.catchit( SIGNATURE, e ) ) );
		}
	} // reference

	@Override
	public void registerPersistencyCallback(PersistencyCallback pc) throws TriggerException {
		final String SIGNATURE = "registerPersistencyCallback(PersistencyCallback)";
		
		try {
			ticket.registerPersistencyCallback( pc );
			return;
		}
		catch(Exception e) {
			throw TRACE.throwit( SIGNATURE, new TriggerException( TRACE.catchit( SIGNATURE, e ) ) );
		}
	}

	@Override
	public GalaxyClassLoader getGalaxyClassLoader() {
		return mn.getNetwork().getGalaxyClassLoader();
	}

	@Override
	public void lockGalaxyObjects( boolean writeable, Tuple<DockObject> galaxyObjectTuple )
			throws TriggerException {
		
		final String SIGNATURE = "lockGalaxyObjects(boolean, Tuple<DockObject>)";
		
		// Each bind uses a zero timeout. Objects are bound in tuple order, and the first failure
		// throws, so later objects in the tuple are not bound; lock conflicts surface as
		// TriggerLockingException, other failures as TriggerException.
		long millis = 0;
		
		for ( DockObject go : galaxyObjectTuple) {
			try {
				go.bind( writeable, millis, ticket );
			}
			catch( TransitionLockingException e ) {
				throw TRACE.throwit( SIGNATURE,
						new TriggerLockingException(
								String.format( "Failed to %s-lock DockObject %s with %d ms timeout in ticket %s", 
										writeable ? "write" : "read", go, millis, ticket ), TRACE.catchit( SIGNATURE, e )
						) );
			}
			catch( TransitionException e ) {
				throw TRACE.throwit( SIGNATURE, new TriggerException( String.format( "Failure during %s-locking of DockObject %s with %d ms timeout in ticket %s", 
							writeable ? "write" : "read", go, millis, ticket ), TRACE.catchit( SIGNATURE, e )
						) );
			}
		}
	}

	@Override
	public QueryPort getQueryPort() {
		return queryPort;
	}

}
