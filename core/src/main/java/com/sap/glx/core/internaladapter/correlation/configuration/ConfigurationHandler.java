/*
 * Contract for attaching, removing and reading one ConfigurationValue per GalaxyClass, with each
 * call scoped to the transaction of its TransitionTicket.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.kernel.api.TransitionTicket;

public interface ConfigurationHandler
{
    void configure(GalaxyClass galaxyClass, ConfigurationValue configurationValue, TransitionTicket ticket);
    void unconfigure(GalaxyClass galaxyClass, TransitionTicket ticket);
    ConfigurationValue getConfiguration(GalaxyClass galaxyClass, TransitionTicket ticket);
}
