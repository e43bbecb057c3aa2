package com.sap.glx.core.internaladapter.eventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.correlation.MessagingTestAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.impl.local.LocalRuntime;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/**
 * The event log switched off in the settings (eventlog.switch).
 */
public class EventLogSwitchTest {

	@Test
	public void switchedOffAProcessLogsNoEvents() throws Exception {
		Properties settings = StartedRuntime.settings();
		settings.setProperty("eventlog.switch", "false");
		LocalRuntime runtime = new LocalRuntime();
		runtime.startup(settings);
		try {
			RuntimeManager rm = runtime.getRuntimeManager();
			final AtomicBoolean ended = new AtomicBoolean();
			MessagingTestAdapter adapter = new MessagingTestAdapter().dock();
			adapter.methods.put("done", new MessagingTestAdapter.Method() {
				public Object call(GalaxyObject instance, List<Object> args, TransitionTicket ticket) {
					ticket.afterCompletion(new TransitionCompletionCallback() {
						public void inCompletion(boolean success) {
							ended.set(success);
						}
					});
					return null;
				}
			});
			MessagingTestAdapter.deployAndActivate(rm, EventLogAdapterTest.UNIT);

			adapter.create("Start", adapter.create("Instance", "one"));

			assertTrue(MessagingTestAdapter.await(new Callable<Boolean>() {
				public Boolean call() {
					return ended.get();
				}
			}));
			assertEquals(Collections.emptyList(), EventLogAdapterTest.rows(rm, "SELECT * FROM BC_BPEM_EL_ENTRY"));
		} finally {
			runtime.dismiss();
		}
	}
}
