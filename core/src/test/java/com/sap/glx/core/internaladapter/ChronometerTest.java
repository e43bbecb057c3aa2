package com.sap.glx.core.internaladapter;

import static org.junit.Assert.assertEquals;

import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

/**
 * Timers: a script creates a Pulsar; scheduled jobs tick it up to its limit.
 */
public class ChronometerTest {

	private static final String CHRONO = "com.sap.glx.adapter.internal.Chronometer";

	@Rule
	public StartedRuntime started = new StartedRuntime();

	/**
	 * Creating a Start object creates a Pulsar(0, limit, interval, 0); when the pulsar's tick count
	 * equals reportAt, a script reports it to the probe and then runs the given statements.
	 */
	private TestAdapter deploy(long limit, long interval, long reportAt, String then) throws Exception {
		TestAdapter probe = new TestAdapter().dock();
		started.deploy("NETWORK,chrono,Chrono\n"
				+ "CLASS,Start,test.adapter\n"
				+ "CLASS,Probe,test.adapter,ticked,(,LONG,),ANY\n"
				+ "CLASS,Pulsar," + CHRONO + ",tickCurrent,LONG,tickLimit,LONG,interval,LONG,timestamp,LONG\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ "SOURCE,starts,Start,test.adapter\n"
				+ "NODE,go,com.sap.glx.core.kernel.trigger.node.DestinationNode,"
				+ "<%t:go(test.adapter:Start s){p = new " + CHRONO + ":Pulsar(0l," + limit + "l," + interval + "l,0l);delete s;}%>\n"
				+ "SOURCE,pulsars,Pulsar," + CHRONO + "\n"
				+ "NODE,at,com.sap.glx.core.kernel.trigger.node.ConstantFilterNode,0/0/0,LONG:" + reportAt + ",==\n"
				+ "NODE,report,com.sap.glx.core.kernel.trigger.node.DestinationNode,"
				+ "<%t:report(" + CHRONO + ":Pulsar p){q = new test.adapter:Probe();n = p:tickCurrent;q:ticked(n);delete q;" + then + "}%>\n"
				+ "-- NETWORK --\n"
				+ "starts,0,go,0\n"
				+ "pulsars,0,at,0\n"
				+ "at,0,report,0\n");
		probe.create("Start");
		return probe;
	}

	private int jobs() throws Exception {
		return started.rows("SELECT * FROM GLX_C_JOBS").size();
	}

	@Test
	public void pulsarTicksUpToItsLimitThenDropsItsJob() throws Exception {
		TestAdapter probe = deploy(3, 50, 3, "");

		// each tick persists the pulsar again: the job row is updated, not inserted twice
		assertEquals(Arrays.asList("ticked", 3L), probe.next());
		assertEquals(0, jobs());
	}

	@Test
	public void negativeIntervalStartsNoJob() throws Exception {
		TestAdapter probe = deploy(3, -1, 0, "");

		assertEquals(Arrays.asList("ticked", 0L), probe.next());
		assertEquals(0, jobs());
	}

	@Test
	public void deletingAPulsarDeletesItsJob() throws Exception {
		TestAdapter probe = deploy(3, 60000, 0, "delete p;");

		probe.next();
		TestAdapter.await(() -> jobs() == 0);
		assertEquals(0, jobs());
	}
}
