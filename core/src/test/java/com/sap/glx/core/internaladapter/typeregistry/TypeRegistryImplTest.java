/*
 * Defines the order scope with OrderScope.define before each test, then deploys TypeRegistry
 * classes. ScopeOrders is bound to scope.orders by a CONFIG SCOPE line, and GenericOrders holds an
 * owner and a MOF id. The first test runs parse, render, copy and identifier calls inside a
 * deployed transition and reports the results to a probe adapter. The other tests call methods
 * directly through call() in an uncommitted transition, and check instantiate, copy and how
 * undeploy drops the scope.
 */
package com.sap.glx.core.internaladapter.typeregistry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.internaladapter.OrderScope;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.deploy.api.DeployActuator;

import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * SDO types per scope: "Scope" classes find their scope by their SCOPE setting, "Generic" classes
 * by the MOF id they hold; the scopes come from GLXBASE/HelperContextProvider.
 */
public class TypeRegistryImplTest {

	private static final String TR = "com.sap.glx.adapter.internal.TypeRegistry";


	/**
	 * The method list of both classes: instantiate, parseXml, renderXml, copy, getIdentifier. The
	 * tests pass TypeRegistryImpl's METHOD_ constants as method indexes.
	 */
	static final String METHODS = "instantiate,(,STRING,STRING,),SDO,parseXml,(,STRING,),SDO,renderXml,(,SDO,STRING,STRING,),STRING,copy,(,ANY,),ANY,getIdentifier,(,),STRING";

	@Rule
	public StartedRuntime started = new StartedRuntime();

	private RuntimeManager rm;

	@Before
	public void defineTheScope() {
		rm = started.getRuntimeManager();
		OrderScope.define(rm);
	}

	@Test
	public void scopeClassParsesRendersCopiesAndNamesItsScope() throws Exception {
		TestAdapter probe = new TestAdapter().dock();
		// A Start token's transition creates a ScopeOrders object, parses OrderScope.ORDER,
		// renders it as the urn:orders "order" element, copies it, reads the identifier and
		// reports all four through p:report.
		started.deploy("NETWORK,types,Types\n"
				+ "CLASS,Start,test.adapter,report,(,ANY,ANY,ANY,ANY,),ANY\n"
				+ "CLASS,ScopeOrders," + TR + "," + METHODS + "\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ "SOURCE,src,Start,test.adapter\n"
				+ "NODE,d,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:t(test.adapter:Start p){"
				+ " s = new " + TR + ":ScopeOrders();"
				+ " o = s:parseXml(\"" + OrderScope.ORDER + "\");"
				+ " x = s:renderXml(o, \"urn:orders\", \"order\"); c = s:copy(o); i = s:getIdentifier();"
				+ " p:report(o, x, c, i); delete s; delete p;}%>\n"
				+ "-- NETWORK --\n"
				+ "src,0,d,0\n"
				+ "-- CONFIG --\n"
				+ "CONFIG," + TR + ",ScopeOrders,SCOPE=scope.orders\n");

		probe.create("Start");

		// Holds the arguments of the next report call; the four reported values sit at indexes 1
		// to 4.
		List<Object> call = probe.next();
		DataObject order = (DataObject) call.get(1);
		assertEquals("pens", order.getString("item"));
		assertTrue((String) call.get(2), ((String) call.get(2)).contains("<item>pens</item>"));
		// The copy is a separate object that still holds count 3.
		assertNotSame(order, call.get(3));
		assertEquals(3, ((DataObject) call.get(3)).getInt("count"));
		// The identifier is the scope id from the CONFIG line.
		assertEquals("scope.orders", call.get(4));
	}

	/**
	 * Only classes and configuration, no network, so the tests below drive the methods through
	 * call().
	 */
	private void deploy() throws Exception {
		started.deploy("NETWORK,types,Types\n"
				+ "CLASS,ScopeOrders," + TR + "," + METHODS + "\n"
				+ "CLASS,GenericOrders," + TR + ",owner,REFERENCE,mofid,STRING," + METHODS + "\n"
				+ "-- CONFIG --\n"
				+ "CONFIG," + TR + ",ScopeOrders,SCOPE=scope.orders\n");
	}

