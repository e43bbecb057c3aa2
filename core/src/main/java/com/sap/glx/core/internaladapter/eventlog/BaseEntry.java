/*
 * Holds the fields common to every event log entry and writes them as one row of BC_BPEM_EL_ENTRY.
 * The constructor generates a new event ID, stamps the current time, stores the given IDs and then
 * calls assertFieldsAreValid, which rejects a null definition, version, instance or caller ID.
 * persist binds the nine columns in the order of the insert statement, stores each ID as bytes and
 * writes SQL NULL for an absent call reference or acting user. EventLogEntry persists this row
 * first and reuses its event ID for its dependent rows.
 */
package com.sap.glx.core.internaladapter.eventlog;

import com.sap.glx.core.internaladapter.eventlog.api.EventLogEntryTypeId;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.DUIDFlavor;
import com.sap.glx.util.id.flavor.IPrincipalId;
import com.sap.glx.util.id.flavor.MofId;
import com.sap.glx.util.id.flavor.ProcessDefinitionId;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.guid.IGUID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Base entry holds the most basic fields for the event log. Must always be present in any entry.
 */
public class BaseEntry {

    /**
     * Protected so that subclasses trace through the same logger.
     */
    protected static final GenericTrace TRACE = new GenericTrace(BaseEntry.class);
    
	/** Insert statement to persist entry to the database */
	private static final String CREATE_LOG_EVENT =
			"INSERT INTO BC_BPEM_EL_ENTRY (EVENT_ID, EVENT_TYPE_ID, EVENT_TIMESTAMP, PROC_DEF_ID, PROC_DEF_VER_ID, "
			+ "PROC_INS_ID, CALLER_DEF_ID, CALL_REF_ID, ACTING_USER_ID) VALUES(?,?,?,?,?,?,?,?,?)";
	
	/** Unique ID of the entry. Stored as UID<DUIDFlavor> */
	protected final UID<DUIDFlavor> eventID;

	/** ID of the event type */
	protected final EventLogEntryTypeId eventTypeId;

	/** The time and date when the event occurred. */
	protected final Date eventTimestamp;

	/** Mandatory - ID of the process definition. */
	protected UID<ProcessDefinitionId> procDefId;
	
	/** Mandatory - ID of the deployed model version */
	protected UID<VersionId> procDefVerId;
	
	/** Mandatory - ID of the process instance where the entry was written */
	protected final UID<ProcessInstanceId> procInsId;

	/** Mandatory - ID of the definition called by this activity. */
	protected final IGUID callRefId;

	/** Mandatory - ID of the caller definition. */
	protected final UID<MofId> callerDefId;

	/** Optional - User identity used to perform the action that created the event log. */
	protected final UID<IPrincipalId> actingUserId;

