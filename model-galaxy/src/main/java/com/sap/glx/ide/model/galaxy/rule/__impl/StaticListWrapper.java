/*
 * Exposes a StaticList model element through a wrapper bound to a connection, forwarding each call
 * to the StaticListImpl it holds and passing the wrapper's connection along. Every accessor
 * follows the same sequence. When the synchronize flag given at construction is set, reads hold
 * the synchronization manager's read lock and the setter holds the prohibit-write monitor. The
 * connection is then asserted alive and attached if required before delegating. Arguments pass
 * through unwrapArg and results through wrapResult, and any JmiException goes to
 * wrapJmiExceptionArgs before being rethrown as the same instance.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.glx.ide.model.galaxy.rule.StaticList;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class StaticListWrapper extends RefObjectWrapperImpl<StaticListImpl> implements StaticList, Partitionable {
    public StaticListWrapper(CoreConnection conn, StaticListImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts the inherited wrapped object to StaticListImpl so that its Impl methods, which take a
     * connection, can be called; unwrap below performs the same cast for outside callers.
     */
    private StaticListImpl getCastWrappedObject() {
        return (StaticListImpl) getWrappedObject();
    }

    public StaticListImpl unwrap() {
        return (StaticListImpl) getWrappedObject();
    }

    public XsdFeature getXsdFeature() throws JmiException {
        try {
            if (synchronize) {
                // The lock is taken before the inner try, so the finally only releases a lock that
                // was actually acquired.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The liveness check runs before the attach, so a dead connection fails before
                    // any attach is tried; the Impl's answer goes through wrapResult before the
                    // cast.
                    return (XsdFeature) wrapResult(getCastWrappedObject().getXsdFeature(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                // Unsynchronized path: the same checks and delegation, with no lock and no
                // monitor.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (XsdFeature) wrapResult(getCastWrappedObject().getXsdFeature(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setXsdFeature(XsdFeature newValue) throws JmiException {
        try {
            if (synchronize) {
                // The setter does not take the read lock; it holds the prohibit-write monitor for
                // the whole check, attach and delegate sequence.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // unwrapArg converts the incoming XsdFeature into the RefBaseObject that the
                    // Impl setter accepts.
                    getCastWrappedObject().setXsdFeature(connection, (RefBaseObject) unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setXsdFeature(connection, (RefBaseObject) unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Collection<Expression> getElements() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Raw Collection cast: the wrapped result reaches callers as
                    // Collection<Expression> through an unchecked conversion.
                    return (Collection) wrapResult(getCastWrappedObject().getElements(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getElements(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<StaticList> get___JmiInterface() {
        return StaticList.class;
    }

    /**
     * Two lines: the Java interface name, then the MOF type name Galaxy.Rule.StaticList.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.rule.StaticList (Java Type)"
            + "\nGalaxy.Rule.StaticList (MOF Type)";
    }
}
