package com.sap.glx.core.dock.api;

/**
 * Gives access to the pinning rules registered by adapters.
 */
public interface ConfigurationPinningRulesManager {

    public boolean hasPinningRulesForAdapter(String aName);
    
    public boolean hasAdapterRegisteredItsPinningRules(String aName);

    /**
     * Returns the filters that ConfigurationPinningRules.checkMatch evaluates.
     */
    public ConfigurationPinningRules.Filter[] getPinningRulesForAdapter(String aName);
    
}
