/*
 * Checks the whole local stack: start to NORMAL with the standard libraries and JNDI ports, stop,
 * reboot and emergency, and a restart on a database that holds a deployed unit. It also covers the
 * numbered init statements, the content manager, a missing driver, standalone claims, scheduled
 * jobs, lock upgrades, transaction synchronizations and savepoints. The running runtime is kept in
 * one field that the @After method dismisses. A test that dismisses the runtime itself sets the
 * field to null or starts a new runtime in its place.
 */
package com.sap.glx.core.resource.impl.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.api.admin.InternalAdapterAdministration;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ScheduledJobListener;
import com.sap.glx.deploy.api.DeployActuator;
import com.sap.guid.GUID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;

import org.junit.After;
import org.junit.Test;

/**
 * Starts the local runtime as its main does, with the shipped settings on an H2 database in memory.
 */
public class LocalRuntimeTest {

	private LocalRuntime runtime;

	@After
	public void dismiss() {
		if (runtime != null) {
			runtime.dismiss();
		}
	}

	private static Properties settings() throws Exception {
		return StartedRuntime.settings();
	}

	private RuntimeManager start(Properties p) throws Exception {
		// Set before startup, so a runtime whose startup throws is still dismissed.
		runtime = new LocalRuntime();
		runtime.startup(p);
		return runtime.getRuntimeManager();
	}

	private static boolean hasTable(Resource resource, String table) throws Exception {
		Connection con = resource.getNoTXDBConnection();
		try {
			return con.getMetaData().getTables(null, null, table, null).next();
		} finally {
			con.close();
		}
	}

	@Test
	public void startReachesNormalWithStandardLibrariesAndPorts() throws Exception {
		RuntimeManager rm = start(settings());

		assertEquals(RuntimeMode.NORMAL, rm.getRuntimeMode());
		assertTrue(rm.getDeployController().getDeployUnits().containsAll(
				Arrays.asList("stdlib_internal", "stdlib_bpmn", "stdlib_connectivity")));
		InitialContext ctx = new InitialContext();
		for (String port : new String[] { "Deploy", "DockingPort", "MonitorPort", "AdminPort", "QueryPort" }) {
			assertNotNull(port, ctx.lookup("GLXCORE/" + port));
		}
		Map<String, String> docking = rm.getAdminPort().getAdmin(InternalAdapterAdministration.class).getErrorMessages();
		// Expects 11 docking entries, none with an error message.
		assertEquals(11, docking.size());
		assertEquals(Collections.nCopies(11, null), new ArrayList<String>(docking.values()));
	}

	@Test
	public void stopLeavesItStopped() throws Exception {
		RuntimeManager rm = start(settings());

		runtime.dismiss();
		runtime = null;

		assertEquals(RuntimeMode.OFFLINE, rm.getRuntimeMode());
		// Once the runtime is dismissed, the port's name looks up as null rather than throwing.
		assertNull(new InitialContext().lookup("GLXCORE/Deploy"));
	}

	@Test
	public void rebootAndEmergencyBringItBack() throws Exception {
		RuntimeManager first = start(settings());

		runtime.reboot();
		RuntimeManager second = runtime.getRuntimeManager();
		assertNotSame(first, second);
		assertEquals(RuntimeMode.OFFLINE, first.getRuntimeMode());
		assertEquals(RuntimeMode.NORMAL, second.getRuntimeMode());

		// Emergency also replaces the runtime: the new manager is NORMAL, and the one from the
		// reboot goes OFFLINE.
		runtime.emergency();
		assertEquals(RuntimeMode.NORMAL, runtime.getRuntimeManager().getRuntimeMode());
		assertEquals(RuntimeMode.OFFLINE, second.getRuntimeMode());
	}

	@Test
	public void secondStartOnADatabaseHoldingDeployedUnits() throws Exception {
		Properties p = settings();
		RuntimeManager rm = start(p);
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			DeployActuator da = rm.getDeployController().createActuator(ticket, false, true);
			da.deploy("text/csv", "NETWORK,demo,Demo\n"
					+ "CLASS,Order,demo.adapter,id,STRING\n"
					+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
					+ "SOURCE,src,Order,demo.adapter\n"
					+ "NODE,d,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:t(demo.adapter:Order o){delete o;}%>\n"
					+ "-- NETWORK --\n"
					+ "src,0,d,0\n");
			// Activation and deploy work run under the ticket, and its commit stores the unit; the
			// close in finally releases the ticket whether or not the commit ran.
			da.activate(Collections.singleton("demo"));
			da.executeDeployWork();
			ticket.commit();
		} finally {
			ticket.close();
		}
		runtime.dismiss();

