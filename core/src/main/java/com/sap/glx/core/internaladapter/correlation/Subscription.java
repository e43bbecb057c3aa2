package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.core.internaladapter.correlation.dao.FingerprintEntity;
import com.sap.guid.IGUID;

/**
 * Internal representation of a subscription
 * 
 *
 */
public class Subscription {

	/** The id of the subscription */
	private final IGUID id;

	/** The endpoint id associated with the subscription */
	private final IGUID endpointId;

	/** The storage group id of the subscription */
	private final IGUID storageGroupId;

	/** The network id of the endpoint */
	private final IGUID networkId;

	/** The instance id of the subscription (can be null) */
	private final IGUID instanceId;

	/** The fingerprints for the subscription */
	private final FingerprintEntity[] fingerprints;

	/**
	 * Creates a new instance of a subscription
	 * 
	 * @param id
	 *            the id
	 * @param endpointId
	 *            the endpoint id
	 * @param instanceId
	 *            the (optional) instance id
	 * @param storageGroupId
	 *            the storage group id
	 * @param networkId
	 *            the network id
	 * @param fingerprints
	 *            the (eager calculated) fingerprints
	 */
	public Subscription(IGUID id, IGUID endpointId, IGUID instanceId, IGUID storageGroupId, IGUID networkId,
			FingerprintEntity[] fingerprints) {
		// The parameter order differs from the field order. instanceId comes third, before
		// storageGroupId, so callers must not swap these two IGUID arguments.
		super();
		this.id = id;
		this.endpointId = endpointId;
		this.storageGroupId = storageGroupId;
		this.networkId = networkId;
		this.instanceId = instanceId;
		// The array is kept as passed in, without a copy.
		this.fingerprints = fingerprints;
	}

	/**
	 * Gets the id of the subscription
	 * 
	 * @return the id
	 */
	public IGUID getId() {
		return id;
	}

	/**
	 * Gets the endpoint id associated with the subscription
	 * 
	 * @return the endpoint id
	 */
	public IGUID getEndpointId() {
		return endpointId;
	}

	/**
	 * Gets the storage group id associated with the subscription
	 * 
	 * @return the storage group id
	 */
	public IGUID getStorageGroupId() {
		return storageGroupId;
	}

	/**
	 * Gets the network id associated with the subscription
	 * 
	 * @return the network id
	 */
	public IGUID getNetworkId() {
		return networkId;
	}

	/**
	 * Gets the instance id, if any, associated with the subscription
	 * 
	 * @return the instance id or <tt>null</tt>
	 */
	public IGUID getInstanceId() {
		return instanceId;
	}

	/**
	 * Gets the eager calculated fingerprints for the subscription
	 * 
	 * @return the fingerprints
	 */
	public FingerprintEntity[] getFingerprints() {
		// Returns the stored array itself, so changes made through it are seen by every holder of
		// this subscription.
		return fingerprints;
	}

}
