/*
 * Holds one correlation key: the constructor rejects any null argument and an empty fingerprint
 * set, then keeps the given references, and the getters return them, with fingerprints wrapped
 * read-only. Identity rests only on the correlation key ID. equals accepts any CorrelationKey with
 * an equal ID, and hashCode uses that ID's hash. So two keys with the same ID but different
 * endpoints or fingerprints count as the same entry in sets and maps.
 */
package com.sap.glx.core.internaladapter.correlation.dao;

import com.sap.guid.IGUID;

import java.util.Collections;
import java.util.Set;

/**
 * Implementation for Correlation Keys.
 */
public final class CorrelationKeyImpl implements CorrelationKey {
	private final IGUID correlationKeyId;
	private final IGUID endpointId;
	private final Set<String> fingerprint;
	private final IGUID sdoReference;
	private final Object[] correlationAttributes;
	
	/**
	 * Constructor for the implementation of Correlation Keys
	 * @param correlationKeyId composed of id of the tenant, id of the endpoint and the CEO GUID of the correlation attribute
	 */
	public CorrelationKeyImpl(final IGUID correlationKeyId, final IGUID endpointId,
            final IGUID sdoReference, final Object[] correlationAttributes, final Set<String> fingerprints) {
        super();
        
        if (correlationKeyId == null) {
            throw new IllegalArgumentException("id must not be null");
        }
        if (endpointId == null) {
            throw new IllegalArgumentException("endpointId must not be null");
        }
        if (sdoReference == null) {
            throw new IllegalArgumentException("sdoReference must not be null");
        }
        if (correlationAttributes == null) {
            throw new IllegalArgumentException("correlationAttributes must not be null");
        }
        if (fingerprints == null) {
            throw new IllegalArgumentException("fingerprints must not be null");
        }
        if (fingerprints != null) {
            // An empty set is refused, so every key carries at least one fingerprint; a set with
            // one entry passes because its size of 1 is greater than 0.
            if (fingerprints.size() <= 0) {
                throw new IllegalArgumentException("set of fingerprints must contain at least one fingerprint");
            }
        }
        this.correlationKeyId = correlationKeyId;
        this.endpointId = endpointId;
        this.sdoReference = sdoReference;
        this.correlationAttributes = correlationAttributes;
        this.fingerprint = fingerprints;
    }

    /**
     * The correlation key ID is the primary key.
     */
    @Override
    public IGUID getCorrelationKeyId() {
        return correlationKeyId;
    }
    
    /**
     * @see CorrelationKey#getEndpointId()
     */
    @Override
    public IGUID getEndpointId() {
        return endpointId;
    }

    /**
     * @see CorrelationKey#getSDOReference()
     */
    @Override
    public IGUID getSDOReference() {
    	return sdoReference;
    }
    
    /**
     * @see CorrelationKey#getCorrelationAttributes()
     */
    @Override
    public Object[] getCorrelationAttributes() {
    	return correlationAttributes;
    }
    
    /**
     * @see CorrelationKey#getFingerprints()
     */
    @Override
    public Set<String> getFingerprints() {
    	// Callers get a read-only view backed by the stored set. Changes made to that set by
    	// whoever passed it to the constructor still show through the view.
    	return Collections.unmodifiableSet(this.fingerprint);
    }
    
    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The check is against the interface, not this class, so any CorrelationKey implementation
		// with an equal ID counts as equal; a null argument fails instanceof and yields false.
		if (o instanceof CorrelationKey) {
			CorrelationKey that = (CorrelationKey) o;
			if (this.getCorrelationKeyId().equals(that.getCorrelationKeyId())) {
				return true; 
			}
		}
		return false;
	}
	
    /**
     * @see Object#hashCode()
     */
	@Override
	public int hashCode() {
		// Matches equals, which compares only the ID, so keys that are equal always share a hash
		// code.
		return this.getCorrelationKeyId().hashCode();
	}
}
