/*
 * Checks queries at the query port found in JNDI. The standard library deployer deploys a library
 * read through a class loader, and the class it defines appears in the class registry monitor; a
 * query an adapter registers answers while the adapter is docked and is gone once it undocks.
 */
package com.sap.glx.core.query.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.glx.core.dock.api.monitor.GalaxyClassRegistryMonitor;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.deploy.api.DeployController;
import com.sap.glx.deploy.api.StandardLibraryDeployer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.naming.InitialContext;

import org.junit.Rule;
import org.junit.Test;

/**
 * The queries registered at GLXCORE/QueryPort, the runtime's own and an adapter's.
 */
public class QueryBayTest {

	@Rule
	public StartedRuntime started = new StartedRuntime();

	/**
	 * A query type defined only here, so only the adapter's registration below can supply it.
	 */
	public interface Greeting extends Query {
		String greet();
	}

	@Test
	public void registeredQueriesAnswer() throws Exception {
		InitialContext ctx = new InitialContext();
		QueryPort queries = (QueryPort) ctx.lookup(QueryPort.DEFAULT_JNDI_NAME);

		// the standard library deployer deploys a library that a class loader holds
		final byte[] library = ("# $Id: demo#1 $\nNETWORK,stdlib_demo,Demo library\nCLASS,Item," + TestAdapter.NAME
				+ ",name,STRING\n").getBytes("UTF-8");
		// Serves the library bytes for demo.csv and null for any other name, so the deployer has
		// to read the resource by the name it was given.
		ClassLoader loader = new ClassLoader(getClass().getClassLoader()) {
			@Override
			public InputStream getResourceAsStream(String name) {
				return "demo.csv".equals(name) ? new ByteArrayInputStream(library) : null;
			}
		};
		queries.getQuery(StandardLibraryDeployer.class).deployStandardLibrary("demo", loader, "demo.csv");
		// The unit is listed under the name from its NETWORK line, stdlib_demo, not under the name
		// demo passed to the deployer.
		assertTrue(((DeployController) ctx.lookup(DeployController.DEFAULT_JNDI_NAME)).getDeployUnits().contains("stdlib_demo"));
		assertNotNull(((MonitorPort) ctx.lookup(MonitorPort.DEFAULT_JNDI_NAME)).getMonitor(GalaxyClassRegistryMonitor.class)
				.lookupClass(TestAdapter.NAME, "Item"));

		// a docked adapter's query is there while it is docked
		TestAdapter adapter = new TestAdapter().dock();
		adapter.access.registerQuery(Greeting.class, new Greeting() {
			public String greet() {
				return "hello";
			}
		});
		assertEquals("hello", queries.getQuery(Greeting.class).greet());
		adapter.access.undock();
		// After undock, the port returns null for the query rather than the adapter's stale
		// implementation.
		assertNull(queries.getQuery(Greeting.class));
	}
}
