// Stand-in for the application server's locking: a lock owner on the one lock table of this
// process. Modes: 'S' shared (refused while anyone holds 'X'), 'X' exclusive (refused while anyone,
// this owner too, holds the key in any mode); 'W' and 'U' only check that 'S' resp. 'X' would be
// granted and keep nothing. A request for several keys is granted whole or not at all. Without a
// timeout a collision fails at once; with one the request waits up to that many milliseconds.
package com.sap.engine.frame.core.locking;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServerInternalLocking {

	/** namespace + '\0' + key -> owner -> held modes ("S", "X", "SS", ...) */
	private static final Map<String, Map<ServerInternalLocking, String>> TABLE = new HashMap<String, Map<ServerInternalLocking, String>>();

	private final String namespace;
	private final String description;

	ServerInternalLocking(String namespace, String description) {
		this.namespace = namespace;
		this.description = description;
	}

	public void lock(String namespace, String key, char mode) throws LockException, TechnicalLockException {
		lock(new String[] { namespace }, new String[] { key }, new char[] { mode }, 0);
	}

	public void lock(String namespace, String key, char mode, int timeout) throws LockException, TechnicalLockException {
		lock(new String[] { namespace }, new String[] { key }, new char[] { mode }, timeout);
	}

	public void lock(String[] namespaces, String[] keys, char[] modes) throws LockException, TechnicalLockException {
		lock(namespaces, keys, modes, 0);
	}

	public void lock(String[] namespaces, String[] keys, char[] modes, int timeout) throws LockException, TechnicalLockException {
		long end = System.currentTimeMillis() + timeout;
		synchronized (TABLE) {
			String collision;
			while ((collision = collision(namespaces, keys, modes)) != null) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					throw new LockException("Lock " + collision + " is held in a conflicting mode");
				}
				try {
					TABLE.wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new TechnicalLockException("Interrupted while waiting for lock " + collision);
				}
			}
			for (int i = 0; i < keys.length; i++) {
				if (modes[i] == 'S' || modes[i] == 'X') {
					String name = namespaces[i] + '\0' + keys[i];
					Map<ServerInternalLocking, String> holders = TABLE.get(name);
					if (holders == null) {
						TABLE.put(name, holders = new HashMap<ServerInternalLocking, String>());
					}
					String held = holders.get(this);
					holders.put(this, (held == null ? "" : held) + modes[i]);
				}
			}
		}
	}

	/** @return the first key the request collides on, or null */
	private static String collision(String[] namespaces, String[] keys, char[] modes) throws TechnicalLockException {
		for (int i = 0; i < keys.length; i++) {
			Map<ServerInternalLocking, String> holders = TABLE.get(namespaces[i] + '\0' + keys[i]);
			boolean held = holders != null && !holders.isEmpty();
			boolean heldExclusive = false;
			if (held) {
				for (String modesHeld : holders.values()) {
					heldExclusive |= modesHeld.indexOf('X') >= 0;
				}
			}
			switch (modes[i]) {
			case 'S':
			case 'W':
				if (heldExclusive) {
					return keys[i];
				}
				break;
			case 'X':
			case 'U':
				if (held) {
					return keys[i];
				}
				break;
			default:
				throw new TechnicalLockException("Unknown lock mode " + modes[i]);
			}
		}
		return null;
	}

	/** Gives up one hold of the key in that mode; a key not held so is left alone. */
	public void unlock(String namespace, String key, char mode, boolean asynchronous) throws TechnicalLockException {
		synchronized (TABLE) {
			String name = namespace + '\0' + key;
			Map<ServerInternalLocking, String> holders = TABLE.get(name);
			String held = holders == null ? null : holders.get(this);
			int at = held == null ? -1 : held.indexOf(mode);
			if (at >= 0) {
				held = held.substring(0, at) + held.substring(at + 1);
				if (held.length() > 0) {
					holders.put(this, held);
				} else {
					holders.remove(this);
					if (holders.isEmpty()) {
						TABLE.remove(name);
					}
				}
				TABLE.notifyAll();
			}
		}
	}

	/** Gives up every lock of this owner. */
	public void unlockAll(boolean asynchronous) throws TechnicalLockException {
		synchronized (TABLE) {
			for (Iterator<Map<ServerInternalLocking, String>> it = TABLE.values().iterator(); it.hasNext();) {
				Map<ServerInternalLocking, String> holders = it.next();
				holders.remove(this);
				if (holders.isEmpty()) {
					it.remove();
				}
			}
			TABLE.notifyAll();
		}
	}

	@Override
	public String toString() {
		return description + " [" + namespace + "]";
	}
}
