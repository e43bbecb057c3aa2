/*
 * Creates a correlation trigger object from an asynchronous action, or, when the action is
 * discarded, generates a correlation key instead. executeAction reads the eleven fixed parameters
 * by position, checking each name, and resolves the trigger class through the registry under the
 * correlation adapter's name. It fills the new object's attribute array with fixed slots 0 to 12
 * plus fingerprint parameters placed by name, then creates the object within the ticket.
 * discardAction builds key generation parameters from the same fixed parameters and runs
 * CorrelationKeyGenerator for the trigger class's active version. It then writes leftover-message
 * log entries to both the application and the business logger.
 */
package com.sap.glx.core.internaladapter.correlation.async;

import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.bpem.bl.logger.factory.BusinessLoggerFactory;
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
import com.sap.glx.core.internaladapter.correlation.configuration.VersionConfiguration;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.internaladapter.correlation.logging.LeftoverMessageHandlingLogger;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

public class CreateConditionalStartTriggerExecutor extends AbstractAsyncActionExecutor {

    public static final String EXECUTOR_NAME = "com.sap.glx.core.internaladapter.correlation.CreateConditionalStartTriggerExecutor";

    /**
     * Pairs each fixed parameter with the position it must occupy in the params array and the name
     * it must carry there; getValueAsString enforces both.
     */
    public static enum CreateConditionalStartTriggerActionParameter {
        TRIGGER_CLASS(0, "triggerClass"),
        SERVICE(1, "service"),
        OPERATION(2, "operation"),
        SDO_REFERENCE(3, "sdoRef"),
        SDO_ROOT_ELEMENT_NAMESPACE(4, "sdoRootElementNamespace"),
        SDO_ROOT_ELEMENT_NAME(5, "sdoRootElementName"),
        SDO_SCOPE_ID(6, "sdoScopeId"),
        MESSAGE_ID(7, "messageId"),
        PP_USER(8, "ppUsername"),
        PP_HASH(9, "ppHash"),
        INSTANCE_ID(10, "instanceId");

        /**
         * Parameters from this position onward are fingerprints, placed into the trigger by name
         * rather than by position; positions 0 to 10 are the fixed ones above.
         */
        static final int FIRST_FINGERPRINT_INDEX = 11;
        static final String FINGERPRINT_PREFIX = "fingerprint";

        private final int index;
        private final String name;

