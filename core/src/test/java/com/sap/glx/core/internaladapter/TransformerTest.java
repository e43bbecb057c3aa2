/*
 * Tests the internal Transformer and TypeRegistry adapters over Data contexts that hold named
 * items. Before each test the scope.orders types are defined and a probe is docked. Some tests
 * deploy a network whose script maps or generates and then read the probe's next call. Others
 * invoke extractor and Data methods or the GeneratorQuery directly inside transitions that
 * inTransition never commits. Generator tests build their CONFIG through rule, all keyed to
 * trigger svc/op, and depend on which classes are active for generation.
 */
package com.sap.glx.core.internaladapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.adapter.api.GeneratorQuery;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.mapping.lib.execution.api.exception.TExecutionException;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Mappings and expressions over Data contexts, through the mapping engine stand-in.
 */
public class TransformerTest {

	private static final String T = "com.sap.glx.adapter.internal.Transformer";
	private static final String TR = "com.sap.glx.adapter.internal.TypeRegistry";

	@Rule
	public StartedRuntime started = new StartedRuntime();

	private RuntimeManager rm;

	private TestAdapter probe;

	private HelperContext types;

	@Before
	public void defineTheScopeAndDock() throws Exception {
		// The order types are defined before any test deploys or parses order documents.
		rm = started.getRuntimeManager();
		types = OrderScope.define(rm);
		probe = new TestAdapter().dock();
	}

	@Test
	public void mapperMapsOneDataContextIntoAnother() throws Exception {
		// The mapping summary "what = order/item; many = integer(order/count)" turns the ORDER
		// document, item pens and count 3, into what "pens" and many 3, which p:report passes to
		// the probe.
		started.deploy("NETWORK,maps,Maps\n"
				+ "CLASS,Start,test.adapter,report,(,ANY,ANY,),ANY\n"
				+ "CLASS,ScopeOrders," + TR + ",instantiate,(,STRING,STRING,),SDO,parseXml,(,STRING,),SDO\n"
				+ "CLASS,DataMapper_Orders," + T + ",map,(,STRING,ANY,ANY,),ANY\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ "SOURCE,src,Start,test.adapter\n"
				+ "NODE,d,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:t(test.adapter:Start p){"
				+ " s = new " + TR + ":ScopeOrders(); o = s:parseXml(\"" + OrderScope.ORDER + "\");"
				+ " i = new " + T + ":Data(); r = new " + T + ":Data();"
				+ " i:setItem(\"\", \"order\", o, \"scope.orders\"); r:setItem(\"\", \"what\", null, \"\"); r:setItem(\"\", \"many\", null, \"\");"
				+ " m = new " + T + ":DataMapper_Orders(); m:map(\"summary\", i, r);"
				+ " w = r:getItem(\"\", \"what\"); n = r:getItem(\"\", \"many\");"
				+ " p:report(w, n); delete m; delete i; delete r; delete s; delete p;}%>\n"
				+ "-- NETWORK --\n"
				+ "src,0,d,0\n"
				+ "-- CONFIG --\n"
				+ "CONFIG," + TR + ",ScopeOrders,SCOPE=scope.orders\n"
				+ "CONFIG," + T + ",DataMapper_Orders,summary,MAPPING=what = order/item; many = integer(order/count)\n");

		probe.create("Start");

		assertEquals(Arrays.asList("report", "pens", 3), probe.next());
	}

	/** A generation rule for trigger (svc, op): the expression gives the attribute of the probe's class. */
	private static String rule(String key, String className, String attribute, String expression) {
		// Prefix shared by all six CONFIG lines of one rule; the key separates the rules, and each
		// rule binds trigger svc/op to one attribute of one test.adapter class.
		String rule = "CONFIG," + T + ",DataGenerator_Items," + key + ",";
		return rule + "SERVICE=svc\n" + rule + "OPERATION=op\n" + rule + "ADAPTER=test.adapter\n" + rule + "CLASS=" + className + "\n"
				+ rule + "ATTRIBUTE=" + attribute + "\n" + rule + "EXPRESSION=" + expression + "\n";
	}

