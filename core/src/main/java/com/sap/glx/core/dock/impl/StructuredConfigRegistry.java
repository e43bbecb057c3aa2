/*
 * Registry of structured adapter configurations that also acts as a deploy unit handler. It
 * registers and unregisters configurations per adapter within a transition, returns configurations
 * for configure and unconfigure, sets a mode, and runs docking configuration through a callback.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.deploy.DeployUnitHandler;

public interface StructuredConfigRegistry extends DeployUnitHandler {

	/**
	 * executeDockingConfiguration receives an implementation of this and may pass it an adapter id
	 * with its configuration.
	 */
	public interface ConfigureAdapterCallback {
		void configureAdapter(final String adapterId, final StructuredConfiguration structConf) throws AdapterException;
	}

	/**
	 * The flags are distinct bits (1, 2, 4), so they can be OR-combined into one int; PREVIOUS |
	 * PINNED gives 3.
	 */
	public final static int SC_FLAG_PREVIOUS = 0x01;
	public final static int SC_FLAG_PINNED   = 0x02;
	public final static int SC_FLAG_UNPINNED = 0x04;

	/**
	 * Registration takes the concrete StructuredConfigImpl, while the lookup methods return only
	 * the StructuredConfiguration interface.
	 */
	void registerStructuredConfiguration(final String adapterId,
			final StructuredConfigImpl structConf, final String dupFlag,
			final TransitionTicket transition, final boolean configure)	throws DockException;

	void unregisterStructuredConfiguration(String adapterId,
			TransitionTicket transition, boolean confirm) throws DockException;
	
	StructuredConfiguration getUnconfigureConfiguration(TransitionTicket tx, String id, String version, boolean deferredEviction);
	
	StructuredConfiguration getUnconfigureConfiguration(TransitionTicket tx, String id, String version, int targetStatuses);

	StructuredConfiguration getConfigureConfiguration(TransitionTicket tx, String id, String version, AdapterPlug.ConfigurationMode mode) throws PersistencyException;

	void setMode(int mode, String id, TransitionTicket ticket);

	void executeDockingConfiguration(TransitionTicket transition, String unitId, ConfigureAdapterCallback callback) throws AdapterException, PersistencyException, ResourceException;
}
