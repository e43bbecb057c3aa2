/*
 * Declares the per-object contract of the dock: a GalaxyObject that is also an Image, Separable
 * and Matchable, and is tied to a GalaxyClassImpl. Its operations cover storage through save and
 * eradicate on a JDBC connection, and lifecycle through termination, expel, demon, zombie and
 * committed state. They also cover transactional work under TransitionTicketInternal (creation,
 * deletion, a GalaxyCowLock, the committed image and the master object), plus reference counting,
 * owned matches and an activity counter.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.DockIOException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.storage.Separable;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.control.ActivityCounter;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.Matchable;

import java.sql.Connection;
import java.util.Set;

public interface DockObject extends GalaxyObject, Image, Separable, Matchable {
	 
	public GalaxyClassImpl getAssociatedClass();

	//
	//	Basic storage processing
	//
	
	public void save(Connection connection, GalaxyLocalImage image, TransitionTicketInternal ticket) throws DockIOException;
	/**
	 * save and eradicate both use a connection supplied by the caller and a transition ticket, and
	 * report failure as DockIOException.
	 */
	public void eradicate(Connection connection, TransitionTicketInternal ticket) throws DockIOException;

	
	public boolean localTermination();
    public void terminate();
    public boolean isTerminated();
    public void expel();
   
            
		
	//
	//	Transactional processing
	//
	
	public void creation(TransitionTicketInternal ticket)  throws TransitionException;
	public void deletion(TransitionTicketInternal ticket) throws TransitionException;
    public GalaxyCowLock getLock(TransitionTicketInternal transition);
    
    public TransitionTicket getLockOwner();
	public Image getCommitedImage();
	
	public void initValue(int index, Object value);
	
	public DockObject getMasterObject();

	/**
	 * This overload resolves the master object within the given transition ticket, while the one
	 * above takes no ticket.
	 */
	public DockObject getMasterObject(TransitionTicketInternal ticket);
	
	public void setStorageManager(StorageManager<DockObject> stm);
	
	public ActivityCounter getActivityCounter();

	public boolean isDemon();
	public void demonize();
	
	/**
	 * getReferenceCount reports the count that reference and dereference change.
	 */
	public int getReferenceCount();
	public void reference();
	public void dereference();

	public Set<GalaxyObjectReference> getOwnedMatches();
	public void addOwnedMatch(GalaxyObjectReference ownedMatch);
	public void removeOwnedMatch(GalaxyObjectReference ownedMatch);
	
	public boolean isCommitted();
	public boolean isZombie();
	
	
}
