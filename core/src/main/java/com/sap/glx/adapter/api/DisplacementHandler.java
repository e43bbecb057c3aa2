/*
 * Moves galaxy objects out of and back into an adapter under a transition ticket; depart yields a
 * serializable value of type E, and arrive takes a value of that same type back together with an
 * object.
 */
package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.io.Serializable;

public interface DisplacementHandler<E extends Serializable> {

    /**
     * Unlike depart, evict returns no value, so nothing is handed back for a later arrive.
     */
    void evict(GalaxyObject obj, TransitionTicket ticket) throws AdapterException, TransitionException;
    
    E depart(GalaxyObject obj, TransitionTicket ticket) throws AdapterException, TransitionException;
        
    void arrive(GalaxyObject obj, E e, TransitionTicket ticket) throws AdapterException, TransitionException;
}
