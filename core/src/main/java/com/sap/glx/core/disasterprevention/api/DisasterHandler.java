package com.sap.glx.core.disasterprevention.api;

import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * A handler for various disaster levels. Applications using the disaster
 * prevention system may implement this interface to handle upgrades and
 * downgrades of disaster levels.
 * 
 * @param <K>
 *            type of keys for individual {@link PerformanceDataset}s
 * 
 */
public interface DisasterHandler<K> {

	/**
	 * A threat level for the system's stability. 
	 * 
	 */
	public static enum DisasterLevel {
		/** A normal system state */
		NORMAL,
		/** Levels about to get dangerous */
		WARNING,
		/** Levels where the system is ignoring new tasks for processing */
		ERROR;

		/**
		 * values() returns a new array on every call; caching it once avoids that copy on each
		 * getValue.
		 */
		private static final DisasterLevel[] valueArray = values();
		/**
		 * The index is the ordinal: 0 is NORMAL, 1 WARNING, 2 ERROR. Any other index throws
		 * ArrayIndexOutOfBoundsException. Reordering the constants changes the meaning of stored
		 * indexes and breaks the rule that a higher index means a more severe level.
		 */
		public static final DisasterLevel getValue(int index) { return valueArray[index]; }
		/**
		 * Returns 3 here; usable as the length of arrays indexed by ordinal, such as one counter
		 * per level.
		 */
		public static final int size() { return valueArray.length; }
	}

	/**
	 * Upgrades the disaster level of the specified {@link PerformanceDataset}.
	 * This is called to indicate that the dataset has now reached a more harmful
	 * disaster level.
	 * 
	 * <p>
	 * Implementation of this method must only do simple modifications here,
	 * adding handling mechanism in later method calls (e.g.
	 * {@link #disasterLevelDowngraded(PerformanceDataset)}).
	 * </p>
	 * 
	 * @param dataset
	 *            the {@link PerformanceDataset} which was upgraded to a
	 *            higher disaster level, must not be {@code null}.
	 * @param ticket
	 *            the transition ticket currently used for modifying the disaster
	 *            system.
	 * @throws TransitionException
	 *             thrown to indicate that handling the upgrade failed in a way
	 *             that it cannot be recovered from.
	 */
	public abstract void disasterLevelUpgraded(
			PerformanceDataset<K> dataset, TransitionTicket ticket) throws TransitionException;

	/**
	 * Lowers the disaster level of the specified {@link PerformanceDataset}.
	 * This is called to indicate that the dataset has now reached a less
	 * harmful disaster level.
	 * 
	 * <p>
	 * Implementation of this method must only do simple modifications here.
	 * </p>
	 * 
	 * @param dataset
	 *            the {@link PerformanceDataset} which was downgraded to a
	 *            lower disaster level, must not be {@code null}.
	 */
	public void disasterLevelDowngraded(PerformanceDataset<K> dataset);

	/**
	 * Returns a human-readable description of a disaster boundaries
	 * configuration given by the key. This is meant for presentation in some
	 * management console and it is not language-specific.
	 * 
	 * @param configurationKey
	 *            the key of the current boundaries which configuration to get
	 *            the description for.
	 * @return the description of the current configuration
	 */
	public String getConfigurationDescription(String configurationKey);
	
}