	/**
	 * Item, whose what and many attributes are filled by generation and which reports them.
	 */
	private static final String GENERATED = "CLASS,Item,test.adapter,parent,REFERENCE,what,STRING,many,INTEGER,report,(,ANY,ANY,),ANY\n";

	/**
	 * Item.what comes from item name and Item.many from item amount; Item has a rule for each of
	 * these two attributes.
	 */
	private static final String RULES = rule("r1", "Item", "what", "name") + rule("r2", "Item", "many", "amount");

	@Test
	public void generatorCreatesObjectsOfActiveReactors() throws Exception {
		started.deploy("NETWORK,gens,Gens\n"
				+ "CLASS,Start,test.adapter\n"
				+ GENERATED
				+ "CLASS,DataGenerator_Items," + T + ",generate,(,STRING,STRING,ANY,ANY,),ANY\n"
				+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
				+ "SOURCE,src,Start,test.adapter\n"
				+ "NODE,d,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:t(test.adapter:Start p){"
				+ " i = new " + T + ":Data(); i:setItem(\"\", \"name\", \"pens\", \"\"); i:setItem(\"\", \"amount\", \"3\", \"\");"
				+ " g = new " + T + ":DataGenerator_Items(); g:generate(\"svc\", \"op\", p, i);"
				+ " delete g; delete i;}%>\n"
				+ "SOURCE,items,Item,test.adapter\n"
				+ "NODE,e,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:u(test.adapter:Item it){"
				+ " w = it:what; n = it:many; it:report(w, n); delete it;}%>\n"
				+ "-- NETWORK --\n"
				+ "src,0,d,0\n"
				+ "items,0,e,0\n"
				+ "-- CONFIG --\n"
				+ RULES);
		// Item's activation is committed before Start is created; without an active class,
		// generate creates nothing.
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			rm.getQueryPort().getQuery(GeneratorQuery.class).setActivationState(ticket, "test.adapter", "Item", true);
			ticket.commit();
		} finally {
			ticket.close();
		}

		probe.create("Start");

