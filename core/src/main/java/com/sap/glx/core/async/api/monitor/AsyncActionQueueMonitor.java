package com.sap.glx.core.async.api.monitor;

import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionExecutor;
import com.sap.glx.core.async.api.ErrorEntry;
import com.sap.glx.core.async.api.QueueEntry;
import com.sap.glx.core.async.api.QueueEntryInfo;
import com.sap.glx.core.monitor.api.Monitor;
import com.sap.guid.IGUID;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Inteface of the queue monitor.
 */
public interface AsyncActionQueueMonitor extends Monitor {

	/**
	 * Count of queue entries currently in the given state.
	 */
	Integer getNumberOfQueueEntries(QueueEntryInfo.EntryState state) throws AsyncActionException;

	/**
	 * Entry counts for all states in one call, keyed by state.
	 */
	Map<QueueEntryInfo.EntryState, Integer> getNumberOfQueueEntries() throws AsyncActionException;

	/**
	 * Looks up a single entry by the pair of context execution id and action id.
	 */
	QueueEntry readQueueEntry(IGUID contextExecutionId, IGUID actionId) throws AsyncActionException;

	/**
	 * Reads queue entry infos of specified kind
	 * @param contextExecutionIdFilter filter for read queue entry infos (may not be null)
	 * @param asyncState async state of read queue entries (may be null)
	 * @param createdByFilter type of {@link AsyncActionExecutor} that created the entries to be read (may be null)
	 * @return the queue entry infos (may not be null)
	 * @throws AsyncActionException in case of technical error during read
	 */
	List<QueueEntryInfo> readQueueEntryInfos(final Set<IGUID> contextExecutionIdFilter, final QueueEntryInfo.EntryState asyncState, final AsyncActionExecutor.AsyncActionType createdByFilter) throws AsyncActionException;

	/**
	 * Current queue content (without dead messages)
	 * 
	 * @return list of current queue messages
	 * @throws AsyncActionException
	 */
	List<QueueEntry> readSortedQueueContent() throws AsyncActionException;

	/**
	 * Current queue content (only dead messages)
	 *
	 * @return list of current queue messages
	 * @throws AsyncActionException
	 */
	List<QueueEntry> readErroneousQueueContent() throws AsyncActionException;

	/**
	 * Total entries in the queue, including erroneous ones.
	 */
	int getTotalCountOfEntries() throws AsyncActionException;

	/**
	 * Number of entries counted as erroneous, matching the size of readErroneousQueueContent.
	 */
	int getCountOfErroneousEntries() throws AsyncActionException;

	/**
	 * Error details for the entry with the same key pair used by readQueueEntry.
	 */
	ErrorEntry getErrorEntry(IGUID contextExecutionId, IGUID actionId) throws AsyncActionException;

	/**
	 * Maximum attempts before delivery fails
	 * 
	 * @return number of max attempts for processing a message
	 */
	short getMaximumAttempts();

	/**
	 * As long receiver worker is active
	 * 
	 * @return true if receiver worker is not in caching mode
	 */
	boolean isStillActive();

	/**
	 * The polling interval to receive the messages
	 * 
	 * @return polling interval
	 */
	long getPollingInterval();

	/**
	 * The queue chunk size
	 * 
	 * @return chunk size
	 */
	int getChunkSize();
}
