package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.disasterprevention.api.DisasterBoundariesView;
import com.sap.glx.core.disasterprevention.api.PerformanceKey;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionPrecommitCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Cluster;
import com.sap.glx.core.util.concurrent.SharedLockTicket;
import com.sap.glx.core.util.concurrent.SharedLockUnavailableException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds configuration changes for a Performance key which have not been committed to the database yet.
 */
public class PerformanceKeyDelta implements PerformanceKey, TransitionPrecommitCallback, PersistencyCallback,
        TransitionCommitCallback, TransitionCompletionCallback
{
    private static final GenericTrace TRACE = new GenericTrace(PerformanceKeyDelta.class,
            "$Id:$");

    private PerformanceKeyImpl globalKey;
    private SharedLockTicket lock;

    /**
     * These hold pending changes under the storage form of the configuration key. A key is never
     * in both collections at once, because setBoundaries drops it from the deletions and
     * removeBoundaries drops it from the changes.
     */
    private Map<String, DisasterBoundariesImpl> changedAndAddedBounds = new HashMap<String, DisasterBoundariesImpl>();
    private Set<String> deletedBounds = new HashSet<String>();

    /**
     * @param globalKey - Performance key to operate on
     */
    public PerformanceKeyDelta(PerformanceKeyImpl globalKey)
    {
        this.globalKey = globalKey;
    }

    /**
     * Remove boundaries for a specific configuration of the performance key
     * 
     * @param configurationKey - |LString| configuration to delete
     */
    public void removeBoundaries(String configurationKey)
    {
        // The default configuration cannot be deleted, so the request is silently ignored.
        if (!PerformanceKeyImpl.isDefaultConfigurationKey(configurationKey)) {
            changedAndAddedBounds.remove(configurationKey);
            deletedBounds.add(configurationKey);
        }
    }

    /**
     * Define boundaries for a specific configuration setting. Settings for the special default configuration will be
     * applied to all configurations without explicit boundaries.
     * 
     * @param configurationKey - |LString| of the configuration. Can be "" or null for the special default
     *            configuration.
     * @param normal2warning - |long| level at which the warning state is reached from the normal state
     * @param warning2error - |long| level at which the error state is reached from the warning state
     * @param error2warning - |long| level at which the warning state is reached again from the error state
     * @param warning2normal - |long| level at which the normal state is reached again from the warning state
     */
    public void setBoundaries(String configurationKey, long normal2warning, long warning2error, long error2warning,
            long warning2normal)
    {
        // Null and "" are turned into the single storage key used for the default configuration.
        // Every lookup must use the same form.
        configurationKey = PerformanceKeyImpl.getConfigurationKeyForStorage(configurationKey);
        DisasterBoundariesImpl bounds = (DisasterBoundariesImpl) changedAndAddedBounds.get(configurationKey);
        // An existing pending entry is reused, so repeated calls overwrite its values in place
        // rather than adding entries.
        if (null == bounds)
            bounds = new DisasterBoundariesImpl(configurationKey, globalKey.getDisasterHandler(), false);
        bounds.setBoundaries(normal2warning, warning2error, error2warning, warning2normal);
        // Setting bounds revives a configuration that was marked for deletion earlier in this
        // delta.
        deletedBounds.remove(configurationKey);
        changedAndAddedBounds.put(configurationKey, bounds);
    }

    /**
     * Get the default Disaster Boundaries which are applied if no special configuration boundaries are found for the
     * instance that should be checked.
     * 
     * @return |DisasterBoundaries| valid overwrites or distinct ones for this delta, or those of the global performance
     *         key
     * @see #getDisasterBoundaries(String)
     */
    public DisasterBoundariesView getDefaultDisasterBoundaries()
    {
        // Pending defaults are only found here if the default key's storage form is "-".
        DisasterBoundariesView defaults = (DisasterBoundariesView) changedAndAddedBounds
                .get("-");
        if (null == defaults)
            defaults = globalKey.getDefaultDisasterBoundaries();
        return defaults;
    }

    /**
     * Get the boundaries that should apply for the specified configuration key.
     * 
     * @param configurationKey - |LString| key to get the matching boundary set for. Can be the empty string or null for
     *            getting the defaults
     * @return |DisasterBoundaries| which should be applied for this key
     */
    public DisasterBoundariesView getDisasterBoundaries(String configurationKey)
    {
        // A configuration deleted in this delta yields null, even if the global key still has
        // bounds for it. The default configuration is never treated as deleted.
        if (PerformanceKeyImpl.isDefaultConfigurationKey(configurationKey))
            return getDefaultDisasterBoundaries();
        else if (deletedBounds.contains(configurationKey))
            return null;

        DisasterBoundariesView bounds = (DisasterBoundariesView) changedAndAddedBounds.get(configurationKey);
        return null != bounds ? bounds : globalKey.getDisasterBoundaries(configurationKey);
    }

    /**
     * Get the ID of this Performance Key
     * 
     * @return |LString| ID of this key, or one of its special identifiers (see getId() for details)
     * @see PerformanceKeyImpl#getId()
     */
    public String getId()
    {
        return globalKey.getId();
    }

    /**
     * Merges the non-default boundaries of the global key with the changes and deletions of this delta.
     */
    public DisasterBoundariesView[] getOverwrittenDisasterBoundaries()
    {
        Map<String, DisasterBoundariesImpl> mergeMap = globalKey.getBoundaryMapCopy();
        DisasterBoundariesImpl changedBound;
        if (null == mergeMap)
            mergeMap = new HashMap<String, DisasterBoundariesImpl>();
        for (Iterator<DisasterBoundariesImpl> i = changedAndAddedBounds.values().iterator(); i.hasNext();) {
            changedBound = i.next();
            // Default boundaries are left out, so the result lists only explicit per-configuration
            // bounds.
            if (!PerformanceKeyImpl.isDefaultConfigurationKey(changedBound.getConfigurationKey())) {
                mergeMap.put(changedBound.getConfigurationKey(), changedBound);
            }
        }

        // Deletions remove the global entries as well as pending ones. No key is both changed and
        // deleted, so the two loops never conflict.
        for (Iterator<String> i = deletedBounds.iterator(); i.hasNext();) {
            mergeMap.remove((String) i.next());
        }

        DisasterBoundariesView[] bounds = new DisasterBoundariesView[mergeMap.size()];
        bounds = (DisasterBoundariesView[]) mergeMap.values().toArray(bounds);
        return bounds;
    }

    /**
     * @see com.sap.glx.core.kernel.api.TransitionPrecommitCallback#inPrecommit(com.sap.glx.core.kernel.api.TransitionTicket)
     */
    public void inPrecommit(TransitionTicket ticket) throws AdapterException
    {
        final String SIGNATURE = "inPrecommit(TransitionTicket)";
        TRACE.enter(SIGNATURE, ticket);
        try {
            // The exclusive lock on this key's ID is held across commit and only released in
            // inCompletion. If it cannot be acquired within the given timeout, the precommit fails
            // with an AdapterException.
            this.lock = globalKey.getDisasterManager().getPerformanceKeyRegistry().theLockManager.getNamedLock(
                    globalKey.getId()).acquireExclusive(2000L);
        } catch (SharedLockUnavailableException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE
                    .throwit(
                            SIGNATURE,
                            new AdapterException(
                                    "Unable to acquire write lock to commit configuration for Performance Key ID \""
                                            + getId() + "\"", e));
        }

        /* remove changed boundaries from changes that match the globals exactly */
        for (Iterator<Map.Entry<String, DisasterBoundariesImpl>> i = changedAndAddedBounds.entrySet().iterator(); i
                .hasNext();) {
            Map.Entry<String, DisasterBoundariesImpl> entry = i.next();
            DisasterBoundariesImpl globalBounds = (DisasterBoundariesImpl) globalKey.getDisasterBoundaries(entry
                    .getKey());
            // A change identical to non-sticky global bounds is dropped, so it triggers no write
            // and no broadcast. Against sticky global bounds, even an equal change is kept.
            if (null != globalBounds) {
                if (!globalBounds.isSticky()) {
                    if (entry.getValue().areBoundsEqual(globalBounds))
                        i.remove();
                }
            }
        }

        /* remove deleted bounds from deletions that were not previously persisted */
        for (Iterator<String> i = deletedBounds.iterator(); i.hasNext();) {
            String deletedConf = (String) i.next();

            DisasterBoundariesView globalBounds = globalKey.getDisasterBoundaries(deletedConf);
            // Deleting a configuration the global key has no bounds for is a no-op, so it is
            // dropped before persisting.
            if (null == globalBounds)
                i.remove();
        }

        TRACE.leave(SIGNATURE);
    }

    /**
     * @see com.sap.glx.core.kernel.api.PersistencyCallback#persist()
     */
    public void persist() throws PersistencyException
    {
        // Nothing is written if precommit pruned every change and deletion away.
        if (hasConfigurationChanged()) {
            PerformanceKeyPersistence.saveChangedConfigurationDataToPersistence(globalKey.getDisasterManager()
                    .getRuntime(), this.getId(), changedAndAddedBounds, deletedBounds);
        }
    }

    /**
     * @see com.sap.glx.core.kernel.api.PersistencyCallback#isActive()
     */
    public boolean isActive()
    {
        return globalKey.isActive();
    }

    /**
     * @see com.sap.glx.core.kernel.api.PersistencyCallback#setActive(boolean)
     */
    public void setActive(boolean activate)
    {
        globalKey.setActive(activate);
    }

    /**
     * @see com.sap.glx.core.kernel.api.TransitionCommitCallback#inCommit(com.sap.glx.core.kernel.api.TransitionTicket)
     */
    public void inCommit(TransitionTicket ticket)
    {
        // Locking the global key lets readers that synchronize on it see either none or all of
        // this delta's changes.
        synchronized (globalKey) {
            for (Iterator<DisasterBoundariesImpl> i = changedAndAddedBounds.values().iterator(); i.hasNext();) {
                globalKey.setBoundaries((DisasterBoundariesImpl) i.next());
            }
            for (Iterator<String> i = deletedBounds.iterator(); i.hasNext();) {
                String toDelete = (String) i.next();
                globalKey.removeBoundaries(toDelete);
            }
        }
    }

    /**
     * @see com.sap.glx.core.kernel.api.TransitionCompletionCallback#inCompletion(boolean)
     */
    public void inCompletion(boolean committed)
    {
        final String SIGNATURE = "inCompletion(boolean)";
        TRACE.enter(SIGNATURE, Boolean.valueOf(committed));
        // The lock is null when precommit failed before acquiring it. Otherwise it is released
        // whether or not the transaction committed.
        if (null != this.lock)
            this.lock.release();

        // Other nodes are told to reload only after a successful commit that actually changed
        // something.
        if (committed) {
            if (this.hasConfigurationChanged()) {
                broadcastPerformanceKeyConfigurationChangeToCluster();
            }
        }

        TRACE.leave(SIGNATURE);
    }

    private boolean hasConfigurationChanged()
    {
        return this.changedAndAddedBounds.size() > 0 || this.deletedBounds.size() > 0;
    }

    /**
     * In case of a configuration change of this performance key ask the other cluster nodes to reload the
     * configuration settings.
     */
    private void broadcastPerformanceKeyConfigurationChangeToCluster() {
        final String SIGNATURE = "broadcastPerformanceKeyConfigurationChangeToCluster()";
        try {
            if (TRACE.beLogged(Trace.Severity.INFO)) {
                TRACE.info(SIGNATURE, "Broadcasting message from cluster node {0}: reload configuration for " +
                        "Performance Key \"{1}\"", this.globalKey.getDisasterManager().getClusterNodeName(), this
                        .getId());
            }

            this.globalKey.getDisasterManager().getRuntime().getResource().getCluster().broadcastMessage(
                    Cluster.BroadcastType.REFRESH_DISASTER_CONFIGURATION, this.getId());
        }
        catch (ClusteringException e) {
            // A failed broadcast is only logged. The local disaster levels below are still
            // updated.
            TRACE.catching(SIGNATURE, e);
            TRACE.warning(SIGNATURE, "Error while broadcasting message from cluster node {0}: reload configuration " +
                    "for Performance Key \"{1}\", caught exception: {2}", this.globalKey.getDisasterManager().getClusterNodeName(),
                    this.globalKey.getId(), e);
        }

        updateDisasterLevelsForChangedPerformanceKeys();
    }

    private void updateDisasterLevelsForChangedPerformanceKeys()
    {
        // Disaster levels are re-evaluated for every configuration that was changed, added or
        // deleted, taken as one set.
        Set<String> changedConfigurationKeys = new HashSet<String>();
        changedConfigurationKeys.addAll(this.changedAndAddedBounds.keySet());
        changedConfigurationKeys.addAll(this.deletedBounds);
        this.globalKey.getDisasterManager().getPerformanceDataRecorder().updateDisasterLevels(this.getId(),
                changedConfigurationKeys);
    }
}
