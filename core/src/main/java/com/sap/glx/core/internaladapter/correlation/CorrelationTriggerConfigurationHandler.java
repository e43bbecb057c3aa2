package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * Handles endpoint configurations, similar to {@link com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationHandler}. Here however the GalaxyClass used
 * for configuring the subscription management is not defined by the user but is automatically built and deployed for
 * a network. For a deployed net there can therefore not be endpoints with the same endpoint name and only the
 * deployed version of the network needs to be checked for configured endpoints.
 */
public interface CorrelationTriggerConfigurationHandler {

    /**
     * Configures the generated GalaxyClass for the given (networkId, endpoint) tuple for the current transaction.
     * 
     * @param networkId
     *            the ID of the deployed version of the net that the subscription management of a process is
     *            configured to.
     * @param endpoint
     *            the configured endpoint of a subscribing process
     * @param galaxyClass
     *            the ID of the galaxy class the configuration for the subscription management to deploy.
     * @param ticket
     *            transition ticket
     * @throws IllegalArgumentException
     *             if a CorrelationTrigger was already configured for the given endpoint
     */
    void configure(String networkId, String endpoint, String galaxyClass, TransitionTicket ticket);

    /**
     * Removes the mapping between (networkId, endpoint) tuple and configured CTrigger for the current transaction.
     * 
     * @param networkId
     *            the ID of the deployed version of the net that the subscription management of a process is
     *            unconfigured of
     * @param endpoint
     *            the endpoint of a subscribing process
     * @param ticket
     *            transition ticket
     * @throws IllegalArgumentException
     *             if a GalaxyClass is not configured by now (either before or in the same transaction)
     * 
     */
    void unconfigure(String networkId, String endpoint, TransitionTicket ticket);

    /**
     * Retrieves the Galaxy Class configured for the given (networkId, endpoint) tuple for the current transaction.
     * 
     * @param networkId
     *            the networkId (CDEF guid) of the deployed version of the net the subscription is configured for.
     * @param endpoint
     *            the endpoint name of a subscribing process
     * @param ticket
     *            transition ticket
     * @return null if no configuration exists for (networkId, endpoint) tuple.
     */
    String getConfiguration(String networkId, String endpoint, TransitionTicket ticket);
}
