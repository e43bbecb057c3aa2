// Stand-in for the application server's GUID library: creates and parses GUIDs.
package com.sap.guid;

public interface IGUIDGenerator {

	IGUID createGUID();

	IGUID createGUID(int version) throws GUIDVersionException;

	IGUID createGUID(byte[] bytes) throws GUIDFormatException;

	IGUID parseHexGUID(String hex) throws GUIDFormatException;

	IGUID parseGUID(String text) throws GUIDFormatException;
}
