/*
 * Contract for the transactional store of dock objects, keyed by transition tickets. It covers
 * transaction steps, locating objects by object or reference, per-GUID foreign images, the
 * separation table, object-group status and failure reporting, and locking. The type parameter E
 * fixes the element type of the separation table and of the active-object collections.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.storage.EvictionController;
import com.sap.glx.core.dock.storage.Separations;
import com.sap.glx.core.dock.storage.StorageFactory;
import com.sap.glx.core.dock.storage.StorageStatus;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionLockingException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.execution.scheduler.ScheduledTransition;
import com.sap.glx.core.kernel.mmtx.ForeignImage;
import com.sap.glx.core.util.concurrent.SharedLockUnavailableException;
import com.sap.guid.IGUID;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.Lock;

/**
 * E types only update, getSeparationTable, getActiveObjects and fetchParasiticObjects; the locate
 * methods return plain DockObject, and getStorageFactory is always typed on DockObject.
 */
public interface StorageManager<E extends DockObject> {
    
    /**
     * Of the three ticket steps, only prepare declares checked exceptions, so implementations of
     * commit and rollback cannot throw checked exceptions.
     */
    void prepare(TransitionTicket ticket) throws StorageException, TransitionLockingException;
    
    void commit(TransitionTicket ticket);
    
    void rollback(TransitionTicket ticket);
    
    /**
     * Unlike prepare, commit and rollback, persist takes the internal ticket type.
     */
    void persist(TransitionTicketInternal ticket) throws StorageException;
    
	/**
	 * Takes the separations together with a separate collection of local images to delete in one
	 * call under the same ticket.
	 */
	void update(Separations<E> separations, Collection<GalaxyLocalImage> deletes, TransitionTicketInternal ticket) throws StorageException;
	
	/**
	 * The load flag is passed through to implementations; its effect is not set by this signature.
	 */
	DockObject locate(DockObject object, boolean load, TransitionTicketInternal ticket) throws StorageException;
	
	DockObject locate(GalaxyObjectReference objectReference, TransitionTicketInternal ticket) throws StorageException;
	
	/**
	 * The two-argument form omits the allowProxy choice that this overload makes explicit.
	 */
	DockObject locate(GalaxyObjectReference objectReference, TransitionTicketInternal ticket, boolean allowProxy) throws StorageException;
	
	ForeignImage getForeignImage(IGUID guid, TransitionTicketInternal ticket);
	
	void setForeignImage(IGUID guid, ForeignImage image, TransitionTicketInternal ticket);
	
	EvictionController getEvictionController();
	
	Separations<E> getSeparationTable();
	
	boolean abandoned(Set<? extends GalaxyClass> classes) throws StorageException;
	
	boolean hasObjects(GalaxyClass galaxyClass);
	
	Collection<E> getActiveObjects(GalaxyClass galaxyClass);
	
	@Deprecated
	Collection<E> fetchParasiticObjects(String network, TransitionTicket ticket) throws TransitionException;
	
	StorageStatus getGroupStatus(IGUID groupId);
	
	void reportTransitionFailure(GalaxyObject object, ScheduledTransition transition);
	
	String getObjectGroupId(GalaxyObject object);
	
	/**
	 * Returns a java.util.concurrent Lock to the caller, or fails with DockingPortException.
	 */
	Lock beginDock() throws DockingPortException;
	
	/**
	 * Acquire exclusive lock to the storage context of given ticket.
	 */
	void beginReentry(TransitionTicket ticket);
	
	/**
	 * Determines whether all affected separations by given tickets are different 
	 * or the same but detached or proxies.
     * 
     * @param tx1 first ticket
     * @param tx2 second ticket
     * @return whether given transitions are independent 
     */
    boolean isIndependent(TransitionTicket tx1, TransitionTicket tx2);
	
    StorageFactory<IGUID,DockObject> getStorageFactory();
    
    /**
     * Waits up to the given timeout for the lock on one GUID and signals failure with
     * SharedLockUnavailableException.
     */
    Lock lock(IGUID guid, long timeout) throws SharedLockUnavailableException;
}
