package com.sap.glx.core.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list that also finds its elements by a key taken from each element when it is added. If
 * several elements have the same key, get(key) finds the one added last.
 */
public class IndexedList<K, V> extends AbstractList<V>
{
	/**
	 * Takes the key from an element.
	 */
	public interface KeyExtractor<V, K>
	{
		K getKey(V value);
	}

	private final KeyExtractor<V, K> extractor;
	private final List<V> elements = new ArrayList<V>();
	private final Map<K, V> index = new HashMap<K, V>();

	public IndexedList(KeyExtractor<V, K> extractor)
	{
		this.extractor = extractor;
	}

	/**
	 * @return the element with the given key, or null
	 */
	public V get(K key)
	{
		return index.get(key);
	}

	@Override
	public V get(int i)
	{
		return elements.get(i);
	}

	@Override
	public int size()
	{
		return elements.size();
	}

	@Override
	public void add(int i, V value)
	{
		elements.add(i, value);
		index.put(extractor.getKey(value), value);
	}

	@Override
	public V set(int i, V value)
	{
		V old = elements.set(i, value);
		unindex(old);
		index.put(extractor.getKey(value), value);
		return old;
	}

	@Override
	public V remove(int i)
	{
		V old = elements.remove(i);
		unindex(old);
		return old;
	}

	private void unindex(V value)
	{
		K key = extractor.getKey(value);
		if (index.get(key) == value)
		{
			index.remove(key);
			for (V e : elements)
				if (key == null ? extractor.getKey(e) == null : key.equals(extractor.getKey(e)))
					index.put(key, e);
		}
	}
}
