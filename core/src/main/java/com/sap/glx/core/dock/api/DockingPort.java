package com.sap.glx.core.dock.api;

import com.sap.glx.adapter.api.BaseAdapter;

/**
 * The docking port gives adapters access to the galaxy.
 */
public interface DockingPort {
    
    /**
     * The default JNDI name is GLXCORE/DockingPort
     */
    public static final String DEFAULT_JNDI_NAME = "GLXCORE/DockingPort";

    /**
     * Dock an adapter to the galaxy
     * 
     * @param anAdapter the adapter to dock
     * @return the access to the galaxy through the docking port
     * @throws DockingPortException
     */
    DockingPortAccess dock(BaseAdapter anAdapter) throws DockingPortException;
    
}
