/*
 * Read-only view of a tuple, giving its length, indexed elements and iteration.
 */
package com.sap.glx.core.kernel.trigger.core;

public interface TupleView<E> extends Iterable<E>  {

	public int length();
	public E get(int i);
	
}
