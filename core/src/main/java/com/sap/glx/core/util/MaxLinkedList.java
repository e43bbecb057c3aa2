/*
 * A linked list capped at a maximum size, default 10, where appends are refused once full and
 * inserts at the front or at an index push the last element out.
 */
package com.sap.glx.core.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MaxLinkedList<E> extends LinkedList<E> implements List<E> {
	private static final long serialVersionUID = 42L;
	public static int DEFAULT_MAX_VALUE = 10;
	private int _max;

	public MaxLinkedList() {
		this._max = DEFAULT_MAX_VALUE;
	}

	public MaxLinkedList(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max has to be >= 0");
		}
		this._max = max;
	}

	@Override
	public boolean add(E o) {
		boolean result = false;
		// At capacity the element is dropped and false is returned; with max 0 nothing is ever
		// added.
		if (size() < _max) {
			result = super.add(o);
		}
		return result;
	}

	@Override
	public void addFirst(E o) {
		super.addFirst(o);

		if (size() > _max) {
			removeLast();
        }

    }

	@Override
	public void addLast(E o) {
		if (size() < _max) {
			super.addLast(o);
		}
    }
	
	@Override
	public void add(int index, E element) {
		super.add(index, element);
		
		if (size() > _max) {
			removeLast();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#addAll(java.util.Collection)
	 */
	@Override
	public boolean addAll(Collection<? extends E> c) {
		return addAll(size(), c);
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#addAll(int, java.util.Collection)
	 */
	@Override
	public boolean addAll(int index, Collection<? extends E> c) {
		
		if (c.size() == 0) {
			return false;
		}
		
		if (_max == 0) {
			return false;
		}
		
		boolean result = false;
		// Inserts the whole collection and then trims from the tail: with max 10, size 8 and five
		// new elements at index 8, size reaches 13, and three removals leave the first two new
		// ones.
		if (index < _max) {
			result = super.addAll(index, c);
			while (size() > _max) {
				removeLast();
			}
		} else if( index == _max ) {
			result = true;
			
			Iterator<? extends E> iter = c.iterator();
			if(iter.hasNext()) {
				// at max the element goes to the last place, where it is removed again
				add(index, iter.next());
			}
		}
		return result;
	}

}
