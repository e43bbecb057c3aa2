/*
 * Request rebuilt from an object of a class owned by the correlation adapter, whose attributes
 * hold the data of an earlier request. The constructor reads the attributes once by fixed index
 * and caches them, so the getters need no ticket. Login data is not copied: getLoginData
 * regenerates it for a new subscription id from the stored subscription, user and hash.
 * isConditionalStartResendRequest always answers true.
 */
package com.sap.glx.core.messaging;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.login.api.GalaxyLoginData;
import com.sap.glx.core.login.api.GlxLoginPersistencyException;
import com.sap.glx.core.login.api.LoginPersisterQuery;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

public class ResendRequest extends Request {
    public static final String GALAXY_CLASS_PREFIX = "ResendRequest";
    /**
     * Fixed attribute positions in the wrapped object's class; reading relies on that class
     * declaring its attributes in exactly this order, each of the type it is cast to.
     */
    public static final int ATTRIBUTE_INDEX_SERVICE = 0;
    public static final int ATTRIBUTE_INDEX_OPERATION = 1;
    public static final int ATTRIBUTE_INDEX_SDO_REFERENCE = 2;
    public static final int ATTRIBUTE_INDEX_SDO_ELEMENT_NAMESPACE = 3;
    public static final int ATTRIBUTE_INDEX_SDO_ELEMENT_NAME = 4;
    public static final int ATTRIBUTE_INDEX_SDO_SCOPE_ID = 5;
    public static final int ATTRIBUTE_INDEX_INSTANCE_ID = 6;
    public static final int ATTRIBUTE_INDEX_SUBSCRIPTION_ID = 7;
    public static final int ATTRIBUTE_INDEX_MESSAGE_ID = 8;
    /**
     * Propagated user and hash saved with the earlier request; getLoginData hands both to
     * regenerateLoginData.
     */
    public static final int ATTRIBUTE_INDEX_PP_USER = 9;
    public static final int ATTRIBUTE_INDEX_PP_HASH = 10;
    public static final int METHOD_GET_DATA = 0;

    private final String service;
    private final String operation;
    private final IGUID sdoReference;
    private final String elementNamespace;
    private final String elementName;
    private final String scopeId;
    private final IGUID instanceId;
    /**
     * Subscription id of the earlier request, used as the old GUID when login data is regenerated.
     */
    private final IGUID subscriptionId;
    private final String ppUser;
    private final String ppHash;
    private final String messageId;

    public ResendRequest(LoginPersisterQuery loginPersisterQuery,
            GalaxyObject request, TransitionTicket ticket)
            throws TransitionException {
        super(loginPersisterQuery, request);

        service = (String) request.getAttributeValue(ATTRIBUTE_INDEX_SERVICE,
                ticket);
        operation = (String) request.getAttributeValue(
                ATTRIBUTE_INDEX_OPERATION, ticket);
        elementNamespace = (String) request.getAttributeValue(
                ATTRIBUTE_INDEX_SDO_ELEMENT_NAMESPACE, ticket);
        elementName = (String) request.getAttributeValue(
                ATTRIBUTE_INDEX_SDO_ELEMENT_NAME, ticket);
        scopeId = (String) request.getAttributeValue(
                ATTRIBUTE_INDEX_SDO_SCOPE_ID, ticket);
        ppUser = (String) request.getAttributeValue(ATTRIBUTE_INDEX_PP_USER,
                ticket);
        ppHash = (String) request.getAttributeValue(ATTRIBUTE_INDEX_PP_HASH,
                ticket);
        messageId = (String) request.getAttributeValue(
                ATTRIBUTE_INDEX_MESSAGE_ID, ticket);
        // GUID attributes are stored as hex strings. A malformed one raises GUIDFormatException,
        // reported as TransitionException, so callers see the same error type as for a failed
        // attribute read.
        try {
            sdoReference = GUID
                    .parseHexGUID((String) request.getAttributeValue(
                            ATTRIBUTE_INDEX_SDO_REFERENCE, ticket));
            instanceId = GUID.parseHexGUID((String) request.getAttributeValue(
                    ATTRIBUTE_INDEX_INSTANCE_ID, ticket));
            subscriptionId = GUID
                    .parseHexGUID((String) request.getAttributeValue(
                            ATTRIBUTE_INDEX_SUBSCRIPTION_ID, ticket));
        } catch (GUIDFormatException e) {
            throw new TransitionException("Could not parse GUID.", e);
        }
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getOperation() {
        return operation;
    }

    @Override
    public IGUID getSDOReference() {
        return sdoReference;
    }

    @Override
    public String getSDORootElementNamespace() {
        return elementNamespace;
    }

    @Override
    public String getSDORootElementName() {
        return elementName;
    }

    @Override
    public String getSDOScopeId() {
        return scopeId;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    /**
     * The parameter shadows the field: this.subscriptionId is the stored old id and the parameter
     * is the new one. The error message names the new one.
     */
    public GalaxyLoginData getLoginData(IGUID subscriptionId)
            throws AdapterException {
        try {
            return loginPersisterQuery.regenerateLoginData(this.subscriptionId,
                    subscriptionId, ppUser, ppHash);
        } catch (GlxLoginPersistencyException e) {
            throw new AdapterException(String.format(
                    "Could not regenerate login data for subscription '%s'.",
                    subscriptionId.toHexString()), e);
        }
    }

    public boolean isConditionalStartResendRequest() {
        return true;
    }

    /**
     * Hex-parsed from the instance id attribute; it is not part of the Request contract, so
     * callers need a ResendRequest reference to read it.
     */
    public IGUID getInstanceId() {
        return instanceId;
    }

}
