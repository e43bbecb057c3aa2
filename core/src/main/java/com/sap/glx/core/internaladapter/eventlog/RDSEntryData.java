/*
 * Writes typed key/value entries, each tied to an RDS definition id, as rows of BC_BPEM_EL_RDS for
 * one event. Callers build immutable RDSEntryData objects, then pass a list of them with the event
 * id to the static persistList, which sends all rows in a single JDBC batch. Each row carries the
 * event id, definition id, key and data type id, plus one value column chosen by the data type;
 * the other value columns stay NULL. String values are truncated, trimmed and emptied to null, and
 * numeric values that the checker rejects are logged and stored as NULL. Time values are converted
 * differently for the Open SQL driver.
 */
package com.sap.glx.core.internaladapter.eventlog;

import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.dbutil.DBDataType;
import com.sap.glx.dbutil.DBEntryValueChecker;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.DUIDFlavor;
import com.sap.glx.util.id.flavor.MofId;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 
 * <code>RDSEntryData</code> represents a single entry of RDS data. The
 * information given with this entry is transparently used when persisting data
 * to the EventLog.
 * 
 * 
 */
public class RDSEntryData {

	/**
	 * Parameter positions in CREATE_RDS_EVENT; each constant must match the order of its column in
	 * the INSERT column list.
	 */
	private static final int COL_INDEX_EVENT_ID = 1;

	private static final int COL_INDEX_RDS_DEF_ID = 2;

	private static final int COL_INDEX_DATA_KEY = 3;

	private static final int COL_INDEX_DATA_TYPE = 4;

	private static final int COL_INDEX_DATA_VAL_STRING = 5;

	private static final int COL_INDEX_DATA_VAL_LONG = 6;

	private static final int COL_INDEX_DATA_VAL_DECIMAL = 7;

	private static final int COL_INDEX_DATA_VAL_DATETIME = 8;

	private static final int COL_INDEX_DATA_VAL_TIME = 9;

	private static final int COL_INDEX_DATA_VAL_DOUBLE = 10;

	private static final int COL_INDEX_DATA_VAL_DECIMAL6 = 11;
	
	/**
	 * Compared with the JDBC driver name to pick the time conversion used for TIME entries.
	 */
	private static final String OPEN_SQL_DRIVER_NAME = "Open SQL";

	/**
	 * Eleven placeholders, bound through the COL_INDEX constants for every row of the batch.
	 */
	private static final String CREATE_RDS_EVENT =
       "INSERT INTO BC_BPEM_EL_RDS " +
           "(EVENT_ID, RDS_DEF_ID, DATA_KEY, DATA_TYPE, DATA_VAL_STRING, DATA_VAL_LONG, " +
           "DATA_VAL_DECIMAL, DATA_VAL_DATETIME, DATA_VAL_TIME, DATA_VAL_DOUBLE, DATA_VAL_DECIMAL6) " +
           "VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/** the GenericTrace engine is used for logging */
	private static final GenericTrace TRACE = new GenericTrace(RDSEntryData.class);
	
	/** see {@link MofId} MOF ID for an RDS definition */
	private final UID<MofId> rdsDefId;

	/** the RDS data key */
	private final String dataKey;

	/** the RDS value */
	private final String dataValString;

	/** the long RDS value */
	private final Long dataValLong;

	/**
	 * Used only for the DECIMAL data type, and written to DATA_VAL_DECIMAL6 rather than
	 * DATA_VAL_DECIMAL.
	 */
	private final BigDecimal dataValDecimal;

	/** RDS value as an integer */
	private final BigInteger dataValInteger;

	/** RDS value as a timestamp */
	private final Date dataValTimestamp;

    /** RDS value as a time */
    private final Date dataValTime;

	/** the double RDS value */
	private final Double dataValDouble;

    /** The data type of this RDS entry */
    private final DBDataType dataType;

