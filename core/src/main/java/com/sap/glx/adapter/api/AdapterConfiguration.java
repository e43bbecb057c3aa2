/*
 * Supplies an adapter with the galaxy classes it covers and a tree of string settings.
 */
package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyClass;

import java.util.Collection;

public interface AdapterConfiguration
{
    public Collection<GalaxyClass> getGalaxyClasses();
    
    public StructuredConfiguration getConfiguration();
}
