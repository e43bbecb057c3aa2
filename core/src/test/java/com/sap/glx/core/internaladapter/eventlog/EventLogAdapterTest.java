/*
 * Deploys a small process unit whose two transitions each create an EventLogger object and write
 * an entry, reads the resulting rows back with SQL, and deletes them through the EventLogger
 * query. The setup defines an Order SDO type in the "orderscope" helper context. It also registers
 * the adapter's "data" method, which the persisted transition calls to get the data object it
 * logs. Tests first wait until the expected rows appear, then read them. Calls to the query run
 * inside inTransaction, because the last test shows that a call without a JTA transaction fails
 * with PersistencyException.
 */
package com.sap.glx.core.internaladapter.eventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.internaladapter.eventlog.api.EventLogEntryTypeId;
import com.sap.glx.core.internaladapter.eventlog.api.EventLogger;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.resource.api.j2ee.ExtendedUserTransaction;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.IPrincipalId;
import com.sap.glx.util.id.flavor.MofId;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.TaskInstanceId;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Event log entries written by EventLogger classes of a deployed process and by the EventLogger
 * query, and deleted through the query.
 */
public class EventLogAdapterTest {

	/**
	 * JUnit creates a new rule object for each test instance; it supplies the runtime manager,
	 * deployment and the SQL row reading used below.
	 */
	@Rule
	public StartedRuntime started = new StartedRuntime();

	/**
	 * EL is the adapter class that owns EventLogger_1. NET is the network id deployed in UNIT and
	 * comes back as PROC_DEF_VER_ID. DEFINITION is passed as the definition argument and comes
	 * back as PROC_DEF_ID.
	 */
	static final String EL = "com.sap.glx.adapter.internal.EventLogAdapter";
	static final String NET = "E7E70000000000000000000000000001";
	static final String DEFINITION = "D0000000000000000000000000000001";

	/**
	 * Builds a source line and a destination node whose rule fires on a token of class cls, binds
	 * its instance to i, creates an EventLogger_1 as e, runs body, then deletes e and the token
	 * and persists; for example transition("start", "Start", ...) yields nodes sstart and dstart,
	 * wired by "sstart,0,dstart,0" in the network section.
	 */
	private static String transition(String name, String cls, String body) {
		return "SOURCE,s" + name + "," + cls + ",test.adapter\n"
				+ "NODE,d" + name + ",com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:" + name + "(test.adapter:"
				+ cls + " o){i = o:instance; e = new " + EL + ":EventLogger_1(); " + body + " delete e; delete o; persist;}%>\n";
	}

	/** A process logs its start, and a data object with its values. */
	static final String UNIT = "NETWORK," + NET + ",Event log test\n"
			+ "CLASS,Instance,test.adapter,name,STRING,data,(,),SDO,done,(,),ANY\n"
			+ "CLASS,Start,test.adapter,instance,test.adapter:Instance\n"
			+ "CLASS,Persisted,test.adapter,instance,test.adapter:Instance\n"
			+ "CLASS,EventLogger_1," + EL + ",createEntry,(,INTEGER,STRING,REFERENCE,STRING,REFERENCE,),ANY,"
			+ "createEntryWithContext,(,INTEGER,STRING,REFERENCE,STRING,REFERENCE,STRING,SDO,),ANY\n"
			+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
			+ transition("start", "Start", "e:createEntry(1, \"" + DEFINITION + "\", i, \"A0000000000000000000000000000001\", null); i:done();")
			+ transition("persisted", "Persisted", "p = i:data(); e:createEntryWithContext(600, \"" + DEFINITION + "\", i, "
					+ "\"A0000000000000000000000000000002\", null, \"B0000000000000000000000000000001\", p);")
			+ "-- NETWORK --\n"
			+ "sstart,0,dstart,0\nspersisted,0,dpersisted,0\n";

	/**
	 * Docked test adapter that creates the Instance, Start and Persisted objects and answers their
	 * "data" method.
	 */
	private TestAdapter adapter;

	private RuntimeManager rm() {
		return started.getRuntimeManager();
	}

	@Before
	public void deploy() throws Exception {
		// The Order type has to exist in this scope before the data method below can create one.
		final HelperContext scope = rm().getQueryPort().getQuery(TypeRegistry.class).getHelperContext("orderscope");
		// Order has four properties (id string, count long, amount decimal, urgent boolean);
		// urgent is never set, which gives the all-null row checked later.
		scope.getXSDHelper().define("<schema xmlns='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:orders' "
				+ "xmlns:o='urn:orders'><complexType name='Order'><sequence><element name='id' type='string'/>"
				+ "<element name='count' type='long'/><element name='amount' type='decimal'/>"
				+ "<element name='urgent' type='boolean'/></sequence></complexType></schema>");
		adapter = new TestAdapter().dock();
		// Each call returns a new Order with id, count and amount set and urgent left unset.
		adapter.methods.put("data", (instance, args, ticket) -> {
			DataObject order = scope.getDataFactory().create("urn:orders", "Order");
			order.setString("id", "ORDER-1");
			order.setLong("count", 3);
			order.setBigDecimal("amount", new BigDecimal("12.50"));
			return order;
		});
		// The adapter is docked and its data method registered before the unit is deployed.
		started.deploy(UNIT);
	}

	private List<String> rows(String sql) throws Exception {
		return started.rows(sql);
	}

	/**
	 * The sql text doubles as the assertion message, so a timeout names the query that never
	 * reached the count.
	 */
	private void awaitRows(String sql, int count) throws Exception {
		assertTrue(sql, TestAdapter.await(() -> rows(sql).size() == count));
	}

	private EventLogger eventLogger() {
		return rm().getQueryPort().getQuery(EventLogger.class);
	}

