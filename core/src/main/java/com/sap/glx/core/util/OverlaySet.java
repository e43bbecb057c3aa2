/*
 * A set view that yields the overlay's elements and then the base's. All writes, remove included,
 * go to the overlay only, so an element in the base stays visible after removal. Unless the set is
 * marked disjoint, base elements that also occur in the overlay are skipped in iteration and
 * counted once by size.
 */
package com.sap.glx.core.util;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public class OverlaySet<T> extends AbstractSet<T> {

	Set<T> base;
	Set<T> overlay;

	boolean disjoint = false;

	public OverlaySet(Set<T> base, Set<T> overlay) {
		this.base = base;
		this.overlay = overlay;
	}

	public OverlaySet(Set<T> base, Set<T> overlay, boolean disjoint) {
		this(base, overlay);
		this.disjoint = disjoint;
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			Iterator<T> it = overlay.iterator();

			boolean swapped = false;
			T next;

			public void remove() {
				throw new UnsupportedOperationException();
			}

			private final void swap() {
				if (!it.hasNext() && !swapped) {
					swapped = true;
					it = base.iterator();
				}
			}

			// Keeps one element of look-ahead in next: it returns the element held before and then
			// advances, switching to the base once the overlay is spent. A null element is passed
			// over, because null means no look-ahead.
			private T getNext() {
				T prev = next;
				next = null;

				while (next == null) {
					swap();
					if (!it.hasNext())
						break;
					next = it.next();
					if (!disjoint && swapped && overlay.contains(next))
						next = null;
				}

				return prev;
			}

			public T next() {
				T prev = getNext();
				// On the first call nothing is held yet, so the first getNext only loads an
				// element and the second returns it while loading the following one.
				if (prev == null) {
					if (next == null) {
						throw new NoSuchElementException();
					}
					return getNext();
				}
				return prev;
			}

			public boolean hasNext() {
				if (this.next != null)
					return true;

				getNext();
				return this.next != null;
			}
		};
	}

	@Override
	public int size() {
		if (disjoint)
			return base.size() + overlay.size();
		int size = overlay.size();
		for (T t : base)
			if (!overlay.contains(t))
				size++;
		return size;
	}

	@Override
	public boolean add(T o) {
		return overlay.add(o);
	}

	@Override
	public boolean addAll(Collection<? extends T> c) {
		return overlay.addAll(c);
	}

	@Override
	public boolean contains(Object o) {
		return overlay.contains(o) || base.contains(o);
	}

	@Override
	public boolean remove(Object o) {
		return overlay.remove(o);
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		return overlay.removeAll(c);
	}
}
