/*
 * Tests Separations.reduce with a reduction that names a group the base does not have. The call
 * must throw StorageException and must leave no group for that key in the base. The factory gives
 * plain HashMaps, no activation unit and one shared lock manager.
 */
package com.sap.glx.core.dock.storage;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.control.ActivationUnit;
import com.sap.glx.core.util.concurrent.NamedLockManager;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SeparationsTest {

	/**
	 * Every Separations in the test is built on this one factory.
	 */
	private final StorageFactory<IGUID, DockObject> factory = new StorageFactory<IGUID, DockObject>() {
		private final NamedLockManager locks = new NamedLockManager();

		public Map<IGUID, DockObject> create() {
			return new HashMap<IGUID, DockObject>();
		}

		public ActivationUnit activationUnit(IGUID key) {
			return null;
		}

		public NamedLockManager getNamedLockManager() {
			return locks;
		}
	};

	@Test
	public void reduceOfAnUnknownGroupLeavesNoGroupBehind() throws Exception {
		Separations<DockObject> base = new Separations<DockObject>(factory);
		Separations<DockObject> reduction = new Separations<DockObject>(factory);
		IGUID key = new GUID();
		// Only the reduction holds a group for the key.
		reduction.inject(key, StorageStatus.ACT, null);
		try {
			base.reduce(new Separations<DockObject>(factory), reduction);
			fail("deletions from an unknown group accepted");
		} catch (StorageException expected) {
			// The failed reduce must not have created a group in the base while it looked for this
			// key.
			assertNull(base.getObjectGroup(key));
		}
	}
}
