/*
 * Gives out ready-set monitors, either for one key, for a list of subsystem names, or without an
 * argument.
 */
package com.sap.glx.core.kernel.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;

import java.util.List;

public interface ReadySetAccessMonitor extends Monitor {

    ReadySetMonitor getReadySetMonitor(final String key);

    ReadySetMonitor getReadySetMonitor(final List<String> subsystemNames);

    ReadySetMonitor getReadySetMonitor();

}
