/*
 * Extends the collective index control with node monitoring: each heartbeat gathers uptime,
 * throughput figures and failed transitions from runtime monitors into a collective status,
 * compresses it and replaces this node's row in the monitor table. Monitors are fetched lazily
 * from the runtime's monitor port and cleared again on shutdown, so a later heartbeat fetches them
 * anew. It also resolves entry points by unique id, exports named remote monitors through the
 * cluster, and deletes monitor rows for removed loci.
 */
package com.sap.glx.core.cluster;

import com.sap.glx.core.dock.api.monitor.StorageEntry;
import com.sap.glx.core.dock.api.monitor.StorageManagerMonitor;
import com.sap.glx.core.dock.impl.DatabaseLayer;
import com.sap.glx.core.dock.storage.StorageStatus;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.monitor.ExecutionSystemMonitor;
import com.sap.glx.core.kernel.api.monitor.MonitoredTransition;
import com.sap.glx.core.kernel.api.monitor.RuntimeCoreMonitor;
import com.sap.glx.core.kernel.api.monitor.TransitionManagerMonitor;
import com.sap.glx.core.kernel.api.monitor.TransitionMessage;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.monitor.api.RemoteMonitor;
import com.sap.glx.core.resource.ClusterLocus;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.status.api.CollectiveFailedTransition;
import com.sap.glx.core.status.api.GalaxyCollectiveStatus;
import com.sap.glx.core.status.api.HpmData;
import com.sap.glx.core.status.impl.GalaxyCollectiveStatusImpl;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The means to control e cluster.
 */
public class CollectiveControl extends CollectiveIndexControl {

  /**
   * Trace used by every method here for enter and leave records, warnings and wrapping of rethrown
   * exceptions.
   */
  private static final GenericTrace TRACE = new GenericTrace(CollectiveControl.class,
      "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/cluster/CollectiveControl.java#9 $");

  /**
   * Monitors taken from the runtime's monitor port; each stays null until initMonitors finds it
   * and is reset to null by shutdown. A null monitor only drops its part of the status, with a
   * warning.
   */
  private StorageManagerMonitor smM;

  private RuntimeCoreMonitor rcm;

  private TransitionManagerMonitor tmM;

  private ExecutionSystemMonitor esM;

  /**
   * Performs GalaxyCollectiveStatus persistence.
   */
  public void heartbeat() {
    dropToDbGalaxyCollectiveStatus();
  }

  /**
   * Create a GalaxyCollectiveStatus object and write it to the database.
   */
  @SuppressWarnings("boxing")
  private void dropToDbGalaxyCollectiveStatus() {
    final String SIGNATURE = "dropToDbGalaxyCollectiveStatus()";
    TRACE.enter(SIGNATURE);
    // Called on every run, so monitors that were missing before, or cleared by shutdown, are
    // picked up as soon as the monitor port offers them.
    initMonitors();
    final Date timestamp = new Date(System.currentTimeMillis());

    // Uptime stays 0 when no RuntimeCoreMonitor is available.
    long uptime = 0;
    if (rcm != null) {
      uptime = rcm.getUptime();
    }
    else {
      TRACE.warningT(SIGNATURE, "Cannot write uptime to CollectiveStatus since the RuntimeCoreMonitor is not there.");
    }

    // failed transitions grouped by root
    final Map<String, List<CollectiveFailedTransition>> failedTransitions = new HashMap<String, List<CollectiveFailedTransition>>();

    // HpmData is left null unless both the execution system monitor and the transition manager
    // monitor exist.
    HpmData hpmData = null;
    if (esM == null) {
      TRACE.warningT(SIGNATURE, "Cannot write HpmData to CollectiveStatus since the ExecutionSystemMonitor is not there.");
    }
    else if (tmM == null) {
      TRACE.warningT(SIGNATURE, "Cannot write HpmData to CollectiveStatus since the TransitionManagerMonitor is not there.");
    }
    else {
      hpmData = new HpmData(esM.getWorkerCountMax(), esM.getWorkerCountPeak(), esM.getWorkerCount(), esM.getTransitionCount(), esM.getFailedTransitions(),
          esM.getMeasurementStart(), tmM.countCommits(), tmM.countRollbacks(), tmM.countOpen(), tmM.countSavePoints(), tmM.getCommitRate());
    }

    // The status is built before the loop because each CollectiveFailedTransition takes it as its
    // last argument; the failedTransitions map is passed in here and filled only afterwards.
    final GalaxyCollectiveStatus gcs = new GalaxyCollectiveStatusImpl(getId(), timestamp, uptime, failedTransitions, hpmData);
    if (smM != null) {
      // add FailedTransitionList - first storage level
      for (final StorageEntry se : smM.getGroups(StorageStatus.ERR, false)) {
        // The index restarts at 0 for each storage entry: an entry with three failed transitions
        // yields indexes 0, 1 and 2, and a second entry with the same root appends to the same
        // list starting again at 0.
        int index = 0;
        for (final MonitoredTransition mt : se.getFailedTransitions()) {
          List<CollectiveFailedTransition> failedTransitionsList = failedTransitions.get(se.getRoot());
          if (failedTransitionsList == null) {
            failedTransitionsList = new ArrayList<CollectiveFailedTransition>();
            failedTransitions.put(se.getRoot(), failedTransitionsList);
          }
          final CollectiveFailedTransition cft = new CollectiveFailedTransition(se.getRoot(), se.getStatus(), mt.isReady(), msgToList(mt.messages()),
              index++, gcs);
          failedTransitionsList.add(cft);
        }
      }
    }
    else {
      TRACE.warningT(SIGNATURE, "Cannot write FailedTransitionList to CollectiveStatus since the StorageManagerMonitor is not there.");
    }

    // Uses a connection outside transactions; any failure while writing is traced and swallowed,
    // so the next heartbeat simply writes again.
    Connection con = null;
    try {
      con = this.runtime.getResource().getNoTXDBConnection();
      this.writePersistentMonitorDataToDb(this.getClusterId(), gcs, timestamp, con);
    } catch (Exception e) {
      /* May just be connection problems -> retry next heartbeat */
      TRACE.catching(SIGNATURE, e);
    }
    finally {
      DBUtil.finalizeDB(con, null, null);
    }
    TRACE.leave(SIGNATURE);
  }

