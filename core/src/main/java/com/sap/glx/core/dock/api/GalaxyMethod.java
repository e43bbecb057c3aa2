package com.sap.glx.core.dock.api;

import com.sap.glx.core.util.api.Pair;

import java.util.List;

/**
 * Metadata of a method of a galaxy class.
 */
public interface GalaxyMethod {
    
     /** @return the return value type */
    Pair<GalaxyType, GalaxyClass> getReturnType();
    
    /** @return the list of parameter types */
    List<Pair<GalaxyType, GalaxyClass>> getParameterTypes();
    
    /** @return the name of this method */
    String getName();;
    
}
