// Stand-in for the application server's locking: hands out lock owners for server-internal
// locks; all of them share the one lock table of this process.
package com.sap.engine.frame.core.locking;

public class LockingContext {

	/**
	 * @param namespace the namespace the owner's locks are taken in
	 * @return a new lock owner
	 */
	public ServerInternalLocking createServerInternalLocking(String namespace, String description) throws TechnicalLockException {
		return new ServerInternalLocking(namespace, description);
	}
}
