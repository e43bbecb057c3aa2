/*
 * Keeps a table of storage groups keyed by group id, plus a record of which group was merged into
 * which. It also folds a second table of pending changes, the overlay, into this one. The group
 * map is guarded by a read/write lock, while each group's contents are guarded by that group's own
 * exclusive lock from StorageGroup.lock(). Methods that combine two tables first lock every
 * overlay group through lockGroups, then take this table's read or write lock, then lock single
 * base groups. commit first removes the objects listed in a reduction table and then runs
 * incorporate0 with commit set. Groups that do not exist are created on demand through the
 * factory.
 */
package com.sap.glx.core.dock.storage;

import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.IGUID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Separations<E extends DockObject> {
	private static final GenericTrace TRACE = new GenericTrace(Separations.class);
	/**
	 * Sorted by group id, so toString and the objects() iterator visit groups in the map's key
	 * order.
	 */
	protected SortedMap<IGUID,StorageGroup<E>> groups;
	/**
	 * Maps a merged-away group id to the id of the group it was merged into. applyOverlayMerges
	 * may replace this reference itself when it is null.
	 */
	private volatile Map<IGUID,IGUID> merges;
	private StorageFactory<IGUID, E> factory;

	/**
	 * The read lock guards lookups in groups and the write lock guards adding or removing groups.
	 * Neither one protects the objects inside a group; those rely on StorageGroup.lock().
	 */
	protected final Lock read;
	protected final Lock write;
	private final ReadWriteLock lock;
	
	public Separations(StorageFactory<IGUID,E> factory) {
		this(new TreeMap<IGUID,StorageGroup<E>>(),new HashMap<IGUID,IGUID>(),factory);
	}
	
	/**
	 * Uses the given maps directly rather than copying them. A null factory is accepted, but fetch
	 * and fetchOverlay throw IllegalStateException once they must create a group.
	 */
	public Separations(SortedMap<IGUID,StorageGroup<E>> groups, Map<IGUID, IGUID> merges, StorageFactory<IGUID,E> factory) {
		this.groups = groups;
		this.merges = merges;
		this.factory = factory;
		this.lock   = new ReentrantReadWriteLock();
		this.read   = lock.readLock();
		this.write  = lock.writeLock();
	}

	/**
	 * For each merge recorded in the overlay whose source group exists here, copies the source
	 * group's objects into the merge target in the overlay. Each copied object's local image in
	 * the ticket is then marked stained and assigned to the target group. A TransitionException
	 * becomes a StorageException, and the overlay group locks and the read lock are released on
	 * every path.
	 */
	public void integrate(Separations<E> overlay, TransitionTicketInternal ticket) throws StorageException {
		final String SIGNATURE = "integrate(overlay, ticket)"; 
		
		List<Lock> locksToUnlock = lockGroups(overlay);
		try {
			read.lock();
			try {
				if((overlay.merges!=null) && (groups!=null)) for(Map.Entry<IGUID,IGUID> me : overlay.merges.entrySet()) {
					IGUID             sourceGroup = me.getKey();
					IGUID             targetGroup = me.getValue();
					StorageGroup<E>   source      = groups.get(sourceGroup);
	
					if(source!=null) {
						// The target is fetched or created in the overlay, not in this table.
						// check() clears its one-shot flag, and the result is discarded.
						StorageGroup<E> target = overlay.fetch(targetGroup);
						target.check();
					
						Lock sourceLock = source.lock();
						try {
							Map<IGUID,E> targetMap = target.getObjectMap();
							
							for(Map.Entry<IGUID,E> src : source.getObjectMap().entrySet()) {
								targetMap.put(src.getKey(), src.getValue());
								GalaxyLocalImage gli = ticket.getLocalImage(src.getValue(),true);
								gli.stain = true;
								gli.setSeparation(targetGroup);
							}
						} finally {
							sourceLock.unlock();
						}
					}
				}
			} catch(TransitionException te) {
				throw TRACE.throwit(SIGNATURE,new StorageException(TRACE.catchit(SIGNATURE,te)));
			} finally {
				read.unlock();
			}
		} finally {
			for(Lock sgLock : locksToUnlock) {
				sgLock.unlock();
			}
		}
	}
	
	public Collection<StorageGroup<E>> incorporate(Separations<E> overlay) throws StorageException {
		return incorporate0(overlay,false);
	}	

	/**
	 * Folds the overlay into this table under the write lock. Each overlay group's flags are
	 * combined into the matching base group and its objects are added; deleted groups are either
	 * emptied or, if still transient, dropped. Merged-away ids are then removed and the overlay's
	 * merges recorded. Returns the base groups whose check() returned true here, meaning those
	 * never checked before, including groups this call created. With commit set, deleted overlay
	 * groups without a base group are skipped, and each overlay group's objects get their group id
	 * through apply().
	 */
	private Collection<StorageGroup<E>> incorporate0(Separations<E> overlay, boolean commit) {
		List<StorageGroup<E>> checked = new ArrayList<StorageGroup<E>>();
		
		if(overlay!=null) {
			List<Lock> locksToUnlock = lockGroups(overlay);
			try {
				write.lock();
				try {
					if(overlay.groups!=null) for(Map.Entry<IGUID,StorageGroup<E>> me : overlay.groups.entrySet()) {
						IGUID           key          = me.getKey();
						StorageGroup<E> overlayGroup = me.getValue();
					
						StorageGroup<E> baseGroup = groups.get(key);
					
						if(baseGroup==null) {
							if(overlayGroup.isDeleted() && commit) {
								continue;
							} else {
								// Calling fetch while holding the write lock works because a
								// ReentrantReadWriteLock lets the writer also take the read lock
								// and re-enter the write lock.
								baseGroup = fetch(key);
							}
						}
						Lock baseGroupLock = baseGroup.lock();
						try {
							if(baseGroup.check()) {
								checked.add(baseGroup);
							}
						
							baseGroup.override(overlayGroup);
							// After override, deleted is true if either side was deleted, while
							// isTransient is true only if both base and overlay were still
							// created. For example, a created base with a created overlay is
							// removed, but a base that was not created is kept and emptied.
							if(baseGroup.isDeleted()) {
								if(baseGroup.isTransient()) {
									// --> die kann aus dem master separations weg
									groups.remove(key);
									// The lock is released early, and the local set to null, so
									// the finally block does not unlock it a second time.
									baseGroupLock.unlock();
									baseGroupLock = null;
									baseGroup = null;
								} else {
									baseGroup.getObjectMap().clear();
								}
							} else {
								// Overlay objects replace base entries that have the same object
								// key; base objects absent from the overlay stay.
								if(overlayGroup.getObjectMap()!=null) {
									baseGroup.getObjectMap().putAll(overlayGroup.getObjectMap());
								}
							}
						
							if(commit) {
								overlayGroup.apply();
							}
						} finally {
							if(baseGroupLock!=null) {
								baseGroupLock.unlock();
							}
						}
					}
				
					// This runs after the loop, so a merged-away id disappears from this table
					// even if the loop above just updated or created that group.
					if(overlay.merges!=null) {
						for(IGUID merged : overlay.merges.keySet()) {
							groups.remove(merged);
						}
					
						applyOverlayMerges(overlay); 
					}
				} finally {
					write.unlock();
				}
			} finally {
				for(Lock sgLock : locksToUnlock) {
					sgLock.unlock();
				}
			}
		}
		
		return checked;
	}
	
	/**
	 * When this table has no merges map, it adopts the overlay's map object itself, so later puts
	 * through either reference land in the same map.
	 */
	protected void applyOverlayMerges(Separations<E> overlay) {
		if(merges!=null) {
			merges.putAll(overlay.merges);
		} else {
			merges = overlay.merges;
		}
	}
	
	/**
	 * Locks all <code>StorageGroup</code> that have to be locked in order to safely perform 
	 * merging operations using the provided overlay-Separations.
	 * After an execution to the method, and after merging with the provided overlay-Separations, 
	 * all corresponding locks have to be released using methods from {@link Lock}.
	 * If not all of the required locks could be acquired, all locks that could already be
	 * acquired are released.
	 * If at some point the release of an already acquired lock fails by throwing a RuntimeException,
	 * the loop is continued for releasing the other acquired locks. At the end, 
	 * an IllegalStateException is thrown.
	 * @param overlay 
	 * @return a List containing the exclusive locks that were acquired and have to be released.
	 * @throws IllegalStateException at the end, if some lock could not be 
	 * acquired and an error occurred on trying to release already acquired 
	 * locks. 
	 * @see Lock
	 */
	final protected List<Lock> lockGroups(Separations<E> overlay) {
		final String SIGNATURE = "lockGroups(Separations<E>)";
		
		List<Lock> locksToUnlock = new LinkedList<Lock>();
		
		boolean allLocksGained = false;

		try {
			// If overlay.groups is null, allLocksGained stays false, but the release loop has
			// nothing to release, so an empty list is returned.
			if(overlay.groups!=null) {
				for(StorageGroup<E> sg : overlay.groups.values()) {
					locksToUnlock.add(sg.lock());
				}
				allLocksGained = true;
			}
		} finally {
			// not all locks could be gained or a runtime-exception had occurred  
			if(!allLocksGained) {
				// not all locks could be gained, so I have to unlock all those that 
				// already have been gained
				// a possible RuntimeException thrown from a unlock invocation will be 
				// catched and thrown as an IllegalStateException
				RuntimeException runtimeExceptionOccurred = null;
				// When locking failed, the original exception keeps propagating after these
				// unlocks, unless an unlock also fails; then the IllegalStateException below
				// replaces it.
				for(Lock unlockMe : locksToUnlock) {
					try {
						unlockMe.unlock();
					} catch (RuntimeException e) {
						runtimeExceptionOccurred = e;
					}
				}
				if(runtimeExceptionOccurred!=null) {
					String msg = 
						String.format(
								"Not all locks could get acquired for %s. While trying to unlock already acquired locks, at least one unlock invocation has failed", 
								overlay); 
					TRACE.fatal(SIGNATURE, "BPM.core_svc.000144", msg); 
					throw new IllegalStateException(msg,runtimeExceptionOccurred);
				}
			}
		}
		
		return locksToUnlock;
	}
	
	/**
	 * Walks the reduction table, whose groups list objects to delete, and looks at each group the
	 * overlay has not populated. For each such group, it checks whether the deletions cover the
	 * base group's whole object map. If they do, the overlay group copies the base group's flags
	 * and status, is marked deleted, gets status FIN, and the reduction group moves into the
	 * returned map. Returns null when no group qualifies.
	 */
	public Map<IGUID,StorageGroup<E>> reduce(Separations<E> overlay, Separations<E> reduction) throws StorageException {
		Map<IGUID,StorageGroup<E>> finalizedGroups = null;
		
		//*1* find empty groups
		Iterator<Map.Entry<IGUID,StorageGroup<E>>> iter = reduction.groups.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<IGUID,StorageGroup<E>> me = iter.next();
			
			IGUID           key = me.getKey();
			StorageGroup<E> reductionGroup = me.getValue();

			if(overlay.isEmpty(key)) {
				//*2* If that group has not been modified at all
				//    flag its counterpart in the overlay as finalized
				//    and remove the group from the reduction
				StorageGroup<E> baseGroup = getObjectGroup(key);
				
				// check() here also consumes the base group's one-shot flag. A base group that was
				// never checked before is treated like a missing one and raises StorageException.
				if((baseGroup==null) || baseGroup.check()) {
					throw new StorageException("Deletions from nonexistant storage group");
				}
				
				Lock baseGroupLock = baseGroup.lock();
				try {
					// Map equality compares keys and values, so only an exact match finalizes the
					// group. For example, base {a,b} with reduction {a} is left alone.
					if(baseGroup.getObjectMap().equals(reductionGroup.getObjectMap())) {
						StorageGroup<E> overlayGroup = overlay.fetch(key);
						
						overlayGroup.check();
						overlayGroup.inherit(baseGroup);
						overlayGroup.deleted();
						overlayGroup.setStatus(StorageStatus.FIN);
						
						if(finalizedGroups==null) {
							finalizedGroups = new HashMap<IGUID,StorageGroup<E>>();
						}
						finalizedGroups.put(key,reductionGroup);
						
						// Removing through the iterator keeps the loop valid. A finalized group is
						// thus skipped by commit's per-object removal, and incorporate0 instead
						// handles it through the deleted overlay group.
						iter.remove();
					}
				} finally {
					baseGroupLock.unlock();
				}
			}
		}		
		
		return finalizedGroups;
	}
	
	/**
	 * Returns group ids present in the overlay but not here; the overlay's keys are copied without
	 * taking the overlay's lock.
	 */
	public Set<IGUID> newGroups(Separations<E> overlay) {
		Set<IGUID> newGroups = new HashSet<IGUID>(overlay.getGroupKeys());
		
		read.lock();
		try {
			newGroups.removeAll(getGroupKeys());
			return newGroups;
		} finally {
			read.unlock();
		}
	}
	
	/**
	 * For each reduction group, clears the separation of every listed object and removes the
	 * matching entries from the base group. It then incorporates the overlay with commit set and
	 * returns that result. A reduction group that has no base group is only traced.
	 */
	public Collection<StorageGroup<E>> commit(Separations<E> overlay, Separations<E> reduction) {
		final String SIGNATURE = "commit(overlay, reduction)"; 
		
		if((reduction!=null)&&(reduction.groups!=null)) {
			//*1* remove group entries
			for(Map.Entry<IGUID,StorageGroup<E>> me : reduction.groups.entrySet()) {
				IGUID           key            = me.getKey();
				StorageGroup<E> reductionGroup = me.getValue();
			
				read.lock();
				StorageGroup<E> baseGroup = null;
				try {
					baseGroup = groups.get(key);
				} finally {
					read.unlock();
				}
				
				if(baseGroup!=null) {
					Lock baseGroupLock = baseGroup.lock();
					try {
						for(Map.Entry<IGUID,E> redEntry : reductionGroup.getObjectMap().entrySet()) {
							redEntry.getValue().setSeparation(null);
						}
						// Removing through entrySet needs both key and value to be equal, so an
						// entry under the same key holding a different object stays.
						baseGroup.getObjectMap().entrySet().removeAll(reductionGroup.getObjectMap().entrySet());
					} finally {
						baseGroupLock.unlock();
					}
				} else {
					TRACE.errorT(SIGNATURE, "BPM.core_svc.000036", "This should never happen, deletions from a non-existant group."); 
				}
			}
		}
		
		return incorporate0(overlay,true);
	}
	
	/**
	 * A missing group counts as empty.
	 */
	private boolean isEmpty(IGUID key) {
		read.lock();
		StorageGroup<E> sg = null;
		try {
			sg = groups.get(key);
		} finally {
			read.unlock();
		}
		
		if(sg==null) {
			return true;			
		} else {
			Lock sgLock = sg.lock();
			try {
				return sg.getObjectMap().isEmpty();
			} finally {
				sgLock.unlock();
			}
		}
	}

	/**
	 * The read lock is released before the write lock is taken, since a ReentrantReadWriteLock
	 * cannot upgrade a held read lock. The lookup is then repeated because another thread may have
	 * created the group in between.
	 */
	protected StorageGroup<E> fetch(IGUID key) {
		read.lock();
		try {
			StorageGroup<E> sg = groups.get(key);
			if(sg!=null) {
				return sg;
			}
		} finally {
			read.unlock();
		}
		
		write.lock();
		try {
			StorageGroup<E> sg = groups.get(key);
			if(sg==null) {
				if(factory==null) {
					throw new IllegalStateException(String.format("Separation has no factory assigned; separation shows as: %s", toString()));
				}
				sg = new StorageGroup<E>(key, factory);
				groups.put(key, sg);
			}
			
			return sg;
		} finally {
			write.unlock();
		}
	}
	
	/**
	 * Same double-checked lookup as fetch, but a missing group is built from base, taking over its
	 * key and evicted flag.
	 */
	protected StorageGroup<E> fetchOverlay(StorageGroup<E> base) {
		read.lock();
		try {
			StorageGroup<E> sg = groups.get(base.getKey());
			if(sg!=null) {
				return sg;
			}
		} finally {
			read.unlock();
		}
		
		write.lock();
		try {
			StorageGroup<E> sg = groups.get(base.getKey());
			if(sg==null) {
				if(factory==null) {
					throw new IllegalStateException(String.format("Separation has no factory assigned; separation shows as: %s", toString()));
				}
				sg = new StorageGroup<E>(base, factory);
				groups.put(sg.getKey(), sg);
			}
			
			return sg;
		} finally {
			write.unlock();
		}
	}
	
	public StorageGroup<E> getObjectGroup(IGUID key) {
		read.lock();
		try {
			if(groups==null) {
				return null;
			} else {
				return groups.get(key);
			}
		} finally {
			read.unlock();
		}
	}
	
	/**
	 * This and getGroupMap return the live map or view without taking the read lock.
	 */
	public Collection<IGUID> getGroupKeys() {
		return groups.keySet();
	}
	
	public Map<IGUID,StorageGroup<E>> getGroupMap() {
		return groups;
	}
	
	public Map<IGUID, IGUID> getMerges() {
		return merges;
	}
	
	/**
	 * Gets or creates the group. Under its lock, sets the status only if this is the group's first
	 * check, clears created and updated through reset, and adds the objects on top of those
	 * already present. Null objects adds nothing, and a second call keeps the first status.
	 */
	public StorageGroup<E> inject(IGUID key, StorageStatus status, Map<IGUID,E> objects) {
		StorageGroup<E> sg = fetch(key);
	
		Lock sgLock = sg.lock();
		try {
			if(sg.check()) {
				sg.setStatus(status);
			}
			sg.reset();
			
			if(objects!=null) {
				sg.getObjectMap().putAll(objects);
			}
		} finally {
			sgLock.unlock();
		}
		
		return sg;
	}
	
	public StorageGroup<E> injectOverlay(StorageGroup<E> base, StorageStatus status) {
		StorageGroup<E> sg = fetchOverlay(base);
	
		Lock sgLock = sg.lock();
		try {
			if(sg.check()) {
				sg.setStatus(status);
			}
			sg.reset();
		} finally {
			sgLock.unlock();
		}
		
		return sg;
	}
	
	/**
	 * Unlike inject, leaves created and updated untouched. The status is applied only on the
	 * group's first check, so inserting into an already checked group keeps its status.
	 */
	public StorageGroup<E> insert(IGUID groupKey, IGUID objectKey, E object, StorageStatus newStatus) {
		StorageGroup<E> sg = fetch(groupKey);
		
		Lock sgLock = sg.lock();
		try {
			if(sg.check()) {
				sg.setStatus(newStatus);
			}
			
			sg.getObjectMap().put(objectKey, object);
		} finally {
			sgLock.unlock();
		}
		
		return sg;
	}
	
	/**
	 * Records fromKey to toKey and creates either group if missing. Objects move only when
	 * fromGroup was already checked before and is non-empty. Otherwise its objects stay and it is
	 * not marked deleted, but the merge is still recorded.
	 */
	public StorageGroup<E> merge(IGUID fromKey, IGUID toKey) throws StorageException {
		StorageGroup<E> fromGroup = fetch(fromKey);
		StorageGroup<E> toGroup   = fetch(toKey);
			
		merges.put(fromKey,toKey);
		if((!fromGroup.check())&&(fromGroup.getObjectMap().size()!=0)) {
			// Group deleted
			toGroup.getObjectMap().putAll(fromGroup.getObjectMap());
			fromGroup.getObjectMap().clear();
			fromGroup.deleted();
		}
		
		return toGroup;
	}
	
	public Iterable<E> objects()
	{
		return obIterable;
	}
	
	/**
	 * The iterator flattens every group's objects in group key order, reading one element ahead
	 * into nxt. It takes no locks and rejects remove.
	 */
	private Iterable<E> obIterable = 
		new Iterable<E>()
	{
		public Iterator<E> iterator()
		{
			return new Iterator<E>()
			{
				private boolean done = false;
				private E nxt;
				private Iterator<StorageGroup<E>> grp = groups.values().iterator();
				private Iterator<E> obs = null;
				
				// Loads the next element into nxt, skipping empty groups, and sets done once no
				// group remains. obs is dropped as soon as it is exhausted, so the next call moves
				// on to another group. For example, groups A{x}, B{}, C{y} yield x, skip B, yield
				// y, then set done.
				private boolean fetch()
				{
					while(	(obs == null) &&
							grp.hasNext() ) // Skip empty groups
					{
						obs = grp.next().getObjectMap().values().iterator();
						// Just in case
						if(!obs.hasNext()) { obs = null; }
					}
					
					if(obs == null) { done = true; }
					else
					{
						nxt = obs.next();
						if(!obs.hasNext()) { obs = null; }
					}
					
					// A null object value makes this return false, so hasNext reports no further
					// elements at that point.
					return (nxt != null);
				}
				
				public boolean hasNext()
				{
					// Bogosity protection
					if(done) { return nxt != null; }
					// Normal case
					if(nxt == null) { return fetch(); }
					return true;
				}
				
				public E next()
				{
					if(!hasNext()) { throw new NoSuchElementException(); }
					E r = nxt;
					nxt = null;
					// Reads ahead right after handing out r, so hasNext can answer from nxt alone.
					fetch();
					return r;
				}
				
				public void remove()
				{ throw new UnsupportedOperationException(); }
			};
		}
	};
	
	public void purge(IGUID key) {
		write.lock();
		try {
			groups.remove(key);
		} finally {
			write.unlock();
		}
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
	
		read.lock();
		try {
			sb.append("Separation Table [");
			sb.append(groups==null?0:groups.size());
			sb.append(" groups / ");
			sb.append(merges==null?0:merges.size());
			sb.append(" merges]\n");
	
			if(groups!=null) {
				for(StorageGroup<?> sg : groups.values()) {
					sb.append("\t").append(sg).append("\n");
				}
			}
			
			return sb.toString();
		} finally {
			read.unlock();
		}
	}
	
	public interface PerformanceTarget<T> {
		public T perform();
	}
	
	/**
	 * Runs the target while holding the read lock, so no writer can add or remove groups
	 * meanwhile. A target that needs the write lock, such as purge, would block, because a read
	 * lock holder cannot acquire the write lock.
	 */
	public <T> T perform(PerformanceTarget<T> t) {
		read.lock();
		try {
			return t.perform();
		} finally {
			read.unlock();
		}
	}
}