	/**
	 * callRefId and actingUserId may be null; the other four IDs are checked only after every
	 * field has been assigned.
	 */
	public BaseEntry(final EventLogEntryTypeId eventTypeId, final UID<ProcessDefinitionId> procDefId,
            final UID<VersionId> procDefVerId, final UID<ProcessInstanceId> procInsId,
            final UID<MofId> callerDefId, final IGUID callRefId, final UID<IPrincipalId> actingUserId) {
	    final String SIGNATURE = "BaseEntry(EventTypeIds, UID<ProcessDefinitionId>, UID<VersionId>, UID<ProcessInstanceId>, UID<MofId>, IGUID, UID<IPrincipalId>)";
	    // The argument array is built only when PATH tracing is enabled, so no array is allocated
	    // otherwise.
	    if (TRACE.beLogged(Trace.Severity.PATH)) {
	        TRACE.entering(SIGNATURE, new Object[] { eventTypeId, procDefId, procDefVerId, procInsId, callerDefId, callRefId, actingUserId });
	    }
		// A fresh ID is generated for every construction, so two entries never share an EVENT_ID
		// even when all their other arguments are equal.
		this.eventID = UIDGenerator.getInstance().generateUID(DUIDFlavor.class);
		this.eventTypeId = eventTypeId;
		// The timestamp records when the entry was built, not when persist later writes it.
		this.eventTimestamp = new Date();
		this.procDefId = procDefId;
		this.procDefVerId = procDefVerId;
		this.procInsId = procInsId;
		this.callerDefId = callerDefId;
		this.callRefId = callRefId;
		this.actingUserId = actingUserId;

		// If this check throws, the exception leaves the constructor before the exiting trace is
		// written and no entry is created. A subclass override runs before the subclass's own
		// field initializers, so at this point it can only check these base fields.
		assertFieldsAreValid();
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Protected so that subclasses can replace the rule; an override decides which IDs count as
	 * mandatory.
	 */
	protected void assertFieldsAreValid() throws IllegalArgumentException {
		if (procDefId == null || procDefVerId == null || procInsId == null || callerDefId == null)
			throw new IllegalArgumentException("None of the parameters procDefId, procDefVerId, procInsId or callerDefId may be null.");
	}

	/**
	 * Persists event log to the database.
	 */
	public void persist(Connection connection) throws SQLException {
	    final String SIGNATURE = "persist(Connection)";
	    if (TRACE.beLogged(Trace.Severity.PATH)) {
	        TRACE.entering(SIGNATURE, new Object[] { connection });
	    }
		// The statement is prepared outside the try block, so a failure here leaves nothing to
		// release.
		PreparedStatement insertLogsStmt = connection.prepareStatement(CREATE_LOG_EVENT);
		try {
			// Parameter indexes 1 to 9 follow the column order of CREATE_LOG_EVENT; changing one
			// requires changing the other.
			insertLogsStmt.setBytes(1, eventID.toBytes());
			insertLogsStmt.setInt(2, eventTypeId.getId());
			// The Date is converted through its millisecond value, for example 1000 ms becomes a
			// Timestamp one second after the epoch.
			insertLogsStmt.setTimestamp(3, new Timestamp(eventTimestamp.getTime()));
			insertLogsStmt.setBytes(4, procDefId.toBytes());
			insertLogsStmt.setBytes(5, procDefVerId.toBytes());
			insertLogsStmt.setBytes(6, procInsId.toBytes());
			insertLogsStmt.setBytes(7, callerDefId.toBytes());
			// The nullable columns are bound with setNull and the BINARY type, matching the byte
			// arrays that are written when a value is present.
			if (callRefId != null)
				insertLogsStmt.setBytes(8, callRefId.toBytes());
			else
				insertLogsStmt.setNull(8, java.sql.Types.BINARY);
			if (actingUserId != null)
				insertLogsStmt.setBytes(9, actingUserId.toBytes());
			else
				insertLogsStmt.setNull(9, java.sql.Types.BINARY);

			insertLogsStmt.executeUpdate();
		}
		finally {
			// The statement is passed to DBUtil.finalizeDB both when the insert succeeds and when
			// it throws.
			DBUtil.finalizeDB(null, insertLogsStmt, null);
		}
		// The exiting trace is written only on success; an SQLException propagates without it.
		TRACE.exiting(SIGNATURE);
	}
	
	public UID<DUIDFlavor> getEventID() {
		return eventID;
	}

	public EventLogEntryTypeId getEventTypeId() {
		return eventTypeId;
	}

	public Date getEventTimestamp() {
		return eventTimestamp;
	}

	public UID<ProcessDefinitionId> getProcDefId() {
		return procDefId;
	}

	public UID<VersionId> getProcDefVerId() {
		return procDefVerId;
	}

	public UID<ProcessInstanceId> getProcInsId() {
		return procInsId;
	}

	public UID<MofId> getCallerDefId() {
		return callerDefId;
	}
	
	public IGUID getCallRefId() {
		return callRefId;
	}

	public UID<IPrincipalId> getActingUserId() {
		return actingUserId;
	}

	@Override
	public String toString() {
		// procInsId and callerDefId are formatted without null checks because the constructor has
		// already rejected null values for them.
		return String.format("Event Log entry:\n"
				+ "event ID: %s / Event Type: %s / Timestamp: %s / ProcDefId: %s / ProcDefVerId: %s / ProcInsId: %s / CallerDefId: %s / CallRefId: %s / ActingUserId: %s",
				eventID.toHexString(), eventTypeId, eventTimestamp,
				procDefId != null ? procDefId.toHexString() : "null",
				procDefVerId != null ? procDefVerId.toHexString() : "null",
				procInsId.toHexString(), 
				callerDefId.toHexString(),
				callRefId != null ? callRefId.toHexString() : "null",
				actingUserId != null ? actingUserId.toHexString() : "null");
	}

}
