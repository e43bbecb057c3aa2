/*
 * Adds an endpoint and a correlation condition string to BaseMock, and leaves the fixed attributes
 * and the configuration value to subclasses. The endpoint id is derived from the endpoint each
 * time the endpoint is set, so the two always match.
 */
package com.sap.test.glx.core.internaladapter.correlation.mocks;

import com.sap.glx.core.internaladapter.correlation.CorrelationUtil;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationValue;
import com.sap.guid.IGUID;
import com.sap.test.glx.core.util.GalaxyAttributeValue;

import java.util.List;

public abstract class CorrelationMock extends BaseMock {

    private static final String DEFAULT_ENDPOINT = "ENDPOINT";

    private String endpoint;
    private IGUID endpointId;

    /**
     * Stays null until it is set. CorrelationKeyMock's replay rejects a null value.
     */
    private String correlationConditionConfiguration;

    public CorrelationMock(String className) {
        super(className);
        // Uses the setter rather than assigning the field, so that a default endpoint id exists
        // from construction on.
        setEndpoint(DEFAULT_ENDPOINT);
    }

    public void setCorrelationConditionConfiguration(String correlationConditionConfiguration) {
        this.correlationConditionConfiguration = correlationConditionConfiguration;
    }

    public String getCorrelationConditionConfiguration() {
        return this.correlationConditionConfiguration;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        // Recomputed on every set, so getEndpointId never returns an id for an earlier endpoint.
        endpointId = CorrelationUtil.calculateEndpointIdFromEndpoint(endpoint);
    }

    public IGUID getEndpointId() {
        return endpointId;
    }

    public abstract List<GalaxyAttributeValue> createFixedAttributes();

    public abstract ConfigurationValue getConfigurationValue();

}