        private CreateConditionalStartTriggerActionParameter(int index, String name) {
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

    /**
     * Used only by discardAction; executeAction writes no log entries.
     */
    private final IBusinessLogger businessLogger = BusinessLoggerFactory.getBusinessLogger();

    private final RuntimeManager runtimeManager;

    private final GalaxyClassRegistry classRegistry;

    private final VersionConfiguration versionConfiguration;

    private final CorrelationLogger applicationlogger;

    /**
     * The class registry is fetched once here and reused for every executeAction call.
     */
    public CreateConditionalStartTriggerExecutor(RuntimeManager runtimeManager,
            VersionConfiguration versionConfiguration, CorrelationLogger applicationLogger) {
        this.runtimeManager = runtimeManager;
        this.applicationlogger = applicationLogger;
        this.classRegistry = runtimeManager.getGalaxyClassRegistry();
        this.versionConfiguration = versionConfiguration;
    }

    @Override
    public boolean actionRequiresOwnTransaction() {
        return true;
    }

    @Override
    public void executeAction(GalaxyObject anchor, AsyncActionParameter[] params, TransitionTicket ticket)
            throws AsyncActionException {
        // Each read throws IllegalArgumentException if the parameter at the enum's index has a
        // different name. That exception is not caught below, so it leaves executeAction unwrapped
        // rather than as an AsyncActionException.
        String triggerClassName = getValueAsString(params, CreateConditionalStartTriggerActionParameter.TRIGGER_CLASS);
        String service = getValueAsString(params, CreateConditionalStartTriggerActionParameter.SERVICE);
        String operation = getValueAsString(params, CreateConditionalStartTriggerActionParameter.OPERATION);
        String sdoReference = getValueAsString(params, CreateConditionalStartTriggerActionParameter.SDO_REFERENCE);
        String sdoRootElementNamespace = getValueAsString(params,
                CreateConditionalStartTriggerActionParameter.SDO_ROOT_ELEMENT_NAMESPACE);
        String sdoRootElementName = getValueAsString(params, CreateConditionalStartTriggerActionParameter.SDO_ROOT_ELEMENT_NAME);
        String sdoScopeId = getValueAsString(params, CreateConditionalStartTriggerActionParameter.SDO_SCOPE_ID);
        String messageId = getValueAsString(params, CreateConditionalStartTriggerActionParameter.MESSAGE_ID);
        String ppUser = getValueAsString(params, CreateConditionalStartTriggerActionParameter.PP_USER);
        String ppHash = getValueAsString(params, CreateConditionalStartTriggerActionParameter.PP_HASH);
        String instanceId = getValueAsString(params, CreateConditionalStartTriggerActionParameter.INSTANCE_ID);

        try {
            // A null result means the trigger class is unknown to the correlation adapter for this
            // ticket, and the action fails.
            GalaxyClassImpl triggerGalaxyClass = classRegistry
                    .getGalaxyClass(CorrelationAdapter.ADAPTER_NAME, triggerClassName, ticket);
            if (triggerGalaxyClass == null) {
                throw new AsyncActionException(String.format("Could not resolve galaxy class '%s'.", triggerClassName));
            }

            // Sized from the class, so the fixed writes below up to index 12 rely on the class
            // having at least 13 attributes.
            Object[] triggerAttributeValues = new Object[triggerGalaxyClass.getAttributeCount()];
            // The attribute layout differs from the parameter layout: slot 0 holds the anchor
            // object itself, while the trigger class name only selects the class and is not
            // stored.
            triggerAttributeValues[0] = anchor;
            triggerAttributeValues[1] = service;
            triggerAttributeValues[2] = operation;
            triggerAttributeValues[3] = sdoReference;
            triggerAttributeValues[4] =
                    sdoRootElementNamespace;
            triggerAttributeValues[5] = sdoRootElementName;
            triggerAttributeValues[6] = sdoScopeId;
            triggerAttributeValues[7] = messageId;
            triggerAttributeValues[8] = ppUser;
            triggerAttributeValues[9] = ppHash;
            // trigger is not consumed yet
            triggerAttributeValues[10] = false;
            // The instanceId parameter (position 10) lands in slot 11 because slot 10 holds the
            // consumed flag.
            triggerAttributeValues[11] = instanceId;
            // Slot 12 holds the anchor's OID as hex; discardAction likewise uses the anchor
            // reference's object ID in hex, as subscriptionId.
            triggerAttributeValues[12] = anchor.getOID().toHexString();

            // For example, with 13 parameters this visits positions 11 and 12. Because it runs
            // after the fixed writes, a fingerprint whose name matches a fixed attribute
            // overwrites that slot.
            for (int i = CreateConditionalStartTriggerActionParameter.FIRST_FINGERPRINT_INDEX; i < params.length; i++) {
                int index = triggerGalaxyClass.getAttributeIndex(params[i].getName());
                // A negative index means the class declares no attribute with this parameter's
                // name, so the whole action fails rather than dropping the value.
                if (index < 0) {
                    throw new AsyncActionException(
                            String.format("Parameter '%s' is not defined in galaxy class '%s'", params[i].getName(), triggerClassName));
                }
                triggerAttributeValues[index] = params[i].getValue();
            }

            triggerGalaxyClass.create(triggerAttributeValues, ticket);
        } catch (TransitionException e) {
            throw new AsyncActionException(
                    String.format("Unable to create trigger for galaxyClass %so", triggerClassName), e);
        }
    }

    /**
     * No trigger object is created on discard; a correlation key is generated for the current
     * active version of the trigger class.
     */
    @Override
    public void discardAction(GalaxyObjectReference anchor, AsyncActionParameter[] asyncActionParams,
            TransitionTicket ticket) throws AsyncActionException {

        // Built outside the try, so a parameter name mismatch surfaces as
        // IllegalArgumentException, not as AsyncActionException.
        CorrelationKeyGenerator.CorrelationKeyGenerationParameters generationParams = initializeGenerationParameters(
                anchor, asyncActionParams);
        CorrelationKeyGenerator correlationKeyGenerator = new CorrelationKeyGenerator(runtimeManager,
                versionConfiguration, generationParams);
        try {
            String triggerClassName =
                    getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.TRIGGER_CLASS);
            // An AdapterException raised anywhere in this block is reported as a version lookup
            // failure, while TransitionException is reported as key generation failure.
            UID<VersionId> activeVersionId = versionConfiguration.resolveActiveVersionId(triggerClassName, ticket);
            correlationKeyGenerator.generate(activeVersionId, ticket);

            //log on business and application layer
            LeftoverMessageHandlingLogger.applicationLogForLeftoverMessageHandling(applicationlogger, generationParams.messageId, 
                    generationParams.service, generationParams.operation, generationParams.instanceId, ticket);
            // Both log calls run only after generate returns; if generation throws, nothing is
            // logged.
            LeftoverMessageHandlingLogger.businessLogForLeftoverMessageHandling(businessLogger, generationParams.messageId, 
                    generationParams.service, generationParams.operation, generationParams.instanceId, ticket);
        } catch (AdapterException e) {
            throw new AsyncActionException("Error on retrieving currently active version.", e);
        } catch (TransitionException e) {
            throw new AsyncActionException("Correlation key generation failed.", e);
        }
    }

