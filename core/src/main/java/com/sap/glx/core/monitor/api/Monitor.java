/*
 * Marker super-type for monitors. It declares no methods and only exposes a fixed set of Class
 * constants. Callers pass these constants as type keys to MonitorPort.getMonitor and
 * registerMonitor, so the key and the returned monitor share the same generic type E. Any
 * interface that extends Monitor can serve as such a key, listed here or not.
 */
package com.sap.glx.core.monitor.api;

import com.sap.glx.core.async.api.monitor.AsyncActionQueueMonitor;
import com.sap.glx.core.dock.api.monitor.DockingPortMonitor;
import com.sap.glx.core.dock.api.monitor.StorageManagerMonitor;
import com.sap.glx.core.dock.api.monitor.StructuredConfigMonitor;
import com.sap.glx.core.kernel.api.monitor.ReadySetAccessMonitor;
import com.sap.glx.core.kernel.api.monitor.RuntimeCoreMonitor;
import com.sap.glx.core.kernel.api.monitor.RuntimeSubsystemMonitor;
import com.sap.glx.core.kernel.trigger.api.monitor.TriggerNetworkManagerMonitor;
import com.sap.glx.core.kernel.trigger.api.monitor.TriggerNetworkMonitor;
import com.sap.glx.core.status.api.monitor.GalaxyCollectiveMonitor;
import com.sap.glx.deploy.api.monitor.DeployControllerMonitor;

/**
 * Monitor abstract super-type for all monitor types
 *
 * 
 */
public interface Monitor {

    // predefined monitor types, expose this list to client
    Class<RuntimeCoreMonitor> RuntimeCoreMonitor = RuntimeCoreMonitor.class;
    /**
     * As interface fields these constants are implicitly public, static and final. Each one reuses
     * its type's simple name, which in the type argument and in the class literal still denotes
     * the imported type, not the field.
     */
    Class<RuntimeSubsystemMonitor> RuntimeSubsystemMonitor = RuntimeSubsystemMonitor.class;
    Class<DockingPortMonitor> DockingPortMonitor = DockingPortMonitor.class;
    Class<StorageManagerMonitor> StorageManagerMonitor = StorageManagerMonitor.class;
    Class<StructuredConfigMonitor> StructuredConfigMonitor = StructuredConfigMonitor.class;
	/**
	 * Only this constant comes from the deploy API package; the others come from core packages, so
	 * this interface depends on both.
	 */
	Class<DeployControllerMonitor> DeployControllerMonitor = DeployControllerMonitor.class;   
    Class<TriggerNetworkManagerMonitor> TriggerNetworkManagerMonitor = TriggerNetworkManagerMonitor.class;
    Class<TriggerNetworkMonitor> TriggerNetworkMonitor = TriggerNetworkMonitor.class;
    Class<ReadySetAccessMonitor> ReadySetAccessMonitor = ReadySetAccessMonitor.class;
    Class<GalaxyCollectiveMonitor> GalaxyCollectiveMonitor = GalaxyCollectiveMonitor.class;
    Class<AsyncActionQueueMonitor> AsyncActionQueueMonitor = AsyncActionQueueMonitor.class;
}
