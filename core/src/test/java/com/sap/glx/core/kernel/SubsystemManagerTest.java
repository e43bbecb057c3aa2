/*
 * Checks two cases of the subsystem manager's start and stop order: stop without any start must
 * not throw, and a subsystem set up after start must still be shut down by stop. The stub
 * subsystem records only whether its shutdown ran.
 */
package com.sap.glx.core.kernel;

import static org.junit.Assert.assertTrue;

import com.sap.glx.core.kernel.api.RuntimeMode;

import org.junit.Test;

public class SubsystemManagerTest {

	private static class Subsystem implements GlxSubsystem<RuntimeManager> {
		boolean shutDown;

		public void init(RuntimeManager rt) {
		}

		public void startup() {
		}

		public void shutdown() {
			shutDown = true;
		}

		public String getSubsystemName() {
			return "test";
		}

		public void enterRuntimeMode(RuntimeMode newRuntimeMode) {
		}
	}

	@Test
	public void stopBeforeStartDoesNotThrow() throws Exception {
		SubsystemManager<GlxSubsystem<RuntimeManager>, RuntimeManager> manager = new SubsystemManager<GlxSubsystem<RuntimeManager>, RuntimeManager>();
		manager.setup(new Subsystem());
		manager.stop();
	}

	@Test
	public void aSubsystemSetUpAfterStartIsShutDownAtStop() throws Exception {
		SubsystemManager<GlxSubsystem<RuntimeManager>, RuntimeManager> manager = new SubsystemManager<GlxSubsystem<RuntimeManager>, RuntimeManager>();
		manager.start();
		// setup's result is typed as the stub, so the test can read its shutDown flag after stop.
		Subsystem late = manager.setup(new Subsystem());
		manager.stop();
		assertTrue(late.shutDown);
	}
}
