package com.sap.glx.core.dock.api;

import com.sap.glx.core.util.api.Pair;

/**
 * Metadata of an attribute of a galaxy class.
 */
public interface GalaxyAttribute {
    
    /**
     * @return the name of the attribute
     */
    String getName();
    
    /** @return the type of the attribute */
    Pair<GalaxyType, GalaxyClass> getType();
    
    /** @return newly created default value for the attribute */
    Object createDefaultValue();
    
}
