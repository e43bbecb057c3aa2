package com.sap.glx.core.util.api;

import java.io.Serializable;

/**
 * Two values, open to read and write. Two pairs are equal when both values are equal (null
 * equals null), so pairs can serve as map keys as long as they are not changed meanwhile.
 */
public class Pair<T1, T2> implements PairView<T1, T2>, Serializable
{
	private static final long serialVersionUID = 1L;

	public T1 first;
	public T2 second;

	public Pair(T1 first, T2 second)
	{
		this.first = first;
		this.second = second;
	}

	public T1 getFirst()
	{
		return first;
	}

	public T2 getSecond()
	{
		return second;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Pair))
			return false;
		Pair<?, ?> other = (Pair<?, ?>) o;
		return equal(first, other.first) && equal(second, other.second);
	}

	@Override
	public int hashCode()
	{
		return 31 * hash(first) + hash(second);
	}

	@Override
	public String toString()
	{
		return "(" + first + ", " + second + ")";
	}

	static boolean equal(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}

	static int hash(Object a)
	{
		return a == null ? 0 : a.hashCode();
	}
}
