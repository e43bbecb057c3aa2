/*
 * Tests the internal exception adapter by deploying small textual networks into a started runtime
 * and reading the calls a docked TestAdapter probe records. In the network built by `network`, an
 * Instance script raises an exception through an ExceptionController. The resulting Exception
 * object then passes a filter on its id and reaches a catch transition that calls Probe.caught.
 * Tests either let the script raise or call the controller themselves inside their own transition
 * tickets, then check the probe's next call. The last test writes a row into the exception
 * compatibility table and reboots the runtime before deploying.
 */
package com.sap.glx.core.internaladapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sap.glx.adapter.api.ExceptionController;
import com.sap.glx.adapter.api.ExceptionController.Severity;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.CancelTransitionException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Rule;
import org.junit.Test;

/**
 * Exceptions: a script raises an exception in the scope of an instance; the Exception object it
 * leads to is caught by a transition filtering on its id.
 */
public class ExceptionAdapterTest {

	/**
	 * Fully qualified adapter name, used both as the owner of classes in the network text and as
	 * the target of the CONFIG lines.
	 */
	private static final String EXC = "com.sap.glx.adapter.internal.ExceptionAdapter";
	private static final String ASYNC = "com.sap.glx.adapter.internal.AsyncActionAdapter";
	/** A business exception version configured by the network, and its recalculated id. */
	private static final String OLD_ID = "0123456789ABCDEF0123456789ABCDEF";
	/**
	 * Mapped from OLD_ID only in the compatibility test; no CONFIG line names it, so raising it is
	 * rejected in the metadata test.
	 */
	private static final String NEW_ID = "FEDCBA9876543210FEDCBA9876543210";
	/**
	 * Configured as the scope of OLD_ID; the metadata test compares it with the scope id's
	 * upper-cased hex string.
	 */
	private static final String SCOPE = "00000000000000000000000000000001";

	/**
	 * Starts a runtime for each test and sets the async action queue polling interval to 1; the
	 * reference-proxy test's exception is created through that queue.
	 */
	@Rule
	public StartedRuntime started = new StartedRuntime("asyncactionqueue.polling.interval", "1");

