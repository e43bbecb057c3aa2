/*
 * Starts the runtime with eventlog.switch set to false, deploys the same unit as
 * EventLogAdapterTest and runs its start transition, which calls createEntry and then done. The
 * test waits until the transition has ended, then checks that no entry row was written.
 */
package com.sap.glx.core.internaladapter.eventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;

/**
 * The event log switched off in the settings (eventlog.switch).
 */
public class EventLogSwitchTest {

	@Rule
	public StartedRuntime started = new StartedRuntime("eventlog.switch", "false");

	@Test
	public void switchedOffAProcessLogsNoEvents() throws Exception {
		AtomicBoolean ended = new AtomicBoolean();
		TestAdapter adapter = new TestAdapter().dock();
		// The callback tells the test that the transition has finished; waiting for a row count of
		// zero would pass before anything ran.
		adapter.methods.put("done", (instance, args, ticket) -> {
			ticket.afterCompletion(success -> ended.set(success));
			return null;
		});
		started.deploy(EventLogAdapterTest.UNIT);

		adapter.create("Start", adapter.create("Instance", "one"));

		assertTrue(TestAdapter.await(() -> ended.get()));
		assertEquals(Collections.emptyList(), started.rows("SELECT * FROM BC_BPEM_EL_ENTRY"));
	}
}
