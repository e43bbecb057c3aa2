/*
 * Declares the dock over a DockObject type E. On top of DockingPort it gives the storage manager,
 * the Rest collection from getNapSheet, the runtime mode and a transition manager per adapter. It
 * also configures, unconfigures and undocks adapters within transition tickets and runs configure
 * callbacks.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.BaseAdapter;
import com.sap.glx.adapter.api.Rest;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.DockingPort;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.Collection;
import java.util.List;

public interface Dock<E extends DockObject> extends DockingPort {

	/**
	 * Deprecated accessor whose StorageManager is typed by the dock's object type E.
	 */
	@Deprecated
	public StorageManager<E> getStorageManager();
	
	public Collection<Rest> getNapSheet();
	
	/**
	 * Configuring and unconfiguring both name the adapter by string, run under a TransitionTicket
	 * and fail with DockException.
	 */
	public void configureAdapter(String adapterName, TransitionTicket transitionTicket) throws DockException;

	public void undock(BaseAdapter adapter, boolean transitionNotInvalidate);
	
	public RuntimeMode getRuntimeMode();
	
	public TransitionManager getTransitionManager(BaseAdapter adapter) throws DockingPortException;

	public void unconfigureAdapter(String adapterName, TransitionTicket ticket) throws DockException;

	public void runConfigureCallback(TransitionTicket ticket, List<String> configNamesReplaces, boolean systemOnly, AdapterPlug.ConfigurationMode configurationMode);
	
}
