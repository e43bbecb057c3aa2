package com.sap.glx.core.disasterprevention.api;

import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;

/**
 * API for managing {@link PerformanceKey}, this is the central point for
 * retrieving monitoring information of the disaster prevention system and reacting
 * on certain stages and events.
 * 
 * <p>
 * Implementations of this interface must be thread-safe in the sense that it is
 * guaranteed, that at most one state modifying operation (e.g. registering
 * {@link PerformanceKey}s or affecting the states of registered
 * {@link PerformanceDataset}s) is processed at a time. This is achieved via
 * {@link TransitionTicket}s, which need to be passed to state-modifying calls.
 * </p>
 * 
 */
public interface DisasterManager extends DisasterMonitor, Query {

	/**
	 * Enables or disables disaster prevention. Once set to disabled the
	 * disaster prevention system will not report disaster level changes, so no
	 * {@link DisasterHandler}s will react. The status can be changed back to
	 * enabled later again. When this brakes are enabled the disaster prevention
	 * system will count only bad/good calls as usual, and track dataset's
	 * disaster levels. Still all those states will be kept internally and all
	 * changes reported only when the brakes get released.
	 */
	public abstract void enableBrakes(boolean enable);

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
	public abstract PerformanceKey getPerformanceKey(String performanceKeyId);

	/**
	 * Persists the current definitions for a given configuration, that is, all
	 * boundaries defined for the given configuration key are made persistent
	 * when calling this.
	 * 
	 * @param configurationKey
	 *            the identifier of the configuration to persist current
	 *            settings for within the used persistence mechanism
	 * @throws GlxCoreException
	 *             in case the configuration could not be written into the
	 *             persistence system. The precise reason of failure should be
	 *             denoted by the inner exception.
	 */
	public abstract void saveConfiguration(String configurationKey)
			throws GlxCoreException;

	/**
	 * Returns the same {@link PerformanceKey}s as
	 * {@link #getPerformanceKey(String)} does, but used for modification
	 * operations and thus requires a {@link TransitionTicket}.
	 * 
	 * @param performanceKeyId
	 *            the identifier of the {@link PerformanceKey} to look for.
	 * @param transitionTicket
	 *            a transition ticket in order to ensure that state-modification
	 *            operations are not interleaved in unexpected ways. Operations
	 *            with this transition ticket must be finished before the
	 *            returned {@link PerformanceKey} (or objects returned by it)
	 *            can be used.
	 * @return the found {@link PerformanceKey} for the given identifier or
	 *         {@code null} in case this unknown.
	 * @throws IllegalArgumentException
	 *             in case the provided identifier is {@code null}.
	 * @throws InvalidTransitionException
	 *             in case the given {@link TransitionTicket} is not started for
	 *             state modification or currently not active.
	 */
	public abstract PerformanceKey getPerformanceKey(String performanceKeyId,
			TransitionTicket transitionTicket)
			throws InvalidTransitionException;

	/**
	 * Starts a transition for disaster system for being able to perform state
	 * modifying calls.
	 * 
	 * @return a transition ticket required for modifying disaster counters
	 *         Method {@link TransitionTicket#close()} on that ticket must be
	 *         called after all modifications of disaster counters are done.
	 *         Otherwise methods for querying information provided by
	 *         {@link DisasterMonitor} will block basically indefinitely.
	 */
	public abstract TransitionTicket beginConfiguration();

}
