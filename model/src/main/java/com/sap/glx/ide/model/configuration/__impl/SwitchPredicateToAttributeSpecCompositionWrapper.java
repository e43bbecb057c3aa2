/*
 * Exposes the composition between a switch predicate and its attribute specifications by
 * forwarding each call to a wrapped SwitchPredicateToAttributeSpecCompositionImpl. Every public
 * operation follows the same steps: check that the connection is alive, attach it if required,
 * then call the implementation's overload that takes a CoreConnection, passing this wrapper's
 * connection and the arguments after unwrapArg. Returned objects pass through wrapResult. When the
 * synchronize flag is true, reads hold the synchronization manager's read lock and writes hold the
 * monitor of its prohibit-write object; when it is false, the same steps run with no locking.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.SwitchPredicate;
import com.sap.glx.ide.model.configuration.SwitchPredicateToAttributeSpecComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

/**
 * Wrapped version of the association which handles synchronization of concurrent methods.
 */
public class SwitchPredicateToAttributeSpecCompositionWrapper extends RefAssociationWrapperImpl<SwitchPredicateToAttributeSpecComposition> implements SwitchPredicateToAttributeSpecComposition, Partitionable
{
    // generated code
    public SwitchPredicateToAttributeSpecCompositionWrapper(CoreConnection conn, SwitchPredicateToAttributeSpecCompositionImpl baseObject, boolean synchronize)
    {
        super(conn, baseObject, synchronize);
    }

    // generated code
    private SwitchPredicateToAttributeSpecCompositionImpl getCastWrappedObject()
    {
        // Narrows the wrapped object to the concrete implementation so that its
        // CoreConnection-taking overloads can be called; every public method below goes through
        // it.
        return (SwitchPredicateToAttributeSpecCompositionImpl)this.getWrappedObject();
    }

    // generated code
    @Override
    public SwitchPredicateToAttributeSpecComposition unwrap()
    {
        // Returns the same wrapped object as getCastWrappedObject, typed as the association
        // interface.
        return (SwitchPredicateToAttributeSpecComposition)this.getWrappedObject();
    }

    /**
     * {@inheritDoc}
     * @throws com.sap.tc.moin.repository.mmi.reflect.JmiException failed to determine existence of link between objects
     * {@inheritDoc}
     */
    @Override
    public boolean exists(AttributeSpecification _AttributeSpecification, SwitchPredicate _SwitchPredicate) throws JmiException
    {
        try {
            // The flag is fixed at construction; the else branch repeats the same calls without
            // any lock.
            if (this.synchronize) {
                // The lock is taken before the connection checks, so the checks and the query both
                // run while it is held.
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The implementation passes the pair to ___existsMultN in reversed order,
                    // switch predicate first, so callers here keep the interface order of
                    // attribute specification, then switch predicate.
                    return this.getCastWrappedObject().exists(this.connection, (RefBaseObject) this.unwrapArg(_AttributeSpecification), (RefBaseObject) this.unwrapArg(_SwitchPredicate));
                } finally {
                    // The lock is released in finally, so it is freed even when the checks or the
                    // query throw.
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().exists(this.connection, (RefBaseObject) this.unwrapArg(_AttributeSpecification), (RefBaseObject) this.unwrapArg(_SwitchPredicate));
            } 
        } catch (JmiException ex) {
            // This covers both branches: the same exception instance is rethrown once its
            // arguments are wrapped, so callers still see a JmiException.
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        } 
    }

    /**
     * {@inheritDoc}
     * @throws com.sap.tc.moin.repository.mmi.reflect.JmiException reference-end not navigable, composite-parent could not be determined
     * {@inheritDoc}
     */
    @Override
    public List getAttributeSpecification(SwitchPredicate switchPredicate) throws JmiException
    {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The implementation collects the elements at the other link end using end 1;
                    // wrapResult is applied to the whole list before the cast to a raw List.
                    return (List) this.wrapResult(this.getCastWrappedObject().getAttributeSpecification(this.connection, (RefBaseObject) this.unwrapArg(switchPredicate)));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (List) this.wrapResult(this.getCastWrappedObject().getAttributeSpecification(this.connection, (RefBaseObject) this.unwrapArg(switchPredicate)));
            } 
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        } 
    }

    /**
     * {@inheritDoc}
     * @throws com.sap.tc.moin.repository.mmi.reflect.JmiException reference-end not navigable, composite-parent could not be determined
     * {@inheritDoc}
     */
    @Override
    public SwitchPredicate getSwitchPredicate(AttributeSpecification _AttributeSpecification) throws JmiException
    {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The implementation returns one composite parent, found through end 0, rather
                    // than a list; the result is wrapped and cast to SwitchPredicate.
                    return (SwitchPredicate) this.wrapResult(this.getCastWrappedObject().getSwitchPredicate(this.connection, (RefBaseObject) this.unwrapArg(_AttributeSpecification)));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (SwitchPredicate) this.wrapResult(this.getCastWrappedObject().getSwitchPredicate(this.connection, (RefBaseObject) this.unwrapArg(_AttributeSpecification)));
            } 
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        } 
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean add(AttributeSpecification _AttributeSpecification, SwitchPredicate _SwitchPredicate) throws JmiException
    {
        try {
            if (this.synchronize) {
                // Writes do not use the read lock; they hold the prohibit-write object's monitor
                // for the whole check-and-add sequence.
                synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The call reaches refAddLink with the attribute specification as the first
                    // end; its boolean result is returned unchanged.
                    return this.getCastWrappedObject().add(this.connection, (RefBaseObject) this.unwrapArg(_AttributeSpecification), (RefBaseObject) this.unwrapArg(_SwitchPredicate));
                } 
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().add(this.connection, (RefBaseObject) this.unwrapArg(_AttributeSpecification), (RefBaseObject) this.unwrapArg(_SwitchPredicate));
            } 
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        } 
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean remove(AttributeSpecification _AttributeSpecification, SwitchPredicate _SwitchPredicate) throws JmiException
    {
        try {
            if (this.synchronize) {
                synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The locking is the same as in add; refRemoveLink receives the ends in the
                    // same order as add, and its boolean is returned as is.
                    return this.getCastWrappedObject().remove(this.connection, (RefBaseObject) this.unwrapArg(_AttributeSpecification), (RefBaseObject) this.unwrapArg(_SwitchPredicate));
                } 
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().remove(this.connection, (RefBaseObject) this.unwrapArg(_AttributeSpecification), (RefBaseObject) this.unwrapArg(_SwitchPredicate));
            } 
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        } 
    }

    /**
     * {@inheritDoc}
     */
    public Class<SwitchPredicateToAttributeSpecComposition> get___JmiInterface()
    {
        return SwitchPredicateToAttributeSpecComposition.class;
    }

    /**
     * {@inheritDoc}
     */
    protected String metaObjectToString()
    {
        // The first line names the Java interface and the second names the MOF type.
        return "com.sap.glx.ide.model.configuration.SwitchPredicateToAttributeSpecComposition (Java Type)\nConfiguration.SwitchPredicateToAttributeSpecComposition (MOF Type)"; //$NON-NLS-1$
    }
}
