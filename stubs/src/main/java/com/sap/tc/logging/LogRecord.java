// Stand-in for the application server's logging library: the record of one written entry; its id
// is the sequence number of the java.util.logging record that carries it.
package com.sap.tc.logging;

public class LogRecord {

	private final long id;

	LogRecord(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	@Override
	public String toString() {
		return String.valueOf(id);
	}
}