		// The same settings open the same database, so this start must load demo from it.
		rm = start(p);

		assertEquals(RuntimeMode.NORMAL, rm.getRuntimeMode());
		assertTrue(rm.getDeployController().getDeployUnits().containsAll(Arrays.asList("demo", "stdlib_internal")));
		assertNotNull(rm.getGalaxyClassRegistry().getGalaxyClass("demo.adapter", "Order"));
	}

	@Test
	public void initStatementsAreReadFromZeroUpToTheFirstGap() throws Exception {
		Properties p = settings();
		// Finds the first free index after the shipped statements. If those are 0 to 4, EXTRA_READ
		// goes at 5 and EXTRA_SKIPPED at 7, leaving 6 empty, and only EXTRA_READ may be created.
		int next = 0;
		while (p.getProperty("local.db.init." + next) != null) {
			next++;
		}
		p.setProperty("local.db.init." + next, "CREATE TABLE \"EXTRA_READ\" (\"ID\" INTEGER)");
		p.setProperty("local.db.init." + (next + 2), "CREATE TABLE \"EXTRA_SKIPPED\" (\"ID\" INTEGER)");

		Resource resource = start(p).getResource();

		assertTrue(hasTable(resource, "EXTRA_READ"));
		assertFalse(hasTable(resource, "EXTRA_SKIPPED"));
	}

	@Test
	public void contentManagerReadsTheShippedTablesByTheirQuotedKeys() throws Exception {
		start(settings());

		// The content manager is reached only through the LocalResourceImpl cast.
		LocalDBContentManager content = ((LocalResourceImpl) runtime.getRuntimeManager().getResource()).getDBContentManager();

		assertTrue(((String) content.getEntry("GLX_C_FLAG", "stdlib_internal", "version").get("FLAG")).startsWith("$Id:"));
	}

	@Test
	public void missingDriverFailsNamingIt() throws Exception {
		Properties p = settings();
		p.setProperty("local.db.driver", "org.example.NoSuchDriver");
		runtime = new LocalRuntime();
		try {
			runtime.startup(p);
			fail("started without a driver");
		} catch (Exception e) {
			Throwable t = e;
			// Follows the cause chain, since startup may wrap the ClassNotFoundException; the loop
			// ends at null if none is found.
			while (t != null && !(t instanceof ClassNotFoundException)) {
				t = t.getCause();
			}
			assertNotNull("no ClassNotFoundException in " + e, t);
			assertTrue(t.getMessage().contains("org.example.NoSuchDriver"));
		}
	}

	@Test
	public void standaloneNodeIsTheAuthorityForEveryStorageGroup() throws Exception {
		RuntimeManager rm = start(settings());

		// With no cluster port set, this node claims any fresh group.
		assertTrue(rm.getClusterControl().claim(new GUID()));
	}

	@Test
	public void stoppingAScheduledJobLeavesTheOthers() throws Exception {
		Resource resource = start(settings()).getResource();
		// Thread-safe list, since the listener may add from a thread other than the test's.
		final List<String> fired = new CopyOnWriteArrayList<String>();
		final CountDownLatch second = new CountDownLatch(1);
		resource.registerScheduledJobListener(new ScheduledJobListener() {
			public void onJob(String timerId, String data) {
				fired.add(data);
				second.countDown();
			}
		});

		// The timer adapter listens too: references to no timer object, which it passes over.
		String firstData = new GalaxyObjectReference(new GUID(), new GUID()).toHexString();
		String secondData = new GalaxyObjectReference(new GUID(), new GUID()).toHexString();

		String first = resource.startScheduledJob(300, firstData);
		resource.startScheduledJob(300, secondData);
		// The first job is stopped before it fires, and the short sleep after the second job's
		// call gives a late first job time to show up.
		resource.stopScheduledJob(first);

		assertTrue(second.await(5, TimeUnit.SECONDS));
		Thread.sleep(100);
		assertEquals(Collections.singletonList(secondData), fired);
	}

	@Test
	public void aFailingJobListenerLeavesLaterJobsRunning() throws Exception {
		Resource resource = start(settings()).getResource();
		final CountDownLatch fired = new CountDownLatch(2);
		resource.registerScheduledJobListener(new ScheduledJobListener() {
			public void onJob(String timerId, String data) {
				fired.countDown();
				// Throws on every call; the latch reaches zero only if the second job is still
				// delivered after the first call failed.
				throw new IllegalStateException("listener failed");
			}
		});
		String data = new GalaxyObjectReference(new GUID(), new GUID()).toHexString();

		resource.startScheduledJob(10, data);
		resource.startScheduledJob(10, data);

		assertTrue(fired.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void aTicketWhoseUpgradeFailedCanBeUnlocked() throws Exception {
		Locking locking = start(settings()).getResource().getLocking();
		Locking.LockingTicket first = locking.acquireLock("upgraded", false);
		Locking.LockingTicket second = locking.acquireLock("upgraded", false);

		// While the second ticket holds its shared lock, the first cannot upgrade and returns
		// false. Unlocking it must still work, and the exclusive acquire succeeds only if both
		// shared locks were released.
		assertFalse(first.upgrade(10));
		first.unlock();
		second.unlock();

		locking.acquireLock("upgraded", 100, true).unlock();
	}

	@Test
	public void aRollbackOnlyCommitStillCompletesTheSynchronizations() throws Exception {
		// Built directly, without a runtime. The synchronization must already have seen
		// STATUS_ROLLEDBACK when commit throws.
		LocalTransactionManagerFactory.TransactionManagerImpl tm = new LocalTransactionManagerFactory.TransactionManagerImpl();
		final List<Integer> completed = new ArrayList<Integer>();
		tm.begin();
		tm.registerInterposedSynchronization(new Synchronization() {
			public void beforeCompletion() {
			}

			public void afterCompletion(int status) {
				completed.add(status);
			}
		});
		tm.setRollbackOnly();
		try {
			tm.commit();
			fail("committed a rollback-only transaction");
		} catch (RollbackException e) {
			assertEquals(Collections.singletonList(Status.STATUS_ROLLEDBACK), completed);
		}
	}

	@Test
	public void aCommitWithoutDatabaseWorkCompletesTheSynchronizationsAsCommitted() throws Exception {
		Resource resource = start(settings()).getResource();
		final List<Integer> completed = new ArrayList<Integer>();
		// No connection is used in this transaction, yet afterCompletion must report
		// STATUS_COMMITTED.
		resource.getUserTransaction().begin();
		resource.getTransactionSynchronizationRegistry().registerInterposedSynchronization(new Synchronization() {
			public void beforeCompletion() {
			}

			public void afterCompletion(int status) {
				completed.add(status);
			}
		});

		resource.getUserTransaction().commit();

		assertEquals(Collections.singletonList(Status.STATUS_COMMITTED), completed);
	}

	@Test
	public void aRollbackToASavepointKeepsTheEarlierWorkAndTheTransactionGoing() throws Exception {
		Resource resource = start(settings()).getResource();
		Connection con = resource.getNoTXDBConnection();
		try {
			con.createStatement().execute("CREATE TABLE \"SAVEPOINTED\" (\"ID\" INTEGER)");
		} finally {
			con.close();
		}

		resource.getUserTransaction().begin();
		// The work on this connection is committed by the user transaction's commit.
		con = resource.getDBConnection();
		insert(con, 1);
		Savepoint savepoint = con.setSavepoint();
		insert(con, 2);
		// Undoes only row 2, inserted after the savepoint; rows 1 and 3 commit, so the read back
		// gives 1 and 3.
		con.rollback(savepoint);
		insert(con, 3);
		resource.getUserTransaction().commit();

		List<Integer> ids = new ArrayList<Integer>();
		con = resource.getNoTXDBConnection();
		try {
			ResultSet rs = con.createStatement().executeQuery("SELECT \"ID\" FROM \"SAVEPOINTED\" ORDER BY \"ID\"");
			while (rs.next()) {
				ids.add(rs.getInt(1));
			}
		} finally {
			con.close();
		}
		assertEquals(Arrays.asList(1, 3), ids);
	}

	private static void insert(Connection con, int id) throws Exception {
		PreparedStatement insert = con.prepareStatement("INSERT INTO \"SAVEPOINTED\" VALUES (?)");
		insert.setInt(1, id);
		insert.execute();
	}
}
