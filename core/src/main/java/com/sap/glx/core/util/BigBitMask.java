/*
 * Stores a set of small non-negative indexes as bits, and create picks the narrowest backing for a
 * requested count: a byte up to 8, an int up to 32, a long up to 64 and a long array beyond that.
 * Callers use set, unset and isset by index. size reports the bit capacity of the chosen backing,
 * not how many bits are set.
 */
package com.sap.glx.core.util;

public abstract class BigBitMask {
	public abstract void set(int idx);
	public abstract void unset(int idx);
	public abstract boolean isset(int idx);
	public abstract boolean isEmpty();
	public abstract int size();

	public static BigBitMask create(int c) {
		if (c <= 8)
			return new ByteMask();
		if (c <= 32)
			return new IntMask();
		if (c <= 64)
			return new LongMask();
		return new LongArrayMask(c);
	}

	static class ByteMask extends BigBitMask {
		byte m = 0;

		public void set(int idx) {
			m |= (1 << idx);
		}

		public void unset(int idx) {
			m &= ~(1 << idx);
		}

		public boolean isEmpty() {
			return m == 0;
		}

		public boolean isset(int idx) {
			return (m & (1 << idx)) != 0;
		}

		public int size() {
			return 8;
		}
	}

	static class IntMask extends BigBitMask {
		int m = 0;

		public void set(int idx) {
			m |= (1 << idx);
		}

		public void unset(int idx) {
			m &= ~(1 << idx);
		}

		public boolean isEmpty() {
			return m == 0;
		}

		public boolean isset(int idx) {
			return (m & (1 << idx)) != 0;
		}

		public int size() {
			return 32;
		}
	}

	static class LongMask extends BigBitMask {
		long m = 0;

		public void set(int idx) {
			m |= (1L << idx);
		}

		public void unset(int idx) {
			m &= ~(1L << idx);
		}

		public boolean isEmpty() {
			return m == 0;
		}

		public boolean isset(int idx) {
			return (m & (1L << idx)) != 0;
		}

		public int size() {
			return 64;
		}
	}

	static class LongArrayMask extends BigBitMask {
		long ms[];

		LongArrayMask(int c) {
			// Rounds up to whole longs: c = 100 gives (100 + 63) / 64 = 2 words, so size() is 128.
			ms = new long[(c + 64 - 1) / 64];
		}

		public void set(int idx) {
			// idx / 64 picks the word and idx % 64 picks the bit in it, so idx 70 sets bit 6 of
			// word 1.
			ms[idx/64] |= (1L << (idx%64));
		}

		public void unset(int idx) {
			ms[idx/64] &= ~(1L << (idx%64));
		}

		public boolean isEmpty() {
			for (long m : ms)
				if (m != 0)
					return false;
			return true;
		}

		public boolean isset(int idx) {
			return (ms[idx/64] & (1L << (idx%64))) != 0;
		}

		public int size() {
			return ms.length * 64;
		}
	}

	/**
	 * Prints the highest index first, so bit 0 is the rightmost character; a ByteMask with only
	 * index 1 set prints 00000010.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = size() - 1; i >= 0; i--)
			sb.append(isset(i) ? '1' : '0');
		return sb.toString();
	}
}
