/*
 * Work run under a propagated identity; its result is passed back to the caller.
 */
package com.sap.glx.core.login.api;

public interface GalaxyPropagatedRunnable {
	
	public Object run();
	
}
