package com.sap.glx.core.internaladapter.correlation.dao;

import com.sap.guid.IGUID;

import java.util.Set;

/**
 * Interface for the Correlation Key corresponding to a correlation within a correlation set of a process instance.
 * There each (attribute, value)-pair belonging to the same correlation set defines a separate Correlation Key.
 * For purposes of routing of incoming packets, Correlation Keys are directly used to find and save mapping
 * informations for correlating subsequent packets.
 */
public interface CorrelationKey {
	
	/**
	 * Get the unique identifier of this Correlation Key.
	 * The Correlation Key ID is assembled from tenantId and interfaceId (together identifying an endpoint)
	 * and the CEO reference of the CorrelationAttribute of the CorrelationSet.
	 * @return unique identifier of this Correlation Key
	 */
	public IGUID getCorrelationKeyId();
	
	/**
	 * The ID of the endpoint of the enclosing Correlation Set for which this Correlation Key is valid.
	 * @return id of the endpoint
	 */
	public IGUID getEndpointId();
	
	/**
	 * The SDO of the enclosing Correlation Set for which this Correlation Key is valid.
	 */
	public IGUID getSDOReference();
	
	/**
	 * The correlation attributes of the enclosing Correlation Set.
	 */
	public Object[] getCorrelationAttributes();
	
	/**
	 * The set of fingerprints of documents that map to this Correlation Key.
	 * These fingerprints are used to identify an incoming packet if it probably belongs to
	 * an interface instance using this Correlation Key.
	 * @return fingerprints
	 */
	public Set<String> getFingerprints();
}
