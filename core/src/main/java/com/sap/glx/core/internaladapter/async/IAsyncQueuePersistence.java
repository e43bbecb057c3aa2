package com.sap.glx.core.internaladapter.async;

import com.sap.glx.core.async.api.AsyncActionExecutor;
import com.sap.glx.core.async.api.ErrorEntry;
import com.sap.glx.core.async.api.QueueEntry;
import com.sap.glx.core.async.api.QueueEntryInfo;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.guid.IGUID;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Persistence interface for the asynchronous action queue.
 *
 */
public interface IAsyncQueuePersistence {

    /**
     * An interface which is used to generate executor keys. It could be implemented in the caller of the persistency layer to provide
     * different strategies on how to extract an key from a {@link AsyncActionExecutor} interface.
     */
    public interface ExecutorKeyGenerator {
        /**
         * Implemented by the caller. The persistence layer uses it to turn a stored executor hash
         * code into an ExecutorKey and to list the executor ids of one action type.
         */
        public ExecutorKey generateKey(int hashCode);
        public List<Integer> getAllExecutorIds(com.sap.glx.core.async.api.AsyncActionExecutor.AsyncActionType actionType);
    }

    /**
     * A facility class to represents an executor as a key.
     */
    public class ExecutorKey {

        /**
         * All fields are final and set only in the constructor. No equals or hashCode is defined,
         * so two keys with the same values are different objects.
         */
        private final int executorId;
        private final String executorName;
        private final com.sap.glx.core.async.api.AsyncActionExecutor.AsyncActionType actionType;

        public ExecutorKey(int executorId, String executorName, com.sap.glx.core.async.api.AsyncActionExecutor.AsyncActionType actionType) {
            this.executorId = executorId;
            this.executorName = executorName;
            this.actionType = actionType;
        }

        public int getExecutorId() {
            return executorId;
        }

        public String getExecutorName() {
            return executorName;
        }

        public com.sap.glx.core.async.api.AsyncActionExecutor.AsyncActionType getActionType() {
            return actionType;
        }
    };

    /**
     * Reads the queue entries form persistency for all storage groups.
     *
     * @return A list of the {@link QueueEntry} instances.
     */
    public List<QueueEntry> readSortedQueueContent(ExecutorKeyGenerator executorKeyGen)
            throws PersistencyException;

    /**
     * Reads the queue entries form persistency for the provided storage group.
     *
     * @param groupId The {@link IGUID} of the storage group for which the content of the queue should be read.
     * @return A list of the {@link QueueEntry} instances for the provided {@link IGUID}.
     */
    public List<QueueEntry> readSortedQueueContent(IGUID groupId, ExecutorKeyGenerator executorKeyGen)
            throws PersistencyException;

    /**
     * Reads the distinct IDs of the storage groups, which include at last one entry at the queue table.
     *
     * @return A list of {@link IGUID}s representing the storage groups.
     */
    public List<IGUID> readGroupIds() throws PersistencyException;

    /**
     * Persists the provided reference of a Galaxy Object and additional information in the queue table of the physical storage.
     *
     */
    public void persist(QueueEntry queueEntry)
            throws PersistencyException;

    /**
     * Removes the entries for the provided queue entries from the queue table.
     */
    public void removeQueueEntries(List<QueueEntry> entries)
            throws PersistencyException;

    /**
     * Reads the erroneous queue entries & error info from persistency.
     *
     * @return A list of the erroneous {@link QueueEntry} instances.
     */
    public List<QueueEntry> readErroneousQueueContent(ExecutorKeyGenerator executorKeyGenerator)
            throws PersistencyException;

    /**
     * Persists the error for the provided reference of a Queue Entry in the queue table of the physical storage.
     */
    public void persistError(ErrorEntry entry)
            throws PersistencyException;

    /**
     * Reads the erroneous queue entry for the provided {@link IGUID}s of the storageGroup storage group and queue entry.
     *
     * @return A {@link ErrorEntry} for the provided {@link IGUID}s.
     */
    public ErrorEntry readError(IGUID storageGroupId, IGUID queueEntryId)
            throws PersistencyException;

    /**
     * Reads the total number of the entries in the queue table of the physical storage.
     *
     * @return An <code>int</code> value of the total number of the entries in the queue table
     */
    public int getTotalCountOfEntries()
            throws PersistencyException;

    /**
     * Reads the number of the erroneous entries in the queue table of the physical storage.
     *
     * @return An <code>int</code> value of the total number of the erroneous entries in the queue table.
     */
    public int getCountOfErroneousEntries()
            throws PersistencyException;

    /**
     * Resets an erroneous entry (number of failed executions set to 0 and error info deleted) in the table so that it can be processed again by the poller.
     *
     */
    public void resetQueueEntry(IGUID storageGroupId, IGUID queueEntryId)
            throws PersistencyException;

    /**
     * Reads the persistent data for the given filter criteria
     * @param storageGroupIds a set of storage group IDs filter or an empty set for no filter of storage groups
     * @param state a state filter or null for no filter
     * @param actionType an action type to filter on
     * @param executorKeyGen A callback to get an executor key for a executor id
     *
     * @return A {@link QueueEntryInfo} list representing the workload
     */
    public List<QueueEntryInfo> readQueueEntryInfos(Set<IGUID> storageGroupIds, QueueEntryInfo.EntryState state, com.sap.glx.core.async.api.AsyncActionExecutor.AsyncActionType actionType, ExecutorKeyGenerator executorKeyGen) throws PersistencyException;

    /**
     * Reads a single entry identified by storage group id and entry id. The generator resolves the
     * executor key, as in the other read methods.
     */
    public QueueEntry readQueueEntry(IGUID storageGroupId, IGUID queueEntryId, ExecutorKeyGenerator executorKeyGenerator) throws PersistencyException;

    /**
     * Gets the total number of queue entries dependent on the provided {@code state} filter. If the {@code state} is null than no filter
     * is applied.
     *
     * @return The number of queue entries or null if no queue entries are available.
     * @throws PersistencyException
     */
    public Integer getNumberOfQueueEntries(QueueEntryInfo.EntryState state) throws PersistencyException;

    /**
     * Gets the total number of queue entries for every {@link QueueEntryInfo.EntryState}.
     *
     * @return An map which represents the total number of queue entries for every {@link QueueEntryInfo.EntryState}, {@code emptyMap} if no queue entries
     * are available.
     * @throws PersistencyException
     */
    public Map<QueueEntryInfo.EntryState, Integer> getNumberOfQueueEntries() throws PersistencyException;

}
