/*
 * Static helpers that turn correlation conditions into GUID fingerprints of an object's attribute
 * values, derive an endpoint id by MD5-hashing an endpoint string, and join GUIDs into
 * comma-separated text. calculateFingerprints produces one fingerprint per condition through
 * calculateFingerprint, which reads each condition attribute from the object and feeds its value
 * to a FingerprintCalculator sized to the attribute count.
 */
package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.api.GlxRuntimeException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationCondition;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationConditionAttribute;
import com.sap.glx.core.internaladapter.correlation.configuration.DisjunctCorrelationConditions;
import com.sap.glx.core.internaladapter.correlation.dao.MatchingSubscriptionInfo;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.StringUtil;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Set;

public class CorrelationUtil {
	
	private static final String EMPTY_STRING = "";
	private static final String COMMA_SEPARATOR = ", ";

	/**
	 * The result is index-aligned with the condition list. An entry is null when its condition has
	 * no attributes or when any of its attribute values reads as null, because
	 * FingerprintCalculator returns null in those cases.
	 */
	public static IGUID[] calculateFingerprints(
			final DisjunctCorrelationConditions disjunctCorrelationConditions,
			final GalaxyObject galaxyObject,
			final TransitionTicket ticket) throws AdapterException {
		
		if (disjunctCorrelationConditions == null) {
			throw new IllegalArgumentException("disjunctCorrelationConditions must not be null!");
		}
		if (galaxyObject == null) {
			throw new IllegalArgumentException("galaxyObject must not be null!");
		}
		if (ticket == null) {
			throw new IllegalArgumentException("ticket must not be null!");
		}
		
		List<CorrelationCondition> correlationConditions = disjunctCorrelationConditions.getCorrelationConditions();
		final IGUID[] fingerprints = new IGUID[correlationConditions.size()];
		for (int i = 0; i < correlationConditions.size(); i++) {
			fingerprints[i] = calculateFingerprint(correlationConditions.get(i), galaxyObject, ticket);
		}
		
		return fingerprints;
	}
	
	public static IGUID calculateFingerprint(
			final CorrelationCondition correlationCondition,
			final GalaxyObject galaxyObject,
			final TransitionTicket ticket) throws AdapterException {
		
		if (correlationCondition == null) {
			throw new IllegalArgumentException("correlationCondition must not be null!");
		}
		
		if (galaxyObject == null) {
			throw new IllegalArgumentException("galaxyObject must not be null!");
		}
		
		if (ticket == null) {
			throw new IllegalArgumentException("ticket must not be null!");
		}
		
		// Calculator position i is the attribute's place in the condition list, not its index on
		// the object, so reordering the condition's attributes changes the fingerprint.
		final List<CorrelationConditionAttribute> correlationConditionAttributes = correlationCondition.getAttributes();
		
		final FingerprintCalculator calculator = new FingerprintCalculator(correlationConditionAttributes.size());
		for (int i = 0; i < correlationConditionAttributes.size(); i++) {
			CorrelationConditionAttribute correlationConditionAttribute = correlationConditionAttributes.get(i);
			try {
				// The value read is cast to the declared type, so a value of another runtime type
				// raises ClassCastException instead of AdapterException.
				switch (correlationConditionAttribute.getType()) {
					case BOOLEAN:
						calculator.set(i, (Boolean)galaxyObject.getAttributeValue(correlationConditionAttribute.getIndex(), ticket));
						break;
					case LONG:
						calculator.set(i, (Long)galaxyObject.getAttributeValue(correlationConditionAttribute.getIndex(), ticket));
						break;
					case STRING:
						calculator.set(i, (String)galaxyObject.getAttributeValue(correlationConditionAttribute.getIndex(), ticket));
						break;
					default:
						throw new AdapterException(
								String.format(
										"Unsupported correlation attribute type %s for attribute named %s",
										correlationConditionAttribute.getType(),
										correlationConditionAttribute.getName()));
				}
			} catch (TransitionException e) {
				// Read failures are reported with the object attribute index, with the
				// TransitionException as cause.
				throw new AdapterException(
						String.format(
								"Could not read CorrelationAttribute with index '%d' from GalaxyObject '%s'",
								correlationConditionAttribute.getIndex(),
								galaxyObject),
						e);
			}
		}
		
		return calculator.calculate();
	}
	
	/**
	 * The UTF-8 bytes of the endpoint are hashed with MD5, and the digest is turned into text by
	 * StringUtil.toString and parsed as a hex GUID. Equal endpoint strings therefore always give
	 * the same id. All three checked failures become GlxRuntimeException.
	 */
	public static final IGUID calculateEndpointIdFromEndpoint(String endpoint) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			
			byte[] input = endpoint.getBytes("UTF-8");
			messageDigest.update(input);
			IGUID endpointId = GUID.parseHexGUID(StringUtil.toString(messageDigest.digest()));
			return endpointId;
			
		} catch (NoSuchAlgorithmException e) {
			throw new GlxRuntimeException("Could not get MD5 MessageDigest instance", e);
		} catch (UnsupportedEncodingException e) {
			throw new GlxRuntimeException("UTF-8 encoding not supported", e);
		} catch (GUIDFormatException e) {
			throw new GlxRuntimeException("Could not parse endointId", e);
		}
	}
	
	/**
	 * Null or empty input gives an empty string; otherwise, for example, two GUIDs A and B give
	 * "A, B", in the set's iteration order.
	 */
	public static String asCommaSeparatedString(Set<IGUID> guids) {
		if (guids == null || guids.isEmpty()) {
			return EMPTY_STRING;
		}

		StringBuilder sb = new StringBuilder();

		for (IGUID guid : guids) {
			sb.append(guid.toHexString()).append(COMMA_SEPARATOR);
		}

		// remove separator from the last element
		sb.setLength(sb.length() - COMMA_SEPARATOR.length());

		return sb.toString();
	}
	
	/**
	 * Same joining rule applied to each subscription's instance id, in list order; a null or empty
	 * list gives an empty string.
	 */
	public static String createCommaSeparatedStringOfInstanceIds(List<MatchingSubscriptionInfo> matchingSubscriptions) {

		if (matchingSubscriptions == null || matchingSubscriptions.isEmpty()) { 
			return EMPTY_STRING;
		}
		
		StringBuffer instanceIds = new StringBuffer();
		for (MatchingSubscriptionInfo subscription : matchingSubscriptions) {
			instanceIds.append(subscription.getInstanceId().toHexString());
			instanceIds.append(COMMA_SEPARATOR);
		}

		instanceIds.setLength(instanceIds.length() - COMMA_SEPARATOR.length());
		return instanceIds.toString();
	}
}
