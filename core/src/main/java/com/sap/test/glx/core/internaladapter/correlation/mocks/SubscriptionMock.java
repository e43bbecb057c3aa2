/*
 * Simulates a subscription for correlation tests. Configuration strings set before replay are
 * parsed against the mocked Galaxy class into disjunct correlation conditions and fingerprint
 * attribute indices, which together form a SubscriptionConfigurationValue. replay must run before
 * getFingerprintAttributes or getConfigurationValue return parsed data.
 * replayAndCalculateFingerprints also computes fingerprints from the conditions and the current
 * Galaxy object, writes them as hex strings into the attributes at the parsed indices, and replays
 * the base mocks again so they return those values.
 */
package com.sap.test.glx.core.internaladapter.correlation.mocks;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.internaladapter.correlation.CorrelationUtil;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationConditionAttribute;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationConditionParser;
import com.sap.glx.core.internaladapter.correlation.configuration.DisjunctCorrelationConditions;
import com.sap.glx.core.internaladapter.correlation.configuration.FingerprintAttribute;
import com.sap.glx.core.internaladapter.correlation.configuration.FingerprintIndicesParser;
import com.sap.glx.core.internaladapter.correlation.configuration.GalaxyAttributeDefinition;
import com.sap.glx.core.internaladapter.correlation.configuration.IntermediateMessageEvent;
import com.sap.glx.core.internaladapter.correlation.configuration.SubscriptionConfigurationValue;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.IGUID;
import com.sap.test.glx.core.util.GalaxyAttributeValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.easymock.EasyMock;

/**
 * A simulated subscription for testing purposes.
 */
public class SubscriptionMock extends CorrelationMock {

	/**
	 * Raw text read by FingerprintIndicesParser in replay; replay throws IllegalStateException
	 * while it is null.
	 */
	private String fingerprintConfiguration;

	private DisjunctCorrelationConditions correlationConditions;

	/**
	 * Assigned only by replay; recalculateFingerprints pairs its i-th entry with the i-th
	 * calculated fingerprint.
	 */
	private List<FingerprintAttribute> fingerprints;

	private SubscriptionConfigurationValue configurationValue;

	/**
	 * May stay null; replay passes it as is into the configuration value.
	 */
	private Map<String, IntermediateMessageEvent> intermediateMessageEvents;

	private static final String SUBSCRIPTION_CLASS = "SubscriptionClass";

	/**
	 * Creates a Subscription mock. Default class name is "SubscriptionClass".
	 */
	public SubscriptionMock() {
		super(SUBSCRIPTION_CLASS);
	}

	/**
	 * This method initializes the fingerprint configuration for the Subscription.
	 * 
	 * @param fingerprintConfiguration the fingerprint configuration
	 */
	public void setFingerprintConfiguration(String fingerprintConfiguration) {
		this.fingerprintConfiguration = fingerprintConfiguration;
	}

	/**
	 * Gets a copy of the fingerprint attributes.
	 * 
	 * @return the fingerprint attributes
	 */
	public List<FingerprintAttribute> getFingerprintAttributes() {
		// Only valid after replay, which is the sole place fingerprints is assigned.
		return new ArrayList<>(this.fingerprints);
	}

	/**
	 * Gets the intermediate message event configurations
	 * 
	 * @return the intermediate message event configurations, <code>null</code> if not available
	 */
	public Map<String, IntermediateMessageEvent> getIntermediateMessageEvents() {
		return this.intermediateMessageEvents;
	}

	/**
	 * Sets the intermediate message event configurations for the subscription
	 * 
	 * @param imes the intermediate message event configurations
	 */
	public void setIntermediateMessageEvents(Map<String, IntermediateMessageEvent> imes) {
		this.intermediateMessageEvents = imes;
	}

	@Override
	public List<GalaxyAttributeValue> createFixedAttributes() {
		List<GalaxyAttributeValue> defaultAttributes = new ArrayList<>();
		// The only fixed attribute is the owner reference at index 0, and it starts with no value.
		defaultAttributes.add(
				new GalaxyAttributeValue(new CorrelationConditionAttribute(0, "owner", GalaxyType.REFERENCE), null));
		return defaultAttributes;
	}

	@Override
	public void replay() {
		super.replay();
		// Both configuration strings must be set before replay, or it throws here before any
		// parsing happens.
		String correlationConditionConfiguration = getCorrelationConditionConfiguration();
		if (correlationConditionConfiguration == null) {
			throw new IllegalStateException("configuration is not initialized");
		}
		if (this.fingerprintConfiguration == null) {
			throw new IllegalStateException("fingerprint configuration is not initialized");
		}
		this.correlationConditions = new CorrelationConditionParser(getGalaxyClass(), correlationConditionConfiguration)
				.parse();
		this.fingerprints = new FingerprintIndicesParser(getGalaxyClass(), this.fingerprintConfiguration).parse();
		// The trigger class name is fixed to "TriggerClass" for every subscription mock.
		this.configurationValue = new SubscriptionConfigurationValue(getEndpoint(), this.correlationConditions,
				"TriggerClass", this.fingerprints, this.intermediateMessageEvents);
	}

	@Override
	public ConfigurationValue getConfigurationValue() {
		return this.configurationValue;
	}

	/**
	 * This method calls {@link #replay()}, re-calculates the values for the fingerprint attributes and replays the
	 * mocks again with the new values.
	 */
	public void replayAndCalculateFingerprints() {
		replay();
		// Uses the conditions and fingerprints that replay has just parsed.
		recalculateFingerprints();
		// Only the base replay runs again, so the mocks pick up the changed attribute list without
		// re-parsing the configurations.
		super.replay();
	}

	private void recalculateFingerprints() {
		try {
			// The nice mock ticket answers any call with a default value, so the calculation needs
			// no ticket expectations.
			IGUID[] calculatedFingerprints = CorrelationUtil.calculateFingerprints(this.correlationConditions,
					getGalaxyObject(), (TransitionTicket) EasyMock.createNiceMock(TransitionTicket.class));
			List<GalaxyAttributeValue> attributes = getGalaxyAttributes();
			// The i-th calculated fingerprint goes to the attribute at the i-th fingerprint's
			// index. For example, if fingerprints[0] has index 3, attributes[3] is replaced by the
			// first fingerprint's hex string and keeps its definition.
			for (int i = 0; i < calculatedFingerprints.length; i++) {
				FingerprintAttribute attribute = this.fingerprints.get(i);
				IGUID calculatedFingerprint = calculatedFingerprints[i];
				GalaxyAttributeDefinition attributeDef = attributes.get(attribute.getIndex())
						.getGalaxyAttributeDefinition();
				GalaxyAttributeValue attributeValue = new GalaxyAttributeValue(attributeDef,
						calculatedFingerprint == null ? null : calculatedFingerprint.toHexString());
				attributes.set(attribute.getIndex(), attributeValue);
			}
			setGalaxyAttributes(attributes);
		} catch (AdapterException e) {
			// Wraps the checked adapter failure so that callers need not declare it.
			throw new IllegalStateException(e);
		}
	}

}
