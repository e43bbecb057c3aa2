package com.sap.glx.core.util;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A hash set that gives memory back: a HashSet keeps its table at the largest size it ever had, so
 * once removals bring the size below a quarter of the size at the last rebuild, the elements move
 * to a new, smaller HashSet. Removal through the iterator does not shrink, so iterations stay
 * valid.
 */
public class ShrinkingSet<E> extends AbstractSet<E>
{
	private static final int MIN_PEAK = 64;

	private HashSet<E> set = new HashSet<E>();
	private int peak = 0;

	@Override
	public boolean add(E e)
	{
		boolean added = set.add(e);
		if (set.size() > peak)
			peak = set.size();
		return added;
	}

	@Override
	public boolean remove(Object o)
	{
		boolean removed = set.remove(o);
		if (removed && peak > MIN_PEAK && set.size() * 4 < peak)
		{
			set = new HashSet<E>(set);
			peak = set.size();
		}
		return removed;
	}

	@Override
	public boolean contains(Object o)
	{
		return set.contains(o);
	}

	@Override
	public void clear()
	{
		set = new HashSet<E>();
		peak = 0;
	}

	@Override
	public Iterator<E> iterator()
	{
		return set.iterator();
	}

	@Override
	public int size()
	{
		return set.size();
	}
}
