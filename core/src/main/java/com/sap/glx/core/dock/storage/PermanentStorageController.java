/*
 * Only the book overloads and persist declare StorageException; prepare, commit, rollback and
 * merge take just a ticket, plus two GUIDs for merge. persist works through a JDBC Connection
 * passed in by the caller and returns storage groups.
 */
package com.sap.glx.core.dock.storage;

import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.guid.IGUID;

import java.sql.Connection;
import java.util.Collection;
import java.util.Map;

/**
 * Implementations of this class provide data transfer services
 * between core memory and persistent storage.
 */
public interface PermanentStorageController {
	
	void book(IGUID group, TransitionTicket ticket) throws StorageException;
	
	/**
	 * Books deletions together with a map from one GUID to another, for the given ticket.
	 */
	void book(Collection<GalaxyLocalImage> deletes,  Map<IGUID, IGUID> conversion, TransitionTicket ticket) throws StorageException;
	
	Collection<StorageGroup<DockObject>> persist(Connection connection, TransitionTicketInternal ticket, Separations<DockObject> separations) throws StorageException;
	
	void prepare(TransitionTicket ticket);

	void commit(TransitionTicket ticket);

	void rollback(TransitionTicket ticket);
	void merge(IGUID from, IGUID to, TransitionTicket ticket);
	
    boolean isIndependent(TransitionTicket tx1, TransitionTicket tx2);
}
