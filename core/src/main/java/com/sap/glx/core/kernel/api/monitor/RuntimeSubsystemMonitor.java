/*
 * Monitor that lists the names of the runtime's subsystems.
 */
package com.sap.glx.core.kernel.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;

import java.util.List;

public interface RuntimeSubsystemMonitor extends Monitor {

    List<String> getSubsystems();

}
