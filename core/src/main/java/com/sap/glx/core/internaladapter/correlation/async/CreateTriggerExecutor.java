/*
 * Creates a correlation trigger object from an asynchronous action, or, on discard, schedules
 * removal of the message's persisted SDO. executeAction resolves the trigger class named by the
 * first parameter, puts the anchor into attribute slot 0 and places every other parameter by
 * attribute name. Parameter order after position 0 therefore does not matter. discardAction finds
 * the sdoRef parameter by name and parses it as a hex GUID. It registers a persistency callback on
 * the ticket, and that callback eradicates the SDO through the query port.
 */
package com.sap.glx.core.internaladapter.correlation.async;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.async.api.AbstractAsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.internaladapter.correlation.CorrelationAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;

public class CreateTriggerExecutor extends AbstractAsyncActionExecutor {

    public static final String EXECUTOR_NAME = "com.sap.glx.core.internaladapter.correlation.CreateTriggerExecutor";

    /**
     * Within this file only SDO_REFERENCE's name is read; executeAction takes the trigger class
     * from position 0 without consulting the enum or checking its name.
     */
    public static enum CreateTriggerActionParameter {
        TRIGGER_CLASS(0, "triggerClass"),
        SDO_REFERENCE(1, "sdoRef"),
        PP_USER(2, "ppUsername"),
        PP_HASH(3, "ppHash"),
        MESSAGE_ID(4, "messageId");

        static final String FINGERPRINT_PREFIX = "fingerprint";

        private final int index;
        private final String name;

        private CreateTriggerActionParameter(int index, String name) {
            this.index = index;
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }
    }

    private final RuntimeManager runtimeManager;

    private final GalaxyClassRegistry classRegistry;

    public CreateTriggerExecutor(RuntimeManager runtimeManager) {
        this.runtimeManager = runtimeManager;
        this.classRegistry = runtimeManager.getGalaxyClassRegistry();
    }

    @Override
    public void executeAction(GalaxyObject anchor, AsyncActionParameter[] params, TransitionTicket ticket)
            throws AsyncActionException {
        // An empty params array fails here with ArrayIndexOutOfBoundsException, which is not
        // wrapped.
        String triggerClassName = params[0].getValueAsString();

        try {
            GalaxyClassImpl triggerGalaxyClass = classRegistry
                    .getGalaxyClass(CorrelationAdapter.ADAPTER_NAME, triggerClassName, ticket);
            if (triggerGalaxyClass == null) {
                throw new AsyncActionException(String.format("Could not resolve galaxy class '%s'.", triggerClassName));
            }

            Object[] triggerAttributeValues = new Object[triggerGalaxyClass.getAttributeCount()];
            // Starting the loop at 1 keeps the trigger class name out of the attributes; slot 0
            // holds the anchor object instead.
            triggerAttributeValues[0] = anchor;

            for (int i = 1; i < params.length; i++) {
                // If two parameters map to the same attribute, the later one wins.
                int index = triggerGalaxyClass.getAttributeIndex(params[i].getName());
                if (index < 0) {
                    throw new AsyncActionException(
                            String.format("Parameter '%s' is not defined in TriggerClass '%s'", params[i].getName(),
                                    triggerClassName));
                }
                triggerAttributeValues[index] = params[i].getValue();
            }

            triggerGalaxyClass.create(triggerAttributeValues, ticket);
        } catch (TransitionException e) {
            throw new AsyncActionException(String.format("Unable to create trigger for galaxyClass %so",
                    triggerClassName), e);
        }

    }


    /**
     * Eradication is deferred: it happens inside the callback's persist method, not during this
     * call. The GUID is parsed first, so a malformed reference fails before any callback is
     * registered.
     */
    @Override
    public void discardAction(GalaxyObjectReference anchor, AsyncActionParameter[] params, TransitionTicket ticket)
            throws AsyncActionException {
        try {
            final GUID sdoReference = getSDOReferenceFromParams(params);

            ticket.registerPersistencyCallback(new PersistencyCallback() {
                @Override
                public void persist() throws PersistencyException {
                    try {
                        // AdapterException is rewrapped because persist may only throw
                        // PersistencyException.
                        SdoPersistency sdoPersistency = runtimeManager.getQueryPort().getQuery(SdoPersistency.class);
                        sdoPersistency.eradicate(sdoReference);
                    } catch (final AdapterException e) {
                        throw new PersistencyException("Failed to eradicate.", e);
                    }
                }
            });
        } catch (GUIDFormatException e) {
            throw new AsyncActionException("Failed to cleanup SDO persistence!", e);
        } catch (IllegalArgumentException e) {
            // Raised by getSDOReferenceFromParams when no sdoRef parameter exists; the original
            // message is kept as the cause.
            throw new AsyncActionException(e);
        } catch (InvalidTransitionException e) {
            throw new AsyncActionException("Failed to cleanup SDO persistence!", e);
        }
    }

    /**
     * Searches linearly and returns the first parameter named "sdoRef", so its position is
     * irrelevant.
     */
    GUID getSDOReferenceFromParams(final AsyncActionParameter[] params) throws GUIDFormatException, IllegalArgumentException {
        String sdoReferenceParameterName = CreateTriggerActionParameter.SDO_REFERENCE.getName();
        for (AsyncActionParameter param : params) {
            if (param.getName().equals(sdoReferenceParameterName)) {
                return GUID.parseHexGUID(param.getValueAsString());
            }
        }
        throw new IllegalArgumentException(String.format("Can not find a parameter called '%s'. Input parameters are invalid!", sdoReferenceParameterName));
    }

    public String getExecutorName() {
        return EXECUTOR_NAME;
    }

    public AsyncActionExecutor.AsyncActionType getActionType() {
        return AsyncActionExecutor.AsyncActionType.CORRELATION_MESSAGE;
    }
}
