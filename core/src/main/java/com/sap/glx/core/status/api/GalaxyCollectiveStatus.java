/*
 * Snapshot of one cluster node's state (time, uptime, failed transitions keyed by group id, HPM
 * counters) plus access to that node's monitor port.
 */
package com.sap.glx.core.status.api;

import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.monitor.api.MonitorPort;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface GalaxyCollectiveStatus extends Serializable {
    
    Date getTimestamp();

    long getUptime();

    MonitorPort getRemoteMonitorPort() throws ClusteringException;

    Map<String, List<CollectiveFailedTransition>> getTransitionsStatus();
    
    HpmData getHpmData();

}
