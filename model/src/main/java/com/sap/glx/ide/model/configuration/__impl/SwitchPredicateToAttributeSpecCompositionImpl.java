package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.SwitchPredicateToAttributeSpecComposition;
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
 * The purpose of this class is to provide a means to create an object of association
 * SwitchPredicateToAttributeSpecComposition.
 * 
 * Method {@link #refAddLink(RefObject, RefObject)} can be called to add a link to an
 * object of this association type. To determine whether a link already exists for a pair
 * of association ends (x, y), call {@link #refLinkExists(RefObject, RefObject)}.
 */
public final class SwitchPredicateToAttributeSpecCompositionImpl extends RefAssociationImpl
{
    // generated code
    public SwitchPredicateToAttributeSpecCompositionImpl()
    {}

    // generated code
    public SwitchPredicateToAttributeSpecCompositionImpl(Object reposDelegate, String mappedTo, RefPackage container, RefObject metaObject)
    {
        // Passes the repository delegate, mapping, container and meta object on unchanged. The
        // no-argument constructor leaves them all to the base class.
        super(reposDelegate, mappedTo, container, metaObject);
    }

    // generated code
    public boolean exists(RefBaseObject _AttributeSpecification, RefBaseObject _SwitchPredicate) throws JmiException
    {
        // Uses the current connection. Wrappers call the overload that takes an explicit
        // connection instead.
        return exists(get___CurrentConnection(), _AttributeSpecification, _SwitchPredicate);
    }

    // generated code
    public boolean exists(CoreConnection connection, RefBaseObject _AttributeSpecification, RefBaseObject _SwitchPredicate) throws JmiException
    {
        // The ends are passed switch predicate first, then attribute specification, which is the
        // reverse of this method's parameter order. Keep that order when editing. The literal
        // string is passed as is.
        return ___existsMultN(connection, _SwitchPredicate, _AttributeSpecification, "45EEA3DB5535B021C0134B4F3CDED9D380210104"); //$NON-NLS-1$
    }

    // generated code
    public List<RefBaseObject> getAttributeSpecification(RefBaseObject switchPredicate) throws JmiException
    {
        return getAttributeSpecification(get___CurrentConnection(), switchPredicate);
    }

    // generated code
    public List<RefBaseObject> getAttributeSpecification(CoreConnection connection, RefBaseObject switchPredicate) throws JmiException
    {
        // End index 1 leads from a switch predicate to its attribute specifications. The argument
        // must be a CorePartitionable or the cast throws ClassCastException. The cast to raw List
        // is unchecked.
        return (List) this.___getElementsAtOtherLinkEnd(connection, (CorePartitionable) switchPredicate, this.get___EndAndMetaObject(1));
    }

    // generated code
    public RefBaseObject getSwitchPredicate(RefBaseObject _AttributeSpecification) throws JmiException
    {
        return getSwitchPredicate(get___CurrentConnection(), _AttributeSpecification);
    }

    // generated code
    public RefBaseObject getSwitchPredicate(CoreConnection connection, RefBaseObject _AttributeSpecification) throws JmiException
    {
        // find the first end (from which the call was delegated) and get the composite parent
        EndAndMetaObject refEndAndMetaObject = this.get___EndAndMetaObject(0);
        // Navigation starts from end 0, and the composite parent found there is returned as a
        // single object rather than a list.
        return (RefBaseObject) this.get___CompositeParentForEndAndMetaObject(connection, _AttributeSpecification, refEndAndMetaObject);
    }

    // generated code
    public boolean add(RefBaseObject _AttributeSpecification, RefBaseObject _SwitchPredicate) throws JmiException
    {
        // Both arguments must be RefObject instances, or the cast throws ClassCastException before
        // any link is added. This overload leaves the choice of connection to refAddLink.
        return this.refAddLink((RefObject) _AttributeSpecification, (RefObject) _SwitchPredicate);
    }

    // generated code
    public boolean add(CoreConnection connection, RefBaseObject _AttributeSpecification, RefBaseObject _SwitchPredicate) throws JmiException
    {
        return this.refAddLink(connection, (RefObject) _AttributeSpecification, (RefObject) _SwitchPredicate);
    }

    // generated code
    public boolean remove(RefBaseObject _AttributeSpecification, RefBaseObject _SwitchPredicate) throws JmiException
    {
        // Same casting rule as add. A failed cast means no link is removed.
        return this.refRemoveLink((RefObject) _AttributeSpecification, (RefObject) _SwitchPredicate);
    }

    // generated code
    public boolean remove(CoreConnection connection, RefBaseObject _AttributeSpecification, RefBaseObject _SwitchPredicate) throws JmiException
    {
        return this.refRemoveLink(connection, (RefObject) _AttributeSpecification, (RefObject) _SwitchPredicate);
    }

    // generated code
    public boolean refLinkExists(CoreConnection connection, RefObject anchor1, RefObject anchor2) throws JmiException
    {
        // no link exists
        if (anchor1 == null || anchor2 == null) {
            // A null end can never have a link, so false is returned before the type check runs.
            return false;
        }
        // check types and do the existence-check
        this.checkTypesForRefLinkExists(connection, anchor1, anchor2);
        // The type check runs before the lookup. anchor1 is taken as the attribute specification
        // and anchor2 as the switch predicate.
        return this.exists(connection, (RefBaseObject)anchor1, (RefBaseObject)anchor2);
    }

    // generated code
    public Class<SwitchPredicateToAttributeSpecComposition> get___JmiInterface()
    {
        return SwitchPredicateToAttributeSpecComposition.class;
    }

    // generated code
    public Wrapper<SwitchPredicateToAttributeSpecComposition> createWrapper(CoreConnection conn, boolean synchronize)
    {
        // Each call builds a new wrapper bound to conn. The synchronize flag decides whether that
        // wrapper locks around every call.
        return new SwitchPredicateToAttributeSpecCompositionWrapper(conn, this, synchronize);
    }
}
