// Stand-in for the application server's GUID library: a 16-byte globally unique id.
package com.sap.guid;

import java.io.Serializable;

public interface IGUID extends Serializable, Comparable<IGUID> {

	/** @return the 16 bytes of the id */
	byte[] toBytes();

	/** @return the 32 upper-case hex characters of the id */
	String toHexString();

	/** @return the 36-character dashed form (8-4-4-4-12 hex characters) */
	String toString();
}
