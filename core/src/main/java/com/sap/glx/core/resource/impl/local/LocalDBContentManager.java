/*
 * Reads table layouts from numbered configuration statements, then uses them to query rows and to
 * write HTML snapshots and before/after diffs of every configured table. The constructor parses
 * the CREATE TABLE statements into DBTable objects held in a name-sorted map, and every query
 * method maps result columns by position onto that column list. dumpDBContent reads each table
 * into a DBTableInstance of DBRowInstance rows, writes them to a temporary HTML file and returns
 * them as a DBContent. dumpDBContentDiff takes two such snapshots, matches their rows by primary
 * key and writes a second file whose row colors mark removed, changed and added rows.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.DBConnectionManager;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.util.id.UIDGenerator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LocalDBContentManager {

	private static final GenericTrace TRACE = new GenericTrace(LocalDBContentManager.class, "$Id: //BPEM-CORE/com.sap.glx.core.svc/src/com/sap/glx/core/resource/impl/local/LocalDBContentManager.java#1 $");

	private final Resource resource;
	/**
	 * Keyed by table name; as a TreeMap it makes dumps and diffs list tables in name order.
	 */
	private final TreeMap<String, DBTable> tables;

	/**
	 * Column name plus primary key flag; schema parsing sets the flag after construction, when it
	 * sees the name a second time.
	 */
	private static class DBColumn {
		private final String name;
		private boolean primaryKey = false;

		private DBColumn(String name, boolean primaryKey) {
			this(name);
			this.primaryKey = primaryKey;
		}

		private DBColumn(String name) {
			this.name = name;
		}

		private DBColumn(DBColumn column) {
			this(column.name, column.primaryKey);
		}
		
		/**
		 * Binds a value to this column, so the cell can report its column name and whether it
		 * belongs to the key.
		 */
		private DBCellInstance createInstance(Object value) {
			return new DBCellInstance(this, value);
		}
	}

	/**
	 * One value of one row; in dumpDBContent the stored value is the already rendered display
	 * string.
	 */
	private static class DBCellInstance {
		private final DBColumn column;
		private final Object value;

		private DBCellInstance(DBColumn column, Object value) {
			this.column = column;
			this.value = value;
		}

		private String getColumnName() {
			return column.name;
		}

		private boolean isPrimaryKey() {
			return column.primaryKey;
		}

		@Override
		public String toString() {
			return toString(new StringBuilder()).toString();
		}
		
		/**
		 * Appends the value as a table cell unchanged; strings, CLOBs and BLOBs arrive already
		 * passed through encodeHTML.
		 */
		public StringBuilder toString(StringBuilder sb) {
			return sb.append("<td>").append(this.value).append("</td>\n");
		}
	}
	
	/**
	 * Row colors in the HTML output, written into a CSS color style: black for unchanged, red for
	 * removed or old versions, green for added or new versions.
	 */
	private enum Color {
		
		GREEN("green"),
		RED("red"),
		BLACK("black");
		
		private final String colorCode;
		
		private Color(String colorCode) {
			this.colorCode = colorCode;
		}
	}

	/**
	 * One row: the cells are kept in column order for rendering, and their values are also split
	 * into key and non-key lists, which alone define equality, so the owning table plays no part
	 * in equals.
	 */
	private static class DBRowInstance {
		private final DBTable table;
		private final List<DBCellInstance> cellInstances;
		private final ObjectList primaryKey = new ObjectList();
		private final ObjectList attributes = new ObjectList();

		private DBRowInstance(DBTable table) {
			this.table = table;
			this.cellInstances = new ArrayList<DBCellInstance>();
		}

		/**
		 * Cells must be added in column order, because both value lists are compared by position.
		 */
		private void addCellInstance(DBCellInstance cellInstance) {
			this.cellInstances.add(cellInstance);
			if (cellInstance.isPrimaryKey()) {
				this.primaryKey.addObject(cellInstance.value);
			} else {
				this.attributes.addObject(cellInstance.value);
			}
		}

		@Override
		public String toString() {
			return toString(new StringBuilder(), Color.BLACK).toString();
		}

		/**
		 * Renders the row as one <tr> whose CSS color applies to all its cells.
		 */
		private StringBuilder toString(StringBuilder sb, Color color) {
			sb.append("<tr style=\"color:").append(color.colorCode).append("\">\n");
			for (DBCellInstance cellInstance : this.cellInstances) {
				cellInstance.toString(sb);
			}
			sb.append("</tr>\n");
			return sb;
		}

		private ObjectList getPrimaryKey() {
			return this.primaryKey;
		}

		/**
		 * Consistent with equals, so rows can be compared and hashed by value; both lists are
		 * created with the row, so the null branches never apply.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((this.attributes == null) ? 0 : this.attributes.hashCode());
			result = prime * result + ((this.primaryKey == null) ? 0 : this.primaryKey.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			DBRowInstance other = (DBRowInstance) obj;
			if (this.attributes == null) {
				if (other.attributes != null)
					return false;
			} else if (!this.attributes.equals(other.attributes))
				return false;
			if (this.primaryKey == null) {
				if (other.primaryKey != null)
					return false;
			} else if (!this.primaryKey.equals(other.primaryKey))
				return false;
			return true;
		}

	}

	/**
	 * Ordered list of values used both as a composite primary key and as a row's non-key values;
	 * equality and hash follow the elements in order, e.g. ["A", "1"] equals another ["A", "1"]
	 * but not ["1", "A"], which lets it serve as a HashMap key.
	 */
	private static class ObjectList {

		private final List<Object> objectList = new ArrayList<Object>();

		private void addObject(Object o) {
			this.objectList.add(o);
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null)
				return false;
			if (obj == this)
				return true;
			if (!(obj instanceof ObjectList))
				return false;
			ObjectList _obj = (ObjectList) obj;
			int index = 0;
			// Walks the other list and compares each element with this list's element at the same
			// index; values from dumpDBContent are never null, since null is stored as "null".
			for (Object _o : _obj.objectList) {
				if (!this.objectList.get(index++).equals(_o))
					return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return Arrays.hashCode(this.objectList.toArray());
		}

	}

	/**
	 * Rows of one table in read order, plus an index from primary key to row used for lookups
	 * during the diff.
	 */
	private static class DBTableInstance {
		private final DBTable table;
		private final List<DBRowInstance> rowInstances;
		/**
		 * A key seen twice keeps only the last row here while the list keeps both; in a table
		 * without key columns every row has an empty key, so a lookup returns the last row added.
		 */
		private HashMap<ObjectList, DBRowInstance> rowInstanceHash;

		private DBTableInstance(DBTable table) {
			this.table = table;
			this.rowInstances = new ArrayList<DBRowInstance>();
			this.rowInstanceHash = new HashMap<ObjectList, DBRowInstance>();
		}

		private void addRowInstance(DBRowInstance rowInstance) {
			this.rowInstances.add(rowInstance);
			this.rowInstanceHash.put(rowInstance.getPrimaryKey(), rowInstance);
		}

		private DBRowInstance getRowInstance(ObjectList primaryKey) {
			return this.rowInstanceHash.get(primaryKey);
		}

		@Override
		public String toString() {
			return toString(new StringBuilder()).toString();
		}

		/**
		 * Writes a header row with key columns underlined, then every row in black.
		 */
		public StringBuilder toString(StringBuilder sb) {
			sb.append("<h1>").append(this.table.name).append("</h1>");
			sb.append("<table border=\"1\">\n");
			sb.append("<tr>");
			for (DBColumn column : this.table.columns) {
				sb.append("<th>").append(column.primaryKey ? "<u>" : "").append(column.name).append(column.primaryKey ? "</u>" : "").append("</th>\n");
			}
			sb.append("</tr>");
			for (DBRowInstance rowInstance : this.rowInstances) {
				rowInstance.toString(sb, Color.BLACK);
			}
			sb.append("</table>\n");
			return sb;
		}

		/**
		 * Called on the before snapshot with the after snapshot. Before rows come first in read
		 * order: a key missing after is red, an equal row black, a changed row red followed by its
		 * new version green; then after rows whose key is not in before are appended green.
		 * Example: before {1:x, 2:y}, after {2:z, 3:w} gives 1 red, 2:y red, 2:z green, 3 green.
		 */
		private String toString(DBTableInstance tableInstanceAfter) {
			StringBuilder sb = new StringBuilder();
			sb.append("<h1>").append(this.table.name).append("</h1>");
			sb.append("<table border=\"1\">\n");
			sb.append("<tr>");
			for (DBColumn column : this.table.columns) {
				sb.append("<th>").append(column.primaryKey ? "<u>" : "").append(column.name).append(column.primaryKey ? "</u>" : "").append("</th>\n");
			}
			sb.append("</tr>");
			for (DBRowInstance rowInstanceBefore : this.rowInstances) {
				ObjectList primaryKeyBefore = rowInstanceBefore.getPrimaryKey();
				DBRowInstance rowInstanceAfter = tableInstanceAfter.getRowInstance(primaryKeyBefore);
				if (rowInstanceAfter == null) {
					rowInstanceBefore.toString(sb, Color.RED);
				} else {
					// Keys already match here, so inequality means a non-key value changed.
					if (rowInstanceAfter.equals(rowInstanceBefore)) {
						rowInstanceBefore.toString(sb, Color.BLACK);
					} else {
						rowInstanceBefore.toString(sb, Color.RED);
						rowInstanceAfter.toString(sb, Color.GREEN);
					}
				}
			}
			for (DBRowInstance rowInstanceAfter : tableInstanceAfter.rowInstances) {
				ObjectList primaryKeyAfter = rowInstanceAfter.getPrimaryKey();
				DBRowInstance rowInstanceBefore = getRowInstance(primaryKeyAfter);
				if (rowInstanceBefore == null) {
					rowInstanceAfter.toString(sb, Color.GREEN);
				}
			}
			sb.append("</table>\n");
			return sb.toString();
		}

	}

	/**
	 * Schema of one table: columns in declaration order, which names result columns by position,
	 * plus a name index used while parsing.
	 */
	private static class DBTable {
		private final String name;
		private final List<DBColumn> columns;
		private final Map<String, DBColumn> columnMap;

		private DBTable(String name) {
			this.name = name;
			this.columns = new ArrayList<DBColumn>();
			this.columnMap = new HashMap<String, DBColumn>();
		}

		private void addColumn(DBColumn column) {
			this.columns.add(column);
			this.columnMap.put(column.name, column);
		}

		private DBColumn getColumn(int index) {
			return this.columns.get(index);
		}

		private DBColumn getColumn(String columnName) {
			return this.columnMap.get(columnName);
		}

	}

	/**
	 * The schema is parsed right away from the resource configuration; later calls only know the
	 * tables listed there.
	 */
	public LocalDBContentManager(Resource resource) {
		this.resource = resource;
		this.tables = new TreeMap<String, LocalDBContentManager.DBTable>();
		initializeDBSchema(resource.getConfiguration());
	}

	private void initializeDBSchema(Configuration configManager) {
		String SIGNATURE = "initializeDBSchema(Configuration)";
		TRACE.infoT(SIGNATURE, "Initialize DB Schema...");

		List<String> initStmts = null;
		String stmt = null;
		// Reads local.db.init.0, .1, … until the first missing index, so a gap ends the list;
		// without .0 no tables are known.
		if ((stmt = configManager.getPropertyAsString("local.db.init.0", null)) != null) {
			initStmts = new LinkedList<String>();
			int i = 0;
			do {
				initStmts.add(stmt);
				stmt = configManager.getPropertyAsString("local.db.init." + (++i), null);
			} while (stmt != null);
		}

		if (initStmts != null) {
			for (String initStmt : initStmts) {
				if (initStmt.startsWith("CREATE TABLE")) {
					// Splitting on quotes puts the table name at index 1 and quoted names at odd
					// indices. Example: CREATE TABLE "T" ("A" INT, "B" INT, PRIMARY KEY ("A"))
					// gives T at 1 and A, B, A at 3, 5, 7, so A is marked as key.
					String[] array = initStmt.split("\"");
					DBTable table = new DBTable(array[1]);
					// quoted names: a column seen a second time is part of the primary key
					for (int i = 3; i < array.length - 1; i += 2) {
						String columnName = array[i];
						DBColumn column = table.getColumn(columnName);
						if (column == null) {
							table.addColumn(new DBColumn(columnName));
						} else {
							column.primaryKey = true;
						}
					}
					// A later statement for the same table name replaces the earlier table.
					this.tables.put(table.name, table);
				} else if (initStmt.startsWith("CREATE INDEX")) {
					// Index statements carry no column layout and are skipped.
					continue;
				} else if (initStmt.startsWith("ALTER TABLE")) {
					// Aborts construction with IllegalArgumentException; statements of any other
					// kind are ignored.
					throw new IllegalArgumentException("Alter statement is not allowed!");
				}
			}
		}

		TRACE.infoT(SIGNATURE, "Initialization of DB Schema finished.");
	}

	/**
	 * Returns one map of column name to value per matching row. Each query attribute becomes an
	 * equality condition joined with AND, and an empty map selects all rows; an unknown table
	 * throws IllegalArgumentException, and the connection is closed in every case.
	 */
	public List<Map<String, Object>> getEntries(String tableName, Map<String, Object> queryAttributes) throws SQLException, ResourceException {
		String SIGNATURE = "getEntries(String tableName, Map<String, Object> queryAttributes)";
		DBTable table = this.tables.get(tableName);
		if (table == null) {
			throw new IllegalArgumentException("Table " + tableName + " doesn't exist.");
		}

		List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();
		DBConnectionManager connectionManager = this.resource.getDBConnectionManager();
		Connection con = connectionManager.getNoTXDBConnection();
		try {
			StringBuilder stmtStringBuilder = new StringBuilder("SELECT * FROM ").append(table.name);
			boolean first = true;
			for (String queryAttributeName : queryAttributes.keySet()) {
				stmtStringBuilder.append(first ? " WHERE " : " AND ");
				stmtStringBuilder.append(queryAttributeName).append(" = ?");
				first = false;
			}
			PreparedStatement stmt = con.prepareStatement(stmtStringBuilder.toString());
			try {
				int i = 1;
				// Placeholders are filled from values() of the same unchanged map whose keySet
				// built the WHERE clause, so both must iterate in the same order.
				for (Object key : queryAttributes.values()) {
					stmt.setObject(i++, key);
				}
				ResultSet result = stmt.executeQuery();
				try {
					while (result.next()) {
						Map<String, Object> entry;
						entries.add(entry = new HashMap<String, Object>());
						int columnIndex = 1;
						try {
							while (true) {
								Object o = result.getObject(columnIndex);
								// Result column n is named after the n-th schema column, so the
								// order of SELECT * must match the order of first appearance in
								// CREATE TABLE.
								entry.put(table.getColumn(columnIndex - 1).name, o);
								columnIndex++;
							}
						} catch (SQLException s) {
							// expected due to end of result set
						}
					}
				} finally {
					result.close();
				}
			} finally {
				stmt.close();
			}
		} finally {
			con.close();
		}

		return entries;
	}

	/**
	 * Looks up one row by the values of the primary key columns, given in schema order. A count
	 * mismatch throws IllegalArgumentException, e.g. one key column and two values gives "Expected
	 * to get 1 fields, but got 2."; only the first row is read, and null is returned when none
	 * matches.
	 */
	public Map<String, Object> getEntry(String tableName, Object... keys) throws SQLException, ResourceException {
		String SIGNATURE = "getEntry(String tableName, Object...)";
		DBTable table = this.tables.get(tableName);
		if (table == null) {
			throw new IllegalArgumentException("Table " + tableName + " doesn't exist.");
		}
		List<String> keyNames = new ArrayList<String>();
		for (DBColumn column : table.columns) {
			if (column.primaryKey) {
				keyNames.add(column.name);
			}
		}
		if (keys.length != keyNames.size()) {
			throw new IllegalArgumentException("Invalid number of key fields passed to this method. Expected to get " + keyNames.size() + " fields, but got " + keys.length + ".");
		}

		Map<String, Object> values = null;
		DBConnectionManager connectionManager = this.resource.getDBConnectionManager();
		Connection con = connectionManager.getNoTXDBConnection();
		try {
			StringBuilder stmtStringBuilder = new StringBuilder("SELECT * FROM ").append(table.name);
			boolean first = true;
			for (String keyName : keyNames) {
				stmtStringBuilder.append(first ? " WHERE " : " AND ");
				stmtStringBuilder.append(keyName).append(" = ?");
				first = false;
			}
			PreparedStatement stmt = con.prepareStatement(stmtStringBuilder.toString());
			try {
				int i = 1;
				for (Object key : keys) {
					stmt.setObject(i++, key);
				}
				ResultSet result = stmt.executeQuery();
				try {
					if (result.next()) {
						int columnIndex = 1;
						try {
							while (true) {
								Object o = result.getObject(columnIndex);
								// Created lazily, so a missing row leaves the result null.
								if (values == null) {
									values = new HashMap<String, Object>();
								}
								values.put(table.getColumn(columnIndex - 1).name, o);
								columnIndex++;
							}
						} catch (SQLException s) {
							// expected due to end of result set
						}
					}
				} finally {
					result.close();
				}
			} finally {
				stmt.close();
			}
		} finally {
			con.close();
		}

		return values;
	}

	/**
	 * Snapshot returned by dumpDBContent, keyed by table name; callers can only hand it back to
	 * dumpDBContentDiff.
	 */
	public static class DBContent {
		private final Map<String, DBTableInstance> tableInstances = new HashMap<String, LocalDBContentManager.DBTableInstance>();

		private DBContent() {
		}

		private void addTableInstance(DBTableInstance tableInstance) {
			this.tableInstances.put(tableInstance.table.name, tableInstance);
		}

		private DBTableInstance getTableInstance(String tableName) {
			return this.tableInstances.get(tableName);
		}
	}

	/**
	 * Reads every configured table with SELECT * on a non-transactional connection, turns each
	 * value into a display string, writes all tables to a temporary HTML file whose URL goes to
	 * standard error, and returns the rows for a later diff.
	 */
	public DBContent dumpDBContent() throws SQLException, IOException, ResourceException {
		String SIGNATURE = "flashDBContent()";
		UIDGenerator.getInstance();
		DBContent dbContent = new DBContent();
		DBConnectionManager connectionManager = this.resource.getDBConnectionManager();
		Connection con = connectionManager.getNoTXDBConnection();
		try {
			File file = File.createTempFile("dbcontent" + System.currentTimeMillis(), ".html");
			System.err.println("file:///" + file.getAbsolutePath());
			Writer output = new BufferedWriter(new FileWriter(file));
			try {
				output.write("<html><head><style type=\"text/css\">th {background-color:#d0e4fe;}</style></head><body>");
				for (DBTable table : this.tables.values()) {
					DBTableInstance tableInstance = new DBTableInstance(table);
					PreparedStatement stmt = con.prepareStatement("SELECT * FROM " + table.name);
					try {
						ResultSet result = stmt.executeQuery();
						try {
							while (result.next()) {
								DBRowInstance rowInstance = new DBRowInstance(table);
								int columnIndex = 1;
								try {
									while (true) {
										Object o = result.getObject(columnIndex);
										DBColumn column = table.getColumn(columnIndex - 1);
										String s = null;
										// Conversion: null becomes "null"; the two content columns
										// of GLX_C_CONFIG become text; other byte arrays use
										// Arrays.toString, e.g. "[1, 2]"; CLOB, BLOB and String go
										// through encodeHTML; anything else uses toString.
										if (o == null) {
											s = "null";
										} else if (table.name.equals("GLX_C_CONFIG") && (column.name.equals("CONTENT") || column.name.equals("CONTENT_PREV"))) {
											StringBuilder sb = null;
											// These two columns are cast to byte[]; the stream
											// from DBUtil.getFromZip is read as UTF-8 and its
											// lines rejoined with "\n", and content with no lines
											// becomes "".
											byte[] b = (byte[]) o;
											// is is used in a try/finally
											InputStream is = DBUtil.getFromZip(new ByteArrayInputStream(b));
											// @checkstyle:off
											try {
												BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
												try {
													String line;
													while ((line = reader.readLine()) != null) {
														if (sb == null) {
															sb = new StringBuilder(line);
														} else {
															sb.append("\n").append(line);
														}
													}
												} finally {
													reader.close();
												}
											} finally {
												// @checkstyle:on
												is.close();
											}
											s = sb == null ? "" : sb.toString();
										} else if (o instanceof byte[]) {
											byte[] b = (byte[]) o;
											s = Arrays.toString(b);
										} else if (o instanceof Clob || o instanceof Blob || o instanceof String) {
											String text;
											if (o instanceof Clob) {
												// CLOB positions start at 1, and the length is cast
												// to int.
												text = ((Clob) o).getSubString(1, (int) ((Clob) o).length());
											} else if (o instanceof Blob) {
												// A BLOB is shown as its byte list, like a byte
												// array.
												text = Arrays.toString(((Blob) o).getBytes(1, (int) ((Blob) o).length()));
											} else {
												text = o.toString();
											}
											s = encodeHTML(text);
										} else {
											s = o.toString();
										}
										rowInstance.addCellInstance(table.getColumn(columnIndex - 1).createInstance(s));
										columnIndex++;
									}
								} catch (SQLException s) {
									// expected due to end of result set
								}
								tableInstance.addRowInstance(rowInstance);
							}
						} finally {
							result.close();
						}
					} finally {
						stmt.close();
					}
					// Each table is written once all its rows are read, while the file stays open
					// across tables.
					output.write(tableInstance.toString());
					dbContent.addTableInstance(tableInstance);
				}
				output.write("</body></html>");
			} finally {
				output.close();
			}
		} finally {
			con.close();
		}
		return dbContent;
	}

	/**
	 * Writes one diff table per configured table, in name order, to a new temporary file whose URL
	 * goes to standard error. Each DBContent must hold an instance for every configured table, as
	 * dumpDBContent produces.
	 */
	public void dumpDBContentDiff(DBContent dbContentBefore, DBContent dbContentAfter) throws IOException {
		File file = File.createTempFile("dbcontent-diff-" + System.currentTimeMillis(), ".html");
		System.err.println("file:///" + file.getAbsolutePath());
		Writer output = new BufferedWriter(new FileWriter(file));
		try {
			output.write("<html><head><style type=\"text/css\">th {background-color:#d0e4fe;}</style></head><body>");
			for (DBTable table : this.tables.values()) {
				DBTableInstance tableInstanceBefore = dbContentBefore.getTableInstance(table.name);
				DBTableInstance tableInstanceAfter = dbContentAfter.getTableInstance(table.name);
				output.write(tableInstanceBefore.toString(tableInstanceAfter));
			}
			output.write("</body></html>");
		} finally {
			output.close();
		}
	}

	/**
	 * Wraps the text in <code>. Characters above 127 and the characters " < > become numeric
	 * references, for example 'é' (233) becomes "&#233;".
	 */
	private String encodeHTML(String s) {
		StringBuffer out = new StringBuffer("<code>");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c > 127 || c == '"' || c == '<' || c == '>') {
				out.append("&#" + (int) c + ";");
			} else {
				out.append(c);
			}
		}
		out.append("</code>");
		return (out.toString());
	}

}
