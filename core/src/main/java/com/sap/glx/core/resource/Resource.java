package com.sap.glx.core.resource;

import com.sap.glx.core.resource.api.j2ee.ExtendedUserTransaction;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Timer;

import javax.transaction.TransactionSynchronizationRegistry;

/**
 * Central access point to container services: work, scheduling, configuration, cluster,
 * transactions, database connections, locking, login and host details.
 */
public interface Resource {

   boolean startWork(Work work);

   /**
    * Execute the work as system-user
    */
   boolean startSystemWork(Work work);

   /*
    * Checks if the delay is accepted from the container
    */
   boolean isDelayTooShort(long delay);

   /**
    * Returns an id to pass to stopScheduledJob. Use isDelayTooShort beforehand, because a delay
    * that is too short has its own ResourceException subtype.
    */
   String startScheduledJob(long delay, String data) throws ResourceException;

   void stopScheduledJob(String id) throws ResourceException;

   void registerScheduledJobListener(ScheduledJobListener listener);

   void unRegisterScheduledJobListener(ScheduledJobListener listener);

   void startTimer(TimeoutListener listener, long delay, long interval);

   /**
    * @Deprecated
    * <p>
    * The Timer in this kind is replaced with the ScheduledJob of the resource.
    * <p>
    * This Method exists for some special cases, that can not be implemented basing on
    * ScheduledJobs.
    */
   @Deprecated
   Timer getTimer();

   Configuration getConfiguration();

   Cluster getCluster();

   ExtendedUserTransaction getUserTransaction();

   TransactionSynchronizationRegistry getTransactionSynchronizationRegistry();

   DBConnectionManager getDBConnectionManager();

   Connection getDBConnection() throws SQLException, ResourceException;

   Connection getDBConnection(boolean withTransaction) throws SQLException, ResourceException;

   /**
    * The connection returned here commits each statement on its own, outside the transaction. See
    * DBConnectionManager for the rule against mixing it with transactional connections.
    */
   Connection getNoTXDBConnection() throws SQLException, ResourceException;

   void finalizeDB(Connection con, Statement stmt, ResultSet rs);

   ResourceMonitor getMonitor();

   Locking getLocking();

   LoginPersister getLoginPersister();

   ResourceUserMonitor getResourceUserMonitor();

   MigrationController getMigrationController();

   HostUtil getHostUtil();

   PrincipalManager getPrincipalManager();

   AdapterResource getAdapterResource();
}
