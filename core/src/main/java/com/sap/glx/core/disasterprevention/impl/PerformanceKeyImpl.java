package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.core.disasterprevention.api.DisasterBoundariesView;
import com.sap.glx.core.disasterprevention.api.DisasterHandler;
import com.sap.glx.core.disasterprevention.api.PerformanceKey;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stores the Disaster Boundaries configuration for Performance Key
 */
public class PerformanceKeyImpl implements PerformanceKey {

    /**
     * Identifier used to store {@link #defaultBoundaries}
     */
    final static String DEFAULT_CONFIGURATION_KEY = "-";

    private final static GenericTrace TRACE = new GenericTrace(PerformanceKeyImpl.class, "$Id:$");

    /**
     * String value identifying the Performance Key
     */
    private String id;
    /**
     * Back reference to Disaster Manager
     */
    private DisasterManagerImpl disasterManager;
    /**
     * Reference to the {@link DisasterHandler} specified during
     * registration of the Performance Key
     */
    private DisasterHandler<?> disasterHandler;
    /**
     * {@code TRUE} if the Performance Key is active
     */
    private boolean active;
    /**
     * Default Boundaries (configuration key is "-")
     */
    private DisasterBoundariesImpl defaultBoundaries;
    /**
     * Mapping of Configuration Key to type DisasterBoundariesImpl
     */
    private Map<String, DisasterBoundariesImpl> boundaryMap;

    /**
     * Creates a Performance Key with sticky default boundaries.
     *
     * @param id Client selected Performance Key ID
     * @param description String describing this Performance Key for administration
     * @param disasterManager Back Reference to Disaster Manager
     * @param disasterHandler Selected Disaster Handler callback
     */
    PerformanceKeyImpl(String id, String description, DisasterManagerImpl disasterManager, DisasterHandler<?> disasterHandler) {
        this.id = id;
        this.disasterManager = disasterManager;
        this.disasterHandler = disasterHandler;
        // Defaults are created sticky under the "-" key, so a key always has default boundaries
        // from construction on, even before any configuration is loaded.
        this.defaultBoundaries = new DisasterBoundariesImpl(DEFAULT_CONFIGURATION_KEY, this.disasterHandler, true);
    }



    /**
     * Sets additional external Boundaries
     *
     * @param boundaries Fully initialized Disaster Recording Boundaries
     */
    void setBoundaries(DisasterBoundariesImpl boundaries) {
        // A null or "-" key replaces defaultBoundaries and never enters boundaryMap, so the map
        // only ever holds overridden, non-default keys.
        if (isDefaultConfigurationKey(boundaries.getConfigurationKey())) {
            defaultBoundaries = boundaries;
        } else {
            // The map is created lazily on the first override. Every reader except
            // removeDeletedConfigurations treats a null map as "no overrides".
            if (null == boundaryMap) {
                boundaryMap = new HashMap<String, DisasterBoundariesImpl>();
            }
            boundaryMap.put(getConfigurationKeyForStorage(boundaries.getConfigurationKey()), boundaries);
        }
    }

    /* (Non-Javadoc)
     * @see com.sap.glx.core.disasterprevention.api.PerformanceKey#setBoundaries(String, long, long, long, long)
     */
    public void setBoundaries(final String configurationKey, final long normal2warning, 
                              final long warning2error, final long error2warning, final long warning2normal) {
       final String SIGNATURE = "setBoundaries(String, long, long, long, long)"; 
       TRACE.enter(SIGNATURE, configurationKey, normal2warning, warning2error, error2warning, warning2normal);
       // Boundaries set through this API are sticky, so a reload does not drop them when their
       // rows are missing from the database. The loader creates non-sticky ones instead.
       final DisasterBoundariesImpl boundaries = 
           new DisasterBoundariesImpl(configurationKey, disasterHandler, true);
       boundaries.setBoundaries(normal2warning, warning2error, error2warning, warning2normal);
       setBoundaries(boundaries);
       TRACE.leave(SIGNATURE);
    }


    /**
     * Returns the default Disaster Boundaries for this PerformanceKey, which are
     * used for the default configuration key.
     *
     * @return Return the default Disaster Boundaries
     */
    public DisasterBoundariesView getDefaultDisasterBoundaries() {
        return defaultBoundaries;
    }

    /**
     * Returns the default {@link DisasterBoundariesImpl} for the default configuration key,
     * otherwise the overwritten instance from the {@link #boundaryMap}, or {@code null}
     * if there is none.
     *
     * @param configurationKey Client selected configuration key
     * @return Return the selected {@link DisasterBoundariesImpl} by the given configurationKey
     */
    public DisasterBoundariesView getDisasterBoundaries(String configurationKey) {
        // Both null and "-" resolve to the default boundaries. Any other key yields null when no
        // override exists.
        return isDefaultConfigurationKey(configurationKey)? defaultBoundaries: getOverwrittenDisasterBoundary(configurationKey);
    }

    /**
     * Retrieves the {@link DisasterBoundariesImpl} from the {@link #boundaryMap}
     * for a given configuration key
     *
     * @param configurationKey Client selected configuration key
     * @return Return the selected overwritten {@link DisasterBoundariesImpl} by the given configurationKey
     */
    private DisasterBoundariesImpl getOverwrittenDisasterBoundary(String configurationKey) {
        return null != boundaryMap? boundaryMap.get(configurationKey): null;
    }

