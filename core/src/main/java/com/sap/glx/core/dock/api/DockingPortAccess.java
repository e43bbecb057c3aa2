package com.sap.glx.core.dock.api;

import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;

import java.util.Collection;

/**
 * Access handed to an adapter by DockingPort.dock; undock ends it.
 */
public interface DockingPortAccess {
    
    /**
     * Undocks the adapter from the galaxy
     */
    void undock();

    /**
     * This method is for accessibility of the transition manager
     * @return default transition manager
     * @throws DockingPortException
     */
    TransitionManager getTransitionManager() throws DockingPortException;

    /**
     * Returns the runtime mode of the galaxy this adapter is docked to.
     */
    RuntimeMode getMode();
    
    /**
     * Registers a query, identified by its type.
     */
    <E extends Query> void registerQuery(Class<E> aQueryType, E aQuery) throws DockingPortException;
    
    /**
     * Deprecated; the overloads below take an explicit transition ticket, and one of them also
     * controls the type check.
     */
    @Deprecated
    GalaxyObject resolve(GalaxyObjectReference anObjectReference) throws DockingPortException;
    
    /**
     * Resolves an object reference.
     * @param anObjectReference the reference to resolve
     * @param aTicket the transition ticket
     * @see #resolve(GalaxyObjectReference, TransitionTicket, boolean)
     * @return the object the reference points to
     */
    GalaxyObject resolve(GalaxyObjectReference anObjectReference, TransitionTicket aTicket) throws DockingPortException;
    
    /**
     * similar to {@link #resolve(GalaxyObjectReference, TransitionTicket)}.
     * @param anObjectReference the reference to resolve
     * @param aTicket the transition ticket
     * @param aCheckType whether the type is checked
     * @return the object the reference points to
     */
    GalaxyObject resolve(GalaxyObjectReference anObjectReference, TransitionTicket aTicket, boolean aCheckType) throws DockingPortException;

    /**
     * update deploy units
     * @param aUnits list of units
     * @param aTicket
     * @throws DockingPortException
     */
    @Deprecated
    void requestDeployUnit(Collection<String> aUnits, TransitionTicket aTicket) throws DockingPortException;
    
}