	/** Runs the work in a JTA transaction of its own, as the callers of the EventLogger query do. */
	private void inTransaction(Callable<?> work) throws Exception {
		// Begins, runs the work and commits; on any Exception it rolls back and rethrows, so the
		// test still fails with the original cause.
		ExtendedUserTransaction tx = rm().getResource().getUserTransaction();
		tx.begin();
		try {
			work.call();
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			throw e;
		}
	}

	/**
	 * Turns an object's hex id into a UID of the given flavor, so the process instance id used by
	 * the query equals the Instance object's id.
	 */
	private static <F extends com.sap.glx.util.id.flavor.Flavor> UID<F> uid(GalaxyObjectReference ref, Class<F> flavor) {
		return UIDGenerator.getInstance().createUID(ref.getObjectID().toHexString(), flavor);
	}

	@Test
	public void processAndTaskEventsAreWrittenAndDeleted() throws Exception {
		final GalaxyObjectReference instance = adapter.create("Instance", "one");
		adapter.create("Start", instance);
		String id = instance.getObjectID().toHexString();
		awaitRows("SELECT * FROM BC_BPEM_EL_ENTRY", 1);
		// The start entry has type 1, DEFINITION as definition, NET as version and the instance id
		// as PROC_INS_ID; the row is uppercased so it compares with the uppercase constants and
		// hex id.
		assertEquals("1," + DEFINITION + "," + NET + "," + id, rows("SELECT EVENT_TYPE_ID, RAWTOHEX(PROC_DEF_ID), "
				+ "RAWTOHEX(PROC_DEF_VER_ID), RAWTOHEX(PROC_INS_ID) FROM BC_BPEM_EL_ENTRY").get(0).toUpperCase());

		// A new random task id; its hex form is expected back in CALL_REF_ID.
		final UID<TaskInstanceId> task = UIDGenerator.getInstance().generateUID(TaskInstanceId.class);
		inTransaction(() -> {
			// USER_TASK_CREATED is written for the process instance with a MOF id, the task and a
			// hashed principal; the assertion below expects it as type 101.
			eventLogger().writeTaskEvent(EventLogEntryTypeId.USER_TASK_CREATED, uid(instance, ProcessInstanceId.class),
					UIDGenerator.getInstance().createUID("A0000000000000000000000000000003", MofId.class), task,
					UIDGenerator.getInstance().hashUID("someone", IPrincipalId.class));
			return null;
		});
		// the task's entry takes the definition and version of the process's start entry
		assertEquals("101," + DEFINITION + "," + NET + "," + task.toHexString().toUpperCase(),
				rows("SELECT EVENT_TYPE_ID, RAWTOHEX(PROC_DEF_ID), RAWTOHEX(PROC_DEF_VER_ID), RAWTOHEX(CALL_REF_ID) "
						+ "FROM BC_BPEM_EL_ENTRY WHERE EVENT_TYPE_ID = 101").get(0).toUpperCase());

		// Deleting by task id removes only the type 101 entry and leaves the start entry of type
		// 1.
		inTransaction(() -> {
			eventLogger().deleteTaskEvents(Collections.singleton(task));
			return null;
		});
		assertEquals(Collections.singletonList("1"), rows("SELECT EVENT_TYPE_ID FROM BC_BPEM_EL_ENTRY"));

		// Deleting by process instance id removes the remaining entry.
		inTransaction(() -> {
			eventLogger().deleteProcessInstanceEvents(Collections.singleton(uid(instance, ProcessInstanceId.class)));
			return null;
		});
		assertEquals(Collections.emptyList(), rows("SELECT * FROM BC_BPEM_EL_ENTRY"));
	}

	@Test
	public void dataObjectEventKeepsEachValueByTypeAndIsDeletedWithItsProcess() throws Exception {
		final GalaxyObjectReference instance = adapter.create("Instance", "one");
		// The persisted transition logs event 600 with the Order from the data method as context.
		adapter.create("Persisted", instance);
		// The data table gets one row per Order property, four in all.
		awaitRows("SELECT * FROM BC_BPEM_EL_RDS", 4);
		List<String> values = rows("SELECT DATA_KEY, DATA_VAL_STRING, DATA_VAL_LONG, DATA_VAL_DECIMAL6 FROM BC_BPEM_EL_RDS "
				+ "ORDER BY DATA_KEY");
		// Each value lands in the column of its type: amount 12.50 in DECIMAL6 as 12.500000, count
		// 3 in LONG, id in STRING, and unset urgent with null in every column.
		assertEquals("[amount,null,null,12.500000, count,null,3,null, id,ORDER-1,null,null, urgent,null,null,null]",
				values.toString());

		// One delete by process instance id clears both the data rows and the entry rows.
		inTransaction(() -> {
			eventLogger().deleteProcessInstanceEvents(Collections.singleton(uid(instance, ProcessInstanceId.class)));
			return null;
		});
		assertEquals(Collections.emptyList(), rows("SELECT * FROM BC_BPEM_EL_RDS"));
		assertEquals(Collections.emptyList(), rows("SELECT * FROM BC_BPEM_EL_ENTRY"));
	}

	@Test
	public void queryNeedsAnActiveTransaction() throws Exception {
		try {
			// Called outside inTransaction, the query throws PersistencyException whose cause
			// carries EXCEPTION_MESSAGE_NO_JTA_ACTIVE.
			eventLogger().deleteTaskEvents(Collections.singleton(UIDGenerator.getInstance().generateUID(TaskInstanceId.class)));
			fail("deleted without a transaction");
		} catch (PersistencyException e) {
			assertEquals(EventLogAdapter.EventLoggerImpl.EXCEPTION_MESSAGE_NO_JTA_ACTIVE, e.getCause().getMessage());
		}
	}
}
