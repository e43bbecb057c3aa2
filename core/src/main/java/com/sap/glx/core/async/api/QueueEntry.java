/*
 * Extends the queue entry metadata with the anchor object id and the parameters to hand to the
 * executor. The two convenience constructors generate a fresh internal id, take the current time
 * as creation time, and start the entry QUEUED with zero errors. The full constructor takes all
 * these values as given when entries are read back from storage.
 */
package com.sap.glx.core.async.api;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.internaladapter.async.IAsyncQueuePersistence;
import com.sap.guid.GUIDGeneratorFactory;
import com.sap.guid.IGUID;
import com.sap.guid.IGUIDGenerator;

import java.util.Arrays;

public class QueueEntry extends QueueEntryInfo {
	private static final IGUIDGenerator GUID_GENERATOR = GUIDGeneratorFactory.getInstance().createGUIDGenerator();
	private final IGUID anchor;
	private final AsyncActionParameter[] params;

	public QueueEntry(boolean isSuccessorAction, IGUID anchor, IGUID groupId, IAsyncQueuePersistence.ExecutorKey executorKey, AsyncActionParameter[] params) {
		// A successor action gets a creation time one millisecond later than a plain entry made at
		// the same instant, for example 1000 becomes 1001.
		this(GUID_GENERATOR.createGUID(), System.currentTimeMillis() + (isSuccessorAction ? 1 : 0), anchor, groupId, executorKey,
				params, (short) 0, EntryState.QUEUED);
	}

	public QueueEntry(IGUID anchor, IGUID groupId, IAsyncQueuePersistence.ExecutorKey executorKey, AsyncActionParameter[] params) {
		this(GUID_GENERATOR.createGUID(), System.currentTimeMillis(), anchor, groupId, executorKey, params, (short) 0,
				EntryState.QUEUED);
	}

	/**
	 * This constructor should only be used by the persistence (i.e. for reading existing entries from the persistent storage).
	 */
	public QueueEntry(IGUID internalId, long creationTime, IGUID anchor, IGUID groupId, IAsyncQueuePersistence.ExecutorKey executorKey,
			AsyncActionParameter[] params, short errors, EntryState state) {
		super(groupId, internalId, creationTime, executorKey, errors, state);
		this.anchor = anchor;
		this.params = params;
	}

	public final IGUID getAnchor() {
		return anchor;
	}

	public AsyncActionParameter[] getParams() {
		return params;
	}

	public final GalaxyObjectReference createGalaxyObjectReference() {
		// Builds a new reference from the group id and the anchor on each call.
		return new GalaxyObjectReference(getGroupId(), anchor);
	}

	@Override
	public final String toString() {
		// toHexString is called on the group id, internal id and anchor, so a null in any of them
		// throws here.
		return String.format("QueueEntry [groupId=%s, internalId=%s, anchor=%s,action=%s, errors=%s, state=%s, params=%s]", getGroupId()
				.toHexString(), getInternalId().toHexString(), anchor.toHexString(), getAction(), getErrors(), getState(), Arrays
				.toString(params));
	}

}
