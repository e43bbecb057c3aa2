package com.sap.glx.core.disasterprevention.api;

/**
 * Addressable key in a disaster prevention system used for storing and managing 
 * {@link PerformanceDataset}. <br>
 * Provides core functionality for checking of within prescribed boundaries and 
 * for specifying settings for a {@link DisasterHandler}.
 *
 */
public interface PerformanceKey  extends PerformanceKeyView {

	/**
	 * Sets the boundaries as specified through the given arguments, thus
	 * defining all setting mentioned in {@link DisasterBoundariesView} to be re-calculated.
	 * 
	 * @param configurationKey
	 *            the key for persisting this boundaries configuration for later re-usage, 
	 *            must not be {@code null}. The given value will overwrite any existing configuration, so
	 *            use an unused identifier here (thus, a new, non-existing configuration key). 
	 * @param warningUpgradeBoundary
	 *            the boundary at which the disaster prevention system should trigger to warning level.
	 * @param errorUpgradeBoundary
	 *            the boundary at which the disaster prevention system should trigger to error level.
	 * @param warningDowngradeBoundary
	 *            the boundary at which the disaster prevention system should trigger back to 
	 *            normal level (if prior being into warning level).
	 * @param errorDowngradeBoundary
	 *            the boundary at which the disaster prevention system should downgrade error level (if prior being into error level).
	 *
	 */
	public void setBoundaries(String configurationKey,
			long warningUpgradeBoundary, long errorUpgradeBoundary,
			long warningDowngradeBoundary, long errorDowngradeBoundary);

    /**
     * Removes the configuration defined for the key provided. That is, the configuration with the provided identifier
     * is removed from memory and from persistence if earlier written to persistence using
     * {@link DisasterManager#saveConfiguration(String)}.
     * 
     * @param configurationKey
     *            the key of the boundaries configuration which to remove. In
     *            case this configuration does not exist, nothing happens. Must
     *            not be {@code null}.
     */
    public void removeBoundaries(String configurationKey);
   
	
}
