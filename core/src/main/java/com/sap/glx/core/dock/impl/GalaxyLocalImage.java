/*
 * Holds the pending changes to one DockObject: a new image, a separation group, owners to acquire
 * or release on its match lock, owned matches to add or remove, and the create, update, delete and
 * stain flags. override merges a newer image into this one by taking its object state, OR-ing the
 * flags and uniting the sets. apply writes the pending state to the DockObject and match lock,
 * while reset re-reads the committed image. getOwnedMatches previews the committed owned matches
 * with the pending changes applied.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.storage.Separable;
import com.sap.glx.core.dock.storage.StorageStatus;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.guid.IGUID;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class GalaxyLocalImage implements Separable {
	public DockObject object;
	/**
	 * Obtained from the DockObject for the ticket given to the constructor.
	 */
	public MatchLock match;
	public Image image;
	public Image triggered;
	/**
	 * Compared by reference in override to reject merging images of different objects.
	 */
	private GalaxyCowLock lock;
	public IGUID group;
	public StorageStatus status;
	/**
	 * Owners to acquire and release on the match lock in apply; null means none.
	 */
	public Set<DockObject> matchlist;
	public Set<DockObject> unmatchlist;
	
	//owned match changes are recorded separately so that images can be merged;
	//they are applied to the DockObject in apply()
	public Set<DockObject> addOwnedMatchList;
	public Set<DockObject> removeOwnedMatchList;
	
	
	/**
	 * The sets start null, the flags false and the status unset.
	 */
	public GalaxyLocalImage(DockObject dockObject,Image current,GalaxyCowLock listenerlock, IGUID group, TransitionTicketInternal ttic) {
		object = dockObject;
		match = dockObject.getMatchLock(ttic);
		image = current;
		this.lock = listenerlock;
		this.group = group;
	}
	
	
	
	/**
	 * status is not copied. The sets are new HashSets, so changes to one copy's sets do not reach
	 * the other, but the DockObjects in them are shared.
	 */
	public GalaxyLocalImage(GalaxyLocalImage gli) {
		//flat copy of the fields
		object = gli.object;
		match = gli.match;
		image = gli.image;
		triggered = gli.triggered;
		lock = gli.lock;
		group = gli.group;
		create = gli.create;
		update = gli.update;
		delete = gli.delete;
		stain = gli.stain;
		
		//the sets are created anew with a shallow copy of their content
		if(gli.matchlist != null) {
			matchlist = new HashSet<DockObject>();
			matchlist.addAll(gli.matchlist);
		}
		
		if(gli.unmatchlist != null) {
			unmatchlist = new HashSet<DockObject>();
			unmatchlist.addAll(gli.unmatchlist);
		}
		if(gli.addOwnedMatchList != null) {
			addOwnedMatchList = new HashSet<DockObject>(gli.addOwnedMatchList);
			addOwnedMatchList.addAll(gli.addOwnedMatchList);
		}
		if(gli.removeOwnedMatchList != null) {
			removeOwnedMatchList = new HashSet<DockObject>(gli.removeOwnedMatchList);
			removeOwnedMatchList.addAll(gli.removeOwnedMatchList);
		}
	}



	/** 
	 * The argument shall always be newer than the object.
	 */
	public void override(GalaxyLocalImage gli) {
		// Scalar fields take the newer values, while each flag is OR-ed: create=true here and
		// update=true in gli leaves both true. A set is created here only when gli brings one, and
		// a null set on either side counts as empty.
		object = gli.object;
		image = gli.image;
		match = gli.match;
		triggered = gli.triggered;
		if(lock != gli.lock) {
			throw new IllegalArgumentException("Tried to merge images of different objects.");
		}
		group = gli.group;
		//accumulate
		create |= gli.create;
		update |= gli.update;
		delete |= gli.delete;
		stain |= gli.stain;
		//accumulate lists
		if(matchlist != null) {
			if(gli.matchlist != null)
				matchlist.addAll(gli.matchlist);
		} else {
			if(gli.matchlist != null)		
				matchlist = new HashSet<DockObject>(gli.matchlist);
		}
		if(unmatchlist != null) {
			if(gli.unmatchlist != null)
				unmatchlist.addAll(gli.unmatchlist);
		} else {
			if(gli.unmatchlist != null)
				unmatchlist = new HashSet<DockObject>(gli.unmatchlist);
		}
		if(addOwnedMatchList != null) {
			if(gli.addOwnedMatchList != null)
			{
				addOwnedMatchList.addAll(gli.addOwnedMatchList);
			}
		} else {
			if(gli.addOwnedMatchList != null)
				addOwnedMatchList = new HashSet<DockObject>(gli.addOwnedMatchList);
		}
		if(removeOwnedMatchList != null) {
			if(gli.removeOwnedMatchList != null)
				removeOwnedMatchList.addAll(gli.removeOwnedMatchList);
		} else {
			if(gli.removeOwnedMatchList != null)
				removeOwnedMatchList = new HashSet<DockObject>(gli.removeOwnedMatchList);
		}
	}

	public void setSeparation(IGUID root) {
		group = root;
	}

	/**
	 * Caches the DockObject's separation in group on first call, so after reset or a null group
	 * the next call reads it from the object again.
	 */
	public IGUID getSeparation() {
		IGUID separation;
		if( group== null ) {
			group = separation = object.getSeparation();
		} else {
			separation = group;
		}
		return separation;
	}
	

	/**
	 * flags for listener call
	 */
	public boolean create = false;
	public boolean update = false;
	public boolean delete = false;
	public boolean stain = false;

	public StorageStatus getStatus() {
		return status;
	}


	public void setStatus(StorageStatus status) {
		this.status = status;
	}
	
	/*
	 * Important: this has no cow, it must be used in the outer most context
	 */
	public void apply() {
		// delete is checked after group, so a deleted object ends with a null separation even when
		// a group was set.
		if(group != null) {
			object.setSeparation(group);
		}
		if(delete) {
			object.setSeparation(null);
		}
		if(image != null) { 
			image.apply();
		}
		if(matchlist != null) {
			for (Iterator<DockObject> iterator = matchlist.iterator(); iterator.hasNext();) {
				DockObject owner = iterator.next();
				match.acquire(owner);
			}
			// Set to null after use so a second apply does not acquire again.
			matchlist = null;
		}
		if(unmatchlist != null) {
			for (Iterator<DockObject> iterator = unmatchlist.iterator(); iterator.hasNext();) {
				DockObject owner = iterator.next();
				match.release(owner);
			}
			unmatchlist = null;
		}
		// These sets are kept after applying.
		if(addOwnedMatchList != null) {
			for (Iterator<DockObject> iterator = addOwnedMatchList.iterator(); iterator.hasNext();) {
				DockObject dep = iterator.next();
				// The reference uses the dependent's separation and OID as they are when apply
				// runs.
				GalaxyObjectReference reference = new GalaxyObjectReference(dep.getSeparation(),dep.getOID());
				object.addOwnedMatch(reference);
			}
		}
		if(removeOwnedMatchList != null) {
			for (Iterator<DockObject> iterator = removeOwnedMatchList.iterator(); iterator.hasNext();) {
				DockObject dep = iterator.next();
				GalaxyObjectReference reference = new GalaxyObjectReference(dep.getSeparation(),dep.getOID());
				object.removeOwnedMatch(reference);
			}
		}
	}


	/**
	 * Only the image, trigger and group are reset; the flags and sets keep their pending values.
	 */
	public void reset() {
		image =	object.getCommitedImage();
		triggered = null;
		group = null;
	}
	
	
	
	public String getAssociatedNetwork(){
		return object.getAssociatedNetwork();
	}

	
	/**
	 * Returns a new set. Additions are applied before removals, so a DockObject in both sets is
	 * left out.
	 */
	public Set<GalaxyObjectReference> getOwnedMatches( TransitionTicketInternal tic) throws TransitionException {
		Set<GalaxyObjectReference> result = new HashSet<GalaxyObjectReference>();
		Set<GalaxyObjectReference> match2 = object.getOwnedMatches();
		if( match2 != null ){
			result.addAll( match2 );
		}
		
		if( addOwnedMatchList != null ){
			for( DockObject go : addOwnedMatchList ){
				result.add( go.reference(tic) );
			}
		}
		
		if( removeOwnedMatchList != null ){
			for( DockObject go : removeOwnedMatchList ){
				result.remove( go.reference(tic) );
			}
		}
		
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Image:");
		sb.append( image == null ? object : image );
		// Flags are printed in the order C, U, S, D, so create and delete print as "[CD]".
		if( create | update | delete | stain ) {
			sb.append('[');
			if(create) {
				sb.append('C');
			}
			if(update) {
				sb.append('U');
			}
			if(stain) {
				sb.append('S');
			}
			if(delete) {
				sb.append('D');
			}
			sb.append(']');
		}
		return sb.toString();
	}
	
	/**
	 * Returns the lock of the cow lock for the given ticket.
	 * This breaks the encapsulation of the cow lock.
	 */
	public GalaxyLock getLock(TransitionTicket ticket) {
		return lock.getLock(ticket);
	}
}
