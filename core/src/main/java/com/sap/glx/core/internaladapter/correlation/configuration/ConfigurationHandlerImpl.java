/*
 * Keeps one configuration value per GalaxyClass in a map shared by all transactions, and lets each
 * transaction change it only through its own overlay. configure and unconfigure first check both
 * the shared map and the overlay, then record the change in the overlay, which registers itself
 * for commit on its first change. getConfiguration answers from the overlay first and falls back
 * to the shared map, so a transaction sees its own pending changes and no one else's. At commit
 * the overlay checks every change against the shared map, then applies its removals before its
 * additions, all while holding the map's lock.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationHandlerImpl implements ConfigurationHandler
{
    /**
     * Committed state. Every read and write happens inside a synchronized block on this map,
     * because commits of different transactions change it.
     */
    private final Map<GalaxyClass, ConfigurationValue> classConfigurationMapping = new HashMap<>();

    /**
     * create supplies a new, empty overlay. The handler reaches a transaction's overlay only
     * through ticket.getLocal, so nothing reaches the shared map before inCommit.
     */
    private final TransactionLocal<LocalClassConfigurationMapping> localClassConfigurationMapping = new TransactionLocal<LocalClassConfigurationMapping>()
    {
        @Override
        public LocalClassConfigurationMapping create()
        {
            return new LocalClassConfigurationMapping();
        }
    };

    @Override
    public void configure(GalaxyClass galaxyClass, ConfigurationValue configurationValue, TransitionTicket ticket)
    {
        // Configuring a class twice in one transaction fails, even with the same value.
        // Unconfigure it first to change the pending value.
        if(isLocallyConfigured(galaxyClass, ticket))
        {
            throw new IllegalArgumentException(String.format("GalaxyClass '%s' was already configured in the same transaction", galaxyClass.getName()));
        }
        // A committed configuration blocks configure unless this transaction has already
        // unconfigured it; add then records the replacing value next to that pending removal.
        if(isGloballyConfigured(galaxyClass)
            && !isLocallyUnconfigured(galaxyClass, ticket))
        {
            throw new IllegalArgumentException(String.format("GalaxyClass '%s' was already configured before this transaction", galaxyClass.getName()));
        }
        
        // register comes before add so the overlay joins the commit on its first change; later
        // calls reuse that registration. The checks above see the shared map only as of this call,
        // so inCommit checks again.
        ticket.getLocal(localClassConfigurationMapping).register(ticket).add(galaxyClass, configurationValue);
    }

    @Override
    public void unconfigure(GalaxyClass galaxyClass, TransitionTicket ticket)
    {
        // A second unconfigure fails only while the removal stands alone. After a re-configure in
        // the same transaction, the class counts as configured and may be unconfigured again.
        if(isLocallyUnconfigured(galaxyClass, ticket))
        {
            throw new IllegalArgumentException(String.format("GalaxyClass '%s' was already unconfigured in the same transaction", galaxyClass.getName()));
        }
        // A class added earlier in this transaction but not committed may still be unconfigured.
        // The overlay then just drops the pending addition.
        if(!isGloballyConfigured(galaxyClass)
            && !isLocallyConfigured(galaxyClass, ticket))
        {
             throw new IllegalArgumentException(String.format("GalaxyClass '%s' is not configured", galaxyClass.getName()));
        }

        ticket.getLocal(localClassConfigurationMapping).register(ticket).remove(galaxyClass);
    }

    private boolean isLocallyConfigured(GalaxyClass galaxyClass, TransitionTicket ticket)
    {
        return ticket.getLocal(localClassConfigurationMapping).isConfigured(galaxyClass);
    }

    private boolean isLocallyUnconfigured(GalaxyClass galaxyClass, TransitionTicket ticket)
    {
        return ticket.getLocal(localClassConfigurationMapping).isUnconfigured(galaxyClass);
    }

    private boolean isGloballyConfigured(GalaxyClass galaxyClass)
    {
        // Takes the same lock as inCommit, so the check never overlaps a commit that is changing
        // the HashMap.
        synchronized (classConfigurationMapping)
        {
            return classConfigurationMapping.containsKey(galaxyClass);
        }
    }

    @Override
    public ConfigurationValue getConfiguration(GalaxyClass galaxyClass, TransitionTicket ticket)
    {
        LocalClassConfigurationMapping local = ticket.getLocal(localClassConfigurationMapping);
        // Precedence: a pending addition wins, then a pending removal hides the committed value,
        // else the committed value is used. Example: a class committed with v1 and then
        // unconfigured and configured with v2 here returns v2; if it is only unconfigured, the
        // result is null.
        if (local.isConfigured(galaxyClass))
        {
            return local.getAddedConfiguration(galaxyClass);
        } else if (local.isUnconfigured(galaxyClass))
        {
            return null;
        } else
        {
            // Other transactions see this transaction's changes only after its inCommit has run.
            synchronized (classConfigurationMapping)
            {
                return classConfigurationMapping.get(galaxyClass);
            }
        }
    }

    /**
     * Overlay of one transaction. A class in both the additions and the removals has its committed
     * value replaced at commit.
     */
    private class LocalClassConfigurationMapping implements TransitionCommitCallback
    {
        /**
         * Values to put into the shared map at commit, keyed by class.
         */
        private final Map<GalaxyClass, ConfigurationValue> configurationMappingAddition = new HashMap<>();
        /**
         * Classes to take out of the shared map at commit. A class in this set and also in the
         * additions is a replacement.
         */
        private final Set<GalaxyClass> configurationMappingRemoval = new HashSet<>();
        /**
         * Makes onCommit run at most once per overlay, however many changes it records.
         */
        private boolean registeredCommit = false;

        public LocalClassConfigurationMapping register(TransitionTicket ticket)
        {
            if(!registeredCommit)
            {
                ticket.onCommit(this);
                registeredCommit = true;
            }
            return this;
        }

        public void add(GalaxyClass gc, ConfigurationValue configurationValue)
        {
            // A pending removal is kept so the committed value is replaced at commit.
            configurationMappingAddition.put(gc, configurationValue);
        }

        /**
         * Trace with C committed: unconfigure gives removal {C}; configure v2 adds {C:v2};
         * unconfigure again drops v2 and leaves removal {C}. If C is not committed, configure
         * followed by unconfigure leaves both collections empty.
         */
        public void remove(GalaxyClass gc)
        {
            if(configurationMappingAddition.remove(gc) == null)
            {
                configurationMappingRemoval.add(gc);
            }
        }

        public ConfigurationValue getAddedConfiguration(GalaxyClass galaxyClass)
        {
            return configurationMappingAddition.get(galaxyClass);
        }

        public boolean isConfigured(GalaxyClass galaxyClass)
        {
            return configurationMappingAddition.containsKey(galaxyClass);
        }

        public boolean isUnconfigured(GalaxyClass galaxyClass)
        {
            // A class that is also in the additions counts as configured, so this holds only for a
            // bare removal.
            return configurationMappingRemoval.contains(galaxyClass) && !configurationMappingAddition.containsKey(galaxyClass);
        }

        @Override
        public void inCommit(TransitionTicket ticket)
        {
            // Holding the lock across the check and both steps keeps other commits and readers
            // from running between them.
            synchronized (classConfigurationMapping)
            {
                verifyMappingChanges();
                // Removals must run first. A replaced class then has its old value gone before the
                // put; in the reverse order, the put would find the old value and throw.
                commitMappingRemovals();
                commitMappingAdditions();
            }
        }

        /**
         * Runs the checks of both commit steps before either changes the shared map, so a failing
         * commit leaves it untouched.
         */
        private void verifyMappingChanges()
        {
            // Each removal must still be committed, because another transaction may have removed
            // it after unconfigure checked.
            for (GalaxyClass galaxyClass : configurationMappingRemoval)
            {
                if (!classConfigurationMapping.containsKey(galaxyClass))
                {
                    throw new IllegalStateException(String.format("Trying to unconfigure GalaxyClass '%s' which is not configured during commit", galaxyClass));
                }
            }
            for (GalaxyClass galaxyClass : configurationMappingAddition.keySet())
            {
                // An addition may meet a committed value only if this same overlay also removes
                // that class.
                if (classConfigurationMapping.containsKey(galaxyClass) && !configurationMappingRemoval.contains(galaxyClass))
                {
                    throw new IllegalStateException(String.format("Trying to configure GalaxyClass '%s' which is already configured with endpoint %s during commit", galaxyClass, classConfigurationMapping.get(galaxyClass)));
                }
            }
        }

        private void commitMappingRemovals()
        {
            for (GalaxyClass galaxyClass : configurationMappingRemoval)
            {
                ConfigurationValue oldConfiguration = classConfigurationMapping.remove(galaxyClass);
                if (oldConfiguration == null)
                {
                    throw new IllegalStateException(String.format("Trying to unconfigure GalaxyClass '%s' which is not configured during commit", galaxyClass));
                }
            }
        }

        private void commitMappingAdditions()
        {
            for (Map.Entry<GalaxyClass, ConfigurationValue> additionEntry : configurationMappingAddition.entrySet())
            {
                GalaxyClass galaxyClass = additionEntry.getKey();
                ConfigurationValue configurationValue = additionEntry.getValue();
                ConfigurationValue oldConfiguration = classConfigurationMapping.put(galaxyClass, configurationValue);
                if (oldConfiguration != null)
                {
                    throw new IllegalStateException(String.format("Trying to configure GalaxyClass '%s' which is already configured with endpoint %s during commit", galaxyClass, oldConfiguration));
                }
            }
        }
    }
}
