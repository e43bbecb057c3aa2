package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.SwitchPredicateToCaseComposition;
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
 * The purpose of this class is to provide a means to create an object of association SwitchPredicateToCaseComposition.
 * 
 * Method {@link #refAddLink(RefObject, RefObject)} can be called to add a link to an object of this association type.
 * To determine whether a link already exists for a pair of association ends (x, y), call
 * {@link #refLinkExists(RefObject, RefObject)}.
 */
public final class SwitchPredicateToCaseCompositionImpl extends RefAssociationImpl
{
    // generated code
    public SwitchPredicateToCaseCompositionImpl()
    {
    }

    // generated code
    public SwitchPredicateToCaseCompositionImpl(Object reposDelegate,
            String mappedTo, RefPackage container, RefObject metaObject)
    {
        // Passes the repository delegate, mapping, container and meta object on unchanged.
        super(reposDelegate, mappedTo, container, metaObject);
    }

    // generated code
    public boolean exists(RefBaseObject _Row, RefBaseObject _SwitchPredicate)
            throws JmiException
    {
        // Uses the current connection. Wrappers call the overload that takes an explicit
        // connection.
        return exists(this.get___CurrentConnection(), _Row, _SwitchPredicate);
    }

    // generated code
    public boolean exists(CoreConnection connection, RefBaseObject _Row,
            RefBaseObject _SwitchPredicate) throws JmiException
    {
        // The ends are passed switch predicate first, then row, which is the reverse of this
        // method's parameters. Keep that order when editing. The literal string is passed as is.
        return ___existsMultN(connection, _SwitchPredicate, _Row,
                "45EEA3DB38C90A4B2A7C48312437D5DE2E4BABA9"); //$NON-NLS-1$
    }

    // generated code
    public List<RefBaseObject> getRow(RefBaseObject switchPredicate)
            throws JmiException
    {
        return getRow(this.get___CurrentConnection(), switchPredicate);
    }

    // generated code
    public List<RefBaseObject> getRow(CoreConnection connection,
            RefBaseObject switchPredicate) throws JmiException
    {
        // End index 1 leads from a switch predicate to its rows. The argument must be a
        // CorePartitionable or the cast throws ClassCastException. The cast to raw List is
        // unchecked.
        return (List) this
                .___getElementsAtOtherLinkEnd(
                        connection,
                        (CorePartitionable) switchPredicate,
                        this.get___EndAndMetaObject(1));
    }

    // generated code
    public RefBaseObject getSwitchPredicate(RefBaseObject _Row)
            throws JmiException
    {
        return getSwitchPredicate(this.get___CurrentConnection(), _Row);
    }

    // generated code
    public RefBaseObject getSwitchPredicate(CoreConnection connection,
            RefBaseObject _Row) throws JmiException
    {
        // find the first end (from which the call was delegated) and get the
        // composite parent
        EndAndMetaObject refEndAndMetaObject = this.get___EndAndMetaObject(0);
        // Navigation starts from end 0, and the composite parent is returned as one object rather
        // than a list.
        return (RefBaseObject) this
                .get___CompositeParentForEndAndMetaObject(connection, _Row,
                        refEndAndMetaObject);
    }

    // generated code
    public boolean add(RefBaseObject _Row, RefBaseObject _SwitchPredicate)
            throws JmiException
    {
        // Both arguments must be RefObject instances, or the cast throws ClassCastException before
        // any link is added. The connection is left to refAddLink.
        return this.refAddLink((RefObject) _Row,
                (RefObject) _SwitchPredicate);
    }

    // generated code
    public boolean add(CoreConnection connection, RefBaseObject _Row,
            RefBaseObject _SwitchPredicate) throws JmiException
    {
        return this.refAddLink(connection, (RefObject) _Row,
                (RefObject) _SwitchPredicate);
    }

    // generated code
    public boolean remove(RefBaseObject _Row, RefBaseObject _SwitchPredicate)
            throws JmiException
    {
        // Same casting rule as add. A failed cast removes nothing.
        return this.refRemoveLink((RefObject) _Row,
                (RefObject) _SwitchPredicate);
    }

    // generated code
    public boolean remove(CoreConnection connection, RefBaseObject _Row,
            RefBaseObject _SwitchPredicate) throws JmiException
    {
        return this.refRemoveLink(connection, (RefObject) _Row,
                (RefObject) _SwitchPredicate);
    }

    // generated code
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd,
            RefObject secondEnd) throws JmiException
    {
        // no link exists
        if (firstEnd == null || secondEnd == null) {
            // A null end can never have a link, so false is returned before the type check runs.
            return false;
        }
        // check types and do the existence-check
        this.checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // The type check runs first. firstEnd is taken as the row and secondEnd as the switch
        // predicate.
        return this.exists(connection, (RefBaseObject) firstEnd,
                (RefBaseObject) secondEnd);
    }

    // generated code
    public Class<SwitchPredicateToCaseComposition> get___JmiInterface()
    {
        return SwitchPredicateToCaseComposition.class;
    }

    // generated code
    public Wrapper<SwitchPredicateToCaseComposition> createWrapper(
            CoreConnection conn, boolean synchronize)
    {
        // Each call builds a new wrapper bound to conn. The synchronize flag picks locked or
        // unlocked calls.
        return new SwitchPredicateToCaseCompositionWrapper(conn, this,
                synchronize);
    }
}
