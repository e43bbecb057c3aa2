/*
 * Base class for a class's correlation configuration: endpoint, its derived endpoint id, trigger
 * class name and correlation conditions. All fields are set once in the constructor. The id is
 * computed there through CorrelationUtil, so it always corresponds to the endpoint passed in.
 * Subclasses add their own settings.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.core.internaladapter.correlation.CorrelationUtil;
import com.sap.guid.IGUID;

public abstract class ConfigurationValue
{
    private final IGUID endpointId;
    private final String endpoint;
    private final String triggerClassName;
    private final DisjunctCorrelationConditions correlationConditions;

    public ConfigurationValue(String endpoint, DisjunctCorrelationConditions correlationConditions, String triggerClassName)
    {
        this.endpoint = endpoint;
        this.endpointId = CorrelationUtil.calculateEndpointIdFromEndpoint(endpoint);
        this.correlationConditions = correlationConditions;
        this.triggerClassName = triggerClassName;
    }

    public IGUID getEndpointId()
    {
        return endpointId;
    }

    public DisjunctCorrelationConditions getCorrelationConditions()
    {
        return this.correlationConditions;
    }

    public String getTriggerClassName()
    {
        return this.triggerClassName;
    }

    public String getEndpoint()
    {
        return endpoint;
    }

}
