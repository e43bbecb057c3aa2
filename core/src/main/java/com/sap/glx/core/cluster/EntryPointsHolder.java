/*
 * Keeps a sorted map from string keys to CollectiveEntryPoint objects behind one reentrant
 * read-write lock. Each query method runs under the read lock and each mutating method under the
 * write lock, and every method releases the lock in a finally block. The view methods return
 * copies taken under the read lock, so later changes to the holder do not show in them and changes
 * to them do not reach the holder. The lock is also exposed through ReadWriteLock so callers can
 * span several calls. getEntryPointsMap returns the backing map itself, and access through it is
 * not locked by this class.
 */
package com.sap.glx.core.cluster;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

final class EntryPointsHolder implements ReadWriteLock, SortedMap<String, CollectiveEntryPoint> {

	/**
	 * Natural String ordering decides the order of keys, firstKey, lastKey and the range copies;
	 * as with any naturally ordered TreeMap, a null key throws NullPointerException.
	 */
	private final SortedMap<String, CollectiveEntryPoint> entryPoints = new TreeMap<String, CollectiveEntryPoint>();
	/**
	 * Many readers may hold the read lock at once while the write lock is exclusive. A thread
	 * holding writeLock may still call the read methods, but a thread holding readLock that calls
	 * put, remove or clear blocks forever, because a read lock cannot be upgraded.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock();

	/**
	 * Returns the live backing map, not a copy, so reads and writes through it take neither lock.
	 */
	public SortedMap<String, CollectiveEntryPoint> getEntryPointsMap() {
		return entryPoints;
	}

	/**
	 * The same lock object the map methods use internally, so holding it excludes or shares with
	 * them as usual.
	 */
	public Lock readLock() {
		return lock.readLock();
	}

	public Lock writeLock() {
		return lock.writeLock();
	}

	@Override
	public void clear() {
		Lock entryPointLock = lock.writeLock();
		entryPointLock.lock();
		try {
			entryPoints.clear();
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public boolean containsKey(Object key) {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			return entryPoints.containsKey(key);
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public boolean containsValue(Object value) {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			return entryPoints.containsValue(value);
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public Set<java.util.Map.Entry<String, CollectiveEntryPoint>> entrySet() {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			// snapshot in key order; map entries are not comparable
			return new LinkedHashSet<Entry<String, CollectiveEntryPoint>>(entryPoints.entrySet());
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public CollectiveEntryPoint get(Object key) {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			return entryPoints.get(key);
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public boolean isEmpty() {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			return entryPoints.isEmpty();
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public SortedSet<String> keySet() {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			// The TreeSet copy keeps key order, but removing from it does not remove entries from
			// the holder.
			return new TreeSet<String>(entryPoints.keySet());
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public CollectiveEntryPoint put(String key, CollectiveEntryPoint value) {
		Lock entryPointLock = lock.writeLock();
		entryPointLock.lock();
		try {
			return entryPoints.put(key, value);
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public void putAll(Map<? extends String, ? extends CollectiveEntryPoint> m) {
		Lock entryPointLock = lock.writeLock();
		entryPointLock.lock();
		try {
			entryPoints.putAll(m);
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public CollectiveEntryPoint remove(Object key) {
		Lock entryPointLock = lock.writeLock();
		entryPointLock.lock();
		try {
			return entryPoints.remove(key);
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public int size() {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			return entryPoints.size();
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public Collection<CollectiveEntryPoint> values() {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			// Copying into a HashSet collapses a value stored under two keys into one element, by
			// equals and hashCode, and drops key order; for example, the same entry point under
			// keys "a" and "b" yields a collection of size 1.
			return new HashSet<CollectiveEntryPoint>(entryPoints.values());
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public Comparator<? super String> comparator() {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			// Returns null here because the backing TreeMap uses natural ordering.
			return entryPoints.comparator();
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public String firstKey() {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			// Throws NoSuchElementException on an empty map; the finally block still releases the
			// lock.
			return entryPoints.firstKey();
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public SortedMap<String, CollectiveEntryPoint> headMap(String toKey) {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			// toKey is exclusive: with keys "a", "b" and "c", headMap("b") gives a copy holding
			// only "a".
			return new TreeMap<String, CollectiveEntryPoint>(entryPoints.headMap(toKey));
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public String lastKey() {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			return entryPoints.lastKey();
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public SortedMap<String, CollectiveEntryPoint> subMap(String fromKey, String toKey) {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			// fromKey is inclusive and toKey exclusive; a fromKey greater than toKey throws
			// IllegalArgumentException.
			return new TreeMap<String, CollectiveEntryPoint>(entryPoints.subMap(fromKey, toKey));
		} finally {
			entryPointLock.unlock();
		}
	}

	@Override
	public SortedMap<String, CollectiveEntryPoint> tailMap(String fromKey) {
		Lock entryPointLock = lock.readLock();
		entryPointLock.lock();
		try {
			// fromKey is inclusive: with keys "a", "b" and "c", tailMap("b") gives a copy holding
			// "b" and "c".
			return new TreeMap<String, CollectiveEntryPoint>(entryPoints.tailMap(fromKey));
		} finally {
			entryPointLock.unlock();
		}
	}

}
