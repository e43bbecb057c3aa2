/*
 * Exposes a switch predicate's attribute specifications and its SwitchCase rows by delegating to a
 * wrapped SwitchPredicateImpl with this wrapper's connection. Both getters check that the
 * connection is alive and attach it if required, call the implementation, and wrap the returned
 * list. They hold the synchronization manager's read lock when synchronize is true and run
 * unlocked otherwise. A JmiException has its arguments wrapped before it is rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.SwitchCase;
import com.sap.glx.ide.model.configuration.SwitchPredicate;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.List;

public class SwitchPredicateWrapper extends RefObjectWrapperImpl<SwitchPredicateImpl> implements SwitchPredicate,
        Partitionable
{
    // generated code
    public SwitchPredicateWrapper(CoreConnection conn, SwitchPredicateImpl baseObject, boolean synchronize)
    {
        super(conn, baseObject, synchronize);
    }

    // generated code
    private SwitchPredicateImpl getCastWrappedObject()
    {
        // The cast goes through Object before narrowing to SwitchPredicateImpl; unwrap below
        // returns the same object in the same way.
        return (SwitchPredicateImpl) (Object) this.getWrappedObject();
    }

    // generated code
    @Override
    public SwitchPredicateImpl unwrap()
    {
        return (SwitchPredicateImpl) (Object) this.getWrappedObject();
    }

    // generated code
    /**
     * {@inheritDoc}
     * @throws com.sap.tc.moin.repository.mmi.reflect.JmiException reference-end not navigable, composite-parent could not be determined
     * {@inheritDoc}
     */
    @Override
    public List<AttributeSpecification> getAttributeSpecification() throws JmiException
    {
        try {
            // The read lock is taken before the connection checks and released in finally, so
            // every exit frees it.
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The implementation's getter is called with this wrapper's connection, and
                    // the returned list is wrapped and cast to a raw List.
                    return (List) this.wrapResult(this.getCastWrappedObject().getAttributeSpecification(this.connection));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (List) this.wrapResult(this.getCastWrappedObject().getAttributeSpecification(this.connection));
            } 
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        } 
    }

    // generated code
    /**
     * {@inheritDoc}
     * @throws com.sap.tc.moin.repository.mmi.reflect.JmiException reference-end not navigable, composite-parent could not be determined
     * {@inheritDoc}
     */
    @Override
    public List<SwitchCase> getRow() throws JmiException
    {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // This follows the same sequence as getAttributeSpecification, but fetches the
                    // SwitchCase rows from the implementation's getRow.
                    return (List) this.wrapResult(this.getCastWrappedObject().getRow(this.connection));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (List) this.wrapResult(this.getCastWrappedObject().getRow(this.connection));
            } 
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        } 
    }

    /**
     * {@inheritDoc}
     */
    public Class<SwitchPredicate> get___JmiInterface()
    {
        return SwitchPredicate.class;
    }

    /**
     * {@inheritDoc}
     */
    protected String metaObjectToString()
    {
        // The first line names the Java interface and the second names the MOF type.
        return "com.sap.glx.ide.model.configuration.SwitchPredicate (Java Type)\nConfiguration.SwitchPredicate (MOF Type)"; //$NON-NLS-1$
    }
}
