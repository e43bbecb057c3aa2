package com.sap.glx.core.dock.api;

import com.sap.glx.core.util.api.PairView;
import com.sap.guid.IGUID;

import java.util.EventListener;
import java.util.List;

/**
 * This interface defines and collects metadata for objects living in the galaxy.
 * @see GalaxyClass
 */
public interface GalaxyClassView extends Comparable<GalaxyClassView> {
    
    /**
     * Attribute indexes used by the other methods run from zero up to this count.
     */
    int getAttributeCount();
    
    /** @return number of methods */
    int getMethodCount();
    
    String getAttributeName(int aIndex);
    
    /**
     * Reverse lookup of getAttributeName for the same index.
     */
    int getAttributeIndex(String aName);

    /** @param anIndex method index */
    String getMethodName(int anIndex);
    
    /** @param aName method name */
    int getMethodIndex(String aName);
    
    /**
     * @param aIndex attribute index */
    PairView<GalaxyType, GalaxyClassView> getAttributeType(int aIndex);
    
    /**
     * @param anIndex method index
     */
    PairView<GalaxyType, GalaxyClassView> getMethodType(int anIndex);
 
    /**
     * @param aIndex method index
     */
    List<PairView<GalaxyType, GalaxyClassView>> getParameterTypes(int aIndex);

    /**
     * Listeners added here receive the events sent by the dispatch methods below until
     * removeEventListener is called.
     */
    void addEventListener(EventListener aListener);
    
    void dispatchCreatedEvent(GalaxyObject anObject);

    /**
     * Takes only the id, since the destroyed object itself is passed no more.
     */
    void dispatchDestroyedEvent(IGUID anOid);

    void dispatchInvokedEvent(GalaxyObject anObject, int anOperation);

    void removeEventListener(EventListener aListener);
    
    /**
     * @return the simple name (optional) 
     */
    String getName();
    
    /**
     * @return the owner of the class
     */
    String getOwner();
    
    /** @return the {@link IGUID} of this class */
    IGUID getCID();
    
}
