/*
 * Runs correlation through real deployed networks. A generator network turns an order payload into
 * correlation keys, and a process network lets test-adapter objects subscribe instances, deliver
 * messages, change and drop subscriptions, and start processes conditionally. Before each test,
 * hooks on the test adapter do four things: supply message metadata, store and restore each
 * message's Order payload, record which instances consume a trigger, and record which payloads
 * started processes. Tests create objects through the adapter and poll database rows, the
 * in-memory business log and the recorded lists until the expected outcome appears. Two tests
 * drive the configuration handlers directly across three transactions.
 */
package com.sap.glx.core.internaladapter.correlation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.logger.InMemoryBusinessLogger;
import com.sap.bpem.bl.logger.factory.BusinessLoggerFactory;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.internaladapter.async.AsyncQueuePoller;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationHandlerImpl;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationActivatorQuery;
import com.sap.glx.core.internaladapter.correlation.logging.business.MessageNoMatchLogEntryContext;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.messaging.Request;
import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.guid.GUID;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.glx.util.id.flavor.VersionId;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Correlation through deployed units, as the program joins it: process instances subscribe, the
 * messaging side receives a message and has the Transformer generate its correlation key, a
 * matching subscription gets its trigger through the async action queue, and the process consumes
 * it; conditional start starts a process for a message no instance waits for.
 */
public class CorrelationAdapterTest {

	@Rule
	public StartedRuntime started = new StartedRuntime();

	static final String CA = "com.sap.glx.adapter.internal.CorrelationAdapter";
	static final String TR = "com.sap.glx.adapter.internal.Transformer";
	static final String DEST = "com.sap.glx.core.kernel.trigger.node.DestinationNode";
	/**
	 * Network id of the process; deploy() also derives the activated version id from it, and
	 * subscription rows carry it as NETWORK_ID.
	 */
	static final String PROCESS_NET = "C0DE0000000000000000000000000001";

	/** The correlation keys of the service "orders", generated from the payload (deployed first). */
	static final String GENERATOR = "NETWORK,C0DE0000000000000000000000000000,Keys of orders\n"
			+ "CLASS,DataGenerator_1," + TR + ",generate,(,STRING,STRING,REFERENCE,REFERENCE,),ANY\n"
			+ "-- CONFIG --\n"
			+ rule("r1", "create", "CorrelationKey_1") + rule("r2", "start", "CorrelationKey_2");

	/**
	 * Builds the six CONFIG lines of one Transformer rule of DataGenerator_1, for service orders
	 * and the given operation, naming the correlation adapter, class keyClass, attribute corValue
	 * and expression order/id. For example, rule("r1","create","CorrelationKey_1") gives lines
	 * starting CONFIG,<Transformer>,DataGenerator_1,r1, followed by SERVICE=orders,
	 * OPERATION=create and so on.
	 */
	private static String rule(String rule, String operation, String keyClass) {
		String prefix = "CONFIG," + TR + ",DataGenerator_1," + rule + ",";
		return prefix + "SERVICE=orders\n" + prefix + "OPERATION=" + operation + "\n" + prefix + "ADAPTER=" + CA + "\n"
				+ prefix + "CLASS=" + keyClass + "\n" + prefix + "ATTRIBUTE=corValue\n" + prefix + "EXPRESSION=order/id\n";
	}

	/**
	 * Builds a SOURCE s+name on objects of cls owned by owner, and a DestinationNode d+name whose
	 * script binds the object to o, runs body, then deletes o and persists. The NETWORK section's
	 * edges link each s+name to d+name.
	 */
	private static String transition(String name, String cls, String owner, String body) {
		return "SOURCE,s" + name + "," + cls + "," + owner + "\n"
				+ "NODE,d" + name + "," + DEST + ",<%ns:" + name + "(" + owner + ":" + cls + " o){" + body + " delete o; persist;}%>\n";
	}

	/**
	 * One line per entry, each prefixed with CONFIG, the correlation adapter and the class; an
	 * entry may itself contain commas, as in "IME,mof1,ORIG_NAME=Receive order".
	 */
	private static String config(String cls, String... entries) {
		StringBuilder sb = new StringBuilder();
		for (String entry : entries) {
			sb.append("CONFIG,").append(CA).append(',').append(cls).append(',').append(entry).append('\n');
		}
		return sb.toString();
	}

