package com.sap.glx.util.id;

import com.sap.glx.util.id.flavor.Flavor;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A 16-byte id of the kind named by its flavor. Instances come from {@link UIDGenerator}.
 * <p>
 * The hex form is 32 upper-case hex digits, the same form a GUID's toHexString gives, so a GUID
 * and a UID made from its hex string or its bytes name the same row in the database. Equality
 * and hash code depend on the bytes only.
 */
public final class UID<F extends Flavor> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Length of an id in bytes. */
	static final int LENGTH = 16;

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	private final byte[] bytes;

	/**
	 * Takes the given array as it is; callers pass a private copy of exactly LENGTH bytes.
	 */
	UID(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * @return a copy of the 16 bytes
	 */
	public byte[] toBytes() {
		return bytes.clone();
	}

	/**
	 * @return the 32 upper-case hex digits of the bytes, for example "0A1B...".
	 */
	public String toHexString() {
		char[] hex = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			hex[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0xF];
			hex[2 * i + 1] = HEX_DIGITS[bytes[i] & 0xF];
		}
		return new String(hex);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UID && Arrays.equals(bytes, ((UID<?>) obj).bytes);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}

	/**
	 * The hex form, so ids read the same in messages and in the database.
	 */
	@Override
	public String toString() {
		return toHexString();
	}
}
