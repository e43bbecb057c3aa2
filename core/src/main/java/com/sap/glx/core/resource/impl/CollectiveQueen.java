/*
 * Tracks cluster nodes reported as lost in the GLX_C_LOST_NODES table, each guarded by an enqueue
 * lock named "Soul_" plus its id. A node first calls reassimilateMe, which takes its own soul lock
 * and deletes rows for its node id. After that, pingHive tells whether its uniqueId has been
 * entered in the table. Other nodes call reportFugitive to insert or overwrite a row naming the
 * lost node and the reporter. shutdown releases the soul lock and clears uniqueId, and pingHive
 * then returns false without querying.
 */
package com.sap.glx.core.resource.impl;

import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.kernel.RuntimeLifecycleControl;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.sql.DuplicateKeyException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;

/**
 * Keeps track of server nodes that lost their connection to the cluster, using the
 * GLX_C_LOST_NODES table and one "soul" lock per node.
 */
public class CollectiveQueen {
  private static final GenericTrace TRACE = new GenericTrace(CollectiveQueen.class,
          "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/CollectiveQueen.java#3 $"); //$NON-NLS-1$

  /**
   * Shared prefix of the lock names: reassimilateMe locks prefix plus its own unique id, and
   * reportFugitive locks prefix plus the reported node id.
   */
  protected static final String LOCKING_PREFIX = "Soul_";

  private static final String SQL_REPORT_FUGITIVE_INSERT =
    "INSERT INTO GLX_C_LOST_NODES(NODE_ID,ENTERED_BY) VALUES(?,?)";

  private static final String SQL_REPORT_FUGITIVE_UPDATE =
    "UPDATE GLX_C_LOST_NODES SET ENTERED_BY = ? WHERE NODE_ID = ?";

  /**
   * The bound pattern ends in %, so one call can delete several rows that share the node-id
   * prefix.
   */
  private static final String SQL_REASSIMILATE =
    "DELETE FROM GLX_C_LOST_NODES WHERE NODE_ID LIKE ?";

  private static final String SQL_QUERY_FUGITIVE =
    "SELECT NODE_ID, ENTERED_BY FROM GLX_C_LOST_NODES WHERE NODE_ID = ?";

  /**
   * Passed as the wait limit when reportFugitive acquires another node's lock; reassimilateMe
   * passes no limit.
   */
  protected static final int LOCK_TIMEOUT = 120000;

  private Resource resource;
  private String myNodeId;
  /**
   * Set by reassimilateMe and cleared by shutdown; pingHive queries only while it is non-null.
   */
  private String uniqueId;
  /**
   * Lock held from reassimilateMe until shutdown; null when none is held.
   */
  private Locking.LockingTicket soul;
  private RuntimeLifecycleControl lcc;


  public CollectiveQueen(Resource resource, String nodeId, RuntimeLifecycleControl lcc) {
    final String SIGNATURE = "CollectiveQueen(Resource resource, String nodeId, RuntimeLifecycleControl lcc)";
    if (TRACE.beLogged(Trace.Severity.PATH)) TRACE.entering(SIGNATURE, new Object[]{resource, nodeId, lcc});

    this.resource = resource;
    this.myNodeId = nodeId;
    this.lcc = lcc;

    TRACE.exiting(SIGNATURE);
  }

