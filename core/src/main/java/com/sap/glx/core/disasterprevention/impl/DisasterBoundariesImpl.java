/*
 * Holds the numeric thresholds at which a disaster level moves up or down between adjacent levels,
 * for one configuration key. Upgrade and downgrade thresholds sit in two arrays indexed by the
 * target level's ordinal. setBoundaries checks all four values before writing any of them, so a
 * rejected set leaves the earlier thresholds in place. Values for other objects are read through
 * the view interface, both when comparing and when building messages. The description text is
 * fetched lazily from the disaster handler and cached.
 */
package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.core.disasterprevention.api.DisasterBoundariesView;
import com.sap.glx.core.disasterprevention.api.DisasterHandler;
import com.sap.glx.core.disasterprevention.api.DisasterHandler.DisasterLevel;
import com.sap.glx.core.util.trace.api.GenericTrace;

public class DisasterBoundariesImpl implements DisasterBoundariesView
{
	private static final GenericTrace TRACE = new GenericTrace(DisasterBoundariesImpl.class, "$Id:$");
	/**
	 * Slot i is the threshold for rising into the level with ordinal i+1, so the lowest level has
	 * no upgrade slot.
	 */
	private long[] upgradeBoundaries;
	/**
	 * Slot i is the threshold for falling into the level with ordinal i, so the highest level has
	 * no downgrade slot.
	 */
	private long[] downgradeBoundaries;
	private String configurationKey;
	private DisasterHandler<?> disasterHandler;
	private transient String configurationDescription;
	private boolean sticky;
	
	DisasterBoundariesImpl(String configurationKey, DisasterHandler<?> disasterHandler, boolean sticky)
	{
		// Keys that the helper treats as default are stored as a dash.
		this.configurationKey = PerformanceKeyImpl.isDefaultConfigurationKey(configurationKey) 
							    ? "-" : configurationKey;
		this.disasterHandler = disasterHandler;
		this.sticky = sticky;
		upgradeBoundaries = initializeBoundaries();
		downgradeBoundaries = initializeBoundaries();
	}
	
	// One boundary per transition between adjacent levels, all initially unreachable.
	private long[] initializeBoundaries()
	{
		long[] boundaries = new long[DisasterLevel.size() - 1];
		for (int i = 0; i < boundaries.length; i++)
		{
			boundaries[i] = Long.MAX_VALUE;
		}
		return boundaries;
	}
	
	public String getConfigurationKey()
	{
		// Callers get null rather than the stored dash for the default configuration.
		return PerformanceKeyImpl.isDefaultConfigurationKey(configurationKey) ? null : configurationKey;
	}
	
	public long getUpgradeBoundary(DisasterLevel toLevel)
	{
		return upgradeBoundaries[toLevel.ordinal() - 1];
	}
	
	public long getDowngradeBoundary(DisasterLevel toLevel)
	{
		return downgradeBoundaries[toLevel.ordinal()];
	}

	public String getConfigurationDescription()
	{
		// The local shadows the cached field; a null result from the handler is not cached, so the
		// handler is asked again on the next call.
		String configurationDescription;
		if (null != this.configurationDescription)
		{
			configurationDescription = this.configurationDescription;
		}
		else
		{
			this.configurationDescription = configurationDescription = disasterHandler.getConfigurationDescription(configurationKey); 
		}
		return configurationDescription;
	}
	
	void setUpgradeBoundary(DisasterLevel toLevel, long boundary)
	{
		upgradeBoundaries[toLevel.ordinal() - 1] = boundary;
	}
	
	void setDowngradeBoundary(DisasterLevel toLevel, long boundary)
	{
		downgradeBoundaries[toLevel.ordinal()] = boundary;
	}
	
	void setBoundaries(long normal2warning,long warning2error,long error2warning, long warning2normal)
	{
		// Validation runs first, so an exception thrown here leaves every boundary unchanged.
		assertBoundaryConsistency(normal2warning,warning2error,error2warning, warning2normal);		
		setUpgradeBoundary(DisasterLevel.WARNING,normal2warning);
		setUpgradeBoundary(DisasterLevel.ERROR,warning2error);
		setDowngradeBoundary(DisasterLevel.WARNING,error2warning);
		setDowngradeBoundary(DisasterLevel.NORMAL,warning2normal);
	}
	