	/**
	 * A new Instance object raises the given id in its scope (none if null); a transition catches
	 * exceptions with the id caught, reports them, marks them handled and ends the instance.
	 */
	private static String network(String raised, String caught) {
		// With raised null, the instances source, the running filter, the go node and their edges
		// are all left out, so only the catching half is deployed. The ours filter compares caught
		// with attribute 3, the id. The catch transition reports id and message, passes the
		// exception to onHandledException, then deletes both the exception and its origin
		// instance. The three CONFIG lines give OLD_ID its scope and its root element,
		// urn:test/Fault.
		return "NETWORK,exc,Exc\n"
				+ "CLASS,Instance,test.adapter,parent,REFERENCE,a,STRING,b,STRING,failed,BOOLEAN\n"
				+ "CLASS,Probe,test.adapter,caught,(,STRING,STRING,),ANY\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ (raised == null ? "" : "SOURCE,instances,Instance,test.adapter\n"
				+ "NODE,running,com.sap.glx.core.kernel.trigger.node.ConstantFilterNode,0/0/3,BOOLEAN:false,==\n"
				+ "NODE,go,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%t:go(test.adapter:Instance i){"
				+ "c = new " + EXC + ":ExceptionController();c:setContext(i);"
				+ "c:raiseException(\"" + raised + "\",\"it broke\",null,\"NONCRITICAL\");delete c;}%>\n")
				+ "SOURCE,exceptions,Exception," + EXC + "\n"
				+ "NODE,ours,com.sap.glx.core.kernel.trigger.node.ConstantFilterNode,0/0/3,STRING:" + caught + ",==\n"
				+ "NODE,catch,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%t:catch(" + EXC + ":Exception e){"
				+ "q = new test.adapter:Probe();x = e:id;m = e:getMessage();q:caught(x,m);delete q;"
				+ "c = new " + EXC + ":ExceptionController();c:onHandledException(e);delete c;o = e:origin;delete e;delete o;}%>\n"
				+ "-- NETWORK --\n"
				+ (raised == null ? "" : "instances,0,running,0\nrunning,0,go,0\n")
				+ "exceptions,0,ours,0\n"
				+ "ours,0,catch,0\n"
				+ "-- CONFIG --\n"
				+ "CONFIG," + EXC + ",Exception," + OLD_ID + ",SCOPE=" + SCOPE + "\n"
				+ "CONFIG," + EXC + ",Exception," + OLD_ID + ",ROOT,NAMESPACE=urn:test\n"
				+ "CONFIG," + EXC + ",Exception," + OLD_ID + ",ROOT,NAME=Fault\n";
	}

	/**
	 * Docks the probe before deploying, so the deployed test.adapter classes already have it to
	 * report to.
	 */
	private TestAdapter deploy(String raised, String caught) throws Exception {
		TestAdapter probe = new TestAdapter().dock();
		started.deploy(network(raised, caught));
		return probe;
	}

	@Test
	public void raisedExceptionIsCaughtByItsId() throws Exception {
		// Raised and caught ids are equal, so the filter lets the Exception object through to the
		// catch transition.
		TestAdapter probe = deploy("TechError", "TechError");

		// Arguments are parent null, a "", b "" and failed false; false is what the running filter
		// requires, so the go transition fires.
		probe.create("Instance", null, "", "", false);

		// The probe reports each call as the method name followed by its arguments.
		assertEquals(Arrays.asList("caught", "TechError", "it broke"), probe.next());
	}

	@Test
	public void criticalExceptionCancelsTheTransitionAndIsRaisedAfterIt() throws Exception {
		// No raising script is deployed; the raise below is the only source of the Exception
		// object.
		TestAdapter probe = deploy(null, "TechError");
		RuntimeManager rm = started.getRuntimeManager();
		ExceptionController controller = rm.getQueryPort().getQuery(ExceptionController.class);
		// The instance is created and committed in a first transition so that it exists when the
		// second transition raises against it.
		TransitionTicket ticket = rm.getTransitionManager().begin();
		GalaxyObjectReference instance;
		try {
			GalaxyObject i = rm.getGalaxyClassRegistry().getGalaxyClass("test.adapter", "Instance").create(ticket, null, "", "", false);
			instance = i.reference(ticket);
			ticket.commit();
		} finally {
			ticket.close();
		}

		ticket = rm.getTransitionManager().begin();
		try {
			// The committed instance is looked up again through its reference under the new ticket
			// before being set as the controller's context.
			controller.setContext(probe.access.resolve(instance, ticket), ticket);
			// With CRITICAL severity the call must throw CancelTransitionException, and that
			// ticket is then closed without a commit.
			controller.raiseException("TechError", "went down", (Object) null, Severity.CRITICAL, ticket);
			fail("a critical exception did not cancel the transition");
		} catch (CancelTransitionException e) {
			// expected
		} finally {
			ticket.close();
		}

		// Although the raising transition was cancelled, the Exception object still reaches the
		// catch transition.
		assertEquals(Arrays.asList("caught", "TechError", "went down"), probe.next());
	}

	@Test
	public void exceptionOfAnInstanceBehindAReferenceProxyIsRaisedThroughTheAsyncQueue() throws Exception {
		TestAdapter probe = new TestAdapter().dock();
		// the instance's parent is a proxy (of the standard library's class ReferenceProxy) of an
		// Anchor object, so the exception is created by an async action on that object
		started.deploy("NETWORK,remote,Remote\n"
				+ "CLASS,Start,test.adapter\n"
				+ "CLASS,Anchor,test.adapter\n"
				+ "CLASS,Instance,test.adapter,parent,REFERENCE,a,STRING,b,STRING,failed,BOOLEAN\n"
				+ "CLASS,Probe,test.adapter,caught,(,STRING,STRING,REFERENCE,),ANY\n"
				+ "CLASS,AsyncActionHandler," + ASYNC + ",getReferenceString,(,REFERENCE,),STRING\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ "SOURCE,starts,Start,test.adapter\n"
				+ "NODE,go,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%t:go(test.adapter:Start s){"
				+ "p = new test.adapter:Anchor();h = new " + ASYNC + ":AsyncActionHandler();r = h:getReferenceString(p);delete h;"
				+ "x = new " + ASYNC + ":ReferenceProxy(null,r);i = new test.adapter:Instance(x,\"\",\"\",false);delete s;}%>\n"
				+ "SOURCE,instances,Instance,test.adapter\n"
				+ "NODE,running,com.sap.glx.core.kernel.trigger.node.ConstantFilterNode,0/0/3,BOOLEAN:false,==\n"
				+ "NODE,raise,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%t:raise(test.adapter:Instance i){"
				+ "c = new " + EXC + ":ExceptionController();c:setContext(i);"
				+ "c:raiseException(\"TechError\",\"far away\",null,\"NONCRITICAL\");delete c;}%>\n"
				+ "SOURCE,exceptions,Exception," + EXC + "\n"
				+ "NODE,catch,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%t:catch(" + EXC + ":Exception e){"
				+ "q = new test.adapter:Probe();x = e:id;m = e:getMessage();o = e:origin;q:caught(x,m,o);delete q;delete e;}%>\n"
				+ "-- NETWORK --\n"
				+ "starts,0,go,0\n"
				+ "instances,0,running,0\n"
				+ "running,0,raise,0\n"
				+ "exceptions,0,catch,0\n");

		// The go transition creates an Anchor, wraps its reference string in a ReferenceProxy and
		// makes that proxy the new Instance's parent; the running filter then lets the raise
		// transition fire.
		probe.create("Start");

		List<Object> call = probe.next();
		// Here Probe.caught takes three arguments, so the origin comes fourth in the recorded
		// call.
		assertEquals(Arrays.asList("caught", "TechError", "far away"), call.subList(0, 3));
		// the executor made the exception's origin a proxy in the anchor's network
		assertEquals("ReferenceProxy", ((GalaxyObject) call.get(3)).getAssociatedClass().getName());
	}

	@Test
	public void raiseChecksIdAndPayloadAgainstTheConfiguredVersions() throws Exception {
		// Deploys the CONFIG lines for OLD_ID; the probe is not needed.
		deploy("TechError", "TechError");
		ExceptionController controller = started.getRuntimeManager().getQueryPort().getQuery(ExceptionController.class);
		TransitionTicket ticket = started.getRuntimeManager().getTransitionManager().begin();
		try {
			// The metadata for OLD_ID reflects the ROOT NAMESPACE, ROOT NAME and SCOPE
			// configuration lines.
			ExceptionController.ExceptionMetadata metadata = controller.getExceptionMetadata(OLD_ID, ticket);
			assertEquals(new QName("urn:test", "Fault"), metadata.getRootElementName());
			assertEquals(SCOPE, metadata.getScopeId().toHexString().toUpperCase());
			// NEW_ID has no configured version and is rejected even with a null payload.
			assertRejected(controller, ticket, NEW_ID, null);
			// The first test raises TechError with a null payload without an error, so here it is
			// the Integer payload that leads to rejection.
			assertRejected(controller, ticket, "TechError", Integer.valueOf(42));
		} finally {
			ticket.close();
		}
	}

	/**
	 * Any TransitionException from raiseException counts as rejection; the ticket is left to the
	 * caller to close.
	 */
	private static void assertRejected(ExceptionController controller, TransitionTicket ticket, String id, Object payload) {
		try {
			controller.raiseException(id, "m", payload, Severity.NONCRITICAL, ticket);
			fail("raised " + id + " with payload " + payload);
		} catch (TransitionException e) {
			// expected
		}
	}

	@Test
	public void filterOnARecalculatedIdMatchesTheOldIdThroughTheCompatibilityMap() throws Exception {
		// The row is written through the resource's non-transactional connection, which is closed
		// in the finally block even if the insert fails.
		Connection con = started.getRuntimeManager().getResource().getNoTXDBConnection();
		try {
			// Columns are filled in order: the old id first, then the recalculated id.
			PreparedStatement ps = con.prepareStatement("INSERT INTO GLX_C_EXCEPTIONMAP VALUES (?, ?)");
			ps.setString(1, OLD_ID);
			ps.setString(2, NEW_ID);
			ps.executeUpdate();
		} finally {
			con.close();
		}
		// the map is read when the adapter starts
		started.getRuntime().reboot();
		// A fresh probe is docked after the reboot, before the network is deployed.
		TestAdapter probe = new TestAdapter().dock();
		// a filter compares the id (attribute 3) of an object of a class named Exception...
		started.deploy("NETWORK,compat,Compat\n"
				+ "CLASS,ExceptionRecord,test.adapter,a,STRING,b,STRING,c,STRING,id,STRING\n"
				+ "CLASS,Probe,test.adapter,caught,(,STRING,STRING,),ANY\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ "SOURCE,records,ExceptionRecord,test.adapter\n"
				+ "NODE,ours,com.sap.glx.core.kernel.trigger.node.ConstantFilterNode,0/0/3,STRING:" + NEW_ID + ",==\n"
				+ "NODE,catch,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%t:catch(test.adapter:ExceptionRecord e){"
				+ "q = new test.adapter:Probe();x = e:id;y = e:a;q:caught(x,y);delete q;delete e;}%>\n"
				+ "-- NETWORK --\n"
				+ "records,0,ours,0\n"
				+ "ours,0,catch,0\n");

		// A record with an id that neither equals NEW_ID nor is mapped to it must not pass the
		// filter.
		probe.create("ExceptionRecord", "other", "", "", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
		// Stored with OLD_ID, this record passes a filter on NEW_ID only through the compatibility
		// map.
		probe.create("ExceptionRecord", "old", "", "", OLD_ID);

		// The reported id is still the stored OLD_ID, and the second value, "old", shows which
		// record got through.
		assertEquals(Arrays.asList("caught", OLD_ID, "old"), probe.next());
	}
}
