/*
 * Holds one group's object map along with created, updated, deleted and evicted flags, a status,
 * and a one-shot check flag. It hands out an exclusive lock named by the key's hex string from the
 * factory's lock manager. inherit copies another group's state, while override folds an overlay's
 * flags into this one. check() tells the caller whether it is the first since construction, and
 * apply() stamps every object with the group key.
 */
package com.sap.glx.core.dock.storage;

import com.sap.glx.core.kernel.control.ActivityCounter;
import com.sap.glx.core.kernel.execution.scheduler.ScheduledTransition;
import com.sap.glx.core.util.concurrent.NamedLockManager;
import com.sap.glx.core.util.concurrent.SharedLock;
import com.sap.glx.core.util.concurrent.SharedLockUnavailableException;
import com.sap.guid.IGUID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public class StorageGroup<E extends Separable> {
	private Map<IGUID, E> objects;
	private IGUID key;

	private StorageStatus status;
	
	private boolean created;
	private boolean updated;
	private boolean deleted;
	private boolean evicted;

	/**
	 * True from construction until the first check() call.
	 */
	private boolean instant;
	
	private final ActivityCounter activityCounter; 
	private final NamedLockManager namedLockManager;

	public StorageGroup(IGUID key, StorageFactory<IGUID, E> factory) {
		this.key     = key;
		namedLockManager   = factory.getNamedLockManager();
		objects     = factory.create();
		created     = true;
		deleted     = false;
		updated     = false;
		instant     = true;
		activityCounter = new ActivityCounter(factory.activationUnit(key));
	}

	/**
	 * Only the key and evicted flag come from the blueprint; every other flag starts as in a new
	 * group, with created true.
	 */
	public StorageGroup(StorageGroup<E> blueprint, StorageFactory<IGUID, E> factory) {
		this(blueprint.getKey(), factory);
		evicted = blueprint.evicted;
	}

	public ActivityCounter getActivityCounter() {
		return activityCounter;
	}
	/**
	 * Locks this <code>StorageGroup</code> for exclusive access; after doing
	 * so use the returned <code>Lock</code> for performing the required 
	 * operations.
	 * @return the acquired <code>Lock</code>; call its <code>unlock()</code> method
	 * to get rid of the lock.
	 * @see Lock
	 */
	public Lock lock() {
		return namedLockManager.getNamedLock(key.toHexString()).acquireExclusive();
	}
	
	/**
	 * With tryLock, the timeout goes to the timed acquire, which may throw
	 * SharedLockUnavailableException; otherwise the timeout is ignored.
	 */
	public Lock lock(boolean tryLock, long timeout) throws SharedLockUnavailableException {
		SharedLock namedLock = namedLockManager.getNamedLock(key.toHexString());
		return tryLock ? namedLock.acquireExclusive(timeout) : namedLock.acquireExclusive();
	}	
	
	public void updated() {
		updated = true;
	}

	public void deleted() {
		deleted = true;
	}
	
	public boolean isDirty() {
		return(created|updated|deleted);
	}
	
	public boolean isDeleted() {
		return deleted;
	}

	public boolean isTransient() {
		return created;
	}

	public boolean isTwilightGroup() {
		return created && deleted;
	}
	
	public boolean isEvicted() {
		return evicted;
	}
	
	public StorageStatus getStatus() {
		return status;
	}

	public void setStatus(StorageStatus status) {
		this.status = status;
	}

	public IGUID getKey() {
		return key;
	}
	
	/**
	 * Leaves deleted and evicted unchanged.
	 */
	public void reset() {
		updated = false;
		created = false;
	}

	public Map<IGUID,E> getObjectMap() {
		return objects;
	}

	public void inherit(StorageGroup<E> base) {
		created = base.created;
		updated = base.updated;
		deleted = base.deleted;
		evicted = base.evicted;
		status  = base.status;
	}

	/**
	 * Example: a created base with an overlay that was not created gives created false, and a base
	 * not deleted with a deleted overlay gives deleted true. evicted always follows the overlay,
	 * and a null overlay status keeps this one.
	 */
	public void override(StorageGroup<E> overlay) {
		created &= overlay.created;
		updated |= overlay.updated;
		deleted |= overlay.deleted;
		evicted =  overlay.evicted;

		if(overlay.status!=null) {
			status = overlay.status;
		}
	}
	
	public void apply() {
		if(objects!=null) {
			for(E ob : objects.values()) {
				ob.setSeparation(key);
			}
		}
	}

	/**
	 * Returns true only on the first call after construction, and false afterwards.
	 */
	public boolean check() {
		boolean r = instant;

		instant = false;
		return r;
	}
	
	/**
	 * Empties the map but keeps the same map instance.
	 */
	public void evict() {
		evicted = true;
		objects.clear();
	}
	
	public void reenter() {
		evicted = false;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(key).append("/").append(status).append("[");
		if(created) { sb.append("C"); }
		if(updated) { sb.append("U"); }
		if(deleted) { sb.append("D"); }
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * Duplicates by equals are ignored, and the getter returns a read-only view rather than a
	 * copy.
	 */
	List<ScheduledTransition> failures = new ArrayList<ScheduledTransition>();
	public void addFailedTransition(ScheduledTransition st){
		if(!failures.contains(st))
			failures.add(st);
	}
	public List<ScheduledTransition> getFailedTransitions() {
		return Collections.unmodifiableList(failures);
	}
	
}
