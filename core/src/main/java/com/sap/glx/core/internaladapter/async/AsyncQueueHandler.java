package com.sap.glx.core.internaladapter.async;

import static com.sap.glx.core.util.trace.api.Trace.Severity.DEBUG;

import com.sap.glx.adapter.api.transitional.TransitionalAssociator;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.async.api.AsyncActionCanBeTerminatedException;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionExecutor.AsyncActionType;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.async.api.AsyncActionQueueException;
import com.sap.glx.core.async.api.ErrorEntry;
import com.sap.glx.core.async.api.QueueEntry;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.IllegalGalaxyObjectException;
import com.sap.glx.core.dock.api.NoSuchGalaxyObjectException;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.internaladapter.async.IAsyncQueuePersistence.ExecutorKey;
import com.sap.glx.core.internaladapter.async.IAsyncQueuePersistence.ExecutorKeyGenerator;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.resource.Locking.LockingTicket;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.IGUID;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Persists async actions per storage group through ticket callbacks, later executes or discards
 * them in queue order, and records failures as error entries.
 */
public class AsyncQueueHandler {

	/**
	 * Decides whether processed queue entries are run by their executor or discarded; in both
	 * cases the entries are removed from the queue afterwards.
	 */
	public static enum ExecutionMode {
		EXECUTE_ACTION,

		DISCARD_ACTION
	}

	private static final String UNKNOWN_EXECUTOR_NAME = "Unknown Executor";

	private static final GenericTrace TRACE = new GenericTrace(AsyncQueueHandler.class);

	private IAsyncQueuePersistence persistence = null;

	private final RuntimeManager runtime;

	/**
	 * Keyed by the hash of the executor name, the same id that is stored with queued actions.
	 */
	private final ConcurrentHashMap<Integer, AsyncActionExecutor> executorIds = new ConcurrentHashMap<Integer, AsyncActionExecutor>();

	// LockManager constants
	private final static String LOCK_PREFIX_PROCESSING = "ASYNC_QUEUE_PROCESSING_LOCK_";

	private final static String POLLING_TIMEOUT = "asyncactionqueue.polling.timeout";
	private final int acquireLockTimeout;

	private long actionsPutToQueue = 0;
	private long actionsExecuted = 0;
	private long actionsDiscarded = 0;
	private long actionsFailed = 0;

	private final ExecutorKeyGenerator executorKeyGenerator;

	/*
	 * Storage groups that are currently handled locally, per transition
	 */
	private final TransitionalAssociator<IGUID, Boolean> localGroups = new TransitionalAssociator<IGUID, Boolean>();

	/**
	 * Upper bound on attempts per queue entry; it decides when a processing error is reported as
	 * critical.
	 */
	private final long maximumAttempts;

	public AsyncQueueHandler(IAsyncQueuePersistence persistence, RuntimeManager runtime, long maximumAttempts) {
		this.persistence = persistence;
		this.runtime = runtime;
		this.maximumAttempts = maximumAttempts;
		this.executorKeyGenerator = createExecutorKeyGenerator();
		// Falls back to 500 when the polling timeout property is not configured.
		this.acquireLockTimeout = runtime.getResource().getConfiguration().getPropertyAsInt(POLLING_TIMEOUT, 500);
	}

	private ExecutorKeyGenerator createExecutorKeyGenerator() {
		return new ExecutorKeyGenerator() {

			// An unknown id yields a placeholder key of type UNKNOWN instead of null, so entries
			// of executors that are not registered can still be read.
			public ExecutorKey generateKey(int executorId) {
				AsyncActionExecutor executor = executorIds.get(executorId);
				if (executor == null) {
					return new ExecutorKey(executorId, UNKNOWN_EXECUTOR_NAME, AsyncActionType.UNKNOWN);
				}
				return new ExecutorKey(executorId, executor.getExecutorName(), executor.getActionType());
			}

			// Only executors registered at the time of the call are listed; iteration over the
			// concurrent map tolerates registrations made meanwhile.
			public List<Integer> getAllExecutorIds(AsyncActionType type) {
				List<Integer> ret = new ArrayList<Integer>();
				for (Entry<Integer, AsyncActionExecutor> entry : executorIds.entrySet()) {
					AsyncActionExecutor asyncActionExecutor = entry.getValue();
					if (asyncActionExecutor.getActionType().equals(type)) {
						ret.add(entry.getKey());
					}
				}
				return ret;
			}
		};
	}

