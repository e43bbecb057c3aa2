/*
 * Manages the links between a Type and its Parameters, using the reflective association base class
 * to store and query them. Each operation has two forms: one uses the connection from
 * get___CurrentConnection() and the other takes an explicit CoreConnection. For exists, getType
 * and getParameter, the first form just calls the second. add and remove go straight to refAddLink
 * and refRemoveLink. A lookup from a Parameter returns one object, while a lookup from a Type
 * returns a collection. createWrapper hands out a TypeOfParameterAssociationWrapper, which puts
 * connection checks and optional locking around these calls.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.TypeOfParameterAssociation;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

public final class TypeOfParameterAssociationImpl extends RefAssociationImpl {
    public TypeOfParameterAssociationImpl() {
    }
    
    public TypeOfParameterAssociationImpl( Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject ) {
        super( workspace, mofId, immediatePackage, metaObject );
    }
    
    public boolean exists( RefBaseObject _Type, RefBaseObject _Parameter ) throws JmiException {
        return exists( get___CurrentConnection(), _Type, _Parameter );
    }
    
    public boolean exists( CoreConnection connection, RefBaseObject _Type, RefBaseObject _Parameter ) throws JmiException {
        // The public order is (Type, Parameter), but ___existsMult1 receives the Parameter first.
        // The end identifier passed here is the same one getType uses, so keep both in step if
        // either changes.
        return ___existsMult1( connection, _Parameter, _Type, "45EEA3DB2E64950D27CA49E127D79D436AEAE38E" );
    }
    
    public RefBaseObject getType( RefBaseObject _Parameter ) throws JmiException {
        return getType( get___CurrentConnection(), _Parameter );
    }
    
    public RefBaseObject getType( CoreConnection connection, RefBaseObject _Parameter ) throws JmiException {
        // The Parameter is cast to CorePartitionable. An argument of another kind fails here with
        // a ClassCastException before any lookup runs.
        return ( RefBaseObject ) ___getElementAtOtherLinkEnd( connection, ( CorePartitionable ) _Parameter, "45EEA3DB2E64950D27CA49E127D79D436AEAE38E" );
    }
    
    public Collection<RefBaseObject> getParameter( RefBaseObject _Type ) throws JmiException {
        return getParameter( get___CurrentConnection(), _Type );
    }
    
    public Collection<RefBaseObject> getParameter( CoreConnection connection, RefBaseObject _Type ) throws JmiException {
        // This end is chosen by get___EndAndMetaObject(0), not by the string identifier that
        // getType uses.
        return ( Collection<RefBaseObject> ) ___queryElementsAtOtherLinkEnd( connection, ( CorePartitionable ) _Type, get___EndAndMetaObject( 0 ) );
    }
    
    public boolean add( RefBaseObject _Type, RefBaseObject _Parameter ) throws JmiException {
        // Both ends are cast to RefObject. The first argument is the Type end and the second the
        // Parameter end, the same order as exists.
        return refAddLink( ( RefObject ) _Type, ( RefObject ) _Parameter );
    }
    
    public boolean add( CoreConnection connection, RefBaseObject _Type, RefBaseObject _Parameter ) throws JmiException {
        return refAddLink( connection, ( RefObject ) _Type, ( RefObject ) _Parameter );
    }
    
    public boolean remove( RefBaseObject _Type, RefBaseObject _Parameter ) throws JmiException {
        return refRemoveLink( ( RefObject ) _Type, ( RefObject ) _Parameter );
    }
    
    public boolean remove( CoreConnection connection, RefBaseObject _Type, RefBaseObject _Parameter ) throws JmiException {
        return refRemoveLink( connection, ( RefObject ) _Type, ( RefObject ) _Parameter );
    }

    /**
     * Two null ends, or one, give false before any type check. Otherwise
     * checkTypesForRefLinkExists runs first, and then exists is called with firstEnd as the Type
     * and secondEnd as the Parameter.
     */
    @Override
    public boolean refLinkExists( CoreConnection connection, RefObject firstEnd, RefObject secondEnd ) throws JmiException {
        if (firstEnd != null && secondEnd!=null) {
          checkTypesForRefLinkExists(connection,firstEnd, secondEnd);
          return exists(connection, firstEnd, secondEnd);
        } else {
          return false;
        }
    }
    
    public Class<TypeOfParameterAssociation> get___JmiInterface() {
        return TypeOfParameterAssociation.class;
    }
    
    @Override
    public Wrapper<TypeOfParameterAssociation> createWrapper( CoreConnection conn, boolean synchronize ) {
        return new TypeOfParameterAssociationWrapper( conn, this, synchronize );
    }
}
