package com.sap.test.glx.core.util;

import com.sap.glx.core.internaladapter.correlation.configuration.GalaxyAttributeDefinition;

/** Represents a Galaxy attribute and its corresponding value. */
public class GalaxyAttributeValue {

	/**
	 * Both fields are set once in the constructor, and the value is held as the caller passed it.
	 */
	private final GalaxyAttributeDefinition galaxyAttributeDefinition;

	/**
	 * The value may be null; SubscriptionMock creates the owner attribute that way.
	 */
	private final Object attributeValue;

	/**
	 * Creates a new {@link GalaxyAttributeValue}.
	 * 
	 * @param galaxyAttributeDefinition
	 *            the Galaxy attribute definition
	 * @param attributeValue
	 *            the Galaxy attribute value
	 */
	public GalaxyAttributeValue(GalaxyAttributeDefinition galaxyAttributeDefinition, Object attributeValue) {
		this.galaxyAttributeDefinition = galaxyAttributeDefinition;
		this.attributeValue = attributeValue;
	}

	public GalaxyAttributeDefinition getGalaxyAttributeDefinition() {
		return this.galaxyAttributeDefinition;
	}

	public Object getAttributeValue() {
		return this.attributeValue;
	}
}
