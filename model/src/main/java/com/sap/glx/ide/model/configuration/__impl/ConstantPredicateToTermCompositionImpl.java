/*
 * Acts as the association object for the composition between a constant predicate and its terms,
 * and lets callers test, navigate, add and remove links. Each operation has an overload that takes
 * the current connection and forwards to the form with an explicit connection. Navigating from a
 * predicate reads the term collection through end 1. Navigating from a term asks for its composite
 * parent through end 0 and returns a single object. add and remove cast both arguments to
 * RefObject and pass them term first, predicate second, to the base link methods.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConstantPredicateToTermComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

public final class ConstantPredicateToTermCompositionImpl extends RefAssociationImpl
{
    public ConstantPredicateToTermCompositionImpl()
    {
        super();
    }

    public ConstantPredicateToTermCompositionImpl(Object workspace, String mofId, RefPackage immediatePackage,
        RefObject metaObject)
    {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(RefBaseObject _ConstantTerm, RefBaseObject _ConstantPredicate)
        throws JmiException
    {
        return exists(get___CurrentConnection(), _ConstantTerm, _ConstantPredicate);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _ConstantTerm,
            RefBaseObject _ConstantPredicate)
        throws JmiException
    {
        // Arguments arrive term first, but they are handed to ___existsMultN predicate first,
        // together with the association end id.
        return ___existsMultN(connection, _ConstantPredicate, _ConstantTerm, "45EEA3DBEA94156C7070438319E7C2D75A9E6FB3");
    }

    public java.util.Collection<RefBaseObject> getConstantTerm(RefBaseObject _ConstantPredicate)
        throws JmiException
    {
        return getConstantTerm(get___CurrentConnection(), _ConstantPredicate);
    }

    public java.util.Collection<RefBaseObject> getConstantTerm(CoreConnection connection, RefBaseObject _ConstantPredicate)
        throws JmiException
    {
        // The predicate is cast to CorePartitionable, so any argument of another type fails with
        // ClassCastException.
        return (java.util.Collection<RefBaseObject>)___getElementsAtOtherLinkEnd(connection, (CorePartitionable)_ConstantPredicate,get___EndAndMetaObject(1));
    }

    public RefBaseObject getConstantPredicate(RefBaseObject _ConstantTerm)
        throws JmiException
    {
        return getConstantPredicate(get___CurrentConnection(), _ConstantTerm);
    }

    public RefBaseObject getConstantPredicate(CoreConnection connection, RefBaseObject _ConstantTerm)
        throws JmiException
    {
        EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
        // A term has at most one composite owner, so the parent lookup on end 0 returns a single
        // object instead of a collection.
        return (RefBaseObject)get___CompositeParentForEndAndMetaObject(connection, _ConstantTerm, endAndMetaObject);
    }

    public boolean add(RefBaseObject _ConstantTerm,
        RefBaseObject _ConstantPredicate)
        throws JmiException
    {
        // Both arguments are cast to RefObject, and the order of term then predicate must match
        // the association's end order.
        return refAddLink((RefObject)_ConstantTerm, (RefObject)_ConstantPredicate);
    }

    public boolean add(CoreConnection connection, RefBaseObject _ConstantTerm,
            RefBaseObject _ConstantPredicate)
        throws JmiException
    {
        return refAddLink(connection, (RefObject)_ConstantTerm, (RefObject)_ConstantPredicate);
    }

    public boolean remove(RefBaseObject _ConstantTerm,
        RefBaseObject _ConstantPredicate)
        throws JmiException
    {
        // Uses the same argument order and casts as add.
        return refRemoveLink((RefObject)_ConstantTerm, (RefObject)_ConstantPredicate);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ConstantTerm,
            RefBaseObject _ConstantPredicate)
        throws JmiException
    {
        return refRemoveLink(connection, (RefObject)_ConstantTerm, (RefObject)_ConstantPredicate);
    }

    //------------------------------------------------------------------------------
    //  ------------- MOIN Internal Implementation -------------
    //------------------------------------------------------------------------------

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd)
        throws JmiException
    {
        // A null at either end returns false before any type check. Otherwise the types are
        // checked, and firstEnd is then treated as the term and secondEnd as the predicate.
        if (firstEnd == null || secondEnd == null)
        {
            return false;
        }
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);

    }

    public Class<ConstantPredicateToTermComposition> get___JmiInterface()
    {
        return ConstantPredicateToTermComposition.class;
    }

    public Wrapper<ConstantPredicateToTermComposition> createWrapper(CoreConnection conn, boolean synchronize)
    {
        // Returns a new wrapper, bound to the given connection, around this association object.
        return new ConstantPredicateToTermCompositionWrapper(conn, this, synchronize);
    }
}
