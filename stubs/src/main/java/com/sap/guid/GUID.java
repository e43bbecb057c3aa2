// Stand-in for the application server's GUID library: a random 16-byte id, written as
// 32 upper-case hex characters (toHexString) or in the 36-character dashed form (toString).
package com.sap.guid;

import java.security.SecureRandom;
import java.util.Arrays;

public class GUID implements IGUID {

	private static final long serialVersionUID = 1L;

	private static final SecureRandom RANDOM = new SecureRandom();

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private final byte[] bytes;

	/** Creates a new random id (version 4). */
	public GUID() {
		this(4);
	}

	GUID(int version) {
		bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		if (version == 1) {
			// time-based: the first 8 bytes carry the current time in 100ns steps
			long time = System.currentTimeMillis() * 10000L + (System.nanoTime() / 100L) % 10000L;
			for (int i = 0; i < 8; i++) {
				bytes[i] = (byte) (time >>> (56 - 8 * i));
			}
		}
		bytes[6] = (byte) ((bytes[6] & 0x0F) | (version << 4));
		bytes[8] = (byte) ((bytes[8] & 0x3F) | 0x80);
	}

	public GUID(byte[] someBytes) throws GUIDFormatException {
		if (someBytes == null || someBytes.length != 16) {
			throw new GUIDFormatException("A GUID needs 16 bytes");
		}
		bytes = someBytes.clone();
	}

	public static GUID parseHexGUID(String hex) throws GUIDFormatException {
		if (hex == null || hex.length() != 32) {
			throw new GUIDFormatException("Not a 32-character hex GUID: " + hex);
		}
		byte[] b = new byte[16];
		for (int i = 0; i < 16; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new GUIDFormatException("Not a hex GUID: " + hex);
			}
			b[i] = (byte) ((hi << 4) | lo);
		}
		return new GUID(b);
	}

	public static GUID parseGUID(String text) throws GUIDFormatException {
		if (text == null || text.length() != 36 || text.charAt(8) != '-' || text.charAt(13) != '-'
				|| text.charAt(18) != '-' || text.charAt(23) != '-') {
			throw new GUIDFormatException("Not a 36-character GUID: " + text);
		}
		return parseHexGUID(text.replace("-", ""));
	}

	public byte[] toBytes() {
		return bytes.clone();
	}

	public String toHexString() {
		char[] c = new char[32];
		for (int i = 0; i < 16; i++) {
			c[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
			c[2 * i + 1] = HEX[bytes[i] & 0x0F];
		}
		return new String(c);
	}

	@Override
	public String toString() {
		String h = toHexString();
		return h.substring(0, 8) + '-' + h.substring(8, 12) + '-' + h.substring(12, 16) + '-' + h.substring(16, 20) + '-' + h.substring(20);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof IGUID && Arrays.equals(bytes, ((IGUID) other).toBytes());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}

	public int compareTo(IGUID other) {
		byte[] o = other.toBytes();
		for (int i = 0; i < 16; i++) {
			int d = (bytes[i] & 0xFF) - (o[i] & 0xFF);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
