/*
 * Admin interface that turns a monitored transition into an administrable one, or yields nothing
 * when that is not possible.
 */
package com.sap.glx.core.kernel.api.admin;

import com.sap.glx.core.admin.api.Admin;
import com.sap.glx.core.kernel.api.monitor.MonitoredTransition;

public interface ExecutionSystemAdministration extends
        Admin {

    AdministeredTransition administrateTransition(MonitoredTransition mt);

}
