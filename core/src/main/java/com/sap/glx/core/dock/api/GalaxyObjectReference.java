package com.sap.glx.core.dock.api;

import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.GUIDGeneratorFactory;
import com.sap.guid.IGUID;

import java.io.Serializable;

/**
 * Reference to a galaxy object, made of a group id and an object id.
 */
public class GalaxyObjectReference implements Serializable, Comparable<GalaxyObjectReference> {

	/**
	 * Fixed so that serialized references stay readable while the field layout is unchanged.
	 */
	private static final long serialVersionUID = 8318479169511736549L;

	private static final GenericTrace TRACE = new GenericTrace(GalaxyObjectReference.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/api/GalaxyObjectReference.java#2 $");

	/**
	 * Group id of the object
	 */
	private IGUID groupId;

	/**
	 * Id of the object
	 */
	private IGUID objectId;

	/**
	 * Simple constructor.
	 * 
	 * @param aGroupId
	 * @param anObjectId
	 */
	public GalaxyObjectReference(IGUID aGroupId, IGUID anObjectId) {
		final String SIGNATURE = "GalaxyObjectReference(IGUID, IGUID)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			// Entry tracing is guarded by the severity check, while leave is always called.
			TRACE.enter(SIGNATURE, aGroupId, anObjectId);
		}
		groupId = aGroupId;
		objectId = anObjectId;
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Parses object reference from byte format
	 * @param aReferenceDefinition
	 * @return null if something went wrong or a new instance of {@link GalaxyObjectReference}
	 */
	public static GalaxyObjectReference parse(byte[] aReferenceDefinition) {
		final String SIGNATURE = "parse(byte[])";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, new Object[] { aReferenceDefinition });
		}
		// Any other length, including empty, yields null rather than an exception; a null array
		// throws NullPointerException.
		if (aReferenceDefinition.length == 32) {
			try {
				byte[] b = new byte[16];
				// Bytes 0 to 15 hold the group id and bytes 16 to 31 the object id, the layout
				// toBytes writes.
				System.arraycopy(aReferenceDefinition, 0, b, 0, 16);
				IGUID aGroupId = GUIDGeneratorFactory.getInstance().createGUIDGenerator().createGUID(b);

				System.arraycopy(aReferenceDefinition, 16, b, 0, 16);
				IGUID anObjectId = GUIDGeneratorFactory.getInstance().createGUIDGenerator().createGUID(b);

				return TRACE.leave(SIGNATURE, new GalaxyObjectReference(aGroupId, anObjectId));
			}
			catch (GUIDFormatException e) {
				TRACE.catchit(SIGNATURE, e);
			}
		}
		// Also reached after a GUIDFormatException, so callers cannot tell a bad length from bad
		// content.
		return TRACE.leave(SIGNATURE, null);
	}

	/**
	 * Parses object reference from a string: either two concatenated 32 character hex ids,
	 * two 32 character hex ids with one separator character between them,
	 * or two 36 character canonical ids with one separator character between them.
	 * @param aReferenceDefinition
	 * @return a new instance of {@link GalaxyObjectReference}
	 * @throws IllegalArgumentException iff reference definition cannot be parsed
	 */
	public static GalaxyObjectReference parse(String aReferenceDefinition) {
		final String SIGNATURE = "parse(String)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, aReferenceDefinition);
		}
		GUIDFormatException causedExc = null;
		// 64 characters: two 32-character hex ids with no separator, the form toHexString
		// produces.
		if (aReferenceDefinition.length() == 64) {
			try {
				IGUID aGroupId = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(aReferenceDefinition.substring(0, 32));
				IGUID anObjectId = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(aReferenceDefinition.substring(32, 64));
				return TRACE.leave(SIGNATURE, new GalaxyObjectReference(aGroupId, anObjectId));
			}
			catch (GUIDFormatException e) {
				TRACE.catchit(SIGNATURE, e);
				causedExc = e;
			}
		}
		else if (aReferenceDefinition.length() == 65) {
			try {
				IGUID aGroupId = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(aReferenceDefinition.substring(0, 32));
				// Index 32 holds one separator character of any kind; it is skipped, not checked.
				IGUID anObjectId = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(aReferenceDefinition.substring(33));
				return TRACE.leave(SIGNATURE, new GalaxyObjectReference(aGroupId, anObjectId));
			}
			catch (GUIDFormatException e) {
				TRACE.catchit(SIGNATURE, e);
				causedExc = e;
			}
		}
		else if (aReferenceDefinition.length() == 73) {
			try {
				// 73 characters: two 36-character canonical ids, with index 36 skipped as the
				// separator.
				IGUID aGroupId = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseGUID(aReferenceDefinition.substring(0, 36));
				IGUID anObjectId = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseGUID(aReferenceDefinition.substring(37));
				return TRACE.leave(SIGNATURE, new GalaxyObjectReference(aGroupId, anObjectId));
			}
			catch (GUIDFormatException e) {
				TRACE.catchit(SIGNATURE, e);
				causedExc = e;
			}
		}
		String error = String.format("Unable to parse object reference: %s", aReferenceDefinition);
		// Keeps the GUIDFormatException as cause when the length was accepted but the content
		// failed.
		throw TRACE.throwit(SIGNATURE, causedExc == null ? new IllegalArgumentException(error) : new IllegalArgumentException(error, causedExc));
	}

	/**
	 * Converts reference to the hex string
	 * @return Converted reference, concatenation of the hex strings of both ids
	 */
	public String toHexString() {
		return groupId.toHexString() + objectId.toHexString();
	}

	/**
	 * Converts reference to the byte array
	 * @return Converted reference, byte[32]
	 */
	public byte[] toBytes() {
		byte[] b = new byte[32];
		System.arraycopy(groupId.toBytes(), 0, b, 0, 16);
		// Each id must give 16 bytes; a shorter array makes arraycopy throw.
		System.arraycopy(objectId.toBytes(), 0, b, 16, 16);

		return b;
	}

	@Override
	public String toString() {
		return groupId.toString() + '/' + objectId.toString();
	}

	@Override
	public int hashCode() {
		// XOR is consistent with equals, but swapping the group and object ids gives the same
		// hash.
		return groupId.hashCode() ^ objectId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof GalaxyObjectReference) {
			GalaxyObjectReference gor = (GalaxyObjectReference) obj;
			return gor.groupId.equals(groupId) && gor.objectId.equals(objectId);
		}
		return false;
	}

	public int compareTo(GalaxyObjectReference o) {
		int x = groupId.compareTo(o.groupId);
		// Orders by group id first, then by object id.
		return x != 0 ? x : objectId.compareTo(o.objectId);
	}

	/**
	 * @return group id of the object
	 */
	public IGUID getGroupID() {
		return groupId;
	}

	/**
	 * @return actual object ID
	 */
	public IGUID getObjectID() {
		return objectId;
	}
}
