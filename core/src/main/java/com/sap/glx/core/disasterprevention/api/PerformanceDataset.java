package com.sap.glx.core.disasterprevention.api;

import com.sap.glx.core.disasterprevention.api.DisasterHandler.DisasterLevel;

/**
 * Represents results measured for a single item (an operation, a query etc.),
 * for each such item there should be a separate PerformanceDataset. 
 * 
 * <p>For example in case of same type of queries 
 * each query of a given type should result in a new PerformanceDataset.</p>
 * 
 * <p>A PerformanceDataset is referenced with a unique performance key id and the dataset key.
 * 
 *  For instance any increase or decrease of {@code badness} for objects of the same class and handled through same {@link DisasterHandler}, 
 *  can be independently calculated and analyzed. </p>   
 * 
 * Note that {@link PerformanceDataset} is a result of any recording calls to increase/decrease badness (method of {@code DisasterRecorder}). 
 *   
 * @param <K> type of keys to identify individual {@link PerformanceDataset} instances,
 *            that is, associating these with the invoker calling
 *            {@link DisasterRecorder#increaseBadness(String, Object, com.sap.glx.core.kernel.api.TransitionTicket)}.
 * 
 */
public interface PerformanceDataset<K> {
			
	/**
	 * The current badness of this dataset. As long as there are not corrective
	 * actions, this value should be changed only by calls for increasing / decreasing badness.
	 * 
	 * @return the current badness level of this dataset only, this API does not
	 *         provide status of other {@link PerformanceDataset} or 
	 *         {@link DisasterRecorder}, even the disaster prevention system as a whole.
	 */
	public long getBadness();
	

	/**
	 * Gets the key to the monitored instance, or {@code null} if no such key 
	 * has been associated with this instance.
	 * 
	 * @return the key of the monitored instance as provided via
	 *         {@link DisasterRecorder#increaseBadness(String, Object, com.sap.glx.core.kernel.api.TransitionTicket)}, can be
	 *         {@code null}.
	 */
	public K getMonitoredInstanceKey();
	
    /**
     * Returns the current disaster level of this dataset.
     * 
     * @return the current disaster level of this dataset instance.
     */
    public DisasterLevel getCurrentDisasterLevel();
	
	/**
	 * Returns the unique identifier of the performance key containing
	 * this dataset instance.
	 * 
	 * @return the identifier of the performance key for this dataset instance.
	 */
	public String getPerformanceKeyId();
	
	/**
	 * Returns the key of the current {@link DisasterBoundariesView}
	 * configuration. In case these boundaries are the initial ones, as defined
	 * in the used {@link PerformanceKey}, this returns {@code null}.
	 * 
	 * @return the configuration key of the current boundaries or {@code null}
	 *         in case these do not override the initial boundaries of the
	 *         {@link PerformanceKey} this dataset is assigned to.
	 */
	public String getConfigurationKey();
	
	/**
	 * Returns a human-readable description of the current disaster boundaries
	 * configuration which this dataset is currently using. This is meant for
	 * presentation in some management console and it is not language-specific.
	 * 
	 * @return the description of the current configuration
	 */
	public String getConfigurationDescription();
	
}
