package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.core.disasterprevention.api.PerformanceKey;
import com.sap.glx.core.disasterprevention.api.PerformanceKeyView;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.concurrent.NamedLockManager;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores {@link PerformanceKey}s in {@link ConcurrentHashMap}
 *
 */
final class PerformanceKeyRegistry {
    private final static GenericTrace TRACE = new GenericTrace(PerformanceKeyRegistry.class, "$Id:$");

    /**
     * Lock Manager for single Performance Key manipulation
     */
    final NamedLockManager theLockManager = new NamedLockManager();
    /**
     * Stores the {@link PerformanceKeyImpl} which represents all valid Disaster Prevention Configurations
     */
    private Map<String, PerformanceKey> performanceKeyStore = new ConcurrentHashMap <String, PerformanceKey>();

    /**
     * Connects the given {@link PerformanceKey} to the internal
     * {@link #performanceKeyStore}
     *
     * @param performanceKey
     *            PK which should be registered
     */
    void registerPerformanceKey(PerformanceKey performanceKey) {
        String SIGNATURE = "registerPerformanceKey(PerformanceKey)";
        // The key is stored before loading, so it stays registered even when loading fails. A
        // duplicate ID replaces the earlier key.
        performanceKeyStore.put(performanceKey.getId(), performanceKey);
        try {
          loadPerformanceKeyConfigurationFromPersistency(performanceKey);
        } catch (ResourceException resource) {
          TRACE.catching(SIGNATURE, resource);
          // A load failure is only logged. The key then runs with its in-memory configuration.
          TRACE.error(SIGNATURE, "Registered Performance Key \"{0}\", but unable to load configuration from the database, Caught exception: {1}", performanceKey.getId(), resource);
        }
    }

    /**
     * Loads the configuration of a given {@link PerformanceKeyImpl} from the
     * persistency provider by delegating to PerformanceKeyPersistence:
     * {@link PerformanceKeyPersistence#loadPerformanceKeyConfigurationFromPersistence(PerformanceKeyImpl, NamedLockManager)}
     *
     * @param performanceKey PK with configuration to load
     * @throws ResourceException Thrown for loading issues
     */
    void loadPerformanceKeyConfigurationFromPersistency(PerformanceKey performanceKey) throws ResourceException {
         // Only PerformanceKeyImpl instances are accepted. Any other implementation fails this
         // cast with ClassCastException.
         PerformanceKeyPersistence.loadPerformanceKeyConfigurationFromPersistence((PerformanceKeyImpl)performanceKey, theLockManager);
    }

    PerformanceKey getPerformanceKey(String performanceKeyId) {
        return performanceKeyStore.get(performanceKeyId);
    }

    /**
     * Removes a registered {@link PerformanceKey} (specified by its ID) from the {@link #performanceKeyStore}
     *
     * @param performanceKeyId ID of the PK which should be unregistered
     */
    void removePerformanceKey(String performanceKeyId) {
       // This only drops the key from the store. Its lock name and its database rows are left as
       // they are.
       performanceKeyStore.remove(performanceKeyId);
    }

    /**
     * Retrieves all performanceKeys which have been registered so far from the {@link #performanceKeyStore}
     *
     * @return PerformanceKeys which have been registered so far from the {@link #performanceKeyStore}
     */
    PerformanceKeyView[] getRegisteredPerformanceKeys() {
        // The store may change between size() and toArray(). toArray then returns a new array of
        // the right length or puts null after the last element.
        PerformanceKeyView[] keys = new PerformanceKeyView[performanceKeyStore.size()];
        keys = performanceKeyStore.values().toArray(keys);
        return keys;
    }
    
   /**
    * Returns a string representation of the object.
    * @return Description of the Registry
    */
    @Override
    public String toString() {
        return "Performance Key Registry: " + performanceKeyStore.size() + " keys registered";
    }    
}
