package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * Listener notified when an exception is raised.
 */
public interface ExceptionListener
{
    /**
     * @param source The object at which the exception was raised.
     * @param parent The parent object at whose level this listener was registered.
     */
    void onException(GalaxyObject source, GalaxyObject parent,
        String exceptionId, Object value, ExceptionController.Severity severity, TransitionTicket transitionTicket)
        throws TransitionException, AdapterException;
}