  /**
   * Acquires the soul lock for the given unique id and removes the entries of this node
   * from the lost-node table. On failure the soul lock is released again.
   * @throws GlxCoreException if the entries cannot be removed
   */
  public void reassimilateMe(String uniqueId) throws GlxCoreException {
    final String SIGNATURE = "reassimilateMe(String)"; //$NON-NLS-1$
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, uniqueId);
    }

    this.uniqueId = uniqueId;
    // The lock is acquired before the try block, so if acquisition itself throws, shutdown is not
    // called.
    this.soul = resource.getLocking().acquireLock(LOCKING_PREFIX + uniqueId, true);

    boolean success = false;

    Connection conn = null;
    PreparedStatement stmt = null;
    try {
      conn = resource.getNoTXDBConnection();

      stmt = conn.prepareStatement(SQL_REASSIMILATE);
      // Example: node id "N1" binds the pattern N1, backslash, underscore, percent, so the
      // trailing % matches any suffix after that prefix.
      stmt.setString(1, myNodeId + "\\_%");

      stmt.execute();

      success = true;

    } catch (Exception e) {
      throw new GlxCoreException("Unable to re-establish connection to the collective",
                                       TRACE.catchit(SIGNATURE, e));

    } finally {
      // Failure releases the soul lock and clears uniqueId before the connection is closed,
      // leaving the node in the same state as after shutdown.
      if (!success)
        shutdown();
      DBUtil.finalizeDB(conn, stmt, null);
    }

    TRACE.leave(SIGNATURE);
  }

  public void reportFugitive(final String nodeId) {
    final String SIGNATURE = "reportFugitive(String)"; //$NON-NLS-1$
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, nodeId);
    }
    // A node may not report itself; its own lost entry is handled by reassimilateMe.
    if (myNodeId.equals(nodeId)) {
      throw new IllegalArgumentException("You can't denunciate yourself");
    }

    Throwable cause = null;

    try {
      // Taking the reported node's soul lock means the report waits while that node holds its
      // lock.
      final Locking.LockingTicket lock = resource.getLocking().acquireLock(LOCKING_PREFIX + nodeId, LOCK_TIMEOUT, true);
      // A null ticket skips the report entirely and the method returns normally.
      if (lock != null) {
        try {
          Connection conn = null;
          PreparedStatement stmt = null;
          ResultSet rs = null;
          try {
            conn = resource.getNoTXDBConnection();

            try {
              stmt = conn.prepareStatement(SQL_REPORT_FUGITIVE_INSERT);
              stmt.setString(1, nodeId);
              stmt.setString(2, myNodeId);

              stmt.execute();

            } catch (DuplicateKeyException | SQLIntegrityConstraintViolationException e) {

              // The failed insert statement is closed first, and stmt is set to null so that a
              // failing prepareStatement does not leave the finally block closing it a second
              // time.
              DBUtil.finalizeDB(null, stmt, null);
              stmt = null;
              stmt = conn.prepareStatement(SQL_REPORT_FUGITIVE_UPDATE);
              // Indices are swapped compared with the insert because ENTERED_BY is the first
              // placeholder in the update statement.
              stmt.setString(2, nodeId);
              stmt.setString(1, myNodeId);

              stmt.execute();
            }


          } catch (SQLException e) {
            // This GlxCoreException is caught below as an Exception, so SQL failures also end in
            // the emergency path.
            throw new GlxCoreException("Unable to report escaped server node " + nodeId,
                                             TRACE.catchit(SIGNATURE, e));
          } finally {
            DBUtil.finalizeDB(conn, stmt, rs);
          }
        } finally {
          // Released whether the report succeeded or failed, before any emergency handling.
          lock.unlock();
        }
      }
    } catch (OutOfMemoryError t) {
      // These three errors are rethrown unchanged; cause stays null, so the finally block adds
      // nothing.
      throw t;
    } catch (StackOverflowError t) {
      throw t;
    } catch (ThreadDeath t) {
      throw t;
    } catch (Error e) {
      cause = e;
    } catch (Exception e) {
      cause = e;
    } finally {
      // Any recorded failure makes the method end by throwing an Error, after lcc.emergency() has
      // been tried and, if that throws an Exception, lcc.dismiss().
      if (cause != null) {
        try {
          try {
            TRACE.fatalT(SIGNATURE, "BPM.core_svc.000107",
                                   "Unexpectedly could not acquire enqueue lock {0} to report escaped drone",
                                   new Object[] {LOCKING_PREFIX + nodeId});
            //try to fix it, this may help...
            lcc.emergency();

          } catch (Exception e) {
            TRACE.catchit(SIGNATURE, e);
            TRACE.fatalT(SIGNATURE, "BPM.core_svc.000108", "Failed to execute emergency reboot sequence. Shutting down for your own safety... "+
                    "Bye, bye... "+
                     "Error during report of escaped drone: {0}, \n\n Error during emergency reboot: {1}", new Object[] {
                        cause, e });

            lcc.dismiss();

          }
        } catch (Throwable t) {
          // An Error raised during recovery replaces the original cause when that cause was not an
          // Error, or when the new Error is ThreadDeath; a non-Error thrown here is ignored.
          if (t instanceof Error && (!(cause instanceof Error) || t instanceof ThreadDeath)) {
            TRACE.error(SIGNATURE, "BPM.core_svc.000091", "Galaxy runtime stopping failed due to:",
                        (cause));
            cause = t;
          }
        }
        // Example: a SQLException on the update becomes GlxCoreException, then runs the emergency
        // path, then is thrown wrapped in the "Unable to report escaped drone" Error.
        if (cause instanceof Error) {
          throw (Error) cause;
        } else {
          throw TRACE.throwit(SIGNATURE, new Error("Unable to report escaped drone, it got away... Panic!",
                                                   cause));
        }
      }
    }
    TRACE.leave(SIGNATURE);
  }


  /**
   * Checks, if my node has been flagged as escaped drone.
   *
   * Note: this is actively passed a connection in order not to flood the pool with exceedingly many connection requests
   *
   * @throws GlxCoreException if the query fails
   */
  public boolean pingHive(Connection conn) throws  GlxCoreException {
    final String SIGNATURE = "pingHive(Connection)"; //$NON-NLS-1$
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, conn);
    }

    boolean result = false;

    // Copies the field once so that the null check and the bound value are the same string even if
    // shutdown clears the field meanwhile.
    final String uniqueId = this.uniqueId;

    if (uniqueId != null) {
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
        stmt = conn.prepareStatement(SQL_QUERY_FUGITIVE);
        stmt.setString(1, uniqueId);

        rs = stmt.executeQuery();
        // True means no row names this node, so it is still connected; false means it was reported
        // as lost or has no uniqueId.
        result = !rs.next();

      } catch (SQLException e) {
        throw new GlxCoreException("Unable to query whether I am still connected to the collective",
                                         TRACE.catchit(SIGNATURE, e));
      } finally {
        // The connection is passed as null so it stays open for the caller who supplied it.
        DBUtil.finalizeDB(null, stmt, rs);
      }
    }

    return TRACE.leave(SIGNATURE, Boolean.valueOf(result)).booleanValue();
  }


  public void shutdown() {
    final String SIGNATURE = "shutdown()"; //$NON-NLS-1$
    TRACE.enter(SIGNATURE);

    // Calling shutdown again does nothing more, because soul is set to null after it is unlocked.
    if (soul != null) {
      soul.unlock();
      soul = null;
    }

    uniqueId = null;

    TRACE.leave(SIGNATURE);
  }

}
