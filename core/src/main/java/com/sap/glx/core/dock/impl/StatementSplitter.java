package com.sap.glx.core.dock.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Splits one statement over many values into executions of at most BUNDLE_SIZE bound values each.
 * Every execution first binds the prefix values, then a bundle. For example, 95 values run as 40,
 * 40 and 15.
 */
public abstract class StatementSplitter {

    /**
     * Caps the number of bundle placeholders per statement, which also bounds the statement text.
     */
    private static final int BUNDLE_SIZE = 40;

    public static class SelectStatementSplitter extends StatementSplitter {
        
        private boolean endReached = false;

        public SelectStatementSplitter(
                Connection connection, // 
                String statementPrefix, //
                Collection<?> values) {
            this(connection, statementPrefix, null, values, null);
        }
        
        public SelectStatementSplitter(
                Connection connection, // 
                String prefixStatement, //
                Collection<?> prefixValues, //
                Collection<?> bundleValues, //
                String suffixStatement) {
            super(connection, prefixStatement, prefixValues, bundleValues, suffixStatement);
        }

        
        // return type could be an abstraction
        /**
         * Executes the prepared statement with the prefix values and the next bundle of bundle values.<br>
         * Each call will return only one resultset. After a call return a resultset, the next call will return the next resultset, until no values are left.
         * Only then, null will be returned.
         * @return ResultSet.
         * @throws IndexOutOfBoundsException If the method was called to often (after the last resultset was returned, the method was called again).
         */
        public ResultSet execute() throws SQLException {
            if (endReached) {
                // After a call has returned null, any further call throws.
                throw new IndexOutOfBoundsException("Method execute() has been called to offen. Stop calling this method once the returned value is null.");
            }
            PreparedStatement preparedStatement = super.generatePreparedStatement();
            if(preparedStatement == null) {
                endReached = true;
                return null;
            }
            // For full bundles the same statement is executed again on the next call, which closes
            // this result set under JDBC. Read it completely before calling execute again.
            try {
                return preparedStatement.executeQuery();
            } catch (SQLException e) {
                super.closePreparedStatement();
                throw e;
            }
        }
    }

    public static class ModifyStatementSplitter extends StatementSplitter {

        private boolean endReached = false;

        public ModifyStatementSplitter(Connection connection, String prefixStatement, Collection<?> bundleValues) {
            this(connection, prefixStatement, null, bundleValues, null);
        }

        public ModifyStatementSplitter(
                Connection connection, //
                String prefixStatement, //
                Collection<?> prefixValues, //
                Collection<?> bundleValues, //
                String suffixStatement) {
            super(connection, prefixStatement, prefixValues, bundleValues, suffixStatement);
        }

        /**
         * Executes the prepared statement with the prefix values and the next bundle of bundle values.<br>
         * Each call will return only the result of one execution (via {@link PreparedStatement#executeUpdate()}). After a call returned a value, the next call will return the next result, until no values are left.
         * Only then, null will be returned.
         * @return Integer The result of {@link PreparedStatement#executeUpdate()}.
         * @throws IndexOutOfBoundsException If the method was called to often (after the last result was returned, the method was called again).
         */
        public Integer execute() throws SQLException {
            if (endReached) {
                throw new IndexOutOfBoundsException("Method execute() has been called to offen. Stop calling this method once the returned value is null.");
            }
            PreparedStatement preparedStatement = super.generatePreparedStatement();
            if(preparedStatement == null) {
                endReached = true;
                return null;
            }
            // The returned count covers this bundle only. Callers sum it across calls if they need
            // a total.
            try {
                return preparedStatement.executeUpdate();
            } catch (SQLException e) {
                super.closePreparedStatement();
                throw e;
            }
        }
    }

    private Iterator<?> bundleValueListIterator = null;
    private PreparedStatement preparedStatement = null;

    private final Connection connection;
    private final String prefixStatement;
    private final List<?> prefixValueList;
    private final List<?> bundleValueList;
    private final String suffixStatement;
    private int bundleValueListSize;

