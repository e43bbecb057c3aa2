package com.sap.glx.core.kernel.api;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;

/**
 * Adapter for internal service calls
 * - implements all requires callbacks to:
 *   - obtain access to the docking port accesses for synchronous service calls from within the executed service callback
 *   - participate in transition commit/rollback
 */
public interface InternalAdapter extends GlxSubsystem<RuntimeManager>, AdapterPlug {

	/**
	 * Supplies the docking port access this adapter uses for synchronous calls from within service
	 * callbacks.
	 */
	public void setDockingPortAccess(DockingPortAccess dockingPortAccess);
}
