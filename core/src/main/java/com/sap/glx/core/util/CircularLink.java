/*
 * A doubly linked ring in which each node is a handle: insert splices a new node before this one,
 * append splices one after it, and unlink takes this node out and links it back to itself.
 */
package com.sap.glx.core.util;

public final class CircularLink<E> {
	private CircularLink<E> prv;
	private CircularLink<E> nxt;
	public E data;
	
	/*
	 * create a single element circular-linked-list
	 */
	public CircularLink(E entry) {
		data = entry;
		nxt  = this;
		prv  = this;
	}
	
	public CircularLink<E> insert(E entry) {
		CircularLink<E> e = new CircularLink<E>(entry);
		e.nxt = this;
		e.prv = prv;
		prv.nxt = e;
		prv = e;
		return e;
	}
	public CircularLink<E> append(E entry) {
		CircularLink<E> e = new CircularLink<E>(entry);
		e.prv = this;
		e.nxt = nxt;
		nxt.prv = e;
		nxt = e;
		return e;
	}
	public boolean unlink() {
		if (this.nxt == this)
			return false;
		prv.nxt = nxt;
		nxt.prv = prv;
		
		prv = nxt = this;
		return true;
	}
	public CircularLink<E> next() {
		return nxt;
	}
	public CircularLink<E> previous() {
		return prv;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Starts at this node and walks forward until prv, the node just before it, so each node
		// prints once; the recursion goes one call deeper per node.
		return toString(sb, prv);
	}
	protected synchronized String toString(StringBuilder sb, CircularLink<E> last) {
		sb.append(data);
		sb.append("\n");
		if (this != last)
			return nxt.toString(sb, last);
		return sb.toString();
	}
}
