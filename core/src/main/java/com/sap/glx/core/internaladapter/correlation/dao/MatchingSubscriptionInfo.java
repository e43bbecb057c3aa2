/*
 * Holds one result row from the SubscriptionDAO matching queries, which return these in lists.
 * Each row bundles a subscription reference with the instance GUID and network GUID that belong to
 * it. There is no equals override, so two rows with the same values still compare unequal.
 */
package com.sap.glx.core.internaladapter.correlation.dao;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.guid.IGUID;

public class MatchingSubscriptionInfo {
    private final GalaxyObjectReference subscriptionReference;
    private final IGUID instanceId;
    private final IGUID networkId;

    public MatchingSubscriptionInfo(final GalaxyObjectReference subscriptionReference, final IGUID instanceId, final IGUID networkId) {
        // All three arguments are required. A null throws NullPointerException, not the
        // IllegalArgumentException that CorrelationKeyImpl throws, so callers that catch one type
        // must also expect the other.
        if (subscriptionReference == null) {
            throw new NullPointerException("SubscriptionReference must not be null.");
        }
        if (instanceId == null) {
            throw new NullPointerException("InstanceId must not be null.");
        }
        if (networkId == null) {
            throw new NullPointerException("networkId must not be null.");
        }
        this.subscriptionReference = subscriptionReference;
        this.instanceId = instanceId;
        this.networkId = networkId;
    }

    public GalaxyObjectReference getSubscriptionReference() {
        return subscriptionReference;
    }
    
    public IGUID getInstanceId() {
        return instanceId;
    }
    
    public IGUID getNetworkId() {
        return networkId;
    }
}
