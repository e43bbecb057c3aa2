/*
 * Request backed directly by the wrapped object. Service and operation come from attributes.
 * Namespace, name and scope id come from invoking the object's methods with no arguments, all once
 * in the constructor. The SDO reference is the object's own OID, and login data is saved afresh
 * for each subscription id. The message id is optional.
 */
package com.sap.glx.core.messaging;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.login.api.GalaxyLoginData;
import com.sap.glx.core.login.api.GlxLoginPersistencyException;
import com.sap.glx.core.login.api.LoginPersisterQuery;
import com.sap.guid.IGUID;

import java.util.Collections;

public class UCRequest extends Request {

    private static final int ATTRIBUTE_INDEX_SERVICE = 0;
    private static final int ATTRIBUTE_INDEX_OPERATION = 1;
    /**
     * Read only when the class declares an attribute named messageId, and then still taken from
     * this fixed position.
     */
    private static final int ATTRIBUTE_INDEX_MESSAGE_ID = 4;
    private static final String ATTRIBUTE_NAME_MESSAGEID = "messageId";

    public static final int METHOD_INDEX_GET_NAME = 2;
    public static final int METHOD_INDEX_GET_NAMESPACE = 3;
    public static final int METHOD_INDEX_GET_SCOPE_ID = 4;

    private final String service;
    private final String operation;
    private final String elementNamespace;
    private final String elementName;
    private final String scopeId;
    /**
     * Stays null when the class has no messageId attribute, and getMessageId then returns null.
     */
    private String messageId = null;

    public UCRequest(LoginPersisterQuery loginPersisterQuery,
            GalaxyObject request, TransitionTicket ticket)
            throws TransitionException {
        super(loginPersisterQuery, request);
        service =
                (String) request.getAttributeValue(ATTRIBUTE_INDEX_SERVICE,
                        ticket);
        operation =
                (String) request.getAttributeValue(ATTRIBUTE_INDEX_OPERATION,
                        ticket);
        // Only a positive index counts as present; any other result leaves messageId null.
        if (request.getAssociatedClass().getAttributeIndex(
                ATTRIBUTE_NAME_MESSAGEID) > 0) {
            messageId =
                    (String) request.getAttributeValue(
                            ATTRIBUTE_INDEX_MESSAGE_ID, ticket);
        }

        // Method indexes are positions in the class's method list; each is invoked with an empty
        // argument list and its result cast to String.
        elementNamespace =
                (String) request.invokeMethod(METHOD_INDEX_GET_NAMESPACE,
                        Collections.emptyList(), ticket);
        elementName =
                (String) request.invokeMethod(METHOD_INDEX_GET_NAME,
                        Collections.emptyList(), ticket);
        scopeId =
                (String) request.invokeMethod(METHOD_INDEX_GET_SCOPE_ID,
                        Collections.emptyList(), ticket);
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getOperation() {
        return operation;
    }

    /**
     * No attribute is read here; the wrapped object's own OID serves as the SDO reference.
     */
    @Override
    public IGUID getSDOReference() {
        return request.getOID();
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

    /**
     * Unlike a resend, nothing is regenerated: saveLogin stores login data for the given
     * subscription and may return null when the persister yields none.
     */
    @Override
    public GalaxyLoginData getLoginData(IGUID subscriptionId)
            throws AdapterException {
        try {
            return loginPersisterQuery.saveLogin(subscriptionId);
        } catch (GlxLoginPersistencyException e) {
            throw new AdapterException(String.format(
                    "Could not calculate login data for subscription '%s'.",
                    subscriptionId.toHexString()), e);
        }
    }

    public boolean isConditionalStartResendRequest() {
        return false;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }
}
