/*
 * Pairs a non-negative short sequence number with a fingerprint GUID, the per-entry type that
 * SubscriptionDAO.updateSubscription takes in its array. Equality and hashing cover both fields,
 * and a null fingerprint equals only another null fingerprint.
 */
package com.sap.glx.core.internaladapter.correlation.dao;

import com.sap.guid.IGUID;

public class FingerprintEntity {
	private final short seqenceNumber;
	private final IGUID fingerprint;
	
	public FingerprintEntity(final short sequenceNumber, final IGUID fingerprint) {
		// Zero is allowed and only negative values such as -1 are refused; the fingerprint itself
		// is not null-checked.
		if (sequenceNumber < 0) {
			throw new IllegalArgumentException("sequenceNumber must be >= 0");
		}
		this.seqenceNumber = sequenceNumber;
		this.fingerprint = fingerprint;
	}
	
	public short getSequenceNumber() {
		return seqenceNumber;
	}

	public IGUID getFingerprint() {
		return fingerprint;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null fingerprint contributes 0: null with sequence number 3 gives 31*1+0 = 31, then
		// 31*31+3 = 964.
		result = prime * result + ((fingerprint == null) ? 0 : fingerprint.hashCode());
		result = prime * result + seqenceNumber;
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final FingerprintEntity other = (FingerprintEntity) obj;
		if (fingerprint == null) {
			if (other.fingerprint != null) {
				return false;
			}
		} else if (!fingerprint.equals(other.fingerprint)) {
			return false;
		}
		if (seqenceNumber != other.seqenceNumber) {
			return false;
		}
		return true;
	}

}
