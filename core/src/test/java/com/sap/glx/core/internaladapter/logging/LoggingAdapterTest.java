/*
 * Deploys a unit with three token classes, Step, Draft and Start, whose transitions set an
 * ExceptionController's context to the token and call the token's "log" method. The test adapter
 * answers log by writing a PROCESS_STEP_ACTIVATED entry through the Logger query, with a
 * SizedContext built from the token's text and size. Step and Start persist while Draft does not,
 * and Start also creates a FlightRecorder for the instance. logged() reads the in-memory business
 * log for that instance. The tests show that entries of unpersisted transitions wait for a
 * persisted one, that oversized entries do not wait, and that a second recorder fails.
 */
package com.sap.glx.core.internaladapter.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.logger.InMemoryBusinessLogger;
import com.sap.bpem.bl.logger.factory.BusinessLoggerFactory;
import com.sap.glx.adapter.api.logging.EventType;
import com.sap.glx.adapter.api.logging.LogEntry;
import com.sap.glx.adapter.api.logging.LogEntryContext;
import com.sap.glx.adapter.api.logging.Logger;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.util.id.flavor.Flavor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Business log entries written through the Logger query from transitions of a deployed unit.
 */
public class LoggingAdapterTest {

	@Rule
	public StartedRuntime started = new StartedRuntime();

	private static final String EC = "com.sap.glx.adapter.internal.ExceptionAdapter:ExceptionController";

	/** A transition per token class: the token's instance is the logging context, the token is consumed. */
	private static String transition(String node, String tokenClass, String body) {
		// Node names get a t prefix; body runs after c:setContext(k), and both c and the token are
		// deleted afterwards.
		return "SOURCE,s" + node + "," + tokenClass + ",test.adapter\n"
				+ "NODE,d" + node + ",com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:t" + node + "(test.adapter:"
				+ tokenClass + " k){c = new " + EC + "(); c:setContext(k); " + body + " delete c; delete k;}%>\n";
	}

	private static String token(String name) {
		// Attributes are indexed instance 0, text 1, size 2; the log handler reads text and size
		// by those indexes.
		return "CLASS," + name + ",test.adapter,instance,REFERENCE,text,STRING,size,INTEGER,log,(,),ANY\n";
	}

	private static final String UNIT = "NETWORK,logtest,Logging test\n"
			+ "CLASS,Instance,test.adapter,name,STRING\n"
			+ token("Step") + token("Draft") + token("Start")
			+ "CLASS,FlightRecorder,com.sap.glx.adapter.internal.LoggingAdapter,instance,REFERENCE\n"
			+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
			+ transition("1", "Step", "k:log(); persist;")
			+ transition("2", "Draft", "k:log();")
			+ transition("3", "Start", "k:log(); i = k:instance; r = new com.sap.glx.adapter.internal.LoggingAdapter:FlightRecorder(i); persist;")
			+ "-- NETWORK --\n"
			+ "s1,0,d1,0\ns2,0,d2,0\ns3,0,d3,0\n";

	/** A context reporting the size given. */
	static class SizedContext extends LogEntryContext {
		/**
		 * Title and description both return text, and getSize reports the size given; the 65536
		 * case relies on this size.
		 */
		private final String text;
		private final int size;

		SizedContext(String text, int size) {
			this.text = text;
			this.size = size;
		}

		public int getSize() {
			return size;
		}

		public String getTitle(Locale locale) {
			return text;
		}

		public String getDescription(Locale locale) {
			return text;
		}
	}

	private TestAdapter adapter;
	/**
	 * Filled from afterCompletion callbacks, which is why thread-safe types are used.
	 */
	private final List<Boolean> outcomes = new CopyOnWriteArrayList<Boolean>();
	private final AtomicInteger completed = new AtomicInteger();
	private GalaxyObjectReference instance;

	@Before
	public void deploy() throws Exception {
		adapter = new TestAdapter().dock();
		// Writes the entry with the transition's own ticket, then records whether that transition
		// succeeded.
		adapter.methods.put("log", (token, args, ticket) -> {
			String text = (String) token.getAttributeValue(1, ticket);
			int size = (Integer) token.getAttributeValue(2, ticket);
			started.getRuntimeManager().getQueryPort().getQuery(Logger.class).log(EventType.PROCESS_STEP_ACTIVATED,
					(LogEntry<Flavor> entry) -> entry.setLogEntryContext(new SizedContext(text, size)), ticket);
			ticket.afterCompletion(success -> {
				outcomes.add(success);
				completed.incrementAndGet();
			});
			return null;
		});
		started.deploy(UNIT);
		// Every token created in the tests names this instance, and logged() filters on its id.
		instance = adapter.create("Instance", "one");
	}

