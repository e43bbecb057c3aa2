/*
 * A named, releasable Runnable, the type taken by Resource.startWork and startSystemWork.
 */
package com.sap.glx.core.resource;

public interface Work extends Runnable {

	String getWorkName();
	
	void release();
	
}
