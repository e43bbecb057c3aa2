package com.sap.glx.core.dock.api;

import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.PersistenceHandler;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.IGUID;

/**
 * A class of galaxy objects: creates its objects and carries the
 * handlers and the metadata of its methods and attributes.
 */
public interface GalaxyClass extends GalaxyClassView {
    
    /**
     * Same as the varargs overload, with the arguments for the attributes given as an array.
     */
    GalaxyObject create(Object[] anArguments, TransitionTicket aTicket) throws TransitionRollbackException, InvalidTransitionException;
    
    /** @param anArguments the arguments for the attributes */
    GalaxyObject create(TransitionTicket aTicket, Object... anArguments) throws TransitionRollbackException, InvalidTransitionException;
    
    /** @return the simple name (optional) */
    String getName();
    
    /**
     * @return the owner of the class
     */
    String getOwner();

    /** @return the version number (optional) */
    int getVersion();
    
    /**
     * @return the class identifier
     */
    IGUID getCID();
    
    /** @param anInvocationHandler the invocation handler of the class */
    void setInvocationHandler(InvocationHandler anInvocationHandler);
    
    /** @return the invocation handler or <code>null</code> iff the invocation handler is not set. */
    @Deprecated
    InvocationHandler getInvocationHandler();

    /**
     * The wildcard type lets a handler of any parameterization be set on this class.
     */
    void setDisplacementHandler(DisplacementHandler<?> aDisplacementHandler);
    
    /**
     * @param aPersistenceHandler the persistence handler of the class
     */
    void setPersistencyHandler(PersistenceHandler aPersistenceHandler);
    
    /**
     * @return the id of the network the class is associated with
     */
    String getAssociatedNetworkId();

    /**
     * Deprecated counterpart of setPersistencyHandler; it may return null when no handler was set.
     */
    @Deprecated
    PersistenceHandler getPersistencyHandler();

    /** @return metadata for method with the given index or <code>null</code> iff the metadata for the method wasn't set */
    GalaxyMethod getMethod(int anIndex);
    
    /** @return metadata for attribute with the given index or <code>null</code> iff the metadata for the attribute wasn't set */
    GalaxyAttribute getAttribute(int anIndex);


}
