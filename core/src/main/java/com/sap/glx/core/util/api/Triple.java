/*
 * Holds three values in public fields and compares them field by field through Pair's null-safe
 * helpers, so triples that are equal also get equal hash codes.
 */
package com.sap.glx.core.util.api;

import java.io.Serializable;

/**
 * Three values, open to read and write; equality as for {@link Pair}.
 */
public class Triple<T1, T2, T3> implements Serializable
{
	private static final long serialVersionUID = 1L;

	public T1 first;
	public T2 second;
	public T3 third;

	/**
	 * Leaves all three fields null; such a triple equals any other all-null triple and hashes to
	 * 0.
	 */
	public Triple()
	{
	}

	public Triple(T1 first, T2 second, T3 third)
	{
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Triple))
			return false;
		Triple<?, ?, ?> other = (Triple<?, ?, ?>) o;
		return Pair.equal(first, other.first) && Pair.equal(second, other.second) && Pair.equal(third, other.third);
	}

	@Override
	public int hashCode()
	{
		// Folds the hashes as (h1 * 31 + h2) * 31 + h3, so hashes 1, 2 and 3 give (31 + 2) * 31 +
		// 3 = 1026; the int arithmetic may wrap.
		return (31 * Pair.hash(first) + Pair.hash(second)) * 31 + Pair.hash(third);
	}

	@Override
	public String toString()
	{
		return "(" + first + ", " + second + ", " + third + ")";
	}
}
