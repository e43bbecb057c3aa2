/*
 * Holds the identifiers and fingerprints of one subscription as final fields, built either from a
 * Subscription or directly from the values. The Subscription constructor delegates to the full
 * one, so both paths run the same checks: every instance has five non-null ids and at least one
 * fingerprint.
 */
package com.sap.glx.core.internaladapter.correlation.dao;

import com.sap.glx.core.internaladapter.correlation.Subscription;
import com.sap.guid.IGUID;

public class SubscriptionEntity {

	private final IGUID id;
	private final IGUID instanceId;
	private final IGUID endpointId;
	private final IGUID storageGroupId;
	private final IGUID networkId;
	private final FingerprintEntity[] fingerprints;

	/**
	 * Passes the endpoint id before the instance id, matching the parameter order of the full
	 * constructor.
	 */
	public SubscriptionEntity(Subscription subscription) {
		this(subscription.getId(), subscription.getEndpointId(), subscription.getInstanceId(), subscription.getStorageGroupId(), subscription.getNetworkId(), subscription.getFingerprints());
	}

	public SubscriptionEntity(IGUID id, IGUID endpointId, IGUID instanceId, IGUID storageGroupId, IGUID networkId, FingerprintEntity[] fingerprints) {
		if (id == null)
			throw new NullPointerException("id must not be null");
		if (endpointId == null)
			throw new NullPointerException("endpointId must not be null");
		if (instanceId == null)
			throw new NullPointerException("instanceId must not be null");
		if (storageGroupId == null)
			throw new NullPointerException("storageGroupId must not be null");
		if (networkId == null)
			throw new NullPointerException("networkId must not be null");
		// An empty fingerprint array is rejected just like null, and it also raises a
		// NullPointerException.
		if (fingerprints == null || fingerprints.length == 0)
			throw new NullPointerException("fingerprints must neither be null nor empty");
		this.id = id;
		this.endpointId = endpointId;
		this.instanceId = instanceId;
		this.storageGroupId = storageGroupId;
		// The array reference is kept as given and getFingerprints returns that same reference, so
		// element changes made through either side are seen by both.
		this.fingerprints = fingerprints;
		this.networkId = networkId;
	}

	public IGUID getId() {
		return id;
	}

	public IGUID getEndpopintId() {
		return endpointId;
	}

	public IGUID getStorageGroupId() {
		return storageGroupId;
	}

	public IGUID getNetworkId() {
		return networkId;
	}

	public FingerprintEntity[] getFingerprints() {
		return fingerprints;
	}

	public IGUID getInstanceId() {
		return instanceId;
	}
}
