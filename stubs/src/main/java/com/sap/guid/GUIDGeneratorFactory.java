// Stand-in for the application server's GUID library: hands out the GUID generator.
package com.sap.guid;

public final class GUIDGeneratorFactory {

	private static final GUIDGeneratorFactory INSTANCE = new GUIDGeneratorFactory();

	private static final IGUIDGenerator GENERATOR = new IGUIDGenerator() {

		public IGUID createGUID() {
			return new GUID();
		}

		public IGUID createGUID(int version) throws GUIDVersionException {
			if (version != 1 && version != 4) {
				throw new GUIDVersionException("Unsupported GUID version " + version);
			}
			return new GUID(version);
		}

		public IGUID createGUID(byte[] bytes) throws GUIDFormatException {
			return new GUID(bytes);
		}

		public IGUID parseHexGUID(String hex) throws GUIDFormatException {
			return GUID.parseHexGUID(hex);
		}

		public IGUID parseGUID(String text) throws GUIDFormatException {
			return GUID.parseGUID(text);
		}
	};

	private GUIDGeneratorFactory() {
	}

	public static GUIDGeneratorFactory getInstance() {
		return INSTANCE;
	}

	public IGUIDGenerator createGUIDGenerator() {
		return GENERATOR;
	}
}
