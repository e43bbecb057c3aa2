package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * Locates the parent object of the object at which an exception was raised. 
 */
public interface ExceptionParentLocator
{
    /**
     * Registered per exception id through ExceptionController.registerExceptionParentLocator.
     */
    public GalaxyObject locateParent(GalaxyObject sourceObject, TransitionTicket ticket)
        throws AdapterException;
}
