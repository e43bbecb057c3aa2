/*
 * Raises exceptions by string id under a transition ticket, with a severity, and lets callers look
 * up metadata for an id. Listeners and parent locators are registered per exception id;
 * ExceptionListener receives both the source object and a parent object, and an
 * ExceptionParentLocator finds that parent from the source. A context object is set and read per
 * ticket. It is also a Query.
 */
package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.guid.IGUID;

import javax.xml.namespace.QName;

public interface ExceptionController
    extends Query
{
    /**
     * Severity travels with each raised exception and is passed on to
     * ExceptionListener.onException.
     */
    public enum Severity
    {
        NONCRITICAL,
        CRITICAL;
    }

    /**
     * Describes the exception with a given id: its root element and root type as XML names, and
     * the version id of its scope.
     */
    public static interface ExceptionMetadata
    {
        public QName getRootElementName();
        public QName getRootTypeName();
        public UID<VersionId> getScopeId();
    }
    
    void raiseException(String exceptionId, Exception e, Severity severity, TransitionTicket ticket)
        throws TransitionException;    
    
    /**
     * The overloads differ in payload: an exception alone, a message with a cause, or a message
     * with an arbitrary object handed to listeners.
     */
    void raiseException(String exceptionId, String message, Exception cause, Severity severity, TransitionTicket ticket)
        throws TransitionException;    
    
    /**
     * @param jaxbException The exception object passed to the listeners.
     */
    void raiseException(String exceptionId, String message, Object jaxbException, Severity severity, TransitionTicket ticket)
        throws TransitionException;
    
    /**
     * @param exceptionId The ID of the exception.
     * @return The metadata of the exception with the given id.
     */
    ExceptionMetadata getExceptionMetadata(String exceptionId, TransitionTicket ticket) throws AdapterException;
    

    /**
     * The context is kept against a transition ticket, and both getters below take the same kind
     * of ticket.
     */
    void setContext(GalaxyObject context, TransitionTicket transitionTicket)
        throws TransitionException;

    GalaxyObject getContext(TransitionTicket transitionTicket);

    IGUID getContextInstanceId(TransitionTicket transitionTicket);

    
    /**
     * Registration declares ExceptionListenerAlreadyRegisteredException for an id that already has
     * one; unregister with the same id.
     */
    void registerExceptionListener(String exceptionId, ExceptionListener exceptionListener)
        throws ExceptionListenerAlreadyRegisteredException;

    void unregisterExceptionListener(String exceptionId);
    
    /**
     * The locator supplies the parent object that listeners receive alongside the source.
     */
    void registerExceptionParentLocator(String exceptionId, ExceptionParentLocator exceptionParentLocator)
        throws ExceptionListenerAlreadyRegisteredException;
    
    void unregisterExceptionParentLocator(String exceptionId);
}
