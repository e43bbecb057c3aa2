/*
 * An attribute definition whose type is always GalaxyType.STRING. toString prints only the index,
 * for example "4".
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.core.dock.api.GalaxyType;

public class FingerprintAttribute extends GalaxyAttributeDefinition
{

    public FingerprintAttribute(int attributeIndex, String attributeName)
    {
        super(attributeIndex, attributeName, GalaxyType.STRING);
    }

    @Override
    public String toString()
    {
        return String.valueOf(getIndex());
    }
}
