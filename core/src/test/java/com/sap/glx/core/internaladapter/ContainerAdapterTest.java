/*
 * Tests the container adapter's context classes. Before each test, the order scope types are
 * defined and a TestAdapter probe is docked. unit builds a deploy unit text: an Instance source
 * feeding one script, a ScopeOrders type registry class, three context classes, a ViewUpdater and
 * a Probe, and CONFIG lines that tie each context to scope.orders and a root type and element.
 * Tests either create an Instance and read what the script reports to the probe, or create objects
 * in a ticket and invoke methods by index.
 */
package com.sap.glx.core.internaladapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.adapter.api.ContainerAdapterQuery;
import com.sap.glx.adapter.api.IContextObject;
import com.sap.glx.adapter.api.container.DataObjectContext;
import com.sap.glx.adapter.api.container.DataObjectContextInfo;
import com.sap.glx.adapter.api.container.InvalidTicketException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.impl.local.LocalPrincipalManagerImpl;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.guid.IGUID;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Data contexts: Context classes hold a data object of their scope, persisted through
 * SdoPersistency and edited through the container port.
 */
public class ContainerAdapterTest {

	private static final String CA = "com.sap.glx.adapter.internal.ContainerAdapter";
	private static final String TR = "com.sap.glx.adapter.internal.TypeRegistry";

	/**
	 * The order of these methods must match the ContainerAdapter.METHOD_ constant used to invoke
	 * each one.
	 */
	private static final String METHODS = "getData,(,),SDO,setData,(,SDO,),VOID,addModifier,(,INTEGER,),VOID,cloneForEach,(,VOID,),VOID,increment,(,),VOID,initializeInteger,(,),VOID";

	@Rule
	public StartedRuntime started = new StartedRuntime();

	private RuntimeManager rm;

	/**
	 * Receives the calls scripts make on Instance and Probe objects.
	 */
	private TestAdapter probe;

	/**
	 * Used to parse the order XML into a data object in the editing test.
	 */
	private HelperContext types;

	@Before
	public void defineTheScopeAndDock() throws Exception {
		rm = started.getRuntimeManager();
		types = OrderScope.define(rm);
		probe = new TestAdapter().dock();
	}

	/**
	 * For Context_Order each line starts "CONFIG,<CA>,Context_Order,", giving eight lines; the
	 * refusal test removes the SCOPE line.
	 */
	private static String context(String name, String type, String element) {
		String cfg = "CONFIG," + CA + "," + name + ",";
		return cfg + "MOF_ID=mof." + name + "\n" + cfg + "NAME=" + name + "\n" + cfg + "VERSION=1\n" + cfg + "SCOPE=scope.orders\n"
				+ cfg + "TYPE,ROOT_URI=urn:orders\n" + cfg + "TYPE,ROOT_NAME=" + type + "\n"
				+ cfg + "ELEMENT,ROOT_URI=urn:orders\n" + cfg + "ELEMENT,ROOT_NAME=" + element + "\n";
	}

	private static String unit(String script) {
		// The attributes match the constructor arguments used below: owner, scope, modifications
		// 0, dirty false, persistent false and persister_name "".
		String attributes = ",owner,REFERENCE,scope,REFERENCE,modifications,INTEGER,dirty,BOOLEAN,persistent,BOOLEAN,persister_name,STRING,";
		return "NETWORK,ctx,Contexts\n"
				+ "CLASS,Instance,test.adapter,report,(,ANY,ANY,),ANY\n"
				+ "CLASS,ScopeOrders," + TR + ",owner,REFERENCE,instantiate,(,STRING,STRING,),SDO,parseXml,(,STRING,),SDO\n"
				+ "CLASS,Context_Order," + CA + attributes + METHODS + "\n"
				+ "CLASS,Context_Counter," + CA + attributes + METHODS + "\n"
				+ "CLASS,View_Order," + CA + attributes + METHODS + "\n"
				+ "CLASS,ViewUpdater," + CA + ",addModifier,(,INTEGER,),ANY,updateView,(,ANY,ANY,STRING,),ANY\n"
				+ "CLASS,Probe,test.adapter,map,(,STRING,),ANY,getData,(,),ANY,addModifier,(,INTEGER,),ANY\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ "SOURCE,src,Instance,test.adapter\n"
				+ "NODE,d,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:t(test.adapter:Instance p){" + script + "}%>\n"
				+ "-- NETWORK --\n"
				+ "src,0,d,0\n"
				+ "-- CONFIG --\n"
				+ "CONFIG," + TR + ",ScopeOrders,SCOPE=scope.orders\n"
				+ context("Context_Order", "Order", "order") + context("Context_Counter", "Counter", "counter") + context("View_Order", "Order", "order");
	}

