package com.sap.glx.core.internaladapter.eventlog;

import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.DUIDFlavor;
import com.sap.glx.util.id.flavor.IPrincipalId;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 *
 *  <code>TaskDelegationEntry</code> represents the information to be logged for a delegation
 *  of a BPEM task from one user to another.
 *
 *
 */
public class TaskDelegationEntry {

	/**
	 * One row links the event to the user the task was delegated to.
	 */
	private static final String CREATE_TASKDELEGATION_EVENT = "INSERT INTO BC_BPEM_EL_TSKDLGT "
		+ "(EVENT_ID, DELEGATED_TO_USER) VALUES(?,?)";

	/** the GenericTrace engine is used for logging */
	private static final GenericTrace TRACE = new GenericTrace(TaskDelegationEntry.class);

	private final UID<IPrincipalId> delegatedToUserId;

	/**
	 * The target user is required; a null id causes an IllegalArgumentException.
	 */
	public TaskDelegationEntry(final UID<IPrincipalId> delegatedToUserId) {
		final String SIGNATURE = "TaskDelegationEntry(UID<IPrincipalId>)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.entering(SIGNATURE, new Object[]{delegatedToUserId});
		}
		this.delegatedToUserId = delegatedToUserId;

		if (delegatedToUserId == null) {
			IllegalArgumentException e = new IllegalArgumentException("Parameter delegatedToUserId may not be null.");
			TRACE.throwing(SIGNATURE, e);
			throw e;
		}
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Writes one task delegation entry to the given connection.
	 *
	 * @param connection The data base connection to use; must not be <code>null</code>
	 * @param baseEntryId The id of the event the delegation belongs to
	 *
	 * @exception SQLException
	 */
	public void persist(final Connection connection, final UID<DUIDFlavor> baseEntryId) throws SQLException {
		final String SIGNATURE = "persist(Connection)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.entering(SIGNATURE, new Object[]{connection});
		}

		// Writes exactly one row per call. baseEntryId must be non-null. The statement is closed
		// in finally even if the insert fails, and the SQLException is passed to the caller.
		PreparedStatement insertTaskDelegateStmt =
		    connection.prepareStatement(CREATE_TASKDELEGATION_EVENT);

        try {
	        // EVENT_ID
	        insertTaskDelegateStmt.setBytes(1, baseEntryId.toBytes());
	        // DELEGATED_TO_USER
	        insertTaskDelegateStmt.setBytes(2, delegatedToUserId.toBytes());

	        insertTaskDelegateStmt.executeUpdate();
        } finally {
			if (insertTaskDelegateStmt != null) {
                insertTaskDelegateStmt.close();
            }
        }
		TRACE.exiting(SIGNATURE);
	}

	public UID<IPrincipalId> getDelegatedToUserId() {
		return delegatedToUserId;
	}
	
	@Override
	public String toString() {
	  // Shows only the target user id. The constructor rejects null, so the id is always present.
	  return String.format("%s", delegatedToUserId);
	}

}
