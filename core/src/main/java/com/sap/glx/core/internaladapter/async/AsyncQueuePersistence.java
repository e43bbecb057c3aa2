/*
 * Stores and reads asynchronous action entries in the GLX_C_ASYNCQ table, and their last failure
 * in GLX_C_ASYNCQ_ERR, using fixed SQL strings. Placeholder and result column positions are looked
 * up by attribute through AsyncQueueStatement rather than written as numbers at each call. Writes
 * and error handling take a connection from getDBConnection, while most reads use
 * getNoTXDBConnection and run through the QueueReader template, whose subclasses bind parameters
 * and turn each row into a QueueEntry or QueueEntryInfo. persistError records a failure in a new
 * transaction: it raises the entry's error counter with an optimistic check and then inserts or
 * updates its error row. resetQueueEntry and removeQueueEntries undo this by zeroing the counters
 * or deleting both rows, and filtered searches build a WHERE clause, run it through a statement
 * splitter and sort the merged rows by creation time.
 */
package com.sap.glx.core.internaladapter.async;

import com.sap.glx.core.async.api.AsyncActionExecutor;
import com.sap.glx.core.async.api.ErrorEntry;
import com.sap.glx.core.async.api.QueueEntry;
import com.sap.glx.core.async.api.QueueEntryInfo;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.dock.impl.StatementSplitter;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;
import com.sap.transaction.TransactionTicket;
import com.sap.transaction.TxException;
import com.sap.transaction.TxManager;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Queue management: all interaction with the async queue table and its error table.
 *
 */
@SuppressWarnings("deprecation")
public class AsyncQueuePersistence implements IAsyncQueuePersistence {
	/**
	 * Orders QueueEntryInfo objects by ascending creation time; readQueueEntryInfos uses it to
	 * order rows gathered from split queries that carry no ORDER BY of their own.
	 */
	private static final class CreationTimeComparator implements Comparator<QueueEntryInfo> {
		public int compare(QueueEntryInfo queueEntryInfo1, QueueEntryInfo queueEntryInfo2) {
			Long o1 = queueEntryInfo1.getCreationTime();
			Long o2 = queueEntryInfo2.getCreationTime();
			return o1.compareTo(o2);
		}
	}
	
	/**
	 * Milliseconds slept between deletion passes in removeQueueEntries, since Thread.sleep takes
	 * milliseconds.
	 */
	private static final int UNCOMMITTED_DATA_RETRY_WAIT = 50;
	/**
	 * Number of deletion passes. A sleep follows every pass that still leaves rows, so a batch
	 * that never becomes deletable costs 20 × 50 = 1000 ms before the exception.
	 */
	private static final int UNCOMMITTED_DATA_RETRY_COUNT = 20;
	
	protected static final GenericTrace TRACE = new GenericTrace(AsyncQueuePersistence.class);

	/**
	 * Logical names for SQL placeholders and result columns; each AsyncQueueStatement maps the
	 * names it uses to 1-based positions. ERRORS_VERIFY names the second ERRORS placeholder in the
	 * verified update, so one statement can bind the new count and the expected count separately.
	 */
	enum AsyncQueueAttribute {
		GROUP_ID,
		INTERNAL_ID,
		CREATIONTIME,
		ANCHOR_ID,
		EXECUTOR_ID,
		ERRORS,
		ERRORS_VERIFY,
		ERRORS_FROM,
		ERRORS_TO,
		PARAMS,
		DISABLED,
		ERROR_TIME,
		STACKTRACE,
		COUNT;
	}

	/**
	 * Reads complete queue entries: the where clause is appended to a fixed column list, and the
	 * selection positions set below must follow the same order as those columns, e.g. PARAMS is
	 * column 6 and DISABLED column 8.
	 */
	private static class QueueEntryStatement extends AsyncQueueStatement {
		private static final String STATEMENT_PREFIX = "SELECT GROUP_ID, INTERNAL_ID, CREATIONTIME, ANCHOR_ID, EXECUTOR_ID, PARAMS, ERRORS, DISABLED FROM GLX_C_ASYNCQ ";

		/**
		 * attributes lists the placeholders in where clause order, e.g. SQL_READ_GROUP passes
		 * GROUP_ID then ERRORS, so they get positions 1 and 2.
		 */
		public QueueEntryStatement(String whereClause, AsyncQueueAttribute... attributes) {
			super(STATEMENT_PREFIX + whereClause, attributes);
			super.setSelectionAttributes(
				AsyncQueueAttribute.GROUP_ID, 
				AsyncQueueAttribute.INTERNAL_ID,
				AsyncQueueAttribute.CREATIONTIME,
				AsyncQueueAttribute.ANCHOR_ID,
				AsyncQueueAttribute.EXECUTOR_ID,
				AsyncQueueAttribute.PARAMS,
				AsyncQueueAttribute.ERRORS,
				AsyncQueueAttribute.DISABLED
			);
		}
	}

	/**
	 * Reduced read without ANCHOR_ID and PARAMS, feeding QueueEntryInfoReader; its six selection
	 * positions mirror the prefix column order, so CREATIONTIME is 3 and ERRORS is 5.
	 */
	private static class QueueEntryInfoStatement extends AsyncQueueStatement {
		/**
		 * Also used directly as the start of the dynamic search statement in readQueueEntryInfos,
		 * so changing these columns changes that search too.
		 */
		private static final String STATEMENT_PREFIX = "SELECT GROUP_ID, INTERNAL_ID, CREATIONTIME, EXECUTOR_ID, ERRORS, DISABLED FROM GLX_C_ASYNCQ ";

		public QueueEntryInfoStatement(String whereClause, AsyncQueueAttribute... attributes) {
			super(STATEMENT_PREFIX + whereClause, attributes);
			super.setSelectionAttributes(
				AsyncQueueAttribute.GROUP_ID, 
				AsyncQueueAttribute.INTERNAL_ID,
				AsyncQueueAttribute.CREATIONTIME,
				AsyncQueueAttribute.EXECUTOR_ID,
				AsyncQueueAttribute.ERRORS,
				AsyncQueueAttribute.DISABLED
			);
		}
	}

	//hardcoded SQL statements with the parameter and selection indexes of their attributes
	private static class AsyncQueueStatement {
		/**
		 * SQL text handed unchanged to prepareStatement.
		 */
		private final String statement;
		
		/**
		 * Placeholder positions: each attribute gets its 1-based place in the constructor's
		 * varargs, e.g. SQL_UPDATE_ERROR maps ERROR_TIME to 1 and INTERNAL_ID to 4.
		 */
		private final Map<AsyncQueueAttribute, Integer> attributeMap;
		/**
		 * Result column positions. The map is only created in setSelectionAttributes, so that must
		 * run before getSelectionIndex is used on a statement.
		 */
		private Map<AsyncQueueAttribute, Integer> selectionAttributeMap;
		
		/**
		 * Numbering starts at 1 to match JDBC parameter indexes; an attribute listed twice keeps
		 * its last position.
		 */
		private AsyncQueueStatement(String statement, AsyncQueueAttribute... attributes) {
			this.statement = statement;
			this.attributeMap = new HashMap<AsyncQueueAttribute, Integer>();
			int i = 1;
			for(AsyncQueueAttribute attribute : attributes) {
				attributeMap.put(attribute, i++);
			}
		}
		
