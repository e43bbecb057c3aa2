/*
 * Starts a runtime configured for 40000 execution attempts, which the class comment says is above
 * the highest allowed limit, and checks that a queued action is still run. The registered executor
 * only records calls, and the deployed network queues one action with parameter say=hello on a new
 * Anchor. The test waits for the single recorded call.
 */
package com.sap.glx.core.internaladapter.async;

import static org.junit.Assert.assertEquals;

import com.sap.glx.core.async.api.AbstractAsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;

/** An attempt limit above the highest one allowed is taken as that highest one. */
public class AsyncActionAttemptLimitTest {

	private static final String ASYNC = "com.sap.glx.adapter.internal.AsyncActionAdapter";

	/**
	 * Polling interval 1 keeps the wait short; 40000 is the out-of-range limit under test.
	 */
	@Rule
	public StartedRuntime started = new StartedRuntime("asyncactionqueue.polling.interval", "1",
			"asyncactionqueue.execution.maxattempts", "40000");

	@Test
	public void actionIsRunWhenTheConfiguredLimitIsAboveTheHighestOne() throws Exception {
		final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
		// Registered before deploy so the executor named test.exec is known when the entry is
		// polled; it never throws, so one attempt is enough.
		started.getRuntimeManager().getQueryPort().getQuery(AsyncActionQuery.class).register(new AbstractAsyncActionExecutor() {
			@Override
			public void executeAction(GalaxyObject anchor, AsyncActionParameter[] params, TransitionTicket ticket) {
				calls.add("execute " + params[0].getValue());
			}

			@Override
			public void discardAction(GalaxyObjectReference anchor, AsyncActionParameter[] params, TransitionTicket ticket) {
				calls.add("discard " + params[0].getValue());
			}

			public String getExecutorName() {
				return "test.exec";
			}

			public AsyncActionType getActionType() {
				return AsyncActionType.TASK;
			}
		});
		TestAdapter probe = new TestAdapter().dock();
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
				+ "h:addActionParameter(\"say\",\"hello\");h:executeAction(a,\"test.exec\");delete h;delete s;persist;}%>\n"
				+ "-- NETWORK --\n"
				+ "starts,0,go,0\n");
		probe.create("Start");

		// poll returns null after 10 s, so an action that never runs fails this equality instead
		// of blocking the test.
		assertEquals("execute hello", calls.poll(10, TimeUnit.SECONDS));
	}
}
