/*
 * Exposes a Pool model element through a wrapper that forwards each attribute and association
 * accessor to the underlying PoolImpl, with connection checks, optional locking and exception
 * handling around each call. Scalar getters first try the object already resolved by mriReference
 * and skip all checks when it is present. Otherwise they, like every collection and reference
 * getter, run under the read lock when synchronize is set. Setters hold the prohibit-write monitor
 * instead and pass the connection to the implementation. The eleven named operations go through a
 * name-to-id table, a dispatch on that id, and private invoke__ methods that rebuild text
 * structures and store them through the public getters and setters.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDescriptionText;
import com.sap.glx.ide.model.galaxy.text.ScopeSubjectText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.Collaboration;
import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Pool;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.ide.model.galaxy.workflow.ScopeReference;
import com.sap.tc.esmp.mm.wsdl2.Interface;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefException;
import com.sap.tc.moin.util.properties.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both Pool and Partitionable over a PoolImpl; the generic parameter fixes PoolImpl as
 * the wrapped type, which the two getCastWrappedObject helpers rely on when they cast.
 */
@SuppressWarnings({ "deprecation" })
public class PoolWrapper
    extends RefObjectWrapperImpl<PoolImpl>
    implements Pool, Partitionable
{

    // The synchronize argument is handed to the superclass. Every accessor below branches on the
    // inherited synchronize field to choose between the locked and the unlocked path, and both
    // paths run the same checks in the same order.
    public PoolWrapper(CoreConnection aConnectionWrapByThis, PoolImpl baseObject, boolean synchronize) {
        super(aConnectionWrapByThis, baseObject, synchronize);
    }

    // Casts the current wrapped object; a target that is not a PoolImpl would raise
    // ClassCastException here, at the first accessor call that reaches it.
    private PoolImpl getCastWrappedObject() {
        return ((PoolImpl) getWrappedObject());
    }

    // Used only on the shortcut path of the scalar getters, where the object comes from
    // mriReference.getIfResolved() rather than from getWrappedObject().
    private PoolImpl getCastWrappedObject(CorePartitionable resolved) {
        return ((PoolImpl) resolved);
    }

    // Returns the implementation object itself, with none of the liveness check, connection
    // attachment, locking or exception handling that the accessors add.
    public PoolImpl unwrap() {
        return getCastWrappedObject();
    }

    // Reads the name structure in one of three ways: straight from the resolved object when
    // mriReference has one, else under the read lock when synchronize is set, else without a lock.
    // The invoke__ methods for the original name read through here.
    public ModelElementNameText getName()
        throws JmiException
    {
        // A non-null result short-cuts everything below, including assertConnectionAlive,
        // attachConnectionIfRequired and the exception handling, so a JmiException from this path
        // reaches the caller without wrapJmiExceptionArgs.
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).getName();
        }
        try {
            if (synchronize) {
                // The lock is taken before the checks and released in the finally block, so a
                // failing check or a throwing getter still releases it.
                synchronizationManager.acquireReadLock();
                try {
                    // assertConnectionAlive runs before attachConnectionIfRequired, and both run
                    // before the implementation is read; the unlocked branch keeps the same order.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getName();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getName();
            }
        } catch (JmiException ex) {
            // wrapJmiExceptionArgs receives the exception and the same object is then rethrown, so
            // callers still catch JmiException rather than a new type.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Writes have no resolved-object shortcut: they always go through the checks, and the
    // implementation setter receives the connection as its first argument together with the new
    // value.
    public void setName(ModelElementNameText aName)
        throws JmiException
    {
        try {
            if (synchronize) {
                // Writers synchronize on the prohibit-write object instead of taking the read lock
                // used by the getters.
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setName(connection,aName);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setName(connection,aName);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Same three-path read as getName, for the documentation structure;
    // invoke__setOriginalDocumentation and invoke__getOriginalDocumentation read through here.
    public ModelElementDocumentationText getDocumentation()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).getDocumentation();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getDocumentation();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getDocumentation();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Target of invoke__setOriginalDocumentation, which passes a newly created documentation
    // structure built from the fields of the current one.
    public void setDocumentation(ModelElementDocumentationText aDocumentation)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDocumentation(connection,aDocumentation);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setDocumentation(connection,aDocumentation);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // invoke__setOriginalName uses this flag as the translate value when no name exists yet, and
    // invoke__setOriginalNameGenerated checks it before touching the name at all.
    public boolean isNameTranslatable()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).isNameTranslatable();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().isNameTranslatable();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().isNameTranslatable();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Changes the flag that decides whether invoke__setOriginalNameGenerated acts; with false
    // stored, that operation leaves the name as it is.
    public void setNameTranslatable(boolean aNameTranslatable)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setNameTranslatable(connection,aNameTranslatable);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setNameTranslatable(connection,aNameTranslatable);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Supplies the translate value that invoke__setOriginalDocumentation puts into a new
    // documentation structure when none exists yet.
    public boolean isDocumentationTranslatable()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).isDocumentationTranslatable();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().isDocumentationTranslatable();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().isDocumentationTranslatable();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Only documentation structures built later without an existing documentation take this value
    // over; an existing documentation keeps its own translate field.
    public void setDocumentationTranslatable(boolean aDocumentationTranslatable)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDocumentationTranslatable(connection,aDocumentationTranslatable);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setDocumentationTranslatable(connection,aDocumentationTranslatable);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // No resolved-object shortcut here: the list always comes from the implementation through the
    // connection and is passed through wrapResult, with an unchecked cast to List bridging to
    // List<Property>.
    public List<Property> getProperties()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (List) wrapResult(getCastWrappedObject().getProperties(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (List) wrapResult(getCastWrappedObject().getProperties(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Read by invoke__isPoolActive, so the isPoolActive operation reports this flag for a pool
    // wrapper.
    public boolean isActive()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).isActive();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().isActive();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().isActive();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Boolean attribute stored through the implementation with the connection, under the same
    // write pattern as the other setters.
    public void setActive(boolean aActive)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setActive(connection,aActive);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setActive(connection,aActive);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Subject structure of the scope; invoke__setOriginalSubject copies its fields when present
    // and invoke__getOriginalSubject reads its original text.
    public ScopeSubjectText getSubject()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).getSubject();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getSubject();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getSubject();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Target of invoke__setOriginalSubject, which passes a new subject structure rather than
    // changing the stored one through its fields.
    public void setSubject(ScopeSubjectText aSubject)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setSubject(connection,aSubject);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setSubject(connection,aSubject);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Description structure; invoke__setOriginalDescription and invoke__getOriginalDescription
    // build on this getter.
    public ScopeDescriptionText getDescription()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).getDescription();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getDescription();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getDescription();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Target of invoke__setOriginalDescription with a newly created description structure.
    public void setDescription(ScopeDescriptionText aDescription)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDescription(connection,aDescription);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setDescription(connection,aDescription);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Plain String attribute read with the shortcut-then-checks pattern; a null from the
    // implementation is returned as is.
    public String getIdentifier()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).getIdentifier();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getIdentifier();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getIdentifier();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Plain String attribute; the value goes to the implementation together with the connection.
    public void setIdentifier(String aIdentifier)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setIdentifier(connection,aIdentifier);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setIdentifier(connection,aIdentifier);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Boolean attribute read through the shortcut when resolved, otherwise through the checks and
    // optional read lock.
    public boolean isBoundaryVisible()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).isBoundaryVisible();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().isBoundaryVisible();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().isBoundaryVisible();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Boolean attribute written under the prohibit-write monitor when synchronize is set.
    public void setBoundaryVisible(boolean aBoundaryVisible)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setBoundaryVisible(connection,aBoundaryVisible);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setBoundaryVisible(connection,aBoundaryVisible);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Plain String attribute, returned exactly as the implementation gives it.
    public String getBusinessLogLevel()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).getBusinessLogLevel();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getBusinessLogLevel();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getBusinessLogLevel();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Plain String attribute; nothing here checks or converts the value before the implementation
    // receives it.
    public void setBusinessLogLevel(String aBusinessLogLevel)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setBusinessLogLevel(connection,aBusinessLogLevel);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setBusinessLogLevel(connection,aBusinessLogLevel);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Association getter: the implementation method needs the connection, so it always runs
    // through the checks, and its result goes through wrapResult before the unchecked cast to
    // Collection.
    public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Outgoing message flow connectors, fetched and passed through wrapResult exactly like the
    // other association getters.
    public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Incoming counterpart of getOutgoingMessageFlowConnectors, with the same locking and
    // wrapping.
    public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Scope objects, fetched through the connection and passed through wrapResult before the
    // unchecked cast.
    public Collection<ScopeObject> getScopeObjects()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection) wrapResult(getCastWrappedObject().getScopeObjects(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getScopeObjects(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Collection of interfaces from the implementation, passed through wrapResult.
    public Collection<Interface> getOutsideInInterfaces()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection) wrapResult(getCastWrappedObject().getOutsideInInterfaces(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getOutsideInInterfaces(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Single-valued reference: the wrapResult output is cast to Interface, so anything else there
    // raises ClassCastException.
    public Interface getInsideOutInterface()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Interface) wrapResult(getCastWrappedObject().getInsideOutInterface(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Interface) wrapResult(getCastWrappedObject().getInsideOutInterface(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // The argument goes through unwrapArg and is cast to RefBaseObject before the implementation
    // sees it, while the getter passes its result through wrapResult.
    public void setInsideOutInterface(Interface aInsideOutInterface)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setInsideOutInterface(connection,(RefBaseObject) unwrapArg(aInsideOutInterface));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setInsideOutInterface(connection,(RefBaseObject) unwrapArg(aInsideOutInterface));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Scope references, obtained and wrapped in the same way as the other association getters.
    public Collection<ScopeReference> getScopeReferences()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection) wrapResult(getCastWrappedObject().getScopeReferences(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getScopeReferences(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Single-valued reference cast to Collaboration after wrapResult.
    public Collaboration getCollaboration()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collaboration) wrapResult(getCastWrappedObject().getCollaboration(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collaboration) wrapResult(getCastWrappedObject().getCollaboration(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // The collaboration passes through unwrapArg and a RefBaseObject cast before reaching the
    // implementation setter.
    public void setCollaboration(Collaboration aCollaboration)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setCollaboration(connection,(RefBaseObject) unwrapArg(aCollaboration));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setCollaboration(connection,(RefBaseObject) unwrapArg(aCollaboration));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // Maps the eleven operation names accepted by refInvokeOperation to ids 0 to 10. The ids must
    // stay in step with the literal ids in the public operation methods and with the cases of both
    // switch statements; the map is filled once in the static block and only read afterwards.
    final static private Map<String, Integer> OPERATION_IDS = new HashMap<String,Integer>();

    static {
        // Example: refInvokeOperation with "isPoolActive" finds 9 here and takes case 9, and the
        // same 9 selects invoke__isPoolActive in invoke___Operation.
        OPERATION_IDS.put("setOriginalName", 0);
        OPERATION_IDS.put("setOriginalDocumentation", 1);
        OPERATION_IDS.put("setOriginalNameGenerated", 2);
        OPERATION_IDS.put("getOriginalName", 3);
        OPERATION_IDS.put("getOriginalDocumentation", 4);
        OPERATION_IDS.put("setOriginalSubject", 5);
        OPERATION_IDS.put("setOriginalDescription", 6);
        OPERATION_IDS.put("getOriginalSubject", 7);
        OPERATION_IDS.put("getOriginalDescription", 8);
        OPERATION_IDS.put("isPoolActive", 9);
        OPERATION_IDS.put("getPool", 10);
    }

    // Each public operation packs its arguments into a list in declaration order and hands
    // ___invokeOperation the connection, its fixed id and its fixed key string. A RefException is
    // wrapped in a new JmiException. No locking happens here; it happens in the getters and
    // setters that the invoke__ methods call.
    public void setOriginalName(String originalName)
        throws JmiException
    {
        // Capacity 1 matches the one argument, which invoke___Operation reads back with
        // args.get(0).
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            parameterList.add(originalName);
            ___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // Id 1 pairs with the same key string used in case 1 of refInvokeOperation; invoke___Operation
    // sends it to invoke__setOriginalDocumentation.
    public void setOriginalDocumentation(String originalDocumentation)
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            parameterList.add(originalDocumentation);
            ___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // The boolean is autoboxed into the list and unboxed again by the Boolean cast in case 2 of
    // invoke___Operation.
    public void setOriginalNameGenerated(boolean generated)
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            parameterList.add(generated);
            ___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // The empty list matches an operation with no parameters; the returned object is cast to
    // String, and a null result stays null.
    public String getOriginalName()
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            return ((String) ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList));
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // Id 4 leads to invoke__getOriginalDocumentation, which yields null when there is no
    // documentation.
    public String getOriginalDocumentation()
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            return ((String) ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList));
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // Id 5 leads to invoke__setOriginalSubject with the single String argument.
    public void setOriginalSubject(String originalSubject)
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            parameterList.add(originalSubject);
            ___invokeOperation(connection, 5, "479DA7C1DD5C6051CD8711DCA569001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // Id 6 leads to invoke__setOriginalDescription with the single String argument.
    public void setOriginalDescription(String originalDescription)
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            parameterList.add(originalDescription);
            ___invokeOperation(connection, 6, "479DA7C1DD5C6053CD8711DCAF0A001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // Id 7 leads to invoke__getOriginalSubject; the result is cast to String.
    public String getOriginalSubject()
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            return ((String) ___invokeOperation(connection, 7, "479DA7C1DD5C6055CD8711DCC9D2001321CBD1B1", parameterList));
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // Id 8 leads to invoke__getOriginalDescription; the result is cast to String.
    public String getOriginalDescription()
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            return ((String) ___invokeOperation(connection, 8, "479DA7C1DD5C6057CD8711DCA649001321CBD1B1", parameterList));
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // The result is cast to Boolean and auto-unboxed, so a null result would raise
    // NullPointerException here rather than give false.
    public boolean isPoolActive()
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            return ((Boolean) ___invokeOperation(connection, 9, "492584442A916520B71911DD91C4001185DC272B", parameterList));
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // Id 10 leads to invoke__getPool; its result is cast to Pool.
    public Pool getPool()
        throws JmiException
    {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            return ((Pool) ___invokeOperation(connection, 10, "E0632E01616DC7410C8D11DE9C4A001185DC272B", parameterList));
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    // Replaces only the original-text field of the name. The current name's fields are put into a
    // container, the original text is put on top, a new ModelElementNameText is created through
    // TextPackage, and setName stores it. Reading and writing go through getName and setName, each
    // with its own checks and locking.
    private void invoke__setOriginalName(CoreConnection connection, String originalName)
        throws JmiException
    {
        final ModelElementNameText nameText = getName();
        final StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
        // With no name yet, the translate field is seeded from isNameTranslatable(); with a name,
        // its own translate value comes along with the copied fields.
        if (nameText == null) {
            container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
        } else {
            container.put(nameText);
        }
        // Put after the copied fields, so it is the last value given for the original text.
        // Example: a name with translate false and original text "Order", called with "Purchase",
        // is rebuilt with translate false and original text "Purchase".
        container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);

        // The package is looked up on the connection from get___Connection() and the new structure
        // is created from the container.
        final ModelElementNameText newValue = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
        setName(newValue);
    }

    private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation)
        throws JmiException
    {
        // Same rebuild as for the name, applied to the documentation structure.
        final ModelElementDocumentationText documentationText = getDocumentation();
        final StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
        // With no documentation yet, the translate field comes from isDocumentationTranslatable();
        // otherwise the existing fields are copied.
        if (documentationText == null) {
            container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
        } else {
            container.put(documentationText);
        }
        container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);

        // The new documentation structure is created through TextPackage and then stored by
        // setDocumentation.
        final ModelElementDocumentationText newValue = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
        setDocumentation(newValue);
    }

    // Recomputes the translate field of the name from the generated flag.
    private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated)
        throws JmiException
    {
        // Acts only when the name is translatable; otherwise it returns without reading or writing
        // the name.
        if (isNameTranslatable()) {
            final ModelElementNameText nameText = getName();
            final StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
            // With no name yet, the new structure holds only the translate field.
            if (nameText != null) {
                container.put(nameText);
            }
            // The translate field is the inverse of generated: true gives translate false and
            // false gives translate true.
            container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);

            final ModelElementNameText newValue = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
            setName(newValue);
        }
    }

    // Calls getName() twice, once for the null test and once for the text, each through its own
    // shortcut or locking path; gives null when there is no name.
    private String invoke__getOriginalName(CoreConnection connection)
        throws JmiException
    {
        if (getName() != null) {
            return getName().getOriginalText();
        } else {
            return null;
        }
    }

    // Same pattern for the documentation: two getDocumentation() calls, null when there is none.
    private String invoke__getOriginalDocumentation(CoreConnection connection)
        throws JmiException
    {
        if (getDocumentation() != null) {
            return getDocumentation().getOriginalText();
        } else {
            return null;
        }
    }

    // Rebuilds the subject with a new original text. Unlike the name and documentation variants,
    // no translate value is seeded when the subject is null, so the new structure then holds only
    // the original text.
    private void invoke__setOriginalSubject(CoreConnection connection, String originalSubject)
        throws JmiException
    {
        final ScopeSubjectText subjectText = getSubject();
        final StructureFieldContainer<ScopeSubjectText> container = new StructureFieldContainer<ScopeSubjectText>();
        if (subjectText != null) {
            container.put(subjectText);
        }
        container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalSubject);

        // The new subject structure is created through TextPackage and stored by setSubject.
        final ScopeSubjectText newValue = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createScopeSubjectText(container);
        setSubject(newValue);
    }

    // Same rebuild for the description: existing fields are copied when present, then the original
    // text is put and a new structure is stored.
    private void invoke__setOriginalDescription(CoreConnection connection, String originalDescription)
        throws JmiException
    {
        final ScopeDescriptionText descriptionText = getDescription();
        final StructureFieldContainer<ScopeDescriptionText> container = new StructureFieldContainer<ScopeDescriptionText>();
        if (descriptionText != null) {
            container.put(descriptionText);
        }
        container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalDescription);

        final ScopeDescriptionText newValue = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createScopeDescriptionText(container);
        setDescription(newValue);
    }

    // Two getSubject() calls; null when there is no subject.
    private String invoke__getOriginalSubject(CoreConnection connection)
        throws JmiException
    {
        if (getSubject() != null) {
            return getSubject().getOriginalText();
        } else {
            return null;
        }
    }

    // Two getDescription() calls; null when there is no description.
    private String invoke__getOriginalDescription(CoreConnection connection)
        throws JmiException
    {
        if (getDescription() != null) {
            return getDescription().getOriginalText();
        } else {
            return null;
        }
    }

    // This class implements Pool, so the first test holds for every PoolWrapper and the result is
    // isActive(). The EmbeddedScope branch asks the object from getScope() for its own
    // isPoolActive(), and false is returned only when neither test holds.
    private boolean invoke__isPoolActive(CoreConnection connection)
        throws JmiException
    {
        if (this instanceof Pool) {
            return isActive();
        } else if (this instanceof EmbeddedScope) {
            return ((EmbeddedScope) this).getScope().isPoolActive();
        }
        return false;
    }

    // For a PoolWrapper the Pool test holds, so the wrapper returns itself; the EmbeddedScope
    // branch delegates to getScope(), and null is returned only when neither type matches.
    private Pool invoke__getPool(CoreConnection connection)
        throws JmiException
    {
        if (this instanceof Pool) {
            return this;
        } else if (this instanceof EmbeddedScope) {
            return ((EmbeddedScope) this).getScope().getPool();
        }
        return null;
    }

    // Resolves an operation by name. A null name raises InvalidNameException, a name missing from
    // OPERATION_IDS raises InvalidCallException, and a known name is forwarded to
    // ___invokeOperation with its id, the key string used by the matching public method and the
    // caller's argument list as given.
    @SuppressWarnings({
        "BooleanExpressionComplexity"
    })
    public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args)
        throws RefException
    {
        if (requestedOperation == null) {
            throw new InvalidNameException(requestedOperation);
        }
        Integer operationId = OPERATION_IDS.get(requestedOperation);
        if (operationId == null) {
            throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }
        // Each case repeats the id-to-key pairing of the public methods, so a key string changed
        // in one place must be changed in the other too.
        switch (operationId) {
            case 0:
                return ___invokeOperation(connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
            case 1:
                return ___invokeOperation(connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
            case 2:
                return ___invokeOperation(connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
            case 3:
                return ___invokeOperation(connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
            case 4:
                return ___invokeOperation(connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
            case 5:
                return ___invokeOperation(connection, operationId, "479DA7C1DD5C6051CD8711DCA569001321CBD1B1", args);
            case 6:
                return ___invokeOperation(connection, operationId, "479DA7C1DD5C6053CD8711DCAF0A001321CBD1B1", args);
            case 7:
                return ___invokeOperation(connection, operationId, "479DA7C1DD5C6055CD8711DCC9D2001321CBD1B1", args);
            case 8:
                return ___invokeOperation(connection, operationId, "479DA7C1DD5C6057CD8711DCA649001321CBD1B1", args);
            case 9:
                return ___invokeOperation(connection, operationId, "492584442A916520B71911DD91C4001185DC272B", args);
            case 10:
                return ___invokeOperation(connection, operationId, "E0632E01616DC7410C8D11DE9C4A001185DC272B", args);
            default:
                throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }
    }

    // Maps an id to its private implementation, casting arguments from args by position; void
    // operations return null. Ids 0, 1, 2, 5 and 6 need an element at index 0, otherwise List.get
    // throws IndexOutOfBoundsException, and an argument of the wrong type raises
    // ClassCastException.
    public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args)
        throws RefException
    {
        switch (operationId) {
            case 0:
                invoke__setOriginalName(connection, ((String) args.get(0)));
                return null;
            case 1:
                invoke__setOriginalDocumentation(connection, ((String) args.get(0)));
                return null;
            case 2:
                // Unboxing a null Boolean here would raise NullPointerException before
                // invoke__setOriginalNameGenerated runs.
                invoke__setOriginalNameGenerated(connection, ((Boolean) args.get(0)));
                return null;
            case 3:
                return invoke__getOriginalName(connection);
            case 4:
                return invoke__getOriginalDocumentation(connection);
            case 5:
                invoke__setOriginalSubject(connection, ((String) args.get(0)));
                return null;
            case 6:
                invoke__setOriginalDescription(connection, ((String) args.get(0)));
                return null;
            case 7:
                return invoke__getOriginalSubject(connection);
            case 8:
                return invoke__getOriginalDescription(connection);
            case 9:
                return invoke__isPoolActive(connection);
            case 10:
                return invoke__getPool(connection);
            // Any other id, negative or above 10, is rejected with InvalidCallException naming the
            // int id.
            default:
                throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
        }
    }

    // Returns Pool.class, the interface this wrapper implements for its callers.
    public Class<Pool> get___JmiInterface() {
        return Pool.class;
    }

    // Two-line description: the Java interface name on the first line and the metamodel type name
    // on the second.
    protected String metaObjectToString() {
        return ("com.sap.glx.ide.model.galaxy.workflow.Pool (Java Type)"+ "\n"+"Galaxy.Workflow.Pool (MOF Type)");
    }

}
