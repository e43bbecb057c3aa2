// Stand-in for the vendor SDO's name of a type or property: a namespace URI and a local name.
package com.sap.sdo.api.util;

public final class URINamePair {

	/** the open type whose instances take any property (defined by SapHelperProvider) */
	public static final URINamePair OPEN = new URINamePair("commonj.sdo", "OpenType");

	public static final URINamePair SCHEMA_BASE64BINARY = new URINamePair("http://www.w3.org/2001/XMLSchema", "base64Binary");

	private final String uri;
	private final String name;

	public URINamePair(String uri, String name) {
		this.uri = uri;
		this.name = name;
	}

	public String getURI() {
		return uri;
	}

	public String getName() {
		return name;
	}

	/** @return the form SDO uses for type references: uri#name */
	public String toStandardSdoFormat() {
		return uri + '#' + name;
	}

	@Override
	public String toString() {
		return toStandardSdoFormat();
	}
}
