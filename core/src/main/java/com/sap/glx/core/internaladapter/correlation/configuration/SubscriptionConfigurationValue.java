package com.sap.glx.core.internaladapter.correlation.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Represent the latest configuration information for a subscription request.
 *
 */
public class SubscriptionConfigurationValue extends ConfigurationValue {

  /**
   * Only the constructor's parameter checks apply to this list; it is stored as given.
   */
  private final List<FingerprintAttribute> fingerprints;
  private final Map<String, IntermediateMessageEvent> intermediateMessageEvents;

  /**
   * Internal constructor. Both of the following prerequisites must hold true:
   * <ol>
   * <li>There must be as many fingerprints as there are correlation conditions.</li>
   * <li>There must be least one IME.</li>
   * </ol>
   *
   * @param endpoint
   * @param correlationConditions
   * @param triggerClassName
   * @param fingerprints
   * @param imes
   * @throws NullPointerException if some of the preconditions are not met
   * @throws IllegalArgumentException if some of the preconditions are not met
   */
  public SubscriptionConfigurationValue(
      String endpoint,
      DisjunctCorrelationConditions correlationConditions,
      String triggerClassName,
      List<FingerprintAttribute> fingerprints,
      Map<String, IntermediateMessageEvent> imes) {
    super(endpoint, correlationConditions, triggerClassName);
    if (fingerprints == null) {
      throw new NullPointerException("Parameter 'fingerprints' must not be null");
    }

    // The counts must match one to one, e.g. 2 conditions with 2 fingerprints pass, while 2
    // conditions with 3 fingerprints throw.
    int numberOfCorrelationConditions = correlationConditions.getCorrelationConditions().size();
    int numberOfFingerprints = fingerprints.size();
    if (numberOfCorrelationConditions != numberOfFingerprints) {
      throw new IllegalArgumentException(
          String.format("Mismatch between number of correlation conditions (%d) and fingerprints (%d)",
              numberOfCorrelationConditions, numberOfFingerprints));
    }

    // fields
    this.fingerprints = fingerprints;
    // A null or an empty map both throw NullPointerException, not IllegalArgumentException.
    if ((imes == null) || (imes.isEmpty())) {
      throw new NullPointerException(String.format(
          "There must at least be one IME for the subscription of endpoint %s.", endpoint));
    }
    intermediateMessageEvents = imes;
  }

  /**
   * Returns the fingerprints for this configuration value.
   * 
   * @return a new list containing the fingerprints for this configuration value. Removing or adding
   *         attributes to the list will not affect the configuration value.
   */
  public List<FingerprintAttribute> getFingerprints() {
    // Returns a copy, so adding or removing entries on the result leaves this value unchanged.
    return new ArrayList<>(fingerprints);
  }

  /**
   * Returns the subscription-relevant Intermediate Message Events.
   *
   * @return the subscription-relevant Intermediate Message Events.
   */
  public Map<String, IntermediateMessageEvent> getIntermediateMessageEvents() {
    // Read-only view: callers cannot modify it, but it still reflects the map held by this value.
    return Collections.unmodifiableMap(intermediateMessageEvents);
  }
}
