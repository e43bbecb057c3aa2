/*
 * Maps each (network id, endpoint) pair to a generated class name. It keeps one committed map
 * shared by all transactions, plus per-transaction pending additions and removals that are merged
 * into it only on commit. configure and unconfigure validate against both the pending changes and
 * the committed map. Reads check a transaction's own pending changes first, so it sees its own
 * edits while other transactions see only committed state. The first change in a transaction
 * registers the commit callback, which re-verifies and applies all changes under the lock of the
 * committed map.
 */
package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** This implementation of {@link CorrelationTriggerConfigurationHandler} allows to cache configuration values. */
class CorrelationTriggerConfigurationHandlerImpl implements CorrelationTriggerConfigurationHandler {

    /**
     * Committed mappings; every access synchronizes on this map itself.
     */
    private final Map<ConfigurationKey, String> classConfigurationMapping = new HashMap<ConfigurationKey, String>();

    /**
     * Yields one pending-change set per transaction, created on first access through the ticket.
     */
    private final TransactionLocal<LocalClassConfigurationMapping> localClassConfigurationMapping =
            new TransactionLocal<LocalClassConfigurationMapping>() {
                public LocalClassConfigurationMapping create() {
                    return new LocalClassConfigurationMapping();
                }
            };

    @Override
    public void configure(String networkId, String endpoint, String galaxyClass, TransitionTicket ticket) {
        ConfigurationKey key = new ConfigurationKey(networkId, endpoint);

        // Rejected if already added in this transaction. Otherwise allowed when the key is not
        // committed, or is committed but removed in this same transaction. Example: K committed,
        // unconfigure K, then configure K with a new class: the commit removes K, then adds the
        // new class.
        if (!isLocallyConfigured(key, ticket)) {
            if (!isGloballyConfigured(key) || isLocallyUnconfigured(key, ticket)) {
                ticket.getLocal(this.localClassConfigurationMapping).register(ticket).add(key, galaxyClass);
            } else {
                throw new IllegalArgumentException(String.format(
                        "GalaxyClass '%s' was already configured before this transaction", galaxyClass));
            }
        } else {
            throw new IllegalArgumentException(String.format(
                    "GalaxyClass '%s' was already configured in the same transaction", galaxyClass));
        }
    }

    @Override
    public void unconfigure(String networkId, String endpoint, TransitionTicket ticket) {
        ConfigurationKey key = new ConfigurationKey(networkId, endpoint);

        // Unconfiguring requires the key to be committed or added in this transaction. A second
        // unconfigure of the same key in one transaction is rejected unless the key was configured
        // again in between.
        if (!isLocallyUnconfigured(key, ticket) || isLocallyConfigured(key, ticket)) {
            // A key may be removed only if it is committed or pending as an addition in this
            // transaction.
            if (isGloballyConfigured(key) || isLocallyConfigured(key, ticket)) {
                // register makes sure the commit callback exists before the change is recorded.
                ticket.getLocal(this.localClassConfigurationMapping).register(ticket).remove(key);
            } else {
                throw new IllegalArgumentException(String.format("networkId '%s' is not configured", networkId));
            }
        } else {
            throw new IllegalArgumentException(String.format(
                    "networkId '%s' was already unconfigured in the same transaction", networkId));
        }
    }

    private boolean isLocallyConfigured(ConfigurationKey key, TransitionTicket ticket) {
        return ticket.getLocal(this.localClassConfigurationMapping).isConfigured(key);
    }

    private boolean isLocallyUnconfigured(ConfigurationKey key, TransitionTicket ticket) {
        return ticket.getLocal(this.localClassConfigurationMapping).isUnconfigured(key);
    }

    /**
     * Sees only committed state; pending changes of other transactions are invisible here.
     */
    private boolean isGloballyConfigured(ConfigurationKey key) {
        synchronized (this.classConfigurationMapping) {
            return this.classConfigurationMapping.containsKey(key);
        }
    }

    /**
     * Lookup order: a pending addition wins, then a pending removal hides the committed value
     * (null), and otherwise the committed map is read under its lock.
     */
    @Override
    public String getConfiguration(String networkId, String endpoint, TransitionTicket ticket) {
        ConfigurationKey key = new ConfigurationKey(networkId, endpoint);
        LocalClassConfigurationMapping local = ticket.getLocal(this.localClassConfigurationMapping);

        if (local.isConfigured(key)) {
            return local.getAddedConfiguration(key);
        } else if (!local.isUnconfigured(key)) {
            synchronized (this.classConfigurationMapping) {
                return this.classConfigurationMapping.get(key);
            }
        } else {
            return null;
        }
    }

    /**
     * Changes of one transaction, applied to the shared map on commit. Unconfiguring a key added
     * in this transaction cancels the addition.
     */
    private class LocalClassConfigurationMapping implements TransitionCommitCallback {

        private final Map<ConfigurationKey, String> configurationMappingAddition =
                new HashMap<ConfigurationKey, String>();
        private final Set<ConfigurationKey> configurationMappingRemoval = new HashSet<ConfigurationKey>();