	/**
	 * Each downgrade must lie strictly below the upgrade it reverses, which gives a gap against
	 * flapping. Example: 100, 200, 150, 80 passes because 100<=200, 80<=150, 100>80 and 200>150;
	 * changing error2warning to 200 fails the last check.
	 */
	private void assertBoundaryConsistency(long normal2warning, long warning2error, long error2warning, long warning2normal)
	{
		assertLessThanOrEqual("normal2warning",normal2warning,"warning2error",warning2error);
		assertLessThanOrEqual("warning2normal",warning2normal,"error2warning",error2warning);
		assertGreaterThan("normal2warning",normal2warning,"warning2normal",warning2normal);
		assertGreaterThan("warning2error",warning2error,"error2warning",error2warning);
	}
		
	private void assertLessThanOrEqual(String lowerBoundaryName, long lowerBoundary, String upperBoundaryName, long upperBoundary)
	{
		final String SIGNATURE = "assertLessThanOrEqual(String, long, String, long)";
		if (lowerBoundary > upperBoundary)
		{
			// The message names the configuration by its storage form of the key, with both values
			// filled in through the format string.
			throw TRACE.throwit(SIGNATURE, createBoundaryConfigurationException(
							String.format("%1$s boundary (%2$d) must be less than or equal to %3$s boundary (%4$d)",
							lowerBoundaryName, lowerBoundary, upperBoundaryName, upperBoundary)));
		}
	}
	
	private void assertGreaterThan(String upperBoundaryName, long upperBoundary, String lowerBoundaryName, long lowerBoundary)
	{
		final String SIGNATURE = "assertGreaterThan(String, long, String, long)";
		if (upperBoundary <= lowerBoundary)
		{
			throw TRACE.throwit(SIGNATURE, createBoundaryConfigurationException(
							String.format("%1$s boundary (%2$d) must be greater than %3$s boundary (%4$d)",
							upperBoundaryName, upperBoundary, lowerBoundaryName, lowerBoundary)));
		}			
	}
	
	private IllegalArgumentException createBoundaryConfigurationException(String exceptioDetails)
	{
		return new IllegalArgumentException(
			"Error in boundary configuration \"" + PerformanceKeyImpl.getConfigurationKeyForStorage(configurationKey) + "\": " + exceptioDetails);			
	}
	
	@Override
	public String toString()
	{
		return "Warning upgrade at: " + getUpgradeBoundary(DisasterLevel.WARNING)
			+ ", downgrade at: " + getDowngradeBoundary(DisasterLevel.NORMAL)
			+ ", error upgrade at: " + getUpgradeBoundary(DisasterLevel.ERROR)
			+ ", downgrade at: " + getDowngradeBoundary(DisasterLevel.WARNING);
	}

	/**
	 * Only the threshold values are compared; the configuration key, the handler and the sticky
	 * flag are ignored.
	 */
	boolean areBoundsEqual(DisasterBoundariesView otherBounds)
	{
		return areDowngradeBoundsEqual(otherBounds) 
			   && areUpgradeBoundsEqual(otherBounds);
	}

    private boolean areUpgradeBoundsEqual(DisasterBoundariesView otherBounds)
    {
        // The loop starts at the top and stops above ordinal 0, so it visits exactly the levels
        // that own an upgrade slot.
        for (int index = DisasterLevel.size() - 1; index > 0; --index)
        {
            DisasterLevel disasterLevel = DisasterLevel.getValue(index);
            if (getUpgradeBoundary(disasterLevel) != otherBounds.getUpgradeBoundary(disasterLevel))
            {
                return false;
            }
        }
        return true;
    }

    private boolean areDowngradeBoundsEqual(DisasterBoundariesView otherBounds)
    {
        // The loop stops below the top ordinal, so it visits exactly the levels that own a
        // downgrade slot.
        for (int index = 0; index < DisasterLevel.size() - 1; ++index)
        {
            DisasterLevel disasterLevel = DisasterLevel.getValue(index);
            if (getDowngradeBoundary(disasterLevel) != otherBounds.getDowngradeBoundary(disasterLevel))
            {
                return false;
            }
        }
        return true;
    }

	/**
	 * The flag is only stored and returned here; it plays no part in validation or comparison.
	 */
	boolean isSticky()
	{
		return this.sticky;
	}
}
