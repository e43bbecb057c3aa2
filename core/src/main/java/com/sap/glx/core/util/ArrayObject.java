package com.sap.glx.core.util;

/**
 * Array backed storage of elements by index.
 * <p> The array grows when an element is put beyond its current size.
 */
public class ArrayObject<E> {

	/**
	 * Only the initial capacity; put grows the array past it as needed.
	 */
	protected final static int INIT_MAX_SIZE = 2;
	private Object[] array = new Object[INIT_MAX_SIZE];
	
	/**
	 * Puts a new element into the array.
	 * @param inx the index
	 * @param obj the object
	 */
	public void put(int inx, E obj) {
		if (inx >= array.length) {
			// Grows to exactly inx + 1 slots, not by doubling: put(5, x) on a 2-slot array leaves
			// length 6.
			resize(inx);
		}
		array[inx] = obj;
	}

	/**
	 * removes an element from the array
	 * @param inx the index
	 */
	public void remove(int inx) {
		array[inx] = null;
	}

	@SuppressWarnings("unchecked")
	public E get(int inx) {
		// Indexes past the end read as null instead of throwing; negative indexes still throw.
		if (inx >= size()) {
			return null;
		}
		return (E)array[inx];
	}
	
	/**
	 * returns the size
	 * @return size
	 */
	public int size() {
		return array.length;
	}
	
	private void resize(int newSize) {
		if (size() <= newSize) {
			Object[] newArray = new Object[newSize+1];
			System.arraycopy(array, 0, newArray, 0, size());
			array = newArray;
		}
	}
}
