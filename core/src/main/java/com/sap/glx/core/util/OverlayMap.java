/*
 * A map view that layers overlay entries over a base map: reads look in the overlay first, and
 * put, putAll and remove write only to the overlay, so the base is not changed through this view.
 * A removal is stored as the DELETED marker in the overlay, which hides the key in both maps.
 */
package com.sap.glx.core.util;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OverlayMap<K, V> extends AbstractMap<K, V> {

	Map<K, V> base;
	Map<K, V> overlay;

	private static final Object DELETED = new Object();

	public OverlayMap(Map<K, V> base, Map<K, V> overlay) {
		this.base = base;
		this.overlay = overlay;
	}

	public Map<K, V> getBase() {
		return base;
	}

	public Map<K, V> getOverlay() {
		return overlay;
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		// Works on copies, so the returned set is a snapshot whose changes reach neither map. Base
		// keys shadowed by the overlay and keys marked DELETED are dropped, which leaves two
		// disjoint sets.
		Map<K, V> coldBase = new HashMap<K, V>(base);
		Map<K, V> coldOverlay = new HashMap<K, V>(overlay);

		for (Iterator<Entry<K, V>> iter = coldOverlay.entrySet().iterator(); iter.hasNext();) {
			Entry<K, V> me = iter.next();
			coldBase.remove(me.getKey());

			if (me.getValue() == DELETED) {
				iter.remove();
			}
		}

		return new OverlaySet<Entry<K, V>>(coldBase.entrySet(), coldOverlay.entrySet(), true);
	}

	@Override
	public boolean containsKey(Object key) {
		if (overlay.containsKey(key)) {
			return overlay.get(key) != DELETED;
		}
		return base.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return super.containsValue(value);
	}

	@Override
	public boolean isEmpty() {
		return entrySet().isEmpty();
	}

	@Override
	public V get(Object key) {
		V result = overlay.get(key);
		// A null from the overlay, whether the key is absent or mapped to null, falls through to
		// the base.
		if (result == null) {
			result = base.get(key);
		}
		return result == DELETED ? null : result;
	}

	@Override
	public V put(K key, V value) {
		return overlay.put(key, value);
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> t) {
		overlay.putAll(t);
	}

	@SuppressWarnings("unchecked")
	@Override
	public V remove(Object key) {
		// Returns the previously visible value (from overlay or base), or null if there was none.
		V previous = get(key);
		overlay.put((K) key, (V) OverlayMap.DELETED);
		return previous;
	}
}