	/** The titles of the business log entries of the instance, oldest first. */
	private List<String> logged() {
		List<String> titles = new ArrayList<String>();
		// Keeps entries whose container id matches the instance's object id, ignoring case, and
		// asserts each one is PROCESS_STEP_ACTIVATED.
		for (ILogEntry<? extends Flavor> e : ((InMemoryBusinessLogger) BusinessLoggerFactory.getBusinessLogger()).getLogEntries()) {
			if (e.getContainerID().toHexString().equalsIgnoreCase(instance.getObjectID().toHexString())) {
				assertEquals(LogEvent.PROCESS_STEP_ACTIVATED, e.getLogEvent());
				titles.add(e.getLogEntryContext().getTitle(Locale.ENGLISH));
			}
		}
		return titles;
	}

	private void awaitLogged(final int count) throws Exception {
		// Waits for at least count entries, and shows the titles logged so far if it times out.
		assertTrue("logged " + logged(), TestAdapter.await(() -> logged().size() >= count));
	}

	/** Creates a token and waits until its logging transition has ended (transitions run in any order). */
	private void step(String tokenClass, Object... args) throws Exception {
		// The completion count is read before the token is created, so a transition that ends
		// quickly is still counted.
		final int before = completed.get();
		adapter.create(tokenClass, args);
		assertTrue(TestAdapter.await(() -> completed.get() > before));
	}

	@Test
	public void entryOfAPersistedTransitionReachesTheBusinessLog() throws Exception {
		adapter.create("Step", instance, "step one", 10);

		awaitLogged(1);
		assertEquals("[step one]", logged().toString());
	}

	@Test
	public void flightRecorderKeepsEntriesOfUnpersistedTransitionsUntilAPersistedOne() throws Exception {
		step("Start", instance, "start", 10);
		step("Draft", instance, "draft", 10);
		// Draft does not persist, so its entry is held and only Start's entry is logged.
		assertEquals("[start]", logged().toString());
		// The persisted Step transition releases the held draft entry together with its own, in
		// order.
		step("Step", instance, "step", 10);

		awaitLogged(3);
		assertEquals("[start, draft, step]", logged().toString());
	}

	@Test
	public void oversizedEntryBypassesTheFlightRecorder() throws Exception {
		step("Start", instance, "start", 10);
		// Draft is not persisted, yet an entry of size 65536 is logged without waiting for a
		// persisted transition.
		step("Draft", instance, "big", 65536);

		awaitLogged(2);
		assertEquals("[start, big]", logged().toString());
	}

	@Test
	public void entryForAGivenInstanceIsLoggedOutsideAnyContext() throws Exception {
		// An explicit instance id replaces the token context; the ticket is committed and then
		// closed in finally.
		TransitionTicket ticket = started.getRuntimeManager().getTransitionManager().begin();
		try {
			started.getRuntimeManager().getQueryPort().getQuery(Logger.class).log(EventType.PROCESS_STEP_ACTIVATED,
					(LogEntry<Flavor> entry) -> entry.setLogEntryContext(new SizedContext("given", 10)), ticket, instance.getObjectID());
			ticket.commit();
		} finally {
			ticket.close();
		}

		awaitLogged(1);
		assertEquals("[given]", logged().toString());
	}

	@Test
	public void secondFlightRecorderOfAnInstanceFails() throws Exception {
		step("Start", instance, "start", 10);
		// A second Start creates a second FlightRecorder for the same instance; that transition
		// fails and its entry "again" is never logged.
		step("Start", instance, "again", 10);

		// the failed transition may be tried again meanwhile
		assertEquals(Arrays.asList(true, false), outcomes.subList(0, 2));
		assertEquals("[start]", logged().toString());
	}

	@Test
	public void activatingAnotherClassOfTheLoggingAdapterIsRefused() throws Exception {
		try {
			// Deploying a LoggingAdapter class named Recorder throws TransitionRollbackException.
			started.deploy("NETWORK,lognot,Not a recorder\n"
					+ "CLASS,Recorder,com.sap.glx.adapter.internal.LoggingAdapter,instance,REFERENCE\n");
			fail("activated");
		} catch (TransitionRollbackException e) {
			// refused (the adapter's reason is not handed on)
		}
	}
}