    /**
     * Removes a {@link DisasterBoundariesImpl} for a given configurationKey.
     * If there is no {@link DisasterBoundariesImpl} for a given configurationKey,
     * nothing is done.
     *
     * @param configurationKey Client selected configuration Key
     */
    public void removeBoundaries(String configurationKey) {
        final String SIGNATURE = "removeBoundaries(String)";
        TRACE.enter(SIGNATURE, configurationKey);
        if (null != boundaryMap) {
            // Because defaults never sit in the map, removing "-" leaves defaultBoundaries
            // untouched.
            boundaryMap.remove(configurationKey);
        }
        TRACE.leave(SIGNATURE);
    }

    /**
     * Getter for the String ID of this Performance Key
     *
     * @return String PerformanceKeyID
     */
    public String getId() {
        return id;
    }

    /**
     * Getter for {@link DisasterHandler} which was set during registration of
     * this Performance Key.
     *
     * @return Registered Client Callback {@link DisasterHandler}
     */
    public DisasterHandler getDisasterHandler() {
        return disasterHandler;
    }

    /**
     * Gets all overwritten Disaster Boundaries
     * @return Array of overwritten {@link DisasterBoundariesView}s
     */
    public DisasterBoundariesView[] getOverwrittenDisasterBoundaries() {
        if (null == boundaryMap) {
            return new DisasterBoundariesView[0];
        }
        // The array is sized to the map so toArray fills it in place. The order follows HashMap
        // iteration and is unspecified.
        DisasterBoundariesView[] bounds = new DisasterBoundariesView[boundaryMap.size()];
        bounds = boundaryMap.values().toArray(bounds);
        return bounds;
    }

    /**
     * Check if the Performance Key is active
     *
     * @return {@code TRUE} if the Performance Key is active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Set's the active state for this Performance Key.
     *
     * @param activate {@code TRUE} to activate this Key
     */
    public void setActive(boolean activate) {
        this.active = activate;
    }

    /**
     * Returns a string representation of the object.
     * @return String This Performance Key status in textual form
     */
    @Override
    public String toString() {
        return "Key " + id + " (" + defaultBoundaries + ", " + (null != boundaryMap? boundaryMap.size(): 0) + " overwrites)";
    }

    /**
     * A shallow copy of the {@link #boundaryMap} is returned.
     *
     * @return Copied {@link #boundaryMap}
     */
    @SuppressWarnings("unchecked")
    Map<String, DisasterBoundariesImpl> getBoundaryMapCopy() {
        // The cast holds because boundaryMap is only ever created as a HashMap. The copy shares
        // the boundary objects, so later changes to them show through. With no overrides the
        // result is null, not an empty map.
        return null != boundaryMap? (HashMap<String, DisasterBoundariesImpl>)((HashMap<String, DisasterBoundariesImpl>)boundaryMap).clone(): null;
    }

    /**
     * Getter for back reference to the Disaster Manager
     *
     * @return Reference to the {@link DisasterManagerImpl}
     */
    DisasterManagerImpl getDisasterManager() {
        return disasterManager;
    }

    /**
     * Returns a human readable description for the presentation to the user
     * for the given configurationKey by calling the configured {@link #disasterHandler}.
     *
     * @param configurationKey Configuration Key which should be described to the user
     * @return Human readable description of the configuration Key
     */
    String getConfigurationDescription(String configurationKey) {
        return disasterHandler.getConfigurationDescription(configurationKey);
    }

    /**
     * During loading the configuration from persistency, all configurations which are found
     * in the persistency are removed from {@code deletedBoundaryConfigurations}.
     * Those that are left at the end of the database resultSet are removed from the
     * in-memory configuration unless they are sticky.
     *
     * @param deletedBoundaryConfigurations Set of configuration keys to be removed
     */
    void removeDeletedConfigurations(Set<String> deletedBoundaryConfigurations) {
        // boundaryMap is dereferenced without a null check, so a non-empty set requires the map to
        // exist. The loader seeds the set from getConfiguredBoundariesKeys, which is empty while
        // the map is null.
        for (String confKey : deletedBoundaryConfigurations) {
            final DisasterBoundariesImpl bounds = boundaryMap.get(confKey);
            // Sticky entries survive even when the database no longer holds them.
            if (null != bounds && !bounds.isSticky()) {
                boundaryMap.remove(confKey);
            }
        }
    }

    /**
     * Returns the set of configuration keys for which a Disaster Boundary was configured.
     *
     * @return Set of configuration keys for which a Disaster Boundary was configured
     */
    Set<String> getConfiguredBoundariesKeys() {
        // This is the live key set, not a copy. Removing from it removes the override, so the
        // loader copies it with addAll before changing the map.
        return null != boundaryMap? boundaryMap.keySet(): Collections.<String>emptySet();
    }

    /**
     * Checks if handed over {@code configurationKey} is the Default Configuration Key
     *
     * @param configurationKey Configuration Key to check
     * @return {@code TRUE} If it is the Default Configuration Key
     */
    static final boolean isDefaultConfigurationKey(String configurationKey) {
        return (null == configurationKey || DEFAULT_CONFIGURATION_KEY.equals(configurationKey));
    }

    /**
     * Replaces the {@code null} Configuration Key with the Default Configuration Key
     * for storing
     *
     * @param configurationKey Configuration Key to check
     * @return Unchanged Configuration Key or value of {@link #DEFAULT_CONFIGURATION_KEY}
     */
    static final String getConfigurationKeyForStorage(final String configurationKey) {
        return null != configurationKey? configurationKey: DEFAULT_CONFIGURATION_KEY;
    }
}
