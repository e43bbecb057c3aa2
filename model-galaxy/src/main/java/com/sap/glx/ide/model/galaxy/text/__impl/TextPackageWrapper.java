/*
 * Lets callers create the eight Galaxy.Text values without passing a connection. Each create
 * method forwards to the wrapped TextPackageImpl together with this wrapper's connection. Every
 * method follows the same order: take the read lock when synchronize is set, assert the connection
 * is alive, attach it if required, delegate, and release the lock in a finally block. A
 * JmiException from any of these steps goes through wrapJmiExceptionArgs and is then rethrown as
 * the same object.
 */
package com.sap.glx.ide.model.galaxy.text.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.NotificationMessageBodyText;
import com.sap.glx.ide.model.galaxy.text.NotificationSubjectText;
import com.sap.glx.ide.model.galaxy.text.ScopeDataElementDescText;
import com.sap.glx.ide.model.galaxy.text.ScopeDataElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDescriptionText;
import com.sap.glx.ide.model.galaxy.text.ScopeSubjectText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 * Connection-bound facade over a TextPackageImpl: creates text values on this wrapper's
 * connection, optionally under the read lock.
 */
public class TextPackageWrapper extends RefPackageWrapperImpl<TextPackageImpl> implements TextPackage, Partitionable {

    public TextPackageWrapper(CoreConnection connection, TextPackageImpl baseObject, boolean synchronize) {
        super(connection, baseObject, synchronize);
    }

    /**
     * Private cast used by every create method below.
     */
    private TextPackageImpl getCastWrappedObject() {
        return (TextPackageImpl) getWrappedObject();
    }

    /**
     * Public counterpart of getCastWrappedObject: it hands callers the implementation itself, with
     * no lock and no connection checks.
     */
    public TextPackageImpl unwrap() {
        return (TextPackageImpl) getWrappedObject();
    }

    /**
     * The lock covers the liveness check, the attach and the delegated call, and the finally
     * releases it even when one of them throws.
     */
    public ModelElementNameText createModelElementNameText(StructureFieldContainer<ModelElementNameText> fieldValues) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    // Both branches run the check and the attach before delegation, so the wrapped
                    // package always receives this wrapper's connection rather than one chosen by
                    // the caller.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Supplies the connection argument that this wrapper's own signature leaves
                    // out.
                    return getCastWrappedObject().createModelElementNameText(connection, fieldValues);
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                // Same three steps without any lock when synchronize is false.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().createModelElementNameText(connection, fieldValues);
            }
        } catch (JmiException ex) {
            // Only JmiException is caught, and other exceptions pass through untouched. On the
            // synchronized path the inner finally has already released the lock by the time this
            // runs.
            wrapJmiExceptionArgs(ex);
            // The same exception object is rethrown, so callers still see its original type.
            throw ex;
        }
    }

    /**
     * Same lock, check and rethrow sequence as createModelElementNameText, delegating to
     * createModelElementDocumentationText.
     */
    public ModelElementDocumentationText createModelElementDocumentationText(StructureFieldContainer<ModelElementDocumentationText> fieldValues) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().createModelElementDocumentationText(connection, fieldValues);
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().createModelElementDocumentationText(connection, fieldValues);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Follows the same sequence, forwarding fieldValues and this wrapper's connection to
     * createScopeSubjectText.
     */
    public ScopeSubjectText createScopeSubjectText(StructureFieldContainer<ScopeSubjectText> fieldValues) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().createScopeSubjectText(connection, fieldValues);
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().createScopeSubjectText(connection, fieldValues);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Identical pattern: optional read lock, liveness check, attach, then
     * createScopeDescriptionText on the wrapped package.
     */
    public ScopeDescriptionText createScopeDescriptionText(StructureFieldContainer<ScopeDescriptionText> fieldValues) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().createScopeDescriptionText(connection, fieldValues);
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().createScopeDescriptionText(connection, fieldValues);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same structure again, ending in createScopeDataElementNameText with this wrapper's
     * connection.
     */
    public ScopeDataElementNameText createScopeDataElementNameText(StructureFieldContainer<ScopeDataElementNameText> fieldValues) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().createScopeDataElementNameText(connection, fieldValues);
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().createScopeDataElementNameText(connection, fieldValues);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same locked or unlocked path, delegating to createScopeDataElementDescText.
     */
    public ScopeDataElementDescText createScopeDataElementDescText(StructureFieldContainer<ScopeDataElementDescText> fieldValues) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().createScopeDataElementDescText(connection, fieldValues);
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().createScopeDataElementDescText(connection, fieldValues);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same sequence, delegating to createNotificationSubjectText, with a JmiException passed
     * through wrapJmiExceptionArgs before rethrow.
     */
    public NotificationSubjectText createNotificationSubjectText(StructureFieldContainer<NotificationSubjectText> fieldValues) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().createNotificationSubjectText(connection, fieldValues);
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().createNotificationSubjectText(connection, fieldValues);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Last of the eight create methods; it follows the same order and delegates to
     * createNotificationMessageBodyText.
     */
    public NotificationMessageBodyText createNotificationMessageBodyText(StructureFieldContainer<NotificationMessageBodyText> fieldValues) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().createNotificationMessageBodyText(connection, fieldValues);
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().createNotificationMessageBodyText(connection, fieldValues);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the same interface class that TextPackageImpl.get___JmiInterface returns.
     */
    public Class<TextPackage> get___JmiInterface() {
        return TextPackage.class;
    }

    /**
     * A two-line label: the Java interface name, then the MOF qualified name.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.text.TextPackage (Java Type)\nGalaxy.Text (MOF Type)";
    }
}