		/**
		 * Gives the placeholder position for binding. An attribute the statement does not declare
		 * throws a PersistencyException naming the attribute and the SQL, so a wrong attribute
		 * fails at bind time.
		 */
		int getIndex(AsyncQueueAttribute attribute) throws PersistencyException {
			Integer index = attributeMap.get(attribute);
			if(index == null) {
				throw new PersistencyException(String.format("Illegal attribute %s for statement %s", attribute.name(), getStatement()));
			}
			return index;
		}
		/**
		 * Same lookup for result columns, used with the ResultSet getters; an undeclared attribute
		 * throws the same PersistencyException.
		 */
		private int getSelectionIndex(AsyncQueueAttribute attribute) throws PersistencyException {
			Integer index = selectionAttributeMap.get(attribute);
			if(index == null) {
				throw new PersistencyException(String.format("Illegal attribute %s for statement %s", attribute.name(), getStatement()));
			}
			return index;
		}
		/**
		 * Returns this so a static statement can be built and given its column list in one
		 * expression, as with SQL_READ_GROUPS; each call replaces any earlier selection map.
		 */
		private AsyncQueueStatement setSelectionAttributes(AsyncQueueAttribute... selectionAttributes) {
			this.selectionAttributeMap = new HashMap<AsyncQueueAttribute, Integer>();
			fillAttributes(this.selectionAttributeMap, selectionAttributes);
			return this;
		}
		/**
		 * Assigns 1-based positions in argument order into the given map.
		 */
		private void fillAttributes(Map<AsyncQueueAttribute, Integer> attributeMap, AsyncQueueAttribute... attributes) {
			int i = 1;
			for(AsyncQueueAttribute attribute : attributes) {
				attributeMap.put(attribute, i++);
			}
		}
		
		public String getStatement() {
			return statement;
		}
	}

	/**
	 * Inserts a new entry; ERRORS and DISABLED are not set by this statement.
	 */
	private static final AsyncQueueStatement SQL_ADD_TO_QUEUE = new AsyncQueueStatement(
			"INSERT INTO GLX_C_ASYNCQ (GROUP_ID, INTERNAL_ID, CREATIONTIME, ANCHOR_ID, EXECUTOR_ID, PARAMS) VALUES(?, ?, ?, ?, ?, ?)",
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID,
			AsyncQueueAttribute.CREATIONTIME,
			AsyncQueueAttribute.ANCHOR_ID,
			AsyncQueueAttribute.EXECUTOR_ID,
			AsyncQueueAttribute.PARAMS
	);
	/**
	 * Optimistic counter increment: the new count is bound at position 1 and the expected old
	 * count at position 4, so the row only changes if ERRORS still holds the value the caller
	 * read.
	 */
	private static final AsyncQueueStatement SQL_UPDATE_ERROR_COUNT_WITH_VERIFICATION = new AsyncQueueStatement(
			"UPDATE GLX_C_ASYNCQ SET ERRORS = ? WHERE GROUP_ID = ? AND INTERNAL_ID = ? AND ERRORS = ?",
			AsyncQueueAttribute.ERRORS,
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID,
			AsyncQueueAttribute.ERRORS_VERIFY
	);
	/**
	 * Clears the counter of one entry by its key pair; DISABLED is reset by a separate statement.
	 */
	private static final AsyncQueueStatement SQL_RESET_ERROR_COUNT = new AsyncQueueStatement(
			"UPDATE GLX_C_ASYNCQ SET ERRORS = 0 WHERE GROUP_ID = ? AND INTERNAL_ID = ?",
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID
	);

	/**
	 * Every entry, oldest first, with no placeholders.
	 */
	private static final QueueEntryStatement SQL_READ_TABLE = new QueueEntryStatement(
			"ORDER BY CREATIONTIME ASC"
	);
	/**
	 * One group's entries below the attempt limit, oldest first; GROUP_ID is bound at 1 and ERRORS
	 * at 2.
	 */
	private static final QueueEntryStatement SQL_READ_GROUP = new QueueEntryStatement(
			"WHERE GROUP_ID = ? AND ERRORS < ? ORDER BY CREATIONTIME ASC",
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.ERRORS
	);
	/**
	 * Lookup of a single entry by group id and internal id.
	 */
	private static final QueueEntryStatement SQL_READ_QUEUE_ENTRY = new QueueEntryStatement(
			"WHERE GROUP_ID = ? AND INTERNAL_ID = ?",
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID
	);
	/**
	 * Distinct group ids; only a selection position is declared, no placeholders.
	 */
	private static final AsyncQueueStatement SQL_READ_GROUPS = new AsyncQueueStatement(
			"SELECT DISTINCT GROUP_ID from GLX_C_ASYNCQ"
	).setSelectionAttributes(
		AsyncQueueAttribute.GROUP_ID
	);
	
	/**
	 * Entries with at least one recorded failure, oldest first.
	 */
	private static final QueueEntryStatement SQL_READ_TABLE_ERRORS = new QueueEntryStatement(
			"WHERE ERRORS > 0 ORDER BY CREATIONTIME ASC",
			AsyncQueueAttribute.ERRORS
	);
	
	/**
	 * Sets DISABLED for one entry; resetErrorCountAndDisabledFlag binds 0.
	 */
	private static final AsyncQueueStatement SQL_UPDATE_DISABLED_FLAG = new AsyncQueueStatement(
			"UPDATE GLX_C_ASYNCQ SET DISABLED = ? WHERE GROUP_ID = ? AND INTERNAL_ID = ?",
			AsyncQueueAttribute.DISABLED,
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID
	);
	/**
	 * Deletes a queue row by its key pair; its error row is deleted separately through
	 * SQL_DELETE_ERROR_ENTRY_BY_PRIMARY_KEY.
	 */
	private static final AsyncQueueStatement SQL_DELETE_QUEUE_ENTRY_BY_PRIMARY_KEY = new AsyncQueueStatement(
			"DELETE from GLX_C_ASYNCQ where GROUP_ID = ? and INTERNAL_ID = ?" ,
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID
	);
	/**
	 * The INSERT and the UPDATE below declare the same four attributes at different positions,
	 * which lets persistError bind either statement with the same calls.
	 */
	private static final AsyncQueueStatement SQL_ADD_TO_ERRORS = new AsyncQueueStatement(
			"INSERT INTO GLX_C_ASYNCQ_ERR (GROUP_ID, INTERNAL_ID, ERROR_TIME, STACKTRACE) VALUES(?, ?, ?, ?)",
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID,
			AsyncQueueAttribute.ERROR_TIME,
			AsyncQueueAttribute.STACKTRACE
	);
	private static final AsyncQueueStatement SQL_UPDATE_ERROR = new AsyncQueueStatement(
			"UPDATE GLX_C_ASYNCQ_ERR SET ERROR_TIME = ?, STACKTRACE = ? WHERE GROUP_ID = ? AND INTERNAL_ID = ?",
			AsyncQueueAttribute.ERROR_TIME,
			AsyncQueueAttribute.STACKTRACE,
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID
	);
	/**
	 * Error time and stack trace of one entry, read as columns 1 and 2.
	 */
	private static final AsyncQueueStatement SQL_READ_ERROR = new AsyncQueueStatement(
			"SELECT ERROR_TIME, STACKTRACE FROM GLX_C_ASYNCQ_ERR WHERE GROUP_ID = ? AND INTERNAL_ID = ?" ,
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID
	).setSelectionAttributes(
			AsyncQueueAttribute.ERROR_TIME,
			AsyncQueueAttribute.STACKTRACE
	);
	private static final AsyncQueueStatement SQL_DELETE_ERROR_ENTRY_BY_PRIMARY_KEY = new AsyncQueueStatement(
			"DELETE from GLX_C_ASYNCQ_ERR where GROUP_ID = ? and INTERNAL_ID = ?" ,
			AsyncQueueAttribute.GROUP_ID,
			AsyncQueueAttribute.INTERNAL_ID
	);