	/** Creates an object of the class with the attributes and calls the method on it, in a transition that is not committed. */
	private Object call(String className, Object[] attributes, int method, Object... args) throws Exception {
		// Looks up the class, creates an object from attributes and invokes method by index;
		// closing without a commit discards the object.
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			return rm.getGalaxyClassRegistry().getGalaxyClass(TR, className, ticket).create(attributes, ticket).invokeMethod(method, Arrays.asList(args), ticket);
		} finally {
			ticket.close();
		}
	}

	@Test
	public void genericClassFindsItsScopeByTheMofIdItHoldsInAnyCase() throws Exception {
		deploy();
		// Owner is null, and the MOF id differs in case from scope.orders but still finds the
		// scope.
		Object[] attributes = { null, "Scope.Orders" };

		DataObject order = (DataObject) call("GenericOrders", attributes, TypeRegistryImpl.METHOD_INSTANTIATE, "urn:orders", "Order");

		assertEquals("Order", order.getType().getName());
		// getIdentifier returns the held MOF id with its own case.
		assertEquals("Scope.Orders", call("GenericOrders", attributes, TypeRegistryImpl.METHOD_GET_IDENTIFIER));
	}

	@Test
	public void instantiateRefusesUnknownAndAbstractTypesAndHoldsBase64InAnOpenObject() throws Exception {
		deploy();
		// Both type names fail with TransitionException.
		for (String type : new String[] { "Nothing", "Thing" }) {
			try {
				call("ScopeOrders", new Object[0], TypeRegistryImpl.METHOD_INSTANTIATE, "urn:orders", type);
				fail("instantiated " + type);
			} catch (TransitionException expected) {
			}
		}

		// An XSD base64Binary gives an object whose "value" property holds the bytes.
		DataObject binary = (DataObject) call("ScopeOrders", new Object[0], TypeRegistryImpl.METHOD_INSTANTIATE, "http://www.w3.org/2001/XMLSchema", "base64Binary");
		binary.setBytes("value", new byte[] { 1, 2 });
		assertArrayEquals(new byte[] { 1, 2 }, binary.getBytes("value"));
	}

	@Test
	public void copyCopiesMutableValuesKeepsScalesAndRefusesOtherAtomics() throws Exception {
		deploy();
		byte[] bytes = { 1, 2 };

		// A byte array comes back as a new array with equal contents; the BigDecimal keeps its
		// scale of 2; a Character is refused.
		Object copy = call("ScopeOrders", new Object[0], TypeRegistryImpl.METHOD_COPY, bytes);
		assertNotSame(bytes, copy);
		assertArrayEquals(bytes, (byte[]) copy);
		assertEquals("1.50", call("ScopeOrders", new Object[0], TypeRegistryImpl.METHOD_COPY, new BigDecimal("1.50")).toString());
		try {
			call("ScopeOrders", new Object[0], TypeRegistryImpl.METHOD_COPY, Character.valueOf('c'));
			fail("copied a Character");
		} catch (TransitionException expected) {
		}
	}

	@Test
	public void undeployDropsTheScopeOfItsClasses() throws Exception {
		deploy();
		TypeRegistry registry = rm.getQueryPort().getQuery(TypeRegistry.class);
		// The scope id is read, the "types" network undeployed and committed, then read again in a
		// new ticket.
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			GalaxyClass scope = rm.getGalaxyClassRegistry().getGalaxyClass(TR, "ScopeOrders", ticket);
			assertEquals("scope.orders", registry.getScopeId(scope, ticket));
			DeployActuator da = rm.getDeployController().createActuator(ticket, false, true);
			da.undeploy(Collections.singleton("types"));
			da.executeDeployWork();
			ticket.commit();
			// The first ticket is closed here, and the variable is reassigned so that finally
			// closes the new one.
			ticket.close();
			ticket = rm.getTransitionManager().begin();
			assertNull(registry.getScopeId(scope, ticket));
		} finally {
			ticket.close();
		}
	}
}
