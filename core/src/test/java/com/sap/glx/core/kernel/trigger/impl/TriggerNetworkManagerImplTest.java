/*
 * Runs on a local runtime held by the StartedRuntime rule, which wraps each test. One test asks
 * the ready-set access monitor about a network that was never deployed; the other loads and
 * unloads a standard library unit through a local class registry and counts the classes it lists
 * for one owner.
 */
package com.sap.glx.core.kernel.trigger.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.glx.core.kernel.api.monitor.ReadySetAccessMonitor;
import com.sap.glx.core.kernel.trigger.config.migration.LocalClassRegistryImpl;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import org.junit.Rule;
import org.junit.Test;

/**
 * Lookups of the trigger network layer on a started local runtime, for selections that match
 * nothing.
 */
public class TriggerNetworkManagerImplTest {

	@Rule
	public StartedRuntime started = new StartedRuntime();

	@Test
	public void aReadySetMonitorOfNoNetworkUsesNoCentralLockingInstance() {
		ReadySetAccessMonitor access = started.getRuntimeManager().getMonitorPort().getMonitor(ReadySetAccessMonitor.class);

		// An unknown network name still yields a monitor rather than null, and that monitor
		// reports no central locking instance.
		assertFalse(access.getReadySetMonitor("no such network").isUsingCentralLockingInstance());
	}

	/** The local registry the versioning migration loads and unloads units with. */
	@Test
	public void theLocalClassRegistryListsNoClassesForAnOwnerItDoesNotHold() throws Exception {
		LocalClassRegistryImpl registry = new LocalClassRegistryImpl(started.getRuntimeManager().getResource());
		String owner = "com.sap.glx.adapter.internal.Synchronizer";

		// Before load the owner has no classes; loading stdlib_internal gives it exactly one, and
		// unloading must drop that class again.
		assertTrue(registry.getGalaxyClasses(owner, null).isEmpty());
		registry.load("stdlib_internal");
		assertEquals(1, registry.getGalaxyClasses(owner, null).size());
		registry.unload("stdlib_internal");
		assertTrue(registry.getGalaxyClasses(owner, null).isEmpty());
	}
}
