/*
 * Exposes a SwitchCase model object by forwarding its element query to the SwitchCaseImpl held by
 * the RefObjectWrapperImpl base, with the same connection checks, optional read lock, result
 * wrapping and exception rewrapping as the other wrappers.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.SwitchCase;
import com.sap.glx.ide.model.configuration.TypedConstant;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.List;

public class SwitchCaseWrapper
    extends RefObjectWrapperImpl<SwitchCaseImpl>
    implements SwitchCase, Partitionable
{

    public SwitchCaseWrapper(CoreConnection conn, SwitchCaseImpl baseObject, boolean synchronize) {
        super (conn, baseObject, synchronize);
    }

    private SwitchCaseImpl getCastWrappedObject() {
        return (SwitchCaseImpl) getWrappedObject();
    }

    /**
     * Returns the impl type itself, the same type getCastWrappedObject produces.
     */
    @Override
    public SwitchCaseImpl unwrap() {
        return (SwitchCaseImpl) getWrappedObject();
    }

    /**
     * Passes the impl's element list through wrapResult, then casts it to List of TypedConstant;
     * the cast is unchecked, so a wrong element type only surfaces when an element is read.
     */
    public List<TypedConstant> getElement()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((List<TypedConstant>) wrapResult(getCastWrappedObject().getElement(connection)));
                } finally {
                    // The finally block releases the read lock on every exit, including when the
                    // impl throws.
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((List<TypedConstant>) wrapResult(getCastWrappedObject().getElement(connection)));
            }
        } catch (JmiException ex) {
            // Rewraps the exception's arguments before rethrowing the same JmiException.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<SwitchCase> get___JmiInterface() {
        return (SwitchCase.class);
    }

    protected String metaObjectToString() {
        return ("com.sap.glx.ide.model.configuration.SwitchCase (Java Type)"+"\n"+"Configuration.SwitchCase (MOF Type)");
    }

}
