/*
 * Recognises proxy objects by a class name that starts with "ReferenceProxy" and turns any object
 * into a GalaxyObjectReference. A proxy yields the reference parsed from the string held in its
 * attribute at index 1; any other object yields its own reference.
 */
package com.sap.glx.core.async.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;

public final class ReferenceProxy {

	public static final String CLASS_NAME_PREFIX = "ReferenceProxy";
	public static final int REFERENCE_ATTRIBUTE_IDX = 1;

	public static boolean isProxy(GalaxyObject obj) {
		// A null object counts as not a proxy.
		if (obj == null) {
			return false;
		}
		return obj.getAssociatedClass().getName().startsWith(CLASS_NAME_PREFIX);
	}

	public static GalaxyObjectReference getGalaxyObjectReferenceFromProxy(GalaxyObject potentialProxy, TransitionTicket ticket)
			throws TransitionException {
		GalaxyObjectReference proxyReference;
		if (potentialProxy.getAssociatedClass().getName().startsWith(CLASS_NAME_PREFIX)) {
			String referenceString = (String) potentialProxy.getAttributeValue(REFERENCE_ATTRIBUTE_IDX, ticket);
			proxyReference = GalaxyObjectReference.parse(referenceString);
		} else {
			proxyReference = potentialProxy.reference(ticket);
		}
		return proxyReference;
	}
}
