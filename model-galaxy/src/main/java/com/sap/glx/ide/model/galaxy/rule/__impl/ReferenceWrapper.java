/*
 * Presents one ReferenceImpl as the typed Reference interface for a single CoreConnection;
 * xsdFeature is its only property. getXsdFeature asks the impl for the linked element and passes
 * it through wrapResult before casting it to XsdFeature. setXsdFeature unwraps the new value and
 * hands it to the impl's setXsdFeature. A JmiException from either path goes through
 * wrapJmiExceptionArgs and is rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Reference;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wraps a ReferenceImpl for one connection. Every accessor checks and attaches the connection first;
 * with synchronize set, reads hold the read lock and writes the prohibit-write monitor.
 */
public class ReferenceWrapper extends RefObjectWrapperImpl<ReferenceImpl> implements Reference, Partitionable {

    public ReferenceWrapper(CoreConnection connection, ReferenceImpl baseObject, boolean synchronize) {
        super(connection, baseObject, synchronize);
    }

    private ReferenceImpl getCastWrappedObject() {
        return (ReferenceImpl) getWrappedObject();
    }

    /**
     * Unlike the association wrappers, which cast to their interface, this returns the impl type
     * itself.
     */
    public ReferenceImpl unwrap() {
        return getCastWrappedObject();
    }

    public XsdFeature getXsdFeature() throws JmiException {
        try {
            if (synchronize) {
                // The read lock is taken before the liveness check, so the check and the read both
                // happen while it is held.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (XsdFeature) wrapResult(getCastWrappedObject().getXsdFeature(connection));
                } finally {
                    // The finally block returns the lock even when the liveness check or the impl
                    // throws.
                    synchronizationManager.releaseReadLock();
                }
            } else {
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
                // A write holds the prohibit-write monitor rather than the read lock for the whole
                // check, attach and change.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setXsdFeature(connection, (RefBaseObject) unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                // The new value is unwrapped before the impl sees it, and the impl passes it to
                // ___changeReference.
                getCastWrappedObject().setXsdFeature(connection, (RefBaseObject) unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<Reference> get___JmiInterface() {
        return Reference.class;
    }

    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.rule.Reference (Java Type)\nGalaxy.Rule.Reference (MOF Type)";
    }
}