	/**
	 * Acquires the processing lock for the given GalaxyObjectReferences enclosing Storage Group. The AsyncActions stored for this group can not be executed
	 * as long as the processing lock was acquired by one process.
	 * 
	 * @param anchor
	 *            -> anchor object reference
	 * @return the lock ticket
	 * @throws AsyncActionException
	 *             if lock could not be acquired
	 */
	public LockingTicket acquireAsyncQueueProcessingLock(GalaxyObjectReference anchor) throws AsyncActionException {
		String SIGNATURE = "acquireAsyncQueueLock(GalaxyObjectReference)";
		TRACE.enter(SIGNATURE, anchor);

		LockingTicket lock = acquireAsyncQueueProcessingLock(anchor.getGroupID());

		return TRACE.leave(SIGNATURE, lock);
	}

	/**
	 * Acquires the processing lock for the given storage group. The AsyncActions stored for this group can not be executed as long as the processing lock was
	 * acquired by one process.
	 * 
	 * @param groupId
	 *            -> storage group id
	 * @return the lock ticket
	 * @throws AsyncActionException
	 *             if the lock can not be acquired
	 */
	public LockingTicket acquireAsyncQueueProcessingLock(IGUID groupId) throws AsyncActionException {
		String SIGNATURE = "acquireAsyncQueueLock(IGUID)";
		TRACE.enter(SIGNATURE, groupId);

		// One lock per storage group, named by prefix plus hex group id; a null ticket means it
		// was not obtained within the configured timeout.
		LockingTicket lock = runtime.getResource().getLocking().acquireLock(LOCK_PREFIX_PROCESSING + groupId.toHexString(), this.acquireLockTimeout, true);
		if (lock == null) {
			throw new AsyncActionException(String.format("Processing lock for storage group %s could not be acquired.", groupId.toHexString()), true);
		}

		return TRACE.leave(SIGNATURE, lock);
	}

