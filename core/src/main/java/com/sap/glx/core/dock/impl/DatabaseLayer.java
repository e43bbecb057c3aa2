/*
 * Maps four fixed table names to inner table descriptors and runs SQL SELECT, INSERT, UPDATE and
 * DELETE statements against them over one JDBC connection given at construction. Each public outer
 * method gets a fresh descriptor from getTableClassForName, throws PersistencyException for an
 * unknown name, and delegates to a final method of the descriptor. That method builds SQL text
 * from the descriptor's table, key, field, where and order-by strings and binds the caller's
 * values as prepared-statement parameters. Select methods keep their statement and result set open
 * inside the returned descriptor, so callers iterate with getNextResultRow until it returns null,
 * which closes them. dbResult2String turns a column value read this way into text.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class DatabaseLayer {

	/**
	 * Shared by every method for entry, exit and exception tracing; several methods guard the
	 * enter call with beLogged(PATH) so argument arrays are handed to the trace only when path
	 * tracing is on.
	 */
	private static final GenericTrace TRACE = new GenericTrace(DatabaseLayer.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/DatabaseLayer.java#4 $"); //$NON-NLS-1$

	/**
	 * The single connection used by all descriptors this layer creates; nothing in this class
	 * closes or commits it, so the caller keeps control of its lifecycle and transactions.
	 */
	private Connection con;

	// constructor
	public DatabaseLayer(Connection con) {
		super();
		// No null check here; a null connection surfaces only when a statement method calls
		// prepareStatement or createStatement, wrapped in PersistencyException by methods that
		// catch Exception, and unwrapped in deleteWhere, which catches only SQLException.
		this.con = con;
	}

	/**
	 * Inner descriptors reach this through DatabaseLayer.this, so each descriptor works on the
	 * connection of the layer instance that created it.
	 */
	private Connection getConnection() {
		return this.con;
	}
	
	// *************** METHODEN BIS	 ZUR TABLE-SPEZIFISCHEN FUNKTIONALITAET

	public static String dbResult2String(Object o) throws Exception {
		// A String is returned unchanged, a Clob is read through its character stream, and
		// anything else falls back to toString; a null argument matches neither instanceof test
		// and throws NullPointerException at toString.
		final String SIGNATURE = "DatabaseLayer.dbResult2String(Object o)"; //$NON-NLS-1$

		if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, o);
		if (o instanceof String) {
			TRACE.exiting(SIGNATURE, (String) o);
			return (String) o;
		} else if (o instanceof Clob) {
			String value = ""; //$NON-NLS-1$
			Clob cc = (Clob) o;
			// The reader is closed in the finally block even when a read fails; the read error
			// itself propagates through the throws Exception clause.
			BufferedReader br = new BufferedReader(cc.getCharacterStream());
			try {
				char[] buf = new char[4096];
				int n;
				while ((n = br.read(buf)) != -1) {
					// Reads at most 4096 chars per pass and appends them; a 9000-char Clob is read
					// as 4096, 4096 and 808 chars, and an empty Clob leaves value as the empty
					// string.
					value = value + new String(buf, 0, n);
				}
			} finally {
				br.close();
			}

			TRACE.exiting(SIGNATURE, value);

			return value;
		} else {
			String value = o.toString();

			TRACE.exiting(SIGNATURE, value);

			return value;
		}

	}

	// summarizes the client application tables
	public abstract class DatabaseTable {
		/**
		 * Result set and statement of the last select run on this descriptor; they stay open from
		 * selectAllData or selectForField until getNextResultRow runs out of rows or fails, and
		 * are read by hasNextRow and closeResources.
		 */
		private ResultSet selectResultSet = null;

		private PreparedStatement selectStatement = null;

		/**
		 * Key columns; only the first entry is copied into each result row, and rowUpdate pairs
		 * entries by position with the searchKey values.
		 */
		public abstract String[] getKeyNames();

		/**
		 * Non-key columns copied into each result row in this order; each is checked against the
		 * CLOB and BLOB lists to pick the ResultSet getter.
		 */
		public abstract String[] getFieldNames();

		/**
		 * A name here affects reading only if it also appears in getFieldNames.
		 */
		public abstract String[] getCLOBsFieldNames();

		public abstract String[] getBLOBsFieldNames();

		/**
		 * Inserted verbatim into every generated statement.
		 */
		public abstract String getTableName();

		/**
		 * Appended after the where part of both select statements; an empty string adds nothing.
		 */
		public abstract String getOrderByClause();

		/**
		 * provides a possible modified where clause for the {@link #selectAllData} method execution 
		 * @return where clause or empty string otherweise
		 */
		public String getALLWhereClause() {
			// Placed between the table name and the order-by clause in selectAllData only, so an
			// override must supply its own WHERE keyword.
			return ""; //$NON-NLS-1$
		}

		/**
		 * Answers false before any select has run or when the cursor already stands on the last
		 * row, using ResultSet.isLast; for an empty result the cursor is not on a last row, so it
		 * answers true and the next getNextResultRow returns null.
		 */
		public final boolean hasNextRow() throws SQLException {
			String SIGNATURE = "DatabaseLayer.hasNextRow()"; //$NON-NLS-1$

			TRACE.enter(SIGNATURE);
			if ((selectResultSet == null) || (selectResultSet.isLast())) {
				return TRACE.leave(SIGNATURE, Boolean.valueOf(false));
			} else {
				return TRACE.leave(SIGNATURE, Boolean.valueOf(true));

			}
		}

		/**
		 * Advances the cursor one row and returns a new map from column name to value, or null
		 * when no select has run or no row is left; in the null case statement and result set are
		 * closed, so reading until null releases them.
		 */
		public final Map getNextResultRow() throws PersistencyException {
			String SIGNATURE = "DatabaseLayer.getNextResultRow()"; //$NON-NLS-1$

			TRACE.enter(SIGNATURE);
			Map<String, Object> result= null;
			try {
				if ((selectResultSet != null) && (selectResultSet.next())) {
					result = new HashMap<String, Object>();
					// has next field -> create result map
					// first, the key
					result.put(getKeyNames()[0],this.selectResultSet.getObject(getKeyNames()[0]));
					// then all the other fields
					for (String me:getFieldNames()) {
					    // CLOB and BLOB fields are read as such, everything else as plain object
					    if (isClobField(me)) {
					      // Kept as a Clob object; dbResult2String turns it into a String.
					      result.put(me,this.selectResultSet.getClob(me));
					    }
					    else if (isBlobField(me)) {
					      // Kept as a java.sql.Blob object in the map.
					      result.put(me,this.selectResultSet.getBlob(me));
					    }
					    else  {
					      // Any other column comes back as the driver's default Java object for
					      // its type.
					      result.put(me,this.selectResultSet.getObject(me));
					    }
					}
                }
				else {				
					// there aren't any more rows,
					// close connection and prepared statement
					closeResources();
				}

			}
			catch(Exception e) {
				 // Any failure while reading, including one from the name getters, closes
				 // statement and result set before the cause is wrapped in PersistencyException.
				 closeResources();
				 throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
			}
			
			TRACE.exiting(SIGNATURE, result);
			return result;
		}

		/**
		 * Linear, case-sensitive scan of getCLOBsFieldNames, which the subclasses rebuild as a new
		 * array on each call; a null name never matches because equals returns false for null.
		 */
		public final boolean isClobField(String fieldname) {
			for (String s:getCLOBsFieldNames()) {
				if (s.equals(fieldname)) return true;
			}
			return false;
		}

		/**
		 * Same scan over getBLOBsFieldNames.
		 */
		public final boolean isBlobField(String fieldname) {
			for (String s:getBLOBsFieldNames()) {
				if (s.equals(fieldname)) return true;
			}
			return false;
		}

		/**
		 * With no select run, both fields are null and the call does nothing beyond tracing.
		 */
		public final void closeResources() {
			String SIGNATURE = "DatabaseLayer.closeResources()"; //$NON-NLS-1$
			TRACE.enter(SIGNATURE);

			closeResources(selectResultSet, selectStatement);

			TRACE.exiting(SIGNATURE);
		}

		/**
		 * Closes the result set before the statement, each in its own try, so a failing close is
		 * only traced and the other still gets closed; no SQLException leaves this method. Setting
		 * the parameters to null changes only the local copies, so the fields keep their
		 * references to the closed objects.
		 */
		private final void closeResources(ResultSet rs, Statement stmt) {
			String SIGNATURE = "DatabaseLayer.closeResources(ResultSet rs, Statement stmt)"; //$NON-NLS-1$
			if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, rs, stmt);

			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					TRACE.catching(SIGNATURE, e);
				}
				rs = null;
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					TRACE.catching(SIGNATURE, e);
				}
				stmt = null;
			}

			TRACE.exiting(SIGNATURE);
		}

		public final DatabaseTable selectAllData() throws PersistencyException {
			String SIGNATURE = "DatabaseLayer.selectAllData()"; //$NON-NLS-1$
			TRACE.enter(SIGNATURE);

			String sql_statement = null;

			// For the config table this yields "SELECT *  FROM GLX_C_CONFIG  WHERE DELETED_FLAG=0
			// " followed by the empty order-by text; the extra spaces do not change the SQL.
			sql_statement = "SELECT *  FROM " + getTableName() + " " + getALLWhereClause() + " " + getOrderByClause(); //$NON-NLS-1$

			try {
				Connection con = DatabaseLayer.this.getConnection();
				selectStatement = con.prepareStatement(sql_statement);
				selectStatement.execute();
				// The statement and result set are stored in the fields and this descriptor is
				// returned, so the caller reads rows from the same object.
				selectResultSet = selectStatement.getResultSet();
				// return the reference to this DatabaseTable-Object
				TRACE.exiting(SIGNATURE, this);
				return this;
			} catch (Exception e) {
				// If closing fails in turn, that second exception is wrapped and thrown instead of
				// the original cause.
				try {
					closeResources();
				} catch (Exception ex) {
					throw TRACE.throwit(SIGNATURE, new PersistencyException(ex));
				}
				throw TRACE.throwit(SIGNATURE, new PersistencyException(e));

			}
		}

		/**
		 * Builds one "name=?" condition per given field joined by and, binds the values in the
		 * same order and keeps the result open for row iteration like selectAllData;
		 * getALLWhereClause is not applied here. Null arrays throw NullPointerException before any
		 * statement is prepared, unwrapped.
		 */
		public final DatabaseTable selectForField(String[] selectWhereFieldNames, Object[] selectWhereFieldContent) throws PersistencyException {
			String SIGNATURE = "DatabaseLayer.selectForField(String[] selectWhereFieldNames, Object[] selectWhereFieldContent)"; //$NON-NLS-1$
			if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, selectWhereFieldNames, selectWhereFieldContent);

			String sql_statement = null;

			// 1. massive construction of string

			sql_statement = "SELECT *  FROM " + getTableName();
			if ((selectWhereFieldNames.length > 0) && (selectWhereFieldContent.length > 0))
				sql_statement = sql_statement + " WHERE ";

			// The WHERE keyword may already be appended, but a length mismatch throws before
			// anything is prepared, so the partial text is discarded.
			if (selectWhereFieldNames.length != selectWhereFieldContent.length) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException("The given field names does not fit with the given field values."));
			}
			for (int i = 0; i < selectWhereFieldNames.length; i++) {
				// if more fields are put in, they need a and
				if (i > 0) {
					sql_statement = sql_statement + " and ";
				}
				// Names NET_ID and DISPOSED on the deploy-unit table give "SELECT *  FROM
				// GLX_C_DEPLOYUNIT WHERE NET_ID=?  and DISPOSED=? " plus the order-by clause;
				// empty arrays add no WHERE and return the whole table.
				sql_statement = sql_statement + selectWhereFieldNames[i] + "=? ";
			}

			sql_statement = sql_statement + " " +getOrderByClause();

			// 2. execution of the statement
			try {
				Connection con = DatabaseLayer.this.getConnection();
				selectStatement = con.prepareStatement(sql_statement);
				// set all values to the where clause of the prepared
				// statement
				for (int i = 0; i < selectWhereFieldNames.length; i++) {
					// the position of the parameter starts with 1
					selectStatement.setObject(i + 1, selectWhereFieldContent[i]);
				}

				selectStatement.execute();
				selectResultSet = selectStatement.getResultSet();
				TRACE.exiting(SIGNATURE, this);
				return this;
				// when an exception occur's, we close all resources

			} catch (Exception e) {
				try {
					closeResources();
				} catch (Exception ex) {
					throw TRACE.throwit(SIGNATURE, new PersistencyException(ex));
				}
				throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
			}
		}

		/**
		 * Same condition building as selectForField; empty arrays produce a plain DELETE FROM that
		 * removes every row. Only SQLException is wrapped; other runtime exceptions propagate as
		 * they are, and the statement is closed in finally either way.
		 */
		public final void deleteWhere(String[] deleteWhereFieldNames, Object[] deleteWhereFieldContent) throws PersistencyException {
			String SIGNATURE = "DatabaseLayer.deleteWhere(String[] deleteWhereFieldNames, Object[] deleteWhereFieldContent)"; //$NON-NLS-1$
			if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, deleteWhereFieldNames, deleteWhereFieldContent);

			PreparedStatement deleteStatement = null;
			String sql_statement = null;

			// first check if all fieldnames belong to fieldcontent

			if (deleteWhereFieldNames.length != deleteWhereFieldContent.length) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException("The given field names does not fit with the given field values."));
			}

			sql_statement = "DELETE  FROM " + getTableName();
			if ((deleteWhereFieldNames.length > 0) && (deleteWhereFieldContent.length > 0))
				sql_statement = sql_statement + " WHERE ";

			for (int i = 0; i < deleteWhereFieldNames.length; i++) {
				// if more fields are put in, they need a and
				if (i > 0) {
					sql_statement = sql_statement + " and ";
				}
				sql_statement = sql_statement + deleteWhereFieldNames[i] + "=? ";
			}
			try {
				Connection con = DatabaseLayer.this.getConnection();
				deleteStatement = con.prepareStatement(sql_statement);
				// set all values to the where clause of the prepared
				// statement
				for (int i = 0; i < deleteWhereFieldContent.length; i++) {
					// the position of the parameter starts with 1
					deleteStatement.setObject(i + 1, deleteWhereFieldContent[i]);
				}

				// The returned row count is discarded, so deleting zero rows is not an error.
				deleteStatement.executeUpdate();
				TRACE.exiting(SIGNATURE);

			} catch (SQLException e) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
			} finally {
				this.closeResources(null, deleteStatement);
			}
		}

		/**
		 * Lists the names in parentheses with one placeholder per name and binds the values by
		 * position; a length mismatch throws before any SQL is prepared.
		 */
		public final void rowInsert(String[] updateFieldNames, Object[] updateFieldContent) throws PersistencyException {
			String SIGNATURE = "DatabaseLayer.rowInsert(String[] updateFieldNames, Object[] updateFieldContent)"; //$NON-NLS-1$
			if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, updateFieldNames, updateFieldContent);

			String sql_statement = null;
			PreparedStatement stmt = null;
			Connection con = null;

			if (updateFieldContent.length != updateFieldNames.length) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException("The given field names does not fit with the given field values."));
			}
			sql_statement = "INSERT INTO " + getTableName() + " (";

			String sql_question_marks_for_insert = "";
			for (int i = 0; i < updateFieldNames.length; i++) {
				String me = (String) updateFieldNames[i];

				if (i > 0) {
					sql_statement = sql_statement + ",";
					sql_question_marks_for_insert = sql_question_marks_for_insert + ",";
				}
				sql_statement = sql_statement + me;
				sql_question_marks_for_insert = sql_question_marks_for_insert + "?";
			}

			// Names NODE_ID and CONTENT give "INSERT INTO GLX_C_MONITOR (NODE_ID,CONTENT) VALUES
			// (?,?)"; empty arrays give empty parentheses on both sides.
			sql_statement = sql_statement + ") VALUES (" + sql_question_marks_for_insert + ")";
			try {
				con = DatabaseLayer.this.getConnection();
				stmt = con.prepareStatement(sql_statement);

				// JDBC parameter indexes start at 1, so the counter is increased before each bind.
				int parameterIndex = 0;
				for (Object me:updateFieldContent) {
				    parameterIndex++;
				    // A ByteArrayOutputStream value is bound as its byte contents via setBytes;
				    // any other value, null included, goes through setObject.
				    if (me instanceof ByteArrayOutputStream)  {			       
				        stmt.setBytes(parameterIndex,((ByteArrayOutputStream) me).toByteArray());
				    }
				    else {
				        stmt.setObject(parameterIndex, me);

					}
				}

				stmt.execute();
				TRACE.exiting(SIGNATURE);

			} catch (Exception e) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
			} finally {
				closeResources(null, stmt);
			}
		}

		/**
		 * The SET part comes from updateFieldNames; the WHERE part pairs the first
		 * searchKey.length names from getKeyNames with the searchKey values in order. More
		 * searchKey entries than key names throw ArrayIndexOutOfBoundsException while the text is
		 * built, before the try, so it is not wrapped.
		 */
		public final void rowUpdate(String[] searchKey, String[] updateFieldNames, Object[] updateFieldContent) throws PersistencyException {
			String SIGNATURE = "DatabaseLayer.rowUpdate(String[] searchKey, String[] updateFieldNames, Object[] updateFieldContent)"; //$NON-NLS-1$
			if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, searchKey, updateFieldNames, updateFieldContent);

			String sql_statement = null;
			PreparedStatement stmt = null;
			Connection con = null;

			if (updateFieldContent.length != updateFieldNames.length) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException("The given field names does not fit with the given field values."));
			}
			sql_statement = "UPDATE " + getTableName() + " SET ";

			for (String me:updateFieldNames) {
				sql_statement = sql_statement + me + " = ?,";
			}
			// we cut the last comma off
			sql_statement = sql_statement.substring(0, sql_statement.length() - 1);
			// Cutting the last character removes the trailing comma; with no update names it
			// removes the space after SET instead. An empty searchKey adds no WHERE, so every row
			// is updated.
			if (searchKey.length > 0)
				sql_statement = sql_statement + " WHERE ";

			for (int i = 0; i < searchKey.length; i++) {
				// if more fields are put in, they need a and
				if (i > 0) {
					sql_statement = sql_statement + " and ";
				}
				// On the config table, searchKey with two values and update name CONTENT give
				// "UPDATE GLX_C_CONFIG SET CONTENT = ? WHERE NETWORK_ID=? and ADAPTER_NAME=?",
				// bound as the CONTENT value, then the two key values.
				sql_statement = sql_statement + getKeyNames()[i] + "=?";
			}

			try {
				con = DatabaseLayer.this.getConnection();
				stmt = con.prepareStatement(sql_statement);

				int parameterIndex = 0;
				for (Object me : updateFieldContent) {
				    parameterIndex ++;
				    // Unlike rowInsert, ByteArrayOutputStream values are not converted here; each
				    // value goes through setObject.
				    stmt.setObject(parameterIndex, me);
				}

				// the key values follow the update values
				for (int i = 0; i < searchKey.length; i++) {
					parameterIndex++;
					stmt.setObject(parameterIndex, searchKey[i]);
				}

				// The update count is not checked, so matching no row is not an error.
				stmt.execute();
				TRACE.exiting(SIGNATURE);

			} catch (Exception e) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
			} finally {
				closeResources(null, stmt);
			}
		}

		/**
		 * Works like rowUpdate and then appends one "name = ?" condition per filter field after
		 * the key conditions; parameters follow the same order: update values, key values, filter
		 * values.
		 */
		public final void rowUpdateWithFilter(String[] searchKey, String[] updateFieldNames, Object[] updateFieldContent, String[] filterFieldNames, Object[] filterFieldContent)
				throws PersistencyException {
			String SIGNATURE = "DatabaseLayer.rowUpdateWithFilter(String[] searchKey, String[] updateFieldNames, Object[] updateFieldContent," + "String[] filterFieldNames, Object[] filterFieldContent)"; //$NON-NLS-1$
			if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, searchKey, updateFieldNames, updateFieldContent);

			String sql_statement = null;
			PreparedStatement stmt = null;
			Connection con = null;

			// Both name/value pairs must match in length; searchKey has no paired length check and
			// relies on getKeyNames being at least as long.
			if ((updateFieldContent.length != updateFieldNames.length) || (filterFieldContent.length != filterFieldNames.length)) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException("The given field names does not fit with the given field values."));
			}
			sql_statement = "UPDATE " + getTableName() + " SET ";

			for (String me:updateFieldNames) {
				sql_statement = sql_statement + me + " = ?,";
			}
			// we cut the last comma off
			sql_statement = sql_statement.substring(0, sql_statement.length() - 1);
			if ((searchKey.length > 0) || (filterFieldNames.length > 0))
				sql_statement = sql_statement + " WHERE ";

			for (int i = 0; i < searchKey.length; i++) {
				// if more fields are put in, they need a and
				if (i > 0) {
					sql_statement = sql_statement + " and ";
				}
				sql_statement = sql_statement + getKeyNames()[i] + "=?";
			}

			for (int i = 0; i < filterFieldNames.length; i++) {
				String me = filterFieldNames[i];

				// the filter part doesn't start with a WHERE, so if the search key according to the given filterFields
				// is not set an and is needed otherweise not
				if ((searchKey.length > 0) || (i > 0)) {
					sql_statement = sql_statement + " and ";
				}
				sql_statement = sql_statement + me + " = ?";

			}

			try {
				con = DatabaseLayer.this.getConnection();
				stmt = con.prepareStatement(sql_statement);

				int parameterIndex = 0;
				for (Object me:updateFieldContent) {
				    parameterIndex++;
				    stmt.setObject(parameterIndex,me);
				}

				// the key values follow the update values
				for (int i = 0; i < searchKey.length; i++) {
					parameterIndex++;
					stmt.setObject(parameterIndex, searchKey[i]);
				}

				// fill in the filter part of the statement
				for (int i = 0; i < filterFieldContent.length; i++) {
					parameterIndex++;
					stmt.setObject(parameterIndex, filterFieldContent[i]);
				}

				stmt.execute();
				TRACE.exiting(SIGNATURE);

			} catch (Exception e) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
			} finally {
				closeResources(null, stmt);
			}
		}

		/**
		 * Uses a plain Statement with no parameters and no condition, so every row is removed,
		 * regardless of getALLWhereClause; the statement is closed in finally and any exception is
		 * wrapped.
		 */
		public final void dbDeleteAll() throws PersistencyException {
			String SIGNATURE = "DatabaseLayer.dbDeleteAll()"; //$NON-NLS-1$
			TRACE.enter(SIGNATURE);

			Statement stmt = null;
			String delete_statement = "DELETE FROM " + getTableName();
			Connection con = null;
			try {
				con = DatabaseLayer.this.getConnection();
				stmt = con.createStatement();
				stmt.execute(delete_statement);
				TRACE.exiting(SIGNATURE);
			} catch (Exception e) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
			} finally {
				this.closeResources(null, stmt);
			}
		}
	}

	// *************** TABLE-DEFINITIONS
	public static final String TABLE_CONFIGURATION = "GLX_C_CONFIG";
	/**
	 * These names are matched with equals in getTableClassForName, so case and spelling must agree
	 * exactly.
	 */
	public static final String TABLE_MONITOR = "GLX_C_MONITOR";  //$NON-NLS-1$
	public static final String TABLE_DEPLOYUNIT = "GLX_C_DEPLOYUNIT";
	public static final String TABLE_CLASSES = "GLX_C_CLASSES";

	// creates a DatabaseTable-class for the corresponding table_name, important method
	private DatabaseTable getTableClassForName(String name) {

		// Each call builds a new descriptor, so select state lives only in the returned object and
		// write calls leave nothing behind. A null name throws NullPointerException at equals; an
		// unknown name gives null, which each wrapper below turns into PersistencyException.
		if (name.equals(TABLE_MONITOR)) {
			return new TableGLX_C_MONITOR();
		} else if (name.equals(TABLE_CONFIGURATION)) {
			return new TableGLX_C_CONFIG();
		} else if (name.equals(TABLE_CLASSES)) {
			return new TableGLX_C_CLASSES();
		} else if (name.equals(TABLE_DEPLOYUNIT)) {
			return new TableGLX_C_DEPLOYUNIT();
		} else
			return null;
	}

	// generic-methods for the execution of statements to a given table

	public void rowInsert(String tablename, String[] updateFieldNames, Object[] updateFieldContent) throws PersistencyException {
		String SIGNATURE = "DatabaseLayer.rowInsert(String tablename, String[] updateFieldNames, Object[] updateFieldContent)"; //$NON-NLS-1$
		if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, tablename, updateFieldNames, updateFieldContent);

		// Each of the table-name wrappers follows this pattern: look up a fresh descriptor, reject
		// an unknown table, delegate with the arguments unchanged.
		DatabaseTable db = getTableClassForName(tablename);
		if (db == null) {
			throw TRACE.throwit(SIGNATURE, new PersistencyException("The table " + tablename + " cannot be handled by DatabaseLayer."));
		}
		db.rowInsert(updateFieldNames, updateFieldContent);
		TRACE.exiting(SIGNATURE);
	}

	public void rowUpdate(String tablename, String[] searchKey, String[] updateFieldNames, Object[] updateFieldContent) throws PersistencyException {
		String SIGNATURE = "DatabaseLayer.rowUpdate(String tablename, String[] searchKey, String[] updateFieldNames, Object[] updateFieldContent)"; //$NON-NLS-1$
		if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, tablename, searchKey, updateFieldNames, updateFieldContent);

		DatabaseTable db = getTableClassForName(tablename);
		if (db == null) {
			throw TRACE.throwit(SIGNATURE, new PersistencyException("The table " + tablename + " cannot be handled by DatabaseLayer."));
		}
		db.rowUpdate(searchKey, updateFieldNames, updateFieldContent);
		TRACE.exiting(SIGNATURE);
	}

	public void rowUpdateWithFilter(String tablename, String[] searchKey, String[] updateFieldNames, Object[] updateFieldContent, String[] filterFieldNames, Object[] filterFieldContent)
			throws PersistencyException {
		String SIGNATURE = "DatabaseLayer.rowUpdateWithFilter(String tablename, String[] searchKey, String[] updateFieldNames, Object[] updateFieldContent," + ",String[] filterFieldNames, Object[] filterFieldContent)"; //$NON-NLS-1$
		if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, tablename, searchKey, updateFieldNames, updateFieldContent);

		DatabaseTable db = getTableClassForName(tablename);
		if (db == null) {
			throw TRACE.throwit(SIGNATURE, new PersistencyException("The table " + tablename + " cannot be handled by DatabaseLayer."));
		}
		db.rowUpdateWithFilter(searchKey, updateFieldNames, updateFieldContent, filterFieldNames, filterFieldContent);
		TRACE.exiting(SIGNATURE);
	}

	public DatabaseTable selectAllData(String tablename) throws PersistencyException {
		String SIGNATURE = "DatabaseLayer.selectAllData(String tablename)"; //$NON-NLS-1$
		if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, tablename);

		DatabaseTable db = getTableClassForName(tablename);
		if (db == null) {
			throw TRACE.throwit(SIGNATURE, new PersistencyException("The table " + tablename + " cannot be handled by DatabaseLayer."));
		}

		// The returned descriptor holds an open statement and result set; the caller must read
		// rows until null or call closeResources to release them.
		DatabaseTable dbt = db.selectAllData();
		TRACE.exiting(SIGNATURE, dbt);
		return dbt;

	}

	public DatabaseTable selectForField(String tablename, String[] selectWhereFieldNames, Object[] selectWhereFieldContent) throws PersistencyException {
		String SIGNATURE = "DatabaseLayer.selectForField(String tablename, String[] selectWhereFieldNames, Object[] selectWhereFieldContent)"; //$NON-NLS-1$
		if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, tablename, selectWhereFieldNames, selectWhereFieldContent);

		DatabaseTable db = getTableClassForName(tablename);
		if (db == null) {
			throw TRACE.throwit(SIGNATURE, new PersistencyException("The table " + tablename + " cannot be handled by DatabaseLayer."));
		}

		// Same ownership rule as selectAllData: the open result belongs to the returned
		// descriptor.
		DatabaseTable dbt = db.selectForField(selectWhereFieldNames, selectWhereFieldContent);
		TRACE.exiting(SIGNATURE, dbt);
		return dbt;
	}

	public void deleteWhere(String tablename, String[] deleteWhereFieldNames, Object[] deleteWhereFieldContent) throws PersistencyException {
		String SIGNATURE = "DatabaseLayer.deleteWhere(String tablename, String[] deleteWhereFieldNames, Object[] deleteWhereFieldContent)"; //$NON-NLS-1$
		if (TRACE.beLogged(Trace.Severity.PATH))TRACE.enter(SIGNATURE, tablename, deleteWhereFieldNames, deleteWhereFieldContent);

		DatabaseTable db = getTableClassForName(tablename);
		if (db == null) {
			throw TRACE.throwit(SIGNATURE, new PersistencyException("The table " + tablename + " cannot be handled by DatabaseLayer."));
		}

		db.deleteWhere(deleteWhereFieldNames, deleteWhereFieldContent);
		TRACE.exiting(SIGNATURE);
	}

	public void dbDeleteAll(String tablename) throws PersistencyException {
		String SIGNATURE = "DatabaseLayer.dbDeleteAll(String tablename)"; //$NON-NLS-1$

		DatabaseTable db = getTableClassForName(tablename);
		if (db == null) {
			throw TRACE.throwit(SIGNATURE, new PersistencyException("The table " + tablename + " cannot be handled by DatabaseLayer."));
		}

		db.dbDeleteAll();
		TRACE.exiting(SIGNATURE);
	}

	// TABLE: GLX_C_MONITOR

	public class TableGLX_C_MONITOR extends DatabaseTable {

		// key is the node_id of the sender
		public final static String FIELD_KEY = "NODE_ID"; //$NON-NLS-1$
		public final static String FIELD_CONTENT = "CONTENT"; //$NON-NLS-1$
		public final static String  FIELD_MODIFIED_TIMESTAMP = "MODIFIED_TIMESTAMP"; //$NON-NLS-1$

		public TableGLX_C_MONITOR() {
			super();
		}

		/**
		 * One key column, so each result row holds NODE_ID plus CONTENT as a Blob and
		 * MODIFIED_TIMESTAMP as the driver's object.
		 */
		public String[] getKeyNames() {
			return new String[] { FIELD_KEY };
		}

		public String getTableName() {
			return TABLE_MONITOR;
		}

		public String[] getFieldNames() {
			return new String[] { FIELD_CONTENT, FIELD_MODIFIED_TIMESTAMP};
		}

		public String[] getCLOBsFieldNames() {
			return new String[] {  };
		}
		public String[] getBLOBsFieldNames() {
			return new String[] { FIELD_CONTENT };
		}
		

		public String getOrderByClause() {
			return ""; //$NON-NLS-1$
		}

		/**
		 * Returns the same empty text as the base class, so selectAllData reads the whole table
		 * unfiltered and unordered.
		 */
		public String getALLWhereClause() {
			return ""; //$NON-NLS-1$
		}

	}

	// TABLE: GLX_C_CONFIG

	public class TableGLX_C_CONFIG extends DatabaseTable {
		// key is the network node_id of the sender, and the adapter_name

	    public final static String FIELD_KEY = "NETWORK_ID"; //$NON-NLS-1$

		
		public final static String ADAPTER_NAME = "ADAPTER_NAME"; //$NON-NLS-1$
		public final static String FIELD_CONTENT = "CONTENT"; //$NON-NLS-1$
		public final static String FIELD_CONTENT_PREV = "CONTENT_PREV"; //$NON-NLS-1$
		public final static String FIELD_DELETED_FLAG = "DELETED_FLAG"; //$NON-NLS-1$


		public TableGLX_C_CONFIG() {
			super();
		}

		public String[] getKeyNames() {
			// Two key columns, so rowUpdate accepts up to two searchKey values, network id first;
			// result rows copy only NETWORK_ID as the key, and ADAPTER_NAME reaches them through
			// getFieldNames.
			return new String[] { FIELD_KEY, ADAPTER_NAME };
		}

		public String getTableName() {
			return TABLE_CONFIGURATION;
		}

		public String[] getFieldNames() {
			return new String[] { ADAPTER_NAME, FIELD_CONTENT,FIELD_CONTENT_PREV, FIELD_DELETED_FLAG };
		}
		public String[] getCLOBsFieldNames() {
			return new String[] {  };
		}
		public String[] getBLOBsFieldNames() {
			// Both content columns come back as Blob objects.
			return new String[] { FIELD_CONTENT, FIELD_CONTENT_PREV };
		}

		public String getOrderByClause() {
			return ""; //$NON-NLS-1$
		}

		/**
		 * Applied only by selectAllData; selectForField, deleteWhere and dbDeleteAll see every
		 * row.
		 */
		public String getALLWhereClause() {
			// rows flagged as deleted are left out
			return " WHERE " + FIELD_DELETED_FLAG + "=" + 0 + " ";
		}

	}

	// TABLE: GLX_C_DEPLOYUNIT

	public class TableGLX_C_DEPLOYUNIT extends DatabaseTable {

	    public final static String FIELD_KEY = "NET_ID"; //$NON-NLS-1$

		
		public final static String FIELD_MODIFIED_TIMESTAMP = "MODIFIED_TIMESTAMP"; //$NON-NLS-1$
		public final static String FIELD_CREATED_TIMESTAMP = "CREATED_TIMESTAMP"; //$NON-NLS-1$
		public final static String FIELD_DISPOSED= "DISPOSED"; //$NON-NLS-1$

		public final static short DISPOSED_FALSE= 0;
		public final static short DISPOSED_TRUE= 1;
		

		public TableGLX_C_DEPLOYUNIT() {
			super();
		}

		public String[] getKeyNames() {
			return new String[] { FIELD_KEY };
		}

		public String getTableName() {
			return TABLE_DEPLOYUNIT;
		}

		/**
		 * Result rows hold NET_ID, MODIFIED_TIMESTAMP and DISPOSED; CREATED_TIMESTAMP is used only
		 * for ordering and is not copied into rows.
		 */
		public String[] getFieldNames() {
			return new String[] { FIELD_MODIFIED_TIMESTAMP, FIELD_DISPOSED};
		}
		public String[] getCLOBsFieldNames() {
			return new String[] {  };
		}
		public String[] getBLOBsFieldNames() {
			return new String[] {  };
		}		

		public String getOrderByClause() {
			// Both select methods return rows with the oldest CREATED_TIMESTAMP first; no
			// all-where override exists, so selectAllData reads every row.
			return " ORDER BY "+ FIELD_CREATED_TIMESTAMP+" ASC";
		}

	}

	
	
	// TABLE: GLX_C_CLASSES

	public class TableGLX_C_CLASSES extends DatabaseTable {

	    public final static String FIELD_KEY = "CLASS_ID"; //$NON-NLS-1$
		
		public final static String FIELD_FINGERPRINT = "FINGERPRINT"; //$NON-NLS-1$
		public final static String FIELD_NETWORK_ID = "NETWORK_ID"; //$NON-NLS-1$
		public final static String FIELD_CONTENT = "CONTENT"; //$NON-NLS-1$
	

		public TableGLX_C_CLASSES() {
			super();
		}

		public String[] getKeyNames() {
			// Result rows hold CLASS_ID plus NETWORK_ID, FINGERPRINT and CONTENT.
			return new String[] { FIELD_KEY };
		}

		public String getTableName() {
			return TABLE_CLASSES;
		}

		public String[] getFieldNames() {
			return new String[] { FIELD_NETWORK_ID, FIELD_FINGERPRINT, FIELD_CONTENT};
		}
		public String[] getCLOBsFieldNames() {
			// CONTENT is read with getClob; dbResult2String turns it into a String.
			return new String[] { FIELD_CONTENT };
		}
		public String[] getBLOBsFieldNames() {
			return new String[] {  };
		}

		public String getOrderByClause() {
			return "";
		}

	}



}
