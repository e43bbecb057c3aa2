/*
 * MonitorPort that reaches monitors on another cluster node through its ClusterLocus. Only lookup
 * is supported; both register methods always throw UnsupportedOperationException.
 */
package com.sap.glx.core.status.impl;

import com.sap.glx.core.monitor.api.Monitor;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.monitor.api.RemoteMonitor;
import com.sap.glx.core.resource.ClusterLocus;

import java.io.IOException;

public class GalaxyRemoteMonitorPortImpl implements MonitorPort {

    final ClusterLocus<?> remoteLocus;

    public GalaxyRemoteMonitorPortImpl(ClusterLocus<?> remoteLocus) {
        this.remoteLocus = remoteLocus;
    }

    public <E extends Monitor> E getMonitor(Class<E> iface) {
        // Looks up the monitor without an entry id.
        return getMonitor(iface, (String) null);
    }

    /**
     * Looks up the remote monitor by the interface's fully qualified name. It returns null when
     * none exists and throws ClassCastException if the result does not implement iface. An
     * IOException becomes an IllegalStateException without the original cause.
     */
    public <E extends Monitor> E getMonitor(Class<E> iface, String entryId) {
        try {
            RemoteMonitor rm = remoteLocus.getMonitor(iface.getName(), entryId);
            if (rm == null) {
                return null;
            }
            if (!iface.isInstance(rm)) {
                throw new ClassCastException("Remote monitor appears to be incompatible with local one.");
            }
            return (E) iface.cast(rm);
        } catch (IOException ioe) {
            throw new IllegalStateException("Communication failed.");
        }
    }

    public <E extends Monitor> void registerMonitor(Class<E> iface, E monitor) {
        throw new UnsupportedOperationException();
    }
    
    public <E extends Monitor> void registerMonitor(Class<E> iface, String id, E monitor) {
        throw new UnsupportedOperationException();
    }

}
