/*
 * Extends the attribute view with apply, which yields an Image, and fish over an update array.
 */
package com.sap.glx.core.kernel.trigger.core;

public interface Image extends ImageView {
	
	public Image apply();
	
	public void fish(Object[] updates);

}
