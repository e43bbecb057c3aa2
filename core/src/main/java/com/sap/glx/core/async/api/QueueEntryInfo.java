/*
 * Describes a queued async action without its parameters: its group and internal ids, creation
 * time, executor key, error count and state. The executor key supplies the action name, type and
 * executor id on demand. determineEntryState maps an error count to a state, while the state
 * stored in an instance is kept as given, independent of the stored count.
 */
package com.sap.glx.core.async.api;

import com.sap.glx.core.internaladapter.async.IAsyncQueuePersistence;
import com.sap.guid.IGUID;

public class QueueEntryInfo {
	public enum EntryState {
		/**
		 * The action is in the error state and has already been attempted for execution (errors > 0).
		 */
		FAILED,
		/**
		 * The action is waiting to be executed (errors == 0).
		 */
		QUEUED,
		/**
		 * The action is marked as disabled (errors reached the maximum attempts).
		 */
		DISABLED;
	}

	public static EntryState determineEntryState(final short errors, final short maximumAttempts) {
		// This test comes first, so a count at the limit wins over the failed case. With a maximum
		// of 3, counts of 3 or more give DISABLED, 1 or 2 give FAILED, and 0 or below give QUEUED;
		// a maximum of 0 or less makes every count DISABLED.
		if (errors >= maximumAttempts) {
			return EntryState.DISABLED;
		} else if (errors > 0) {
			return EntryState.FAILED;
		} else {
			return EntryState.QUEUED;
		}
	}

	private final IGUID groupId;
	private final IGUID internalId;
	private final long creationTime;
	private final IAsyncQueuePersistence.ExecutorKey executorKey;
	private final short errors;
	private final EntryState state;

	public QueueEntryInfo(IGUID groupId, IGUID internalId, long creationTime, IAsyncQueuePersistence.ExecutorKey executorKey, short errors,
			EntryState state) {
		this.groupId = groupId;
		this.internalId = internalId;
		this.creationTime = creationTime;
		this.executorKey = executorKey;
		this.errors = errors;
		this.state = state;
	}

	public final IGUID getGroupId() {
		return groupId;
	}

	public String getAction() {
		return executorKey.getExecutorName();
	}

	public AsyncActionExecutor.AsyncActionType getActionType() {
		return executorKey.getActionType();
		
	}
	
	public int getExecutorId() {
		return executorKey.getExecutorId();
	}

	public IGUID getInternalId() {
		return internalId;
	}

	@Override
	public String toString() {
		return String.format("QueueEntryInfo [groupId=%s, internalId=%s, action=%s, errors=%s, state=%s]", groupId.toHexString(),
				internalId.toHexString(), executorKey.getExecutorName(), getErrors(), getState());
	}
	
	public short getErrors() {
		return errors;
	}

	public boolean isInError() {
		return errors > 0;
	}
	
	public EntryState getState() {
		return state;
	}

	public long getCreationTime() {
		return creationTime;
	}
}
