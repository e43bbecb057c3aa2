/*
 * A Map that holds its values only through weak references, so a value can be garbage-collected
 * while its key is still mapped. Most operations first call expunge, which polls the reference
 * queue and drops the entries whose references were cleared. containsValue, entrySet and values
 * throw UnsupportedOperationException.
 */
package com.sap.glx.core.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WeakValueMap<K, V> implements Map<K, V> {

	private Map<K, WeakRef<K, V>> weakMap = new HashMap<K, WeakRef<K, V>>();

	private ReferenceQueue<V> q = new ReferenceQueue<V>();

	private static class WeakRef<K, V> extends WeakReference<V> {
		/**
		 * The key is stored so expunge can find which map entry a cleared reference belongs to.
		 */
		private K key;

		public WeakRef(K key, V referent, ReferenceQueue<? super V> q) {
			super(referent, q);
			this.key = key;
		}
	}

	private void expunge() {
		WeakRef<K, V> ref;
		while ((ref = (WeakRef<K, V>) q.poll()) != null) {
			WeakRef<K, V> oldRef = weakMap.remove(ref.key);
			// The key may have been mapped to a newer reference meanwhile; put that one
			// back. If the key was already removed, oldRef is null and nothing is restored.
			if (oldRef != null && oldRef != ref)
				weakMap.put(ref.key, oldRef);
		}
	}

	public void clear() {
		expunge();
		weakMap.clear();
	}

	public boolean containsKey(Object key) {
		expunge();
		return weakMap.containsKey(key);
	}

	public boolean containsValue(Object value) {
		throw new UnsupportedOperationException();
	}

	public Set<Map.Entry<K, V>> entrySet() {
		throw new UnsupportedOperationException();
	}

	public V get(Object key) {
		expunge();
		WeakRef<K, V> ref = weakMap.get(key);
		// This can return null for a key that is still present, when its value was collected but
		// the reference has not yet been queued.
		return ref == null ? null : ref.get();
	}

	public boolean isEmpty() {
		expunge();
		return weakMap.isEmpty();
	}

	public Set<K> keySet() {
		expunge();
		// The backing map's key set is returned, so a key may remain whose value has already been
		// collected.
		return weakMap.keySet();
	}

	public V put(K key, V value) {
		expunge();
		WeakRef<K, V> oldRef = weakMap.put(key, new WeakRef<K, V>(key, value, q));
		// A replaced reference stays registered with q; when it is polled later, expunge sees a
		// different mapping and puts it back.
		return oldRef == null ? null : oldRef.get();
	}

	public void putAll(Map<? extends K, ? extends V> m) {
		expunge();
		for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
			put(entry.getKey(), entry.getValue());
		}
	}

	public V remove(Object key) {
		expunge();
		WeakRef<K, V> ref = weakMap.remove(key);
		return ref == null ? null : ref.get();
	}

	public int size() {
		expunge();
		return weakMap.size();
	}

	public Collection<V> values() {
		throw new UnsupportedOperationException();
	}
}
