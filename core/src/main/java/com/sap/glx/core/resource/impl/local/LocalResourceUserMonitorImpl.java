/*
 * Reports no service user: both getters return null, so callers must cope with a missing user and
 * ID.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.ResourceUserMonitor;

public class LocalResourceUserMonitorImpl implements ResourceUserMonitor {

    public LocalResourceUserMonitorImpl() {
    }
    
    @Override
    public String getServiceUser() {
        return null;
    }

    @Override
    public String getServiceUserID() {
        return null;
    }

}