		// The amount item "3" becomes the integer 3 stored in Item's INTEGER attribute many.
		assertEquals(Arrays.asList("report", "pens", 3), probe.next());
	}

	private interface Work {
		/**
		 * Work run by inTransition with that transition's ticket.
		 */
		Object run(TransitionTicket ticket) throws Exception;
	}

	/** Runs the work in a transition that is not committed. */
	private Object inTransition(Work work) throws Exception {
		// The ticket is closed without a commit, so the work's changes are dropped unless the work
		// commits them itself.
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			return work.run(ticket);
		} finally {
			ticket.close();
		}
	}

	private GalaxyObject create(TransitionTicket ticket, String owner, String name, Object... values) throws Exception {
		// Looks the class up by owner and name under the ticket, then creates an object with the
		// given attribute values.
		return rm.getGalaxyClassRegistry().getGalaxyClass(owner, name, ticket).create(ticket, values);
	}

	/** A Data object holding the order as item "order", in the given transition. */
	private GalaxyObject orderData(TransitionTicket ticket) throws Exception {
		// The order is loaded with the scope's XML helper, so it carries the scope.orders types.
		DataObject order = types.getXMLHelper().load(OrderScope.ORDER).getRootObject();
		GalaxyObject data = create(ticket, T, "Data");
		// setItem takes a prefix, the item name, the value and the scope the value's type belongs
		// to.
		data.invokeMethod(Transformer.Data.METHOD_SET_ITEM, Arrays.<Object>asList("", "order", order, "scope.orders"), ticket);
		return data;
	}

	@Test
	public void extractorGivesOneValueOrNoneConvertsItAndRefusesSeveral() throws Exception {
		String cfg = "CONFIG," + T + ",DataExtractor_Orders,";
		started.deploy("NETWORK,exts,Extractors\n"
				+ "CLASS,DataExtractor_Orders," + T + ",extract,(,STRING,ANY,),ANY,extractAs,(,STRING,ANY,STRING,),ANY,extractAll,(,STRING,ANY,STRING,STRING,STRING,),ANY\n"
				+ "-- CONFIG --\n"
				+ cfg + "count,EXPRESSION=order/count\n" + cfg + "absent,EXPRESSION=order/missing\n" + cfg + "tags,EXPRESSION=order/tag\n"
				+ cfg + "whole,EXPRESSION=order\n");

		inTransition(ticket -> {
			GalaxyObject data = orderData(ticket);
			GalaxyObject extractor = create(ticket, T, "DataExtractor_Orders");
			// count gives 3 as read from the document, absent gives null, and extractAs with
			// STRING gives "3".
			assertEquals(3, extractor.invokeMethod(Transformer.Extractor.METHOD_EXTRACT, Arrays.<Object>asList("count", data), ticket));
			assertNull(extractor.invokeMethod(Transformer.Extractor.METHOD_EXTRACT, Arrays.<Object>asList("absent", data), ticket));
			assertEquals("3", extractor.invokeMethod(Transformer.Extractor.METHOD_EXTRACT_AS, Arrays.<Object>asList("count", data, "STRING"), ticket));
			// The whole order is copied into a list of Order objects, one per value, and the copy
			// keeps both tags, a and b.
			List<?> copies = (List<?>) extractor.invokeMethod(Transformer.Extractor.METHOD_EXTRACT_AS_DATAOBJECTLIST,
					Arrays.<Object>asList("whole", data, "scope.orders", "urn:orders", "Order"), ticket);
			assertEquals(1, copies.size());
			assertEquals(Arrays.asList("a", "b"), ((DataObject) copies.get(0)).getList("tag"));
			try {
				// tags selects two values, so extract, which returns one value, throws a
				// TransitionException.
				extractor.invokeMethod(Transformer.Extractor.METHOD_EXTRACT, Arrays.<Object>asList("tags", data), ticket);
				fail("extracted several values as one");
			} catch (TransitionException expected) {
			}
			return null;
		});
	}

	@Test
	public void dataContextsLiveOnlyWithinTheirTransition() throws Exception {
		// The Data object created under the ticket must make the commit fail.
		inTransition(ticket -> {
			orderData(ticket);
			try {
				ticket.commit();
				fail("committed a transition leaving a Data context behind");
			} catch (TransitionException expected) {
			}
			return null;
		});
	}

	@Test
	public void generationNeedsAnActiveReactorAndARulePerAttribute() throws Exception {
		started.deploy("NETWORK,gens,Gens\n"
				+ GENERATED
				+ "CLASS,Pair,test.adapter,parent,REFERENCE,what,STRING,many,INTEGER\n"
				+ "CLASS,DataGenerator_Items," + T + ",generate,(,STRING,STRING,ANY,ANY,),ANY\n"
				+ "-- CONFIG --\n"
				+ RULES + rule("r3", "Pair", "what", "name"));
		GeneratorQuery generator = rm.getQueryPort().getQuery(GeneratorQuery.class);

		inTransition(ticket -> {
			GalaxyObject data = create(ticket, T, "Data");
			data.invokeMethod(Transformer.Data.METHOD_SET_ITEM, Arrays.<Object>asList("", "name", "pens", ""), ticket);
			data.invokeMethod(Transformer.Data.METHOD_SET_ITEM, Arrays.<Object>asList("", "amount", "3", ""), ticket);
			// Nothing is active yet, so generation creates 0 objects.
			assertEquals(0, generator.generate(ticket, "svc", "op", "test.adapter", "Item", null, data));

			generator.setActivationState(ticket, "test.adapter", "Item", true);
			generator.setActivationState(ticket, "test.adapter", "Pair", true);
			// Both active classes have rules for svc/op, so 2 is expected.
			assertEquals(2, generator.getNumberOfGalaxyClassesForGeneration(ticket, "svc", "op", "test.adapter"));
			// Item has rules for what and many and gets one object, while Pair's only rule is for
			// what, so nothing is created for Pair.
			assertEquals(1, generator.generate(ticket, "svc", "op", "test.adapter", "Item", null, data));
			assertEquals(0, generator.generate(ticket, "svc", "op", "test.adapter", "Pair", null, data));
			return null;
		});
	}

	@Test
	public void generationWhoseRuleFailsRaisesInsteadOfCreatingNothing() throws Exception {
		// integer(name) cannot convert "pens", and order/tag gives two values for Pair's
		// single-valued what.
		started.deploy("NETWORK,gens,Gens\n"
				+ GENERATED
				+ "CLASS,Pair,test.adapter,parent,REFERENCE,what,STRING,many,INTEGER\n"
				+ "CLASS,DataGenerator_Items," + T + ",generate,(,STRING,STRING,ANY,ANY,),ANY\n"
				+ "-- CONFIG --\n"
				+ rule("r1", "Item", "what", "name") + rule("r2", "Item", "many", "integer(name)")
				+ rule("r3", "Pair", "what", "order/tag") + rule("r4", "Pair", "many", "order/count"));
		GeneratorQuery generator = rm.getQueryPort().getQuery(GeneratorQuery.class);

		inTransition(ticket -> {
			GalaxyObject data = orderData(ticket);
			// The name item added to the order Data makes r1 succeed and r2 fail on converting it.
			data.invokeMethod(Transformer.Data.METHOD_SET_ITEM, Arrays.<Object>asList("", "name", "pens", ""), ticket);
			generator.setActivationState(ticket, "test.adapter", "Item", true);
			generator.setActivationState(ticket, "test.adapter", "Pair", true);
			try {
				generator.generate(ticket, "svc", "op", "test.adapter", "Item", null, data);
				fail("a failing rule created nothing and reported no error");
			} catch (TransitionException expected) {
				// The failed conversion surfaces as a TransitionException caused by the mapping
				// library's TExecutionException.
				assertTrue(expected.getCause() instanceof TExecutionException);
			}
			try {
				generator.generate(ticket, "svc", "op", "test.adapter", "Pair", null, data);
				fail("a rule giving several values created nothing and reported no error");
			} catch (IllegalArgumentException expected) {
				// Two tag values for the STRING attribute what give an IllegalArgumentException
				// whose message ends with "'what' incompatible".
				assertTrue(expected.getMessage().endsWith("'what' incompatible"));
			}
			return null;
		});
	}

	@Test
	public void rolledBackActivationLeavesNoTraceForLaterTransitions() throws Exception {
		started.deploy("NETWORK,gens,Gens\n"
				+ GENERATED
				+ "CLASS,Pair,test.adapter,parent,REFERENCE,what,STRING,many,INTEGER\n"
				+ "CLASS,DataGenerator_Items," + T + ",generate,(,STRING,STRING,ANY,ANY,),ANY\n"
				+ "-- CONFIG --\n"
				+ RULES + rule("r3", "Pair", "what", "name"));
		GeneratorQuery generator = rm.getQueryPort().getQuery(GeneratorQuery.class);

		// Traced in order: Item on rolled back, Item on committed, Pair on rolled back, Item off
		// committed, so no class ends up active.
		inTransition(ticket -> { generator.setActivationState(ticket, "test.adapter", "Item", true); return null; });
		inTransition(ticket -> { generator.setActivationState(ticket, "test.adapter", "Item", true); ticket.commit(); return null; });
		inTransition(ticket -> { generator.setActivationState(ticket, "test.adapter", "Pair", true); return null; });
		inTransition(ticket -> { generator.setActivationState(ticket, "test.adapter", "Item", false); ticket.commit(); return null; });

		// With no active class, getNumberOfGalaxyClassesForGeneration returns 0 in a fresh
		// transition.
		assertEquals(0, inTransition(ticket -> generator.getNumberOfGalaxyClassesForGeneration(ticket, "svc", "op", "test.adapter")));
	}
}