	@Test
	public void contextHoldsItsDataAndPersistsIt() throws Exception {
		started.deploy(unit(" s = new " + TR + ":ScopeOrders(p); c = new " + CA + ":Context_Order(p, s, 0, false, false, \"\");"
				+ " d = s:parseXml(\"" + OrderScope.ORDER + "\"); c:setData(d); e = c:getData(); p:report(c, e); persist;"));

		probe.create("Instance");

		// The reported list is the method name, then the context c and the data e, so index 1 is
		// the context and index 2 its data.
		List<Object> call = probe.next();
		assertEquals("pens", ((DataObject) call.get(2)).getString("item"));
		ContainerAdapterQuery port = (ContainerAdapterQuery) new InitialContext().lookup("GLXCORE/ContainerPort");
		SdoPersistency persistency = rm.getQueryPort().getQuery(SdoPersistency.class);
		IGUID oid = ((GalaxyObject) call.get(1)).getOID();
		// Polls until the data can be restored; if that never happens, the next assertion fails.
		TestAdapter.await(() -> persistency.restore(oid) != null);
		assertEquals("pens", ((DataObject) persistency.restore(oid)).getString("item"));
		assertEquals("pens", ((DataObject) port.getDataObject(oid)).getString("item"));
	}

	private GalaxyObject create(TransitionTicket ticket, String owner, String name, Object... values) throws Exception {
		return rm.getGalaxyClassRegistry().getGalaxyClass(owner, name, ticket).create(ticket, values);
	}

	/** The classes declare the methods in the order of the adapter's method table. */
	private static Object invoke(GalaxyObject object, int method, TransitionTicket ticket, Object... args) throws Exception {
		return object.invokeMethod(method, Arrays.asList(args), ticket);
	}

