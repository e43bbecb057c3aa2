/*
 * Lists monitor entries, each holding a timestamp, a message, an INFO, WARNING or ERROR state and
 * an exception.
 */
package com.sap.glx.core.resource;

import java.util.List;

public interface ResourceMonitor {

	public interface Entry {
		public enum STATE { INFO, WARNING, ERROR };
		long getTimestamp();
		String getMessage();
		STATE getState();
		Exception getException();
	}

	List<Entry> getEntries();
	
}
