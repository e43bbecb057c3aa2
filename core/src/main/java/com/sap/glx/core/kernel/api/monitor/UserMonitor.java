/*
 * Monitor that reports the service user's name and its ID.
 */
package com.sap.glx.core.kernel.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;

public interface UserMonitor extends Monitor {

    String getServiceUser();

    String getServiceUserID();

}
