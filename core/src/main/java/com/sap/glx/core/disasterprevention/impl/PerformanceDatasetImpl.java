package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.core.disasterprevention.api.DisasterHandler;
import com.sap.glx.core.disasterprevention.api.PerformanceDataset;
import com.sap.glx.core.disasterprevention.api.PerformanceKey;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holder for detailled information about the performance of a particular instance, like how often has an instance run
 * and how much time it consumed during a timeframe. It also contains the configuration type of the instance, which
 * refers to a certain configuration of the performance key the instance is running under.
 * 
 * @param <K> Type of the instance ID
 */
class PerformanceDatasetImpl<K> implements PerformanceDataset<K>
{
    /**
     * @serial the key describing what this dataset belongs to
     */
    private PerformanceKey performanceKey;

    /**
     * @serial the ID of the instance this dataset belongs to (i.e. the Workingset ID)
     */
    private K monitoredInstanceKey;

    /**
     * @serial the configuration this instance for the performance key is running under
     */
    private String configurationKey;

    /**
     * Serializable buffer for the configurationKey meaning. Threre are no requrements to persist this value
     * 
     * @see #getConfigurationDescription()
     */
    private transient String configurationDescription;

    /**
     * @serial counter expressing how much the plugin seems to overuse the system for this dataset. A higher count means
     * higher stress for this instance
     */
    private AtomicLong badness = new AtomicLong();

    /**
     * A new dataset starts at the NORMAL level. Only setCurrentDisasterLevel moves it, and
     * createCopy carries the current level over.
     */
    private DisasterHandler.DisasterLevel currentDisasterLevel = DisasterHandler.DisasterLevel.NORMAL;

    /**
     * Create a new instance for the given data.
     * 
     * @param performanceKey
     * @param instanceId - |K| used to identify the dataset. It must not change for identical instances
     * @param configurationId - |LString| of the configuration for the instance. It must match an entry of the key.
     */
    public PerformanceDatasetImpl(PerformanceKey performanceKey, K instanceId, String configurationId)
    {
        this.performanceKey = performanceKey;
        monitoredInstanceKey = instanceId;
        configurationKey = configurationId;
    }

    /**
     * @see PerformanceDataset#createCopy()
     */
    public PerformanceDataset<K> createCopy()
    {
        PerformanceDatasetImpl<K> datasetCopy = new PerformanceDatasetImpl<K>(this.performanceKey,
                this.monitoredInstanceKey, this.configurationKey);
        datasetCopy.configurationDescription = this.configurationDescription;
        // The copy gets its own counter, so incrementing or decrementing the copy leaves the
        // original's badness unchanged, and the reverse holds too.
        datasetCopy.badness = new AtomicLong(this.badness.get());
        datasetCopy.currentDisasterLevel = this.currentDisasterLevel;
        return datasetCopy;
    }

    public long getBadness()
    {
        return badness.get();
    }

    public long incrementCounter()
    {
        // The increment is atomic, so concurrent callers never lose a count. The new value is
        // returned.
        return badness.incrementAndGet();
    }

    public long decrementCounter()
    {
        return badness.decrementAndGet();
    }

    public String getPerformanceKeyId()
    {
        return performanceKey.getId();
    }

    public K getMonitoredInstanceKey()
    {
        return monitoredInstanceKey;
    }

    public DisasterHandler.DisasterLevel getCurrentDisasterLevel()
    {
        return currentDisasterLevel;
    }

    public String getConfigurationKey()
    {
        return configurationKey;
    }

    public String getConfigurationDescription()
    {
        // The description is looked up on first use and then cached. A null result is not cached,
        // so the lookup repeats on every call until it yields a value. The cast requires the key
        // to be a PerformanceKeyImpl.
        String configurationDescription;
        if (null != this.configurationDescription) {
            configurationDescription = this.configurationDescription;
        } else
            this.configurationDescription = configurationDescription = ((PerformanceKeyImpl) this.performanceKey)
                    .getConfigurationDescription(this.configurationKey);
        return configurationDescription;
    }

    public void setCurrentDisasterLevel(DisasterHandler.DisasterLevel newDisasterLevel)
    {
        currentDisasterLevel = newDisasterLevel;
    }

    @Override
    public String toString()
    {
        // The description is only resolved when a configuration key exists. Calling toString can
        // therefore trigger and cache the lookup.
        return "Key: " + monitoredInstanceKey
                + (configurationKey != null ? "(" + configurationKey + "/" + getConfigurationDescription() + ")" : "")
                + ", performance badness: " + badness + ", disaster level: " + currentDisasterLevel;
    }

}
