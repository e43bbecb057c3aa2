/*
 * Tests the J2EE service frame through a J2EEHost that starts and stops it. Each test starts the
 * host and waits until the runtime monitor, found under its JNDI name, reports NORMAL. It then
 * checks stopping, rebooting, a reboot that fails, or the round trip of a scheduled job. The host
 * is stopped after every test, so the next test starts a new service.
 */
package com.sap.glx.core.resource.impl.j2ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.monitor.RuntimeCoreMonitor;
import com.sap.glx.core.monitor.api.Monitor;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ScheduledJobListener;
import com.sap.glx.core.resource.api.j2ee.J2EEJobSchedulerCallback;
import com.sap.guid.GUID;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Test;

public class ServiceFrameImplTest {

	private final J2EEHost host = new J2EEHost();

	@After
	public void stopHost() throws Exception {
		host.stop();
	}

	/** The runtime reaches NORMAL on a thread of its own once the node is online. */
	static RuntimeCoreMonitor awaitNormal() throws Exception {
		RuntimeCoreMonitor monitor = ((MonitorPort) new InitialContext().lookup("GLXCORE/MonitorPort")).getMonitor(Monitor.RuntimeCoreMonitor);
		// Polls up to 100 times with a 100 ms pause, about ten seconds in all, before the
		// assertion below decides.
		for (int i = 0; i < 100 && monitor.getRuntimeMode() != RuntimeMode.NORMAL; i++) {
			Thread.sleep(100);
		}
		assertEquals(RuntimeMode.NORMAL, monitor.getRuntimeMode());
		return monitor;
	}

	@Test
	public void startReachesNormalAndStopStops() throws Exception {
		host.start();
		RuntimeCoreMonitor monitor = awaitNormal();

		host.stopService();
		assertEquals(RuntimeMode.OFFLINE, monitor.getRuntimeMode());
		// the shell commands went with the service
		assertFalse(host.shell().executeCommand("gstat", new String[0], new ByteArrayOutputStream()));
	}

	@Test
	public void rebootStartsAFreshRuntime() throws Exception {
		ServiceFrameImpl service = host.start();
		RuntimeCoreMonitor first = awaitNormal();

		service.reboot();
		// A reboot replaces the runtime, so the monitor looked up again is a new object and the
		// old one stays OFFLINE.
		assertNotSame(first, awaitNormal());
		assertEquals(RuntimeMode.OFFLINE, first.getRuntimeMode());
	}

	@Test
	public void failedRebootThrowsGlxCoreException() throws Exception {
		ServiceFrameImpl service = host.start();
		awaitNormal();
		// Without the repository service binding the reboot cannot start again, and that must
		// reach the caller as GlxCoreException.
		new InitialContext().unbind("GLXRR/RRService");
		try {
			service.reboot();
			fail("reboot without the repository service");
		} catch (GlxCoreException expected) {
		}
	}

	@Test
	public void scheduledJobComesBackToTheListeners() throws Exception {
		host.start();
		awaitNormal();
		Resource resource = (Resource) new InitialContext().lookup(J2EEJobSchedulerCallback.JNDI_NAME);
		final BlockingQueue<String> jobs = new LinkedBlockingQueue<String>();
		resource.registerScheduledJobListener(new ScheduledJobListener() {
			public void onJob(String taskId, String userData) {
				jobs.add(taskId + " " + userData);
			}
		});
		// the Chronometer listens too: give it a reference to an object that has no job
		String reference = new GalaxyObjectReference(new GUID(), new GUID()).toHexString();

		// A delay of 0 lets the job fire at once. The poll waits up to ten seconds for the
		// listener's entry, which joins the returned task id and the data.
		String taskId = resource.startScheduledJob(0, reference);
		assertEquals(taskId + " " + reference, jobs.poll(10, TimeUnit.SECONDS));
	}
}
