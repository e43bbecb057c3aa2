package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.core.disasterprevention.api.DisasterBoundariesView;
import com.sap.glx.core.disasterprevention.api.DisasterHandler;
import com.sap.glx.core.disasterprevention.api.DisasterHandler.DisasterLevel;
import com.sap.glx.core.disasterprevention.api.PerformanceDataset;
import com.sap.glx.core.disasterprevention.api.PerformanceKey;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manages {@link #getOrCreatePerformanceDataset(String, String, Object) created} and
 * {@link #removePerformanceDatasets(String) removed}, {@link #increaseBadness(String, String,
 * Object, TransitionTicket) increased} and {@link #decreaseBadness(String, Object, TransitionTicket) decreased}
 * {@link PerformanceDataset}s, and updates {@link DisasterLevel DisasterLevels} when they change and brakes are enabled.
 * In such case {@link DisasterHandler}s for each changed {@link DisasterLevel} are called.
 */
final class PerformanceDataRecorder {

    private static final GenericTrace TRACE = new GenericTrace(PerformanceDataRecorder.class, "$Id$");

    //performance data map: <performanceKeyId, <monitoredInstanceKey, performanceDataSet>>
    private final Map<String, Map<?, PerformanceDatasetImpl<?>>> performanceDataStore = new ConcurrentHashMap<String, Map<?, PerformanceDatasetImpl<?>>>();

    /**
     * One counter per DisasterLevel, indexed by ordinal. It holds how many stored datasets are at
     * that level and is kept in step by updateCounters on every add, remove and level change.
     */
    private final AtomicInteger[] datasetCounts = new AtomicInteger[DisasterLevel.size()];
    private final AtomicBoolean brakesEnabled = new AtomicBoolean(false);

 // transaction handling

   /**
     * This class provides a transaction local collection of changed {@link PerformanceDataset}s.
     */
    private class LocalDataHandler  {

        /** {@code true} if {@link TransitionRollbackCallback} and {@link TransitionCommitCallback} are registered */
        boolean callbackRegistered;

        /** List of {@link PerformanceDataset}s with changed badness level (upgrade) */
        List<PerformanceDatasetImpl<?>> localBadnessUpgrades;

        /** List of {@link PerformanceDataset}s with changed badness level (downgrade) */
        List<PerformanceDatasetImpl<?>> localBadnessDowngrades;

        /**
         * Initializes callbacks if they are not already initialized.
         *
         * @param ticket current transaction ticket
         *
         * @return this instance
         */
        synchronized LocalDataHandler initialize(final TransitionTicket ticket) {
            // The callback pair is registered once per transaction. A second registration would
            // apply every queued downgrade twice at commit.
            if (!callbackRegistered) {
                final CounterCallback counterCallback = new CounterCallback();
                ticket.onRollback(counterCallback);
                ticket.onCommit(counterCallback);
                callbackRegistered = true;
            }

            return this;
        }

        /**
         * Registers the {@link PerformanceDatasetImpl PerformanceDatasetImpl's} badness was upgraded and count.
         *
         * @param dataset the dataset with upgrade badness
         */
        synchronized void registerBadnessUpgrade(final PerformanceDatasetImpl<?> dataset) {
            // Allocated lazily. The callbacks treat null as no upgrades.
            if (localBadnessUpgrades == null) {
                localBadnessUpgrades = new ArrayList<PerformanceDatasetImpl<?>>();
            }
            // Duplicates are kept on purpose. A dataset increased twice in one transaction appears
            // twice and is decremented twice on rollback.
            localBadnessUpgrades.add(dataset);
        }

        /**
         * Registers the {@link PerformanceDatasetImpl PerformanceDatasetImpl's} badness was downgraded and count.
         *
         * @param dataset the dataset with downgrade badness
         */
        synchronized void registerBadnessDowngrade(final PerformanceDatasetImpl<?> dataset) {
            if (localBadnessDowngrades == null) {
                localBadnessDowngrades = new ArrayList<PerformanceDatasetImpl<?>>();
            }
            // One entry per decrease, so each decrease in the transaction is applied once at
            // commit.
            localBadnessDowngrades.add(dataset);
        }
    }

    /**
     * Each transaction gets its own LocalDataHandler, collecting that transaction's upgrades and
     * downgrades.
     */
    private TransactionLocal<LocalDataHandler> deltaChanges = new TransactionLocal<LocalDataHandler>() {
        @Override
        public LocalDataHandler create() {
            return new LocalDataHandler();
        }
    };

    /**
     * Calculates changes of {@link PerformanceDataset}s with changed badness count during the execution of a transaction.
     * Badness decreases are applied at the commit of a {@link TransitionTicket transaction}, badness increases are reset
     * in case of a rollback.
     */
    private class CounterCallback implements TransitionCommitCallback, TransitionRollbackCallback {

        @Override
        public void inRollback(final TransitionTicket ticket) {
            // Rollback only undoes upgrades. Downgrades of a rolled-back transaction were never
            // applied, so there is nothing to undo for them.
            final LocalDataHandler dataHandler = ticket.getLocal(deltaChanges);
            if (null != dataHandler.localBadnessUpgrades) {
                for (int i = 0; i < dataHandler.localBadnessUpgrades.size(); i++) {
                    rollbackBadnessUpgrade(dataHandler.localBadnessUpgrades.get(i));
                }
            }
        }

        @Override
        public void inCommit(final TransitionTicket ticket) {
            // Commit only applies downgrades, because upgrades were already applied when badness
            // was increased.
            final LocalDataHandler dataHandler = ticket.getLocal(deltaChanges);
            if (null != dataHandler.localBadnessDowngrades) {
                for (int i = 0; i < dataHandler.localBadnessDowngrades.size(); i++) {
                    decreaseBadnessAndCheck(dataHandler.localBadnessDowngrades.get(i));
                }
            }
        }
    }

    private DisasterManagerImpl theDisasterManager;
    private PerformanceKeyRegistry theRegistry;

    /**
     * Creates a {@link PerformanceDataRecorder} instance.
     *
     * @param disasterManager a {@link DisasterManagerImpl} instance
     */
    PerformanceDataRecorder(final DisasterManagerImpl disasterManager) {
        theDisasterManager = disasterManager;
        theRegistry = disasterManager.getPerformanceKeyRegistry();

        // Every level starts at zero, so getDatasetCount works before any dataset exists.
        for (int i=0; i < datasetCounts.length; i++) {
            datasetCounts[i] = new AtomicInteger(0);
        }
    }

    /**
     * Returns true if brakes are enabled.
     *
     * @return {@code true} if brakes are enabled
     * @see #enableBrakes(boolean)
     */
    public boolean areBrakesEnabled() {
        return brakesEnabled.get();
    }

    /**
     * Enables/disables brakes.
     *
     * @param enabled {@code true} if brakes should be enabled, {@code false} if they should be disabled
     * @see #areBrakesEnabled()
     */
    public void enableBrakes(final boolean enabled) {
        brakesEnabled.set(enabled);
    }

    /**
     * Sets the specified {@link PerformanceDataset}.
     *
     * @param performanceKeyId key id this dataset is associated with
     * @param dataset the dataset to set
     * @see #getPerformanceDataset(String, Object) performanceDataset
     */
    <K> void setPerformanceDataset(final String performanceKeyId, final PerformanceDataset<K> dataset) {
    	Map datasetMap = getOrCreateDatasetMap(performanceKeyId);

    	datasetMap.put(dataset.getMonitoredInstanceKey(), dataset);
    	// update statistical counters
    	updateCounters(null, dataset.getCurrentDisasterLevel());
    }

	private Map getOrCreateDatasetMap(String performanceKeyId) {
		Map datasetMap;
        // Creating the per-key map under the store lock prevents two threads from each installing
        // a map for the same key, which would drop one thread's datasets.
        synchronized(performanceDataStore) {
            datasetMap = getDatasetMap(performanceDataStore, performanceKeyId);
            if (null == datasetMap) {
            	datasetMap = new ConcurrentHashMap<Object, PerformanceDatasetImpl<?>>();
                performanceDataStore.put(performanceKeyId, datasetMap);
            }
        }
		return datasetMap;
	}

    /**
     * Removes a single existing {@link PerformanceDataset} from the performance data store.
     * <p><br>
     * If no dataset is found for the specified key and instance id, nothing is done.
     *
     * @param performanceKeyId key identifying the key this dataset is associated with
     * @param monitoredInstanceKey identification string identifying the monitored instance this dataset is associated with
     */
    <K> void removePerformanceDataset(final String performanceKeyId, final K monitoredInstanceKey) {
        final Map<K, PerformanceDatasetImpl<K>> datasetMap = getDatasetMap(performanceDataStore, performanceKeyId);
        if (null != datasetMap) {
            final PerformanceDatasetImpl<K> dataset = datasetMap.remove(monitoredInstanceKey);
            if (null != dataset) {
                // update statistical counters
                updateCounters(dataset.getCurrentDisasterLevel(), null);

                // remove key entry if it is now empty
                synchronized (performanceDataStore) {
                    // Checked under the same lock as map creation, so an empty key entry is not
                    // removed while getOrCreateDatasetMap is handing it out.
                    if (datasetMap.size() == 0) {
                        performanceDataStore.remove(performanceKeyId);
                    }
                }
            }
        }
    }

    /**
     * Removes all {@link PerformanceDataset} for the specified {@link PerformanceKey PerformanceKey's} id.
     * If no {@link PerformanceDataset}s are found, nothing is done.
     *
     * @param performanceKeyId key identifying the key which {@link PerformanceDataset}s to remove
     */
    void removePerformanceDatasets(final String performanceKeyId) {
        // Dropping a whole key subtracts every removed dataset from the count of its level.
        final Map<?, PerformanceDatasetImpl<?>> removedMap = performanceDataStore.remove(performanceKeyId);
        if (null != removedMap) {
            for (PerformanceDatasetImpl<?> dataset : removedMap.values()) {
                // update statistical counters
                updateCounters(dataset.getCurrentDisasterLevel(), null);
            }
        }
    }

    /**
     * Increases badness for the monitor counting key for the specified {@link PerformanceDataset} by one for the specified
     * monitored instance id and check if a disaster handler has to be invoked.
     * <p><br>
     * Counter changes are committed at the end of a transaction or reset in case of a rollback.
     *
     * @param performanceKeyId key identifying the key affected by the badness increase
     * @param monitoredInstanceKey identification string identifying the {@link PerformanceDataset} affected by the key change
     * @param ticket associated transaction ticket
     * @throws TransitionException in case the registered {@link DisasterHandler} fails
     */
    <K> void increaseBadness(final String performanceKeyId, final K monitoredInstanceKey, final TransitionTicket ticket)
    throws TransitionException {
        // This overload never creates a dataset. For an unknown key or instance the increase is
        // ignored.
        final PerformanceDatasetImpl<K> dataset = getPerformanceDataset(performanceKeyId, monitoredInstanceKey);

        increaseBadnessAndCheck(dataset, ticket);
    }

    /**
     * Increases badness for the monitor counting key for the specified {@link PerformanceDataset} by one for the specified
     * monitored instance id and check if a disaster handler has to be invoked.
     * <p><br>
     * If the dataset is not in the data store, a new one is created.
     * <p><br>
     * Counter changes are committed at the end of a transaction or reset in case of a rollback.
     *
     * @param performanceKeyId key identifying the key affected by the badness increase
     * @param configurationKey configuration key to allow disaster boundary configuration per dataset instance
     * @param monitoredInstanceKey identification string identifying the {@link PerformanceDataset} affected by the key change
     * @param ticket associated transaction ticket
     * @throws TransitionException in case the registered {@link DisasterHandler} fails
     */
    <K> void increaseBadness(final String performanceKeyId, final String configurationKey, final K monitoredInstanceKey, final TransitionTicket ticket)
    throws TransitionException {
        // Creates the dataset on first increase, with configurationKey selecting its boundaries.
        final PerformanceDatasetImpl<K> dataset = getOrCreatePerformanceDataset(performanceKeyId, configurationKey, monitoredInstanceKey);

        increaseBadnessAndCheck(dataset, ticket);
    }

    /**
     * Decreases badness for the monitor counting key for the specified {@link PerformanceDataset} by one for the specified
     * monitored instance id and check if a disaster handler has to be invoked.
     * <p><br>
     * The decrease is applied when the transaction is committed.
     *
     * @param performanceKeyId key identifying the key affected by the badness decrease
     * @param monitoredInstanceKey identification string identifying the {@link PerformanceDataset} affected by the key change
     * @param ticket associated transaction ticket
     */
    <K> void decreaseBadness(final String performanceKeyId, final K monitoredInstanceKey, final TransitionTicket ticket) {
        final PerformanceDatasetImpl<K> dataset = getPerformanceDataset(performanceKeyId, monitoredInstanceKey);

        if (null != dataset) {
            // synchronize on dataset to prevent multiple downgrades if several transactions are open
            // (counter is still incremented and decremented in different transactions)
            synchronized (dataset) {
                // Only queues the decrease. Badness and level change at commit, and an unknown
                // dataset leaves the transaction without callbacks.
                final LocalDataHandler dataHandler = ticket.getLocal(deltaChanges);
                dataHandler.initialize(ticket);
                dataHandler.registerBadnessDowngrade(dataset);
            }
        }
    }

    /**
     * Gets the dataset count for a specific {@link DisasterLevel DisasterLevel}.
     *
     * @param level {@link DisasterLevel DisasterLevel}
     * @return dataset count statistic for specified level
     */
    int getDatasetCount(final DisasterLevel level) {
        return datasetCounts[level.ordinal()].get();
    }

    /**
     * Recalculates {@link DisasterLevel DisasterLevels} for all {@link PerformanceDataset}s of the specified {@link PerformanceKey}.
     * <p><br>
     * <code>null</code> argument for <code>configurationKeys</code> means all {@link PerformanceDataset}s should be checked.
     * <p><br>
     * If the <code>configurationKeys</code> argument contains "-", all {@link PerformanceDataset}s are checked as well.
     * <p><br>
     * On {@link DisasterLevel} up- or downgrades an according {@link DisasterHandler} method is called with appropriate parameters.
     * @param performanceKeyId performance key id
     * @param configurationKeys set of configurationKeys specifying a subset of {@link PerformanceDataset PerformanceDatasets} to
     *          check, or <code>null</code> for all.
     */
    <K> void updateDisasterLevels(final String performanceKeyId, final Set<String> configurationKeys) {
        // Recalculation only happens with brakes enabled and an active, known key. Otherwise
        // levels stay as they are.
        if (!areBrakesEnabled()) {
            return;
        }

        PerformanceKeyImpl performanceKey = (PerformanceKeyImpl) theRegistry.getPerformanceKey(performanceKeyId);
        if (null == performanceKey || !performanceKey.isActive()) {
            return;
        }

        final Map<K, PerformanceDatasetImpl<K>> datasetMap = getDatasetMap(performanceDataStore, performanceKeyId);
        if (null == datasetMap) {
            return;
        }

        // This locks the map object, not the datasets. Iteration over the ConcurrentHashMap values
        // does not throw when entries are added or removed meanwhile.
        synchronized(datasetMap) {
            for (PerformanceDatasetImpl<K> dataset : datasetMap.values()) {
                updateDisasterLevelForDataset(dataset, performanceKey, configurationKeys);
            }
        }
    }

    private <K> void updateDisasterLevelForDataset(final PerformanceDatasetImpl<K> dataset, final PerformanceKeyImpl performanceKey, final Set<String> configurationKeys) {
        if (!needToCheckDataset(dataset, configurationKeys)) {
            return;
        }

        final DisasterLevel oldLevel = dataset.getCurrentDisasterLevel();
        final DisasterLevel newLevel = getNewDisasterLevelForUpgrade(dataset, performanceKey);

        // Both directions are judged here against the upgrade boundaries. A dataset is lowered as
        // soon as badness is below the upgrade boundary of its current level, without the
        // downgrade boundaries used in handleDowngradeForActiveBrake.
        if (newLevel.ordinal() > oldLevel.ordinal()) {
            upgradeDisasterLevelForDataset(dataset, performanceKey, oldLevel, newLevel);

        } else if (newLevel.ordinal() < oldLevel.ordinal()) {
            downgradeDisasterLevelForDataset(dataset, performanceKey, oldLevel, newLevel);
        }
    }

    private <K> boolean needToCheckDataset(final PerformanceDatasetImpl<K> dataset, final Set<String> configurationKeys) {
        // Any of three cases selects the dataset: null keys, a matching configuration key, or the
        // "-" entry. A dataset whose configuration key is null is only selected by null or "-".
        return (null == configurationKeys || configurationKeys.contains(dataset.getConfigurationKey()) || configurationKeys.contains("-"));
    }

    private <K> DisasterBoundariesView getBoundaries(final PerformanceDatasetImpl<K> dataset, final PerformanceKeyImpl performanceKey) {
        DisasterBoundariesView boundaries = null;
        // Boundaries configured for the dataset's configuration key take precedence. Otherwise the
        // key's defaults apply.
        if (dataset.getConfigurationKey() != null) {
            // try to get boundaries for specific dataset
            boundaries = performanceKey.getDisasterBoundaries(dataset.getConfigurationKey());
        }
        if (null == boundaries) {
            // get default boundaries
            boundaries = performanceKey.getDefaultDisasterBoundaries();
        }
        return boundaries;
    }

    private <K> DisasterLevel getNewDisasterLevelForUpgrade(final PerformanceDatasetImpl<K> dataset, final PerformanceKeyImpl performanceKey) {
        final long checkCount = dataset.getBadness();
        final DisasterBoundariesView boundaries = getBoundaries(dataset, performanceKey);

        // Levels are tested from the highest down, and reaching a boundary is enough. With upgrade
        // boundaries WARNING 10 and ERROR 20, badness 9 gives NORMAL, 15 gives WARNING and 20
        // gives ERROR.
        if (checkCount >= boundaries.getUpgradeBoundary(DisasterLevel.ERROR)) {
            return DisasterLevel.ERROR;
        } else if (checkCount >= boundaries.getUpgradeBoundary(DisasterLevel.WARNING)) {
            return DisasterLevel.WARNING;
        } else {
            return DisasterLevel.NORMAL;
        }
    }

    private <K> void upgradeDisasterLevelForDataset(final PerformanceDatasetImpl<K> dataset, final PerformanceKeyImpl performanceKey,
                                                    final DisasterLevel oldLevel, final DisasterLevel newLevel) {

        setNewDisasterLevelForDataset(dataset, oldLevel, newLevel, "upgraded");
        invokeUpgradeHandler(dataset, performanceKey, oldLevel, newLevel);
    }

    private <K> void setNewDisasterLevelForDataset(final PerformanceDatasetImpl<K> dataset, final DisasterLevel oldLevel,
                                                   final DisasterLevel newLevel, final String changeDescription) {
        final String SIGNATURE = "setNewDisasterLevelForDataset(PerformanceDatasetImpl<K>, DisasterLevel, DisasterLevel, String)";

        updateCounters(oldLevel, newLevel);
        dataset.setCurrentDisasterLevel(newLevel);

        TRACE.info(SIGNATURE,
                   "Disaster level for dataset {0} " + changeDescription + " from {1} to {2}, invoking disaster handler",
                   dataset, oldLevel, newLevel);
    }

    private <K> void invokeUpgradeHandler(final PerformanceDatasetImpl<K> dataset, final PerformanceKeyImpl performanceKey, final DisasterLevel oldLevel, final DisasterLevel newLevel) {
        final String SIGNATURE = "invokeUpgradeHandler(PerformanceDatasetImpl<K>, PerformanceKeyImpl, DisasterLevel, DisasterLevel)";

        // A recalculated upgrade runs its handler in a separate transaction, which is committed
        // only on success and always closed. A TransitionException is traced, not rethrown, unlike
        // the increase path, which passes the caller's ticket and propagates the exception.
        final TransitionTicket ticket = theDisasterManager.getRuntime().getTransitionManager().begin();
        try {
            performanceKey.getDisasterHandler().disasterLevelUpgraded(dataset, ticket);
            ticket.commit();
        } catch (TransitionException e) {
            TRACE.catching(SIGNATURE, e);
            TRACE.warning(SIGNATURE,
                "Upgrade of disaster level for dataset {0} from {1} to {2} failed in disaster handler, caught: {3}",
                dataset, oldLevel, newLevel, e);
        } finally {
            ticket.close();
        }
    }

    private <K> void downgradeDisasterLevelForDataset(final PerformanceDatasetImpl<K> dataset, final PerformanceKeyImpl performanceKey,
                                                      final DisasterLevel oldLevel, final DisasterLevel newLevel) {
        setNewDisasterLevelForDataset(dataset, oldLevel, newLevel, "downgraded");
        invokeDowngradeHandler(dataset, performanceKey);
    }

    private <K> void invokeDowngradeHandler(final PerformanceDatasetImpl<K> dataset, final PerformanceKeyImpl performanceKey) {
        // Downgrade handlers get no ticket and run in the calling thread.
        performanceKey.getDisasterHandler().disasterLevelDowngraded(dataset);
    }

    private void increaseBadnessAndCheck (final PerformanceDatasetImpl<?> dataset, final TransitionTicket ticket)
    throws TransitionException {
        if (null == dataset) {
            return;
        }

        // synchronize on dataset to prevent multiple upgrades if several transactions are open
        // (counter is still incremented and decremented in different transactions)
        final DisasterHandlerCaller<?> deferredDisasterHandlerCaller;
        // Increments take effect at once and are visible to other transactions, while decrements
        // wait for commit. Badness therefore counts work still in flight, and a rollback reverses
        // the increment through the registered callback.
        synchronized (dataset) {
            dataset.incrementCounter();

            // register for rollback/commit callback to decrease badness counter in case of a rollback or downgrade the dataset in the brakes
            final LocalDataHandler dataHandler = ticket.getLocal(deltaChanges);
            dataHandler.initialize(ticket);
            dataHandler.registerBadnessUpgrade(dataset);

            // invocation of upgrade handlers within brakes needs to performed after this synchronized block
            deferredDisasterHandlerCaller = handleUpgradeForActiveBrake(dataset);
        }

        // The upgrade handler runs with the caller's ticket, outside the dataset lock. A
        // TransitionException from it propagates out of increaseBadness.
        if (null != deferredDisasterHandlerCaller) {
            deferredDisasterHandlerCaller.disasterLevelUpgraded(ticket);
        }
    }

    // lightweight class to invoke disaster handler only outside synchronized block (within brakes)
    private static class DisasterHandlerCaller<K> {
        private final DisasterHandler<K> disasterHandler;
        private final PerformanceDataset<K> dataset;

        public DisasterHandlerCaller(final DisasterHandler<K> disasterHandler, final PerformanceDataset<K> dataset) {
            this.disasterHandler = disasterHandler;
            this.dataset = dataset;
        }

        public void disasterLevelUpgraded(final TransitionTicket ticket) throws TransitionException {
            disasterHandler.disasterLevelUpgraded(dataset, ticket);
        }

        public void disasterLevelDowngraded() {
            disasterHandler.disasterLevelDowngraded(dataset);
        }
    }

    private DisasterHandlerCaller<?> handleUpgradeForActiveBrake(final PerformanceDatasetImpl<?> dataset) {
        final String SIGNATURE = "handleUpgradeForActiveBrake(PerformanceDatasetImpl<?>)";

        if (!areBrakesEnabled()) {
            return null;
        }

        final PerformanceKeyImpl performanceKey = (PerformanceKeyImpl) theRegistry.getPerformanceKey(dataset.getPerformanceKeyId());
        if (null == performanceKey || !performanceKey.isActive()) {
            return null;
        }

        final DisasterLevel oldLevel = dataset.getCurrentDisasterLevel();
        final DisasterLevel newLevel = getNewDisasterLevelForUpgrade(dataset, performanceKey);

        // Only raises the level. Falling badness is handled at commit by
        // handleDowngradeForActiveBrake.
        if (newLevel.ordinal() > oldLevel.ordinal()) {
            updateCounters(oldLevel, newLevel);

            dataset.setCurrentDisasterLevel(newLevel);
            TRACE.info(SIGNATURE,
                "Disaster level for dataset {0} upgraded from {1} to {2}, invoking disaster handler",
                dataset, oldLevel, newLevel);

            // create copy for publication to registered DisasterHandler and caller to invoke outside this synchronized block
            return new DisasterHandlerCaller(performanceKey.getDisasterHandler(), dataset.createCopy());
        }

        return null; // no upgrade in Brakes to perform
    }

    private void decreaseBadnessAndCheck(final PerformanceDatasetImpl<?> dataset) {
        if (null == dataset) {
            return;
        }

        // synchronize on dataset to prevent multiple downgrades if several transactions are open
        // (counter is still incremented and decremented in different transactions)
        final DisasterHandlerCaller<?> deferredDisasterHandlerCaller;
        // The brake check must run before the zero-badness removal below. Once the dataset is
        // removed, the identity check in handleDowngradeForActiveBrake fails, so the downgrade and
        // its handler call would be skipped. The removal then also subtracts the dataset from the
        // count of the level just set.
        synchronized (dataset) {
            dataset.decrementCounter();

            // invocation of downgrade handlers within brakes needs to performed after this synchronized block
            deferredDisasterHandlerCaller = handleDowngradeForActiveBrake(dataset);

            // as the counter shall not go under zero, we have to remove the dataset if it reaches zero after decrement
            if (dataset.getBadness() == 0) {
                removePerformanceDataset(dataset.getPerformanceKeyId(), dataset.getMonitoredInstanceKey());
            }
        }

        // invoke handler outside synchronized block
        if (null != deferredDisasterHandlerCaller) {
            deferredDisasterHandlerCaller.disasterLevelDowngraded();
        }
    }

    private DisasterHandlerCaller<?> handleDowngradeForActiveBrake(final PerformanceDatasetImpl<?> dataset) {
        final String SIGNATURE = "handleDowngradeForActiveBrake(PerformanceDatasetImpl<?>)";

        if (!areBrakesEnabled()) {
            return null;
        }

        final PerformanceKeyImpl performanceKey = (PerformanceKeyImpl) theRegistry.getPerformanceKey(dataset.getPerformanceKeyId());
        if (null == performanceKey || !performanceKey.isActive()) {
            return null;
        }

        // Only the dataset currently stored for this key and instance may change level. A removed
        // dataset was already subtracted from datasetCounts by removePerformanceDataset, so moving
        // it between levels again would shift the counts of a dataset no longer recorded.
        if (dataset != getPerformanceDataSet(dataset.getPerformanceKeyId(), dataset.getMonitoredInstanceKey())) {
            /*
             * Dataset not in storage anymore.
             * It might have reached level normal and went out and in brake again between
             * increase and decrease.
             */
            return null;
        }

        final DisasterLevel oldLevel = dataset.getCurrentDisasterLevel();
        final DisasterLevel newLevel = getNewDisasterLevelForDowngrade(dataset, performanceKey);

        // Only lowers the level. Rising badness is handled on increase.
        if (newLevel.ordinal() < oldLevel.ordinal()) {
            updateCounters(oldLevel, newLevel);

            dataset.setCurrentDisasterLevel(newLevel);
            TRACE.info(SIGNATURE,
                "Disaster level for dataset {0} downgraded from {1} to {2}, invoking disaster handler",
                dataset, oldLevel, newLevel);

            // create copy for publication to registered DisasterHandler and caller to invoke outside this synchronized block
            return new DisasterHandlerCaller(performanceKey.getDisasterHandler(), dataset.createCopy());
        }

        return null; // no downgrade in Brakes to perform
    }

    private DisasterLevel getNewDisasterLevelForDowngrade(final PerformanceDatasetImpl<?> dataset, final PerformanceKeyImpl performanceKey) {
        final DisasterBoundariesView boundaries = getBoundaries(dataset, performanceKey);
        final long checkCount = dataset.getBadness();

        // Levels are tested from the lowest up. With downgrade boundaries NORMAL 5 and WARNING 15,
        // badness 12 gives WARNING and 5 gives NORMAL. A WARNING dataset (upgrade boundary 10)
        // therefore keeps WARNING while badness goes from 9 down to 6.
        if (checkCount <= boundaries.getDowngradeBoundary(DisasterLevel.NORMAL)) {
            return DisasterLevel.NORMAL;
        } else if (checkCount <= boundaries.getDowngradeBoundary(DisasterLevel.WARNING)) {
            return DisasterLevel.WARNING;
        } else {
            return DisasterLevel.ERROR;
        }
    }

    /**
     * Reverses the increment of a rolled-back transaction, with the same zero-badness removal as a
     * committed decrease.
     */
    private void rollbackBadnessUpgrade(final PerformanceDatasetImpl<?> dataset) {
        if (null == dataset) {
            return;
        }

        // synchronize on dataset to prevent multiple downgrades if several transactions are open
        // (counter is still incremented and decremented in different transactions)
        synchronized (dataset) {
            dataset.decrementCounter();

            handleUpgradeRollbackForActiveBrake(dataset);

            // as the counter shall not go under zero, we have to remove the dataset if it reaches zero after decrement
            if (dataset.getBadness() == 0) {
                removePerformanceDataset(dataset.getPerformanceKeyId(), dataset.getMonitoredInstanceKey());
            }
        }
    }

    // this part of upgrade / rollback for active Brake will not invoke the upgrade handler but just remove the old upgrade state
    private void handleUpgradeRollbackForActiveBrake(final PerformanceDatasetImpl<?> dataset) {
        if (!areBrakesEnabled()) {
            return;
        }

        final PerformanceKeyImpl performanceKey = (PerformanceKeyImpl) theRegistry.getPerformanceKey(dataset.getPerformanceKeyId());
        if (null == performanceKey || !performanceKey.isActive()) {
            return;
        }

        if (dataset != getPerformanceDataSet(dataset.getPerformanceKeyId(), dataset.getMonitoredInstanceKey())) {
            /*
             * Dataset not in storage anymore.
             * It might have reached level normal and went out and in brake again between
             * increase and rollback.
             */
            return;
        }

        final DisasterLevel oldLevel = dataset.getCurrentDisasterLevel();
        final DisasterLevel newLevel = getNewDisasterLevelForUpgrade(dataset, performanceKey);

        // This compares against the upgrade boundaries, not the downgrade ones. The level drops
        // only when badness falls back below the boundary that raised it, so a rolled-back
        // increment exactly undoes its upgrade. No handler is called and nothing is traced.
        if (newLevel.ordinal() < oldLevel.ordinal()) {
            updateCounters(oldLevel, newLevel);
            dataset.setCurrentDisasterLevel(newLevel);

            // don't log this as this is just undoing the upgrade
        }
    }

    /**
     * The whole lookup runs under the store lock, so a key entry being removed concurrently is not
     * returned half-way.
     */
    private <K> PerformanceDatasetImpl<K> getPerformanceDataset(final String performanceKeyId, final K monitoredInstanceKey) {
        synchronized (performanceDataStore) {
            final Map<K, PerformanceDatasetImpl<K>> datasetMap = getDatasetMap(performanceDataStore, performanceKeyId);
            return (null != datasetMap) ? getPerformanceDataset(datasetMap, monitoredInstanceKey) : null;
        }
    }

    private <K> PerformanceDatasetImpl<K> getOrCreatePerformanceDataset(final String performanceKeyId, final String configurationKey, final K monitoredInstanceKey) {
        final PerformanceKey performanceKey = theRegistry.getPerformanceKey(performanceKeyId);
        PerformanceDatasetImpl<K> dataSet;
        // Lookup and creation run under the store lock, so concurrent first increases for one
        // instance share one dataset. setPerformanceDataset takes the same lock again, which is
        // allowed because Java monitors are reentrant.
        synchronized (performanceDataStore) {
            dataSet = getPerformanceDataset(performanceKeyId, monitoredInstanceKey);
            if (null == dataSet) {
                dataSet = new PerformanceDatasetImpl<K>(performanceKey, monitoredInstanceKey, configurationKey);
                setPerformanceDataset(performanceKeyId, dataSet);
            }
        }
        return dataSet;
    }

    @SuppressWarnings("unchecked")
    private static <K> Map<K, PerformanceDatasetImpl<K>> getDatasetMap(final Map<String, ?> performanceDataMap, final String performanceKeyId) {
        return (Map<K, PerformanceDatasetImpl<K>>)performanceDataMap.get(performanceKeyId);
    }

    private static <K> PerformanceDatasetImpl<K> getPerformanceDataset(final Map<K, PerformanceDatasetImpl<K>> datasetMap, final K monitoredInstanceKey) {
        final PerformanceDatasetImpl<K> dataset = datasetMap.get(monitoredInstanceKey);

        return dataset;
    }

    @SuppressWarnings("unchecked")
    <K> PerformanceDataset<K> getPerformanceDataSet(final String performanceKeyId, final K monitoredInstanceKey) {
        final Map<K, PerformanceDatasetImpl<K>> datasetMap;
        synchronized (performanceDataStore) {
            // Only the per-key lookup is locked. The instance lookup uses the map's own
            // concurrency.
            datasetMap = getDatasetMap(performanceDataStore, performanceKeyId);
            if (null == datasetMap) {
                return null;
            }
        }
        return getPerformanceDataset(datasetMap, monitoredInstanceKey);
    }

    <K> PerformanceDataset<K>[] getPerformanceDatasets(final String performanceKeyId) {
        final Map<K, PerformanceDatasetImpl<K>> datasetMap = getDatasetMap(performanceDataStore, performanceKeyId);
        if (null == datasetMap) {
        	// A key without datasets yields an empty array, never null.
        	return new PerformanceDataset[0];
        }
        final List<PerformanceDatasetImpl<K>> values = new ArrayList<PerformanceDatasetImpl<K>>(datasetMap.values());
        PerformanceDataset<K>[] datasets = new PerformanceDataset[values.size()];
        int index = 0;
        for (PerformanceDatasetImpl<K> performanceDatasetMonitor : values) {
			datasets[index++] = performanceDatasetMonitor;
		}
		return datasets;
    }

    /**
     * A null old level means the dataset was just added. A null new level means it was removed.
     */
    private void updateCounters(final DisasterLevel oldLevel, final DisasterLevel newLevel) {
        if (null != oldLevel) {
            datasetCounts[oldLevel.ordinal()].decrementAndGet();
        }

        if (null != newLevel) {
            datasetCounts[newLevel.ordinal()].incrementAndGet();
        }
    }

    /**
     * Get info about current state of recorded {@link PerformanceDataset}s.
     *
     * @return state info
     */
    @Override
    public String toString() {

        final String[] counts = new String[datasetCounts.length];

        int totalCount = 0;
        // Each counter is read separately, so the total is not an atomic snapshot across levels.
        for (int i=0; i < datasetCounts.length; i++) {
            counts[i] = DisasterLevel.getValue(i) + " level: " + datasetCounts[i];
            totalCount += datasetCounts[i].get();
        }

        return "Monitored Performance Data Sets: total: " + totalCount + ", " + StringUtil.join(", ", (Object[])counts);
    }
}
