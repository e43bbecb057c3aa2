package com.sap.glx.core.dock.api;

import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.guid.IGUID;

/**
 * A view on a given <code>GalaxyObject</code>
 */
public interface ObjectView {
    
    /**
     * Unlike GalaxyObject, these accessors take no transition ticket and throw no checked
     * exception.
     */
    Object[] getAttributeValues();
    
    Object getAttributeValue(int anIndex);
    
    /** @return the object identifier */
    IGUID getOID();
    
    /** @return the class of this object */
    GalaxyClassImpl getAssociatedClass();

}
