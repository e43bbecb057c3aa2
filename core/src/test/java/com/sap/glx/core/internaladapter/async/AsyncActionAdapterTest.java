/*
 * Checks the async action queue end to end on a runtime whose poller runs with interval 1 and
 * allows two execution attempts. Each test registers a recording executor, deploys a
 * one-transition network whose script queues an action on a fresh Anchor, and fires it by creating
 * a Start object. It then watches the executor's calls and the queue monitor. The executor blocks
 * each attempt until the test supplies an outcome, so the test decides when an attempt succeeds
 * and whether it does. Retries, disabling at the attempt limit, reset, SDO parameters and
 * discarding for a deleted anchor are covered.
 */
package com.sap.glx.core.internaladapter.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.core.async.api.AbstractAsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.async.api.QueueEntry;
import com.sap.glx.core.async.api.QueueEntryInfo;
import com.sap.glx.core.async.api.monitor.AsyncActionQueueMonitor;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import commonj.sdo.helper.HelperContext;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;

/**
 * The async action queue: a script queues an action on an AsyncActionHandler; the poller hands it
 * to the executor registered through the AsyncActionQuery query.
 */
public class AsyncActionAdapterTest {

	private static final String ASYNC = "com.sap.glx.adapter.internal.AsyncActionAdapter";

	/**
	 * A limit of 2 attempts lets the retry test reach the limit after its second failure.
	 */
	@Rule
	public StartedRuntime started = new StartedRuntime("asyncactionqueue.polling.interval", "1",
			"asyncactionqueue.execution.maxattempts", "2");

	/** Records what it is handed; each attempt waits for its outcome from the test. */
	private static final class Executor extends AbstractAsyncActionExecutor {
		/**
		 * Filled on the poller's thread and drained by next() on the test thread, hence a blocking
		 * queue.
		 */
		final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
		/**
		 * Each attempt takes one outcome, and the test may add it before or after the attempt
		 * starts.
		 */
		final BlockingQueue<Boolean> outcomes = new LinkedBlockingQueue<Boolean>();

		@Override
		public void executeAction(GalaxyObject anchor, AsyncActionParameter[] params, TransitionTicket ticket) throws AsyncActionException {
			calls.add("execute " + anchor.getAssociatedClass().getName() + " " + params[0].getName() + "=" + params[0].getValue());
			try {
				// Anything but TRUE fails the attempt, including false and the null left by the 5
				// s timeout, so an attempt with no outcome queued fails instead of hanging.
				if (!Boolean.TRUE.equals(outcomes.poll(5, TimeUnit.SECONDS))) {
					throw new AsyncActionException("attempt fails");
				}
			} catch (InterruptedException e) {
				// An interrupt is reported as a failed attempt too.
				throw new AsyncActionException(e);
			}
		}

		@Override
		public void discardAction(GalaxyObjectReference anchor, AsyncActionParameter[] params, TransitionTicket ticket) {
			// Only a reference to the anchor arrives here, so the record has no class name; the
			// deleted-anchor test expects exactly "discard say=hello".
			calls.add("discard " + params[0].getName() + "=" + params[0].getValue());
		}

		/**
		 * The script's executeAction(a,"test.exec") picks this executor by this name.
		 */
		public String getExecutorName() {
			return "test.exec";
		}

		public AsyncActionType getActionType() {
			return AsyncActionType.TASK;
		}

		String next() throws InterruptedException {
			// The assert turns a call that never comes into a test failure rather than a null
			// return.
			String call = calls.poll(10, TimeUnit.SECONDS);
			assertNotNull("the executor was not called within 10 s", call);
			return call;
		}
	}

	/** Registers the executor and starts a script that queues an action on a new Anchor object. */
	private Executor queue(String then) throws Exception {
		RuntimeManager rm = started.getRuntimeManager();
		Executor executor = new Executor();
		// Registered before deploy and before any Start object exists, so the executor is known
		// when the entry is polled.
		rm.getQueryPort().getQuery(AsyncActionQuery.class).register(executor);
		TestAdapter probe = new TestAdapter().dock();
		// Start objects feed node go, whose script creates an Anchor and a handler, adds parameter
		// say=hello, queues the action for test.exec on the anchor and persists. The text in then
		// is spliced in just before persist, for example "delete a;".
		started.deploy("NETWORK,async,Async\n"
				+ "CLASS,Start,test.adapter\n"
				+ "CLASS,Anchor,test.adapter\n"
				+ "CLASS,AsyncActionHandler," + ASYNC + ",getReferenceString,(,REFERENCE,),STRING,"
				+ "resolveToGalaxyObject,(,REFERENCE,),REFERENCE,executeAction,(,REFERENCE,STRING,),ANY,"
				+ "addActionParameter,(,STRING,ANY,),ANY\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ "SOURCE,starts,Start,test.adapter\n"
				+ "NODE,go,com.sap.glx.core.kernel.trigger.node.DestinationNode,"
				+ "<%t:go(test.adapter:Start s){a = new test.adapter:Anchor();h = new " + ASYNC + ":AsyncActionHandler();"
				+ "h:addActionParameter(\"say\",\"hello\");h:executeAction(a,\"test.exec\");delete h;delete s;" + then + "persist;}%>\n"
				+ "-- NETWORK --\n"
				+ "starts,0,go,0\n");
		// Creating the Start object fires transition go, which queues the action.
		probe.create("Start");
		return executor;
	}

	private AsyncActionQueueMonitor monitor() {
		return started.getRuntimeManager().getMonitorPort().getMonitor(AsyncActionQueueMonitor.class);
	}

