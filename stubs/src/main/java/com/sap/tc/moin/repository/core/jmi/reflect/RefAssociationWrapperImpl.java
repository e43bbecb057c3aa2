// Stand-in for the modeling repository framework (JMI implementation layer): the base of the generated
// association wrappers (typed by the association's interface; the wrapped object is the Impl).
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Each link call checks that the connection is alive and makes it the session's current one, then
 * passes the unwrapped ends to the Impl's overload that takes this connection.
 */
public abstract class RefAssociationWrapperImpl<T> extends RefBaseObjectWrapperImpl<T> implements RefAssociation {

    protected RefAssociationWrapperImpl(CoreConnection connection, RefAssociationImpl wrapped, boolean synchronize) {
        super(connection, wrapped, synchronize);
    }

    protected RefAssociationImpl getWrappedObject() {
        return (RefAssociationImpl) ___wrapped();
    }

    public boolean refLinkExists(RefObject end0, RefObject end1) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getWrappedObject().refLinkExists(connection, (RefObject) unwrapArg(end0), (RefObject) unwrapArg(end1));
    }

    public boolean refAddLink(RefObject end0, RefObject end1) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getWrappedObject().refAddLink(connection, (RefObject) unwrapArg(end0), (RefObject) unwrapArg(end1));
    }

    public boolean refRemoveLink(RefObject end0, RefObject end1) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getWrappedObject().refRemoveLink(connection, (RefObject) unwrapArg(end0), (RefObject) unwrapArg(end1));
    }
}
