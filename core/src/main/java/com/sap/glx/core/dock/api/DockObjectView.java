package com.sap.glx.core.dock.api;

import com.sap.guid.IGUID;

/**
 * Read-only view of an object in the dock: its identity, its class
 * and its values, which are addressed by index.
 */
public interface DockObjectView extends Comparable<DockObjectView> {
    
    IGUID getOID();

    boolean isMatched();
    
    GalaxyClassView getClassView();

    String[] getValues();

    /**
     * Read accessors take no transition ticket and declare no checked exceptions.
     */
    String getValue(int anIndex);

}
