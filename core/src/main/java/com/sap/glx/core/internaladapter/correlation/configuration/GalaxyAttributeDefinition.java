package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.core.dock.api.GalaxyType;

/**
 * An attribute of a galaxy class given by its index, name and type.
 */
public class GalaxyAttributeDefinition
{
    private final int index;

    private final String name;

    private final GalaxyType type;

    public GalaxyAttributeDefinition(int index, String name, GalaxyType type)
    {
        this.index = index;
        this.name = name;
        this.type = type;
    }

    public int getIndex()
    {
        return index;
    }

    public String getName()
    {
        return name;
    }

    public GalaxyType getType()
    {
        return type;
    }
}
