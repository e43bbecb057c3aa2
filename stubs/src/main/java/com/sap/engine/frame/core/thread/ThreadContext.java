// Stand-in for the application server's thread system: the context objects attached to one thread.
package com.sap.engine.frame.core.thread;

public interface ThreadContext {

	/** @return the context object with the id from ThreadSystem.getContextObjectId, or null */
	Object getContextObject(int id);
}
