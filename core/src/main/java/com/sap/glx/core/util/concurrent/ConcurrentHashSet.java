package com.sap.glx.core.util.concurrent;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set that threads may read and change concurrently, backed by a ConcurrentHashMap; its
 * iterators never throw ConcurrentModificationException. Null elements are not allowed.
 */
public class ConcurrentHashSet<E> extends AbstractSet<E>
{
	private final ConcurrentHashMap<E, Boolean> map = new ConcurrentHashMap<E, Boolean>();

	@Override
	public boolean add(E e)
	{
		return map.put(e, Boolean.TRUE) == null;
	}

	@Override
	public boolean remove(Object o)
	{
		return map.remove(o) != null;
	}

	@Override
	public boolean contains(Object o)
	{
		return map.containsKey(o);
	}

	@Override
	public void clear()
	{
		map.clear();
	}

	@Override
	public Iterator<E> iterator()
	{
		return map.keySet().iterator();
	}

	@Override
	public int size()
	{
		return map.size();
	}
}
