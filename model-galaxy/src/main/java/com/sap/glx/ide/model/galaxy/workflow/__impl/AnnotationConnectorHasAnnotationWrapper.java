/*
 * Exposes the association between annotations and annotation connectors through a connection-bound
 * wrapper that forwards every query and update to the wrapped implementation. Each call checks
 * that the connection is alive, attaches it if required, unwraps wrapper arguments to
 * RefBaseObject, and hands the connection to the implementation. Results from getAnnotation and
 * getAnnotationConnectors go through wrapResult. When the synchronize flag is set, reads hold the
 * synchronization manager's read lock and writes hold its prohibit-write monitor. Any JmiException
 * has its arguments processed by wrapJmiExceptionArgs and is then rethrown unchanged.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Annotation;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnectorHasAnnotation;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Connection-bound wrapper around the AnnotationConnectorHasAnnotation association,
 * optionally guarding each access with the connection's synchronization manager.
 */
public class AnnotationConnectorHasAnnotationWrapper extends RefAssociationWrapperImpl<AnnotationConnectorHasAnnotation> implements AnnotationConnectorHasAnnotation, Partitionable {



    /**
     * The synchronize flag goes to the superclass and decides, for every method below, whether
     * locking is applied.
     */
    public AnnotationConnectorHasAnnotationWrapper(CoreConnection conn, AnnotationConnectorHasAnnotationImpl baseObject, boolean synchronize) {
        super(conn,baseObject,synchronize);
    }

    //--------------------------------------------------------------------------
    // Other methods:
    //--------------------------------------------------------------------------
    private AnnotationConnectorHasAnnotationImpl getCastWrappedObject(){
        // The cast relies on the wrapped object being the Impl type given to the constructor; any
        // other type would raise ClassCastException here.
        return (AnnotationConnectorHasAnnotationImpl) getWrappedObject();
    }


    //--------------------------------------------------------------------------
    // Methods from AnnotationConnectorHasAnnotation:
    //--------------------------------------------------------------------------

    public AnnotationConnectorHasAnnotation unwrap() {
	// Returns the underlying object without the liveness check, connection attach or locking that
	// the other methods apply.
	return (AnnotationConnectorHasAnnotation) getWrappedObject();
    }


    //--- Association Ends ---

    public boolean exists(Annotation _Annotation, AnnotationConnector _AnnotationConnectors) throws JmiException {
	// A JmiException from either the locked or the unlocked path reaches the same catch block.
	try {
	    if (synchronize) {
		// The read lock is acquired before the liveness check, so the connection cannot be checked
		// and then used outside the lock.
		synchronizationManager.acquireReadLock();
		try {
		    assertConnectionAlive();
		    attachConnectionIfRequired();
		    return getCastWrappedObject().exists(connection,(RefBaseObject)unwrapArg(_Annotation),(RefBaseObject)unwrapArg(_AnnotationConnectors));
		} finally {
		    // Releasing in finally frees the read lock even when the check, the attach or the
		    // delegate throws.
		    synchronizationManager.releaseReadLock();
		}
	    }
	    // Reached only when synchronize is false; it repeats the locked sequence with no lock
	    // held.
	    assertConnectionAlive();
	    attachConnectionIfRequired();
	    return getCastWrappedObject().exists(connection,(RefBaseObject)unwrapArg(_Annotation),(RefBaseObject)unwrapArg(_AnnotationConnectors));
	} catch (JmiException ex) {
	    // The caught exception's arguments are processed before the same instance is rethrown, so
	    // callers still receive a JmiException.
	    wrapJmiExceptionArgs(ex);
	    throw ex;
	}
    }


    public Annotation getAnnotation(AnnotationConnector _AnnotationConnectors) throws JmiException {
	try {
	    if (synchronize) {
		synchronizationManager.acquireReadLock();
		try {
		    assertConnectionAlive();
		    attachConnectionIfRequired();
		    // The raw result is passed through wrapResult before the cast to Annotation.
		    return (Annotation) wrapResult(getCastWrappedObject().getAnnotation(connection,(RefBaseObject)unwrapArg(_AnnotationConnectors)));
		} finally {
		    synchronizationManager.releaseReadLock();
		}
	    }
	    assertConnectionAlive();
	    attachConnectionIfRequired();
	    return (Annotation) wrapResult(getCastWrappedObject().getAnnotation(connection,(RefBaseObject)unwrapArg(_AnnotationConnectors)));
	} catch (JmiException ex) {
	    wrapJmiExceptionArgs(ex);
	    throw ex;
	}
    }


    public Collection getAnnotationConnectors(Annotation _Annotation) throws JmiException {
	try {
	    if (synchronize) {
		synchronizationManager.acquireReadLock();
		try {
		    assertConnectionAlive();
		    attachConnectionIfRequired();
		    // The delegate's result is also passed through wrapResult, then cast to the raw
		    // Collection type.
		    return (Collection) wrapResult(getCastWrappedObject().getAnnotationConnectors(connection,(RefBaseObject)unwrapArg(_Annotation)));
		} finally {
		    synchronizationManager.releaseReadLock();
		}
	    }
	    assertConnectionAlive();
	    attachConnectionIfRequired();
	    return (Collection) wrapResult(getCastWrappedObject().getAnnotationConnectors(connection,(RefBaseObject)unwrapArg(_Annotation)));
	} catch (JmiException ex) {
	    wrapJmiExceptionArgs(ex);
	    throw ex;
	}
    }


    public boolean add(Annotation _Annotation, AnnotationConnector _AnnotationConnectors) throws JmiException {
	try {
	    // Writes test the flag the other way round from reads, taking the unlocked branch first.
	    if (!synchronize) {
		assertConnectionAlive();
		attachConnectionIfRequired();
		return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_Annotation),(RefBaseObject)unwrapArg(_AnnotationConnectors));
	    }
	    // Writes hold the prohibit-write monitor instead of the read lock; the whole check, attach
	    // and add sequence runs inside it.
	    synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
		assertConnectionAlive();
		attachConnectionIfRequired();
		return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_Annotation),(RefBaseObject)unwrapArg(_AnnotationConnectors));
	    }
	} catch (JmiException ex) {
	    wrapJmiExceptionArgs(ex);
	    throw ex;
	}
    }


    public boolean remove(Annotation _Annotation, AnnotationConnector _AnnotationConnectors) throws JmiException {
	try {
	    if (!synchronize) {
		assertConnectionAlive();
		attachConnectionIfRequired();
		return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_Annotation),(RefBaseObject)unwrapArg(_AnnotationConnectors));
	    }
	    // remove follows the same locking scheme as add, using the same prohibit-write monitor.
	    synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
		assertConnectionAlive();
		attachConnectionIfRequired();
		return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_Annotation),(RefBaseObject)unwrapArg(_AnnotationConnectors));
	    }
	} catch (JmiException ex) {
	    wrapJmiExceptionArgs(ex);
	    throw ex;
	}
    }


    //--------------------------------------------------------------------------
    // Special methods:
    //--------------------------------------------------------------------------

    public Class<AnnotationConnectorHasAnnotation> get___JmiInterface() {
        // Reports the JMI interface that this wrapper implements.
        return AnnotationConnectorHasAnnotation.class;
    }

    protected String metaObjectToString() {
        // The description has two lines: the Java interface name first, then the MOF type name.
        return "com.sap.glx.ide.model.galaxy.workflow.AnnotationConnectorHasAnnotation (Java Type)" + "\n" +
               "Galaxy.Workflow.AnnotationConnectorHasAnnotation (MOF Type)";
    }
}
