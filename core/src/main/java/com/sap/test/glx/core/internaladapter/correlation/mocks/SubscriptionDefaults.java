/*
 * Provides fixed attribute definitions, values and configuration strings for correlation
 * subscription tests, plus two factories that assemble a replayed SubscriptionMock from them. Each
 * correlation attribute has a mod-counter partner and a fingerprint attribute, all addressed by
 * the index constants, and the condition strings reference those same indices. The OR factory
 * wires all three fingerprints and the AND factory only the first.
 */
package com.sap.test.glx.core.internaladapter.correlation.mocks;

import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationConditionAttribute;
import com.sap.glx.core.internaladapter.correlation.configuration.FingerprintAttribute;
import com.sap.glx.core.internaladapter.correlation.configuration.IntermediateMessageEvent;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.TextId;
import com.sap.guid.GUID;
import com.sap.test.glx.core.util.GalaxyAttributeValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SubscriptionDefaults {
	/**
	 * Indices interleave each correlation attribute with its mod counter (1 and 2, 3 and 4, 5 and
	 * 6), followed by the fingerprints 7 to 9; the condition strings below refer to these numbers.
	 */
	public final static int IDX_COR0 = 1;
	public final static int IDX_MOD0 = 2;
	public final static int IDX_COR1 = 3;
	public final static int IDX_MOD1 = 4;
	public final static int IDX_COR2 = 5;
	public final static int IDX_MOD2 = 6;
	public final static int IDX_FP0 = 7;
	public final static int IDX_FP1 = 8;
	public final static int IDX_FP2 = 9;

	/**
	 * Names are built from the shared prefixes, so this attribute is "cor0" and its counter
	 * "mod0", matching CorrelationMocks.calculateModName.
	 */
	public final static CorrelationConditionAttribute CORRELATION_ATTRIBUTE0 = new CorrelationConditionAttribute(IDX_COR0,
			CorrelationMocks.PREFIX_CORRELATION_ATTRIBUTE + "0", GalaxyType.STRING);
	public final static GalaxyAttributeValue CORRELATION_ATTRIBUTE0_VALUE = new GalaxyAttributeValue(
			CORRELATION_ATTRIBUTE0, "1234");
	public final static GalaxyAttributeValue CORRELATION_ATTRIBUTE0_VALUE_NULL = new GalaxyAttributeValue(
			CORRELATION_ATTRIBUTE0, (String) null);

	/**
	 * Every mod counter is an INTEGER starting at 0, while the three correlation attributes cover
	 * STRING, BOOLEAN and LONG.
	 */
	public final static CorrelationConditionAttribute CORRELATION_ATTRIBUTE0_MOD = new CorrelationConditionAttribute(IDX_MOD0,
			CorrelationMocks.PREFIX_MOD_COUNTER + "0", GalaxyType.INTEGER);
	public final static GalaxyAttributeValue CORRELATION_ATTRIBUTE0_MOD_VALUE = new GalaxyAttributeValue(
			CORRELATION_ATTRIBUTE0_MOD, 0);

	public final static CorrelationConditionAttribute CORRELATION_ATTRIBUTE1 = new CorrelationConditionAttribute(IDX_COR1,
			CorrelationMocks.PREFIX_CORRELATION_ATTRIBUTE + "1", GalaxyType.BOOLEAN);
	public final static GalaxyAttributeValue CORRELATION_ATTRIBUTE1_VALUE = new GalaxyAttributeValue(
			CORRELATION_ATTRIBUTE1, true);

	public final static CorrelationConditionAttribute CORRELATION_ATTRIBUTE1_MOD = new CorrelationConditionAttribute(IDX_MOD1,
			CorrelationMocks.PREFIX_MOD_COUNTER + "1", GalaxyType.INTEGER);
	public final static GalaxyAttributeValue CORRELATION_ATTRIBUTE1_MOD_VALUE = new GalaxyAttributeValue(CORRELATION_ATTRIBUTE1_MOD, 0);

	public final static CorrelationConditionAttribute CORRELATION_ATTRIBUTE2 = new CorrelationConditionAttribute(IDX_COR2,
			CorrelationMocks.PREFIX_CORRELATION_ATTRIBUTE + "2", GalaxyType.LONG);
	public final static GalaxyAttributeValue CORRELATION_ATTRIBUTE2_VALUE = new GalaxyAttributeValue(
			CORRELATION_ATTRIBUTE2, 1234L);

	public final static CorrelationConditionAttribute CORRELATION_ATTRIBUTE2_MOD = new CorrelationConditionAttribute(IDX_MOD2,
			CorrelationMocks.PREFIX_MOD_COUNTER + "2", GalaxyType.INTEGER);
	public final static GalaxyAttributeValue CORRELATION_ATTRIBUTE2_MOD_VALUE = new GalaxyAttributeValue(
			CORRELATION_ATTRIBUTE2_MOD, 0);

	public final static FingerprintAttribute FINGERPRINT_ATTRIBUTE0 = new FingerprintAttribute(IDX_FP0,
			CorrelationMocks.PREFIX_FINGERPRINT + "0");
	/**
	 * Fingerprint values are random GUID hex strings made once when the class loads, so they stay
	 * equal across tests in one run but differ between runs.
	 */
	public final static GalaxyAttributeValue FINGERPRINT_ATTRIBUTE0_VALUE = new GalaxyAttributeValue(FINGERPRINT_ATTRIBUTE0,
			new GUID().toHexString());

	public final static FingerprintAttribute FINGERPRINT_ATTRIBUTE1 = new FingerprintAttribute(IDX_FP1,
			CorrelationMocks.PREFIX_FINGERPRINT + "1");
	public final static GalaxyAttributeValue FINGERPRINT_ATTRIBUTE1_VALUE = new GalaxyAttributeValue(FINGERPRINT_ATTRIBUTE1,
			new GUID().toHexString());

	public final static FingerprintAttribute FINGERPRINT_ATTRIBUTE2 = new FingerprintAttribute(IDX_FP2,
			CorrelationMocks.PREFIX_FINGERPRINT + "2");
	public final static GalaxyAttributeValue FINGERPRINT_ATTRIBUTE2_VALUE = new GalaxyAttributeValue(FINGERPRINT_ATTRIBUTE2,
			new GUID().toHexString());

	/**
	 * With the indices above these read "1|3|5", "7|8|9" and "1&3&5"; the AND case pairs with the
	 * single fingerprint index "7".
	 */
	public final static String CORRELATION_CONDITION_OR = IDX_COR0 + "|" + IDX_COR1 + "|" + IDX_COR2;
	public final static String FINGERPRINT_OR = IDX_FP0 + "|" + IDX_FP1 + "|" + IDX_FP2;
	public final static String CORRELATION_CONDITION_AND = IDX_COR0 + "&" + IDX_COR1 + "&" + IDX_COR2;
	public final static String FINGERPRINT_AND = String.valueOf(IDX_FP0);
	public final static String ENDPOINT = "someEndpoint";
	/**
	 * Must match the sub-structure key "imeMofId" hard-coded in CorrelationMocks for the IME
	 * configuration.
	 */
	public final static String IME_MOFID = "imeMofId";
	/**
	 * Generated once at class load, so every subscription built here shares this text id.
	 */
	public final static UID<TextId> IME_TEXT_ID_VALUE = UIDGenerator.getInstance().generateUID(TextId.class);
	public final static String IME_ORIGINAL_NAME_VALUE = "original ime name";


	/**
	 * Adds all six correlation and counter values and all three fingerprints to the list from
	 * createFixedAttributes, then calls replayAndCalculateFingerprints last, after attributes,
	 * configuration strings, endpoint and events are set.
	 */
	public static SubscriptionMock createDefaultSubscriptionWithOrCondition() {
		SubscriptionMock subscription = new SubscriptionMock();
		List<GalaxyAttributeValue> attributes = subscription.createFixedAttributes();
		attributes.addAll(Arrays.asList(CORRELATION_ATTRIBUTE0_VALUE, CORRELATION_ATTRIBUTE0_MOD_VALUE, CORRELATION_ATTRIBUTE1_VALUE,
				CORRELATION_ATTRIBUTE1_MOD_VALUE, CORRELATION_ATTRIBUTE2_VALUE, CORRELATION_ATTRIBUTE2_MOD_VALUE));
		attributes.addAll(Arrays.asList(FINGERPRINT_ATTRIBUTE0_VALUE, FINGERPRINT_ATTRIBUTE1_VALUE, FINGERPRINT_ATTRIBUTE2_VALUE));
		subscription.setGalaxyAttributes(attributes);
		subscription.setCorrelationConditionConfiguration(CORRELATION_CONDITION_OR);
		subscription.setFingerprintConfiguration(FINGERPRINT_OR);
		subscription.setEndpoint(ENDPOINT);
		subscription.setIntermediateMessageEvents(stubIntermediateMessageEvents());
		subscription.replayAndCalculateFingerprints();
		return subscription;
	}

	public static SubscriptionMock createDefaultSubscriptionWithAndCondition() {
		SubscriptionMock subscription = new SubscriptionMock();
		List<GalaxyAttributeValue> attributes = subscription.createFixedAttributes();
		attributes.addAll(Arrays.asList(CORRELATION_ATTRIBUTE0_VALUE, CORRELATION_ATTRIBUTE0_MOD_VALUE, CORRELATION_ATTRIBUTE1_VALUE,
				CORRELATION_ATTRIBUTE1_MOD_VALUE, CORRELATION_ATTRIBUTE2_VALUE, CORRELATION_ATTRIBUTE2_MOD_VALUE));
		// Only the first fingerprint is added here, in line with FINGERPRINT_AND naming index 7
		// alone.
		attributes.add(FINGERPRINT_ATTRIBUTE0_VALUE);
		subscription.setGalaxyAttributes(attributes);
		subscription.setCorrelationConditionConfiguration(CORRELATION_CONDITION_AND);
		subscription.setFingerprintConfiguration(FINGERPRINT_AND);
		subscription.setEndpoint(ENDPOINT);
		subscription.setIntermediateMessageEvents(stubIntermediateMessageEvents());
		subscription.replayAndCalculateFingerprints();
		return subscription;
	}

	/**
	 * Returns a new mutable map on each call holding one event under IME_MOFID, so a caller
	 * changing it does not affect other subscriptions.
	 */
	public static HashMap<String, IntermediateMessageEvent> stubIntermediateMessageEvents() {
		HashMap<String, IntermediateMessageEvent> imes = new HashMap<>();
		IntermediateMessageEvent ime = new IntermediateMessageEvent(IME_ORIGINAL_NAME_VALUE, IME_TEXT_ID_VALUE);
		imes.put(IME_MOFID, ime);
		return imes;
	}
}
