/*
 * Builds a new LocalResourceImpl from the configuration, runtime manager and lifecycle control on
 * each call; nothing is cached or shared between calls.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.kernel.RuntimeLifecycleControl;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.resource.ResourceException;

import java.util.Properties;

public class LocalResourceFactory {

    public LocalResourceImpl createLocalResource(
        Properties config,
        RuntimeManager rm,
        RuntimeLifecycleControl lcc) throws ResourceException
    {
        return new LocalResourceImpl(config, rm, lcc);
    }

}
