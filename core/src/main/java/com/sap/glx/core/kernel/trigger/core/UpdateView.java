/*
 * Read-only view of an update, implemented by Update, that exposes its route, before and after
 * images, and connected objects.
 */
package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.kernel.trigger.OutputChannelView;

public interface UpdateView {

	public OutputChannelView getRoute();
	public ImageView  getBeforeImage(int parameter);
	public ImageView  getAfterImage(int parameter);
	public DockObjectView getObject(int index);

	/**
	 * Update returns the connected-object count.
	 */
	public int size();
	
}
