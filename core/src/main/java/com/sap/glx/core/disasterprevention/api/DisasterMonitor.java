package com.sap.glx.core.disasterprevention.api;

import com.sap.glx.core.disasterprevention.api.DisasterHandler.DisasterLevel;
import com.sap.glx.core.monitor.api.Monitor;

/**
 * Access to information on an disaster prevention system.
 * 
 * <p>
 * Implementations of this interface must be thread-safe in the sense that it is
 * guaranteed, that read operations (e.g. {@link #getPerformanceKeyView(String)}
 * or {@link #getDatasetCount(DisasterLevel)}) block until all state-modifying
 * operations are finished and no further state-modifying operation is started to
 * ensure that all information provided is consistent.
 * </p>
 * 
 */
public interface DisasterMonitor extends Monitor {

	/**
	 * Returns if the disaster prevention system is currently enabled.
	 * 
	 * @return {@code true} if disaster prevention is enabled and active,
	 *         {@code false} if brakes are currently off.
	 */
	public boolean areBrakesEnabled();

	/**
	 * Returns the identified {@link PerformanceKey}, and returns {@code null}
	 * in case this identifier has not been registered so far.
	 * 
	 * @param performanceKeyId
	 *            the identifier of the {@link PerformanceKey} to look for.
	 * @return the found {@link PerformanceKey} for the given identifier or
	 *         {@code null} in case this unknown.
	 * @throws IllegalArgumentException
	 *             in case the provided identifier is {@code null}.
	 */
	public abstract PerformanceKeyView getPerformanceKeyView(
			String performanceKeyId);

	/**
	 * Returns all registered {@link PerformanceKey}s.
	 * 
	 * @return all registered {@link PerformanceKey}s, never returns {@code null}.
	 */
	public abstract PerformanceKeyView[] getRegisteredPerformanceKeyViews();

	/**
	 * Returns the identified {@link PerformanceDataset}, and returns
	 * {@code null} in case this dataset cannot be found.
	 * 
	 * @param performanceKeyId
	 *            the identifier of the {@link PerformanceKey} to look for, must
	 *            not be {@code null}.
	 * @param datasetKey
	 *            the identifier of the {@link PerformanceDataset} to look for
	 *            within the given {@link PerformanceKey}, must not be
	 *            {@code null}.
	 * @param <K>
	 *            type of keys for individual {@link PerformanceDataset}s
	 *            which this {@link DisasterMonitor} is monitoring.
	 * @return the found {@link PerformanceDataset} given the identifiers or
	 *         {@code null} in case there is no such known combination of
	 *         {@link PerformanceKey} and {@link PerformanceDataset}.
	 */
	public abstract <K> PerformanceDataset<K> getPerformanceDataset(
			String performanceKeyId, K datasetKey);

	/**
	 * Returns all registered {@link PerformanceDataset}s for the given
	 * {@link PerformanceKey}.
	 * 
	 * @param performanceKeyId
	 *            the identifier of the {@link PerformanceKey} (the identifier
	 *            provided as configuration key of the {@link PerformanceKey})
	 *            to return all datasets for, must not be {@code null}.
	 * @param <K>
	 *            type of keys for individual {@link PerformanceDataset}s
	 *            which this {@link DisasterMonitor} is monitoring.
	 * @return all registered {@link PerformanceDataset}s for the given
	 *         performance key (only the performance key referenced via the
	 *         provided identifier), found datasets can have different
	 *         {@link DisasterLevel}s. In case no {@link PerformanceKey} found
	 *         for the given id an empty array is returned.
	 */
	public abstract <K> PerformanceDataset<K>[] getPerformanceDatasets(
			String performanceKeyId);

	/**
	 * Returns the count of datasets which reached at least the specified
	 * disaster level. Events of different thresholds must be monitored
	 * separately.
	 * 
	 * <p>
	 * For each disaster level a separate threshold within the performance key
	 * is specified. Each event changing the disaster level of a dataset will be
	 * reported through this. If a dataset is "at" a certain threshold for
	 * disaster level, this dataset will be counted for all disaster levels with
	 * same or lower threshold. For example, if threshold of disaster level
	 * {@link DisasterLevel#WARNING} is 10 and {@link DisasterLevel#ERROR} is
	 * 100, then for a dataset which badness score is 50, this dataset will
	 * trigger only the {@link DisasterLevel#WARNING} level. Upon increasing the badness to
	 * 100, the dataset would signal arrival at {@link DisasterLevel#ERROR} level.
	 * And once decreased back to 99, the dataset would trigger
	 * {@link DisasterLevel#WARNING} level event.
	 * </p>
	 * 
	 * <p>
	 * Thus, for example, if a dataset reaches the disaster level error, this is
	 * gonna be counted here for {@link DisasterLevel#WARNING} and
	 * {@link DisasterLevel#ERROR}.
	 * </p>
	 * 
	 * @param disasterLevel
	 *            the threat levels which affected datasets should be known.
	 * @return the number of datasets having reached the provided disaster level,
	 *         regarding all performance keys.
	 */
	public abstract int getDatasetCount(DisasterLevel disasterLevel);
}
