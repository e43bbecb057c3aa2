/*
 * Exposes the SwitchCaseToTypedConstantComposition association, which ties TypedConstant elements
 * to a SwitchCase, by forwarding each query and update to the
 * SwitchCaseToTypedConstantCompositionImpl held by the RefAssociationWrapperImpl base. Every
 * association operation checks that the connection is alive, attaches it if required, unwraps its
 * arguments to RefBaseObject and calls the impl with the wrapper's connection. When synchronize is
 * set, queries hold the synchronization manager's read lock and updates hold its prohibit-write
 * monitor. Object results pass through wrapResult, while boolean results come back as the impl
 * gave them. A JmiException from any step has its arguments rewrapped and is rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.SwitchCase;
import com.sap.glx.ide.model.configuration.SwitchCaseToTypedConstantComposition;
import com.sap.glx.ide.model.configuration.TypedConstant;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class SwitchCaseToTypedConstantCompositionWrapper
    extends RefAssociationWrapperImpl<SwitchCaseToTypedConstantComposition>
    implements SwitchCaseToTypedConstantComposition, Partitionable
{

    /**
     * The synchronize flag set here is what each operation tests before deciding whether to lock.
     */
    public SwitchCaseToTypedConstantCompositionWrapper(CoreConnection conn, SwitchCaseToTypedConstantCompositionImpl baseObject, boolean synchronize) {
        super (conn, baseObject, synchronize);
    }

    /**
     * Casts the wrapped object to the impl, whose methods take the connection as their first
     * argument; any other wrapped type fails with ClassCastException.
     */
    private SwitchCaseToTypedConstantCompositionImpl getCastWrappedObject() {
        return (SwitchCaseToTypedConstantCompositionImpl) getWrappedObject();
    }

    /**
     * Returns the wrapped object typed as the association interface rather than as the impl.
     */
    @Override
    public SwitchCaseToTypedConstantComposition unwrap() {
        return (SwitchCaseToTypedConstantComposition) getWrappedObject();
    }

    /**
     * Asks the impl whether this switch case and element are linked, returning its boolean
     * directly.
     */
    public boolean exists(SwitchCase _SwitchCase, TypedConstant _Element)
        throws JmiException
    {
        try {
            // Both branches repeat the same calls and differ only in the read lock, so an edit to
            // one must be made in the other.
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection, ((RefBaseObject) unwrapArg(_SwitchCase)), ((RefBaseObject) unwrapArg(_Element)));
                } finally {
                    // Released in finally, so an exception from the impl or from unwrapArg does
                    // not leave the read lock held.
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection, ((RefBaseObject) unwrapArg(_SwitchCase)), ((RefBaseObject) unwrapArg(_Element)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Looks up the SwitchCase that owns the given element and returns the impl's answer passed
     * through wrapResult and cast to SwitchCase.
     */
    public SwitchCase getSwitchCase(TypedConstant _Element)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((SwitchCase) wrapResult(getCastWrappedObject().getSwitchCase(connection, ((RefBaseObject) unwrapArg(_Element)))));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((SwitchCase) wrapResult(getCastWrappedObject().getSwitchCase(connection, ((RefBaseObject) unwrapArg(_Element)))));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the elements of the given switch case as a raw List; the impl's result goes through
     * wrapResult, and the list is not copied in this method.
     */
    public List getElement(SwitchCase _SwitchCase)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((List) wrapResult(getCastWrappedObject().getElement(connection, ((RefBaseObject) unwrapArg(_SwitchCase)))));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((List) wrapResult(getCastWrappedObject().getElement(connection, ((RefBaseObject) unwrapArg(_SwitchCase)))));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Links the element to the switch case through the impl and returns the impl's boolean
     * unchanged.
     */
    public boolean add(SwitchCase _SwitchCase, TypedConstant _Element)
        throws JmiException
    {
        try {
            if (synchronize) {
                // Updates lock the prohibit-write object instead of taking the read lock; the
                // monitor is released on return and on exception.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().add(connection, ((RefBaseObject) unwrapArg(_SwitchCase)), ((RefBaseObject) unwrapArg(_Element)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection, ((RefBaseObject) unwrapArg(_SwitchCase)), ((RefBaseObject) unwrapArg(_Element)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unlinks the pair through the impl, under the same prohibit-write guard as add.
     */
    public boolean remove(SwitchCase _SwitchCase, TypedConstant _Element)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(connection, ((RefBaseObject) unwrapArg(_SwitchCase)), ((RefBaseObject) unwrapArg(_Element)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection, ((RefBaseObject) unwrapArg(_SwitchCase)), ((RefBaseObject) unwrapArg(_Element)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reports the JMI interface this wrapper implements, matching the class's generic argument.
     */
    public Class<SwitchCaseToTypedConstantComposition> get___JmiInterface() {
        return (SwitchCaseToTypedConstantComposition.class);
    }

    /**
     * Java interface name and MOF type name, separated by a newline.
     */
    protected String metaObjectToString() {
        return ("com.sap.glx.ide.model.configuration.SwitchCaseToTypedConstantComposition (Java Type)"+"\n"+"Configuration.SwitchCaseToTypedConstantComposition (MOF Type)");
    }

}
