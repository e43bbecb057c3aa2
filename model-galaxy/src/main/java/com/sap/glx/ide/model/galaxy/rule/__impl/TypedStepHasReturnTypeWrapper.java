/*
 * Wraps the TypedStepHasReturnType association, whose two ends are an XsdFeature and a TypedStep,
 * so that each query and update runs against the held TypedStepHasReturnTypeImpl with the
 * wrapper's connection. Each method repeats one sequence. Under the synchronize flag, queries hold
 * the synchronization manager's read lock, while add and remove hold the prohibit-write monitor.
 * The connection is then asserted alive and attached if required, and arguments pass through
 * unwrapArg. Object results pass through wrapResult, while the booleans from exists, add and
 * remove are returned unchanged. A JmiException from any step is handed to wrapJmiExceptionArgs
 * and rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.TypedStep;
import com.sap.glx.ide.model.galaxy.rule.TypedStepHasReturnType;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class TypedStepHasReturnTypeWrapper extends RefAssociationWrapperImpl<TypedStepHasReturnType> implements TypedStepHasReturnType, Partitionable {
    public TypedStepHasReturnTypeWrapper(CoreConnection conn, TypedStepHasReturnTypeImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts to the Impl class rather than the generic parameter's interface type, because only the
     * Impl overloads that take a connection are called here.
     */
    private TypedStepHasReturnTypeImpl getCastWrappedObject() {
        return (TypedStepHasReturnTypeImpl) getWrappedObject();
    }

    /**
     * Returns the wrapped object typed as the association interface, not as
     * TypedStepHasReturnTypeImpl.
     */
    public TypedStepHasReturnType unwrap() {
        return (TypedStepHasReturnType) getWrappedObject();
    }

    /**
     * Tests whether the given feature and step are linked; both ends are unwrapped before the Impl
     * call, and its boolean is not passed through wrapResult.
     */
    public boolean exists(XsdFeature _XsdFeature, TypedStep _TheTypedStep) throws JmiException {
        try {
            if (synchronize) {
                // Acquired outside the inner try, so if acquireReadLock itself throws, the finally
                // does not release a lock that was never taken.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (boolean) getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_TheTypedStep));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (boolean) getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_TheTypedStep));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Navigates from the TypedStep end to the XsdFeature end, returning a single object rather
     * than a collection.
     */
    public XsdFeature getXsdFeature(TypedStep _TheTypedStep) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (XsdFeature) wrapResult(getCastWrappedObject().getXsdFeature(connection, (RefBaseObject) unwrapArg(_TheTypedStep)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (XsdFeature) wrapResult(getCastWrappedObject().getXsdFeature(connection, (RefBaseObject) unwrapArg(_TheTypedStep)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reverse navigation: given the XsdFeature end, returns the linked TypedStep, wrapped the same
     * way.
     */
    public TypedStep getTheTypedStep(XsdFeature _XsdFeature) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (TypedStep) wrapResult(getCastWrappedObject().getTheTypedStep(connection, (RefBaseObject) unwrapArg(_XsdFeature)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (TypedStep) wrapResult(getCastWrappedObject().getTheTypedStep(connection, (RefBaseObject) unwrapArg(_XsdFeature)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Adds a link between the two ends; the Impl's boolean is returned as is.
     */
    public boolean add(XsdFeature _XsdFeature, TypedStep _TheTypedStep) throws JmiException {
        try {
            if (synchronize) {
                // Updates hold the prohibit-write monitor for the whole check, attach and delegate
                // sequence instead of the read lock.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (boolean) getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_TheTypedStep));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (boolean) getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_TheTypedStep));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Removes the link between the two ends, with the same locking and argument unwrapping as add.
     */
    public boolean remove(XsdFeature _XsdFeature, TypedStep _TheTypedStep) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (boolean) getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_TheTypedStep));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (boolean) getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_TheTypedStep));
            }
        } catch (JmiException ex) {
            // wrapJmiExceptionArgs processes the exception's arguments, and the same instance is
            // then rethrown, so callers still catch JmiException.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<TypedStepHasReturnType> get___JmiInterface() {
        return TypedStepHasReturnType.class;
    }

    /**
     * Both lines name the same association: first the Java interface, then the MOF type
     * Galaxy.Rule.TypedStepHasReturnType.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.rule.TypedStepHasReturnType (Java Type)"
            + "\nGalaxy.Rule.TypedStepHasReturnType (MOF Type)";
    }
}
