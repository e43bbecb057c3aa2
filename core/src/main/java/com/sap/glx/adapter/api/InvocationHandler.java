/*
 * Callbacks through which an adapter handles galaxy objects, each under a transition ticket: a
 * method call by integer index with its arguments, construction, destruction, and an attribute
 * change carrying old and new values.
 */
package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.List;

public interface InvocationHandler {

    /**
     * The method is chosen by an int, not by name, and args keeps the call's argument order.
     */
    Object invoke(
            GalaxyObject obj,
            int method,
            List<Object> args,
            TransitionTicket transitionTicket)
        throws TransitionException, AdapterException;
    
    public void onDestruction(GalaxyObject obj, TransitionTicket transitionTicket)
        throws TransitionException, AdapterException;

    public void onConstruction(GalaxyObject obj, TransitionTicket transitionTicket)
        throws TransitionException, AdapterException;
    
    /**
     * The attribute is identified by the int attritube; both values are plain Objects and may
     * differ in type.
     */
    void valueChanged(
    		GalaxyObject obj, int attritube, Object oldValue, Object newValue, TransitionTicket transitionTicket)
        throws TransitionException, AdapterException;
    
}
