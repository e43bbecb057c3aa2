package com.sap.glx.util.id;

import com.sap.glx.util.id.flavor.Flavor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * Creates {@link UID}s: parsed from their hex form or bytes, generated at random, or hashed from
 * a text. Every invalid input gives an IllegalArgumentException.
 */
public final class UIDGenerator {

	/** Length of a MOF id (a model element id): 40 hex digits, 20 bytes. */
	private static final int MOF_ID_LENGTH = 40;

	private static final UIDGenerator INSTANCE = new UIDGenerator();

	private final SecureRandom random = new SecureRandom();

	private UIDGenerator() {
	}

	public static UIDGenerator getInstance() {
		return INSTANCE;
	}

	/**
	 * Parses 32 hex digits, in either case, into the UID whose toHexString gives them back in
	 * upper case. A MOF id of 40 hex digits does not fit into 16 bytes; it is hashed like
	 * {@link #hashUID} over its upper-case form, so the same MOF id gives the same UID whatever
	 * its case.
	 *
	 * @throws IllegalArgumentException for null and for any other text
	 */
	public <F extends Flavor> UID<F> createUID(String hex, Class<F> flavor) {
		if (hex == null || !isHex(hex)) {
			throw new IllegalArgumentException("Not a valid UID: " + hex);
		}
		if (hex.length() == MOF_ID_LENGTH) {
			return hashUID(hex.toUpperCase(Locale.ENGLISH), flavor);
		}
		if (hex.length() != UID.LENGTH * 2) {
			throw new IllegalArgumentException("Not a valid UID: " + hex);
		}
		byte[] bytes = new byte[UID.LENGTH];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new UID<F>(bytes);
	}

	/**
	 * Wraps a copy of 16 bytes, for example those of a GUID or of a binary database column. The
	 * flavor may be null; it only types the result.
	 *
	 * @throws IllegalArgumentException for null or for another length
	 */
	public <F extends Flavor> UID<F> createUID(byte[] bytes, Class<F> flavor) {
		if (bytes == null || bytes.length != UID.LENGTH) {
			throw new IllegalArgumentException("A UID needs " + UID.LENGTH + " bytes");
		}
		return new UID<F>(bytes.clone());
	}

	/**
	 * @return a new random UID
	 */
	public <F extends Flavor> UID<F> generateUID(Class<F> flavor) {
		byte[] bytes = new byte[UID.LENGTH];
		random.nextBytes(bytes);
		return new UID<F>(bytes);
	}

	/**
	 * @return the UID of 16 zero bytes, which stands for "no id" (for example the system user)
	 */
	public <F extends Flavor> UID<F> getNilUID(Class<F> flavor) {
		return new UID<F>(new byte[UID.LENGTH]);
	}

	/**
	 * Hashes any text (for example a user's unique id) into a UID: the MD5 digest of its UTF-8
	 * bytes. The same text always gives the same UID.
	 */
	public <F extends Flavor> UID<F> hashUID(String text, Class<F> flavor) {
		if (text == null) {
			throw new IllegalArgumentException("Cannot hash null into a UID");
		}
		try {
			return new UID<F>(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// every Java platform has MD5
			throw new IllegalStateException(e);
		}
	}

	private static boolean isHex(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!(c >= '0' && c <= '9' || c >= 'A' && c <= 'F' || c >= 'a' && c <= 'f')) {
				return false;
			}
		}
		return true;
	}
}
