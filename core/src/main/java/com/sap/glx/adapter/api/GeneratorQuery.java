package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;

/**
 * Implemented by the generator adapter.
 */
public interface GeneratorQuery
    extends Query
{
    /**
     * @param instanceNamespace The generator GalaxyClass namespace to generate code for.
     * @param instanceName The generator GalaxyClass name to generate code for.
     * @return The number of galaxy classes for generation.
     */
    int getNumberOfGalaxyClassesForGeneration(
        TransitionTicket ticket, String instanceNamespace, String instanceName,
        String wrapperMagic);
    
    /**
     * @param instanceNamespace The generator GalaxyClass namespace to generate code for.
     * @param instanceName The generator GalaxyClass name to generate code for.
     * @param srcGalaxyInstance The instance for whose galaxy class the generator is run.
     */
    public int generate(
        TransitionTicket ticket, String instanceNamespace, String instanceName,
        String wrapperMagic, String xpathFilter,
        GalaxyObject srcGalaxyInstance, GalaxyObject container)
        throws TransitionException;

    /**
     * Sets the activation state of an instance.
     * 
     * @param instanceNamespace The namespace of the instance.
     * @param instanceName The name of the instance.
     * @param active true means that the instance is active.
     */
    void setActivationState(
        TransitionTicket ticket, String instanceNamespace, String instanceName,
        boolean active);
}