    private StatementSplitter(
            Connection connection, //
            String prefixStatement, //
            Collection<?> prefixValues, //
            Collection<?> bundleValues, //
            String suffixStatement) {

        if (connection == null) {
            throw new IllegalArgumentException("Parameter 'connection' is null!");
        }
        if (prefixStatement == null) {
            throw new IllegalArgumentException("Parameter 'prefixStatement' is null!");
        }
        // An empty set is allowed. The first execute then returns null without touching the
        // database.
        if (bundleValues == null) {
            throw new IllegalArgumentException("Parameter 'values' is null!");
        }

        this.connection = connection;
        this.prefixStatement = prefixStatement;
        // Creating the array list in one step, allows to create it in the expected size.
        this.bundleValueList = new ArrayList<Object>(bundleValues);
        this.bundleValueListSize = bundleValueList.size();
        // Prefix values are bound in their iteration order, which must match the order of the
        // prefix placeholders.
        this.prefixValueList = prefixValues == null ? Collections.emptyList() : new ArrayList<Object>(prefixValues);
        this.suffixStatement = suffixStatement;
        this.prefixValueList.size();
    }

    private void closePreparedStatement() throws SQLException {
        if (preparedStatement != null) {
            // Closing an already closed statement is not a problem.
            preparedStatement.close();
            // Cleared so the next bundle prepares a new statement.
            preparedStatement = null;
        }
    }

    private PreparedStatement generatePreparedStatement() throws SQLException {

        // The count of values still unbound. At zero the last statement is closed, which only
        // happens on the call that returns null, so callers loop until null.
        if(bundleValueListSize == 0) {
            closePreparedStatement();
            return null;
        }
        
        // While at least BUNDLE_SIZE values remain, one statement of that size is prepared once
        // and reused. A smaller remainder closes it and prepares a statement of exactly that size.
        // For example, with 95 values one 40-placeholder statement serves twice, then a
        // 15-placeholder one.
        if (bundleValueListSize >= BUNDLE_SIZE) {
            
            if (preparedStatement == null) {
                // this happens, if the first bundlePreparedSatement is at BUNDLE_SIZE
                preparedStatement = this.connection.prepareStatement(getCalculateStatement(BUNDLE_SIZE));
            } else {
                // else just clear the parameter.
                // From the javadoc of this method:
                //   In general, parameter values remain in force for repeated use of a Statement. Setting a parameter
                //   value automatically clears its previous value. However, in some cases it is useful to immediately
                //   release the resources used by the current parameter values; this can be done by calling
                //   clearParameters.
                preparedStatement.clearParameters();
            }
        } else {
            
            closePreparedStatement();

            preparedStatement = this.connection.prepareStatement(getCalculateStatement(bundleValueListSize));
        }
        // Created once, so it resumes across calls where the previous bundle stopped.
        if(bundleValueListIterator == null) {
            bundleValueListIterator = bundleValueList.iterator();
        }
        int pos = 0;
        int count = 0;
        try {
            // Prefix values take positions 1 to n and are rebound on every call, because
            // clearParameters wipes them.
            for (Object prefixValue : this.prefixValueList) {
                pos++;
                preparedStatement.setObject(pos, prefixValue);
            }
            while (bundleValueListIterator.hasNext()) {
                count++;
                // Bundle values follow the prefix at positions n+1 up to n+count.
                preparedStatement.setObject(pos + count, bundleValueListIterator.next());
                if (count == BUNDLE_SIZE) {
                    break;
                }
            }
        } catch (SQLException e) {
            closePreparedStatement();
            throw e;
        }
        bundleValueListSize -= count;
        return preparedStatement;
    }

    /**
     * Count must be from 1 to BUNDLE_SIZE. One value appends " = ?", several append " IN (?,...) "
     * with a trailing space. For example, 3 gives prefix + " IN (?,?,?) " + suffix. The suffix
     * follows directly, so after " = ?" it needs its own leading space.
     */
    private String getCalculateStatement(int count) {
        if (count <= 0 || count > BUNDLE_SIZE) {
            throw new IllegalArgumentException(String.format("count has to be between 0 and %1$d, but was %2$s.", BUNDLE_SIZE, count));
        }

        final StringBuilder sb = new StringBuilder(this.prefixStatement);
        if (count == 1) {
            sb.append(" = ?");
        } else {
            sb.append(" IN (");
            for (int i = 1; i <= count; i++) {
                sb.append("?");
                if (i < count) {
                    sb.append(",");
                } else {
                    sb.append(") ");
                }
            }
        }
        if(this.suffixStatement != null) {
            sb.append(this.suffixStatement);
        }
        return sb.toString();
    }

}
