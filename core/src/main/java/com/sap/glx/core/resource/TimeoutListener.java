/*
 * No-argument callback passed to Resource.startTimer together with a delay and an interval.
 */
package com.sap.glx.core.resource;

public interface TimeoutListener {

	void timeout();
	
}
