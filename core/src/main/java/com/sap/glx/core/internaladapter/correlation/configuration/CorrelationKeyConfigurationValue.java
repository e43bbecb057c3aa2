/*
 * A ConfigurationValue that also carries a quality of service and the name of a conditional
 * starter class. The constructor stores both without checks.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

public class CorrelationKeyConfigurationValue extends ConfigurationValue
{

    public static enum QualityOfService
    {
        STANDARD, CONDITIONAL_START;
    }

    private final String conditionalStarterClassName;
    private final QualityOfService qualityOfService;

    /**
     * No rule linking the quality of service and the starter class name is enforced here, and
     * either may be null.
     */
    public CorrelationKeyConfigurationValue(String endpoint, DisjunctCorrelationConditions correlationConditions,
                                            String triggerClassName, QualityOfService qualityOfService,
                                            String conditionalStartClassName)
    {
        super(endpoint, correlationConditions, triggerClassName);
        this.qualityOfService = qualityOfService;
        this.conditionalStarterClassName = conditionalStartClassName;
    }

    public QualityOfService getQualityOfService()
    {
        return this.qualityOfService;
    }

    public String getConditionalStarterClassName()
    {
        return this.conditionalStarterClassName;
    }

}
