/*
 * The caller creates a calculator with a fixed attribute count, sets positions through the typed
 * setters, then calls calculate. Each value is kept as its type's class name plus its toString
 * text. calculate serializes the stored values into an XML-like string, encodes it as UTF-8,
 * hashes it with MD5 and parses the digest text as a GUID. Once any null value is set, a flag
 * stays true, later values are not stored, and calculate returns null.
 */
package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.util.StringUtil;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Calculates an MD5 based {@link IGUID} fingerprint from a fixed number of typed attribute values.
 * If any value is null or no attributes exist, no fingerprint is calculated.
 */
public class FingerprintCalculator {

	/**
	 * Charset for the serialized text fed into MD5; the same text must always give the same bytes,
	 * or equal values would get different fingerprints.
	 */
	private static final String ENCODING = "UTF-8";

	private static final char LOWER_THAN = '<';
	private static final char GREATER_THAN = '>';
	private static final char SLASH = '/';
	private static final char EQUALS = '=';
	private static final char QUOTE = '"';
	private static final char SPACE = ' ';
	
	private static final String ELEMENT_FINGERPRINT = "fingerprint";
	private static final String ELEMENT_ATTRIBUTE = "attribute";
	
	private static final String ATTRIBUTE_POSITION = "position";
	private static final String ATTRIBUTE_TYPE = "type";

	private static final class Attribute {
		
		private final String type;
		private final String value;
		
		private Attribute(String type, String value) {
			this.type = type;
			this.value = value;
		}
	}
	
	/**
	 * Sticky: after the first null value it is never reset, so one null voids the whole
	 * fingerprint.
	 */
	private boolean nullAdded = false;
	private final Attribute[] attributes;

	/**
	 * The array size is fixed here; a position outside 0 to attributeCount-1 throws
	 * ArrayIndexOutOfBoundsException on a non-null set while no null was added yet.
	 */
	public FingerprintCalculator(int attributeCount) {
		attributes = new Attribute[attributeCount];
	}
	
	public void set(int position, Boolean value) {
		setAttribute(position, Boolean.class.getName(), value);
	}
	
	public void set(int position, Long value) {
		setAttribute(position, Long.class.getName(), value);
	}
	
	public void set(int position, String value) {
		setAttribute(position, String.class.getName(), value);
	}
	
	/**
	 * For example, set(0,"a"), then set(1,null), then set(2,5L) stores only position 0 and leaves
	 * position 2 empty, and calculate then returns null.
	 */
	private void setAttribute(int position, String type, Object value) {
		if (value != null && nullAdded == false) {
			attributes[position] = new Attribute(type, value.toString());
		} else {
			nullAdded = true;
		}
	}

	public IGUID calculate() throws AdapterException {
		// Returning null here is why no fingerprint exists for an empty condition or for a
		// condition with a missing value.
		if (attributes.length == 0 || nullAdded == true) {
			return null;
		}
		
		try {
			// Each of the three checked failures is wrapped unchanged in an AdapterException.
			return GUID.parseHexGUID(StringUtil.toString(md5(serialize())));
		} catch (NoSuchAlgorithmException e) {
			throw new AdapterException(e);
		} catch (UnsupportedEncodingException e) {
			throw new AdapterException(e);
		} catch (GUIDFormatException e) {
			throw new AdapterException(e);
		}
	}

	private byte[] md5(byte[] input) throws NoSuchAlgorithmException {
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		messageDigest.update(input);
		return messageDigest.digest();
	}
	
	/**
	 * The real output has no line breaks. For example, "a<b" at position 0 serializes as
	 * <fingerprint><attribute position="0"
	 * type="java.lang.String">a&lt;b</attribute></fingerprint>.
	 */
	private byte[] serialize() throws UnsupportedEncodingException {
		// <fingerprint>
		// <attribute position="0" type="java.lang.String">abc</attribute>
		// <attribute position="1" type="java.lang.Long">0</attribute>
		// <attribute position="2" type="java.lang.String">def</attribute>
		// </fingerprint>
		
		final StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append(LOWER_THAN);
		stringBuilder.append(ELEMENT_FINGERPRINT);
		stringBuilder.append(GREATER_THAN);

		// An unset position holds null and is skipped by asXMLElement, so its position number does
		// not appear in the output.
		for (int i = 0; i < attributes.length; i++) {
			asXMLElement(stringBuilder, i, attributes[i]);
		}

		stringBuilder.append(LOWER_THAN).append(SLASH);
		stringBuilder.append(ELEMENT_FINGERPRINT);
		stringBuilder.append(GREATER_THAN);
		return stringBuilder.toString().getBytes(ENCODING);
	}
	
	private static void asXMLElement(StringBuilder stringBuilder, int position, Attribute attribute) {
		if (attribute == null) {
			return;
		}

		stringBuilder.append(LOWER_THAN);
		stringBuilder.append(ELEMENT_ATTRIBUTE);

		// Position and type are part of the hashed text, so the same text under another type or
		// position hashes differently; for example, 0 as a Long and "0" as a String give different
		// fingerprints.
		asXMLAttribute(stringBuilder, ATTRIBUTE_POSITION, String.valueOf(position));
		asXMLAttribute(stringBuilder, ATTRIBUTE_TYPE, attribute.type);

		stringBuilder.append(GREATER_THAN);

		asEscapedText(stringBuilder, attribute.value);

		stringBuilder.append(LOWER_THAN).append(SLASH);
		stringBuilder.append(ELEMENT_ATTRIBUTE);
		stringBuilder.append(GREATER_THAN);
	}
	
	/**
	 * The value is written without escaping; callers here pass only position numbers and class
	 * names.
	 */
	private static void asXMLAttribute(StringBuilder stringBuilder, String attributeName, String attributeValue) {
		stringBuilder.append(SPACE).append(attributeName).append(EQUALS).append(QUOTE);
		stringBuilder.append(attributeValue);
		stringBuilder.append(QUOTE);
	}
	
	/**
	 * Escapes the five XML special characters so that a value cannot form markup; for example,
	 * "a&b" becomes "a&amp;b" and "it's" becomes "it&apos;s".
	 */
	private static void asEscapedText(StringBuilder stringBuilder, String input) {
		if (input == null) {
			return;
		}
		for (int i = 0; i < input.length(); i++) {
			char cb = input.charAt(i);

			switch (cb) {
				case '<' :
					stringBuilder.append("&lt;");
					break;
				case '>' :
					stringBuilder.append("&gt;");
					break;
				case '"' :
					stringBuilder.append("&quot;");
					break;
				case '\'' :
					stringBuilder.append("&apos;");
					break;
				case '&' :
					stringBuilder.append("&amp;");
					break;
				default :
					stringBuilder.append(cb);
					break;
			}
		}
	}
}
