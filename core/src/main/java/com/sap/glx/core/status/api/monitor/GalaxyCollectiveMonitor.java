package com.sap.glx.core.status.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;
import com.sap.glx.core.status.api.CollectiveFailedTransition;
import com.sap.glx.core.status.api.GalaxyCollectiveStatus;

import java.util.List;
import java.util.Map;

public interface GalaxyCollectiveMonitor extends Monitor {

    void refresh();

    Map<String, GalaxyCollectiveStatus> getStatus();

    GalaxyCollectiveStatus getStatus(String uniqueId);

    /**
     * The implementation returns an empty list, never null, when no node reports the group.
     */
    List<CollectiveFailedTransition> getFailedTransitionsForGroup(String groupId);
    
    /**
     * Both values are in seconds.
     */
    long getGALAXY_HEARTBEAT_UPTODATE_SECS();
    
    long getGALAXY_HEARTBEAT_PERIOD_SECS();
}
