/*
 * Serializable snapshot of one node's status whose data fields are fixed by the constructor. The
 * transient monitor is null after deserialization until setMonitor is called. getRemoteMonitorPort
 * passes uniqueId to that monitor to reach the node.
 */
package com.sap.glx.core.status.impl;

import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.status.api.CollectiveFailedTransition;
import com.sap.glx.core.status.api.GalaxyCollectiveStatus;
import com.sap.glx.core.status.api.HpmData;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class GalaxyCollectiveStatusImpl implements GalaxyCollectiveStatus {

    /**
     * Excluded from serialization; must be set again by setMonitor before getRemoteMonitorPort is
     * used.
     */
    transient GalaxyCollectiveMonitorImpl monitor;

    final String uniqueId;
    
    final Date timestamp;

    final long uptime;

    /**
     * Stored and returned as passed, so callers see and share the same map.
     */
    final Map<String, List<CollectiveFailedTransition>> failedTransitionsStatus;
    
    final HpmData hpmData;

    public GalaxyCollectiveStatusImpl(String uniqueId,
            Date timestamp,
            long uptime, 
            Map<String, List<CollectiveFailedTransition>> failedTransitionsStatus, 
            HpmData hpmData) {

        this.uniqueId = uniqueId;
        this.timestamp = timestamp;
        this.uptime = uptime;
        this.failedTransitionsStatus = failedTransitionsStatus;
        this.hpmData = hpmData;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public long getUptime() {
        return uptime;
    }

    /**
     * Fails with NullPointerException if setMonitor was never called on this instance.
     */
    public MonitorPort getRemoteMonitorPort() throws ClusteringException {
        return monitor.getMonitorPort(uniqueId);
    }

    public Map<String, List<CollectiveFailedTransition>> getTransitionsStatus() {
        return failedTransitionsStatus;
    }
    
    public HpmData getHpmData(){
    	return hpmData;
    }

    void setMonitor(GalaxyCollectiveMonitorImpl monitor) {
        this.monitor = monitor;
    }

}
