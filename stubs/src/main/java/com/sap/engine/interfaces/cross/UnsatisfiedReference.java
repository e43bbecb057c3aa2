// Stand-in for the application server's naming: what a lookup returns in place of an object that
// could not be read back, with the failure and the object's serialized bytes.
package com.sap.engine.interfaces.cross;

public class UnsatisfiedReference {

	private final Exception causedByException;
	private final byte[] bytes;

	public UnsatisfiedReference(Exception causedByException, byte[] bytes) {
		this.causedByException = causedByException;
		this.bytes = bytes;
	}

	public Exception getCausedByException() {
		return causedByException;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
