/*
 * A GalaxyAttributeDefinition with no state of its own. The parser builds it from an index, a name
 * and a type.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.core.dock.api.GalaxyType;

public class CorrelationConditionAttribute extends GalaxyAttributeDefinition
{
    public CorrelationConditionAttribute(int attributeIndex, String attributeName, GalaxyType attributeType)
    {
        super(attributeIndex, attributeName, attributeType);
    }
}