	/**
	 * Makes sure that the lock is released during the after completion callback.
	 * 
	 * @param lock
	 *            -> lock to release
	 * @param ticket
	 *            -> ticket after which completion the lock should be released
	 */
	public void releaseAsyncQueueLockAfterCompletion(final LockingTicket lock, final TransitionTicket ticket) throws AsyncActionException {
		String SIGNATURE = "releaseAsyncQueueLockAfterCompletion(LockingTicket, TransitionTicket)";
		TRACE.enter(SIGNATURE, lock, ticket);

		try {
			ticket.afterCompletion(new TransitionCompletionCallback() {

				// The lock is released on both commit and rollback; the outcome flag is ignored.
				public void inCompletion(boolean committed) {
					if (lock != null) {
						lock.unlock();
					}
				}
			});
		} catch (Exception e) {
			// if the after completion callback could not be registered, we have to release the async queue lock explicitly
			lock.unlock();
			throw new AsyncActionException("Exception while registering callback to release the async queue lock.", e);
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * @return all registered {@link AsyncActionExecutor}s
	 */
	Map<Integer, AsyncActionExecutor> getExecutors() {
		return executorIds;
	}

	/**
	 * Adds an exeuctor to the internal hash map and retrieves the executor's registration id
	 * 
	 * @param executor
	 * @return Id for the given executor that is used while storing the action to the queue
	 */
	int registerExecutor(AsyncActionExecutor executor) {
		int executorId = getExecutorId(executor.getExecutorName());

		// The first registration wins: on a duplicate id the earlier executor is put back and the
		// call throws.
		AsyncActionExecutor oldExecutor = this.executorIds.put(executorId, executor);
		if (oldExecutor != null) {
			// restore old executor
			this.executorIds.put(executorId, oldExecutor);
			throw new UnsupportedOperationException(String.format("Executor %s was already registered.", executor.getExecutorName()));
		}
		return executorId;
	}

	private int getExecutorId(String executorName) {
		// The executor id is the String hash of the name, so it can be recomputed from the name
		// alone. Two names with equal hash codes get the same id, and the second one cannot be
		// registered.
		return executorName.hashCode();
	}

	boolean isRegistered(String executorName) {
		return this.executorIds.containsKey(getExecutorId(executorName));
	}

	/**
	 * Unregister an executor that was registered before using {@link #registerExecutor(AsyncActionExecutor)}
	 * 
	 * @param executorName
	 */
	void unregisterExecutor(int executorId, String executorName) {
		String SIGNATURE = "unregisterExecutor(int,String)";

		AsyncActionExecutor removedExecutor = this.executorIds.remove(executorId);
		// An unknown id only produces a warning; the name serves just the log message.
		if (removedExecutor == null) {
			TRACE.warning(SIGNATURE, "Executor {0} could not be unregistered, because he was not registered yet.", executorName);
		}
	}

	/**
	 * Tests if the given storage group is local, i.e. registered as a local group or authoritative in the cluster.
	 * 
	 * @param groupID
	 *            ID of the storage group
	 * @return <code>true</code> if the group is local, otherwise false.
	 */
	boolean isLocal(IGUID groupID) {
		// a group registered as local group is local
		if (localGroups.get(groupID) != null) {
			return true;
		}

		if (runtime.getClusterControl().isAuthoritative(groupID)) {
			return true;
		}

		return false;
	}

	/**
	 * Sends the AsyncAction to the persistence layer.
	 * 
	 * @param anchor
	 *            -> galaxy object reference to the anchor object
	 * @param ticket
	 *            -> ticket in which the action is persisted
	 * @param executorName
	 *            name of the executor that processes the action.
	 * @param params
	 *            -> the list of parameters that are needed to execute the action. Must not be null
	 * @throws AsyncActionQueueException
	 */
	public void publishToQueue(GalaxyObjectReference anchor, TransitionTicket ticket, final String executorName, final AsyncActionParameter[] params)
			throws AsyncActionQueueException {
		String SIGNATURE = "publishToQueue(GalaxyObjectReference, TransitionTicket, String, AsyncActionParameter[])";
		TRACE.enter(SIGNATURE, executorName, anchor, params, ticket);

		// Group and object ids are captured now because the callback runs later, during
		// persistence.
		final IGUID groupId = anchor.getGroupID();
		final IGUID objectId = anchor.getObjectID();
		final int executorId = getExecutorId(executorName);

		try {
			// The action is written only when the ticket persists; if the transition never
			// persists, nothing is queued.
			ticket.registerPersistencyCallback(new PersistencyCallback() { // register Callback for persisting the action into the queue

				public void persist() throws PersistencyException {
					String SIGNATURE = "persist()";

					if (TRACE.beLogged(DEBUG)) {
						StringBuilder paramBuilder = new StringBuilder();
						for (AsyncActionParameter para : params) {
							paramBuilder.append(para.getValueAsString()).append('#');
						}

						if (TRACE.beLogged(DEBUG)) {
							TRACE.debug(SIGNATURE, "persist() called. Trying to persist async action for group/object/executor/params: {0}/{1}/{2}/{3}",
									groupId.toHexString(), objectId.toHexString(), executorName, paramBuilder.toString());
						}
					}

					// The executor is looked up when the ticket persists, not when the action is
					// published; the successor flag and action type come from whatever is
					// registered under the id at that time.
					AsyncActionExecutor asyncActionExecutor = executorIds.get(executorId);

					persistence.persist(new QueueEntry(asyncActionExecutor.isSuccessorAction(), objectId, groupId, new ExecutorKey(executorId, executorName,
							asyncActionExecutor.getActionType()), params));
					actionsPutToQueue++;
				}
			});
		} catch (InvalidTransitionException e) {
			String errorMsg = String.format("Could not persist async action to queue for group %s / object %s", groupId.toHexString(), objectId.toHexString());
			throw TRACE.throwit(SIGNATURE, new AsyncActionQueueException(errorMsg, e));
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Execute the queued actions on the given storage group.
	 * 
	 * @param storageGroup
	 *            -> Storage group the queue of which should be processed
	 * @param ticket
	 *            -> transaction ticket in which the processing has to take place
	 * @param actionType
	 *            -> informs what should be done with the actions, i.e. whether they should be executed or discarded
	 * @throws GlxException
	 *             -> if the processing of the action fails
	 */
	public void processStorageGroup(IGUID storageGroup, TransitionTicket ticket, ExecutionMode actionType) throws GlxException {
		String SIGNATURE = "processStorageGroup(IGUID, TransitionTicket, ExecutionMode)";
		TRACE.enter(SIGNATURE, storageGroup, ticket, actionType);

		// Entries are processed in the order persistence returns them, and the batching in
		// processQueueEntries depends on that order.
		List<QueueEntry> groupEntries = this.persistence.readSortedQueueContent(storageGroup, getExecutorKeyGenerator());

		if (TRACE.beLogged(DEBUG)) {
			TRACE.debug(SIGNATURE, "Processing {0} actions for storage group {1}", groupEntries.size(), storageGroup);
		}

		// The remaining entries are not processed here; one call runs only the first batch, so
		// entries after an own-transaction action stay queued for a later call.
		processQueueEntries(ticket, groupEntries, actionType);

		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Reads queue entries for a storage group
	 * 
	 * @param storageGroup
	 *            -> ID of the group that should be read from the queue
	 * @param ticket
	 *            -> ticket in which the queue entries should be read
	 * @return List of queue entries
	 * @throws GlxException
	 *             if the queue entries could not be read
	 */
	public List<QueueEntry> readQueueEntries(IGUID storageGroup, TransitionTicket ticket) throws GlxException {
		return this.persistence.readSortedQueueContent(storageGroup, getExecutorKeyGenerator());
	}

	/**
	 * Process the list of queue entries. Removes the handled entries from the list of entries so that they don't have to be processed again.
	 * 
	 * @param ticket
	 *            -> The ticket which should be used in this transaction
	 * @param queueEntries
	 *            -> List of entries that should be executed
	 * @param actionType
	 *            -> Type of the action
	 * @return The remaining entries in the queue
	 * @throws PersistencyException
	 *             if entries could not be removed from the queue
	 * @throws TransitionRollbackException
	 *             if rollback failed. In this case the transition is persists and has been dirtied.
	 * @throws InvalidTransitionException
	 *             if the transition was not ready
	 */
	public List<QueueEntry> processQueueEntries(TransitionTicket ticket, List<QueueEntry> queueEntries, ExecutionMode actionType)
			throws PersistencyException, AsyncActionException, TransitionRollbackException, InvalidTransitionException {
		String SIGNATURE = "processQueueEntries(TransitionTicket, List<QueueEntry>, ExecutionMode)";
		TRACE.enter(SIGNATURE, ticket, queueEntries, actionType);

		// An empty list is returned as the same instance, and no removal callback is registered.
		if (queueEntries.isEmpty()) {
			return queueEntries;
		}

		final List<QueueEntry> handledQueueEntries = new ArrayList<QueueEntry>(); // list of queue entries that can be handled by the persistency callback

		// perform all actions that do not need an own transaction
		// actions that need an own transaction will be executed in an extra transaction
		for (QueueEntry queueEntry : queueEntries) {
			AsyncActionExecutor executor = executorIds.get(queueEntry.getExecutorId());

			// an unregistered executor is reported as an error by processSingleQueueEntry
			boolean requiresOwnTransaction = executor != null && executor.actionRequiresOwnTransaction();
			boolean entriesAlreadyHandled = !handledQueueEntries.isEmpty();

			if (!requiresOwnTransaction) { // normal execution w/o new transaction
				// A failure throws out of this method before the removal callback is registered,
				// so entries handled earlier in this call are not removed by this call.
				processSingleQueueEntry(queueEntry, ticket, actionType);
				handledQueueEntries.add(queueEntry);

			} else if (requiresOwnTransaction && entriesAlreadyHandled) {
				/*
				 * we have found an action that needs an own transaction and we already processed some queue entries in this transaction. This action will be
				 * processed as the last action of this transaction. We can break now.
				 */
				break;

			} else if (requiresOwnTransaction && !entriesAlreadyHandled) {
				/*
				 * we have found an action that needs an own transaction and this is the first action that we want to handle. We will handle them in this
				 * transaction and than process the rest of the actions in a new transaction.
				 */
				processSingleQueueEntry(queueEntry, ticket, actionType);
				handledQueueEntries.add(queueEntry);
				break;

			} else { // Should never occur
				String errorMessage = "Ambiguous processing options for single queue entry (Queue entry: %s, Requires own transaction: %s, Queue handling already started: %s).";
				throw new AsyncActionException(String.format(errorMessage, queueEntry.getInternalId().toHexString(), requiresOwnTransaction,
						entriesAlreadyHandled));
			}
		}

		// these entries can only be marked for deletion after the entries were processed.
		ticket.registerPersistencyCallback(new PersistencyCallback() {

			public void persist() throws PersistencyException {
				persistence.removeQueueEntries(handledQueueEntries);
			}
		});

		// Mutates and returns the caller's list, so the caller is left holding only the unhandled
		// entries.
		queueEntries.removeAll(handledQueueEntries); // remove all handled queue entries from the returned list
		return TRACE.leave(SIGNATURE, queueEntries);
	}

	/**
	 * Processes the given queue entry.
	 * 
	 * @param queueEntry
	 *            -> Entry which shall be handled
	 * @param ticket
	 *            -> Ticket which is used for the processing
	 * @param actionType
	 *            -> Action type
	 * @throws AsyncActionException
	 *             if the entry could not be processed. The queue entry was flagged as an error.
	 */
	private void processSingleQueueEntry(QueueEntry queueEntry, TransitionTicket ticket, ExecutionMode actionType) throws AsyncActionException {
		String SIGNATURE = "processSingleQueueEntry";
		TRACE.enter(SIGNATURE);

		GalaxyObjectReference anchorRef = queueEntry.createGalaxyObjectReference();

		try {
			AsyncActionExecutor executor = executorIds.get(queueEntry.getExecutorId());
			if (executor == null) {
				throw new AsyncActionException(String.format(
						"Failed to retrieve AsyncActionExecutor named '%s' from AsyncActionQuery. Any action of the affected storage group '%s' can not be processed until the action is registered.",
						queueEntry.getAction(), queueEntry.getGroupId().toHexString()));
			}

			if (TRACE.beLogged(DEBUG)) {
				TRACE.debug(SIGNATURE, "Starting execution action {0} for storage group {1}", executor.getExecutorName(), queueEntry.getGroupId());
			}

			// With a null mode neither branch runs, yet the entry counts as handled and is removed
			// with the batch.
			if (actionType == ExecutionMode.EXECUTE_ACTION) {
				executeAction(anchorRef, queueEntry.getParams(), ticket, executor);
			} else if (actionType == ExecutionMode.DISCARD_ACTION) {
				discardAction(anchorRef, queueEntry.getParams(), ticket, executor);
			}

			if (TRACE.beLogged(DEBUG)) {
				TRACE.debug(SIGNATURE, "Execution of action {0} for storage group {1} completed", executor.getExecutorName(), queueEntry.getGroupId());
			}

		} catch (Exception e) {
			// Failing to store the error is only logged, so the original exception is still
			// rethrown below.
			ErrorEntry error = new ErrorEntry(queueEntry, e, new Timestamp(new Date().getTime()));
			try {
				persistence.persistError(error);
			} catch (PersistencyException pe) {
				TRACE.fatal(SIGNATURE, "BPM.core_svc.000143", "Exception while persisting async action error: {0} \nReason was {1}", error,
						pe.getLocalizedMessage());
			}
			actionsFailed++;

			// Critical once this failure reaches the attempt limit, counting the errors already
			// stored on the entry when it was read: with maximumAttempts 3, an entry read with 2
			// errors gives 3 - 1 <= 2, so this third failure is critical; with 1 stored error it
			// is not.
			throw new AsyncActionException("Error while processing action.", e, true, (maximumAttempts - 1) <= queueEntry.getErrors()); // is critical if we
																																		// have reached the limit of
																																		// errors
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Discards the given async action. This is done if the action is no longer valid or if it's target object no longer exist.
	 * 
	 * @param anchorRef
	 *            -> Galaxy objectReference of the anchor
	 * @param params
	 *            -> The list of parameters for this action
	 * @param ticket
	 *            -> The ticket in which the action should be executed.
	 * @param executor
	 *            -> The executor, which can discard an action.
	 * @throws AsyncActionException
	 *             if an error occurs while handling the call
	 */
	private void discardAction(GalaxyObjectReference anchorRef, AsyncActionParameter[] params, TransitionTicket ticket, AsyncActionExecutor executor)
			throws AsyncActionException {
		String SIGNATURE = "discardAction(GalaxyObjectReference, AsyncActionParameter[], TransitionTicket, AsyncActionExecutor)";
		TRACE.enter(SIGNATURE, anchorRef, params, ticket, executor);

		executor.discardAction(anchorRef, params, ticket);
		actionsDiscarded++;

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Executes the given action on the anchor object. If the anchor object no longer exists or the action reports that it can be terminated, the action is
	 * discarded.
	 * 
	 * @param anchorRef
	 *            -> Galaxy objectReference of the anchor
	 * @param params
	 *            -> The list of parameters for this action
	 * @param ticket
	 *            -> The ticket in which the action should be executed.
	 * @param executor
	 *            -> The executor, which executes the action.
	 * @throws AsyncActionException
	 *             if an error occurs while handling the call
	 */
	private void executeAction(GalaxyObjectReference anchorRef, AsyncActionParameter[] params, TransitionTicket ticket, AsyncActionExecutor executor)
			throws StorageException, AsyncActionException {
		String SIGNATURE = "executeAction(GalaxyObjectReference, AsyncActionParameter[], TransitionTicket, AsyncActionExecutor)";
		TRACE.enter(SIGNATURE, anchorRef, params, ticket, executor);

		try {
			// The ticket must be a TransitionTicketInternal; any other type fails here, and
			// processSingleQueueEntry records that as an error of the entry.
			DockObject dockObj = runtime.getStorageManager().locate(anchorRef, (TransitionTicketInternal) ticket);

			executor.executeAction(dockObj, params, ticket);
			actionsExecuted++;

		} catch (NoSuchGalaxyObjectException e) {
			if (TRACE.beLogged(DEBUG)) {
				TRACE.debug(SIGNATURE, "Cannot load anchor galaxy object {0} as it does not exist anymore.", anchorRef.toHexString());
			}
			discardAction(anchorRef, params, ticket, executor);

		} catch (IllegalGalaxyObjectException e) {
			if (TRACE.beLogged(DEBUG)) {
				TRACE.debug(SIGNATURE, "Cannot load storage group of anchor object {0} as it does not exist anymore.", anchorRef.toHexString());
			}
			discardAction(anchorRef, params, ticket, executor);

		} catch (AsyncActionCanBeTerminatedException e) {
			if (TRACE.beLogged(DEBUG)) {
				TRACE.debug(SIGNATURE, "Action {0} for storage group {1} reported that it can be deleted.", executor.getExecutorName(), anchorRef.getGroupID());
			}
			discardAction(anchorRef, params, ticket, executor);
		}

		TRACE.leave(SIGNATURE);
	}

	public ExecutorKeyGenerator getExecutorKeyGenerator() {
		return executorKeyGenerator;
	}

	/**
	 * Reset the error counter to zero for the given queue entry.
	 * 
	 * @param groupId
	 *            -> if of the storage of the queue entry
	 * @param internalId
	 *            -> id of the queue entry to reset
	 * @throws AsyncActionException
	 *             -> if it was not possible to reset the error count at the given queue entry
	 */
	public void resetErrorCount(IGUID groupId, IGUID internalId) throws AsyncActionException {
		try {
			this.persistence.resetQueueEntry(groupId, internalId);

		} catch (PersistencyException e) {
			throw new AsyncActionException(e);
		}
	}

	/**
	 * Creates errors for all given queue entries.
	 * 
	 * @param queueEntries
	 *            -> list of entry whose error count shall be raised
	 * @param e
	 *            -> exception that caused the error
	 */
	public void raiseErrorsForEntries(List<QueueEntry> queueEntries, Exception e) throws GlxException {
		String SIGNATURE = "createErrorsForStorageGroup(List, Exception)";

		TRACE.enter(SIGNATURE, queueEntries, e);
		if (TRACE.beLogged(DEBUG)) {
			TRACE.debug(SIGNATURE, "Raising {0} errors", queueEntries.size());
		}

		// All error entries of one call share a single timestamp.
		Timestamp currentTime = new Timestamp(new Date().getTime());
		// A failure to store one error is logged and the loop continues with the next entry.
		for (QueueEntry queueEntry : queueEntries) {
			ErrorEntry error = new ErrorEntry(queueEntry, e, currentTime);
			try {
				persistence.persistError(error);
			} catch (PersistencyException pe) {
				TRACE.fatal(SIGNATURE, "BPM.core_svc.000143", "Exception while persisting async action error: {0} \nReason was {1}", error,
						pe.getLocalizedMessage());
			}
		}
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Marks the given storage group as local for the given ticket.
	 */
	public void addLocalGroup(IGUID groupId, TransitionTicket ticket) {
		// The mark is tied to the ticket; removeLocalGroup takes it away for that same ticket.
		this.localGroups.put(ticket, groupId, true);
	}

	/**
	 * Removes the local mark of the given storage group for the given ticket.
	 */
	public void removeLocalGroup(IGUID groupId, TransitionTicket ticket) {
		this.localGroups.remove(ticket, groupId);
	}
}