	/**
	 * A process (its instances subscribe and consume their triggers), the messaging side of
	 * orders/create and orders/start (a delivery has the generator create the message's keys), and
	 * conditional start on orders/start.
	 */
	static final String PROCESS = "NETWORK," + PROCESS_NET + ",Correlation test\n"
			+ "CLASS,Instance,test.adapter,name,STRING,receive,(,REFERENCE,),ANY,payload,(,REFERENCE,),STRING\n"
			+ "CLASS,Subscribe,test.adapter,instance,test.adapter:Instance,value,STRING\n"
			+ "CLASS,Subscribe2,test.adapter,instance,test.adapter:Instance,value,STRING\n"
			+ "CLASS,Message,test.adapter,service,STRING,operation,STRING,a,STRING,b,STRING,messageId,STRING,value,STRING,"
			+ "m0,(,),STRING,m1,(,),STRING,getName,(,),STRING,getNamespace,(,),STRING,getScopeId,(,),STRING,data,(,),SDO\n"
			+ "CLASS,Delivery,test.adapter,message,test.adapter:Message\n"
			+ "CLASS,Change,test.adapter,subscription," + CA + ":Subscription_1,value,STRING\n"
			+ "CLASS,Drop,test.adapter,subscription," + CA + ":Subscription_1\n"
			+ "CLASS,Drop2,test.adapter,subscription," + CA + ":Subscription_2\n"
			+ "CLASS,Subscription_1," + CA + ",owner,test.adapter:Instance,corValue,STRING,fingerprint0,STRING\n"
			+ "CLASS,CorrelationKey_1," + CA + ",request,REFERENCE,corValue,STRING\n"
			+ "CLASS,CorrelationTrigger_1," + CA + ",subscription," + CA + ":Subscription_1,sdoRef,STRING,ppUsername,STRING,ppHash,STRING,"
			+ "messageId,STRING,fingerprint0,STRING,getData,(,),SDO,logConsumption,(,REFERENCE,STRING,),ANY\n"
			+ "CLASS,Subscription_2," + CA + ",owner,test.adapter:Instance,corValue,STRING,fingerprint0,STRING\n"
			+ "CLASS,CorrelationKey_2," + CA + ",request,REFERENCE,corValue,STRING\n"
			+ "CLASS,ConditionalStartCorrelationTrigger_2," + CA + ",subscription," + CA + ":Subscription_2,service,STRING,operation,STRING,"
			+ "sdoRef,STRING,sdoRootElementNamespace,STRING,sdoRootElementName,STRING,sdoScopeId,STRING,messageId,STRING,"
			+ "ppUsername,STRING,ppHash,STRING,consumed,BOOLEAN,instanceId,STRING,subscriptionId,STRING,fingerprint0,STRING,"
			+ "getData,(,),SDO,logConsumption,(,REFERENCE,STRING,),ANY\n"
			+ "CLASS,Starter_2," + CA + ",request,REFERENCE,operation,STRING\n"
			+ "CLASS,ResendRequest_2," + CA + ",service,STRING,operation,STRING,sdoRef,STRING,sdoRootElementNamespace,STRING,"
			+ "sdoRootElementName,STRING,sdoScopeId,STRING,instanceId,STRING,subscriptionId,STRING,messageId,STRING,"
			+ "ppUsername,STRING,ppHash,STRING,getData,(,),SDO\n"
			+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
			+ transition("subscribe", "Subscribe", "test.adapter",
					"i = o:instance; v = o:value; s = new " + CA + ":Subscription_1(i, v, null);")
			+ transition("subscribe2", "Subscribe2", "test.adapter",
					"i = o:instance; v = o:value; s = new " + CA + ":Subscription_2(i, v, null);")
			+ transition("change", "Change", "test.adapter", "s = o:subscription; v = o:value; s:corValue = v;")
			+ transition("drop", "Drop", "test.adapter", "s = o:subscription; delete s;")
			+ transition("drop2", "Drop2", "test.adapter", "s = o:subscription; delete s;")
			+ transition("receive", "Delivery", "test.adapter", "m = o:message; sv = m:service; op = m:operation; p = m:data(); "
					+ "d = new " + TR + ":Data(); d:setItem(\"urn:orders\", \"order\", p, \"orderscope\"); g = new " + TR + ":DataGenerator_1(); "
					+ "g:generate(sv, op, m, d); delete g; delete d;")
			+ transition("consume", "CorrelationTrigger_1", CA, "s = o:subscription; i = s:owner; i:receive(o);")
			+ transition("consume2", "ConditionalStartCorrelationTrigger_2", CA, "s = o:subscription; i = s:owner; i:receive(o);")
			+ transition("start", "Starter_2", CA, "m = o:request; i = new test.adapter:Instance(\"started\"); v = i:payload(m); "
					+ "s = new " + CA + ":Subscription_2(i, v, null);")
			+ "-- NETWORK --\n"
			+ "ssubscribe,0,dsubscribe,0\nssubscribe2,0,dsubscribe2,0\nsreceive,0,dreceive,0\nsconsume,0,dconsume,0\n"
			+ "sconsume2,0,dconsume2,0\nsstart,0,dstart,0\nschange,0,dchange,0\nsdrop,0,ddrop,0\nsdrop2,0,ddrop2,0\n"
			+ "-- CONFIG --\n"
			+ config("Subscription_1", "ENDPOINT_ID=orders/create", "TRIGGER_CLASS=CorrelationTrigger_1", "CORR_COND=1", "FP_IDX=2",
					"IME,mof1,ORIG_NAME=Receive order", "IME,mof1,TEXT_ID=7E570000000000000000000000000001")
			+ config("CorrelationKey_1", "ENDPOINT_ID=orders/create", "TRIGGER_CLASS=CorrelationTrigger_1", "CORR_COND=1")
			+ config("Subscription_2", "ENDPOINT_ID=orders/start", "TRIGGER_CLASS=ConditionalStartCorrelationTrigger_2",
					"CORR_COND=1", "FP_IDX=2", "IME,mof1,ORIG_NAME=Receive order", "IME,mof1,TEXT_ID=7E570000000000000000000000000001")
			+ config("CorrelationKey_2", "ENDPOINT_ID=orders/start", "TRIGGER_CLASS=ConditionalStartCorrelationTrigger_2",
					"CORR_COND=1", "QUALITY_OF_SERVICE=CONDITIONAL_START", "CONDITIONAL_STARTER_CLASS_NAME=Starter_2",
					"PROCESS_DEFINITION_ID=D0000000000000000000000000000001")
			+ config("ResendRequest_2", "PROCESS_DEFINITION_ID=D0000000000000000000000000000001");

