/*
 * Base type for an incoming request object. It holds the underlying GalaxyObject and the login
 * query, and subclasses supply service, operation, SDO details, message id and login data.
 * getRequest picks the subclass from the adapter that owns the object's class.
 */
package com.sap.glx.core.messaging;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.correlation.CorrelationAdapter;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.login.api.GalaxyLoginData;
import com.sap.glx.core.login.api.LoginPersisterQuery;
import com.sap.guid.IGUID;

public abstract class Request {

    /**
     * Package-private, so subclasses here read attributes, methods and the OID of the wrapped
     * object directly.
     */
    final GalaxyObject request;
    protected final LoginPersisterQuery loginPersisterQuery;

    public Request(LoginPersisterQuery loginPersisterQuery,
            GalaxyObject request) {
        this.loginPersisterQuery = loginPersisterQuery;
        this.request = request;
    }

    public abstract String getService();

    public abstract String getOperation();

    public abstract IGUID getSDOReference();

    public abstract String getSDORootElementNamespace();

    public abstract String getSDORootElementName();

    public abstract String getSDOScopeId();

    /**
     * Subclasses obtain this through loginPersisterQuery and report persistence failures as
     * AdapterException.
     */
    public abstract GalaxyLoginData getLoginData(IGUID subscriptionId)
            throws AdapterException;

    public abstract String getMessageId();

    public abstract boolean isConditionalStartResendRequest();

    public GalaxyObject asGalaxyObject() {
        return request;
    }

    /**
     * A class owned by the correlation adapter yields a ResendRequest, and any other owner a
     * UCRequest. Both constructors read their data at once, so a TransitionException can come from
     * there.
     */
    public static Request getRequest(LoginPersisterQuery loginPersisterQuery,
            GalaxyObject request, TransitionTicket ticket)
            throws TransitionException {
        String owningAdapter = request.getAssociatedClass().getOwner();
        if (owningAdapter.equals(CorrelationAdapter.ADAPTER_NAME)) {
            return new ResendRequest(loginPersisterQuery, request, ticket);
        } else {
            return new UCRequest(loginPersisterQuery, request, ticket);
        }
    }

}
