package com.sap.glx.adapter.api;

import java.util.Map;
import java.util.Set;

/**
 * This interface represents a kind of a tree structure that maps a String key to either a string
 * value or to a sub tree of StructuredConfiguration objects.
 * 
 */
public interface StructuredConfiguration
{
    /**
     * Returns this instance as a map.
     * 
     * @return A map from String to String containing all key-value pairs defined in the sub tree
     * below this instance.
     */
    Map<String, String> getProperties();
    /**
     * Returns a sub tree of this instance of StructuredConfiguration.
     *
     * @param key The key, which maps either to a string value or to a sub tree.
     * @return Returns the sub tree (if defined) for the given key. Returns null otherwise.
     */
    StructuredConfiguration getSubStructure(String key);
    /**
     * Returns a set of keys that map to a sub tree in this instance of StructuredConfiguration.
     *
     * @return Returns the set of keys that are mapped to a sub tree.
     */
    Set<String> getSubStructureKeys();
    /**
     * Creates a <i>human-readable</i> String representation of the configuration in this instance.
     *
     * @param indentation Indentation string used for the sub tree level in this instance.
     * @return Returns the String representation of this instance.
     */
    String toString(String indentation);
}
