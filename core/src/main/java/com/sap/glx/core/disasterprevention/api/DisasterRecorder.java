package com.sap.glx.core.disasterprevention.api;

import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * API for recording performances on individual executions and subsequently
 * trigger events based on the observed performance.
 * 
 * <p>
 * Implementations of this interface must be thread-safe in the sense that it is
 * guaranteed, that at most one state modifying operation (e.g. creating
 * {@link PerformanceKey}s or affecting the states of registered
 * {@link PerformanceDataset}s) is processed at a time. This is achieved via
 * {@link TransitionTicket}s, which need to be passed to state-modifying calls.
 * </p>
 * 
 */
public interface DisasterRecorder extends DisasterManager {

	/**
	 * Creates a {@link PerformanceKey} with the specified identifier,
	 * description and {@link DisasterHandler}.
	 * 
	 * <p>Please note that this only creates the instance, but does not start 
	 * monitoring, use {@link #registerPerformanceKey(PerformanceKey)} for 
	 * making an effect of boundaries ({@link DisasterBoundariesView}).</p>
	 * 
	 * @param id
	 *            the unique identifer of the new {@link PerformanceKey},
	 *            must not be {@code null}, must not have been used so far.
	 * @param performanceKeyDescription
	 *            the description of the created {@link PerformanceKey}.
	 * @param disasterHandler
	 *            the {@link DisasterHandler} used by the created {@link PerformanceKey}.
	 * @return the new {@link PerformanceKey} to be passed to this
	 *         {@link DisasterRecorder} for being operative
	 */
	public PerformanceKey createPerformanceKey(String id, String performanceKeyDescription, DisasterHandler<?> disasterHandler);

	/**
	 * Registers the given {@link PerformanceKey} so that its boundaries take effect.
	 * 
	 * @param performanceKey
	 *            the {@link PerformanceKey} to register.
	 */
	public void registerPerformanceKey(PerformanceKey performanceKey);
	
	/**
	 * This enables the brakes of the disaster prevention system for the 
	 * specified identifier.
	 * 
	 * Once disabled the disaster prevention system will start ignoring the
	 * performance data for this particular id. For instance in this way 
	 * it would not report {@link DisasterHandler.DisasterLevel} changes to any {@link DisasterHandler},
	 * gonna report zero dataset count in {@link #getDatasetCount(DisasterHandler.DisasterLevel)},
	 * and {@link #getPerformanceKeyView(String)} would not return
	 * the identifier as being taken. The status can never be changed back to
	 * enabled for this identifier again.
	 * 
	 * It is possible to register now a new {@link PerformanceKey} for the id
	 * and immediately start tracking with new behavior.
	 * 
	 * @param id
	 *            the ID of the  PerformanceKey to be disabled.
	 * @throws GlxCoreException
	 *             in case the brakes could not be activated.
	 */
	public void activateBrakes(String id) throws  GlxCoreException;

	/**
	 * Removes the {@link PerformanceKey} specified by {@code performanceKeyId}
	 * from disaster monitoring logic. Cannot be reversed.
	 * 
	 * @param performanceKeyId
	 *            the identifier of the {@link PerformanceKey} to delete. In
	 *            case the identifier is not known, the request is ignored and
	 *            no exception is thrown.
	 */
	public void removePerformanceKey(String performanceKeyId);

	/**
	 * Adds a new dataset to specific performance key with specific description. 
	 * Note:
	 * <li> Performance key must have been added before (you can check if this is the case by calling {@code getPerformanceKeyView}).
	 * <li> Operation is allowed only for configured performance key.
	 * 
	 * @param performanceKeyId Unique identifier of the performance key.
	 * @param monitoredInstanceKey Key of the monitored instance
	 * @param description Description of the new {@link PerformanceDataset}
	 */
	public <K> void addPerformanceDataSet(String performanceKeyId, K monitoredInstanceKey, String description);
	
	/**
	 * Detaches a dataset from its performance key. 
	 * Note:
	 * <li> Performance key must have been added before (you can check if this is the case by calling {@code getPerformanceKeyView}).
	 * <li> Operation is allowed only for configured performance key.
	 * 
	 * @param performanceKeyId Unique identifier of the performance key.
	 * @param monitoredInstanceKey Key to lookup the dataset
	 */
	public <K> void removePerformanceDataSet(String performanceKeyId, K monitoredInstanceKey);

