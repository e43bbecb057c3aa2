package com.sap.glx.core.resource;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Delegator to wrap java sql connections delivered from the container
 */
public interface DBConnectionManager {

   /**
    * Tries to get a DB connection from the container and wraps it under the
    * environment perspective (e.g. parameter is respected during tx
    * commit/rollback operations) TP: before wrapping, take into account if the
    * current connection is used outside the current transaction
    * 
    * @param needsTx parameter to force the connection to be enlisted to the tx
    * @return Returns the wrapped DB connection
    */
   Connection getDBConnection(boolean needsTx) throws SQLException, ResourceException;

   /**
    * This method returns a connection without considering the transaction. So the
    * connection does not get closed by the end of a transaction. It goes to a
    * data source pool different from the "normal" pool. Autocommit is set to
    * "true", so each statement performed on this connection is committed
    * independently from the transaction.<br>
    * <br>
    * To guard the principle to not use the tx-pool & non-tx-pool in parallel
    * (with different connections of this runnable) within the current thread, it
    * is checked if the given not-tx-connection is also a "global tx branch"
    * 
    * @return Returns the wrapped DB connection
    */
   Connection getNoTXDBConnection() throws SQLException, ResourceException;
}
