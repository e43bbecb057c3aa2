/*
 * Adds to a monitored transition the one admin action of retrying it.
 */
package com.sap.glx.core.kernel.api.admin;

import com.sap.glx.core.kernel.api.monitor.MonitoredTransition;

public interface AdministeredTransition extends MonitoredTransition {

    void retry();


}
