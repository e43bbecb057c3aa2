package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * The plug of a production adapter, through which it is configured and unconfigured.
 */
public interface AdapterPlug
extends
    BaseAdapter
{
    /**
     * Passed with every configure and unconfigure call to tell the adapter in which situation the
     * configuration happens.
     */
    enum ConfigurationMode
    {
        DEPLOYMENT,
        DOCKING,
        /**
         * Deprecated but still declared. Removing it would break references to it and shift the
         * ordinal of ACTIVATION from 3 to 2.
         */
        @Deprecated
        STATIC_DATA_EVICTION,
        ACTIVATION
    }

    
    
    /**
     * Callback for configuring an adapter.
     * 
     * @param configuration The configuration which determines which part of the model is handled by this
     * adapter and how it is handled.
     */
    void configure(AdapterConfiguration configuration, TransitionTicket ticket, ConfigurationMode mode)
        throws AdapterException;

    /**
     * Callback for unconfiguring an adapter.
     * 
     * @param configuration The configuration which determines which part of the
     * model is no longer handled by this adapter.
     */
    void unconfigure(AdapterConfiguration configuration, TransitionTicket ticket, ConfigurationMode mode)
        throws AdapterException;

    /**
     * Pinning rules for filtering model elements so that the adapter does not need to handle them all.
     * 
     * @return An array of pinning rules.
     */
    ConfigurationPinningRules.Filter[] getConfigurationPinningRules();
}
