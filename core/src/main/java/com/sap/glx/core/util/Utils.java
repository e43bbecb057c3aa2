package com.sap.glx.core.util;

import java.util.Map;
import java.util.Random;

/**
 * 
 * General utility methods.
 */
public class Utils {

	public static double OUTLIERS = 0.05;
	public static Random random = new Random(System.currentTimeMillis());
	public static int ERR = 0;

	public static String formattedString(String entry, char filler, int length) {
		StringBuilder result = new StringBuilder(entry);
		// An entry already at or beyond the given length is returned unchanged.
		while (result.length() < length)
			result.append(filler);
		return result.toString();
	}
	
	public static int computeUniformKey(int lb, int ub) {
		// Both bounds are inclusive and ub must not be below lb. For example, lb=3 and ub=5 yields
		// 3, 4 or 5.
		return lb + random.nextInt(ub-lb+1);
	}
	
	/*
	 * Draws a normally distributed key centered between lb and ub, with a standard
	 * deviation of a quarter of the range. Values outside [lb, ub] are drawn again,
	 * each rejected value incrementing ERR.
	 */
	public static int computeGaussianKey(int lb, int ub) {
		final double EX = (lb + ub)/2.0;
		// For example, lb=0 and ub=100 gives a centre of 50 and a deviation of 25.
		final double VAR = (ub - lb)/4.0;
		int result;
		do {
			result = (int) Math.round((random.nextGaussian()*VAR) + EX);
			if (result < lb || result > ub)
				ERR++;
		} while (result < lb || result > ub);
		return result;
	}
	
	/**
	 * Wrap an existing map into a ShrinkingMap
	 */
	public static <K, V> Map<K, V> shrinkingMap(Map<K, V> map) {
		return new ShrinkingMap<K, V>(map);
	}
}