	/**
	 * count(*) is exposed as selection position 1 under COUNT.
	 */
	private static final AsyncQueueStatement SQL_SELECT_COUNT_ALL = new AsyncQueueStatement(
		"SELECT count(*) FROM GLX_C_ASYNCQ"
	).setSelectionAttributes(
		AsyncQueueAttribute.COUNT
	);
	private static final AsyncQueueStatement SQL_SELECT_COUNT_ALL_ERRONEOUS = new AsyncQueueStatement(
		"SELECT count(*) FROM GLX_C_ASYNCQ WHERE ERRORS > 0"
	).setSelectionAttributes(
		AsyncQueueAttribute.COUNT
	);
	

	static final AsyncActionParameterImpl[] EMPTY_PARAM_ARRAY = new AsyncActionParameterImpl[0];

	/**
	 * Source of both transactional and non-transactional connections.
	 */
	protected final Resource resource;
	/**
	 * Attempt limit: a group read only returns entries with fewer errors, and the state filters
	 * compare ERRORS against it. It is a short because it is bound with setShort.
	 */
	protected final short maximumAttempts;
	/**
	 * Row cap for a per-group read, applied through setMaxRows.
	 */
	protected final int maximumChunkSize;

	public AsyncQueuePersistence(Resource resource, short maximumAttempts, int maximumChunkSize) {
		this.resource = resource;
		this.maximumAttempts = maximumAttempts;
		this.maximumChunkSize = maximumChunkSize;
	}
	
	/**
	 * Defaults: 32000 attempts and 100 rows per group read.
	 */
	public AsyncQueuePersistence(Resource resource) {
		this(resource, (short) 32000, 100);
	}
	
	
	
