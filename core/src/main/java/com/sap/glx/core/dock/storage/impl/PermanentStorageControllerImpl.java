/*
 * Tracks, per transaction, the changed object images and the separation groups they touch, and
 * shares one persist queue per group among transactions. The book methods fill a transaction-local
 * record. A transaction then takes one of two paths. On one, persist writes the queued and local
 * images to the connection, and commit clears or drops the queues it wrote. On the other, prepare
 * write-locks the queues of its groups, and commit moves its images into those queues for a later
 * transaction to write. Write locks are held until commit or rollback releases them through
 * unlockAll.
 */
package com.sap.glx.core.dock.storage.impl;

import com.sap.glx.core.dock.api.DockIOException;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.DockObjectLoader;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.dock.storage.PermanentStorageController;
import com.sap.glx.core.dock.storage.Separations;
import com.sap.glx.core.dock.storage.StorageGroup;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.util.OverlayMap;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.IGUID;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PermanentStorageControllerImpl implements PermanentStorageController {

	private static final GenericTrace TRACE = new GenericTrace(PermanentStorageControllerImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/storage/impl/PermanentStorageControllerImpl.java#2 $");
	
	/**
	 * Shared per-group state; the same instance can be registered under several group ids after
	 * merge.
	 */
	private static class PersistQueue {
		/**
		 * Group ids whose queues must be written together with this one; prepare adds the
		 * preparing transaction's whole group set here, and commit clears it once written.
		 */
		SortedSet<IGUID> dependencies = new TreeSet<IGUID>();
		/**
		 * Only the write lock is taken, and it is held by a transaction from prepare or persist
		 * until commit or rollback.
		 */
		ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
		/**
		 * Images committed by prepared transactions but not yet written, keyed and ordered by
		 * object.
		 */
		SortedMap<DockObject, GalaxyLocalImage> objects = new TreeMap<DockObject, GalaxyLocalImage>();

		Set<IGUID> finalgroup = new TreeSet<IGUID>();
		
		/**
		 * Number of transactions that registered for this queue under the queues monitor but have
		 * not yet taken its write lock; commit removes the queue from the map only when this is 0.
		 */
		public AtomicInteger backlog = new AtomicInteger(0);
	}
	
	/**
	 * Per-transaction bookkeeping, created on demand by the TransactionLocal for each ticket.
	 */
	private static class PermanentLocal {
		/**
		 * Set by unlockAll, after which registering or releasing locks throws.
		 */
		private boolean disAllowLock = false;
		SortedSet<IGUID> involvedGroups = new TreeSet<IGUID>();
		/**
		 * Group redirections supplied by book; persistObject follows chains of them.
		 */
		Map<IGUID, IGUID> regroup = new HashMap<IGUID, IGUID>();
		/**
		 * Images booked by this transaction, merged per object.
		 */
		SortedMap<DockObject, GalaxyLocalImage> objects = new TreeMap<DockObject, GalaxyLocalImage>();
		
		/**
		 * Locks held by this transaction, released together by unlockAll.
		 */
		Collection<Lock> locks = new ArrayList<Lock>();
		/**
		 * Takes the lock (blocking) and remembers it, so unlockAll can release it and rollback can
		 * test whether a queue's write lock was obtained.
		 */
		private final void lock(Lock lock) {
			if (disAllowLock) {
				throw new IllegalStateException("It is now allowed to register a lock in this phase");				
			}
			lock.lock();
			locks.add(lock);
		}

		/**
		 * Releases every recorded lock once and empties the list; any later lock or unlockAll call
		 * throws IllegalStateException.
		 */
		private final void unlockAll() {
			if (disAllowLock) {
				throw new IllegalStateException("It is not allowed to call unlock twice");				
			}
			disAllowLock = true;
			
			Iterator<Lock> iter = locks.iterator();
			while (iter.hasNext()) {
				(iter.next()).unlock();
				iter.remove();
			}
		}

		/**
		 * Null until the public persist runs; prepare, commit, rollback and merge use non-null to
		 * mean that persistence has started. Holds every queue written, including those reached
		 * through dependencies.
		 */
		Map<IGUID, PersistQueue> writeGroups = null;
		/**
		 * Storage groups found for the written group ids; commit passes each to storage.mark.
		 */
		Collection<StorageGroup<DockObject>> deleteGroups = null;
		
		/**
		 * Queues registered and write-locked by prepare, keyed by group; commit's non-persist
		 * branch reads them.
		 */
		Map<IGUID, PersistQueue> localQueues = null;
	}
	
	/**
	 * Shared queue map, keyed by group id; structural changes and backlog registration happen
	 * under its monitor.
	 */
	private Map<IGUID, PersistQueue> queues = new TreeMap<IGUID, PersistQueue>();
	private TransactionLocal<PermanentLocal> locals = new TransactionLocal<PermanentLocal>() {
		public PermanentLocal create() {
			return new PermanentLocal();
		}		
	};
	private StorageManagerImpl storage;
	
	public PermanentStorageControllerImpl(StorageManagerImpl storage) {
		this.storage = storage;
	}
	
	/**
	 * Records a group as touched by the transaction without booking any image.
	 */
	public void book(IGUID group, TransitionTicket ticket) throws StorageException {
		PermanentLocal local = ticket.getLocal(locals);
		
		synchronized (local.involvedGroups) {
			local.involvedGroups.add(group);
		}
	}
	
	/**
	 * Maintenance tickets book nothing. An image that is both created and deleted is skipped, and
	 * so is an image with no change flag. Otherwise it is merged into any earlier image of the
	 * same object through override. If the merged image ends up both created and deleted, it is
	 * removed and its separation is not registered as involved.
	 */
	public void book(final Collection<GalaxyLocalImage> objects, final Map<IGUID, IGUID> regroup, final TransitionTicket ticket) throws StorageException {
		PermanentLocal pl = ticket.getLocal(locals);

		if (((TransitionTicketInternal) ticket).isMaintenance()) {
			return;
		}
		
		pl.regroup.putAll(regroup);
		Iterator<GalaxyLocalImage> iterator = objects.iterator();
		while (iterator.hasNext()) {
			GalaxyLocalImage gli = iterator.next();
			if (gli.create && gli.delete) {
				continue;
			} else if (gli.create || gli.delete || gli.update || gli.stain) { // sanity check, a gli without changes is useless.
				GalaxyLocalImage old = pl.objects.get(gli.object);
				
				if(old == null) {
					pl.objects.put(gli.object, gli);
				} else {
					old.override(gli);
					
					// Delete after create should cancel out.
					if(old.create && old.delete) {
						pl.objects.remove(gli.object);
						continue; // Do not trigger separation persist
					}								
				}
				
				synchronized (pl.involvedGroups) {
					pl.involvedGroups.add(gli.getSeparation());
				}
			}
		}
	}
	
	/**
	 * The return value is true only when eradicate or save was called. A create-plus-delete image
	 * and an image with no change write nothing.
	 */
	private boolean persistObject(Connection con, GalaxyLocalImage gli, PermanentLocal pl, TransitionTicketInternal ticket) throws DockIOException {
		final String SIGNATURE = "persistObject(con,gli,pl)";
		
		// Coalesce the groups as much as possible
		IGUID redirect = gli.group; 
		// Follows the redirection chain to its end. For example, with A to B and B to C, a group
		// of A becomes B and then C, and the loop stops because C has no entry.
		while((redirect = pl.regroup.get(redirect)) != null) {
			gli.group = redirect;
		}

		if(gli.delete) {
			if(gli.create) {
				return false;
			} else {
				gli.object.eradicate(con, ticket);
				return true;
			}
		} else if(gli.create || gli.update || gli.stain) {
			gli.object.save(con, gli, ticket);
			return true;
		} else {
			TRACE.warningT(SIGNATURE, "Unchanged object sneaked into persistence queue.");
			return false;
		}
	}
	
	/**
	 * Depth-first walk that adds the group and every dependency that still has a live queue to
	 * writeGroups. Caller holds the queues monitor.
	 */
	private void collectQueues(PermanentLocal pl, IGUID group, PersistQueue pq) {
		final String SIGNATURE = "collect(pl, group, pq)";
		
		PersistQueue tmp;
		
		// A non-null previous value means this group was already visited. That is the normal case
		// for cyclic or self dependencies, because prepare adds a group to its own dependencies,
		// and it stops the recursion.
		if (!((tmp = pl.writeGroups.put(group, pq)) == null)) {
			if(tmp == pq) 
				return;
			
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000019", "Found multiple queues with the same id, this should never happen.");
			return;
		}
		
		// Registers this transaction as waiting for the queue before it leaves the queues monitor;
		// the public persist decrements it once the write lock is held.
		pq.backlog.incrementAndGet(); // atomically alter this guy.
		
		synchronized (pq.dependencies) {
			Iterator<IGUID> deps = pq.dependencies.iterator();
			while (deps.hasNext()) {
				final IGUID depend = deps.next();
				final PersistQueue dependQueue = queues.get(depend);
				
				if (dependQueue != null) 
					collectQueues(pl, depend, dependQueue);
			}
		}			
	}
	
	/**
	 * Unions the queued images. When the same object appears in several queues, the queue iterated
	 * later wins outright; no override is applied.
	 */
	private SortedMap<DockObject, GalaxyLocalImage> collectObjects(Collection<PersistQueue> queues) {
		TreeMap<DockObject, GalaxyLocalImage> images = new TreeMap<DockObject, GalaxyLocalImage>();
		
		Iterator<PersistQueue> iterator = queues.iterator();
		while (iterator.hasNext()) {
			PersistQueue pq = iterator.next();
			
			images.putAll(pq.objects);
		}

		return images;
	}
	
	/**
	 * Folds this transaction's own images over the queued ones, then writes each object in the
	 * map's sorted order.
	 */
	private void persist(Connection con, PermanentLocal pl, SortedMap<DockObject, GalaxyLocalImage> images, TransitionTicketInternal ticket) throws DockIOException {
		Iterator<Map.Entry<DockObject, GalaxyLocalImage>> iterator;
		
		// Merge each of the active local queues into one.
		if (pl.objects != null) {
			iterator = pl.objects.entrySet().iterator();
			while (iterator.hasNext()) {
				final Map.Entry<DockObject, GalaxyLocalImage> me = iterator.next();
				GalaxyLocalImage newImage = me.getValue();
				// On a clash the queued image is copied before the override, so the shared queue's
				// instance stays unchanged. The combined image keeps the queued flags overridden
				// by the local ones.
				GalaxyLocalImage oldImage = images.put(me.getKey(), newImage);
				if(oldImage != null) {
					GalaxyLocalImage combinedImage = new GalaxyLocalImage(oldImage);
					combinedImage.override(newImage);
					images.put(me.getKey(), combinedImage);
				}
			}
		}
		
		// Lock merged objects and persist.
		Iterator<GalaxyLocalImage> imageIterator = images.values().iterator();
		while(imageIterator.hasNext()) {
			GalaxyLocalImage image = imageIterator.next();
			// Each object's read lock is registered in pl, so it stays held until commit or
			// rollback.
			pl.lock(image.object.getLock(ticket).getLock(ticket).readLock());
			
			persistObject(con, image, pl, ticket);
		}
	}
	
	/**
	 * Collects the transitive set of queues for every involved group, write-locks them, writes all
	 * of their images plus the local ones, and then saves the roots of the matching storage
	 * groups. It returns those groups. DockIOException is rethrown as StorageException.
	 */
	public Collection<StorageGroup<DockObject>> persist(final Connection con, final TransitionTicketInternal ticket, final Separations<DockObject> localgroups) throws StorageException {
		final String SIGNATURE = "persist(con, ticket, localgroups)";
		
		final PermanentLocal pl = ticket.getLocal(locals);
		
		// These variables collect the final groups properly.  
		pl.writeGroups = new TreeMap<IGUID, PersistQueue>();
		pl.deleteGroups = new HashSet<StorageGroup<DockObject>>();
		
		try {
			synchronized (queues) {
				Iterator<IGUID> iterator = pl.involvedGroups.iterator();
				
				while (iterator.hasNext()) {
					final IGUID group = iterator.next();
					
					PersistQueue pq;
					// Creates a missing queue so the group can be locked and tracked like any
					// other.
					if ((pq = queues.get(group)) == null) {
						queues.put(group, pq = new PersistQueue());
					}
					
					collectQueues(pl, group, pq);
				}
			}
						
			// Lock gathered pqs synchronously.
			Iterator<PersistQueue> queueIterator = pl.writeGroups.values().iterator();
			// Locks are taken outside the queues monitor and in the TreeMap's group-id order, so
			// other transactions can still register while this one blocks.
			while (queueIterator.hasNext()) {
				PersistQueue pq = queueIterator.next();
				pl.lock(pq.lock.writeLock());
				
				pq.backlog.decrementAndGet(); // atomically alter this guy.
			}			
			
			persist(con, pl, collectObjects(pl.writeGroups.values()), ticket);
			
			// Only written group ids with a storage group in either the global or the local group
			// map are returned and later marked; ids with no match are dropped.
			Collection<StorageGroup<DockObject>> saveGroups = storage.getSeparationTable().perform(new Separations.PerformanceTarget<Collection<StorageGroup<DockObject>>>() {
				public Collection<StorageGroup<DockObject>> perform() {
					Collection<StorageGroup<DockObject>> result = new ArrayList<StorageGroup<DockObject>>();
					Map<IGUID, StorageGroup<DockObject>> groupOverlay = new OverlayMap<IGUID, StorageGroup<DockObject>>(
						storage.getSeparationTable().getGroupMap(),
						localgroups.getGroupMap()
					);
					
					Iterator<IGUID> iterator = pl.writeGroups.keySet().iterator();
					
					while(iterator.hasNext()) {
						final IGUID group = iterator.next();
						
						StorageGroup<DockObject> storageGroup = groupOverlay.get(group);
						if(storageGroup != null) {
							pl.deleteGroups.add(storageGroup);
							result.add(storageGroup);
						}
					}
					
					return result;
				}
			});

			DockObjectLoader.saveRoots(con, saveGroups, storage.getPersistedGroupStatus());
			
			return saveGroups;
			
 		} catch (DockIOException e) {
 			throw new StorageException(TRACE.catchit(SIGNATURE, e));
 		}
	}
	
	/**
	 * Runs only if persist has not started. It registers and write-locks a queue for every
	 * involved group. It then makes each of those queues depend on the full involved set, so a
	 * later persist of any one of them also collects the others.
	 */
	public void prepare(TransitionTicket ticket) {
		PermanentLocal pl = ticket.getLocal(locals);
		
		if (pl.writeGroups == null) {
			pl.localQueues = new TreeMap<IGUID, PersistQueue>();
			synchronized (queues) {
				Iterator<IGUID> iterator = pl.involvedGroups.iterator();
				
				while (iterator.hasNext()) {
					final IGUID group = iterator.next();
					
					PersistQueue pq;
					if ((pq = queues.get(group)) == null) {
						queues.put(group, pq = new PersistQueue());
					}

					// Create local queue and add backlog
					pl.localQueues.put(group, pq);
					// Counts this transaction as a waiter while still inside the queues monitor,
					// so a concurrent commit will not drop the queue before the lock below is
					// obtained.
					pq.backlog.incrementAndGet(); // atomically alter this guy.				
				}
			}
			
			Iterator<Map.Entry<IGUID, PersistQueue>> iterator = pl.localQueues.entrySet().iterator();
			while (iterator.hasNext()) {
				final Map.Entry<IGUID, PersistQueue> me = iterator.next();
				
				PersistQueue pq = me.getValue();

				// Lock gathered pqs synchronously.
				pl.lock(pq.lock.writeLock());
				
				// Add dependencies of local groups to the actual groups.
				synchronized (pl.involvedGroups) {
					// Also makes each queue depend on its own group, which collectQueues and
					// getAffectedGroups0 tolerate by skipping visited groups.
					synchronized (pq.dependencies) {
						pq.dependencies.addAll(pl.involvedGroups);
					}
				}
				
				pq.backlog.decrementAndGet(); // atomically alter this guy.
			}
		}
	}
	
	/**
	 * With writeGroups set, the queues just written are emptied or, if no one else waits, removed,
	 * and their storage groups are marked. Otherwise the booked images move into the queues locked
	 * by prepare; that branch expects localQueues to have been filled by prepare. Both paths end
	 * by releasing every held lock.
	 */
	public void commit(final TransitionTicket ticket) {
		final String SIGNATURE = "commit(ticket)";
		
		PermanentLocal pl = ticket.getLocal(locals);

		Iterator<Map.Entry<DockObject, GalaxyLocalImage>> iterator;

		if(pl.writeGroups != null) { 
			synchronized (queues) {
				Iterator<Map.Entry<IGUID, PersistQueue>> queueIterator = pl.writeGroups.entrySet().iterator();
				while(queueIterator.hasNext()) {
					final Map.Entry<IGUID, PersistQueue> me = queueIterator.next();
					final IGUID group = me.getKey();
					final PersistQueue queue = me.getValue();
									
					// If no one is waiting, we should delete the group info from the queues list. 
					if(queue.backlog.get() == 0) {
						if(queues.remove(group) == null) {
							TRACE.errorT(SIGNATURE, "BPM.core_svc.000020", "This should never happen, queue disappeared.");						
						}
						continue;
					}

					// Others are still waiting on the queue, so only drop its persisted content.
					queue.objects.clear();
					queue.dependencies.clear();					
				}
			}
			
			Iterator<StorageGroup<DockObject>> groupIterator = pl.deleteGroups.iterator();
			while(groupIterator.hasNext()) {
				final StorageGroup<DockObject> sg = groupIterator.next();
				storage.mark(sg);
			}
		} else {
			iterator = pl.objects.entrySet().iterator();
			while (iterator.hasNext()) {
				final Map.Entry<DockObject, GalaxyLocalImage> image = iterator.next();
				
				// Images are placed by separation, matching the groups prepare locked; an image
				// whose separation has no local queue is logged and dropped.
				PersistQueue pq = pl.localQueues.get(image.getValue().getSeparation());
				if(pq == null) {
					TRACE.errorT(SIGNATURE, "BPM.core_svc.000021", "This should never happen, queue wasn't locked for object.");						
					continue;
				}
				
				GalaxyLocalImage old = pq.objects.get(image.getKey());
				if (old != null) {
					old.override(image.getValue());
					// Same create-then-delete cancellation as in book, applied against the queued
					// image.
					if(old.create && old.delete) {
						pq.objects.remove(image.getKey());
					}
				} else {
					pq.objects.put(image.getKey(), image.getValue());
				}
			}				
		}
		
		pl.unlockAll();
	}

	/**
	 * Undoes backlog registrations whose write lock was never obtained, for instance when persist
	 * failed while locking. Queues that were locked had their backlog already decremented.
	 */
	public void rollback(TransitionTicket ticket) {
		PermanentLocal pl = ticket.getLocal(locals);
		
		if(pl.writeGroups != null) {
			Iterator<PersistQueue> iterator = pl.writeGroups.values().iterator();
			while (iterator.hasNext()) {
				PersistQueue pq = iterator.next();
				// writeLock() returns the same lock object on every call, so this identity check
				// matches the entry registered by pl.lock.
				if (!pl.locks.contains(pq.lock.writeLock()))
					pq.backlog.decrementAndGet(); // atomically alter this guy.
			}
		}
		
		pl.unlockAll();
	}

	/**
	 * Diagnostic dump of the shared queues under their monitor: the queue count, then per entry
	 * its queued images and final group count.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Galaxy Book Keeper\n------------------\n"); // title
		synchronized (queues) {
		sb.append(queues.size()).append(' ').append(StringUtil.pluralize("Queue", queues.size()));
		
		if(queues.size() > 0) {
			sb.append(":\n");
		}

		// A queue instance registered under more than one group is reported as fused.
		Set<Integer> seen = new HashSet<Integer>();
		Iterator<Map.Entry<IGUID, PersistQueue>> iterator = queues.entrySet().iterator();
		while(iterator.hasNext()) {
			final Map.Entry<IGUID, PersistQueue> me = iterator.next();
			
			sb.append(me.getValue().objects == null ? 0 : me.getValue().objects.size()).append(" Queued / ");
			sb.append(me.getValue().finalgroup == null ? 0 : me.getValue().finalgroup.size()).append(" Finalized Groups");
			
			// identityHashCode tells repeated instances apart; a repeat occurs when merge
			// registered one queue under a second id.
			if(seen.contains(System.identityHashCode(me.getValue()))) {
				sb.append(" <FUSED>");
			} else {
				seen.add(System.identityHashCode(me.getValue()));
			}
			
			sb.append("\n");
		}
		
		}
		return sb.toString();
	}

	/**
	 * Folds the queue of one group into another's, unless this transaction has already started
	 * persisting. For objects present in both, the from image is overridden by the to image, so
	 * the later to flags take effect. The from id is always removed from the map afterwards.
	 */
	public void merge(IGUID from, IGUID to, TransitionTicket ticket) {
		final String SIGNATURE = "merge(from, to)";
		
		PermanentLocal pl = ticket.getLocal(locals);
		
		if(pl.writeGroups != null) {
			// persistence was already started, fusing is impossible.
			return;
		}
		
		synchronized (queues) {
			PersistQueue fromQueue = queues.get(from);
			PersistQueue toQueue = queues.get(to);
			
			if(fromQueue == null) {
				// nothing to fuse
				return;
			} else if(toQueue == null) {
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000022", "This should never happen, we''re merging into a non-existing queue");						
				// With no target queue, the source queue is re-registered under the target id, and
				// the removal below leaves it only there.
				queues.put(to, fromQueue);
			} else {
				// so there are two groups, which means there will be updates to the final queue. 
				Iterator<Map.Entry<DockObject, GalaxyLocalImage>> iterator = fromQueue.objects.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<DockObject, GalaxyLocalImage> old = iterator.next();
					
					GalaxyLocalImage newImage = toQueue.objects.get(old.getKey());
					if(newImage == null) {
						// this should never happen, anyway a possible quick fix is to use the value of the
						// background queue.
						TRACE.errorT(SIGNATURE, "BPM.core_svc.000023", "This should never happen, they should''ve all been added to the new group.");
						toQueue.objects.put(old.getKey(), old.getValue());
					} else {
						old.getValue().override(newImage);
						toQueue.objects.put(old.getKey(), old.getValue());
					}
				}
			}

			queues.remove(from);
		}
	}
	

	/**
	 * Two tickets are independent when their affected group sets, dependencies included, share no
	 * id.
	 */
	public boolean isIndependent(TransitionTicket tx1, TransitionTicket tx2) {
		Set<IGUID> tx1Groups = getAffectedGroups((TransitionTicketInternal) tx1);
		Set<IGUID> tx2Groups = getAffectedGroups((TransitionTicketInternal) tx2);
		
		return Collections.disjoint(tx1Groups, tx2Groups);
	}
	
	/**
	 * Get all groups affected by this ticket. It returns both the groups used by the ticket and the groups
	 * they depend on. 
	 */
	private final Set<IGUID> getAffectedGroups(TransitionTicketInternal ticket) {
		Set<IGUID> result = new HashSet<IGUID>();
		
		PermanentLocal pl = ticket.getLocal(locals);
		if(pl == null)
			throw new NullPointerException(String.format("PermanentLocal for ticket %s is unexpectedly null", ticket.toString()));
		
		// Locking of the queues is necessary to guarantee a stable dependency tree.
		synchronized(queues) {
			getAffectedGroups0(pl, ticket.getSeparations(), result);
			getAffectedGroups0(pl, pl.involvedGroups, result);			
		}
		
		return result;
	}
	
	/**
	 * Adds each unseen group and recurses into its queue's dependencies. Because result.add
	 * returns false for a seen group, cycles end the walk. The transaction's own prepared queues
	 * are looked up before the shared map.
	 */
	private void getAffectedGroups0(PermanentLocal pl, Collection<IGUID> groups, Set<IGUID> result) {
		synchronized(groups) {
			Iterator<IGUID> iterator;
			
			iterator = groups.iterator();
			while(iterator.hasNext()) {
				final IGUID gid = iterator.next();
				
				if(result.add(gid)) {
					PersistQueue pq = null;

					// local queues should have priority over the public ones. 
					if(pl.localQueues != null) 
						pq = pl.localQueues.get(gid);
					
					if(pq == null) 
						pq = queues.get(gid);
					
					if(pq != null && pq.dependencies != null)
						getAffectedGroups0(pl, pq.dependencies, result);
				}
			}
		}
	}
}
