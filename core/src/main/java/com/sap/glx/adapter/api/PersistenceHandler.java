package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * The {@code PersistenceHandler} interface defines the methods needed
 * to persist/eradicate {@link com.sap.glx.core.dock.api.GalaxyObject}s.
 */
public interface PersistenceHandler {

    /**
     * Triggers persistence of the given goods object.
     * @param obj The good to be persisted
     * @param transitionTicket The transition ticket
     * @throws AdapterException if persisting fails
     */
    void persist(GalaxyObject obj, TransitionTicket transitionTicket)
        throws AdapterException;

    
    /**
     * Triggers removal of persistence for the given good object.
     * @param obj The good to be removed from persistence
     */
    void eradicate(GalaxyObject obj, TransitionTicket transitionTicket)
        throws AdapterException;

}
