/*
 * Correlation key mock whose replay also parses its condition string against the freshly mocked
 * class. It wraps the parsed conditions, the endpoint and the trigger class name in a
 * CorrelationKeyConfigurationValue. The two replay variants differ only in quality of service,
 * STANDARD or CONDITIONAL_START. getConfigurationValue returns null until one of them has run.
 */
package com.sap.test.glx.core.internaladapter.correlation.mocks;

import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationConditionAttribute;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationConditionParser;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationKeyConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.DisjunctCorrelationConditions;
import com.sap.guid.GUID;
import com.sap.test.glx.core.util.GalaxyAttributeValue;

import java.util.ArrayList;
import java.util.List;

public class CorrelationKeyMock extends CorrelationMock {

    private CorrelationKeyConfigurationValue configurationValue;

    public CorrelationKeyMock() {
        super("CorrelationKey");
    }

    @Override
    public List<GalaxyAttributeValue> createFixedAttributes() {

        List<GalaxyAttributeValue> defaultAttributes = new ArrayList<GalaxyAttributeValue>();
        // The origin reference carries a null value. ppUserHash gets a new GUID on each call, so
        // every call produces a different hash.
        defaultAttributes.add(new GalaxyAttributeValue(new CorrelationConditionAttribute(0, "origin", GalaxyType.REFERENCE), null));
        defaultAttributes.add(new GalaxyAttributeValue(new CorrelationConditionAttribute(1, "ppUserName", GalaxyType.STRING), "user1"));
        defaultAttributes.add(new GalaxyAttributeValue(new CorrelationConditionAttribute(2, "ppUserHash", GalaxyType.STRING), new GUID().toHexString()));

        return defaultAttributes;

    }

    @Override
    public void replay() {
        DisjunctCorrelationConditions correlationConditions = doReplay();
        this.configurationValue = new CorrelationKeyConfigurationValue(getEndpoint(), correlationConditions,
                "TriggerClass", CorrelationKeyConfigurationValue.QualityOfService.STANDARD, null);
    }

    public void replayConditionalStart() {
        DisjunctCorrelationConditions correlationConditions = doReplay();
        this.configurationValue = new CorrelationKeyConfigurationValue(getEndpoint(), correlationConditions,
                "TriggerClass", CorrelationKeyConfigurationValue.QualityOfService.CONDITIONAL_START, null);
    }

    private DisjunctCorrelationConditions doReplay() {
        // The base replay must run first because the parser needs getGalaxyClass, which stays null
        // until BaseMock.replay builds it.
        super.replay();
        String correlationConditionConfiguration = getCorrelationConditionConfiguration();
        // Without a condition there is nothing to parse, so replay fails at once and never leaves
        // a configuration value built from null.
        if (correlationConditionConfiguration == null) {
            throw new IllegalStateException("configuration is not initialized");
        }
        DisjunctCorrelationConditions correlationConditions = new CorrelationConditionParser(getGalaxyClass(), correlationConditionConfiguration).parse();
        return correlationConditions;
    }

    @Override
    public ConfigurationValue getConfigurationValue() {
        return configurationValue;
    }

}