	/**
	 * Queue manipulation: removing a list of items from the queue. Entries which could not be deleted
	 * (e.g. not yet committed) are retried; if some remain, an exception is thrown.
	 * 
	 * @param queueEntries the entries to be removed
	 * 
	 * @throws PersistencyException is the queue manipulation fails
	 */
	public void removeQueueEntries(List<QueueEntry> queueEntries) throws PersistencyException {
		final String SIGNATURE = "removeQueueEntry()";
		TRACE.enter(SIGNATURE);
		
		Connection connection = null;
		PreparedStatement statementQueue = null;
		try {
			connection = resource.getDBConnection();
			if(connection == null) {
				throw new PersistencyException("Could not obtain db connection");
			}
			
			// Prepared once and rebound for each entry across all passes.
			AsyncQueueStatement asyncActionStatement = SQL_DELETE_QUEUE_ENTRY_BY_PRIMARY_KEY;
			statementQueue = connection.prepareStatement(asyncActionStatement.getStatement());
			
			int indexOfGroupId = asyncActionStatement.getIndex(AsyncQueueAttribute.GROUP_ID);
			int indexOfInternalId = asyncActionStatement.getIndex(AsyncQueueAttribute.INTERNAL_ID);
			
			// Each pass receives only the entries that could not be deleted in the previous pass,
			// and null means nothing remains. Example: with 3 entries, if the first pass deletes
			// 2, the second pass retries only the third.
			List<QueueEntry> queueEntriesToBeRemoved = queueEntries;
			for(int i=0; i<UNCOMMITTED_DATA_RETRY_COUNT; ++i) {
				queueEntriesToBeRemoved = removeQueueEntries(queueEntriesToBeRemoved, connection, statementQueue, indexOfGroupId, indexOfInternalId);
				if(queueEntriesToBeRemoved == null)
					break;
				// Waits between passes so that entries whose delete hit no row can be tried again;
				// an interrupt aborts the removal with a PersistencyException.
				try {
					Thread.sleep(UNCOMMITTED_DATA_RETRY_WAIT);
				} catch (InterruptedException e) {
					throw new PersistencyException(
							String.format("Thread got interrupted while deleting entries %s from the async queue. Reported error was '%s'",
									Arrays.toString(queueEntries.toArray(new QueueEntry[0])), e.getMessage()), 
							e
					);
				}
			}
			
			// Entries still left after the last pass are listed in the exception; deletions
			// already done are not undone by this method.
			if(queueEntriesToBeRemoved != null) {
				throw new PersistencyException(
						String.format("Identified uncommitted queue entries %s, which couldn't get removed from the async queue. Rollback triggered.", 
								Arrays.toString(queueEntriesToBeRemoved.toArray(new QueueEntry[0]))
						));
			}
		} catch (ResourceException e1) {
			throw new PersistencyException(
					String.format("An exception occured while deleting entries %s from the async queue. Reported error was '%s'",
							Arrays.toString(queueEntries.toArray(new QueueEntry[0])), e1.getMessage()), 
					e1
			);
		} catch (SQLException e2) {
			throw new PersistencyException(
					String.format("An exception occured while deleting entries %s from the async queue. Reported error was '%s'",
							Arrays.toString(queueEntries.toArray(new QueueEntry[0])), e2.getMessage()), 
					e2
			);
		}
		finally {
			DBUtil.finalizeDB(connection, statementQueue, null);
		}
	
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Runs one deletion pass. Each entry is deleted by group and internal id, and its error row is
	 * removed when the queue row was deleted. Entries whose delete hit no row are collected, and
	 * null rather than an empty list is returned when every delete succeeded, which ends the
	 * caller's loop.
	 */
	private List<QueueEntry> removeQueueEntries(List<QueueEntry> queueEntries, Connection connection,
			PreparedStatement statementQueue, int indexOfGroupId, int indexOfInternalId)
					throws SQLException, PersistencyException {
		final String SIGNATURE = "removeQueueEntries(List,Connection,PreparedStatement,int,int)";
		List<QueueEntry> uncommittedQueueEntries = null;

		for (QueueEntry queueEntry : queueEntries) {
			IGUID groupId = queueEntry.getGroupId();     
			IGUID internalId = queueEntry.getInternalId(); 

			// Ids are bound as hex strings, the same format persist writes.
			statementQueue.setString(indexOfGroupId, groupId.toHexString());
			statementQueue.setString(indexOfInternalId, internalId.toHexString());
			int updated = statementQueue.executeUpdate();
			if(updated == 0) {
				//message id for a more detailed trace entry
				String messageId = (String) queueEntry.getParams()[1].getValue();
				TRACE.debugT(SIGNATURE, String.format("Deleting message from queue for Message Id = %s. Created on %s , internal Id = %s, updated rows = %d, retry triggered",
						messageId, String.valueOf(queueEntry.getCreationTime()), queueEntry.getInternalId().toHexString(), updated));
				if (uncommittedQueueEntries == null) {
					uncommittedQueueEntries = new ArrayList<QueueEntry>();
				}
				uncommittedQueueEntries.add(queueEntry);
			}else{
				// The error row is removed only after its queue row is gone, on the same
				// connection.
				removeErrorEntry(groupId, internalId, connection);
			}
		}
		return uncommittedQueueEntries;
	}

    /**
     * Deletes the error row of an entry on the caller's connection. The affected row count is
     * ignored, so calling it for an entry without an error row has no effect; only the statement
     * is finalized here.
     */
    private void removeErrorEntry(IGUID groupId, IGUID internalId, Connection connection) throws PersistencyException, SQLException {
    	PreparedStatement removeErrors = null;
    	try {
    		AsyncQueueStatement asyncQueueStatement = SQL_DELETE_ERROR_ENTRY_BY_PRIMARY_KEY;
    		removeErrors = connection.prepareStatement(asyncQueueStatement.getStatement());

    		removeErrors.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.GROUP_ID), groupId.toHexString());
    		removeErrors.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.INTERNAL_ID), internalId.toHexString()); 
    		
    		removeErrors.executeUpdate();
    	}
    	finally{
    		DBUtil.finalizeDB(null, removeErrors, null);
    	}
    }
	
	/**
	 * Inserts one entry on a connection from getDBConnection. Parameters are serialised to text by
	 * ParameterEncoderUtil, and an encoding IOException is wrapped like SQL and resource failures.
	 */
	public void persist(QueueEntry queueEntry) throws PersistencyException {
		final String SIGNATURE = "persist()";
		TRACE.enter(SIGNATURE, queueEntry);
		
		
		Connection connection = null;
		PreparedStatement statement = null;
		try {
			connection = resource.getDBConnection();
			AsyncQueueStatement asyncQueueStatement = SQL_ADD_TO_QUEUE;
			statement = connection.prepareStatement(asyncQueueStatement.getStatement());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.GROUP_ID), queueEntry.getGroupId().toHexString());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.INTERNAL_ID), queueEntry.getInternalId().toHexString());
			statement.setLong(asyncQueueStatement.getIndex(AsyncQueueAttribute.CREATIONTIME), queueEntry.getCreationTime());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.ANCHOR_ID), queueEntry.getAnchor().toHexString());
			statement.setInt(asyncQueueStatement.getIndex(AsyncQueueAttribute.EXECUTOR_ID), queueEntry.getExecutorId());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.PARAMS), ParameterEncoderUtil.encodeParameterList(queueEntry.getParams()));
			
			statement.executeUpdate();
		} catch (SQLException e1) {
			throw new PersistencyException(
					String.format("Persisting action %s failed. Reported error was '%s'", queueEntry, e1.getMessage()), e1
			);
		} catch (ResourceException e2) {
			throw new PersistencyException(
					String.format("Persisting action %s failed. Reported error was '%s'", queueEntry, e2.getMessage()), e2
			);
		} catch (IOException e3) {
			throw new PersistencyException(
					String.format("Persisting action %s failed. Reported error was '%s'", queueEntry, e3.getMessage()), e3
			);
		}
		finally {
			DBUtil.finalizeDB(connection, statement, null);
		}
		
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Raises ERRORS from oldErrorCount to oldErrorCount+1 only if the stored value still equals
	 * oldErrorCount, and returns true when that matched. If no row matched and oldErrorCount is
	 * positive, it retries the increment from 0 and returns false. If oldErrorCount is 0 or less
	 * and no row matched, it throws. Example: an entry read with 2 but since reset to 0 misses
	 * 2→3, succeeds 0→1 and returns false.
	 */
	private boolean setErrorCount(IGUID groupId, IGUID internalId, short oldErrorCount , Connection connection) throws PersistencyException {
		final String SIGNATURE = "setErrorCount(IGUID,IGUID,short,Connection)";
		TRACE.enter(SIGNATURE, groupId, internalId, oldErrorCount, connection);

		PreparedStatement statement = null;
		try {
			AsyncQueueStatement asyncQueueStatement = SQL_UPDATE_ERROR_COUNT_WITH_VERIFICATION;
			statement = connection.prepareStatement(asyncQueueStatement.getStatement());
			// The short cast wraps at Short.MAX_VALUE, so 32767+1 is bound as -32768.
			statement.setShort(asyncQueueStatement.getIndex(AsyncQueueAttribute.ERRORS), (short)(oldErrorCount+1));
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.GROUP_ID), groupId.toHexString());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.INTERNAL_ID), internalId.toHexString());
			statement.setShort(asyncQueueStatement.getIndex(AsyncQueueAttribute.ERRORS_VERIFY), oldErrorCount);
						
			int updatedRows = statement.executeUpdate();
			if(updatedRows == 0) {
				if(oldErrorCount <= 0) {
					throw new PersistencyException(
							String.format("Unable to set a not persistent action of storage group %s and internalId %s to error.", groupId, internalId)
					);
				}
				else {
					// If this retry from 0 also matches no row, it throws, so at most two updates
					// are attempted.
					setErrorCount(groupId, internalId, (short)0, connection);
					return false;
				}
			}
		} catch (SQLException e1) {
			throw new PersistencyException(
					String.format("Setting action of storage group %s and internalId %s to error failed. Reported error was '%s'",
							groupId, internalId, e1.getMessage()), e1);
		}
		finally {
			DBUtil.finalizeDB(null, statement, null);
		}

		return TRACE.leave(SIGNATURE, true).booleanValue();
   }

	/**
	 * Reads every entry with ERRORS > 0, oldest first, with no parameters bound. The trailing {}
	 * creates an anonymous subclass because QueueEntryReader is abstract.
	 */
	public List<QueueEntry> readErroneousQueueContent(IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator) throws PersistencyException {
		final String SIGNATURE = "readErroneousQueueContent()";
		TRACE.enter(SIGNATURE);
		
		QueueEntryReader queueEntryReader = new QueueEntryReader(SQL_READ_TABLE_ERRORS) {};
		return TRACE.leave(SIGNATURE, queueEntryReader.readQueue(executorKeyGenerator));
	}

	/**
	 * Supplies the group id to row readers. When the query was already filtered by a group, that
	 * id is returned without reading the column; otherwise the GROUP_ID column is parsed from hex.
	 */
	protected class KnownValuesHelper {
		private IGUID groupId;
		
		public KnownValuesHelper(IGUID knownGroupId) {
			this.groupId = knownGroupId;
		}
		
		public IGUID getGroupId(ResultSet resultSet, int index) throws SQLException, GUIDFormatException {
			if(groupId != null) {
				return this.groupId;
			}
			
			String groupIdAsString = resultSet.getString(index);
			return GUID.parseHexGUID(groupIdAsString);
		}
	}

	/**
	 * Turns a row into a QueueEntryInfo, reading columns through the selection positions of its
	 * statement; ANCHOR_ID and PARAMS are not read.
	 */
	private abstract class QueueEntryInfoReader extends QueueReader<QueueEntryInfo> {
		
		private QueueEntryInfoReader(QueueEntryInfoStatement queueEntryInfoStatement) {
			super(queueEntryInfoStatement);
		}

		@Override
		protected final QueueEntryInfo createQueueItem(ResultSet resultSet, IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator, KnownValuesHelper givenValues) throws IOException, PersistencyException, SQLException {
			long creationTime = resultSet.getLong(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.CREATIONTIME));
			int executorId = resultSet.getInt(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.EXECUTOR_ID));
			short errors = resultSet.getShort(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.ERRORS));
			
			IGUID internalId, groupId;
			try {
				// A hex parse failure of either id becomes a PersistencyException.
				internalId = GUID.parseHexGUID( resultSet.getString(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.INTERNAL_ID)) );
				groupId = givenValues.getGroupId(resultSet, asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.GROUP_ID));
			} catch (GUIDFormatException e1) {
				throw new PersistencyException("Couldn't parse anchor or groupId", e1);
			}

			// The entry state is computed from the error count and maximumAttempts; the DISABLED
			// column is selected but not read here.
			return new QueueEntryInfo(
				groupId,
				internalId,
				creationTime,
				executorKeyGenerator.generateKey(executorId),
				errors,
				QueueEntryInfo.determineEntryState(errors, maximumAttempts)
			);
		}
	}

	/**
	 * Turns a row into a full QueueEntry, including the anchor id and the decoded parameter list.
	 */
	private abstract class QueueEntryReader extends QueueReader<QueueEntry> {
		
		private QueueEntryReader(QueueEntryStatement queueEntryStatement) {
			super(queueEntryStatement);
		}

		@Override
		protected final QueueEntry createQueueItem(ResultSet resultSet, IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator, KnownValuesHelper givenValues) throws IOException, PersistencyException, SQLException {
			long creationTime = resultSet.getLong(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.CREATIONTIME));
			int executorId = resultSet.getInt(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.EXECUTOR_ID));
			String paramsEncoded = resultSet.getString(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.PARAMS));
			short errors = resultSet.getShort(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.ERRORS));
			
			IGUID internalId, anchorId, groupId;
			try {
				internalId = GUID.parseHexGUID( resultSet.getString(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.INTERNAL_ID)) );
				anchorId = GUID.parseHexGUID( resultSet.getString(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.ANCHOR_ID)) );
				groupId = givenValues.getGroupId(resultSet, asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.GROUP_ID));
			} catch (GUIDFormatException e1) {
				throw new PersistencyException("Couldn't parse anchor or groupId", e1);
			}

			// A null PARAMS column is decoded from an empty string, since a StringReader cannot
			// wrap null.
			if(paramsEncoded == null) {
				paramsEncoded = "";
			}

			return new QueueEntry(
				internalId,
				creationTime,
				anchorId,
				groupId,
				executorKeyGenerator.generateKey(executorId),
				ParameterEncoderUtil.decodeParameterList(new StringReader(paramsEncoded)),
				errors,
				QueueEntryInfo.determineEntryState(errors, maximumAttempts)
			);
		}
	}
	
	/**
	 * Template for the queue reads. readQueue opens a non-transactional connection and prepares
	 * the statement, lets the subclass bind parameters in prepareStatement, and converts every row
	 * with createQueueItem into a list in result order. Connection, statement and result set go to
	 * DBUtil.finalizeDB whether the read succeeds or fails.
	 */
	protected abstract class QueueReader<E extends QueueEntryInfo> {
		protected final AsyncQueueStatement asyncQueueStatement;
		
		protected QueueReader(AsyncQueueStatement asyncQueueStatement) {
			this.asyncQueueStatement = asyncQueueStatement;
		}
		
		/**
		 * Hook for binding placeholders and statement options; empty by default for statements
		 * without placeholders.
		 */
		protected void prepareStatement(PreparedStatement statement) throws SQLException, PersistencyException {
		}
		
		/**
		 * Reads without a known group id, so the GROUP_ID of every row is parsed.
		 */
		protected final List<E> readQueue(IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator) throws PersistencyException {
			return readQueue(executorKeyGenerator, new KnownValuesHelper(null));
		}

		protected abstract E createQueueItem(ResultSet resultSet, IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator, KnownValuesHelper givenValues) throws IOException, PersistencyException, SQLException;

		protected final List<E> readQueue(IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator, KnownValuesHelper givenValues) throws PersistencyException {
			final String SIGNATURE = "readQueue()";
			TRACE.enter(SIGNATURE);
			
			List<E> queueItemList = new ArrayList<E>();
			Connection connection = null;
			PreparedStatement statement  = null;
			ResultSet resultSet = null;
			String paramsEncoded = null;
			try {
				connection = resource.getNoTXDBConnection();
				statement  = connection.prepareStatement(asyncQueueStatement.getStatement());
				// Binding must happen after prepare and before executeQuery; an attribute the
				// statement does not declare surfaces here as a PersistencyException.
				prepareStatement(statement);
				
				resultSet = statement.executeQuery();
				// A failing row aborts the whole read, and no partial list is returned.
				while (resultSet.next()) {
					E queueItem = createQueueItem(resultSet, executorKeyGenerator, givenValues);
					queueItemList.add(queueItem);
				}
			} catch (SQLException e1) {
				throw new PersistencyException("Reading from the AsyncQueue failed", e1);
			} catch (ResourceException e2) {
				throw new PersistencyException("Reading from the AsyncQueue failed", e2);
			} catch (IOException e3) {
				throw new PersistencyException("Decoding parameters of AsyncQueue entry failed. PARAMS: " + paramsEncoded, e3);
			}
			finally {
				DBUtil.finalizeDB(connection, statement, resultSet);
			}

			return TRACE.leave(SIGNATURE, queueItemList);
		}
	}

	/**
	 * All entries, oldest first, with no filter and no row cap.
	 */
	public List<QueueEntry> readSortedQueueContent(IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator) throws PersistencyException {
		final String SIGNATURE = "readSortedQueueContent()";
		TRACE.enter(SIGNATURE);
		QueueEntryReader sortedQueueContentReader = new QueueEntryReader(SQL_READ_TABLE) {};
		return TRACE.leave(SIGNATURE, sortedQueueContentReader.readQueue(executorKeyGenerator));
	}

	/**
	 * Distinct group ids from the queue table. An unparsable id aborts the read with a
	 * PersistencyException, and the ids gathered so far are discarded.
	 */
	public List<IGUID> readGroupIds() throws PersistencyException {
		final String SIGNATURE = "readGroupIds()";
		TRACE.enter(SIGNATURE);

		List<IGUID> groupIds = new ArrayList<IGUID>();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			connection = resource.getNoTXDBConnection();
			AsyncQueueStatement asyncQueueStatement = SQL_READ_GROUPS;
			statement = connection.prepareStatement(asyncQueueStatement.getStatement());
			rs = statement.executeQuery();
			while (rs.next()) {
				String groupId = rs.getString(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.GROUP_ID));
				try {
					groupIds.add(GUID.parseHexGUID(groupId));
				} catch (GUIDFormatException e1) {
					throw new PersistencyException(String.format("Couldn't parse groupId %s: ", groupId), e1);
				}
			}
		} catch (SQLException e2) {
			throw new PersistencyException("Reading storage groups from the AsyncQueue failed", e2);
		} catch (ResourceException e3) {
			throw new PersistencyException("Reading storage groups from the AsyncQueue failed", e3);
		}
		finally {
			DBUtil.finalizeDB(connection, statement, rs);
		}

		return TRACE.leave(SIGNATURE, groupIds);
	}

	/**
	 * Entries of one group with ERRORS below maximumAttempts, oldest first, at most
	 * maximumChunkSize rows. Passing the group id to KnownValuesHelper avoids parsing GROUP_ID for
	 * each row.
	 */
	public List<QueueEntry> readSortedQueueContent(final IGUID storageGroupId, IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator) throws PersistencyException {
		final String SIGNATURE = "readSortedQueueContent(IGUID, ExecutorKeyGenerator)";
		TRACE.enter(SIGNATURE);
		QueueEntryReader queueEntryReader = new QueueEntryReader(SQL_READ_GROUP) {
    		@Override
			public void prepareStatement(PreparedStatement statement) throws PersistencyException, SQLException {
    			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.GROUP_ID), storageGroupId.toHexString());
    			statement.setShort(asyncQueueStatement.getIndex(AsyncQueueAttribute.ERRORS), maximumAttempts);
    			// With the default of 100, the 101st and later rows in creation order are left for
    			// a later read.
    			statement.setMaxRows(maximumChunkSize);
    		}
        };
		return TRACE.leave(SIGNATURE, queueEntryReader.readQueue(executorKeyGenerator, new KnownValuesHelper(storageGroupId)));
	}
	
	/**
	 * Records a failure for an entry in its own transaction: it raises the error counter, then
	 * inserts or updates the error row, and commits both together. leaveLevel runs in finally, so
	 * a failure before commitLevel leaves the level without committing.
	 */
	public void persistError(ErrorEntry errorEntry) throws PersistencyException {
		// The entry is validated before any transaction or connection is opened.
		errorEntry.checkValid();
		
		Connection connection = null;
		try {
			TransactionTicket txTicket = TxManager.requiresNew();
			try {
				connection = resource.getDBConnection();
				boolean errorAlreadyExists = setErrorCount(errorEntry.getGroupId(), errorEntry.getInternalId(), errorEntry.getErrors(), connection);
				// The error row is updated only when the counter increment matched the expected
				// count and the entry reports an earlier error; otherwise a new error row is
				// inserted.
				persistError(errorEntry, (errorAlreadyExists && errorEntry.isAlreadyInError()), connection);
				TxManager.commitLevel(txTicket);
			} catch (SQLException e1) {
				throw new PersistencyException(
						String.format("Persisting error %s failed. Reported error was '%s'", errorEntry, e1.getMessage()), e1
				);
			} catch (ResourceException e2) {
				throw new PersistencyException(
						String.format("Persisting error %s failed. Reported error was '%s'", errorEntry, e2.getMessage()), e2
				);
			} finally {
				TxManager.leaveLevel(txTicket);
				DBUtil.finalizeDB(connection, null, null);
			}
		} catch (TxException e) {
			throw new PersistencyException("Failed to get TransactionTicket", e);
		}
	}

	/**
	 * Writes the error row with UPDATE or INSERT. Binding by attribute lets both statements share
	 * the same calls even though their positions differ. If the UPDATE matches no row, the method
	 * calls itself with false to insert one instead.
	 */
	private void persistError(ErrorEntry errorEntry, boolean errorAlreadyExists, Connection connection) throws PersistencyException {
		final String SIGNATURE = "persist()";
		TRACE.enter(SIGNATURE, errorEntry);
		
		
		PreparedStatement statement = null;
		try {
			AsyncQueueStatement asyncQueueStatement = null;
			if (errorAlreadyExists) {
				asyncQueueStatement = SQL_UPDATE_ERROR;
			} else {
				asyncQueueStatement = SQL_ADD_TO_ERRORS;
			}
			statement = connection.prepareStatement(asyncQueueStatement.getStatement());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.INTERNAL_ID), errorEntry.getInternalId().toHexString());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.GROUP_ID), errorEntry.getGroupId().toHexString());
			statement.setTimestamp(asyncQueueStatement.getIndex(AsyncQueueAttribute.ERROR_TIME), errorEntry.getTimestamp());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.STACKTRACE), errorEntry.getStacktrace());
						
			int updatedRows = statement.executeUpdate();
			if(updatedRows == 0) {
				persistError(errorEntry, false, connection);
			}
		} catch (SQLException e1) {
			throw new PersistencyException(
					String.format("Persisting error %s failed. Reported error was '%s'", errorEntry, e1.getMessage()), e1
			);
		}
		finally {
			DBUtil.finalizeDB(null, statement, null);
		}
		
		TRACE.leave(SIGNATURE);
	} 

	/**
	 * Reads the stored error of one entry on a connection from getDBConnection; returns null when
	 * there is no error row.
	 */
	public ErrorEntry readError(IGUID groupId, IGUID internalId) throws PersistencyException {
		final String SIGNATURE = "readError(IGUID, IGUID)";
		TRACE.enter(SIGNATURE, groupId, internalId);
		Connection connection = null;
		try {
			connection = resource.getDBConnection();
			return TRACE.leave(SIGNATURE, readError(groupId, internalId, connection));
		} catch (SQLException e) {
			throw new PersistencyException("Reading error message from the AsyncQueue failed", e);
		} catch (ResourceException e2) {
			throw new PersistencyException("Reading error message from the AsyncQueue failed", e2);
		} finally {
			DBUtil.finalizeDB(connection, null, null);
		}
	}

	/**
	 * Uses the caller's connection and leaves it to the caller. Ids are bound by attribute, so the
	 * order of the set calls does not matter, and only the first matching row is read.
	 */
	private ErrorEntry readError(IGUID groupId, IGUID internalId, Connection connection) throws SQLException, PersistencyException {
		final String SIGNATURE = "readError(IGUID, IGUID, Connection)";
		TRACE.enter(SIGNATURE, groupId, internalId, connection);

		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			AsyncQueueStatement asyncQueueStatement = SQL_READ_ERROR;
			statement = connection.prepareStatement(asyncQueueStatement.getStatement());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.INTERNAL_ID), internalId.toHexString());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.GROUP_ID), groupId.toHexString());
			rs = statement.executeQuery();
			if(!rs.next()) {
				return null;
			}
			
			Timestamp timestamp = rs.getTimestamp(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.ERROR_TIME));
			String stacktrace = rs.getString(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.STACKTRACE));
			return TRACE.leave(SIGNATURE, new ErrorEntry(internalId, groupId, stacktrace, timestamp));
		} finally {
			DBUtil.finalizeDB(null, statement, rs);
		}
	}

	/**
	 * Counts every row in the queue table, whatever its state.
	 */
	public int getTotalCountOfEntries() throws PersistencyException {
		return getTotalCountOfEntries(false);
	}
	
	/**
	 * Counts rows with ERRORS > 0, which includes entries at or past the attempt limit.
	 */
	public int getCountOfErroneousEntries() throws PersistencyException {
		return getTotalCountOfEntries(true);
	}
	
	/**
	 * Runs one of the two count statements. count(*) yields a row even on an empty table, so an
	 * empty result is reported as an exception.
	 */
	private int getTotalCountOfEntries(boolean onlyErroneous) throws PersistencyException {
		final String SIGNATURE = "getTotalCountOfEntries()";
		TRACE.enter(SIGNATURE);
		
		Connection connection = null;
		PreparedStatement statement = null;
		AsyncQueueStatement asyncQueueStatement = onlyErroneous ? SQL_SELECT_COUNT_ALL_ERRONEOUS : SQL_SELECT_COUNT_ALL;
		String asyncQueueSQLStatement = asyncQueueStatement.getStatement();
		try {
			connection = resource.getNoTXDBConnection();
			if(connection == null) {
				throw new PersistencyException("Could not obtain db connection");
			}
			statement = connection.prepareStatement(asyncQueueSQLStatement);
			ResultSet result = statement.executeQuery();
			if(!result.next() ) {
				throw new PersistencyException(
					String.format("There was unexpectedly no result while executing '%s'", asyncQueueSQLStatement)
				);
			}
			int queueSize = result.getInt(asyncQueueStatement.getSelectionIndex(AsyncQueueAttribute.COUNT));
			TRACE.leave(SIGNATURE, queueSize);
			return queueSize;
		} catch (SQLException e1) {
			throw new PersistencyException(
				String.format("An exception occured while executing '%s'. Reported error was '%s'", asyncQueueSQLStatement, e1.getMessage()), 
				e1
			);
		} catch (ResourceException e2) {
			throw new PersistencyException(
					String.format("An exception occured while executing '%s'. Reported error was '%s'", asyncQueueSQLStatement, e2.getMessage()), 
					e2
				);
		}
		finally {
			DBUtil.finalizeDB(connection, statement, null);
		}
	}

	/**
	 * Makes an entry eligible again: it zeroes the error counter and the DISABLED flag and deletes
	 * the error row, all on one connection from getDBConnection. A missing entry is not treated as
	 * an error.
	 */
	public void resetQueueEntry(IGUID  groupId, IGUID internalId ) throws PersistencyException {
		Connection connection = null;
		try {
			connection = resource.getDBConnection();
			if(connection == null) {
				throw new PersistencyException("Could not obtain db connection");
			}
			resetErrorCountAndDisabledFlag(groupId, internalId, connection);
			removeErrorEntry(groupId, internalId, connection);
		} catch (SQLException e1) {
			throw new PersistencyException( 
				String.format("Resetting error with group id %s and internal id %s failed. Reported error was '%s'", groupId, internalId, e1.getMessage()),
				e1
			);
		} catch (ResourceException e) {
			throw new PersistencyException( 
					String.format("Resetting error with group id %s and internal id %s failed. Reported error was '%s'", groupId, internalId, e.getMessage()),
					e
				);
		}
		finally {
		    DBUtil.finalizeDB(connection, null, null);
		}
	}
	
	/**
	 * Runs two updates one after the other. The first statement is finalized before the variable
	 * is reused, so the finally block only handles the second.
	 */
	private void resetErrorCountAndDisabledFlag(IGUID groupId, IGUID internalId,  Connection connection) throws PersistencyException {
		final String SIGNATURE = "resetErrorCountAndDisabledFlag(IGUID, IGUID)";
		TRACE.enter(SIGNATURE, groupId, internalId);

		PreparedStatement statement = null;
		try {
			AsyncQueueStatement asyncQueueStatement = SQL_RESET_ERROR_COUNT;
			statement = connection.prepareStatement(asyncQueueStatement.getStatement());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.GROUP_ID), groupId.toHexString());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.INTERNAL_ID), internalId.toHexString());
						
			int updatedRows = statement.executeUpdate();
			// Zero updated rows means no entry with this key exists; that is only traced at debug
			// level, and the DISABLED update still runs.
			if(updatedRows == 0 && TRACE.beLogged(Trace.Severity.DEBUG)) {
				TRACE.debug(
					SIGNATURE,
					"Unable to reset a not persistent action of storage group %s and internal id %s. Maybe it got processed in the meantime",
					groupId,
					internalId
				);
			}
			DBUtil.finalizeDB(null, statement, null);
			asyncQueueStatement = SQL_UPDATE_DISABLED_FLAG;
			statement = connection.prepareStatement(asyncQueueStatement.getStatement());
			statement.setShort(asyncQueueStatement.getIndex(AsyncQueueAttribute.DISABLED), (short) 0);
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.GROUP_ID), groupId.toHexString());
			statement.setString(asyncQueueStatement.getIndex(AsyncQueueAttribute.INTERNAL_ID), internalId.toHexString());
			statement.executeUpdate();
		} catch (SQLException e1) {
			throw new PersistencyException(
				String.format("Setting action of storage group %s and internal id %s to error failed. Reported error was '%s'",
						groupId, internalId, e1.getMessage()
				), e1
			);
		}
		finally {
			DBUtil.finalizeDB(null, statement, null);
		}

		TRACE.leave(SIGNATURE);
	}
	
	/**
	 * Searches entry infos with optional filters: state (null for any), action type (null for any)
	 * and group ids (null or empty for any). Example: FAILED, a type with executors 3 and 7 and
	 * one group g give "WHERE DISABLED = 0 AND ERRORS > 0 AND ERRORS < ? AND EXECUTOR_ID … AND
	 * GROUP_ID ". The values are [maximumAttempts, 3, 7], and the hex string of g is passed
	 * separately.
	 */
	public List<QueueEntryInfo> readQueueEntryInfos(Set<IGUID> groupIds, QueueEntryInfo.EntryState state, final AsyncActionExecutor.AsyncActionType type, IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator) throws PersistencyException {

		final String SIGNATURE = "readQueueEntryInfos(ExecutorKeyGenerator)";
		TRACE.enter(SIGNATURE, executorKeyGenerator);
		
		StatementBuilder statementBuilder = new StatementBuilder();
		List<Object> prefixValues = new ArrayList<Object>();

		// A type without any registered executor cannot match a row, so the database is not
		// queried.
		if(!generateWhereClauseForSearch(groupIds, state, type, executorKeyGenerator, statementBuilder, prefixValues)) {
			return Collections.emptyList();
		}
		
		Set<String> groupIdsAsHexStrings;

		if(groupIds == null || groupIds.isEmpty()) {
			groupIdsAsHexStrings = Collections.emptySet();
		}
		else {
			// The group criterion ends at the bare column name; the group id values are not bound
			// here but are passed as a separate collection to the splitter along with the prefix.
			statementBuilder.appendCriteria("GROUP_ID ");
			groupIdsAsHexStrings = convertGroupIdsToHexStrings(groupIds);
		}
		
		String prefixStatement = QueueEntryInfoStatement.STATEMENT_PREFIX + statementBuilder.toString();

		List<QueueEntryInfo> queueEntryInfos = executeSplittedQueueEntryInfoStatements(executorKeyGenerator, prefixStatement, prefixValues, groupIdsAsHexStrings);
		
		// Sorted here because the built statement has no ORDER BY and the rows may come from
		// several executions.
		Collections.sort(queueEntryInfos, new CreationTimeComparator());
		
		return TRACE.leave(SIGNATURE, queueEntryInfos);
	}

	/**
	 * Runs the prefix statement through StatementSplitter.SelectStatementSplitter, reading every
	 * result set that execute() returns until it returns null and closing each one before the
	 * next. The reader is used only for its row mapping: QueueEntryInfoStatement("") supplies
	 * selection positions that match the prefix columns, and its readQueue is not called.
	 */
	private List<QueueEntryInfo> executeSplittedQueueEntryInfoStatements(
			IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator, String prefixStatement, List<Object> prefixValues,
			Collection<String> groupIdsAsHexStrings) throws PersistencyException {

		Connection connection = null;
		
		try {
			connection = resource.getNoTXDBConnection();

			StatementSplitter.SelectStatementSplitter selectStatementSplitter =
				new StatementSplitter.SelectStatementSplitter(connection, prefixStatement, prefixValues, groupIdsAsHexStrings, null);

			List<QueueEntryInfo> queueEntryInfos = new ArrayList<QueueEntryInfo>();
			ResultSet resultSet;
			QueueEntryInfoReader reader = new QueueEntryInfoReader(new QueueEntryInfoStatement("")) {};
			while((resultSet = selectStatementSplitter.execute()) != null) {
				try {
					while(resultSet.next()) {
						// A new KnownValuesHelper(null) makes the GROUP_ID of each row parse from
						// its column.
						queueEntryInfos.add(reader.createQueueItem(resultSet, executorKeyGenerator, new KnownValuesHelper(null)));
					}
				} catch (IOException e) {
					throw new PersistencyException(e);
				} finally {
					resultSet.close();
				}
			}
			
			return queueEntryInfos;

		} catch (ResourceException e) {
			throw new PersistencyException(e);
		} catch (SQLException e) {
			throw new PersistencyException(e);
		} finally {
			DBUtil.finalizeDB(connection, null, null);
		}
	}

	/**
	 * Converts to the hex format used when persisting, so the strings match the stored GROUP_ID
	 * values; the set holds each string once.
	 */
	private Set<String> convertGroupIdsToHexStrings(Set<IGUID> groupIds) {
		Set<String> groupIdsAsHexStrings = new HashSet<String>(groupIds.size());
		for (IGUID groupId : groupIds) {
			groupIdsAsHexStrings.add(groupId.toHexString());
		}
		return groupIdsAsHexStrings;
	}

	/**
	 * Builds SQL text: appendCriteria prefixes the first condition with WHERE and later ones with
	 * AND, while append adds text with no connector. Example: appendCriteria("A"), then
	 * appendCriteria("B").append(" x"), gives "WHERE A AND B x".
	 */
	private class StatementBuilder {
		private boolean firstAppend = true;
		private final StringBuilder stringBuilder;

		private StatementBuilder() {
			stringBuilder = new StringBuilder();
		}
		/**
		 * The starting text does not count as a criterion, so the first appendCriteria still adds
		 * WHERE, as getNumberOfQueueEntries requires.
		 */
		private StatementBuilder(String s) {
			stringBuilder = new StringBuilder(s);
		}
		
		private StatementBuilder appendCriteria(String s) {
			String concat;
			if(firstAppend) {
				concat = "WHERE ";
			}
			else {
				concat = " AND ";
			}
			
			stringBuilder.append(concat).append(s);
			this.firstAppend = false;
			return this;
		}
		
		private StatementBuilder append(String s) {
			stringBuilder.append(s);
			return this;
		}
		@Override
		public String toString() {
			return stringBuilder.toString();
		}
		
	}
	/**
	 * Appends the state filter before the action type filter. This order must match the values
	 * list, where the state's parameter precedes the executor ids. Returns false only if the type
	 * has no executors.
	 */
	private boolean generateWhereClauseForSearch(Set<IGUID> groupIds, final QueueEntryInfo.EntryState entryState, AsyncActionExecutor.AsyncActionType type, IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator, StatementBuilder statementBuilder, List<Object> values) {
		final String SIGNATURE = "generateWhereClauseForSearch(IGUID,EntryState,AsyncActionType,ExecutorKeyGenerator,StringBuilder,List)";
		
		appendEntryStateFilter(entryState, statementBuilder, values);

		if(!appendActionType(type, executorKeyGenerator, statementBuilder, values, SIGNATURE)) {
			return false;
		}
		return true;
	}

	/**
	 * For a non-null type, adds EXECUTOR_ID followed by the parameter template DBUtil gives for
	 * the number of executor ids, then appends those ids to values in the same order.
	 */
	private boolean appendActionType(AsyncActionExecutor.AsyncActionType type, IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator, StatementBuilder statementBuilder, List<Object> values, String SIGNATURE) {
		if(type != null) {
			List<Integer> executorIds = executorKeyGenerator.getAllExecutorIds(type);
			int numberOfExecutorIds = executorIds.size();
			if(numberOfExecutorIds == 0) {
				//No executor registered for the action type. There will be no result
				if(TRACE.beLogged(Trace.Severity.INFO)) {
					TRACE.infoT(SIGNATURE, String.format("No executor registered for action type %s", type.name()));
				}
				return false;
			}
			statementBuilder
				.appendCriteria("EXECUTOR_ID ")
				.append(DBUtil.getSelectionParameterTemplate(numberOfExecutorIds));
			for(Integer executorId : executorIds) {
				values.add(executorId);
			}
		}
		return true;
	}

	/**
	 * Adds maximumAttempts as a value only for states whose condition has a placeholder.
	 */
	private void appendEntryStateFilter(final QueueEntryInfo.EntryState state, StatementBuilder statementBuilder, List<Object> values) {
		if(state != null) {
			boolean paramNeeded = appendSQLCondition(state, statementBuilder);
			if(paramNeeded) {
				values.add(this.maximumAttempts);
			}
		}
	}

	/**
	 * Maps a state to its condition: QUEUED needs no parameter, while FAILED and DISABLED compare
	 * ERRORS with maximumAttempts through one placeholder. Any other state throws
	 * IllegalStateException, and a null state throws NullPointerException at the switch. Example
	 * with a limit of 5: ERRORS 3 matches FAILED's "ERRORS > 0 AND ERRORS < 5", and ERRORS 5
	 * matches DISABLED's "ERRORS >= 5".
	 */
	private boolean appendSQLCondition(QueueEntryInfo.EntryState state, StatementBuilder statement) {
		boolean paramNeeded = false;
		String sqlCondition = null;
		
		switch (state) {
			case QUEUED:
				sqlCondition = "DISABLED = 0 AND ERRORS = 0";
				break;
			case FAILED:
				sqlCondition = "DISABLED = 0 AND ERRORS > 0 AND ERRORS < ?";
				paramNeeded = true;
				break;
			case DISABLED:
				sqlCondition = "DISABLED = 0 AND ERRORS >= ?";
				paramNeeded = true;
				break;
			default:
				throw new IllegalStateException("Handling not defined for entry state " + state.name());
		}
		statement.appendCriteria( sqlCondition);
		return paramNeeded;
	}

	/**
	 * Reads one full entry by its key pair; returns the first row, or null if there is none.
	 */
	public QueueEntry readQueueEntry(final IGUID groupId, final IGUID internalId, IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator) throws PersistencyException {
		final String SIGNATURE = "readQueueEntry(IGUID, IGUID, ExecutorKeyGenerator)";
		TRACE.enter(SIGNATURE, groupId, internalId, executorKeyGenerator);
		
		// Kept in a final local so the anonymous reader can look up positions with it.
		final QueueEntryStatement sqlStatement = SQL_READ_QUEUE_ENTRY;
		QueueEntryReader queueEntryReader = new QueueEntryReader(sqlStatement) {
    		@Override
			protected void prepareStatement(PreparedStatement statement) throws SQLException, PersistencyException {
    			statement.setString(sqlStatement.getIndex(AsyncQueueAttribute.GROUP_ID), groupId.toHexString());
    			statement.setString(sqlStatement.getIndex(AsyncQueueAttribute.INTERNAL_ID), internalId.toHexString());
    		}
        };
		QueueEntry queueEntry = null;
		List<QueueEntry> queueEntries = queueEntryReader.readQueue(executorKeyGenerator);
		if(!queueEntries.isEmpty()) {
			queueEntry = queueEntries.get(0);
		}
		return TRACE.leave(SIGNATURE, queueEntry);
	}
	
	/**
	 * Counts entries in one state using the same condition as the search. The only possible
	 * placeholder is at position 1 and receives maximumAttempts. Unlike the other counts, it uses
	 * getDBConnection.
	 */
	public Integer getNumberOfQueueEntries(QueueEntryInfo.EntryState entryState) throws PersistencyException {

		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {
			connection = resource.getDBConnection();
			StatementBuilder statementBuilder = new StatementBuilder("SELECT COUNT(*) AS NUMBER FROM GLX_C_ASYNCQ ");
			boolean paramNeeded = appendSQLCondition(entryState, statementBuilder);
			stmt = connection.prepareStatement(statementBuilder.toString());
			
			if(paramNeeded) {
				stmt.setShort(1, this.maximumAttempts);
			}
			
			resultSet = stmt.executeQuery();
			resultSet.next();
			return resultSet.getInt(1);

		} catch (ResourceException e) {
			throw new PersistencyException("Unable getting a database connection.", e);
		} catch (SQLException e) {
			throw new PersistencyException("Getting the number of entries for each queue status failed.", e);
		} finally {
			DBUtil.finalizeDB(connection, stmt, resultSet);
		}

	}
	
	/**
	 * Counts entries per state in one grouped query: every state starts at 0, and the row count of
	 * each ERRORS value is added to the state that determineEntryState gives for it with
	 * maximumAttempts. Example: ERRORS 1 with 4 rows and ERRORS 2 with 3 rows that map to the same
	 * state add up to 7.
	 */
	public Map<QueueEntryInfo.EntryState, Integer> getNumberOfQueueEntries() throws PersistencyException {
		QueueEntryInfo.EntryState[] entryStates = QueueEntryInfo.EntryState.values();

		// Prefilling every state means get() never returns null in the loop, and states without
		// rows appear with 0.
		Map<QueueEntryInfo.EntryState, Integer> sumMap = new HashMap<QueueEntryInfo.EntryState, Integer>(entryStates.length);
		for (QueueEntryInfo.EntryState entryState : QueueEntryInfo.EntryState.values()) {
			sumMap.put(entryState, new Integer(0));
		}

		Connection connection = null;
		PreparedStatement sumStmt = null;
		ResultSet resultSet = null;
		try {
			connection = resource.getDBConnection();
			sumStmt = connection
					.prepareStatement("SELECT COUNT(*) AS NUMBER, ERRORS FROM GLX_C_ASYNCQ GROUP BY ERRORS");
			resultSet = sumStmt.executeQuery();
			while (resultSet.next()) {
				int number = resultSet.getInt(1);
				short errors = resultSet.getShort(2);
				QueueEntryInfo.EntryState determinedEntryState = QueueEntryInfo.determineEntryState(errors, maximumAttempts);
				sumMap.put(determinedEntryState, sumMap.get(determinedEntryState).intValue() + number);
			}
		} catch (ResourceException e) {
			throw new PersistencyException("Unable getting a database connection.", e);
		} catch (SQLException e) {
			throw new PersistencyException("Getting the number of entries for each queue status failed.", e);
		} finally {
			DBUtil.finalizeDB(connection, sumStmt, resultSet);
		}

		return sumMap;
	}

}
