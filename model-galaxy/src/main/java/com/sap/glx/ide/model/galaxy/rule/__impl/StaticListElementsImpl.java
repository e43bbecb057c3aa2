/*
 * Answers link questions and edits for one association from either side. exists and refLinkExists
 * test a pair; getElements and getTheList walk from one end to the other; add and remove change
 * single links. Each method hands the real work to helpers inherited from RefAssociationImpl.
 * get___JmiInterface and createWrapper bind this proxy to its StaticListElements interface and
 * wrapper.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.StaticListElements;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;
import java.util.List;

/**
 * Link access for StaticListElements: Elements at end 0, TheList at end 1.
 */
public final class StaticListElementsImpl extends RefAssociationImpl {
    public StaticListElementsImpl() {
    }

    public StaticListElementsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Elements, RefBaseObject _TheList) throws JmiException {
        // The helper takes the arguments in reverse order, list first, along with the link id
        // under which StaticListImpl keeps its element link collection. The same string keys that
        // field in StaticListImpl.get___AssociationLinks.
        return ___existsMultN(connection, _TheList, _Elements, "078CDBFD3508DCB81223D54789C9BE728E2E2871");
    }

    public Collection<RefBaseObject> getElements(CoreConnection connection, RefBaseObject _TheList) throws JmiException {
        // The argument is cast to CorePartitionable, so passing an object that is not one raises
        // ClassCastException. This direction yields a Collection, while getTheList from the other
        // end yields a List.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _TheList, get___EndAndMetaObject(1));
    }

    public List<RefBaseObject> getTheList(CoreConnection connection, RefBaseObject _Elements) throws JmiException {
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Elements, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Elements, RefBaseObject _TheList) throws JmiException {
        return refAddLink(connection, (RefObject) _Elements, (RefObject) _TheList);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Elements, RefBaseObject _TheList) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Elements, (RefObject) _TheList);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either side returns false at once, before any type check or lookup.
        if (firstEnd == null || secondEnd == null)
            return false;

        // Types are checked first. exists then gets firstEnd in the Elements slot and secondEnd in
        // the TheList slot.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<StaticListElements> get___JmiInterface() {
        return StaticListElements.class;
    }

    public Wrapper<StaticListElements> createWrapper(CoreConnection conn, boolean synchronize) {
        return new StaticListElementsWrapper(conn, this, synchronize);
    }
}
