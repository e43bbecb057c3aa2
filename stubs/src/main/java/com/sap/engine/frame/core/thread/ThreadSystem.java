// Stand-in for the application server's thread system: starts work on server threads and gives
// access to the context objects (e.g. "security") attached to the current thread.
package com.sap.engine.frame.core.thread;

public interface ThreadSystem {

	/**
	 * Runs the task on a fresh thread without inherited context.
	 * @param systemThread true for a system thread, false for an application thread
	 * @param instantly true to start the thread even if the pool is exhausted
	 */
	void startCleanThread(Runnable task, boolean systemThread, boolean instantly);

	/** @return the id under which context objects of the given name are kept, or -1 if unknown */
	int getContextObjectId(String name);

	/** @return the context of the current thread, or null for a thread without one */
	ThreadContext getThreadContext();
}