        /**
         * Ensures onCommit is called at most once per transaction, however many changes are made.
         */
        private boolean registeredCommit = false;

        public LocalClassConfigurationMapping register(TransitionTicket ticket) {
            if (!this.registeredCommit) {
                ticket.onCommit(this);
                this.registeredCommit = true;
            }

            return this;
        }

        public void add(ConfigurationKey key, String gc) {
            this.configurationMappingAddition.put(key, gc);
        }

        public void remove(ConfigurationKey key) {
            // Removing a key added in this transaction only drops the addition. Example: configure
            // K then unconfigure K in one transaction leaves both collections empty, so the commit
            // changes nothing.
            if (this.configurationMappingAddition.remove(key) == null) {
                this.configurationMappingRemoval.add(key);
            }
        }

        public String getAddedConfiguration(ConfigurationKey key) {
            return this.configurationMappingAddition.get(key);
        }

        public boolean isConfigured(ConfigurationKey key) {
            return this.configurationMappingAddition.containsKey(key);
        }

        public boolean isUnconfigured(ConfigurationKey key) {
            return this.configurationMappingRemoval.contains(key);
        }

        @Override
        public void inCommit(TransitionTicket ticket) {
            // Removals are applied before additions, and both under the shared lock. The checks in
            // configure and unconfigure ran without that lock, so another transaction may have
            // committed the same key in the meantime. The re-checks below throw
            // IllegalStateException in that case.
            synchronized (classConfigurationMapping) {
                verifyMappingChanges();

                commitMappingRemovals();

                commitMappingAdditions();
            }
        }

        /**
         * Runs before any change to the committed map, so a failure here leaves that map
         * untouched.
         */
        private void verifyMappingChanges() {
            for (ConfigurationKey key : this.configurationMappingRemoval) {
                if (!classConfigurationMapping.containsKey(key)) {
                    throw new IllegalStateException(
                            String.format(
                                    "Trying to unconfigure GalaxyClass for networkId '%s' and endpoint '%s' which is not configured during commit",
                                    key.getNetworkId(), key.getEndpoint()));
                }
            }

            for (ConfigurationKey key : this.configurationMappingAddition.keySet()) {
                // An addition of an already committed key is accepted only when the same
                // transaction also removes it, because removals are applied before additions.
                if (classConfigurationMapping.containsKey(key) && !this.configurationMappingRemoval.contains(key)) {
                    throw new IllegalStateException(
                            String.format(
                                    "Trying to configure GalaxyClass for networkId '%s' and endpoint '%s' which is already configured during commit",
                                    key.getNetworkId(), key.getEndpoint()));
                }
            }
        }

        private void commitMappingRemovals() {
            for (ConfigurationKey key : this.configurationMappingRemoval) {
                String oldConfiguration = classConfigurationMapping.remove(key);

                if (oldConfiguration == null) {
                    throw new IllegalStateException(
                            String.format(
                                    "Trying to unconfigure GalaxyClass for networkId '%s' and endpoint '%s' which is not configured during commit",
                                    key.getNetworkId(), key.getEndpoint()));
                }
            }
        }

        /**
         * Verification has already passed under the same lock, so the null check on each put
         * repeats the earlier rule for every key.
         */
        private void commitMappingAdditions() {
            for (Map.Entry<ConfigurationKey, String> additionEntry : this.configurationMappingAddition.entrySet()) {
                ConfigurationKey key = additionEntry.getKey();
                String galaxyClass = additionEntry.getValue();

                String oldConfiguration = classConfigurationMapping.put(key, galaxyClass);

                if (oldConfiguration != null) {
                    throw new IllegalStateException(
                            String.format(
                                    "Trying to configure GalaxyClass for networkId '%s' and endpoint '%s' which is already configured during commit",
                                    key.getNetworkId(), key.getEndpoint()));
                }
            }
        }
    }

    /**
     * Equality uses both strings. hashCode hashes their concatenation, so ("ab","c") and
     * ("a","bc") share a hash and are told apart only by equals.
     */
    private class ConfigurationKey {

        private final String networkId;
        private final String endpoint;

        public ConfigurationKey(String networkId, String endpoint) {
            this.networkId = networkId;
            this.endpoint = endpoint;
        }

        public String getNetworkId() {
            return this.networkId;
        }

        public String getEndpoint() {
            return this.endpoint;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }

            if (!(object instanceof ConfigurationKey)) {
                return false;
            }

            ConfigurationKey other = (ConfigurationKey) object;

            // Calls equals on the other key's components, so a null endpoint or network id in the
            // other key raises NullPointerException.
            return other.getEndpoint().equals(this.endpoint) && other.getNetworkId().equals(this.networkId);
        }

        @Override
        public int hashCode() {
            // A null component is appended as the text "null", so hashing never fails on null
            // fields.
            StringBuffer buffer = new StringBuffer();
            buffer.append(this.networkId);
            buffer.append(this.endpoint);
            return buffer.toString().hashCode();
        }
    }
}
