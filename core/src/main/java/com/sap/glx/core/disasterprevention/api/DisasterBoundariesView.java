package com.sap.glx.core.disasterprevention.api;

import com.sap.glx.core.disasterprevention.api.DisasterHandler.DisasterLevel;

/**
 * Provides inspection of disaster boundaries.
 * 
 */
public interface DisasterBoundariesView {

	/**
	 * Returns the boundary of specified {@link DisasterLevel} at which the
	 * system would be upgraded to this level, that is, the boundary to be
	 * reached when the system is currently in a lower state.
	 * 
	 * @param disasterLevel
	 *            the disaster level to get the upgrade boundary for, must not
	 *            be {@code null}.
	 * @return the boundary to upgrade to the given disaster level.
	 */
	public long getUpgradeBoundary(DisasterLevel disasterLevel);

	/**
	 * Returns the boundary of specified {@link DisasterLevel} at which the
	 * system would be downgraded to a lower level, that is, the boundary to be
	 * reached when the system is currently in this disaster level.
	 * 
	 * @param disasterLevel
	 *            the disaster level to get the downgrade boundary for, must not
	 *            be {@code null}, must not be {@link DisasterLevel#NORMAL}.
	 * @return the boundary to downgrade from the given disaster level, that is,
	 *         dropping to the next lower one.
	 */
	public long getDowngradeBoundary(DisasterLevel disasterLevel);

	/**
	 * Returns the configuration key of this disaster boundaries instance in
	 * case these boundaries are overridden for specific
	 * {@link PerformanceDataset}s. Otherwise this returns {@code null} which
	 * means that these boundaries are the default for a {@link PerformanceKey}
	 * and would be used in case no boundaries are overridden for an individual
	 * {@link PerformanceDataset}.
	 * 
	 * @return the configuration key of the current boundaries or {@code null}
	 *         in case this instance provides default boundaries of the
	 *         {@link PerformanceKey} this was retrieved from.
	 */
	public abstract String getConfigurationKey();

	/**
	 * Returns a human-readable description of this disaster boundaries
	 * configuration. This is meant for presentation in some management console
	 * and it is not language-specific.
	 * 
	 * @return the description of the current configuration
	 */
	public abstract String getConfigurationDescription();

}