	/**
	 * Docked anew in deploy() before each test; tests create objects and register method hooks
	 * through it.
	 */
	private TestAdapter adapter;
	/** The names of the instances that consumed a message, and the payloads started processes read. */
	private final List<String> consumers = new CopyOnWriteArrayList<String>();
	private final List<String> startedWith = new CopyOnWriteArrayList<String>();

	private RuntimeManager rm() {
		return started.getRuntimeManager();
	}

	private SdoPersistency sdo() {
		return rm().getQueryPort().getQuery(SdoPersistency.class);
	}

	@Before
	public void deploy() throws Exception {
		adapter = new TestAdapter().dock();
		// the payload of a message is an order (element order of urn:orders in the scope orderscope)
		final HelperContext scope = rm().getQueryPort().getQuery(TypeRegistry.class).getHelperContext("orderscope");
		scope.getXSDHelper().define("<schema xmlns='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:orders' "
				+ "xmlns:o='urn:orders'><element name='order' type='o:Order'/><complexType name='Order'><sequence>"
				+ "<element name='id' type='string'/></sequence></complexType></schema>");
		// These answer Message's getName, getNamespace and getScopeId with the same element,
		// namespace and scope that the receive script passes to setItem.
		adapter.methods.put("getName", (message, args, ticket) -> "order");
		adapter.methods.put("getNamespace", (message, args, ticket) -> "urn:orders");
		adapter.methods.put("getScopeId", (message, args, ticket) -> "orderscope");
		// the messaging side keeps the payload of a message under the message's id
		adapter.methods.put("new Message", (message, args, ticket) -> {
			DataObject order = scope.getDataFactory().create("urn:orders", "Order");
			// Attribute 5 of Message is value (after service, operation, a, b and messageId), so
			// the order id equals the value given to deliver, e.g. ORDER-1, which the generator
			// rules read through order/id.
			order.setString("id", (String) message.getAttributeValue(5, ticket));
			// Storing is deferred to a persistency callback on the ticket and keyed by the
			// message's object id; an AdapterException is rethrown as PersistencyException.
			ticket.registerPersistencyCallback(() -> {
				try {
					sdo().persist(message.getOID(), order, new QName("urn:orders", "order"), "orderscope");
				} catch (AdapterException e) {
					throw new PersistencyException(e);
				}
			});
			return null;
		});
		// Message's data() reads back the payload stored under the message's object id.
		adapter.methods.put("data", (message, args, ticket) -> sdo().restore(message.getOID()));
		// an instance consumes a trigger (an instance named "ending" ends before it does)
		adapter.methods.put("receive", (instance, args, ticket) -> {
			// The consume scripts pass the trigger as receive(o).
			GalaxyObject trigger = (GalaxyObject) args.get(0);
			// Attribute 0 of Instance is its name.
			String name = (String) instance.getAttributeValue(0, ticket);
			// An instance named ending neither marks the trigger consumed nor logs consumption,
			// which leaves the message for leftover handling.
			if (!"ending".equals(name)) {
				if (trigger.getAssociatedClass().getName().startsWith("ConditionalStart")) {
					// Attribute 10 of ConditionalStartCorrelationTrigger_2 is consumed, counting
					// subscription as 0; CorrelationTrigger_1 has no such attribute, hence the
					// class check.
					trigger.setAttributeValue(10, Boolean.TRUE, ticket);
				}
				// Method 1 of both trigger classes is logConsumption (getData is 0), called with
				// the instance and mof1, the key of the IME entries in the subscription config.
				trigger.invokeMethod(1, Arrays.<Object> asList(instance, "mof1"), ticket);
				consumers.add(name);
			}
			return null;
		});
		// a started process reads the payload of the message that started it
		adapter.methods.put("payload", (instance, args, ticket) -> {
			// The Starter_2 request passed to payload(m) is wrapped as a Request, whose SDO
			// reference leads to the stored payload of the starting message.
			Request request = Request.getRequest(null, (GalaxyObject) args.get(0), ticket);
			String payload = ((DataObject) sdo().restore(request.getSDOReference())).getString("id");
			startedWith.add(payload);
			// The payload id becomes the correlation value of the started instance's
			// Subscription_2, so a later message with the same value correlates to it.
			return payload;
		});
		// the async action queue is polled at once instead of every minute
		poller().setPollingInterval(1);
		started.deploy(GENERATOR);
		started.deploy(PROCESS);
		// the process version is activated for conditional start (as the process side does on activation)
		TransitionTicket ticket = rm().getTransitionManager().begin();
		try {
			rm().getQueryPort().getQuery(CorrelationActivatorQuery.class)
					.activateVersion(UIDGenerator.getInstance().createUID(PROCESS_NET, VersionId.class), ticket);
			ticket.commit();
		} finally {
			ticket.close();
		}
	}

