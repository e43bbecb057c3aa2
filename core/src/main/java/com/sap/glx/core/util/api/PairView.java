package com.sap.glx.core.util.api;

/**
 * Defines selection of {@link Pair}'s methods.
 */
public interface PairView<T1, T2>
{
	/**
	 * Returns the first element
	 * @return the first element
	 */
	T1 getFirst();
	
	/**
	 * Returns the second element
	 * @return the second element
	 */
	T2 getSecond();
}
