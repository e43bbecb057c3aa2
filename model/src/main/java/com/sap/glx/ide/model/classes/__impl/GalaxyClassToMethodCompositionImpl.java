/*
 * Implements the association that links methods to the class holding them, building on
 * RefAssociationImpl. The overloads that take a connection do the work through inherited helpers:
 * a link-existence check keyed by a fixed string, a lookup of elements at the other link end, and
 * a composite-parent lookup. The overloads without a connection either forward with
 * get___CurrentConnection() or call the inherited link methods in their connectionless forms.
 * createWrapper pairs an instance with a GalaxyClassToMethodCompositionWrapper, which adds the
 * connection checks and locking.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.GalaxyClassToMethodComposition;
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

public final class GalaxyClassToMethodCompositionImpl extends RefAssociationImpl 
{
    /**
     * Empty constructor; the four-argument form below passes workspace, MOF id, immediate package
     * and meta object to the superclass.
     */
    public GalaxyClassToMethodCompositionImpl()
    {
    }

    public GalaxyClassToMethodCompositionImpl(Object workspace,String mofId,RefPackage immediatePackage,RefObject metaObject) 
    {
        super(workspace,mofId,immediatePackage,metaObject);
    }

    public boolean exists(RefBaseObject _Method, RefBaseObject _GalaxyClass)
        throws JmiException
    {
        return exists(get___CurrentConnection(), _Method, _GalaxyClass);
    }

    /**
     * The class is passed to ___existsMultN before the method, the reverse of this method's
     * parameter order, together with a fixed key string; the Boolean it returns is unboxed.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _Method, RefBaseObject _GalaxyClass)
        throws JmiException
    {
        return ((java.lang.Boolean)___existsMultN(connection, _GalaxyClass, _Method, "45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1")).booleanValue();
    }

    public List<RefBaseObject> getMethod(RefBaseObject _GalaxyClass)
        throws JmiException
    {
        return getMethod(get___CurrentConnection(), _GalaxyClass);
    }

    /**
     * Collects the elements linked to the given class at the association end with index 1; the
     * cast to CorePartitionable throws ClassCastException for an object of any other type.
     */
    public List<RefBaseObject> getMethod(CoreConnection connection, RefBaseObject _GalaxyClass)
        throws JmiException
    {
        return (List)___getElementsAtOtherLinkEnd(connection, (CorePartitionable)_GalaxyClass, this.get___EndAndMetaObject(1));
    }

    public RefBaseObject getGalaxyClass(RefBaseObject _Method)
        throws JmiException
    {
        return getGalaxyClass(get___CurrentConnection(),_Method);
    }

    /**
     * Returns the composite parent of the given method for the end with index 0, cast to
     * RefBaseObject.
     */
    public RefBaseObject getGalaxyClass(CoreConnection connection, RefBaseObject _Method)
        throws JmiException 
    {
        EndAndMetaObject endAndMetaObject = this.get___EndAndMetaObject(0);

        return (RefBaseObject)get___CompositeParentForEndAndMetaObject(connection, _Method, endAndMetaObject);
    }

    /**
     * Both arguments are cast to RefObject, with the method as the first link end and the class as
     * the second.
     */
    public boolean add(RefBaseObject _Method, RefBaseObject _GalaxyClass)
        throws JmiException 
    {
        return super.refAddLink((RefObject)_Method, (RefObject)_GalaxyClass);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Method, RefBaseObject _GalaxyClass)
        throws JmiException 
    {
        return super.refAddLink(connection, (RefObject)_Method, (RefObject)_GalaxyClass);
    }

    public boolean remove(RefBaseObject _Method, RefBaseObject _GalaxyClass)
        throws JmiException 
    {
        return super.refRemoveLink((RefObject)_Method, (RefObject)_GalaxyClass);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Method, RefBaseObject _GalaxyClass)
        throws JmiException 
    {
        return super.refRemoveLink(connection, (RefObject)_Method, (RefObject)_GalaxyClass);
    }

    /**
     * A null on either end answers false before any type check runs; otherwise the types are
     * checked first, and exists then receives the first end as the method and the second as the
     * class.
     */
    @Override
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd)
        throws JmiException
    {
        if(firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);

        return exists(connection, firstEnd, secondEnd);
    }

    @Override
    public Class<GalaxyClassToMethodComposition> get___JmiInterface()
    {
        return GalaxyClassToMethodComposition.class;
    }

    /**
     * Each call creates a new wrapper around this instance; the synchronize flag decides whether
     * that wrapper locks.
     */
    public Wrapper<GalaxyClassToMethodComposition> createWrapper(
            CoreConnection conn, boolean synchronize) 
    {
        return new GalaxyClassToMethodCompositionWrapper(conn, this, synchronize);
    }

}
