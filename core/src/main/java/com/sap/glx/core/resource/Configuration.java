package com.sap.glx.core.resource;

import java.util.SortedMap;

/**
 * Typed read access to configuration properties. Each getter takes a caller-supplied default that
 * is returned when the key is absent. getProperties returns a SortedMap, so iteration follows key
 * order. Keys are plain strings, such as the *_KEY constants in Constants, paired with their
 * *_DEFAULT values.
 */
public interface Configuration {

	/**
	 * Get all properties
	 * 
	 * @return Returns the configuration properties
	 */
	SortedMap<String, String> getProperties();

	/**
	 * Get property value
	 * 
	 * @param <T> Type of the configuration value
	 * @param key The key of the configuration for which the property is looked up
	 * @param def Returns default value which is returned as a default return value
	 * @return Returns the property for a specific key or the default value if it
	 *         is not present
	 */
	<T> T getProperty(String key, T def);

	/**
	 * Get as string the property value
	 * 
	 * @param defaultValue Default value
	 * @return Returns the property for a specific key as string or default value
	 */
	String getPropertyAsString(String key, String defaultValue);

	/**
	 * Get as integer the property value
	 * 
	 * @param defaultValue Default value
	 * @return Returns the property for a specific key as integer or default value
	 */
	int getPropertyAsInt(String key, int defaultValue);

	/**
	 * Get as long the property value
	 * 
	 * @param defaultValue Default value
	 * @return Returns the property for a specific key as long or default value
	 */
	long getPropertyAsLong(String key, long defaultValue);

	/**
	 * Get as boolean the property value
	 * 
	 * @param deFaultValue Default value
	 * @return Returns the property for a specific key as boolean or default value
	 */
	boolean getPropertyAsBoolean(String key, boolean deFaultValue);
}