	private AsyncQueuePoller poller() throws Exception {
		// Looked up by name in the runtime's base context, so tests can set the polling interval
		// and suspend or resume polling.
		return (AsyncQueuePoller) rm().getBaseContext().lookup("AsyncQueueAdminInternal");
	}

	/**
	 * Creates a Message for service orders with the given operation, message id and value (a and b
	 * null), then a Delivery pointing at it, which fires the receive transition.
	 */
	private GalaxyObjectReference deliver(String operation, String messageId, String value) throws Exception {
		GalaxyObjectReference message = adapter.create("Message", "orders", operation, null, null, messageId, value);
		adapter.create("Delivery", message);
		return message;
	}

	/**
	 * Scans every entry of the in-memory business logger for one event; the logger from
	 * BusinessLoggerFactory has to be an InMemoryBusinessLogger, or the cast throws.
	 */
	private List<ILogEntry<?>> logged(LogEvent event) {
		List<ILogEntry<?>> found = new ArrayList<ILogEntry<?>>();
		for (ILogEntry<? extends Flavor> e : ((InMemoryBusinessLogger) BusinessLoggerFactory.getBusinessLogger()).getLogEntries()) {
			if (e.getLogEvent() == event) {
				found.add(e);
			}
		}
		return found;
	}

	/**
	 * Keeps entries whose container id equals the instance's object id, compared as hex text
	 * ignoring case, and returns their event names for counting.
	 */
	private List<String> loggedFor(GalaxyObjectReference instance, LogEvent event) {
		List<String> found = new ArrayList<String>();
		for (ILogEntry<?> e : logged(event)) {
			if (e.getContainerID().toHexString().equalsIgnoreCase(instance.getObjectID().toHexString())) {
				found.add(e.getLogEvent().toString());
			}
		}
		return found;
	}

