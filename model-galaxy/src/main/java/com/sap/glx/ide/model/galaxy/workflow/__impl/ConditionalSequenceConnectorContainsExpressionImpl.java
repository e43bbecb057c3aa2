/*
 * Reads and changes the links of one association between a condition element and a conditional
 * sequence connector, handing every operation to the RefAssociationImpl helpers along with the
 * association's MOF id or end metadata. The typed methods take the Condition first and the
 * connector second, which matches the end order in the class comment. The generic refLinkExists
 * routes into exists after its own null and type checks.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ConditionalSequenceConnectorContainsExpression;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * Link access for ConditionalSequenceConnectorContainsExpression: Condition at end 0, ConditionSequenceConnector at end 1.
 */
public final class ConditionalSequenceConnectorContainsExpressionImpl extends RefAssociationImpl {
    public ConditionalSequenceConnectorContainsExpressionImpl() {
    }

    /**
     * Passes workspace, MOF id, owning package and metaobject straight to RefAssociationImpl,
     * because this class keeps no fields of its own.
     */
    public ConditionalSequenceConnectorContainsExpressionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * Hands the ends to ___existsMult1 in reverse order, connector before condition, along with
     * the association's MOF id, while callers of exists still pass the Condition first.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _Condition, RefBaseObject _ConditionSequenceConnector) throws JmiException {
        return ___existsMult1(connection, _ConditionSequenceConnector, _Condition, "24569A2750973738BCC9E71FB7CDCA41C1E27838");
    }

    /**
     * Asks for the single element at the opposite end from the connector, which is the Condition.
     * The cast to CorePartitionable means the argument must be a repository object of that kind,
     * or a ClassCastException is thrown.
     */
    public RefBaseObject getCondition(CoreConnection connection, RefBaseObject _ConditionSequenceConnector) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ConditionSequenceConnector, "24569A2750973738BCC9E71FB7CDCA41C1E27838");
    }

    /**
     * Takes the metadata of end 0, the Condition end, and asks the superclass for the Condition's
     * composite parent under that end. The connector is therefore found through containment rather
     * than by a link lookup with the association MOF id.
     */
    public RefBaseObject getConditionSequenceConnector(CoreConnection connection, RefBaseObject _Condition) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Condition, md);
    }

    /**
     * Both arguments are cast to RefObject before refAddLink, so each must implement RefObject,
     * and the boolean result is returned unchanged from refAddLink.
     */
    public boolean add(CoreConnection connection, RefBaseObject _Condition, RefBaseObject _ConditionSequenceConnector) throws JmiException {
        return refAddLink(connection, (RefObject) _Condition, (RefObject) _ConditionSequenceConnector);
    }

    /**
     * Uses the same argument order and RefObject casts as add and returns the result of
     * refRemoveLink unchanged.
     */
    public boolean remove(CoreConnection connection, RefBaseObject _Condition, RefBaseObject _ConditionSequenceConnector) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Condition, (RefObject) _ConditionSequenceConnector);
    }

    /**
     * A null on either end returns false before any type check. Otherwise
     * checkTypesForRefLinkExists runs first so that ends of the wrong kind are rejected there, and
     * only then is exists asked, with firstEnd as the Condition and secondEnd as the connector.
     */
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ConditionalSequenceConnectorContainsExpression> get___JmiInterface() {
        return ConditionalSequenceConnectorContainsExpression.class;
    }

    /**
     * Each call builds a new wrapper around this instance with the given connection and
     * synchronize flag.
     */
    public Wrapper<ConditionalSequenceConnectorContainsExpression> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ConditionalSequenceConnectorContainsExpressionWrapper(conn, this, synchronize);
    }
}
