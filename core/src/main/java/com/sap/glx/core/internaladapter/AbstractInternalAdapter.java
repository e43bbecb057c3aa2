/*
 * Base class for internal adapters whose wakeup and slumber lifecycle calls do nothing and are
 * final, so subclasses cannot override them.
 */
package com.sap.glx.core.internaladapter;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.kernel.api.InternalAdapter;

public abstract class AbstractInternalAdapter implements InternalAdapter {

	public final void wakeup() throws AdapterException {
	}
	public final void slumber() {
	}

    /**
     * This stays null until setDockingPortAccess is called, so a subclass that reads it earlier
     * gets null.
     */
    protected DockingPortAccess dockingPortAccess = null;

    public void setDockingPortAccess(DockingPortAccess dockingPortAccess) {
        this.dockingPortAccess = dockingPortAccess;
    }

}
