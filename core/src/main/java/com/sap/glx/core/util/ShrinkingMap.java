package com.sap.glx.core.util;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A hash map that gives memory back, like {@link ShrinkingSet}: once removals bring the size below
 * a quarter of the size at the last rebuild, the entries move to a new, smaller HashMap. Removal
 * through the views does not shrink.
 */
public class ShrinkingMap<K, V> extends AbstractMap<K, V>
{
	private static final int MIN_PEAK = 64;

	private HashMap<K, V> map;
	private int peak;

	/**
	 * Starts with the entries of the given map.
	 */
	public ShrinkingMap(Map<K, V> map)
	{
		this.map = new HashMap<K, V>(map);
		this.peak = this.map.size();
	}

	@Override
	public V put(K key, V value)
	{
		V old = map.put(key, value);
		if (map.size() > peak)
			peak = map.size();
		return old;
	}

	@Override
	public V remove(Object key)
	{
		V old = map.remove(key);
		if (peak > MIN_PEAK && map.size() * 4 < peak)
		{
			map = new HashMap<K, V>(map);
			peak = map.size();
		}
		return old;
	}

	@Override
	public V get(Object key)
	{
		return map.get(key);
	}

	@Override
	public boolean containsKey(Object key)
	{
		return map.containsKey(key);
	}

	@Override
	public int size()
	{
		return map.size();
	}

	@Override
	public void clear()
	{
		map = new HashMap<K, V>();
		peak = 0;
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet()
	{
		return map.entrySet();
	}
}