	private List<String> rows(String sql) throws Exception {
		return started.rows(sql);
	}

	/**
	 * TestAdapter.await reports whether the condition became true; what names it in the failure
	 * message.
	 */
	private void await(String what, Callable<Boolean> condition) throws Exception {
		assertTrue(what, TestAdapter.await(condition));
	}

	/**
	 * The query is run again on each check, and only the number of rows is compared.
	 */
	private void awaitRows(String sql, int count) throws Exception {
		await(sql, () -> rows(sql).size() == count);
	}

	/**
	 * Upper-cased text of the MD5 digest of the UTF-8 bytes, so it matches fingerprints read
	 * through UPPER(...) and rows that are upper-cased.
	 */
	private static String md5(String text) throws Exception {
		return StringUtil.toString(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))).toUpperCase();
	}

	@Test
	public void messageIsCorrelatedToTheSubscribedInstance() throws Exception {
		final GalaxyObjectReference instance = adapter.create("Instance", "one");
		adapter.create("Subscribe", instance, "ORDER-1");
		// The row can appear after create returns, so the test waits for it.
		awaitRows("SELECT * FROM GLX_C_SUBSCRIPT", 1);
		// endpoint, instance and network of the subscription; its fingerprint is the MD5 of its correlation values
		assertEquals(md5("orders/create") + "," + instance.getObjectID().toHexString() + "," + PROCESS_NET,
				rows("SELECT ENDPOINT_ID, INSTANCE_ID, NETWORK_ID FROM GLX_C_SUBSCRIPT").get(0).toUpperCase());
		// One correlation value gives one fingerprint row, sequence 0, over attribute position 0
		// holding ORDER-1.
		assertEquals(Collections.singletonList("0," + md5(
				"<fingerprint><attribute position=\"0\" type=\"java.lang.String\">ORDER-1</attribute></fingerprint>")),
				rows("SELECT SEQUENCE_NUMBER, UPPER(FINGERPRINT) FROM GLX_C_SUBSCRIPT_FP"));

		// Same value as the subscription, so the generated CorrelationKey_1 matches it and the
		// trigger reaches instance one through the async queue.
		deliver("create", "msg-1", "ORDER-1");

		await("consumed", () -> loggedFor(instance, LogEvent.CORRELATION_MESSAGE_CONSUMED).size() == 1);
		assertEquals(Arrays.asList("one"), consumers);
		assertEquals(1, loggedFor(instance, LogEvent.CORRELATION_MESSAGE_RECEIVED).size());
	}

	@Test
	public void messageMatchingNoSubscriptionIsLoggedAsNotCorrelated() throws Exception {
		GalaxyObjectReference instance = adapter.create("Instance", "one");
		adapter.create("Subscribe", instance, "ORDER-1");
		awaitRows("SELECT * FROM GLX_C_SUBSCRIPT", 1);

		// ORDER-2 matches no orders/create subscription, so only a no-match entry for msg-2 is
		// expected, and nothing is consumed.
		deliver("create", "msg-2", "ORDER-2");
		final MessageNoMatchLogEntryContext[] noMatch = new MessageNoMatchLogEntryContext[1];

		await("not correlated", () -> {
			for (ILogEntry<?> e : logged(LogEvent.CORRELATION_MESSAGE_NO_MATCH)) {
				if ("msg-2".equals(((MessageNoMatchLogEntryContext) e.getLogEntryContext()).getMessageId())) {
					noMatch[0] = (MessageNoMatchLogEntryContext) e.getLogEntryContext();
					return true;
				}
			}
			return false;
		});
		assertEquals(Collections.emptyList(), consumers);
		assertTrue(noMatch[0].getTitle(Locale.ENGLISH), noMatch[0].getTitle(Locale.ENGLISH).startsWith("No process instance matches message msg-2 at endpoint "));
	}

	@Test
	public void changedCorrelationValueChangesTheFingerprintAndDeletionRemovesTheSubscription() throws Exception {
		GalaxyObjectReference instance = adapter.create("Instance", "one");
		adapter.create("Subscribe", instance, "A-1");
		awaitRows("SELECT * FROM GLX_C_SUBSCRIPT", 1);
		// Each row comes back as comma-separated columns; the two ids rebuild a reference to the
		// subscription object.
		String[] ids = rows("SELECT STORAGEGROUP_ID, SUBSCRIPTION_ID FROM GLX_C_SUBSCRIPT").get(0).split(",");
		GalaxyObjectReference subscription = new GalaxyObjectReference(GUID.parseHexGUID(ids[0]), GUID.parseHexGUID(ids[1]));

		// Change sets corValue to A-2, and the fingerprint row follows the new value.
		adapter.create("Change", subscription, "A-2");
		awaitRows("SELECT * FROM GLX_C_SUBSCRIPT_FP WHERE UPPER(FINGERPRINT) = '"
				+ md5("<fingerprint><attribute position=\"0\" type=\"java.lang.String\">A-2</attribute></fingerprint>") + "'", 1);

		// Deleting the subscription removes its row and its fingerprint rows.
		adapter.create("Drop", subscription);
		awaitRows("SELECT * FROM GLX_C_SUBSCRIPT", 0);
		assertEquals(Collections.emptyList(), rows("SELECT * FROM GLX_C_SUBSCRIPT_FP"));
	}

	@Test
	public void conditionalStartStartsAProcessThenCorrelatesToIt() throws Exception {
		// No instance waits for C-1, so Starter_2 runs: its script creates instance started, reads
		// C-1 as payload and subscribes it, giving one subscription row.
		deliver("start", "msg-3", "C-1");
		await("started", () -> startedWith.size() == 1 && rows("SELECT * FROM GLX_C_SUBSCRIPT").size() == 1);

		// The second C-1 message correlates to that instance instead of starting another process,
		// so startedWith keeps one entry.
		deliver("start", "msg-4", "C-1");

		await("consumed", () -> consumers.size() == 1);
		assertEquals(Arrays.asList("started"), consumers);
		assertEquals(Arrays.asList("C-1"), startedWith);
	}

	@Test
	public void messageLeftOverByAnEndingInstanceIsResentToANewProcess() throws Exception {
		// The name ending makes receive skip consumption.
		GalaxyObjectReference instance = adapter.create("Instance", "ending");
		adapter.create("Subscribe2", instance, "L-1");
		awaitRows("SELECT * FROM GLX_C_SUBSCRIPT", 1);

		// The unconsumed message is expected to start a new process reading L-1, with one leftover
		// entry logged for the old instance.
		deliver("start", "msg-5", "L-1");

		await("started", () -> startedWith.size() == 1);
		assertEquals(Arrays.asList("L-1"), startedWith);
		assertEquals(1, loggedFor(instance, LogEvent.CORRELATION_LEFTOVER_MESSAGE_HANDLING).size());
	}

	@Test
	public void triggerForAnInstanceGoneMeanwhileIsDiscardedAndItsMessageResent() throws Exception {
		GalaxyObjectReference instance = adapter.create("Instance", "gone");
		adapter.create("Subscribe2", instance, "G-1");
		awaitRows("SELECT * FROM GLX_C_SUBSCRIPT", 1);
		String[] ids = rows("SELECT STORAGEGROUP_ID, SUBSCRIPTION_ID FROM GLX_C_SUBSCRIPT").get(0).split(",");
		// Suspended polling keeps the trigger in GLX_C_ASYNCQ while the subscription is dropped.
		poller().suspend();

		deliver("start", "msg-7", "G-1");
		awaitRows("SELECT * FROM GLX_C_ASYNCQ", 1);
		// When the poller resumes, the subscription is gone. The test expects no consumer, a new
		// process reading G-1, and one leftover entry for the old instance.
		adapter.create("Drop2", new GalaxyObjectReference(GUID.parseHexGUID(ids[0]), GUID.parseHexGUID(ids[1])));
		awaitRows("SELECT * FROM GLX_C_SUBSCRIPT", 0);
		poller().resume();

		await("started", () -> startedWith.size() == 1);
		assertEquals(Arrays.asList("G-1"), startedWith);
		assertEquals(Collections.emptyList(), consumers);
		assertEquals(1, loggedFor(instance, LogEvent.CORRELATION_LEFTOVER_MESSAGE_HANDLING).size());
	}

	@Test
	public void conditionalStartMessageMatchingTwoInstancesIsAnError() throws Exception {
		final GalaxyObjectReference first = adapter.create("Instance", "first");
		adapter.create("Subscribe2", first, "M-1");
		GalaxyObjectReference second = adapter.create("Instance", "second");
		adapter.create("Subscribe2", second, "M-1");
		awaitRows("SELECT * FROM GLX_C_SUBSCRIPT", 2);

		// Both instances subscribed M-1 on orders/start, so a multi-match error is expected for
		// each, with no consumer and no started process.
		deliver("start", "msg-6", "M-1");

		await("multiple matches", () -> loggedFor(first, LogEvent.CORRELATION_MESSAGE_MULTI_MATCH_ERROR).size() > 0);
		assertTrue(loggedFor(second, LogEvent.CORRELATION_MESSAGE_MULTI_MATCH_ERROR).size() > 0);
		assertEquals(Collections.emptyList(), consumers);
		assertEquals(Collections.emptyList(), startedWith);
	}

	@Test
	public void triggerClassConfiguredAgainAfterItsRemovalInOneTransactionReplacesIt() throws Exception {
		// Configures CorrelationTrigger_1, then unconfigures and configures CorrelationTrigger_2
		// in one transaction, and reads the result in a third ticket that is closed without
		// commit.
		CorrelationTriggerConfigurationHandlerImpl handler = new CorrelationTriggerConfigurationHandlerImpl();
		TransitionTicket ticket = rm().getTransitionManager().begin();
		try {
			handler.configure(PROCESS_NET, "orders/create", "CorrelationTrigger_1", ticket);
			ticket.commit();
		} finally {
			ticket.close();
		}
		ticket = rm().getTransitionManager().begin();
		try {
			handler.unconfigure(PROCESS_NET, "orders/create", ticket);
			handler.configure(PROCESS_NET, "orders/create", "CorrelationTrigger_2", ticket);
			ticket.commit();
		} finally {
			ticket.close();
		}
		ticket = rm().getTransitionManager().begin();
		try {
			assertEquals("CorrelationTrigger_2", handler.getConfiguration(PROCESS_NET, "orders/create", ticket));
		} finally {
			ticket.close();
		}
	}

	@Test
	public void classConfiguredAgainAfterItsRemovalInOneTransactionGetsTheNewValue() throws Exception {
		// Same sequence through ConfigurationHandlerImpl on Subscription_1's class; the values are
		// empty anonymous subclasses, and the final check uses equals.
		ConfigurationHandlerImpl handler = new ConfigurationHandlerImpl();
		GalaxyClass subscription = rm().getGalaxyClassRegistry().getGalaxyClass(CA, "Subscription_1");
		ConfigurationValue second = new ConfigurationValue("orders/create", null, "CorrelationTrigger_2") {};
		TransitionTicket ticket = rm().getTransitionManager().begin();
		try {
			handler.configure(subscription, new ConfigurationValue("orders/create", null, "CorrelationTrigger_1") {}, ticket);
			ticket.commit();
		} finally {
			ticket.close();
		}
		ticket = rm().getTransitionManager().begin();
		try {
			handler.unconfigure(subscription, ticket);
			handler.configure(subscription, second, ticket);
			ticket.commit();
		} finally {
			ticket.close();
		}
		ticket = rm().getTransitionManager().begin();
		try {
			assertEquals(second, handler.getConfiguration(subscription, ticket));
		} finally {
			ticket.close();
		}
	}
}
