/*
 * Gives access to the links between a MessageEventDefinition and its ErrorEventDefinitions, with
 * each public method handing its work to the inherited RefAssociationImpl helpers along with an
 * end number or a fixed identifier string. Several ErrorEventDefinitions at end 0 can be read from
 * one MessageEventDefinition at end 1, and each ErrorEventDefinitions finds its
 * MessageEventDefinition through a composite-parent lookup. Adding, removing and testing links all
 * go through the inherited reflective calls.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionContainsErrorEventDefinitions;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for MessageEventDefinitionContainsErrorEventDefinitions: ErrorEventDefinitions at end 0, MessageEventDefinition at end 1.
 */
public final class MessageEventDefinitionContainsErrorEventDefinitionsImpl extends RefAssociationImpl {
    /**
     * Leaves all inherited state at its defaults; only the four-argument constructor binds
     * workspace, identifier, package and metaobject.
     */
    public MessageEventDefinitionContainsErrorEventDefinitionsImpl() {
    }

    public MessageEventDefinitionContainsErrorEventDefinitionsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _ErrorEventDefinitions, RefBaseObject _MessageEventDefinition) throws JmiException {
        // Passes the end-1 object before the end-0 object, the reverse of this method's own
        // parameter order, together with the identifier string the link is checked under.
        return ___existsMultN(connection, _MessageEventDefinition, _ErrorEventDefinitions, "4D5F6F43F90AE0E93F7ECEF751E1FA72029F5E4C");
    }

    public Collection<RefBaseObject> getErrorEventDefinitions(CoreConnection connection, RefBaseObject _MessageEventDefinition) throws JmiException {
        // Starts from the MessageEventDefinition and reads across with the end-1 metadata; an
        // argument that is not a CorePartitionable fails the cast with a ClassCastException.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _MessageEventDefinition, get___EndAndMetaObject(1));
    }

    public RefBaseObject getMessageEventDefinition(CoreConnection connection, RefBaseObject _ErrorEventDefinitions) throws JmiException {
        // Looks up the composite parent of the given element with the end-0 metadata and returns
        // it as the MessageEventDefinition.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _ErrorEventDefinitions, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _ErrorEventDefinitions, RefBaseObject _MessageEventDefinition) throws JmiException {
        return refAddLink(connection, (RefObject) _ErrorEventDefinitions, (RefObject) _MessageEventDefinition);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ErrorEventDefinitions, RefBaseObject _MessageEventDefinition) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ErrorEventDefinitions, (RefObject) _MessageEventDefinition);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end returns false before any type check; otherwise firstEnd is passed to exists
        // as end 0 and secondEnd as end 1.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MessageEventDefinitionContainsErrorEventDefinitions> get___JmiInterface() {
        return MessageEventDefinitionContainsErrorEventDefinitions.class;
    }

    public Wrapper<MessageEventDefinitionContainsErrorEventDefinitions> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MessageEventDefinitionContainsErrorEventDefinitionsWrapper(conn, this, synchronize);
    }
}
