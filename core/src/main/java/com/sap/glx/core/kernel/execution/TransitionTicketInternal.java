package com.sap.glx.core.kernel.execution;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.kernel.api.DistributedTransactionLocal;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerController;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.guid.IGUID;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Internal interface of a transition.
 * Not all members of this interface are allowed to be invoked by regular
 * agent execution.
 */
public interface TransitionTicketInternal extends TransitionTicket {
	
	/**
	 * These are the modes accepted by setMaintenance and reported by getMaintenanceMode.
	 */
	public static enum MaintenanceMode {
		REENTRY,
		EVICTION
	}
	
	/**
	 * All actions that are required to be performed before calling {@link #xprepare()} later.
	 * @throws TransitionException
	 */
	public TransitionTicketInternal begin () throws TransitionException;
	
	/**
	 * Prepares the commit of this transition.
	 * @throws KernelException
	 */
	public int xprepare () throws KernelException;

	/**
	 * This returns an int like xprepare.
	 */
	public int xcommit ();

	public int xrollback ();

	/**
	 * Registers a newly created object with its initial image in this transition.
	 * @param object 		  the created object
	 * @param constructorImage the initial image of the object
	 */
	public void create(DockObject object, Image constructorImage) throws TransitionException;
	/**
	 * update takes the object with its current image, while delete needs only the object.
	 */
	public void update(DockObject object, Image uptodateImage)  throws TransitionException;
	public void delete(DockObject object) throws TransitionException;
	
	/**
	 * Sets a reference from the source object via the given attribute to the target object.
	 */
	public void reference(DockObject source, DockObject attribute, DockObject target) throws TransitionException;
	
	/**
	 * Returns a writable image of the target object.
	 * @throws TransitionException 
	 */
	public Image getWritableImage (DockObject target) throws TransitionException;

	/**
	 * Returns a readable image of the target object.
	 * @throws TransitionException 
	 */
	public Image getReadableImage (DockObject target) throws TransitionException;
	
	/**
	 * Returns a writable image of the target object in the given version.
	 * @throws TransitionException 
	 */
	public Image getWritableImage (DockObject target, long version) throws TransitionException;

	/**
	 * Returns a readable image of the target object in the given version.
	 * @throws TransitionException 
	 */
	public Image getReadableImage (DockObject target, long version) throws TransitionException;
	
	/**
	 * Adds an update to this transition.
	 * @param update
	 * @throws TransitionException 
	 */
	public void addUpdate (Update update) throws TransitionException;

	/**
	 * Evicts the given objects.
	 * @throws TransitionException 
	 */
	public void evict(Collection<DockObject> gos) throws TransitionException;
	
	/**
	 * Re-enters the given objects.
	 * @param gos
	 * @throws TransitionException 
	 */
	public void reenter (Collection<DockObject> gos) throws TransitionException;

	/**
	 * Marks this commit context as discarded.
	 * @throws InvalidTransitionException 
	 */
	public TransitionRollbackException rollback(String message) throws InvalidTransitionException;
	
	/**
	 * Marks this commit context as discarded.
	 * @throws InvalidTransitionException 
	 */
	public TransitionRollbackException rollback(String message, Throwable cause) throws InvalidTransitionException;
	
	/**
	 * Like the other rollback overloads, this returns the rollback exception rather than throwing
	 * it. The caller has to throw it for the failure to propagate; only InvalidTransitionException
	 * is thrown here.
	 */
	public TransitionRollbackException rollback(Throwable cause) throws InvalidTransitionException;
	
	/**
	 * Sets this transition to the given maintenance mode.
	 * @param home
	 */
	public void setMaintenance(MaintenanceMode home);
	
	/**
	 * Marks this transition as running in recovery mode.
	 * @param recovery
	 */
	public void setRecovery(boolean recovery);
	
	/**
	 * Marks this transition as kernel-internal.
	 * @param internal
	 */
	public void setInternal(boolean internal);
	
	/**
	 * Returns whether this transition runs in recovery mode.
	 */
	public boolean isRecovery();	
	
	/**
	 * The mode itself is available from getMaintenanceMode.
	 */
	public boolean isMaintenance();

	public boolean isInternal();

	public MaintenanceMode getMaintenanceMode();

	/**
	 * Returns a local image of the given object.
	 * @param gop
	 * @param writable
	 * @param timeout
	 * @throws TransitionException 
	 * @throws InterruptedException 
	 */
	public GalaxyLocalImage getLocalImage (DockObject gop, boolean writable, long timeout) throws TransitionException, InterruptedException;
	
	/**
	 * Returns a local image of the given object.
	 * @param gop
	 * @param writable
	 * @throws TransitionException 
	 */
	public GalaxyLocalImage getLocalImage (DockObject gop, boolean writable) throws TransitionException;

	/**
	 * Create a socket between two objects
	 */
	public boolean match(DockObject socketA, DockObject socketB) throws TransitionException;
	/**
	 * Remove a socket between two objects
	 */
	public boolean unmatch(DockObject socketA, DockObject socketB) throws TransitionException;
	
	/**
	 * Lets this transition use a different trigger controller.
	 * @param controller
	 */
	public void override (TriggerController controller);
	
	/**
	 * Returns if this transaction is able to execute blocking operations.
	 */
	public boolean isInteractive ();
	
	/**
	 * Returns the timeout if this transaction is interactive
	 */
	public long getTimeout ();
	
	/**
	 * Gives access to the pending images of this transition, grouped by class.
	 */
	Map<GalaxyClass,Set<GalaxyLocalImage>> getPendingObjects();
	
	/**
	 * This is the counterpart of override(TriggerController), which replaces the controller this
	 * returns.
	 */
	TriggerController getTriggerController ();
	
	/**
	 * Ensures that this transition is persisted.
	 * @throws TransitionException 
	 */
	public void ensurePersistent() throws TransitionException;
	
	/**
	 * Central indicator for the origin of this transition.
	 */
	public Exception getOrigin ();
	
	/**
	 * This maps an object reference to its DockObject in this transition and may fail with
	 * TransitionException.
	 */
	public DockObject resolve (GalaxyObjectReference content) throws TransitionException;
	
	public Collection<IGUID> getSeparations ();
	
	/**
	 * A priority is passed with each callback given to postCompletion.
	 */
	public enum CallbackPriority {
		PRIORITY_MODERATION,
		PRIORITY_CLEANUP
	}
	
	/**
	 * Every callback is registered together with one CallbackPriority value.
	 */
	public void postCompletion (TransitionCompletionCallback callback, CallbackPriority priority);
	
	/**
	 * Get distributed local map. 
	 * Should only be called by DistributedTransactionLocalManager.
	 */
	public Map<DistributedTransactionLocal<?>, ? extends Serializable> getDistributedLocalMap();
	/**
	 * Merge another distributed local map into this.
	 * Should only be called by DistributedTransactionLocalManager.
	 * 
	 * @param distributedLocalMap is merged into this.
	 */
	public void mergeDistributedLocalMap(Map<DistributedTransactionLocal<?>, ? extends Serializable> distributedLocalMap);
}