	/**
	 * Polls every 20 ms for up to 5 s, then asserts anyway so a timeout reports the count actually
	 * seen; erroneous selects the erroneous-entry count instead of the total.
	 */
	private void awaitEntries(boolean erroneous, int count) throws Exception {
		long deadline = System.currentTimeMillis() + 5000;
		while ((erroneous ? monitor().getCountOfErroneousEntries() : monitor().getTotalCountOfEntries()) != count
				&& System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertEquals(count, erroneous ? monitor().getCountOfErroneousEntries() : monitor().getTotalCountOfEntries());
	}

	@Test
	public void queuedActionRunsOnItsAnchorAndLeavesTheQueue() throws Exception {
		Executor executor = queue("");
		executor.outcomes.add(true);

		assertEquals("execute Anchor say=hello", executor.next());
		// A successful attempt removes the entry, so the total drops to 0.
		awaitEntries(false, 0);
	}

	@Test
	public void failedAttemptsAreRecordedAndRetriedUpToTheLimitThenWaitForAReset() throws Exception {
		Executor executor = queue("");

		// First failure: the entry stays with one error, state FAILED, and an error record whose
		// stack trace holds the exception message.
		executor.outcomes.add(false);
		executor.next();
		// the error is written in a transaction of its own while the attempt rolls back
		awaitEntries(true, 1);
		QueueEntry entry = monitor().readErroneousQueueContent().get(0);
		assertEquals(1, entry.getErrors());
		assertEquals(QueueEntryInfo.EntryState.FAILED, entry.getState());
		assertTrue(monitor().getErrorEntry(entry.getGroupId(), entry.getInternalId()).getStacktrace().contains("attempt fails"));

		// The second failure reaches the limit of 2 attempts, and the entry turns DISABLED.
		executor.outcomes.add(false);
		executor.next();
		long deadline = System.currentTimeMillis() + 5000;
		while (monitor().getNumberOfQueueEntries(QueueEntryInfo.EntryState.DISABLED) != 1 && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertEquals(Integer.valueOf(1), monitor().getNumberOfQueueEntries(QueueEntryInfo.EntryState.DISABLED));

		// Resetting the entry lets the poller run it again; this attempt succeeds, the entry
		// leaves the queue and its error record is gone.
		started.getRuntimeManager().getQueryPort().getQuery(AsyncActionQuery.class).resetAction(entry.getGroupId(), entry.getInternalId());
		executor.outcomes.add(true);
		assertEquals("execute Anchor say=hello", executor.next());
		awaitEntries(false, 0);
		assertNull(monitor().getErrorEntry(entry.getGroupId(), entry.getInternalId()));
	}

	@Test
	public void sdoParameterAddedWithItsFiveArgumentsIsQueued() throws Exception {
		RuntimeManager rm = started.getRuntimeManager();
		Executor executor = new Executor();
		rm.getQueryPort().getQuery(AsyncActionQuery.class).register(executor);
		final HelperContext scope = rm.getQueryPort().getQuery(TypeRegistry.class).getHelperContext("docscope");
		scope.getXSDHelper().define("<schema xmlns='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:docs' "
				+ "xmlns:d='urn:docs'><element name='doc' type='d:Doc'/><complexType name='Doc'><sequence>"
				+ "<element name='id' type='string'/></sequence></complexType></schema>");
		TestAdapter probe = new TestAdapter().dock();
		// Anchor's data() returns a new Doc object of the docscope scope with no id set.
		probe.methods.put("data", (anchor, args, ticket) -> scope.getDataFactory().create("urn:docs", "Doc"));
		// The SDO parameter takes a name, the data object, then the scope id, namespace and
		// element name of its root element.
		started.deploy("NETWORK,async,Async\n"
				+ "CLASS,Start,test.adapter\n"
				+ "CLASS,Anchor,test.adapter,data,(,),SDO\n"
				+ "CLASS,AsyncActionHandler," + ASYNC + ",getReferenceString,(,REFERENCE,),STRING,"
				+ "resolveToGalaxyObject,(,REFERENCE,),REFERENCE,executeAction,(,REFERENCE,STRING,),ANY,"
				+ "addActionParameter,(,STRING,ANY,),ANY,addActionSDOParameter,(,STRING,SDO,STRING,STRING,STRING,),ANY\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ "SOURCE,starts,Start,test.adapter\n"
				+ "NODE,go,com.sap.glx.core.kernel.trigger.node.DestinationNode,"
				+ "<%t:go(test.adapter:Start s){a = new test.adapter:Anchor();h = new " + ASYNC + ":AsyncActionHandler();p = a:data();"
				+ "h:addActionSDOParameter(\"doc\",p,\"docscope\",\"urn:docs\",\"doc\");h:executeAction(a,\"test.exec\");delete h;delete s;persist;}%>\n"
				+ "-- NETWORK --\n"
				+ "starts,0,go,0\n");
		probe.create("Start");
		executor.outcomes.add(true);

		// Only the prefix is checked, since this test does not fix how the SDO value prints.
		assertTrue(executor.next().startsWith("execute Anchor doc="));
		awaitEntries(false, 0);
	}

	@Test
	public void actionOfADeletedAnchorIsDiscarded() throws Exception {
		// The anchor is deleted in the same transition that queues the action, so the executor's
		// discardAction is called instead of executeAction, and the entry still leaves the queue.
		Executor executor = queue("delete a;");

		assertEquals("discard say=hello", executor.next());
		awaitEntries(false, 0);
	}
}
