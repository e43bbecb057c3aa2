/*
 * Forwards class-registry calls to a wrapped GalaxyClassRegistry and also holds a TransitionTicket
 * fixed at construction. Most methods pass straight through with their own arguments. The
 * ticketless owner/name lookup supplies the stored ticket. Owner/name lookups on an internal
 * registry go through its four-argument variant with the flag set to true. load, unload and
 * inStaticEviction do nothing, so deploy-unit loading and eviction never reach the wrapped
 * registry through this wrapper.
 */
package com.sap.glx.core.kernel.trigger.config;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.dock.impl.GalaxyClassRegistryInternal;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.deploy.api.DeployException;
import com.sap.guid.IGUID;

import java.util.Collection;
import java.util.Map;

public class ClassRegistryWrapper implements GalaxyClassRegistry {

	// ====================================================================================

	private TransitionTicket ticket;
	/**
	 * Target of every delegating call; it is assigned only in the constructor.
	 */
	private GalaxyClassRegistry registry;

	// ====================================================================================

	public ClassRegistryWrapper(GalaxyClassRegistry registry, TransitionTicket ticket) {
		this.registry = registry;
		this.ticket = ticket;
	}

	// ====================================================================================

	@Override
	public GalaxyClassImpl getGalaxyClass(IGUID classId) {
		return registry.getGalaxyClass(classId);
	}

	@Override
	public GalaxyClassImpl getGalaxyClass(IGUID classId, TransitionTicket ticket) {
		return registry.getGalaxyClass(classId, ticket);
	}

	@Override
	public GalaxyClassImpl getGalaxyClass(String owner, String name, TransitionTicket ticket) {
		// An internal registry gets the extra boolean argument true; any other registry gets the
		// plain three-argument call.
		if (registry instanceof GalaxyClassRegistryInternal) {
			return ((GalaxyClassRegistryInternal) registry).getGalaxyClass(owner, name, ticket, true);
		} else {
			return registry.getGalaxyClass(owner, name, ticket);
		}
	}

	@Override
	public GalaxyClassImpl getGalaxyClass(String owner, String name) {
		// The ticketless form reuses the constructor's ticket and then takes the same instanceof
		// branch as the three-argument form.
		return getGalaxyClass(owner, name, this.ticket);
	}

	@Override
	public Collection<GalaxyClassImpl> getGalaxyClassesGlobal(String networkId, String deployUnitId) {
		return registry.getGalaxyClassesGlobal(networkId, deployUnitId);
	}

	@Override
	public void removeClasses(String networkId, TransitionTicket ticket, boolean removeTransient)
			throws StorageException, GlxException {
		registry.removeClasses(networkId, ticket, removeTransient);
	}

	@Override
	public Collection<GalaxyClassImpl> getGalaxyClassesTicket(String nwId, String duId, TransitionTicket ticket) {
		return registry.getGalaxyClassesTicket(nwId, duId, ticket);
	}

	@Override
	public Collection<GalaxyClassImpl> getGalaxyClassesRemoval(String ownerRld, String networkId,
			TransitionTicket ticket) {
		return registry.getGalaxyClassesRemoval(ownerRld, networkId, ticket);
	}

	@Override
	public void registerGalaxyClasses(Map<IGUID, GalaxyClassImpl> classes, String nwId, TransitionTicket ticket,
			boolean persist, AdapterPlug.ConfigurationMode configMode) throws DockException {
		registry.registerGalaxyClasses(classes, nwId, ticket, persist, configMode);
	}

	/**
	 * Empty body: the wrapped registry's load, unload and eviction are never invoked from here.
	 */
	@Override
	public void load(String deployUnitId, AdapterPlug.ConfigurationMode configmode, TransitionTicket ticket)
			throws TransitionException, DeployException {
		// nothing to do
	}

	@Override
	public void unload(String deployUnitId, TransitionTicket ticket) throws TransitionException, DeployException {
		// nothing to do
	}

	public void inStaticEviction(TransitionTicket ticket) {
		// nothing to do
	}

	/**
	 * Declared final, so subclasses cannot change how persistence is forwarded; like the other
	 * ticket-taking methods, it uses the ticket argument, not the stored one.
	 */
	@Override
	public final void persistGalaxyClasses(Map<IGUID, GalaxyClassImpl> classes, String nwId, TransitionTicket ticket,
			AdapterPlug.ConfigurationMode configMode) throws DockException {
		registry.persistGalaxyClasses(classes, nwId, ticket, configMode);
	}
}
