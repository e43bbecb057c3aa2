package com.sap.glx.core.disasterprevention.api;

/**
 * Provides access to settings for a {@link PerformanceDataset}, that is, the way how the disaster prevention system will 
 * behave for a concrete {@link PerformanceDataset}. This does not provide any status values.
 * 
 */
public interface PerformanceKeyView {

	/**
	 * Provides access to default configuration which this {@link PerformanceDataset} has been created with.
	 * @return default disaster boundaries
	 */
	public DisasterBoundariesView getDefaultDisasterBoundaries();

	/**
	 * Returns the unique, human-readable identifier of this {@link PerformanceKey}.
	 * 
	 * @return the identifier of this performance key instance
	 */
	public String getId();
	
	/**
	 * Returns the boundaries corresponding to the specified configuration.
	 * 
	 * @param configurationKey
	 *            the key of the boundaries configuration
	 * @return the corresponding {@link DisasterBoundariesView}, or {@code null}
	 *         in case the given key refers to unknown configuration.
	 */
	public DisasterBoundariesView getDisasterBoundaries(String configurationKey);

	/**
	 * Returns disaster boundaries which are currently overwritten, meaning these are changed from the
	 * {@link #getDefaultDisasterBoundaries()}.
	 * 
	 * @return currently overwritten disaster boundaries.
	 */
	public DisasterBoundariesView[] getOverwrittenDisasterBoundaries();
}
