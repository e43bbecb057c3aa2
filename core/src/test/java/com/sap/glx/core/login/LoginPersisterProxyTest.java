/*
 * Drives the login persister query of a started local runtime the way an adapter calls it. One
 * test saves a login for a resource, runs work under it inside a transition on a new instance, and
 * reads that instance's business log entries, expecting a switch to the saved user and then back
 * to the service user. The other regenerates login data for a second resource and compares it with
 * what saveLogin returns for that resource.
 */
package com.sap.glx.core.login;

import static org.junit.Assert.assertEquals;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.LogEntryContext;
import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.logger.InMemoryBusinessLogger;
import com.sap.bpem.bl.logger.factory.BusinessLoggerFactory;
import com.sap.glx.adapter.api.ExceptionController;
import com.sap.glx.adapter.api.logging.StringLogEntryContext;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.login.api.GalaxyLoginData;
import com.sap.glx.core.login.api.GalaxyPropagatedRunnable;
import com.sap.glx.core.login.api.LoginPersisterQuery;
import com.sap.glx.core.resource.api.PrincipalNormalizationRule;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;

/**
 * The login persister through its query, as an adapter calls it on the local runtime.
 */
public class LoginPersisterProxyTest {

	@Rule
	public StartedRuntime started = new StartedRuntime();

	private LoginPersisterQuery query() {
		return started.getRuntimeManager().getQueryPort().getQuery(LoginPersisterQuery.class);
	}

	/**
	 * Builds the context an identity change entry should carry: message keys for title and
	 * description and the user as the only argument; the list comparison needs separately built
	 * contexts to compare equal.
	 */
	private static LogEntryContext identityChange(String user) {
		return new StringLogEntryContext("IDENTITY_CHANGED.title", null, "IDENTITY_CHANGED.description", new Object[] { user });
	}

	@Test
	public void workRunsAsTheSavedLoginBetweenTwoIdentityChanges() throws Exception {
		RuntimeManager rm = started.getRuntimeManager();
		new TestAdapter().dock();
		// Deploys a network with one class Instance held by the test adapter, so the class lookup
		// below finds it.
		started.deploy("NETWORK,logintest,Login test\nCLASS,Instance," + TestAdapter.NAME + ",name,STRING\n");
		IGUID resource = new GUID();
		GalaxyLoginData login = query().saveLogin(resource);

		Object result;
		IGUID instance;
		// Creating the instance, setting the context and running the work share one ticket, which
		// is committed before close; the finally block closes it even when a step throws.
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			GalaxyObject process = rm.getGalaxyClassRegistry().getGalaxyClass(TestAdapter.NAME, "Instance").create(ticket, "i1");
			instance = process.getOID();
			// Points the exception controller at the new instance, whose OID the log filter below
			// selects entries by.
			rm.getQueryPort().getQuery(ExceptionController.class).setContext(process, ticket);
			// The saved user name and hash are passed back in; the runnable's return value comes
			// back as the result.
			result = query().invokeAsPropagated(login.getUserName(), login.getHashAsString(), resource,
					PrincipalNormalizationRule.UNMODIFIED, new GalaxyPropagatedRunnable() {
						public Object run() {
							return "done";
						}
					}, ticket);
			ticket.commit();
		} finally {
			ticket.close();
		}

		assertEquals("done", result);
		List<Object> logged = new ArrayList<Object>();
		for (ILogEntry<? extends Flavor> e : ((InMemoryBusinessLogger) BusinessLoggerFactory.getBusinessLogger()).getLogEntries()) {
			// Keeps only this instance's entries, matching IDs by hex form without regard to case,
			// and records event and context in pairs.
			if (e.getContainerID().toHexString().equalsIgnoreCase(instance.toHexString())) {
				logged.add(e.getLogEvent());
				logged.add(e.getLogEntryContext());
			}
		}
		// Two entries in this order: the switch to the saved user, then the switch back to
		// "<service user>".
		assertEquals(Arrays.<Object>asList(LogEvent.IDENTITY_CHANGED, identityChange(login.getUserName()),
				LogEvent.IDENTITY_CHANGED, identityChange("<service user>")), logged);
		LogEntryContext switchedIn = (LogEntryContext) logged.get(1);
		// The English texts of the first context show that its keys resolve and that the user name
		// fills the description.
		assertEquals(Arrays.asList("Identity changed", "The process instance now runs as user " + login.getUserName() + "."),
				Arrays.asList(switchedIn.getTitle(Locale.ENGLISH), switchedIn.getDescription(Locale.ENGLISH)));
	}

	@Test
	public void regeneratedLoginDataIsTheLoginSavedForTheNewResource() throws Exception {
		IGUID first = new GUID();
		IGUID second = new GUID();
		GalaxyLoginData login = query().saveLogin(first);

		GalaxyLoginData regenerated = query().regenerateLoginData(first, second, login.getUserName(), login.getHashAsString());

		// Saving for the second resource afterwards must give the regenerated user and hash, and
		// that hash must differ from the first resource's.
		GalaxyLoginData saved = query().saveLogin(second);
		assertEquals(Arrays.asList(saved.getUserName(), saved.getHashAsString()),
				Arrays.asList(regenerated.getUserName(), regenerated.getHashAsString()));
		assertEquals(false, login.getHashAsString().equals(saved.getHashAsString()));
	}
}
