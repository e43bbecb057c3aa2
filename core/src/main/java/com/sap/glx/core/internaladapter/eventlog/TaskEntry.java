package com.sap.glx.core.internaladapter.eventlog;

import com.sap.glx.core.internaladapter.eventlog.api.EventLogEntryTypeId;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.IPrincipalId;
import com.sap.glx.util.id.flavor.MofId;
import com.sap.glx.util.id.flavor.ProcessDefinitionId;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.guid.IGUID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <code>TaskEntry</code> represents a log entry which can be logged for tasks in the process execution.
 */
public final class TaskEntry extends BaseEntry {

    /**
     * Finds the START_TRIGGERED entry of the same process instance so its definition and version
     * ids can be copied to this task entry.
     */
    private static final String SELECT_LOG_ENTRY = "SELECT PROC_DEF_ID, PROC_DEF_VER_ID FROM BC_BPEM_EL_ENTRY " +
                                                   "WHERE PROC_INS_ID = ? AND EVENT_TYPE_ID = ?";

    /**
     * {0} is the process instance id in hex; {1} is this entry's toString().
     */
    protected static final String TRACE_MESSAGE_NO_PREVIOUS_ENTRY_FOUND = "As there was no previous matching entry for process instance {0}, EventLog entry {1} is being skipped";

    /**
     * Constructor.
     *
     * @param eventTypeId           The event type id of the entry
     * @param parentId              The id of the parent object
     * @param activityId            The id of the activity
     * @param taskInstanceId        The id of the TaskInstance with which the log entry corresponds to
     * @param actingUserId          The id of the user who worked on the task
     */
    public TaskEntry(final EventLogEntryTypeId eventTypeId,
                     final UID<ProcessInstanceId> parentId,
                     final UID<MofId> activityId,
                     final IGUID taskInstanceId,
                     final UID<IPrincipalId> actingUserId) {
        // TaskEntries do not provide the following entries: ProcDefId, ProcDefVerId
        super(eventTypeId, null, null, parentId, activityId, taskInstanceId, actingUserId);
    }

    /**
     * Checks whether the fields are valid for the specific event log
     * entry type and throws an <code>IllegalArgumentException</code>
     *
     * @exception IllegalArgumentException if the fields do not contain valid
     * values for the event log entry type.
     *
     */
    @Override
    protected final void assertFieldsAreValid() throws IllegalArgumentException {
        // Both definition ids must be null, because persist fills them in. procInsId and
        // callerDefId must both be set. If only one definition id is non-null, the check still
        // fails.
        if (procDefId == null && procDefVerId == null) {
            if (procInsId == null || callerDefId == null) {
                throw new IllegalArgumentException("None of the parameters procInsId or callerDefId may be null.");
            }
        } else {
            throw new IllegalArgumentException("The parameters procDefId and procDefVerId are expected to be null for TaskEntries.");
        }
    }

    /**
     * Persists the given log entry to the data base.
     *
     *
     * @param connection The data base connection to use; must not be <code>null</code>
     *
     * @exception SQLException
     */
    @Override
    public final void persist(final Connection connection) throws SQLException {
        final String SIGNATURE = "persist(Connection)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{connection});
        }

        UIDGenerator uidGenerator = UIDGenerator.getInstance();
        PreparedStatement selectLogsStmt = connection.prepareStatement(SELECT_LOG_ENTRY);
        ResultSet rs = null;
        try {
            selectLogsStmt.setBytes(1, procInsId.toBytes());
            selectLogsStmt.setInt(2, EventLogEntryTypeId.START_TRIGGERED.getId());
            rs = selectLogsStmt.executeQuery();
            // Without a START_TRIGGERED entry nothing is written and no exception is thrown; only
            // a warning is traced.
            if (!rs.next()) {
                if (TRACE.beLogged(Trace.Severity.WARNING)) {
                    TRACE.warning(SIGNATURE, TRACE_MESSAGE_NO_PREVIOUS_ENTRY_FOUND,
                                  procInsId.toHexString(), this.toString());
                }
                TRACE.exiting(SIGNATURE);
                return;
            }

            //read the traced values of the previous entry to insert them with this entry
            this.procDefId = uidGenerator.createUID(rs.getBytes(1), ProcessDefinitionId.class);
            this.procDefVerId = uidGenerator.createUID(rs.getBytes(2), VersionId.class);

            // The ids are assigned before this call so the inherited fields already hold them when
            // the entry is written.
            super.persist(connection);
        } finally {
            // Only the statement and the result set are handed over; the caller's connection is
            // not passed.
            DBUtil.finalizeDB(null, selectLogsStmt, rs);
        }
        TRACE.exiting(SIGNATURE);
    }
}
