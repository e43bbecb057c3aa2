/*
 * Checks UIDGenerator and UID together: hex parsing in either case, the byte form and hash code,
 * nil and random ids, MD5 hashing, case-blind 40-digit MOF ids, and rejection of bad text and
 * wrong byte counts.
 */
package com.sap.glx.util.id;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.sap.glx.util.id.flavor.IPrincipalId;
import com.sap.glx.util.id.flavor.ProcessDefinitionId;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.VersionId;

import org.junit.Test;

public class UIDGeneratorTest {

	private final UIDGenerator generator = UIDGenerator.getInstance();

	@Test
	public void hexFormRoundTripsInUpperCaseAndMatchesTheBytes() {
		// The first half is lower case and the second upper case, so parsing must accept both.
		String guidHex = "0123456789abcdef0123456789ABCDEF";
		UID<VersionId> uid = generator.createUID(guidHex, VersionId.class);
		assertEquals("0123456789ABCDEF0123456789ABCDEF", uid.toHexString());
		assertEquals(uid, generator.createUID(uid.toHexString(), VersionId.class));
		// A null flavor is accepted, since the flavor only types the result.
		UID<ProcessInstanceId> fromBytes = generator.createUID(uid.toBytes(), null);
		assertEquals(uid.toHexString(), fromBytes.toHexString());
		assertEquals(uid.hashCode(), fromBytes.hashCode());
		// Byte 15 comes from the last two hex digits, "EF".
		assertEquals((byte) 0xEF, uid.toBytes()[15]);
	}

	@Test
	public void nilAndGeneratedIds() {
		assertArrayEquals(new byte[16], generator.getNilUID(IPrincipalId.class).toBytes());
		assertNotEquals(generator.generateUID(VersionId.class), generator.generateUID(VersionId.class));
	}

	@Test
	public void hashesAreDeterministicAndMofIdsIgnoreCase() {
		// MD5 of "abc"
		assertEquals("900150983CD24FB0D6963F7D28E17F72", generator.hashUID("abc", IPrincipalId.class).toHexString());
		// Forty hex digits are a MOF id, hashed rather than parsed, so case must not matter but
		// any changed digit must.
		UID<ProcessDefinitionId> mof = generator.createUID("AAAAAAAABBBBBBBBCCCCCCCCDDDDDDDDEEEEEEEE", ProcessDefinitionId.class);
		assertEquals(mof, generator.createUID("aaaaaaaabbbbbbbbccccccccddddddddeeeeeeee", ProcessDefinitionId.class));
		assertNotEquals(mof, generator.createUID("AAAAAAAABBBBBBBBCCCCCCCCDDDDDDDDEEEEEEEF", ProcessDefinitionId.class));
	}

	@Test
	public void invalidIdsAreRejected() {
		// These are null, empty, too short, a non-hex 'G', and 32 valid digits followed by a
		// space.
		for (String bad : new String[] { null, "", "0123", "0123456789ABCDEF0123456789ABCDEG", "0123456789ABCDEF0123456789ABCDEF " }) {
			try {
				generator.createUID(bad, VersionId.class);
				fail(bad);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			generator.createUID(new byte[15], VersionId.class);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
