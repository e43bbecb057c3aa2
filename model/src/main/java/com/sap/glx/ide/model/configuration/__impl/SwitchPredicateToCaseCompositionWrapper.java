/*
 * Forwards operations on the composition between a switch predicate and its SwitchCase rows to a
 * wrapped SwitchPredicateToCaseCompositionImpl, always supplying this wrapper's own connection.
 * Each method first asserts that the connection is alive and attaches it if required, and only
 * then delegates. Arguments are passed through unwrapArg before delegation, and list or single
 * results are passed through wrapResult on the way back. With synchronize set, existence checks
 * and navigation take the manager's read lock, while add and remove synchronize on the
 * prohibit-write object. Any JmiException has its arguments wrapped and is then rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.SwitchCase;
import com.sap.glx.ide.model.configuration.SwitchPredicate;
import com.sap.glx.ide.model.configuration.SwitchPredicateToCaseComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

/**
 * Wrapped version of the association which handles synchronization of concurrent methods.
 */
public class SwitchPredicateToCaseCompositionWrapper extends RefAssociationWrapperImpl<SwitchPredicateToCaseComposition>
        implements SwitchPredicateToCaseComposition, Partitionable
{
    // generated code
    public SwitchPredicateToCaseCompositionWrapper(CoreConnection conn,
            SwitchPredicateToCaseCompositionImpl baseObject, boolean synchronize)
    {
        super(conn, baseObject, synchronize);
    }

    // generated code
    private SwitchPredicateToCaseCompositionImpl getCastWrappedObject()
    {
        // Gives access to the implementation's overloads that take an explicit CoreConnection,
        // which every delegating method here uses.
        return (SwitchPredicateToCaseCompositionImpl) this.getWrappedObject();
    }

    // generated code
    @Override
    public SwitchPredicateToCaseComposition unwrap()
    {
        // Returns the wrapped object itself, typed as the association interface rather than the
        // implementation class.
        return (SwitchPredicateToCaseComposition) this.getWrappedObject();
    }

    /**
     * {@inheritDoc}
     * @throws com.sap.tc.moin.repository.mmi.reflect.JmiException
     * failed to determine existence of link between objects
     * {@inheritDoc}
     */
    @Override
    public boolean exists(SwitchCase row, SwitchPredicate switchPredicate)
            throws JmiException
    {
        try {
            // When the flag is false, the else branch performs the identical check, attach and
            // delegate steps without locking.
            if (this.synchronize) {
                // The read lock is acquired before assertConnectionAlive, so no step of the read
                // runs outside it.
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The row comes first here, but the implementation hands the pair to
                    // ___existsMultN with the switch predicate first.
                    return this.getCastWrappedObject().exists(
                            this.connection,
                            (RefBaseObject) this.unwrapArg(row),
                            (RefBaseObject) this.unwrapArg(switchPredicate));
                }
                finally {
                    // Releasing in finally frees the read lock on every exit, including the
                    // JmiException caught below.
                    this.synchronizationManager.releaseReadLock();
                }
            }
            else {
                // The connection must be checked and attached before delegation on this path as
                // well, since the implementation receives this.connection directly.
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().exists(this.connection,
                        (RefBaseObject) this.unwrapArg(row),
                        (RefBaseObject) this.unwrapArg(switchPredicate));
            }
        }
        catch (JmiException ex) {
            // This wraps the exception's arguments in place; the original instance is rethrown, so
            // its type and stack trace are kept.
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * {@inheritDoc}
     * @throws com.sap.tc.moin.repository.mmi.reflect.JmiException
     * reference-end not navigable, composite-parent could not be determined
     * {@inheritDoc}
     */
    @Override
    public List getRow(SwitchPredicate switchPredicate)
            throws JmiException
    {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The implementation gathers the rows at the other link end through end 1; the
                    // resulting list is wrapped as a whole, then cast to a raw List.
                    return (List) this.wrapResult(this
                            .getCastWrappedObject().getRow(
                                    this.connection,
                                    (RefBaseObject) this.unwrapArg(switchPredicate)));
                }
                finally {
                    this.synchronizationManager.releaseReadLock();
                }
            }
            else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (List) this.wrapResult(this
                        .getCastWrappedObject().getRow(this.connection,
                                (RefBaseObject) this.unwrapArg(switchPredicate)));
            }
        }
        catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * {@inheritDoc}
     * @throws com.sap.tc.moin.repository.mmi.reflect.JmiException
     * reference-end not navigable, composite-parent could not be determined
     * {@inheritDoc}
     */
    @Override
    public SwitchPredicate getSwitchPredicate(SwitchCase row) throws JmiException
    {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The implementation looks up the composite parent of the row through end 0
                    // and returns a single object, which is wrapped and cast to SwitchPredicate.
                    return (SwitchPredicate) this.wrapResult(this
                            .getCastWrappedObject().getSwitchPredicate(
                                    this.connection,
                                    (RefBaseObject) this.unwrapArg(row)));
                }
                finally {
                    this.synchronizationManager.releaseReadLock();
                }
            }
            else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (SwitchPredicate) this.wrapResult(this
                        .getCastWrappedObject().getSwitchPredicate(
                                this.connection,
                                (RefBaseObject) this.unwrapArg(row)));
            }
        }
        catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean add(SwitchCase row, SwitchPredicate switchPredicate)
            throws JmiException
    {
        try {
            if (this.synchronize) {
                // Add and remove hold this monitor instead of the read lock for the entire check,
                // attach and delegate sequence.
                synchronized (this.synchronizationManager
                        .getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The implementation passes the row as the first end to refAddLink and returns
                    // that boolean unchanged.
                    return this.getCastWrappedObject().add(
                            this.connection,
                            (RefBaseObject) this.unwrapArg(row),
                            (RefBaseObject) this.unwrapArg(switchPredicate));
                }
            }
            else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().add(
                        this.connection, (RefBaseObject) this.unwrapArg(row),
                        (RefBaseObject) this.unwrapArg(switchPredicate));
            }
        }
        catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean remove(SwitchCase row, SwitchPredicate switchPredicate)
            throws JmiException
    {
        try {
            if (this.synchronize) {
                synchronized (this.synchronizationManager
                        .getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // This mirrors add: refRemoveLink gets the row as the first end, and its
                    // boolean result comes back unchanged.
                    return this.getCastWrappedObject().remove(
                            this.connection,
                            (RefBaseObject) this.unwrapArg(row),
                            (RefBaseObject) this.unwrapArg(switchPredicate));
                }
            }
            else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().remove(
                        this.connection, (RefBaseObject) this.unwrapArg(row),
                        (RefBaseObject) this.unwrapArg(switchPredicate));
            }
        }
        catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * {@inheritDoc}
     */
    public Class<SwitchPredicateToCaseComposition> get___JmiInterface()
    {
        return SwitchPredicateToCaseComposition.class;
    }

    /**
     * {@inheritDoc}
     */
    protected String metaObjectToString()
    {
        // The text names the Java interface on one line and the MOF type on the next.
        return "com.sap.glx.ide.model.configuration.SwitchPredicateToCaseComposition (Java Type)\nConfiguration.SwitchPredicateToCaseComposition (MOF Type)"; //$NON-NLS-1$
    }
}
