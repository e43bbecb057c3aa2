/*
 * Runs an asynchronous task that turns a queued request into an exception object of a configured
 * class and attaches a payload to it. executeAction first checks the five named parameters, then
 * createException resolves the origin object and builds proxies through AsyncActionQuery. The new
 * object's method 2 then receives the payload, which retrievePayloadAndMarkForDeletion picks by
 * parameter type, and the adapter writes a log entry. setConfiguredClass and setDockingPortAccess
 * must be called before executeAction, because both fields start null. discardAction deletes a
 * stored SDO payload with deleteSDO and finishes even if that delete fails.
 */
package com.sap.glx.core.internaladapter.async;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.async.api.AbstractAsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionCanBeTerminatedException;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.internaladapter.ExceptionAdapter;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.IGUID;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RaiseExceptionAsyncActionExecutor extends AbstractAsyncActionExecutor {

    private static final GenericTrace TRACE = new GenericTrace(RaiseExceptionAsyncActionExecutor.class);

    /**
     * Built from the adapter's name plus a fixed suffix; getExecutorName returns it unchanged.
     */
    private static final String EXECUTOR_NAME = ExceptionAdapter.ADAPTER_NAME + ".RaiseExceptionAsyncActionExecutor";

    /**
     * validateParameters requires each of these names at the index given by the matching *_POS
     * constant, e.g. params[3] must be named "payload".
     */
    public static final String EXCEPTION_ID_PARAM_NAME = "exceptionId";

    public static final String SEVERITY_PARAM_NAME = "severity";

    public static final String MESSAGE_PARAM_NAME = "raiseException";

    public static final String PAYLOAD_ID_PARAM_NAME = "payload";

    public static final String ORIGIN_PARAM_NAME = "origin";

    static final int KICKER_POS = 2;

    /**
     * Positions 0 to 4 of the parameter array, which validateParameters requires to have exactly
     * five entries.
     */
    static final int EXCEPTION_ID_POS = 0;

    static final int SEVERTIY_POS = 1;

    static final int MESSAGE_POS = 2;

    static final int PAYLOAD_ID_POS = 3;

    static final int ORIGIN_POS = 4;

    private final QueryPort query;

    /**
     * Set only through setConfiguredClass; createException calls create on it to build the
     * exception object.
     */
    private GalaxyClass exceptionClass;

    /**
     * Set only through setDockingPortAccess; executeAction throws IllegalStateException while it
     * is still null.
     */
    private DockingPortAccess dockingPortAccess;

    /**
     * Map handed in by the constructor; executeAction adds an entry keyed by the new object's OID
     * only when the payload is non-null.
     */
    private final Map<IGUID, Object> exceptionPayloads;

    private final ExceptionAdapter exceptionAdapter;

    public RaiseExceptionAsyncActionExecutor(final QueryPort query, final ExceptionAdapter exceptionAdapter,
            final Map<IGUID, Object> exceptionPayloads) {
        super();
        this.query = query;
        this.exceptionAdapter = exceptionAdapter;
        this.exceptionPayloads = exceptionPayloads;
    }

    public String getExecutorName() {
        return EXECUTOR_NAME;
    }

    @Override
    public void executeAction(final GalaxyObject anchor, final AsyncActionParameter[] params, final TransitionTicket ticket)
            throws AsyncActionException {
        final String SIGNATURE = "executeAction(anchor, params, ticket)"; //$NON-NLS-1$
        TRACE.enter(SIGNATURE, anchor, params, ticket);
        // Runs before any params[i] access, so the indexed reads below cannot go out of range on a
        // wrongly sized array.
        validateParameters(params);

        // Each of these values is cast to String, so these four parameters must carry string
        // values.
        final String exceptionID = (String) params[EXCEPTION_ID_POS].getValue();
        final String severity = (String) params[SEVERTIY_POS].getValue();
        final String message = (String) params[MESSAGE_POS].getValue();
        final String originParam = (String) params[ORIGIN_POS].getValue();

        try {

            if (this.dockingPortAccess == null) {
                throw new IllegalStateException("ExceptionAdapter is not docked as bay is null!"); //$NON-NLS-1$
            }

            // The exception object is created before the payload is fetched, so an origin that
            // cannot be resolved stops the action before any SDO is loaded.
            final GalaxyObject exception = createException(anchor, ticket, exceptionID, severity, message, originParam);
            final Object payload = retrievePayloadAndMarkForDeletion(params[PAYLOAD_ID_POS], ticket);

            // singletonList allows a null element, so method 2 is still invoked with a null
            // payload; only the map entry below is skipped.
            final List<Object> payloadParamList = Collections.singletonList(payload);
            // method 2 of the exception class takes the payload
            exception.invokeMethod(2, payloadParamList, ticket);
            if (payload != null) {
                this.exceptionPayloads.put(exception.getOID(), payload);
            }

            // Runs only after the payload has been attached, and gets the same payload, which may
            // be null.
            this.exceptionAdapter.writeLogEntry(payload, message, exceptionID, ticket);

        } catch (DockingPortException e) {
            // Checked failures from resolving, creating or logging are rethrown as unchecked
            // RuntimeException with a message for each cause.
            throw new RuntimeException("Unable to resolve objects required for exception object creation", e); //$NON-NLS-1$
        } catch (TransitionException e) {
            throw new RuntimeException("Unable to create exception GalaxyObject", e); //$NON-NLS-1$
        } catch (AdapterException ae) {
            throw new RuntimeException("Unable to write business log for creation of exception GalaxyObject", ae); //$NON-NLS-1$
        }

        TRACE.exiting(SIGNATURE);
    }

    /**
     * STRING and GALAXY_OBJECT_REFERENCE parameters give their raw value, and GUID parameters give
     * the SDO loaded through query. Any other type id throws IllegalStateException, which the
     * catch blocks in executeAction do not handle.
     */
    private Object retrievePayloadAndMarkForDeletion(final AsyncActionParameter payloadParam, final TransitionTicket ticket)
            throws InvalidTransitionException {
        final Object payload;
        final int parameterTypeId = payloadParam.getTypeId();
        switch (parameterTypeId) {
            case AsyncActionParameterImpl.STRING_PARAM:
            case AsyncActionParameterImpl.GALAXY_OBJECT_REFERENCE_PARAM:
                payload = payloadParam.getValue();
                break;
            case AsyncActionParameterImpl.GUID_PARAM:
                // the parameter holds the guid of a stored SDO
                final IGUID payloadGuid = (IGUID) payloadParam.getValue();
                payload = loadSDO(query, payloadGuid, ticket);
                break;
            default:
                throw new IllegalStateException(String.format("Payload parameter type %s unknown", parameterTypeId));
        }

        return payload;
    }

    private GalaxyObject createException(final GalaxyObject parent, final TransitionTicket ticket, final String exceptionID,
            final String severity, final String message, final String originParam) throws DockingPortException,
            TransitionException, AsyncActionCanBeTerminatedException, TransitionRollbackException, InvalidTransitionException {
        final String SIGNATURE = "createException(parentReference, ticket, exceptionID, severity, message, originParam)"; //$NON-NLS-1$
        TRACE.enter(SIGNATURE, parent == null ? null : parent.reference(ticket), ticket, exceptionID, severity, message, originParam);

        // The origin parameter is a serialized reference. An IllegalArgumentException while
        // resolving it becomes AsyncActionCanBeTerminatedException.
        final GalaxyObjectReference originReference = GalaxyObjectReference.parse(originParam);
        GalaxyObject origin = null;
        try {
            origin = this.dockingPortAccess.resolve(originReference, ticket);
        } catch (IllegalArgumentException e) {
            throw new AsyncActionCanBeTerminatedException(e);
        }

        // origin could be null in case it has been deleted in the meantime
        if (parent == null || origin == null) {
            // A missing parent or origin ends the action with AsyncActionCanBeTerminatedException;
            // both values are traced and appear in the message.
            final String terminationMessage = String
                    .format(
                            "createException() cannot be executed anymore as one of the required GalaxyObjects is already deleted [parent=%s,origin=%s]. Discarding the action...", //$NON-NLS-1$
                            parent, origin);
            TRACE.infoT(SIGNATURE, terminationMessage);
            throw new AsyncActionCanBeTerminatedException(terminationMessage);
        }

        // Gets the same origin and ticket as the extractInstance call that follows.
        this.exceptionAdapter.setContext(origin, ticket);
        final GalaxyObject originInstance = this.exceptionAdapter.extractInstance(origin, ticket);

        final AsyncActionQuery asyncActionQuery = this.query.getQuery(AsyncActionQuery.class);
        // Both proxies are created in the network of the parent's class and tied to the parent.
        final String networkId = parent.getAssociatedClass().getAssociatedNetworkId();
        final GalaxyObject originProxy = asyncActionQuery.createProxy(networkId, parent, origin, ticket);
        final GalaxyObject originInstanceProxy = asyncActionQuery.createProxy(networkId, parent, originInstance, ticket);

        // Argument order matters: origin proxy, instance proxy, origin proxy again, then exception
        // id, message and severity. Severity comes after message here, although the method takes
        // them the other way round.
        final GalaxyObject exception = this.exceptionClass.create(ticket, originProxy, originInstanceProxy, originProxy,
                exceptionID, message, severity);

        return TRACE.leave(SIGNATURE, exception);
    }

    private void validateParameters(final AsyncActionParameter[] params) {
        // A null array or any length other than 5, e.g. 4, throws IllegalArgumentException before
        // any value is read.
        if (params == null || params.length != 5) {
            throw new IllegalArgumentException("Invalid number of parameters " + params); //$NON-NLS-1$
        }

        validateParameterName(params[EXCEPTION_ID_POS], EXCEPTION_ID_PARAM_NAME);
        validateParameterName(params[SEVERTIY_POS], SEVERITY_PARAM_NAME);
        validateParameterName(params[MESSAGE_POS], MESSAGE_PARAM_NAME);
        validateParameterName(params[PAYLOAD_ID_POS], PAYLOAD_ID_PARAM_NAME);
        validateParameterName(params[ORIGIN_POS], ORIGIN_PARAM_NAME);
    }

    public void setConfiguredClass(final GalaxyClass exceptionClass) {
        this.exceptionClass = exceptionClass;
    }

    public void setDockingPortAccess(final DockingPortAccess dockingPortAccess) {
        this.dockingPortAccess = dockingPortAccess;
    }

    @Override
    public void discardAction(final GalaxyObjectReference anchor, final AsyncActionParameter[] params,
            final TransitionTicket ticket) throws AsyncActionException {
        final String SIGNATURE = "discardAction(anchor, params, ticket)";
        // Reads the array without validateParameters, so params must hold at least four entries.
        final AsyncActionParameter payloadParam = params[PAYLOAD_ID_POS];
        // only a payload stored as SDO has to be deleted
        if (payloadParam.getTypeId() != 2) {
            return;
        }

        final IGUID payloadGuid = (IGUID) payloadParam.getValue();
        try {
            deleteSDO(payloadGuid, ticket, this.query);
        } catch (InvalidTransitionException e) {
            // A failed delete is only traced; the method returns normally so the action can still
            // be discarded.
            TRACE.errorT(SIGNATURE, "BPM.core_svc.000142", //$NON-NLS-1$
                    "Exception payload could not be marked for deletion, but delete corresponding action anyway. Payload: {0}", //$NON-NLS-1$
                    new Object[] {params[PAYLOAD_ID_POS]});
        }

    }

    public AsyncActionExecutor.AsyncActionType getActionType() {
        // Fixed TASK type, returned regardless of the parameters.
        return AsyncActionExecutor.AsyncActionType.TASK;
    }
}
