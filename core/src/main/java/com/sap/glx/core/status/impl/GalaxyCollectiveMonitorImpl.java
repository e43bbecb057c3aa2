/*
 * Collects the status snapshots every cluster node writes to the GLX_C_MONITOR table and caches
 * them per node id. Both getStatus variants open a non-transactional connection, select rows and
 * hand them to retrieveFromDb. That method unzips and deserializes each newer, still up-to-date
 * row into gcsMap and records its timestamp in gcsStampMap. The two maps live as long as this
 * monitor and no entry is ever removed. Each accepted status gets this monitor injected so it can
 * later ask getMonitorPort for the local port or a remote port to its node.
 */
package com.sap.glx.core.status.impl;

import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.dock.impl.DatabaseLayer;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.resource.ClusterCoupling;
import com.sap.glx.core.resource.ClusterLocus;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.status.api.CollectiveFailedTransition;
import com.sap.glx.core.status.api.GalaxyCollectiveStatus;
import com.sap.glx.core.status.api.monitor.GalaxyCollectiveMonitor;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalaxyCollectiveMonitorImpl implements GalaxyCollectiveMonitor {

    private static final GenericTrace TRACE = new GenericTrace(GalaxyCollectiveMonitorImpl.class,
        "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/status/impl/GalaxyCollectiveMonitorImpl.java#3 $");

    private final RuntimeManager runtime;
    private final ClusterCoupling cc;
    /**
     * Up-to-date window in milliseconds: heartbeat.uptodate.secs times 1000, so the default 600
     * gives 600000 ms. The product is formed in int before widening, so values above 2147483
     * seconds wrap.
     */
    private final long uptodateOffset;
    public final int GALAXY_HEARTBEAT_UPTODATE_SECS;
    public final int GALAXY_HEARTBEAT_PERIOD_SECS;

    /**
     * Node id to last accepted status; shared by all reads and handed out directly by getStatus().
     */
    private Map<String, GalaxyCollectiveStatus> gcsMap;
    /**
     * Node id to the MODIFIED_TIMESTAMP (ms) of the row behind the cached status; only accepted
     * rows are recorded.
     */
    private Map<String, Long> gcsStampMap;

    public GalaxyCollectiveMonitorImpl(RuntimeManager runtime, ClusterCoupling cc) {
        final String SIGNATURE = "getStatus()";
        TRACE.entering(SIGNATURE, new Object[]{runtime});
        this.runtime = runtime;
        this.cc = cc;
        gcsStampMap = new HashMap<String, Long>();
        gcsMap = new HashMap<String, GalaxyCollectiveStatus>();
        this.uptodateOffset = runtime.getResource().getConfiguration().getProperty("heartbeat.uptodate.secs", 600).intValue() * 1000;
        this.GALAXY_HEARTBEAT_PERIOD_SECS = runtime.getResource().getConfiguration().getProperty("heartbeat.delay.secs", 60).intValue();
        this.GALAXY_HEARTBEAT_UPTODATE_SECS = runtime.getResource().getConfiguration().getProperty("heartbeat.uptodate.secs", 600).intValue();
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Sends this node's own cluster heartbeat and does not reload any status; a ResourceException
     * is only logged.
     */
    public void refresh() {
        final String SIGNATURE = "refresh()";
        TRACE.entering(SIGNATURE);
        try {
            this.cc.heartbeat();
        } catch (ResourceException e) {
            TRACE.catchit(SIGNATURE, e);
            TRACE.errorT(SIGNATURE, "BPM.core_svc.000109", "Cluster heartbeat failed with exception: " + e);
        }
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Returns the cache map itself, so it also holds nodes accepted by earlier reads whose rows
     * are now outdated. Any failure becomes a RuntimeException; the table resources are closed
     * before the connection.
     */
    public Map<String, GalaxyCollectiveStatus> getStatus() {
        final String SIGNATURE = "getStatus()";
        TRACE.entering(SIGNATURE);
        Connection con = null;
        DatabaseLayer.DatabaseTable dbt = null;
        try {
            con = runtime.getResource().getNoTXDBConnection();
            DatabaseLayer dbl = new DatabaseLayer(con);
            dbt = dbl.selectAllData("GLX_C_MONITOR");
            retrieveFromDb(dbt);
            TRACE.leave(SIGNATURE, gcsMap);
            return gcsMap;
        } catch (Exception e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new RuntimeException(e));
        } finally {
            if (dbt != null) {
                dbt.closeResources();
            }
            DBUtil.finalizeDB(con, null, null);
        }
    }

    /**
     * Reads only the row for this NODE_ID, but answers from the cache, so a status accepted
     * earlier is still returned after its row turns outdated. Null means no row for this node was
     * ever accepted.
     */
    public GalaxyCollectiveStatus getStatus(String uniqueId) {
        final String SIGNATURE = "getStatus()";
        TRACE.entering(SIGNATURE, new Object[]{uniqueId});
        Connection con = null;
        DatabaseLayer.DatabaseTable dbt = null;
        try {
            con = runtime.getResource().getNoTXDBConnection();
            DatabaseLayer dbl = new DatabaseLayer(con);
            dbt = dbl.selectForField("GLX_C_MONITOR", new String[]{"NODE_ID"}, new Object[]{uniqueId});
            retrieveFromDb(dbt);
            if (gcsMap.get(uniqueId) == null) {
                TRACE.leave(SIGNATURE, null);
                return null;
            } else {
                GalaxyCollectiveStatus gcs = gcsMap.get(uniqueId);
                TRACE.leave(SIGNATURE, gcs);
                return gcs;
            }
        } catch (Exception e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new RuntimeException(e));
        } finally {
            if (dbt != null) {
                dbt.closeResources();
            }
            DBUtil.finalizeDB(con, null, null);
        }
    }

    private void retrieveFromDb(DatabaseLayer.DatabaseTable dbt) throws PersistencyException {
        final String SIGNATURE = "retrieveFromDb(DatabaseTable dbt)";
        TRACE.entering(SIGNATURE, new Object[]{dbt});
        Map result;
        GalaxyCollectiveStatusImpl gcs = null;
        try {
            while ((result = dbt.getNextResultRow()) != null) {
                final Long dbTs = ((Timestamp) result.get("MODIFIED_TIMESTAMP")).getTime();
                final String id = (String) result.get("NODE_ID");
                // only rows newer than the cached version are deserialized again
                if (gcsStampMap.get(id) == null || dbTs > gcsStampMap.get(id)) {
                    // CONTENT is zip-compressed Java serialization; it is unzipped first, then
                    // read as one object.
                    Blob bl = (Blob) result.get("CONTENT");
                    InputStream is = DBUtil.getFromZip(bl.getBinaryStream());
                    Object o = new ObjectInputStream(is).readObject();
                    // A stored null triggers an IllegalStateException, which the generic catch
                    // below wraps into a PersistencyException.
                    if (o == null) {
                        TRACE.errorT(SIGNATURE, "BPM.core_svc.000110", "Serialized monitor was null");
                        throw TRACE.throwit(SIGNATURE, new IllegalStateException());
                    }
                    if (!(o instanceof GalaxyCollectiveStatusImpl)) {
                        TRACE.errorT(SIGNATURE, "BPM.core_svc.000111", "Serialized monitor class missmatch");
                        // This ClassCastException is rethrown unwrapped by its own catch, unlike
                        // all other failures.
                        throw TRACE.throwit(SIGNATURE, new ClassCastException(String.valueOf(o.getClass())));
                    }
                    gcs = (GalaxyCollectiveStatusImpl) o;
                    // monitor is transient, so a freshly deserialized status has none. Injecting
                    // it here is what later makes getRemoteMonitorPort work.
                    gcs.setMonitor(this);
                    // outdated heartbeats are not taken over
                    if (dbTs + uptodateOffset < System.currentTimeMillis()) {
                        // Example with the default window: a row stamped at 1,000,000 ms is
                        // skipped once the clock passes 1,600,000. Its stamp is not recorded, so
                        // the row is deserialized again on every later read.
                        continue;
                    }
                    gcsMap.put(id, gcs);
                    gcsStampMap.put(id, dbTs);
                }
            }
        } catch (ClassCastException cce) {
            TRACE.catching(SIGNATURE, cce);
            throw TRACE.throwit(SIGNATURE, cce);
        } catch (Exception e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
        }
        TRACE.leave(SIGNATURE);
    }

    /**
     * Each call rereads all rows via getStatus and returns the first list found for the group in
     * HashMap iteration order, which is unspecified. Lists from other nodes for the same group are
     * not merged, and the result is empty if no node has one.
     */
    public List<CollectiveFailedTransition> getFailedTransitionsForGroup(String id) {
        final String SIGNATURE = "getFailedTransitionsForGroup(String id)";
        TRACE.entering(SIGNATURE, new Object[]{id});
        for (Map.Entry<String, GalaxyCollectiveStatus> me : getStatus().entrySet()) {
            Map<String, List<CollectiveFailedTransition>> mm = me.getValue().getTransitionsStatus();
            List<CollectiveFailedTransition> listOfFailed = mm.get(id);
            if (listOfFailed != null) {
                return TRACE.leave(SIGNATURE, listOfFailed);
            }
        }
        return TRACE.leave(SIGNATURE, Collections.<CollectiveFailedTransition>emptyList());
    }
    
    public long getGALAXY_HEARTBEAT_UPTODATE_SECS(){
        return GALAXY_HEARTBEAT_UPTODATE_SECS;
    }
    
    public long getGALAXY_HEARTBEAT_PERIOD_SECS(){
        return GALAXY_HEARTBEAT_PERIOD_SECS;
    }


    RuntimeManager getRuntime() {
        return runtime;
    }

    /**
     * The own cluster id yields the local port; any other id needs a live entry point. A missing
     * one raises ClusteringException, and a null uniqueId fails at equals.
     */
    MonitorPort getMonitorPort(String uniqueId) throws ClusteringException {
        final String SIGNATURE = "getMonitorPort(String uniqueId)";
        TRACE.entering(SIGNATURE, new Object[]{uniqueId});
        if (uniqueId.equals(runtime.getClusterControl().getId())) {
            return TRACE.leave(SIGNATURE, runtime.getMonitorPort());
        } else {
            ClusterLocus locus = runtime.getClusterControl().getEntryPoint(uniqueId);
            if (locus == null) {
                throw new ClusteringException(String.format("Requested cluster node %1$s cannot be reached anymore. Please refresh.", uniqueId));
            }
            return TRACE.leave(SIGNATURE, new GalaxyRemoteMonitorPortImpl(locus));
        }
    }

}
