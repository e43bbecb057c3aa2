package com.sap.glx.core.internaladapter.eventlog;

import com.sap.glx.core.internaladapter.eventlog.api.EventLogEntryTypeId;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.dbutil.DBDataType;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.IPrincipalId;
import com.sap.glx.util.id.flavor.MofId;
import com.sap.glx.util.id.flavor.ProcessDefinitionId;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.guid.IGUID;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Entry for the event log: a base entry plus optional runtime data snapshot
 * entries and an optional task delegation entry.
 */
public class EventLogEntry {

	// FACTORY

    public static EventLogEntry createEntry(final EventLogEntryTypeId eventTypeId, 
            final UID<ProcessDefinitionId> procDefId, final UID<VersionId> procDefVerId, final UID<ProcessInstanceId> procInsId,
            final UID<MofId> callerDefId, final IGUID callRefId, final UID<IPrincipalId> actingUserId) {
    
	    // The BaseEntry constructor throws IllegalArgumentException when procDefId, procDefVerId,
	    // procInsId or callerDefId is null, so this factory does too.
	    BaseEntry baseEntry = new BaseEntry(eventTypeId, procDefId, procDefVerId, procInsId, callerDefId, callRefId, actingUserId);
	    
        return new EventLogEntry(baseEntry);
    }
    
    public static EventLogEntry createTaskEntry(final EventLogEntryTypeId eventTypeId,
            final UID<ProcessInstanceId> parentId, final UID<MofId> activityId, final IGUID taskActivityId,
            final UID<IPrincipalId> actingUserId) {
        
        TaskEntry taskEntry = new TaskEntry(eventTypeId, parentId, activityId, taskActivityId, actingUserId);
        return new EventLogEntry(taskEntry);
        
    }

	// IMPL

    private static final GenericTrace TRACE = new GenericTrace(EventLogEntry.class);

    /** Basic entry */
	private final BaseEntry entry;

	/** Runtime data snapshot entries, if any */
	private List<RDSEntryData> rdsEntries = null;

	/** Task delegation entry, if needed */
	private TaskDelegationEntry taskDelegationEntry = null;


