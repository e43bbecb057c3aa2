/*
 * Gives access to the links between an Operation at end 0 and the MessageEventDefinitions at end 1
 * that point to it, passing each request to the inherited RefAssociationImpl helpers. From a
 * MessageEventDefinition the single Operation is read through a fixed identifier string, and from
 * an Operation all its MessageEventDefinitions are read through the end-0 metadata. Unlike the
 * containment associations in this package, no composite-parent lookup is involved.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionHasOperation;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for MessageEventDefinitionHasOperation: Operation at end 0, MessageEventDefinitions at end 1.
 */
public final class MessageEventDefinitionHasOperationImpl extends RefAssociationImpl {
    public MessageEventDefinitionHasOperationImpl() {
    }

    public MessageEventDefinitionHasOperationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Operation, RefBaseObject _MessageEventDefinitions) throws JmiException {
        // Uses ___existsMult1 with the end-1 object first; the identifier string is the same one
        // getOperation reads by, since both address the same link end.
        return ___existsMult1(connection, _MessageEventDefinitions, _Operation, "7B858FF7E9FACFADBAE6D5A07373902595106BD3");
    }

    public RefBaseObject getOperation(CoreConnection connection, RefBaseObject _MessageEventDefinitions) throws JmiException {
        // Returns a single element, not a collection; an argument that is not a CorePartitionable
        // fails the cast with a ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MessageEventDefinitions, "7B858FF7E9FACFADBAE6D5A07373902595106BD3");
    }

    public Collection<RefBaseObject> getMessageEventDefinitions(CoreConnection connection, RefBaseObject _Operation) throws JmiException {
        // Reads from the Operation across with the end-0 metadata and returns every
        // MessageEventDefinition linked to it.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Operation, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Operation, RefBaseObject _MessageEventDefinitions) throws JmiException {
        // Both arguments are cast to RefObject and passed with the Operation first, the same order
        // refLinkExists hands to exists.
        return refAddLink(connection, (RefObject) _Operation, (RefObject) _MessageEventDefinitions);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Operation, RefBaseObject _MessageEventDefinitions) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Operation, (RefObject) _MessageEventDefinitions);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Returns false for a null end without checking types; otherwise validates the pair and
        // delegates to exists with firstEnd as the Operation.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MessageEventDefinitionHasOperation> get___JmiInterface() {
        return MessageEventDefinitionHasOperation.class;
    }

    public Wrapper<MessageEventDefinitionHasOperation> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MessageEventDefinitionHasOperationWrapper(conn, this, synchronize);
    }
}
