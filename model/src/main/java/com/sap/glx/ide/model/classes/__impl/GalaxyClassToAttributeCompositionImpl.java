package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.GalaxyClassToAttributeComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.List;

/**
 * Composition between GalaxyClass, end 0 and looked up as composite parent, and Attribute, end 1,
 * which is the multi-valued side.
 */
public final class GalaxyClassToAttributeCompositionImpl extends RefAssociationImpl {

        
    // default constructor.
    public GalaxyClassToAttributeCompositionImpl() {
        super();
    }


    public GalaxyClassToAttributeCompositionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage,  metaObject);
    }

        
    /**
     * Checks whether a link connects the given pair of objects.
     * @param _Attribute
     * @param _GalaxyClass
     * @return true if a link connects the given pair of objects
     */

    public boolean exists(RefBaseObject _Attribute,  RefBaseObject _GalaxyClass) throws JmiException {
	return exists(get___CurrentConnection(), _Attribute,  _GalaxyClass);
    }


    /**
     * Checks whether a link connects the given pair of objects.
     * @param connection connection
     * @param _Attribute
     * @param _GalaxyClass
     * @return true if a link connects the given pair of objects
     */

	
    public boolean exists(CoreConnection connection, RefBaseObject _Attribute,  RefBaseObject _GalaxyClass) throws JmiException {
	// Argument order flips here: GalaxyClass is passed first and Attribute second. The end mofId
	// is the one keying GalaxyClassImpl's attribute link field.
	return ___existsMultN(connection, _GalaxyClass, _Attribute, 
					"45EEA3DBEC5A06E04C3341941611AB0165001027");
    }
    

    /**
     * Returns the linked objects of type Attribute at the other end of the given object.
     * @param _GalaxyClass
     * @return the linked objects of type Attribute at the other end of the given object
     */

    public List<RefBaseObject> getAttribute(RefBaseObject _GalaxyClass) throws JmiException {
	return getAttribute(get___CurrentConnection(), _GalaxyClass);
    }

    
    /**
     * Returns the linked objects of type Attribute at the other end of the given object.
     * @param connection connection
     * @param _GalaxyClass
     * @return the linked objects of type Attribute at the other end of the given object
     */

    @SuppressWarnings("unchecked")	
    public List<RefBaseObject> getAttribute(CoreConnection connection,  
                                         RefBaseObject _GalaxyClass) throws JmiException {
	// The GalaxyClass argument must be a CorePartitionable, or the cast throws ClassCastException.
	return (List<RefBaseObject>) ___getElementsAtOtherLinkEnd(connection, 
		((CorePartitionable)_GalaxyClass), get___EndAndMetaObject(1));	
    }

		
    /**
     * Returns the linked object of type GalaxyClass at the other end of the given object.
     * @param _Attribute
     * @return the linked object of type GalaxyClass at the other end of the given object
     */

    public RefBaseObject getGalaxyClass(RefBaseObject _Attribute) throws JmiException {
	return getGalaxyClass(get___CurrentConnection(), _Attribute);
    }


    /**
     * Returns the linked object of type GalaxyClass at the other end of the given object.
     * @param connection connection
     * @param _Attribute
     * @return the linked object of type GalaxyClass at the other end of the given object
     */

    public RefBaseObject getGalaxyClass(CoreConnection connection, 
                                         RefBaseObject _Attribute) throws JmiException {
	// End 0 is resolved as the composite parent, so at most one GalaxyClass is returned per
	// Attribute.
	EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
         return (RefBaseObject) 
		get___CompositeParentForEndAndMetaObject(connection, _Attribute, endAndMetaObject);
    }


	/**
	 * Adds a pair of objects to the association.
	 * @param _GalaxyClass
	 * @param _Attribute
	 * @return true if a new link was added to the association
	 */
	
	public boolean add(RefBaseObject _Attribute,  RefBaseObject _GalaxyClass) throws JmiException {
		// Both arguments must be RefObject instances, or the cast throws ClassCastException.
		// Attribute is passed as the first link end and GalaxyClass as the second.
		return refAddLink((RefObject) _Attribute, (RefObject) _GalaxyClass);
	}
	
	
	/**
	 * Adds a pair of objects to the association.
	 * @param connection connection
	 * @param _GalaxyClass
	 * @param _Attribute
	 * @return true if a new link was added to the association
	 */

	public boolean add(CoreConnection connection, RefBaseObject _Attribute,  RefBaseObject _GalaxyClass) throws JmiException {
		return refAddLink(connection, (RefObject) _Attribute, (RefObject) _GalaxyClass);
	}


	/**
	 * Deletes a pair of objects from the association.
	 * @param _GalaxyClass
	 * @param _Attribute
	 * @return true if a link was successfully removed
	 */

	public boolean remove(RefBaseObject _Attribute,  RefBaseObject _GalaxyClass) throws JmiException {
		// Same argument order and cast requirement as add.
		return refRemoveLink((RefObject) _Attribute, (RefObject) _GalaxyClass);
	}


	/**
	 * Deletes a pair of objects from the association.
	 * @param connection connection
	 * @param _GalaxyClass
	 * @param _Attribute
	 * @return true if a link was successfully removed
	 */

	public boolean remove(CoreConnection connection, RefBaseObject _Attribute,  RefBaseObject _GalaxyClass) throws JmiException {
		return refRemoveLink(connection, (RefObject) _Attribute, (RefObject) _GalaxyClass);
	}	



    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
    	// If either end is null, the result is false without any type check. Otherwise
    	// checkTypesForRefLinkExists runs first, with firstEnd taken as the Attribute and
    	// secondEnd as the GalaxyClass.
    	if ((firstEnd != null) && (secondEnd != null)) {
            checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        	return exists(connection, firstEnd, secondEnd);
    	} else {
    		return false;
    	}
    }

    public Class<GalaxyClassToAttributeComposition> get___JmiInterface() {
        return GalaxyClassToAttributeComposition.class;
    }


    public Wrapper<GalaxyClassToAttributeComposition> createWrapper(CoreConnection conn, boolean synchronize) {
        return new GalaxyClassToAttributeCompositionWrapper(conn, this, synchronize);
    }

}