    /**
     * Copies the ten fixed string parameters other than the trigger class into the generation
     * parameters. The subscription ID comes from the anchor reference's object ID in hex.
     */
    private CorrelationKeyGenerator.CorrelationKeyGenerationParameters initializeGenerationParameters(GalaxyObjectReference anchor,
            AsyncActionParameter[] asyncActionParams) {
        CorrelationKeyGenerator.CorrelationKeyGenerationParameters generationParams = new CorrelationKeyGenerator.CorrelationKeyGenerationParameters();
        generationParams.service =
                getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.SERVICE);
        generationParams.operation =
                getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.OPERATION);
        generationParams.sdoReference =
                getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.SDO_REFERENCE);
        generationParams.sdoRootElementNamespace = getValueAsString(asyncActionParams,
                CreateConditionalStartTriggerActionParameter.SDO_ROOT_ELEMENT_NAMESPACE);
        generationParams.sdoRootElementName =
                getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.SDO_ROOT_ELEMENT_NAME);
        generationParams.sdoScopeId =
                getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.SDO_SCOPE_ID);
        generationParams.messageId =
                getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.MESSAGE_ID);
        generationParams.ppUser =
                getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.PP_USER);
        generationParams.ppHash =
                getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.PP_HASH);
        generationParams.instanceId =
                getValueAsString(asyncActionParams, CreateConditionalStartTriggerActionParameter.INSTANCE_ID);
        generationParams.subscriptionId = anchor.getObjectID().toHexString();
        return generationParams;
    }

    public final String getExecutorName() {
        return EXECUTOR_NAME;
    }

    public AsyncActionExecutor.AsyncActionType getActionType() {
        return AsyncActionExecutor.AsyncActionType.CORRELATION_MESSAGE;
    }

    /**
     * For example, for TRIGGER_CLASS it reads position 0; if that parameter is named "service", it
     * throws "Parameter at index 0 is not 'triggerClass', but 'service'.". An array shorter than
     * the index fails with ArrayIndexOutOfBoundsException before any name check.
     */
    static String getValueAsString(AsyncActionParameter[] parameters,
            CreateConditionalStartTriggerActionParameter parameterDefinition) {
        AsyncActionParameter parameter = parameters[parameterDefinition.getIndex()];
        if (!parameter.getName().equals(parameterDefinition.getName())) {
            throw new IllegalArgumentException(String.format("Parameter at index %s is not '%s', but '%s'.",
                    parameterDefinition.getIndex(), parameterDefinition.getName(), parameter.getName()));
        }

        return parameter.getValueAsString();
    }
}