  /**
   * Instead of a wrapper list create a new list and add all values with
   * methode msgToList0().
   */
  public static List<CollectiveFailedTransition.CollectiveMessage> msgToList(final Iterable<TransitionMessage> tmIter) {
    // Copies eagerly: the iterable is walked once here and each message is converted together with
    // its nested messages.
    List<CollectiveFailedTransition.CollectiveMessage> messageList = new ArrayList<CollectiveFailedTransition.CollectiveMessage>();
    Iterator<TransitionMessage> iter = tmIter.iterator();
    while (iter.hasNext()) {
      messageList.add(msgToList0(iter.next()));
    }
    return messageList;
  }

  /**
   * Convert a TransitionMessage into a Collective Message.
   */
  private static CollectiveFailedTransition.CollectiveMessage msgToList0(final TransitionMessage transitionMessage) {
    // The text is the message's string form, a newline, then its detail; nested messages are
    // converted recursively, so the result mirrors the whole message tree.
    CollectiveFailedTransition.CollectiveMessage cm = new CollectiveFailedTransition.CollectiveMessage(transitionMessage.toString() + "\n"
        + transitionMessage.detail());
    Iterator<TransitionMessage> iter = transitionMessage.messages().iterator();
    while (iter.hasNext()) {
      TransitionMessage tm = iter.next();
      cm.addMessage(msgToList0(tm));
    }
    return cm;
  }

  /**
   * Each monitor is looked up only while its field is null. With no runtime or no monitor port it
   * returns without touching the fields, so callers must cope with null monitors.
   */
  private void initMonitors() {
    final String SIGNATURE = "initMonitors()";
    TRACE.enter(SIGNATURE);
    if (runtime == null) {
      TRACE.warningT(SIGNATURE, "Runtime is null. Cannot proceed with monitor fetching.");
      TRACE.exiting(SIGNATURE);
      return;
    }
    MonitorPort monitorPort;
    monitorPort = runtime.getMonitorPort();
    if (monitorPort == null) {
      TRACE.warningT(SIGNATURE, "MonitorPort is null. Cannot proceed with monitor fetching.");
      TRACE.exiting(SIGNATURE);
      return;
    }
    if (smM == null) {
      smM = monitorPort.getMonitor(StorageManagerMonitor.class);
    }
    if (rcm == null) {
      rcm = monitorPort.getMonitor(RuntimeCoreMonitor.class);
    }
    if (tmM == null) {
      tmM = monitorPort.getMonitor(TransitionManagerMonitor.class);
    }
    if (esM == null) {
      esM = monitorPort.getMonitor(ExecutionSystemMonitor.class);
    }
    TRACE.exiting(SIGNATURE);
  }

