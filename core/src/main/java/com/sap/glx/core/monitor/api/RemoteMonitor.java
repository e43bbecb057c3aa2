package com.sap.glx.core.monitor.api;

import java.rmi.Remote;

/**
 * RemoteMonitor extended type for remotely usable monitors
 *
 * 
 */
public interface RemoteMonitor extends Monitor, Remote { }
