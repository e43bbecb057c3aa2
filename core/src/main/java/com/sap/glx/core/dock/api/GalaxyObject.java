package com.sap.glx.core.dock.api;

import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.IGUID;

import java.util.List;

/**
 * An object living in the galaxy.
 * See {@link GalaxyClass} for more information.
 */
public interface GalaxyObject extends DockObjectView {

    /**
     * Sets the value of an attribute.
     * 
     * @param aMemberIndex index of the attribute
     * @param aValue the new value
     * @param aTransition the transition
     * @throws TransitionException
     */
    void setAttributeValue(int aMemberIndex, Object aValue, TransitionTicket aTransition) throws TransitionException;
    
    /**
     * Invokes a method of the object.
     * 
     * @param aMethodIndex index of the method
     * @param anArgList the arguments
     * @param aTransition the transition
     * @return (nullable) answer
     * @throws TransitionException
     */
    Object invokeMethod(final int aMethodIndex, final List<Object> anArgList, TransitionTicket aTransition) throws TransitionException;
    
    /**
     * Returns the value of an attribute.
     * 
     * @param aMemberIndex index of the attribute
     * @param aTransition the transition
     * @return the value of the attribute
     * @throws TransitionException
     */
    Object getAttributeValue(int aMemberIndex, TransitionTicket aTransition) throws TransitionException;
    
    /**
     * Takes the same attribute index as getAttributeValue, but yields the value as an IGUID.
     */
    IGUID getAttributeReferenceId(int aMemberIndex, TransitionTicket aTransition) throws TransitionException;

    /**
     * Strengthened form of {@link DockObjectView#getClassView()}.
     * 
     * @return the associated class
     */
    GalaxyClass getAssociatedClass();

    
    /**
     * Takes effect within the given transition, like the other mutating methods of this interface.
     */
    void delete(TransitionTicket aTransition) throws TransitionException;
    
    /** 
     * Bind object to transition
     * @param aTransition the transition to which this object should be bound
     * @throws TransitionException
     */
    void bind(boolean addLock, long aTTL, TransitionTicket aTransition) throws TransitionException;

    /**
     * Bind object to transition and report the result.
     * @param aTransition the transition to which this object should be bound
     * @return the result of the binding
     * @throws TransitionException
     */
    boolean bindChecked(boolean addLock, long aLockId, TransitionTicket aTransition) throws TransitionException;
    
    /**
     * Get reference to the object
     * @return reference to object
     * @throws TransitionException
     */
    GalaxyObjectReference reference(TransitionTicket aTicket) throws TransitionException;

    /**
     * Returns the dispatcher for registering LockListeners, which report lock changes of this
     * object.
     */
    public LockDispatcher getLockDispatcher(TransitionTicket theTicket);


}
