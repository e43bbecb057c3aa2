// Stand-in for the application server's core: the threads and the locking of one server node.
// Threads come from a pool of daemon threads without a context class loader; the one context
// object a thread carries is "security", whose session names the user the code runs as (the
// Subject of Subject.doAs).
package com.sap.engine.frame.core;

import com.sap.engine.frame.core.locking.LockingContext;
import com.sap.engine.frame.core.thread.ThreadContext;
import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.engine.interfaces.security.SecurityContextObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CoreContext {

	private static final String SECURITY = "security";
	private static final int SECURITY_ID = 0;

	private final ExecutorService threads = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task, "Server thread");
			thread.setDaemon(true);
			// the server's threads carry no application's class loader
			thread.setContextClassLoader(null);
			return thread;
		}
	});

	private final ThreadContext threadContext = new ThreadContext() {
		public Object getContextObject(int id) {
			return id == SECURITY_ID ? new SecurityContextObject() : null;
		}
	};

	private final ThreadSystem threadSystem = new ThreadSystem() {

		/** System and application threads come from the same pool, which never runs out. */
		public void startCleanThread(Runnable task, boolean systemThread, boolean instantly) {
			threads.execute(task);
		}

		public int getContextObjectId(String name) {
			return SECURITY.equals(name) ? SECURITY_ID : -1;
		}

		public ThreadContext getThreadContext() {
			return threadContext;
		}
	};

	private final LockingContext lockingContext = new LockingContext();

	public ThreadSystem getThreadSystem() {
		return threadSystem;
	}

	public LockingContext getLockingContext() {
		return lockingContext;
	}

	/** Lets running threads finish and starts no more. */
	public void shutdown() {
		threads.shutdown();
	}
}
