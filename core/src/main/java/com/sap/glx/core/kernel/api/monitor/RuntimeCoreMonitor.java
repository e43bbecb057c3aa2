/*
 * Monitor of the runtime core: the current runtime mode, since when it holds and its waiting
 * queue, whether the core is started, uptime and startup time, configuration as a string map,
 * resource and system messages, and whether the runtime manager was invalidated.
 */
package com.sap.glx.core.kernel.api.monitor;

import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.monitor.api.Monitor;

import java.util.List;
import java.util.Map;

public interface RuntimeCoreMonitor extends Monitor {

    RuntimeMode getRuntimeMode();

    long getRuntimeModeSince();

    int getRuntimeModeWaitingQueueSize();

    long getRuntimeModeWaitingQueueSince();

    boolean isStarted();

    long getUptime();

    Map<String, String> getConfiguration();

    long getStartupTime();

    List<String> getResourceMessages();

    String getSystemMessage();

    boolean isRuntimeManagerInvalidated();


}