	@Test
	public void counterContextsInitializeAndIncrementTheirInteger() throws Exception {
		started.deploy(unit(""));
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			// The cast passes one null argument and not a null varargs array.
			GalaxyObject scope = create(ticket, TR, "ScopeOrders", (Object) null);
			GalaxyObject counter = create(ticket, CA, "Context_Counter", null, scope, 0, false, false, "");

			// Initializing sets the integer, and each increment raises both the value and the
			// modification count, giving 2 and 2.
			invoke(counter, ContainerAdapter.METHOD_INITIALIZE_INTEGER, ticket);
			invoke(counter, ContainerAdapter.METHOD_INCREMENT, ticket);
			invoke(counter, ContainerAdapter.METHOD_INCREMENT, ticket);

			assertEquals(2, ((DataObject) invoke(counter, ContainerAdapter.METHOD_GET_DATA, ticket)).getInt("value"));
			assertEquals(2, counter.getAttributeValue(ContainerAdapter.ATTRIBUTE_MODIFICATIONS, ticket));
			assertEquals(true, counter.getAttributeValue(ContainerAdapter.ATTRIBUTE_DIRTY, ticket));
		} finally {
			// The ticket is only closed, so nothing from this test is committed.
			ticket.close();
		}
	}

	@Test
	public void editingThroughTheContainerPortNeedsAnUnchangedModificationCounter() throws Exception {
		started.deploy(unit(""));
		GalaxyObjectReference instance;
		GalaxyObjectReference order;
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			GalaxyObject instanceObject = create(ticket, TestAdapter.NAME, "Instance");
			GalaxyObject scope = create(ticket, TR, "ScopeOrders", instanceObject);
			GalaxyObject context = create(ticket, CA, "Context_Order", instanceObject, scope, 0, false, false, "");
			invoke(context, ContainerAdapter.METHOD_SET_DATA, ticket, types.getXMLHelper().load(OrderScope.ORDER).getRootObject());
			// The modifiers add to the modification count: 0 + 2 + 3 = 5, which the next ticket
			// reads after the commit.
			invoke(context, ContainerAdapter.METHOD_ADD_MODIFIER, ticket, 2);
			invoke(context, ContainerAdapter.METHOD_ADD_MODIFIER, ticket, 3);
			instance = instanceObject.reference(ticket);
			order = context.reference(ticket);
			// The ticket is marked persistent so that its objects are stored on commit.
			ticket.setPersistent();
			ticket.commit();
		} finally {
			ticket.close();
		}
		ticket = rm.getTransitionManager().begin();
		try {
			assertEquals(5, probe.access.resolve(order, ticket).getAttributeValue(ContainerAdapter.ATTRIBUTE_MODIFICATIONS, ticket));
		} finally {
			ticket.close();
		}
		ContainerAdapterQuery port = (ContainerAdapterQuery) new InitialContext().lookup("GLXCORE/ContainerPort");
		((LocalPrincipalManagerImpl) rm.getResource().getPrincipalManager()).setCurrentUser(new Principal() {
			public String getName() {
				return "editor";
			}
		});

		// The instance owns one context, the Context_Order.
		Set<DataObjectContextInfo> infos = port.getDataObjectContextInfos(instance);
		assertEquals(1, infos.size());
		DataObjectContext edit = port.getDataObjectContext(infos.iterator().next());
		assertTrue(edit.getXml(), edit.getXml().contains("<item>pens</item>"));
		// The first edit with the ticket succeeds; the second use of the same ticket throws
		// InvalidTicketException.
		port.setDataObject(edit.getTicket(), OrderScope.ORDER.replace("pens", "ink"));

		assertEquals("ink", ((DataObject) port.getDataObject(order.getObjectID())).getString("item"));
		try {
			port.setDataObject(edit.getTicket(), OrderScope.ORDER);
			fail("edited twice with one ticket");
		} catch (InvalidTicketException expected) {
		}
	}

	@Test
	public void contextClassWithoutItsScopeSettingIsRefused() throws Exception {
		try {
			// Removes Context_Order's SCOPE line, so the deploy must fail.
			started.deploy(unit("").replace("CONFIG," + CA + ",Context_Order,SCOPE=scope.orders\n", ""));
			fail("deployed a context class without its scope");
		} catch (Exception expected) {
			// Walks down to the innermost cause, which holds the message.
			Throwable cause = expected;
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			assertEquals("configuration SCOPE is missing for class Context_Order", cause.getMessage());
		}
		// The failed deploy leaves no "ctx" unit behind.
		assertFalse(rm.getDeployController().getDeployUnits().contains("ctx"));
	}

	@Test
	public void viewsCloneThemselvesForEachDataObjectUnderTheirOwner() throws Exception {
		started.deploy(unit(""));
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			GalaxyObject instance = create(ticket, TestAdapter.NAME, "Instance");
			GalaxyObject scope = create(ticket, TR, "ScopeOrders", instance);
			GalaxyObject view = create(ticket, CA, "View_Order", instance, scope, 0, false, false, "");
			List<DataObject> orders = new ArrayList<DataObject>();
			for (String item : new String[] { "a", "b" }) {
				// Method 1 of ScopeOrders is parseXml, declared after instantiate; it parses one
				// order for each item.
				orders.add((DataObject) scope.invokeMethod(1, Collections.<Object>singletonList(OrderScope.ORDER.replace("pens", item)), ticket));
			}

			invoke(view, ContainerAdapter.METHOD_CLONE_FOR_EACH, ticket, orders);

			Set<String> items = new HashSet<String>();
			for (IContextObject context : rm.getQueryPort().getQuery(ContainerAdapterQuery.class).getDataObjectsForInstance(instance.getOID(), ticket).values()) {
				items.add(context.getData().getString("item"));
			}
			// Three contexts belong to the instance: the two clones with items a and b, and the
			// view, whose data has no item.
			assertEquals(new HashSet<String>(Arrays.asList(null, "a", "b")), items);
		} finally {
			ticket.close();
		}
	}

	@Test
	public void viewUpdaterUpdatesOnlyWhenEveryModifierIsPositive() throws Exception {
		started.deploy(unit(""));
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			// The view is a Probe of the test adapter, so the updater's calls on it arrive in the
			// probe's queue.
			GalaxyObject view = create(ticket, TestAdapter.NAME, "Probe");
			GalaxyObject updater = create(ticket, CA, "ViewUpdater");
			updater.invokeMethod(ContainerAdapter.ViewUpdaterInvocationHandler.VIEW_UPDATER_METHOD_ADD_MODIFIER, Arrays.<Object>asList(2), ticket);
			updater.invokeMethod(ContainerAdapter.ViewUpdaterInvocationHandler.VIEW_UPDATER_METHOD_ADD_MODIFIER, Arrays.<Object>asList(0), ticket);
			// Modifier 0 is not positive, so this update does not call the view.
			updater.invokeMethod(ContainerAdapter.ViewUpdaterInvocationHandler.VIEW_UPDATER_METHOD_UPDATE_VIEW, Arrays.<Object>asList(view, view, "skipped"), ticket);

			updater.invokeMethod(ContainerAdapter.ViewUpdaterInvocationHandler.VIEW_UPDATER_METHOD_ADD_MODIFIER, Arrays.<Object>asList(2), ticket);
			updater.invokeMethod(ContainerAdapter.ViewUpdaterInvocationHandler.VIEW_UPDATER_METHOD_ADD_MODIFIER, Arrays.<Object>asList(3), ticket);
			updater.invokeMethod(ContainerAdapter.ViewUpdaterInvocationHandler.VIEW_UPDATER_METHOD_UPDATE_VIEW, Arrays.<Object>asList(view, view, "mapped"), ticket);

			// The sum is 5 and not 7, so the first update cleared the modifiers 2 and 0 even
			// though it skipped the view.
			assertEquals(Arrays.asList("addModifier", 5), probe.next());
			assertEquals(Arrays.asList("map", "mapped"), probe.next());
		} finally {
			ticket.close();
		}
	}
}