	/**
	 * Create entry with defined base part.
	 *
	 * @param entry BaseEntry to use
	 */
	public EventLogEntry(BaseEntry entry) {
	    final String SIGNATURE = "EventLogEntry(BaseEntry)";
	    if (TRACE.beLogged(Trace.Severity.PATH)) {
	        TRACE.entering(SIGNATURE, new Object[] { entry });
	    }
		// The exception is traced before it is thrown so the failure shows up in the path trace.
		if (entry == null) {
            final IllegalArgumentException e = new IllegalArgumentException("Parameter entry is null.");
            TRACE.throwing(SIGNATURE, e);
			throw e;
		}

		this.entry = entry;
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Add a row to the runtime data snapshot list by specifying all parameters. NULL values can be provided.
	 *
	 * @param rdsDefId UID of the affected VC field or context jar
	 * @param rdsName name of the VC field or data element field
	 * @param dataType data type of the VC field
	 * @param dataValString String representation of the VC field value
	 * @param dataValLong long representation of the VC field value
	 * @param dataValDecimal BigDecimal representation of the VC field value
	 * @param dataValInteger BigInteger representation of the VC field value
	 * @param dataValTimestamp Date representation of the VC field value
	 * @param dataValTime time representation of the VC field value
	 * @param dataValDouble double representation of the VC field value
	 */
	public void addRDSEntry(UID<MofId> rdsDefId, String rdsName, DBDataType dataType, String dataValString, Long dataValLong, BigDecimal dataValDecimal, BigInteger dataValInteger, Date dataValTimestamp, Date dataValTime, Double dataValDouble) {
		if (this.rdsEntries == null)
			this.rdsEntries = new ArrayList<RDSEntryData>();

		// RDSEntryData takes dataType as its last argument, unlike this method's order, so
		// reordering parameters here must keep that mapping.
		rdsEntries.add(new RDSEntryData(rdsDefId, rdsName, dataValString, dataValLong, dataValDecimal, dataValInteger, dataValTimestamp, dataValTime, dataValDouble, dataType));
	}

	/**
	 * Convenience method to add an entry with a string value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value String representation of the value
	 */
	public void addRDSEntry_String(UID<MofId> rdsDefId, String rdsName, String value) {
		addRDSEntry(rdsDefId, rdsName, DBDataType.STRING, value, null, null, null, null, null, null);
	}

	/**
	 * Convenience method to add an entry with a long value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value long representation of the value
	 */
	public void addRDSEntry_Long(UID<MofId> rdsDefId, String rdsName, Long value) {
		addRDSEntry(rdsDefId, rdsName, DBDataType.LONG, null, value, null, null, null, null, null);
	}

	/**
	 * Convenience method to add an entry with a boolean value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value boolean representation of the value
	 */
	public void addRDSEntry_Boolean(UID<MofId> rdsDefId, String rdsName, Boolean value) {
	    // Booleans are stored in the long slot as 1 or 0, for example true becomes 1L. A null
	    // stays null, so a missing value is not confused with false.
	    Long longRepresentation = null;
	    if(value != null){
	        longRepresentation = value ? 1l : 0l;
	    }
		addRDSEntry(rdsDefId, rdsName, DBDataType.BOOLEAN, null, longRepresentation, null, null, null, null, null);
	}

	/**
	 * Convenience method to add an entry with a byte value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value byte representation of the value
	 */
	public void addRDSEntry_Byte(UID<MofId> rdsDefId, String rdsName, Byte value) {
	    Long longRepresentation = null;
	    if(value != null) {
	        // Widening to long keeps the sign, so a byte of -5 is stored as -5L.
	        longRepresentation = value.longValue();
	    }
		addRDSEntry(rdsDefId, rdsName, DBDataType.BYTE, null, longRepresentation, null, null, null, null, null);
	}

	/**
	 * Convenience method to add an entry with a integer value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value integer representation of the value
	 */
	public void addRDSEntry_Integer(UID<MofId> rdsDefId, String rdsName, BigInteger value) {
		// Integers use the BigInteger slot, not the long slot that byte, short and boolean share.
		addRDSEntry(rdsDefId, rdsName, DBDataType.INTEGER, null, null, null, value, null, null, null);
	}

	/**
	 * Convenience method to add an entry with a short value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value short representation of the value
	 */
	public void addRDSEntry_Short(UID<MofId> rdsDefId, String rdsName, Short value) {
	    Long longRepresentation = null;
	    if(value != null) {
	        // Widening to long keeps the sign, so a short of -300 is stored as -300L.
	        longRepresentation = value.longValue();
	    }
		addRDSEntry(rdsDefId, rdsName, DBDataType.SHORT, null, longRepresentation, null, null, null, null, null);
	}

	/**
	 * Convenience method to add an entry with a decimal value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value BigDecimal representation of the value
	 */
	public void addRDSEntry_Decimal(UID<MofId> rdsDefId, String rdsName, BigDecimal value) {
		addRDSEntry(rdsDefId, rdsName, DBDataType.DECIMAL, null, null, value, null, null, null, null);
	}

	/**
	 * Convenience method to add an entry with a datetime value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value Date representation of the value
	 */
	public void addRDSEntry_DateTime(UID<MofId> rdsDefId, String rdsName, Date value) {
		// DATETIME and DATE both use the timestamp slot and differ only in dataType. TIME uses the
		// separate time slot.
		addRDSEntry(rdsDefId, rdsName, DBDataType.DATETIME, null, null, null, null, value, null, null);
	}

	/**
	 * Convenience method to add an entry with a date value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value Date representation of the value
	 */
	public void addRDSEntry_Date(UID<MofId> rdsDefId, String rdsName, Date value) {
		addRDSEntry(rdsDefId, rdsName, DBDataType.DATE, null, null, null, null, value, null, null);
	}
	
	/**
	 * Convenience method to add an entry with a time value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value Date representation of the value
	 */
	public void addRDSEntry_Time(UID<MofId> rdsDefId, String rdsName, Date value) {
		addRDSEntry(rdsDefId, rdsName, DBDataType.TIME, null, null, null, null, null, value, null);
	}

	/**
	 * Convenience method to add an entry with a double value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value double representation of the value
	 */
	public void addRDSEntry_Double(UID<MofId> rdsDefId, String rdsName, Double value) {
		addRDSEntry(rdsDefId, rdsName, DBDataType.DOUBLE, null, null, null, null, null, null, value);
	}

	/**
	 * Convenience method to add an entry with a float value
	 * @param rdsDefId UID of the defining VC field or context jar
	 * @param rdsName Name of the VC field.
	 * @param value float representation of the value
	 */
	public void addRDSEntry_Float(UID<MofId> rdsDefId, String rdsName, Float value) {
	    Double doubleRepresentation = null;
	    if(value != null) {
	        // Widening to double is exact but keeps the float's rounding, so 0.1f is stored as
	        // 0.10000000149011612.
	        doubleRepresentation = value.doubleValue();
	    }
		addRDSEntry(rdsDefId, rdsName, DBDataType.FLOAT, null, null, null, null, null, null, doubleRepresentation);
	}


	/**
	 * Sets the task delegation entry that needs to be written into the event log.
	 * @param delegatedToUserId ID of the user the task was being delegated to
	 */
	public void setTaskDelegationEntry(UID<IPrincipalId> delegatedToUserId) {
		// Only one delegation is allowed per entry, and a second call throws. A null user id is
		// not rejected here.
		if (taskDelegationEntry != null)
			throw new IllegalStateException("TaskDelegationEntry has already been added");

		taskDelegationEntry = new TaskDelegationEntry(delegatedToUserId);

	}

	public BaseEntry getEntry() {
		return entry;
	}
	
	public List<RDSEntryData> getRDSEntries() {
        if (rdsEntries == null) {
            return Collections.emptyList();
        }
        // When nothing was added, an empty immutable list is returned instead of null. Otherwise
        // the result is a read-only view of the live list.
        return Collections.unmodifiableList(rdsEntries);
    }

	public TaskDelegationEntry getTaskDelegationEntry() {
		return taskDelegationEntry;
	}

	@Override
	public String toString() {
		// entry is never null, because the constructor rejects null.
		StringBuilder result = new StringBuilder(entry.toString());

		if (rdsEntries != null)
			result.append(String.format("\n%d RDS Entries.", rdsEntries.size()));

		if (taskDelegationEntry != null)
			result.append(String.format("\nTask Delegation entry exists."));

		return result.toString();
	}




	public void persist(Connection connection) throws SQLException {
	    final String SIGNATURE = "persist(Connection)";
	    if (TRACE.beLogged(Trace.Severity.PATH)) {
	        TRACE.entering(SIGNATURE, new Object[] { connection });
	    }
		// The base row is written first, and the RDS and delegation rows that follow carry its
		// event ID. Nothing here rolls back if a later insert fails, so the caller's transaction
		// decides what is kept.
		entry.persist(connection);

		if (rdsEntries != null) {
			RDSEntryData.persistList(connection, entry.getEventID(), rdsEntries);
		}

		if (taskDelegationEntry != null) {
			taskDelegationEntry.persist(connection, entry.getEventID());
		}
		// If any insert throws, this exiting trace is skipped.
		TRACE.exiting(SIGNATURE);
	}



}