  private void writePersistentMonitorDataToDb(final String clusterNodeId, final Serializable serializedObj, final Date timestamp, final Connection con)
      throws PersistencyException, IOException {
    final String SIGNATURE = "writePersistentMonitorDataToDb(String clusterNodeId, Serializable serializedObj, Date timestamp, Connection con)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, clusterNodeId, serializedObj, timestamp, con);
    }
    // The object is Java-serialized through a compressing stream into memory; closing oos first
    // flushes and finishes the compressed data so baos holds the full content before the insert.
    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final OutputStream zos = DBUtil.getZipOutputStream(baos);
    final ObjectOutputStream oos = new ObjectOutputStream(zos);
    oos.writeObject(serializedObj);
    oos.close();

    final DatabaseLayer dbl = new DatabaseLayer(con);
    try {
      // Deleting before inserting makes each write replace the row this node wrote before, with
      // fresh content and timestamp; any failure is rethrown as PersistencyException.
      dbl.deleteWhere("GLX_C_MONITOR", new String[] { "NODE_ID" }, new Object[] { clusterNodeId });
      dbl.rowInsert("GLX_C_MONITOR", new String[] { "NODE_ID", "CONTENT", "MODIFIED_TIMESTAMP" }, new Object[] { clusterNodeId, baos, new Timestamp(timestamp.getTime()) });
      TRACE.exiting(SIGNATURE);
    }
    catch (Exception e) {
      throw TRACE.catchit(SIGNATURE, new PersistencyException(e));
    }
    finally {
      DBUtil.finalizeDB(con, null, null);
    }
  }

  /**
   * Returns the locus belonging to the passed unique id. The unique id can be
   * retrieved from the registered CollectiveEntryPoint.
   *
   * @param uniqueId id
   * @return the locus for the passed id, or null if there is no locus for that
   *         id
   */
  public ClusterLocus<?> getEntryPoint(final String uniqueId) {
    // An unknown unique id yields null rather than an exception.
    final CollectiveEntryPoint cep = this.entryPointsHolder.get(uniqueId);
    if (cep == null) {
      return null;
    }
    else {
      return cep.getLocus();
    }
  }

  public RemoteMonitor getMonitor(final String name, final String id) {
    final String SIGNATURE = "getMonitor(String, String)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, name, id);
    }
    final Class<?> clazz;
    try {
      // The name must be a fully qualified class name loadable on this node; an unknown class
      // becomes an IllegalStateException.
      clazz = Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException(String.format("%s unavailable on this node", name)));
    }
    // Only RemoteMonitor subtypes are accepted. The monitor for that class and id is looked up
    // from the monitor port; a missing one returns null, a found one is exported through the
    // cluster, and an export failure becomes an IllegalStateException.
    if (RemoteMonitor.class.isAssignableFrom(clazz)) {
      @SuppressWarnings("unchecked")
      final Class<? extends RemoteMonitor> rmClazz = (Class<? extends RemoteMonitor>) clazz;
      final RemoteMonitor rm = this.runtime.getMonitorPort().getMonitor(rmClazz, id);
      if (rm == null) {
        return TRACE.leave(SIGNATURE, null);
      }
      try {
        return TRACE.leave(SIGNATURE, this.cluster.export(rm));
      } catch (ResourceException e) {
        throw TRACE.throwit(SIGNATURE, new IllegalStateException(String.format("Unable to export remote object for class %s", name)));
      }
    }
    else {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException(String.format("%s cannot be invoked remotely (cannot be cast to %s)", name,
          RemoteMonitor.class.getName())));
    }
  }

  @Override
  public void shutdown() {
    // Clears the cached monitors after the parent shuts down, so the next initMonitors fetches
    // them again.
    super.shutdown();
    this.esM = null;
    this.rcm = null;
    this.smM = null;
    this.tmM = null;
  }

  /**
   * Delete any GlxCMonitorDB entry that references <code>clusterNodeId</code>
   */
  public void removeDeletedLocusFromMonitor(final String clusterNodeId) throws PersistencyException {
    final String SIGNATURE = "removeDeletedLocusFromMonitor(String clusterNodeId)";
    TRACE.enter(SIGNATURE, clusterNodeId);
    try {

      final String nodeId;
      // Everything from the first underscore on is cut off: "node7_2" becomes "node7", and an id
      // without an underscore is used as is.
      if (clusterNodeId.contains("_")) {
        nodeId = clusterNodeId.substring(0, clusterNodeId.indexOf("_"));
      }
      else {
        nodeId = clusterNodeId;
      }

      // Resource and SQL failures are both wrapped in PersistencyException.
      HeartBeatPersistency.removeDeletedLocusFromMonitor(this.runtime, nodeId);
    } catch (ResourceException e) {
      throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
    } catch (SQLException e) {
      throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
    }
    TRACE.exiting(SIGNATURE);
  }
}