	/**
	 * Only one value argument is read when persisting, selected by dataType; the others may be
	 * null.
	 */
	public RDSEntryData(final UID<MofId> rdsDefId, final String dataKey,
			final String dataValString, final Long dataValLong,
			final BigDecimal dataValDecimal, final BigInteger dataValInteger,
            final Date dataValTimestamp, final Date dataValTime,
            final Double dataValDouble, final DBDataType dataType) {
        final String SIGNATURE = "RDSEntryData(UID<MofId>, String, String, Long, String, Date, Date, Double, int)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{rdsDefId, dataKey, dataValString, dataValLong, dataValDecimal,
                           dataValTimestamp, dataValTime, dataValDouble, dataType});
        }
		this.rdsDefId = rdsDefId;
		this.dataKey = dataKey;
		this.dataValString = dataValString;
		this.dataValLong = dataValLong;
		this.dataValDecimal = dataValDecimal;
		this.dataValInteger = dataValInteger;
		this.dataValTimestamp = dataValTimestamp;
		this.dataValTime = dataValTime;
		this.dataValDouble = dataValDouble;
	    this.dataType = dataType;

		// The fields are assigned before this check, but a failed check throws, so no instance
		// with a null id or key escapes.
		if (rdsDefId == null || dataKey == null) {
			IllegalArgumentException e = new IllegalArgumentException("None of the parameters rdsDefId or dataKey may be null.");
            TRACE.throwing(SIGNATURE, e);
            throw e;
        }
        TRACE.exiting(SIGNATURE);
    }

    /**
     * @return The trace engine used for logging purposes
     */
    public static GenericTrace getTrace() {
        return TRACE;
    }

    /**
     * @return getRdsDefId the RDS definition ID
     */
    public UID<MofId> getRdsDefId() {
        return rdsDefId;
    }

    /**
     * @return getDataKey the data key
     */
    public String getDataKey() {
        return dataKey;
    }

	/**
	 * @return getDataValString
	 */
	public String getDataValString() {
		return dataValString;
	}

	/**
	 * @return getDataValLong
	 */
	public Long getDataValLong() {
		return dataValLong;
	}

    /**
     * Used for the INTEGER data type and written to the DATA_VAL_DECIMAL column.
     */
    public BigInteger getDataValInteger() {
        return dataValInteger;
    }

    /**
     * @return getDataValDecimal
     */
    public BigDecimal getDataValDecimal() {
        return dataValDecimal;
    }

    /**
     * @return getDataValTimestamp
     */
    public Date getDataValTimestamp() {
        return dataValTimestamp;
    }

    /**
     * @return getDataValTime
     */
    public Date getDataValTime() {
        return dataValTime;
    }

    /**
     * @return getDataValDouble
     */
    public Double getDataValDouble() {
        return dataValDouble;
    }

    /**
     * Selects which value getter and which value column persistList uses, and supplies the
     * DATA_TYPE id.
     */
    public DBDataType getDataType() {
      return dataType;
    }

    /**
     *
     * @param connection Connection
     * @param baseEntryId The id of the event the RDS entries belong to
     * @param rdsEntries The RDS entries to persist
     *
     * @exception SQLException
     */
    public static void persistList(final Connection connection,
                                   final UID<DUIDFlavor> baseEntryId,
                                   final List<RDSEntryData> rdsEntries)
        throws SQLException {

        final String SIGNATURE = "persist(Connection)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{connection});
        }

        // Created before the try, so the finally block closes it once it exists, even when a bind
        // or the batch fails.
        PreparedStatement insertRDSStmt = connection.prepareStatement(CREATE_RDS_EVENT);

        try {
            for (RDSEntryData rdsEntry : rdsEntries) {
                // Each row is bound from scratch so that no value from the previous entry is
                // carried into this one.
                insertRDSStmt.clearParameters();

                // Every row in the list gets the same event id.
                insertRDSStmt.setBytes(COL_INDEX_EVENT_ID, baseEntryId.toBytes());
                insertRDSStmt.setBytes(COL_INDEX_RDS_DEF_ID, rdsEntry.getRdsDefId().toBytes());
                insertRDSStmt.setString(COL_INDEX_DATA_KEY, rdsEntry.getDataKey());
                insertRDSStmt.setInt(COL_INDEX_DATA_TYPE, rdsEntry.getDataType().getId());

                // reset all value columns; only the one matching the data type is set below
                insertRDSStmt.setNull(COL_INDEX_DATA_VAL_STRING, Types.VARCHAR);
                insertRDSStmt.setNull(COL_INDEX_DATA_VAL_LONG, Types.BIGINT);
                insertRDSStmt.setNull(COL_INDEX_DATA_VAL_DECIMAL, Types.DECIMAL);
                insertRDSStmt.setNull(COL_INDEX_DATA_VAL_DATETIME, Types.TIMESTAMP);
                insertRDSStmt.setNull(COL_INDEX_DATA_VAL_TIME, Types.TIME);
                insertRDSStmt.setNull(COL_INDEX_DATA_VAL_DOUBLE, Types.DOUBLE);
                insertRDSStmt.setNull(COL_INDEX_DATA_VAL_DECIMAL6, Types.DECIMAL);

                // set the value column
                switch (rdsEntry.getDataType()) {
                    // A string that normalizes to null leaves DATA_VAL_STRING NULL, but the row is
                    // still inserted.
                    case STRING:
                        final String normalizedString = normalizeStringForDB(rdsEntry.getDataValString());
                        if (normalizedString != null) {
                            insertRDSStmt.setString(COL_INDEX_DATA_VAL_STRING, normalizedString);
                        }
                        break;
                    // These four types share the long column, so the caller is expected to have
                    // filled dataValLong for them.
                    case LONG:
                    case BOOLEAN:
                    case BYTE:
                    case SHORT:
                        final Long longValue = rdsEntry.getDataValLong();
                        if (longValue != null) {
                            insertRDSStmt.setLong(COL_INDEX_DATA_VAL_LONG, longValue);
                        }
                        break;
                    // The BigInteger is stored as a BigDecimal of scale 0 in DATA_VAL_DECIMAL.
                    case INTEGER:
                        final BigInteger integerValue = rdsEntry.getDataValInteger();
                        if (integerValue != null) {
                            if (DBEntryValueChecker.isCompatibleWithDecimalColumn(integerValue)) {
                                insertRDSStmt.setBigDecimal(COL_INDEX_DATA_VAL_DECIMAL, new BigDecimal(integerValue));
                            } else {
                                // A value out of range is only logged; the row is still added with
                                // its value column NULL.
                                traceInvalidRDSValue(SIGNATURE, baseEntryId, rdsEntry);
                            }
                        }
                        break;
                    // DATE and DATETIME both keep the full millisecond instant in the timestamp
                    // column.
                    case DATETIME:
                    case DATE:
                        if (rdsEntry.getDataValTimestamp() != null) {
                            insertRDSStmt.setTimestamp(COL_INDEX_DATA_VAL_DATETIME, new Timestamp(rdsEntry.getDataValTimestamp().getTime()));
                        }
                        break;
                    case TIME:
                        if (rdsEntry.getDataValTime() != null) {
                            // The driver name is read again for every TIME entry. With Open SQL,
                            // an instant whose UTC clock reads 13:45:10 is stored as 13:45:10,
                            // whatever the JVM time zone.
                            if (OPEN_SQL_DRIVER_NAME.equals(connection.getMetaData().getDriverName())) {
                                insertRDSStmt.setTime(COL_INDEX_DATA_VAL_TIME, toOpenSQLTime(rdsEntry.getDataValTime()));
                            } else {
                                insertRDSStmt.setTime(COL_INDEX_DATA_VAL_TIME, new Time(rdsEntry.getDataValTime().getTime()));
                            }
                        }
                        break;
                    // FLOAT values are carried in the Double field and share the double column.
                    case DOUBLE:
                    case FLOAT:
                        final Double doubleValue = rdsEntry.getDataValDouble();
                        if (doubleValue != null) {
                            if (DBEntryValueChecker.isCompatibleWithDoubleColumn(doubleValue)) {
                                insertRDSStmt.setDouble(COL_INDEX_DATA_VAL_DOUBLE, doubleValue);
                            } else {
                                traceInvalidRDSValue(SIGNATURE, baseEntryId, rdsEntry);
                            }
                        }
                        break;
                    case DECIMAL:
                        final BigDecimal decimalValue = rdsEntry.getDataValDecimal();
                        if (decimalValue != null) {
                            // A value the checker rejects leaves DATA_VAL_DECIMAL6 NULL and is
                            // logged, as for INTEGER.
                            if (DBEntryValueChecker.isCompatibleWithDecimal6Column(decimalValue)) {
                                insertRDSStmt.setBigDecimal(COL_INDEX_DATA_VAL_DECIMAL6, decimalValue);
                            } else {
                                traceInvalidRDSValue(SIGNATURE, baseEntryId, rdsEntry);
                            }
                        }
                        break;
                    // Any other type still inserts a row with its type id and all value columns
                    // NULL.
                    default:
                        break;
                }

                // Rows are only queued here; nothing reaches the database until executeBatch.
                insertRDSStmt.addBatch();
            }
            // All rows for the event are sent in one round trip, and the first SQLException aborts
            // the call after the statement is closed.
            insertRDSStmt.executeBatch();
        } finally {
            if (insertRDSStmt != null) {
                insertRDSStmt.close();
            }
        }
        // Reached only on success, because an exception leaves through the finally block first.
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Logs the entry's XSD type name, key and hex event id so that a skipped value can be traced
     * back to its row.
     */
    private static void traceInvalidRDSValue(final String SIGNATURE,
                                             final UID<DUIDFlavor> baseEntryId,
                                             final RDSEntryData rdsEntry) {
        TRACE.errorT(SIGNATURE, "BPM.core_svc.1002",
                     "Invalid {0} value for RDS entry with data key ''{1}'' and event id ''{2}''",
                     new Object[]{rdsEntry.getDataType().getXsdTypeName(),
                     rdsEntry.getDataKey(),
                     baseEntryId.toHexString()});
    }

    /**
     * SimpleDateFormat is not thread-safe, so a new one is made on each call. The formatter reads
     * the clock in UTC, and Time.valueOf then rebuilds that clock time in the JVM default zone.
     * Only hours, minutes and seconds survive; the date part and milliseconds are dropped.
     */
    private static Time toOpenSQLTime(final Date timeAsUTC) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return Time.valueOf(sdf.format(timeAsUTC));
    }

    /**
     * <p>The string is normalized against the following rules:</p>
     * <ul>
     * <li>A String with more than 255 Characters will be truncated.</li>
     * <li>Trailing whitespace will be removed</li>
     * <li>An empty string will be normalized to "null"</li>
     * </ul>
     *
     * @param givenString The string to be normalized; may be <code>null</code>
     * @return a normalized representation of the given string so that it will be persisted properly.
     */
    private static String normalizeStringForDB(final String givenString) {
        final String SIGNATURE = "normalizeStringForDB(String)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{givenString});
        }

        // A null value returns null at once without any warnings, so the STRING branch then leaves
        // the column NULL.
        if(givenString == null) {
          return TRACE.leave(SIGNATURE, null);
        }

        String shortString = givenString;
        // Truncation runs before trimming, so whitespace exposed at the cut is removed too. For
        // example, a 300-character value whose character 255 is a space yields at most 254
        // characters.
        if(DBEntryValueChecker.isLongerThan255Characters(givenString)) {
            // The first 255 characters are kept and the rest is discarded, with only a warning
            // logged.
            shortString = givenString.substring(0, 255);
            TRACE.warningT(SIGNATURE, "The string value extended the supported size of 255 characters and has been truncated.");
        }

        String stringWithoutTrailingWhitespaces = shortString;
        // For example, "abc  " becomes "abc"; leading whitespace is left as it is.
        if(DBEntryValueChecker.hasTrailingWhitespace(shortString)) {
            stringWithoutTrailingWhitespaces = StringUtil.removeTrailingWhitespaces(shortString);
            TRACE.warningT(SIGNATURE, String.format("Trailing whitespace characters have been removed from the given string.", shortString));
        }

        // A value consisting only of whitespace is trimmed to empty here, so it is stored as NULL
        // rather than as an empty string.
        if(DBEntryValueChecker.isEmpty(stringWithoutTrailingWhitespaces)) {
            TRACE.warningT(SIGNATURE, "The string value is empty - returning null");
            return TRACE.leave(SIGNATURE, null);
        }

        // The result is at most 255 characters long, has no trailing whitespace, and is not empty.
        return TRACE.leave(SIGNATURE, stringWithoutTrailingWhitespaces);
    }
}