	/**
	 * Increases the badness factor of a {@link PerformanceDataset} within the
	 * specified {@link PerformanceKey}. This triggers the next check on badness
	 * factor in the dataset.
	 * 
	 * <p>
	 * This method needs to be called in order to be able to react to performance 
	 * problems. For instance in case of reaching disaster levels this must be called.
	 * </p>
	 * 
	 * <p>
	 * The method is thread-safe in the sense that it will block if there is
	 * currently some state-modification ongoing (within the same VM). In case
	 * the current VM is not the origin of the blocking modification, the method
	 * will return with an {@link InvalidTransitionException}. As soon as
	 * modification procedure is finished and the transition ticket is closed,
	 * the method returns.
	 * </p>
	 * 
	 * @param performanceKeyId
	 *            the identifier of the {@link PerformanceKey} to look for,
	 *            must not be {@code null}.
	 * @param monitoredInstanceKey
	 *            the identifier of the {@link PerformanceDataset} to look for
	 *            within the given {@link PerformanceKey}, must not be
	 *            {@code null}.
	 * @param performanceKeyLock
	 *            a transition ticket to start this transition for the provided
	 *            dataset. Once the recording phase is finished the method
	 *            {@link TransitionTicket#close()} needs to be invoked in order
	 *            to finish the recording and check thresholds. Only one
	 *            recording per time is enforced, blocking necessarily other
	 *            threads which are still within a recording phase.
	 * 
	 * @param <K>
	 *            type of keys for individual {@link PerformanceDataset}s
	 *            which this {@link DisasterRecorder} is monitoring.
	 * @throws IllegalArgumentException
	 *             in case the provided identifiers are {@code null}.
	 * @throws InvalidTransitionException
	 *             in case the given {@link TransitionTicket} is not started for
	 *             state modification or currently not active. 
	 * @see #increaseBadness(String, String, Object, TransitionTicket)
	 */
    public <K> void increaseBadness(String performanceKeyId, K monitoredInstanceKey, TransitionTicket performanceKeyLock) throws TransitionException;
	
	/**
	 * Increases the badness factor of a {@link PerformanceDataset} within the
	 * specified {@link PerformanceKey}. This triggers the next check on badness
	 * factor in the dataset.
	 * 
	 * <p>
	 * This method needs to be called in order to be able to react to performance 
	 * problems. For instance in case of reaching disaster levels this must be called.
	 * </p>
	 * 
	 * <p>
	 * The method is thread-safe in the sense that it will block if there is
	 * currently some state-modification ongoing (within the same VM). In case
	 * the current VM is not the origin of the blocking modification, the method
	 * will return with an {@link InvalidTransitionException}. As soon as
	 * modification procedure is finished and the transition ticket is closed,
	 * the method returns.
	 * </p>
	 * 
	 * @param performanceKeyId
	 *            the identifier of the {@link PerformanceKey} to look for,
	 *            must not be {@code null}.
	 * @param configurationKey
	 * 		  the unique identifier for the configuration to be used, the possibility to have different
	 *        configurations is to allow to have different badness values for different objects.
	 *        If {@code configurationKey} is not set ({@code null}) the default configuration will be used.        
	 * @param monitoredInstanceKey
	 *            the identifier of the {@link PerformanceDataset} to look for
	 *            within the given {@link PerformanceKey}, must not be
	 *            {@code null}.
	 * @param performanceKeyLock
	 *            a transition ticket to start this transition for the provided
	 *            dataset. Once the recording phase is finished the method
	 *            {@link TransitionTicket#close()} needs to be invoked in order
	 *            to finish the recording and check thresholds. Only one
	 *            recording per time is enforced, blocking necessarily other
	 *            threads which are still within a recording phase.
	 * 
	 * @param <K>
	 *            type of keys for individual {@link PerformanceDataset}s
	 *            which this {@link DisasterRecorder} is monitoring.
	 * @throws IllegalArgumentException
	 *             in case the provided identifiers are {@code null}.
	 * @throws InvalidTransitionException
	 *             in case the given {@link TransitionTicket} is not started for
	 *             state modification or currently not active. 
	 * @see #increaseBadness(String, Object, TransitionTicket)
	 */
    public <K> void increaseBadness(String performanceKeyId, String configurationKey, K monitoredInstanceKey, TransitionTicket performanceKeyLock) throws TransitionException;
	
	/**
	 * Decreases the badness factor of a {@link PerformanceDataset} within the
	 * specified {@link PerformanceKey}. This triggers the next check on badness
	 * factor in the dataset.
	 * 
	 * <p>
	 * This method needs to be called in order to be able to react to performance 
	 * problems. For instance in case of reaching disaster levels this must be called.
	 * </p>
	 * 
	 * @param performanceKeyId
	 *            the identifier of the {@link PerformanceKey} to look for,
	 *            must not be {@code null}.
	 * @param monitoredInstanceKey
	 *            the identifier of the {@link PerformanceDataset} to look for
	 *            within the given {@link PerformanceKey}, must not be
	 *            {@code null}.
	 * @param performanceKeyLock
	 *            a transition ticket to start this transition for the provided
	 *            dataset. Once the recording phase is finished the method
	 *            {@link TransitionTicket#close()} needs to be invoked in order
	 *            to finish the recording and check thresholds. Only one
	 *            recording per time is enforced, blocking necessarily other
	 *            threads which are still within a recording phase.
	 * 
	 * @param <K>
	 *            type of keys for individual {@link PerformanceDataset}s
	 *            which this {@link DisasterRecorder} is monitoring.
	 */
    public <K> void decreaseBadness(String performanceKeyId, K monitoredInstanceKey, TransitionTicket performanceKeyLock);    		
}
