/*
 * Deploys, activates and undeploys deploy units, each being a CSV description of a trigger network
 * together with its classes and structured configuration, inside transition tickets. Parsed CSV
 * becomes CSVNetBuilders, which are wrapped in Processor objects and queued in a per-ticket
 * ProcessorList. That list runs either at once as the work of the DEPLOY runtime mode, or later
 * through executeDeployWork when the actuator is lazy. Per-ticket DeployLocals record the action
 * taken on each unit and the modification time seen for it, and commit callbacks copy that into
 * two shared maps of known active and known disposed units. Startup reads the GLX_C_DEPLOYUNIT
 * table and replays disposed units as deploy notifications and active units as activations, in
 * buckets that each run in their own ticket. Persistency callbacks insert, update, undispose or
 * delete the unit rows when a ticket persists.
 */
package com.sap.glx.deploy.impl;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.impl.DatabaseLayer;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.StructuredConfigImpl;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.config.migration.VersioningFixFilter;
import com.sap.glx.core.kernel.trigger.core.TriggerNetwork;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.deploy.api.DeployActuator;
import com.sap.glx.deploy.api.DeployException;
import com.sap.glx.deploy.api.DeployUnitAlreadyCurrentException;
import com.sap.glx.deploy.api.monitor.DeployControllerMonitor;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Serves as the deploy controller, as a runtime subsystem with init, startup, shutdown and mode
 * hooks, and as its own monitor. init must run before any other member, because everything else
 * reaches the runtime through the field that init sets.
 */
public class DeployControllerImpl implements InternalDeployController,
		GlxSubsystem<RuntimeManager>, DeployControllerMonitor {

	/**
	 * standard trace
	 */
    private static final GenericTrace TRACE = new GenericTrace(
            DeployControllerImpl.class);

	// service component instance
	private volatile RuntimeManager runtime = null;
	
	// lifecycle data
	private boolean isStarted = false; 
	/**
	 * Name under which startup binds this instance in the base naming context, read from
	 * "jndi.deploy" with "Deploy" as the default. Shutdown unbinds the same name, so it stays null
	 * until startup has run.
	 */
	private String jndiName = null;
	
	//Map for all deploy units in the system. 
	//Maintained only on successful transaction commit 
	private final Map<String, Date> knownDeployUnits = new ConcurrentHashMap<String, Date>();
	/**
	 * Units that are deployed but not activated, each mapped to the modification time last seen
	 * for it. An activation that commits moves a unit from here into knownDeployUnits, and an
	 * undeployment that commits removes it from both maps.
	 */
	private final Map<String, Date> knownDisposedDeployUnits = new ConcurrentHashMap<String, Date>();

	/**
	 * Volatile so that a call to disableVersioningFixFilter from another thread is seen by later
	 * parses. parseContent reads the flag once for each reader it wraps.
	 */
	private volatile boolean versioningFixFilterEnabled = true; //by default is turned on

	/**
	 * Disables the VersioningFixFilter which is otherwise applied to parsed CSV content.
	 */
	public final void disableVersioningFixFilter() {
		versioningFixFilterEnabled = false;
	}

	/**
	 * The action a ticket takes on one unit. The switch in the commit callback uses it to decide
	 * which known map a unit enters or leaves.
	 */
	private enum DeployAction {

		DEPLOYMENT, ACTIVATION, UNDEPLOYMENT
	}

	/**
	 * State kept per ticket. deployUnitsInDeployment is a TreeMap keyed by unit id, so registering
	 * a unit again replaces its earlier action rather than adding a second one.
	 */
	private static class DeployLocals {

		// one action per deploy unit
		Map<String, DeployAction> deployUnitsInDeployment = new TreeMap<String, DeployAction>();
		/**
		 * Modification time recorded for each unit handled in this ticket. load and
		 * DeployProcessor look here before the shared maps, so a unit already handled earlier in
		 * the same ticket is treated as current.
		 */
		Map<String, Date> txDeployunits = new HashMap<String, Date>();
		/**
		 * Starts true and is cleared after registerCommitCallbackForDeployUnits adds its callback,
		 * so that callback is added at most once per ticket.
		 */
		boolean registerTxDeployunitsCallback = true;
	}

	/**
	 * Puts standard library ids first, in their order in STANDARD_LIBS, and sorts all other ids
	 * alphabetically after them. Example: with A at index 0 and B at index 2, compare(B, A) gives
	 * 2 - 0 = 2, so A comes first, and any library id compared with a non-library id gives -1 for
	 * the library id.
	 */
	private static class DeployUnitIdComparator implements Comparator<String> {

		/**
		 * Sized to the number of standard libraries, since the map holds exactly one index per
		 * library id.
		 */
		private final Map<String, Integer> rankedList = new HashMap<String, Integer>(
				StandardLibraryDeployerImpl.STANDARD_LIBS.length);

		private DeployUnitIdComparator() {
			for (int i = 0; i < StandardLibraryDeployerImpl.STANDARD_LIBS.length; i++) {
				StandardLibraryDeployerImpl.StandardLib standardLib = StandardLibraryDeployerImpl.STANDARD_LIBS[i];
				// If a unit id appeared twice in STANDARD_LIBS, the later index would replace the
				// earlier one in the map.
				rankedList.put(standardLib.getUnitId(), i);
			}
		}

		@Override
		public int compare(String o1, String o2) {
			Integer rankObject1 = rankedList.get(o1);
			Integer rankObject2 = rankedList.get(o2);
			if (rankObject1 != null && rankObject2 != null) {
				// Both ranks are array indices, so the subtraction cannot overflow and its sign
				// gives the library order.
				return rankObject1 - rankObject2;
			} else if (rankObject1 != null) {
				// first object is a standard lib -> comes first
				return -1;
			} else if (rankObject2 != null) {
				// second object is a standard lib -> it comes first
				return 1;
			}
			// Ids that are not libraries fall back to natural String order. A TreeSet using this
			// comparator therefore treats two equal ids as one element.
			return o1.compareTo(o2);
		}
	}

	/**
	 * Joins the parsed builders with the actuator that will deploy them. Parsing and deploying are
	 * separate steps, so a caller can read the network ids before calling deploy.
	 */
	private static class DeployerImpl implements DeployActuator.Deployer {

		private final InternalActuator internalActuator;
		private final List<CSVNetBuilder> csvNetBuilders;
		private volatile List<String> networkIds;

		private DeployerImpl(InternalActuator internalActuator,
				List<CSVNetBuilder> csvNetBuilders) {
			// parseContent builds this list, so a reader iterator with no elements ends here with
			// IllegalArgumentException and not with a DeployException.
			if (csvNetBuilders == null || csvNetBuilders.size() == 0) {
				throw new IllegalArgumentException("Parsing failed.");
			}
			this.internalActuator = internalActuator;
			this.csvNetBuilders = csvNetBuilders;
		}

		@Override
		public void deploy() throws DeployException {
			// Hands the builders to InternalActuator.deploy(List), which wraps them in a
			// DeployProcessor on the actuator's ticket.
			internalActuator.deploy(csvNetBuilders);
		}

		@Override
		public List<String> getNetworkIds() {
			// The list is built on the first call from each builder's network id, in builder
			// order, and then cached in the volatile field. Later calls return the cached list.
			List<String> ids = networkIds;
			if (ids == null) {
				ids = new ArrayList<String>();
				for (CSVNetBuilder csvNetBuilder : csvNetBuilders) {
					ids.add(csvNetBuilder.getNetworkId());
				}
				networkIds = ids;
			}
			return ids;
		}
	}

	/**
	 * One ProcessorList per ticket. Every processor queued in that ticket shares it, and its isNew
	 * flag limits the ticket to one executed step.
	 */
	private final TransactionLocal<ProcessorList> processorListLocal = new TransactionLocal<ProcessorList>() {

		@Override
		public ProcessorList create() {
			return new ProcessorList();
		}
	};

	private TransactionLocal<DeployLocals> deployLocal = new TransactionLocal<DeployLocals>() {

		@Override
		public DeployLocals create() {
			// Each ticket gets its own DeployLocals on first access, so action and timestamp
			// records never cross tickets.
			return new DeployLocals();
		}
	};

	/*
	 * internal implementation
	 */
	@Override
	public void init(RuntimeManager rm) {
		// Stored before registering with the runtime. The registration lets processors reach this
		// instance again through runtime.getDeployController().load(...).
		runtime = rm;
		// put us here in the service component, to allow recursive access
		rm.setDeployController(this);
	}

	@Override
	public String getSubsystemName() {
		return "Deploy Controller";
	}

	/**
	 * Splits a sorted set of unit ids into buckets of at most max ids. Each bucket runs in its own
	 * ticket that is committed separately, so a failure rolls back only its own bucket and leaves
	 * earlier buckets committed.
	 */
	private abstract class SplittedActuatorWork {

		private final SortedSet<String> deployUnits;
		private final SortedSet<String> splittedDeployUnits;
		private final int max;

		private SplittedActuatorWork(
				SortedSet<String> deployUnits, int max) {
			this.deployUnits = deployUnits;
			final DeployUnitIdComparator deployUnitIdComparator = new DeployUnitIdComparator();
			// The bucket set uses the library-first comparator, so the processors receive each
			// bucket with standard libraries ahead of other ids.
			this.splittedDeployUnits = new TreeSet<String>(deployUnitIdComparator);
			this.max = max;
		}

		/**
		 * Example: with 250 ids and max 100, runWork runs when the counter reaches 100, 200 and
		 * 250, giving buckets of 100, 100 and 50 ids. An empty set never opens a ticket.
		 */
		public void run() throws DeployException {
			// to split the deployment units
			int size = deployUnits.size();
			int counter = 0;
			splittedDeployUnits.clear();
			Iterator<String> iter = deployUnits.iterator();
			while (iter.hasNext()) {
				splittedDeployUnits.add(iter.next());
				counter++;
				// Keeps filling the bucket until it holds max ids or the last id has been added.
				if ((counter % max) != 0 && counter != size) {
					continue;
				}
				runWork();
				// Emptied after each run so the next bucket starts fresh. The clear at the top of
				// run does the same for a repeated call.
				splittedDeployUnits.clear();
			}
		}

		private void runWork() throws DeployException {
			TransitionTicket ticket = runtime.getTransitionManager().begin();
			try {
				// Both flags are true, so processors are only queued here. executeDeployWork then
				// runs them directly with run(true), without switching the runtime mode.
				InternalActuator deployActuator = createInternalActuator(ticket, true, true);
				runSplittedWork(deployActuator, splittedDeployUnits);
				deployActuator.executeDeployWork();
				// Commits only after the queued work has run. A DeployException from the work
				// leaves the method without a commit, and the ticket is still closed in finally.
				ticket.commit();
			} catch (TransitionRollbackException e) {
				throw new DeployException(e);
			} catch (InvalidTransitionException e) {
				throw new DeployException(e);
			} finally {
				// Closed on every path, whether or not the commit ran.
				ticket.close();
			}
		}

		public abstract void runSplittedWork(InternalActuator deployActuator, SortedSet<String> splittedDeployUnits) throws DeployException;
	}
	
	@Override
	public void startup() throws DeployException {
		// SIGNATURE: naming helper
		final String SIGNATURE = "startup()";

		TRACE.entering(SIGNATURE);

		// safeguarding
		if (isStarted) {
			TRACE
					.warningT(
							SIGNATURE,
							"startup called but already started - ignoring this and doing a new startup...");
		}
		
		// load state from persistent storage
		DatabaseLayer dbl = null;
		DatabaseLayer.DatabaseTable dbt = null;
		Connection con = null;
		final DeployUnitIdComparator deployUnitIdComparator = new DeployUnitIdComparator();
		final SortedSet<String> deployUnitIds = new TreeSet<String>(
				deployUnitIdComparator);
		final SortedSet<String> disposedDeployUnitIds = new TreeSet<String>(
				deployUnitIdComparator);
		try {
			// The table is read on a non-transactional connection, outside any ticket.
			con = runtime.getResource().getNoTXDBConnection();
			dbl = new DatabaseLayer(con);
			dbt = dbl.selectAllData("GLX_C_DEPLOYUNIT");
			Map results;
			while ((results = dbt.getNextResultRow()) != null) {
				// A DISPOSED value of 0 marks an active unit; any other value sends the id to the
				// disposed set.
				if (((Number) results.get("DISPOSED")).intValue() == 0) {
					deployUnitIds.add((String) results.get("NET_ID"));
				} else {
					disposedDeployUnitIds.add((String) results.get("NET_ID"));
				}
			}
		} catch (Exception e) {
			// If reading fails, nothing is replayed and startup does not complete.
			throw new DeployException(e);
		} finally {
			// The connection and the table resources are released even if reading fails.
			DBUtil.finalizeDB(con, null, null);
			if (dbt != null) {
				dbt.closeResources();
			}
		}
		
		// Maximum number of units per ticket during startup, taken from
		// "deploycontroller.startup.bucketsize" with 100 as the default.
		final Integer max = runtime.getResource().getConfiguration()
				.getProperty("deploycontroller.startup.bucketsize",
						100 /* default bucket size */);

		final SplittedActuatorWork disposedWork = new SplittedActuatorWork(
				disposedDeployUnitIds, max) {

			@Override
			public void runSplittedWork(InternalActuator deployActuator,
					SortedSet<String> splittedDeployUnits) throws DeployException {
				deployActuator.deployNotification(splittedDeployUnits);
			}
		};
		// Disposed units are replayed first as deploy notifications. Each such unit is loaded in
		// DEPLOYMENT mode and ends up in knownDisposedDeployUnits on commit.
		disposedWork.run();

		final SplittedActuatorWork activeWork = new SplittedActuatorWork(deployUnitIds,
				max) {

			@Override
			public void runSplittedWork(InternalActuator deployActuator,
					SortedSet<String> splittedDeployUnits) throws DeployException {
				deployActuator.activateOnStartup(splittedDeployUnits);
			}
		};
		// Active units are then activated bucket by bucket. On commit each one lands in
		// knownDeployUnits.
		activeWork.run();

		// fill the names of the JNDI bind point and publish our instance
		jndiName = runtime.getResource().getConfiguration().getPropertyAsString(
				"jndi.deploy", "Deploy");
		try {
			Context ctx = runtime.getBaseContext();
			// rebind replaces any earlier binding under the same name, so a repeated startup does
			// not fail on an existing entry.
			ctx.rebind(jndiName, this);
		} catch (NamingException e) {
			DeployException de = new DeployException(e);
			TRACE.throwing(SIGNATURE, de);
			throw de;
		}
		
		// The monitor is registered and isStarted is set only after every earlier step has
		// succeeded.
		runtime.getMonitorPort().registerMonitor(DeployControllerMonitor.class, this);
		isStarted = true;

		TRACE.exiting(SIGNATURE);
	}

	@Override
	public void shutdown() {
		// SIGNATURE: naming helper
		final String SIGNATURE = "shutdown()";

		// adapter handling: close JNDI connection
		TRACE.entering(SIGNATURE);
		try {
			Context ctx = runtime.getBaseContext();
			// The naming context may already be gone, so a failure here is only logged. The
			// runtime reference is still cleared in finally.
			ctx.unbind(jndiName);
		} catch (NamingException e) {
			TRACE.catching(SIGNATURE, e);
			// the context may already have shut down, so only log the error
			TRACE.warningT(SIGNATURE,
					"ignoring JNDI exception during shutdown...");
		} finally {
			// please do not hold onto a service instance that's about to go
			// away...
			runtime = null;
		}

		// Cleared even when unbinding failed.
		isStarted = false;
		TRACE.exiting(SIGNATURE);
	}

	@Override
	public void enterRuntimeMode(RuntimeMode runtimeMode) {
		// SIGNATURE: naming helper
		final String SIGNATURE = "enterRuntimeMode(RuntimeMode mode)";

		// adapter handling: nothing at all at this time
		TRACE.entering(SIGNATURE, new Object[] { runtimeMode });
		// Runtime mode changes are only traced.
		TRACE.exiting(SIGNATURE);
	}
	
	/*
	 * non-interface implementation
	 */

	private void deployNetwork(CSVNetBuilder builder, TransitionTicket ticket)
			throws DeployException {
		final String SIGNATURE = "deployNetwork(CSVNetBuilder,TransitionTicket)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.enter(SIGNATURE, builder, ticket);
		
		// turn structure info into runtime ready net
		final boolean preAdapterInit = true;
		// Builds the runtime network against the class registry. A null result means there is no
		// network to persist.
		TriggerNetwork tn = 
			builder.build(runtime.getGalaxyClassRegistry(), ticket, preAdapterInit);
		
		// persist the newly built net structure
		if( tn != null ) {
			runtime.getTriggerNetwork().persistNetwork(tn, ticket);
		}
		TRACE.exiting(SIGNATURE);
	}
	
	/**
	 * Persists the builder's classes under its network id in the given configuration mode and
	 * returns the same map. A null map is returned without persisting anything, and a
	 * DockException becomes a DeployException.
	 */
	private Map<IGUID, GalaxyClassImpl> deployClasses(
			CSVNetBuilder builder, TransitionTicket ticket,
			AdapterPlug.ConfigurationMode configMode) throws DeployException {
		final String SIGNATURE = "deployClasses(CSVNetBuilder, TransitionTicket, ConfigurationMode)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.enter(SIGNATURE, builder, ticket, configMode);
		
		Map<IGUID, GalaxyClassImpl> classes = null;
		try {
			classes = builder.getClasses();
			if (classes != null) {
				runtime.getGalaxyClassRegistry().persistGalaxyClasses(classes,
						builder.getNetworkId(), ticket, configMode);
			}
		} catch (DockException e) {
			TRACE.catching(SIGNATURE, e);
			DeployException de = new DeployException(e);
			throw de;
		}
		return TRACE.leave(SIGNATURE, classes);
	}

	/**
	 * Replaces the structured configuration of the builder's network. All entries stored for the
	 * network id are unregistered first and then each entry from the builder is registered, so an
	 * entry dropped from the CSV does not survive a redeploy.
	 */
	private void deployConfig(CSVNetBuilder builder, TransitionTicket ticket)
			throws DeployException {
		final String SIGNATURE = "deployConfig(CSVNetBuilder, TransitionTicket)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.enter(SIGNATURE, builder, ticket);
		
		try {
			Map<String, StructuredConfigImpl> conf = builder.getConfig();
			runtime.getConfigRegistry().unregisterStructuredConfiguration(
					builder.getNetworkId(), ticket, true);
			for (Map.Entry<String, StructuredConfigImpl> entry : conf
					.entrySet()) {
				runtime.getConfigRegistry().registerStructuredConfiguration(
						entry.getKey(), entry.getValue(),
						builder.getNetworkId(), ticket, true);
			}
		} catch (DockException e) {
			TRACE.catching (SIGNATURE, e);
			DeployException de = new DeployException(e);
			throw de;
		}
		TRACE.exiting (SIGNATURE);
	}
	
	/*
	 * DEPLOY ACTUATOR METHOD IMPLEMENTATIONS
	 */

	TransactionLocal<InternalActuator> localActuator = new TransactionLocal<InternalActuator>() {

		@Override
		public InternalActuator create() {
			// Each ticket gets one InternalActuator, so every createActuator call with the same
			// ticket returns the same instance.
			return new InternalActuator();
		}
	};
	
	@Override
	public DeployActuator createActuator(TransitionTicket ticket)
			throws DeployException {
		// The short form creates an actuator that is not for standard libraries and runs each step
		// at once.
		return createActuator(ticket, false, false);
	}

	@Override
	public DeployActuator createActuator(TransitionTicket ticket, boolean stdLibDeployment, boolean lazyDeployment)
			throws DeployException {
		return createInternalActuator(ticket, stdLibDeployment, lazyDeployment);
	}
	
	/**
	 * Reuses the ticket's actuator and sets its ticket only once. The two flags are overwritten on
	 * every call, so a later call with other flags also changes the behaviour of references handed
	 * out earlier for the same ticket.
	 */
	private InternalActuator createInternalActuator(TransitionTicket ticket, boolean stdLibDeployment, boolean lazyDeployment) throws DeployException {
		InternalActuator ia = ticket.getLocal(localActuator);
		if (ia.ticket == null) {
			ia.ticket = ticket;
		}
		ia.stdLibDeployment = stdLibDeployment;
		ia.lazyDeployment = lazyDeployment;
		return ia;
	}

	@Override
	public DeployActuator createActuator() throws DeployException {
		return createActuator(false);
	}
	
	@Override
	public DeployActuator createActuator(boolean lazyDeployment) throws DeployException {
		final String SIGNATURE = "createActuator()";
		TRACE.enter(SIGNATURE);
		try {
			// Uses the ticket that the transition manager has bound to the current thread. Any
			// exception other than DeployException is wrapped in a DeployException.
			return createActuator(runtime.getTransitionManager().bound(), false, lazyDeployment);
		} catch (DeployException de) {
			throw TRACE.throwit(SIGNATURE, de);
		} catch (Exception e) {
			throw TRACE.throwit(SIGNATURE, new DeployException(TRACE
					.catchit (SIGNATURE, e)));
		}
	}

	/**
	 * @see DeployActuator for the functionality expected here
	 * 
	 */
	private static class StringReaderIterator implements Iterator<Reader> {
		/**
		 * Adapts strings to readers lazily: each next wraps one string in a StringReader, and
		 * remove is forwarded to the underlying iterator.
		 */
		private Iterator<String> inputs;
		
		public StringReaderIterator(Iterator<String> inputs) {
			this.inputs = inputs;
		}
		
		@Override
		public boolean hasNext() {
			return inputs.hasNext();
		}

		@Override
		public Reader next() {
			return new StringReader(inputs.next());
		}

		@Override
		public void remove() {
			inputs.remove();
		}
	}
	
	private static class StreamReaderIterator implements Iterator<Reader> {

		private Iterator<? extends InputStream> inputs;
		private String encoding;
		
		public StreamReaderIterator(String encoding, Iterator<? extends InputStream> inputs) {
			final String SIGNATURE = "StreamReaderIterator(String, Iterator)";
			this.inputs = inputs;
			this.encoding = encoding;
			// A null encoding is rejected when the iterator is built. An unknown encoding name
			// only shows up at the first next, as an IllegalArgumentException.
			if (encoding == null) {
				throw TRACE.throwit(SIGNATURE, new IllegalArgumentException(
						"There was no encoding given (null). This is not allowed."));
			}
		}
		
		@Override
		public boolean hasNext() {
			return inputs.hasNext();
		}

		@Override
		public Reader next() {
			final String SIGNATURE = "StreamReaderIterator.next()";
			try {
				// Wraps each stream in an InputStreamReader for the given character set. Closing
				// that reader later also closes the caller's stream.
				return new InputStreamReader(inputs.next(), encoding);
			} catch (UnsupportedEncodingException e) {
				throw TRACE.throwit(SIGNATURE,
						new IllegalArgumentException(TRACE
								.catchit(SIGNATURE, e)));
			}
		}

		@Override
		public void remove() {
			inputs.remove();
		}
	}

	/*
	 * upcoming steps: triggering the different deploy methods
	 */

	private class ProcessorList implements Work {

		/**
		 * Processors queued in one ticket, kept in insertion order. The list itself is the work
		 * handed to requestRuntimeMode(DEPLOY), or it is run directly for standard library
		 * buckets.
		 */
		final private List<Processor> processors;
		//If a processor of this list failed, its exception is stored here
		//so the caller can check the list for the success of its run
		private DeployException exception = null;
		/**
		 * Cleared after the first run, even when a processor failed, so execute refuses any
		 * further step in the same ticket.
		 */
		private boolean isNew = true;

		private ProcessorList() {
			processors = new ArrayList<Processor>();
		}

		public void addProcessor(Processor processor) {
			processors.add(processor);
		}

		public DeployException getException() {
			return exception;
		}

		@Override
		public String getWorkName() {
			return "Processor list execution";
		}

		public boolean isEmpty() {
			return processors.isEmpty();
		}

		public boolean isNew() {
			return isNew;
		}

		/**
		 * Marks every queued processor as cancelled. DeployProcessor checks this after writing
		 * each unit and stops with a DeployException.
		 */
		@Override
		public void release() {
			for (Processor processor : processors) {
				processor.release();
			}
		}

		@Override
		public void run() {
			run(false);
		}

		/**
		 * Runs the processors in order and stops at the first one that recorded an exception, so
		 * the processors after it never run. Processor.run catches its own exceptions, so failures
		 * show up only through the exception field. The list is emptied afterwards.
		 */
		private void run(final boolean stdlib) {
			try {
				// Execute all processors which were added to this processorlist
				for (Processor processor : processors) {
					processor.run();
					//if the processor has run into an exception we abort this loop immediately
					if (processor.exception != null) {
						exception = processor.exception;
						break;
					}
				}
				isNew = false;
				processors.clear();
			} finally {
				//Only if no std lib is deployed switch runtime mode.
				if(!stdlib) {
					//Leave the DEPLOY mode via RECOVERY back to NORMAL
					runtime.requestRuntimeMode(RuntimeMode.RECOVERY, new Work() {
						@Override
						public String getWorkName() {
							return "ProcessorList recovery";
						}
						@Override
						public void release() {
						}
						@Override
						public void run() {
							runtime.requestRuntimeMode(RuntimeMode.NORMAL, new Work() {
								@Override
								public String getWorkName() {
									return "ProcessorList finished";
								}
								@Override
								public void release() {
								}
								@Override
								public void run() {
								}
							});
						}
					});
				}
			}
		}
	}

	/**
	 * Base for single-use deployment steps bound to one ticket. A failure is stored rather than
	 * thrown, and ProcessorList reads it afterwards.
	 */
	private abstract class Processor {

		final private TransitionTicket ticket;
		/**
		 * Set by release and read by subclasses through isCancelled.
		 */
		private boolean cancel = false;
		private boolean initiated = false;
		//If this processor failed, its exception is stored here for the caller
		private DeployException exception = null;

		private Processor(TransitionTicket ticket) {
			this.ticket = ticket;
		}

		public TransitionTicket getTicket() {
			return ticket;
		}
		
		public boolean isCancelled() {
			return cancel;
		}

		public void release() {
			cancel = true;
		}

		private void run() {
			final String SIGNATURE = "Processor.run()";
			TRACE.enter(SIGNATURE);
			try {
				// a processor may only be executed once
				if (initiated) {
					throw TRACE
							.throwit(SIGNATURE, new DeployException(
									"Processor was already executed."));
				}
				initiated = true;

				// The storage manager is re-entered with this processor's ticket before any work
				// runs.
				runtime.getStorageManager().beginReentry(ticket);

				runProcessorWork ();
			} catch (DeployException de) {
				TRACE.catching(SIGNATURE, de);
				this.exception = de;
			} catch (Exception e) {
				TRACE.catching(SIGNATURE, e);
				this.exception = new DeployException(e);
			}
			TRACE.exiting(SIGNATURE);
		}
		
		public abstract void runProcessorWork() throws DeployException, InvalidTransitionException;
	}

	/**
	 * Writes the config, classes and network of each builder in its ticket, records the units, and
	 * registers the row storage for persist time.
	 */
	private class DeployProcessor extends Processor {

		private final List<CSVNetBuilder> deployBuilders;

		/**
		 * Persists one GLX_C_DEPLOYUNIT row per builder. An existing row only gets its
		 * MODIFIED_TIMESTAMP updated; a new row is inserted with equal created and modified times
		 * and DISPOSED set to 1, so a newly deployed unit counts as disposed until an activation
		 * clears the flag.
		 */
		public class DeployUnitStorage implements PersistencyCallback {

			private final Collection<CSVNetBuilder> builders;
			private final Date lastModifiedTimestamp;
			
			public DeployUnitStorage(Collection<CSVNetBuilder> builders, Date lastModifiedTimestamp) {
				this.builders = builders;
				this.lastModifiedTimestamp = lastModifiedTimestamp;
			}

			@Override
			public void persist() throws PersistencyException {
				final String SIGNATURE = "DeployProcessor.DeployUnitStorage.persist()";
				TRACE.enter(SIGNATURE);

				Connection con = null;
				DatabaseLayer.DatabaseTable dbt = null;
				try {
					// Uses the transactional connection, unlike the plain reads in startup and
					// load.
					con = runtime.getResource().getDBConnection();
					for (CSVNetBuilder builder : builders) {
						final String netId = builder.getNetworkId();
						
						try {
							DatabaseLayer dbl = new DatabaseLayer(con);
							dbt = dbl.selectForField("GLX_C_DEPLOYUNIT",	new String[] { "NET_ID" }, new Object[] { netId });
							// Every builder in the same processor gets the same timestamp.
							final Timestamp lastModifiedTimestampDb = new Timestamp(lastModifiedTimestamp.getTime());
							if (dbt.getNextResultRow() != null) {
								dbl.rowUpdate("GLX_C_DEPLOYUNIT", 
										new String[] { netId }, 
										new String[] { "MODIFIED_TIMESTAMP" },
										new Object[] { lastModifiedTimestampDb });
							} else {
								dbl.rowInsert("GLX_C_DEPLOYUNIT", new String[] {
										"NET_ID", "CREATED_TIMESTAMP", "MODIFIED_TIMESTAMP", "DISPOSED" },
										new Object[] { netId,
												lastModifiedTimestampDb,
												lastModifiedTimestampDb, Short.valueOf((short) 1) });
							}
						} finally {
							// The result table of each builder is closed before the next builder
							// is handled.
							if (dbt != null) {
								dbt.closeResources();
							}
						}
					}
				} catch (Exception e) {
					// Any failure in any builder is wrapped in a PersistencyException.
					throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
				} finally {
					DBUtil.finalizeDB(con, null, null);
				}
				TRACE.exiting(SIGNATURE);
			}
		}

		private DeployProcessor(TransitionTicket ticket,
				List<CSVNetBuilder> deployBuilders) {
			super(ticket);
			this.deployBuilders = deployBuilders;
		}

		/**
		 * Sleeps 1 ms at a time until the clock differs from its value at entry. Example: entering
		 * at millisecond 1000 returns 1001 or later. A second call starts no earlier than the
		 * first one's result and returns a later time, so successive deployments get strictly
		 * increasing timestamps, which the <= test in load relies on.
		 */
		private Date getUniqueDeployDate() throws InterruptedException {
			Date newDate;
			Date date = new Date();
			do {
				// wait until the clock has moved on to get a unique deployment time
				Thread.sleep(1);
				newDate = new Date();
			} while (newDate.equals(date));
			return newDate;
		}

		public void runProcessorWork() throws DeployException, InvalidTransitionException {
			final String SIGNATURE = "DeployProcessor.runProcessorWork()";
			TRACE.enter(SIGNATURE);

			// get a unique timestamp for all deployments in this transaction
			Date lastModifiedTimestamp;
			try {
				lastModifiedTimestamp = getUniqueDeployDate();
			} catch (InterruptedException e) {
				throw TRACE.throwit(SIGNATURE, new DeployException(e));
			}

			TransitionTicket ticket = getTicket();
			final List<String> deployUnitIdsToDeploy = new ArrayList<String>();
			for (CSVNetBuilder builder : deployBuilders) {
				String deployUnitId = builder.getNetworkId();

				// Fetched again for each builder, but it is the same ticket-local object every
				// time.
				DeployLocals deployLocals = ticket.getLocal(deployLocal);
				Date lastSeenHereTime = deployLocals.txDeployunits.get(deployUnitId);
				final DeployAction deployUnitStatus = deployLocals.deployUnitsInDeployment.get(deployUnitId);
				
				// A unit undeployed earlier in this ticket skips the check below, so redeploying
				// it always proceeds.
				if ( deployUnitStatus != DeployAction.UNDEPLOYMENT) {
					//If the deploy unit was not unregistered in this transaction, eventually conflict is there...
					if (lastSeenHereTime == null) {
						lastSeenHereTime = knownDeployUnits.get(deployUnitId);
						if (lastSeenHereTime == null ) {
							lastSeenHereTime = knownDisposedDeployUnits.get(deployUnitId);
						}
					}
					// Any known time counts as current, so a unit id this runtime already knows is
					// not redeployed here. It is left out of deployUnitIdsToDeploy and the adapter
					// notification.
					if (lastSeenHereTime != null) {
						TRACE.infoT(SIGNATURE, "Deploy unit "+deployUnitId+"was requested to be deployed, "
								+"but it was already up-to-date. "
								+"Therefore Galaxy Runtime actually ignored the deploy request.");
						continue;
					}
				}
				
				// The deployment does the following steps:
				// 1. store register new/changed structured config.
				deployConfig(builder, ticket);

				// 2. deploy new/changed classes (insert into DB transactionally!)
				deployClasses(builder, ticket,
						AdapterPlug.ConfigurationMode.DEPLOYMENT);

				// 3. deploy the new/changed trigger net
				deployNetwork(builder, ticket);

				// Checked after the unit's config, classes and network have been written in the
				// ticket. The exception ends the processor, and ProcessorList stops on it.
				if (isCancelled()) {
					throw TRACE.throwit(SIGNATURE,
							new DeployException("Deployment was cancelled."));
				}
				
				deployUnitIdsToDeploy.add(deployUnitId);
				
				// Registered as DEPLOYMENT so the commit callbacks put it among the disposed
				// units.
				registerDeployUnit(deployUnitId, ticket, DeployAction.DEPLOYMENT);
				ticket.getLocal(deployLocal).txDeployunits.put(deployUnitId, lastModifiedTimestamp);
				// Runs when the ticket's action map holds exactly one entry, which is the case
				// right after the first unit registered in the ticket. The callback copies every
				// unit in txDeployunits at commit time, so later units need no callback of their
				// own.
				if (ticket.getLocal(deployLocal).deployUnitsInDeployment.size() == 1) {
					ticket.onCommit(new TransitionCommitCallback() {
						@Override
						public void inCommit(TransitionTicket ticket) {
							// register all deploy units of this transaction as known disposed deploy units
							Map<String, Date> deployUnitMap = ticket.getLocal(deployLocal).txDeployunits;
							knownDisposedDeployUnits.putAll(deployUnitMap);
						}
					});
				} 
			}

			// Step 4 - run adapter deployment hooks.
			TRACE.infoT(SIGNATURE, "Run Adapter notification on Dock side.");
			// Adapters are told only about the units actually deployed, not about those skipped as
			// current.
			runtime.getDock().runConfigureCallback(ticket, deployUnitIdsToDeploy, false, AdapterPlug.ConfigurationMode.DEPLOYMENT);

			
			// register the persistency handler before returning so the
			// storage manager will be called after the indication code etc.
			TRACE.infoT(SIGNATURE, "Register PersistencyCallback for storing the deployment persistently.");
			// Registered last so that storage runs after the work above. It receives its own copy
			// of the builder list.
			ticket.registerPersistencyCallback(new DeployUnitStorage(
					new ArrayList<CSVNetBuilder>(deployBuilders), lastModifiedTimestamp));
			TRACE.exiting(SIGNATURE);
		}
	}
	
	/**
	 * Replays disposed units at startup. Each unit is loaded in DEPLOYMENT mode through load, and
	 * its configuration registry entries are loaded; classes and networks are not loaded.
	 */
	private class DeployNotificationProcessor extends Processor {

		private final List<String> deployUnitIdsToDeploy;

		/**
		 * deployNotification passes a fresh list, so the iter.remove below never changes the
		 * caller's collection.
		 */
		public DeployNotificationProcessor(TransitionTicket ticket, List<String> deployUnitIdsToDeploy) {
			super(ticket);
			this.deployUnitIdsToDeploy = deployUnitIdsToDeploy;
		}

		@Override
		public void runProcessorWork() throws DeployException {
			// SIGNATURE naming helper.
			final String SIGNATURE = "DeployNotificationProcessor.runProcessorWork()";
			TRACE.enter(SIGNATURE);

			TransitionTicket ticket = getTicket();
			
			// Load each deploy unit; units which are already up-to-date are skipped.
			for (Iterator<String> iter = deployUnitIdsToDeploy.iterator(); iter.hasNext();) {
				String deployUnitId = iter.next();

				try {
					// Registered before load, so the commit callback that load adds finds a
					// DEPLOYMENT action for this unit.
					registerDeployUnit(deployUnitId, ticket, DeployAction.DEPLOYMENT);
					// Reaches this controller's load through the runtime. An already current unit
					// throws here, before the configuration registry loads anything.
					runtime.getDeployController().load(deployUnitId, AdapterPlug.ConfigurationMode.DEPLOYMENT, ticket);
					runtime.getConfigRegistry().load(deployUnitId, AdapterPlug.ConfigurationMode.DEPLOYMENT, ticket);
				} catch (DeployUnitAlreadyCurrentException e) {
					TRACE.catching(SIGNATURE, e);

					TRACE.infoT(SIGNATURE, "Deploy unit "+deployUnitId+" was requested to be refreshed, "
							+"but it was already up-to-date. "
							+"Therefore Galaxy Runtime actually ignored the refresh request.");
					// Current units are dropped from the list, so adapters are notified only about
					// units that were loaded.
					iter.remove();
				} catch (TransitionException e) {
					// Any other transition failure aborts the whole processor and therefore its
					// bucket.
					throw TRACE.throwit(SIGNATURE,new DeployException(e));
				}
			}

			// run adapter deployment hooks.
			TRACE.infoT(SIGNATURE, "Run Adapter notification on Dock side.");
			runtime.getDock().runConfigureCallback(ticket, deployUnitIdsToDeploy, true, AdapterPlug.ConfigurationMode.DEPLOYMENT);

			TRACE.exiting(SIGNATURE);
		}
	}
	
	/**
	 * Loads every layer of each unit in ACTIVATION mode and then notifies adapters about the units
	 * that were activated.
	 */
	private class ActivationProcessor extends Processor {

		private final List<String> deployUnitIdsToActivate;

		public ActivationProcessor(TransitionTicket ticket,
				SortedSet<String> deployUnitIdsToActivate) {
			super(ticket);
			// The copy keeps the set's order. Startup buckets use DeployUnitIdComparator, so
			// standard libraries come first there, while activate passes a natural-order TreeSet.
			this.deployUnitIdsToActivate = new ArrayList<String>(deployUnitIdsToActivate);
		}
		
		/**
		 * Example: for ids a and b this returns "Activation Processor [a, b]".
		 */
		public String getWorkName() {
			final StringBuilder sb = new StringBuilder("Activation Processor [");
			boolean first = true;
			for (String deployUnitId : deployUnitIdsToActivate) {
				if (first) {
					first = false;
				} else {
					sb.append(", ");
				}
				sb.append(deployUnitId);
			}
			sb.append("]");
			return sb.toString();
		}

		@Override
		public void runProcessorWork() throws DeployException {
			// SIGNATURE naming helper.
			final String SIGNATURE = "ActivationProcessor.runProcessorWork()";
			TRACE.enter(SIGNATURE);

			TransitionTicket ticket = getTicket();
			
			// Set the mode of the config registry before loading
			runtime.getConfigRegistry().setMode(4, null, ticket);

			for (Iterator<String> iter = deployUnitIdsToActivate.iterator(); iter.hasNext();) {
				String deployUnitId = iter.next();
				
				try {
					// Registered as ACTIVATION before load. In that mode load also schedules the
					// row's DISPOSED flag to be cleared.
					registerDeployUnit(deployUnitId, ticket, DeployAction.ACTIVATION);
					// The controller's load runs first, so a unit found current is skipped before
					// the class, config and network registries load anything for it.
					runtime.getDeployController().load(deployUnitId, AdapterPlug.ConfigurationMode.ACTIVATION, ticket);
					runtime.getGalaxyClassRegistry().load(deployUnitId, AdapterPlug.ConfigurationMode.ACTIVATION, ticket);
					runtime.getConfigRegistry().load(deployUnitId, AdapterPlug.ConfigurationMode.ACTIVATION, ticket);
					runtime.getTriggerNetwork().load(deployUnitId, AdapterPlug.ConfigurationMode.ACTIVATION, ticket);
				} catch (DeployUnitAlreadyCurrentException e) {
					TRACE.catching(SIGNATURE, e);

					TRACE.infoT(SIGNATURE, "Deploy unit "+deployUnitId+"was requested to be refreshed, "
							+"but it was already up-to-date. "
							+"Therefore Galaxy Runtime actually ignored the refresh request.");
					// Current units are dropped, so the adapter notification below covers only the
					// units that were activated.
					iter.remove();
				} catch (TransitionException e) {
					throw TRACE.throwit(SIGNATURE,new DeployException(e));
				}
			}

			// run adapter deployment hooks.
			TRACE.infoT(SIGNATURE, "Run Adapter notification on Dock side.");
			runtime.getDock().runConfigureCallback(ticket, deployUnitIdsToActivate, true, AdapterPlug.ConfigurationMode.ACTIVATION);

			TRACE.exiting(SIGNATURE);
		}
	}

	/**
	 * Removes each unit from the adapters, network, classes and configuration, records it as
	 * undeployed, and deletes its table row at persist time.
	 */
	private class UndeployProcessor extends Processor {

		private final List<String> deployUnitIdsToRemove;

		/**
		 * Deletes the row of each removed unit through the transactional connection when the
		 * ticket persists.
		 */
		public class DeployUnitStorage implements PersistencyCallback {

			@Override
			public void persist() throws PersistencyException {
				final String SIGNATURE = "UndeployProcessor.DeployUnitStorage.persist()";
				TRACE.enter(SIGNATURE);

				Connection con = null;
				DatabaseLayer.DatabaseTable dbt = null;
				try {
					con = runtime.getResource().getDBConnection();
					for (String deployUnitId : deployUnitIdsToRemove) {
						try {
							DatabaseLayer dbl = new DatabaseLayer(con);
							dbl.deleteWhere("GLX_C_DEPLOYUNIT", new String[] { "NET_ID" }, new String[] { deployUnitId });
						} finally {
							if (dbt != null) {
								dbt.closeResources();
							}
						}
					}
				} catch (Exception e) {
					throw TRACE.throwit(SIGNATURE,new PersistencyException(e));
				} finally {
					DBUtil.finalizeDB(con, null, null);
				}
				TRACE.exiting(SIGNATURE);
			}
		}

		/**
		 * undeploy passes a copy of the caller's collection, in that collection's iteration order.
		 */
		private UndeployProcessor(TransitionTicket ticket,
				List<String> deployUnitIdsToRemove) {
			super(ticket);
			this.deployUnitIdsToRemove = deployUnitIdsToRemove;
		}

		@Override
		public void runProcessorWork() throws DeployException,
				InvalidTransitionException {
			// SIGNATURE naming helper.
			final String SIGNATURE = "UndeployProcessor.runProcessorWork()";
			TRACE.enter(SIGNATURE);

			TransitionTicket ticket = getTicket();
			// The adapter is unconfigured first, then the network, classes and configuration are
			// removed. A failure part way through leaves the remaining units untouched and aborts
			// the processor.
			for (String deployUnitId : deployUnitIdsToRemove) {
				try {
					
					// 1. Tell Adapter to remove all items of this netId!
					runtime.getDock().unconfigureAdapter(deployUnitId, ticket);
					
					// 2. Inactivate and remove existing nets for this networkId.
					runtime.getTriggerNetwork().removeNetwork(deployUnitId, ticket, true);
					
					// 3. remove the classes of this network id
					runtime.getGalaxyClassRegistry().removeClasses(deployUnitId, ticket, true);
					
					// 4. Inactivate and remove existing structured config for this network id
					runtime.getConfigRegistry().unregisterStructuredConfiguration(deployUnitId, ticket, true);
				} catch (DeployException e) {
					// A DeployException passes through unchanged; any other GlxException is
					// wrapped.
					throw e;
				} catch (GlxException e) {
					throw TRACE.throwit(SIGNATURE,new DeployException(e));
				}

				// register the deploy unit as undeployed for this ticket
				registerDeployUnit(deployUnitId, ticket, DeployAction.UNDEPLOYMENT);
				// Registered once, at the first unit (undeploy() has already put every unit in the
				// map). On commit, every undeployed unit is dropped from both known maps.
				if (deployUnitId.equals(deployUnitIdsToRemove.get(0))) {
					ticket.onCommit(new TransitionCommitCallback() {
						@Override
						public void inCommit(TransitionTicket ticket) {
							// remove all undeployed deploy units from the known deploy units
							final Map<String, DeployAction> deployUnitsInDeployment = ticket.getLocal(deployLocal).deployUnitsInDeployment;
							for (Map.Entry<String, DeployAction> entry : deployUnitsInDeployment.entrySet()) {
								String unitId = entry.getKey();
								DeployAction deployAction = entry.getValue();
								if (deployAction == DeployAction.UNDEPLOYMENT) {
									knownDeployUnits.remove(unitId);
									knownDisposedDeployUnits.remove(unitId);
								}
							}
						}
					});
				}
			}

			// Run the configure callback to let adapters act on behalf of the undeploy...
			TRACE.infoT(SIGNATURE, "Run Adapter notification on Dock side.");
			// Adapters receive the full list of removed ids in DEPLOYMENT mode.
			runtime.getDock().runConfigureCallback(ticket, deployUnitIdsToRemove, false, AdapterPlug.ConfigurationMode.DEPLOYMENT);

			TRACE.infoT(SIGNATURE, "Register PersistencyCallback for storing the deployment persistently.");
			// Registered after all units have been removed in the ticket.
			ticket.registerPersistencyCallback(new DeployUnitStorage());
			
			TRACE.exiting(SIGNATURE);
		}
	}

	/**
	 * The actuator bound to one ticket. createInternalActuator sets its ticket and flags, and all
	 * of its steps are queued in that ticket's ProcessorList.
	 */
	private class InternalActuator implements DeployActuator {
		
		/**
		 * When true, execute only queues a processor, and the caller must call executeDeployWork
		 * before commit for anything to run.
		 */
		private boolean lazyDeployment; 

		public InternalActuator() {
		}

		private TransitionTicket ticket = null;
		/**
		 * Read only by executeDeployWork. When true, the queued processors run directly on the
		 * calling thread, with no runtime mode switch.
		 */
		private boolean stdLibDeployment = false;
		
		/**
		 * The actuator can be used to install and remove deploy units.
		 * 
		 * @throws DeployException
		 */
		@Override
		public List<String> deploy(String contentMimeType, String... strings)
				throws DeployException {
			final String SIGNATURE = "InternalActuator.deploy(String, String[])";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, (Object) contentMimeType, (Object) strings);
			
			// Each string is one CSV document and becomes one builder.
			return TRACE.leave(SIGNATURE, deploy(contentMimeType,
					new StringReaderIterator(Arrays.asList(strings).iterator())));
		}
		
		/**
		 * The actuator can be used to install and remove deploy units.
		 * 
		 * @throws DeployException
		 */
		@Override
		public List<String> deploy(final String contentMimeType, String encoding,
				Iterator<? extends InputStream> streams) throws DeployException {
			final String SIGNATURE = "InternalActuator.deploy(String, String, Iterator)";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, (Object) contentMimeType, (Object) encoding,
					streams);
			
			return TRACE.leave(SIGNATURE, deploy(contentMimeType,
					new StreamReaderIterator(encoding, streams)));
		}

		/**
		 * The actuator can be used to install and remove deploy units.
		 * 
		 * @throws DeployException
		 */
		@Override
		public List<String> deploy(String contentMimeType, Iterator<? extends Reader> readers) throws DeployException {
			final String SIGNATURE = "InternalActuator.deploy(String, Iterator)";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, (Object) contentMimeType, (Object) readers);
			
			// We do two separate steps. One would be to parse all content, and the other step is deploying it.
			// If any object throws an exception, we signal this up.
			final DeployActuator.Deployer deployer = parseContent(contentMimeType, readers);
			// The ids are taken before deploying, so the returned list covers every parsed unit,
			// including units that DeployProcessor later skips as current.
			List<String> networkIds = deployer.getNetworkIds();
			deployer.deploy();
			return networkIds;
		}
		
		public DeployActuator.Deployer parseContent(String contentMimeType, Iterator<? extends Reader> readers) throws DeployException {
			// Define a signature string for tracing and error handling help.
			final String SIGNATURE = "InternalActuator.parseContent(String, Iterator)";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, (Object) contentMimeType, (Object) readers);
			
			// To react on different mime types, we read the primary and secondary
			// types first.
			final String[] type = StringUtil.splitToArray(contentMimeType, "/");
			if (type.length != 2) {
				throw TRACE.throwit(SIGNATURE, new DeployException(
						"bad content-type: " + contentMimeType));
			}

			// We only accept text/csv.
			if ("text".equals(type[0])) {
				if ("csv".equals(type[1])) {
					try {
						final ArrayList<CSVNetBuilder> builderList = new ArrayList<CSVNetBuilder>();
						// For each entry in the input stream list, do deployment
						// execution.
						while (readers.hasNext()) {
							Reader r = null;
							try {
								r = readers.next();
								// Build a new network deployment object and execute
								// the parse step.
								final CSVNetBuilder builder = new CSVNetBuilder(runtime.getResource());
								if (versioningFixFilterEnabled) {
									// When enabled, the filter wraps the reader before parsing, so
									// the builder reads the filtered text.
									r = new VersioningFixFilter(r);
								}
								builder.parse(r);
								// A reader that yields no network id fails the whole call, and the
								// builders parsed so far are discarded.
								if (builder.getNetworkId() == null || builder.getNetworkId().equals("")) {
									DeployException de = new DeployException("The given CSV Network couldn't be deployed since no content was recognized.");
									throw TRACE.throwit(SIGNATURE, de);
								}
								
								builderList.add(builder);
							} finally {
								//if an InputReader was opened we have to close it again
								if (r != null) {
									// Each reader is closed after its parse, whether or not the
									// parse succeeded. For stream input this also closes the
									// caller's stream.
									r.close();
								}
							}
						}
						
						return TRACE.leave(SIGNATURE, new DeployerImpl(this, builderList));
					} catch (IOException ioe) {
						throw TRACE.throwit(SIGNATURE, new DeployException(TRACE
								.catchit(SIGNATURE, ioe)));
					}
				} else {
					throw TRACE.throwit(SIGNATURE, new DeployException(
							"unsupported content type: " + contentMimeType));
				}
			}
			// Any primary type other than "text" is logged as an error and rejected.
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000112",
					"reader input can only accept text content types, but ''{0}'' was given",
					new Object[] { contentMimeType });
			throw TRACE.throwit(SIGNATURE, new DeployException(
					"bad content type for reader input: " + contentMimeType));
		}

		private void deploy(List<CSVNetBuilder> builderList) throws DeployException {
			// Define a signature string for tracing and error handling help.
			final String SIGNATURE = "InternalActuator.deploy(List)";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, builderList);
			
			// Reached through DeployerImpl, whose constructor already refuses an empty list. This
			// check covers direct calls.
			if (builderList.isEmpty()) {
				throw TRACE.throwit(
						SIGNATURE,
						new DeployException(
								"Parameter builderList was empty. Call method parseContent to retrieve a filled list"));
			}
			
			// wrap the deployment into a processor which is executed by the runtime manager
			final Processor runProcessor = new DeployProcessor(ticket,
					builderList);
			// The builders are wrapped in one DeployProcessor on this actuator's ticket, so all of
			// them share one deployment timestamp.
			execute(runProcessor);
			TRACE.leave(SIGNATURE);
		}
		
		private void execute(Processor processor) throws DeployException {
			final String SIGNATURE = "InternalActuator.execute(Processor)";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, processor);
			
			// An actuator with no ticket cannot queue work, because the processor list lives in
			// the ticket.
			if (ticket == null) {
				throw TRACE
						.throwit(
								SIGNATURE,
								new DeployException(
										"The ticket was null in DeployActuator.execute() which is not allowed!"));
			}
			
			//every processor has to be added to the transaction local processorList
			final ProcessorList processorList = ticket.getLocal(processorListLocal);
			//a processorList which is not new has already been run in this transaction,
			//so a second deploy/undeploy/activate step is rejected
			if(!processorList.isNew()) {
				throw TRACE
				.throwit(
						SIGNATURE,
						new DeployException(
								"There were more than one separate deploy/undeploy/activate step within one transaction. Either use the lazyDeployment feature or use a separate transaction."));
			}
			processorList.addProcessor(processor);
			// Without lazy deployment the list runs at once as the work of the DEPLOY mode
			// request, and any exception it recorded is rethrown. Once it has run, the list is no
			// longer new, so a second step in the same ticket is refused.
			if (!lazyDeployment) {
				runtime.requestRuntimeMode(RuntimeMode.DEPLOY, processorList);
				if(processorList.getException() != null) {
					throw TRACE.throwit(SIGNATURE, new DeployException(processorList.getException()));
				}
			}
			TRACE.leave(SIGNATURE);
		}
		
		/**
		 * Runs every step queued in the ticket in one pass. An empty list does nothing and stays
		 * new.
		 */
		public void executeDeployWork() throws DeployException {
			final String SIGNATURE = "InternalActuator.executeDeployWork()";
			TRACE.entering(SIGNATURE);

			if (!lazyDeployment) {
				throw TRACE
						.throwit(
								SIGNATURE,
								new UnsupportedOperationException(
										"This method should only be called in combination with lazyDeployment."));
			}

			final ProcessorList processorList = ticket
					.getLocal(processorListLocal);
			if (!processorList.isEmpty()) {
				// Standard library actuators run the list directly, so no mode change happens. All
				// others go through DEPLOY and are then returned to NORMAL by the list itself.
				if (stdLibDeployment) {
					processorList.run(true);
				} else {
					runtime.requestRuntimeMode(RuntimeMode.DEPLOY, processorList);
				}
				if (processorList.getException() != null) {
					throw TRACE.throwit(SIGNATURE, new DeployException(
							processorList.getException()));
				}
			}
			TRACE.exiting(SIGNATURE);
		}
		
		@Override
		public void undeploy(Collection<String> unitIds) throws DeployException {
			final String SIGNATURE = "InternalActuator.undeploy(Collection)";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, unitIds);
			
			// register the deploy units as undeployed for this ticket
			for (String unitId : unitIds) {
				// Actions are recorded before the processor is queued. A lazy deploy later in the
				// same ticket therefore sees UNDEPLOYMENT and does not skip the unit as current.
				registerDeployUnit(unitId, ticket, DeployAction.UNDEPLOYMENT);
			}
			
			execute(new UndeployProcessor(ticket, new ArrayList<String>(unitIds)));
			TRACE.exiting(SIGNATURE);
		}

		@Override
		public void activate(Collection<String> unitIds) throws DeployException {
			final String SIGNATURE = "InternalActuator.activate(Collection)";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, unitIds);

			// A null or empty collection queues nothing. The TreeSet copy sorts the ids naturally
			// and drops duplicates.
			if (unitIds != null && !unitIds.isEmpty()) {
				execute(new ActivationProcessor(ticket, new TreeSet<String>(unitIds)));
			}
			TRACE.exiting(SIGNATURE);
		}

		private void activateOnStartup(SortedSet<String> unitIds) throws DeployException {
			final String SIGNATURE = "InternalActuator.activate(Collection)";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, unitIds);

			if (unitIds != null && !unitIds.isEmpty()) {
				// The caller's set is passed as it is, so the bucket keeps its
				// standard-library-first order.
				execute(new ActivationProcessor(ticket, unitIds));
			}
			TRACE.exiting(SIGNATURE);
		}

		public void deployNotification(Collection<String> unitIds) throws DeployException {
			final String SIGNATURE = "InternalActuator.deployNotification(Collection)";
			if (TRACE.beLogged(Trace.Severity.PATH))
				TRACE.enter(SIGNATURE, unitIds);

			if (unitIds != null && !unitIds.isEmpty()) {
				// A null or empty collection queues nothing. The copy lets the processor remove
				// current units without changing the caller's collection.
				execute(new DeployNotificationProcessor(ticket, new ArrayList<String>(unitIds)));
			}
			TRACE.exiting(SIGNATURE);
		}
	}
	
	@Override
	public Set<String> getDeployUnits() {
		final String SIGNATURE = "getDeployUnits()";
		TRACE.enter(SIGNATURE);
		// Returns a copy of the keys, so later changes to the known map do not show in the result.
		return TRACE.leave(SIGNATURE, new HashSet<String>(
				knownDeployUnits.keySet()));
	}

	@Override
	public Set<String> getDisposedDeployUnits() {
		final String SIGNATURE = "getDisposedDeployUnits()";
		TRACE.enter(SIGNATURE);
		// Returns a copy of the keys, so later changes to the known disposed map do not show in
		// the result.
		return TRACE.leave(SIGNATURE, new HashSet<String>(
				knownDisposedDeployUnits.keySet()));
	}

	/**
	 * Deletes every row of the deploy unit table on the caller's connection. The in-memory known
	 * maps are left as they are.
	 */
	public static void dbDeleteAll(Connection con) throws PersistencyException {
		DatabaseLayer dbl = new DatabaseLayer(con);
		dbl.dbDeleteAll("GLX_C_DEPLOYUNIT");
	}

	/**
	 * Schedules DISPOSED to go from 1 to 0 for the unit's row at persist time. The filter on
	 * DISPOSED 1 leaves a row that is already active unchanged.
	 */
	private void undisposeDeployUnit(final String unitId, TransitionTicket ticket) throws DeployException {
		final String SIGNATURE = "undisposeDeployUnit(String,TransitionTicket)";
		try {
			ticket.registerPersistencyCallback(new PersistencyCallback() {
				public void persist () throws PersistencyException {
					try {
						Connection con = runtime.getResource().getDBConnection();
						try {
							DatabaseLayer dbl = new DatabaseLayer(con);
							dbl.rowUpdateWithFilter("GLX_C_DEPLOYUNIT", new String[] {unitId}, new String[] {"DISPOSED"}, new Object[] {(short) 0}, new String[] {"DISPOSED"}, new Object[] {(short) 1});
						} finally {
							// The connection is closed even when the update fails.
							con.close();
						}
					} catch (Exception e) {
						throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
					}
				}
			});
		} catch (InvalidTransitionException e) {
			// A ticket that cannot accept the callback causes a DeployException.
			throw TRACE.throwit(SIGNATURE, new DeployException(e));
		}
	}

	/**
	 * Throws DeployUnitAlreadyCurrentException when the unit's row is no newer than the time last
	 * seen; otherwise it records the row's time in the ticket. Example: with a database time of
	 * 1005 ms and a last seen time of 1005, the unit is current; with a database time of 1007, it
	 * is loaded and 1007 is recorded.
	 */
	@Override
	public void load(String unitId, AdapterPlug.ConfigurationMode configMode, TransitionTicket ticket) throws DeployException {
		final String SIGNATURE = "load(String, ConfigurationMode, TransitionTicket)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.enter(SIGNATURE, unitId, configMode, ticket);
		Date lastUpdatedDatabaseTime = null;
		Date lastSeenHereTime = ticket.getLocal(deployLocal).txDeployunits.get(unitId);
		// A unit already recorded in this ticket skips the database read and goes to the else
		// branch.
		if (lastSeenHereTime == null) {
			lastSeenHereTime = knownDeployUnits.get(unitId);
			// The disposed map is consulted only when deploying. Activating a disposed unit whose
			// row is unchanged therefore still goes ahead.
			if (lastSeenHereTime == null && configMode == AdapterPlug.ConfigurationMode.DEPLOYMENT) {
				lastSeenHereTime = knownDisposedDeployUnits.get(unitId);
			}
			try {
				final Connection con = runtime.getResource().getNoTXDBConnection();
				try {
					DatabaseLayer dbl = new DatabaseLayer(con);
					final DatabaseLayer.DatabaseTable dt = dbl.selectForField("GLX_C_DEPLOYUNIT", new String[]{"NET_ID"} ,new Object[]{unitId});
					try {
						Map result = dt.getNextResultRow();
						if (result == null) {
							// A unit with no table row cannot be loaded at all.
							throw TRACE.throwit(SIGNATURE, new DeployException("Requested to refresh deploy unit " + unitId + ", but it couldn't be found in database."));
						}
						lastUpdatedDatabaseTime = (Date) result.get("MODIFIED_TIMESTAMP");
						// Equal times count as current, which is why deployment timestamps must be
						// strictly increasing.
						if (lastSeenHereTime != null && lastUpdatedDatabaseTime.getTime() <= lastSeenHereTime.getTime()) {
							throw new DeployUnitAlreadyCurrentException("Trying to refresh a given deploy unit " + unitId + " which is already up-to-date here.");
						}
						if (configMode == AdapterPlug.ConfigurationMode.ACTIVATION) {
							undisposeDeployUnit(unitId, ticket);
						}
						// The ticket now holds the row's time, and the commit callback files the
						// unit according to its registered action.
						ticket.getLocal(deployLocal).txDeployunits.put(unitId, lastUpdatedDatabaseTime);
						registerCommitCallbackForDeployUnits(ticket);
					} finally {
						dt.closeResources();
					}
				} finally {
					DBUtil.finalizeDB(con, null, null);
				}
			} catch (DeployException de) {
				throw TRACE.throwit(SIGNATURE, de);
			} catch (Exception e) {
				throw TRACE.throwit(SIGNATURE, new DeployException(e));
			}
			TRACE.exiting(SIGNATURE);
		} else {
			if (configMode == AdapterPlug.ConfigurationMode.DEPLOYMENT) {
				throw new DeployUnitAlreadyCurrentException(
						"Trying to refresh a given deploy unit " + unitId
								+ " which is already up-to-date here.");
			} else if (configMode == AdapterPlug.ConfigurationMode.ACTIVATION) {
				registerCommitCallbackForDeployUnits(ticket);

				undisposeDeployUnit(unitId, ticket);
			}
		}
	}

	/**
	 * 
	 * This method registers a commit callback registration on a ticket for all the deploy units which will be in the known deploy units 
	 * 
	 * @param ticket
	 */
	private void registerCommitCallbackForDeployUnits(TransitionTicket ticket) {
		// now we can try to add the commit callback for this ticket if it is
		// not already registered.
		if (ticket.getLocal(deployLocal).registerTxDeployunitsCallback) {
			// Added once per ticket. At commit each unit in txDeployunits is filed by its action:
			// DEPLOYMENT goes into the disposed map, ACTIVATION moves from the disposed map to the
			// active map, and UNDEPLOYMENT leaves both maps.
			ticket.onCommit(new TransitionCommitCallback() {
				@Override
				public void inCommit(TransitionTicket ticket) {
					final DeployLocals local = ticket.getLocal(deployLocal);
					Map<String, Date> deployUnitMap = local.txDeployunits;
					Map<String, DeployAction> deployUnitsInDeployment = local.deployUnitsInDeployment;
					// now move all txDeployUnits into known deploy units according to their action.
					for (Map.Entry<String, Date> entry : deployUnitMap.entrySet()) {
						String deployUnitId = entry.getKey();
						Date lastSeenHereDate = entry.getValue();
						// The processors register an action before calling load, so every unit
						// recorded by load has an action here.
						DeployAction deployAction = deployUnitsInDeployment.get(deployUnitId);
						switch (deployAction) {
						case DEPLOYMENT:
							knownDisposedDeployUnits.put(deployUnitId, lastSeenHereDate);
							break;
						case ACTIVATION:
							knownDisposedDeployUnits.remove(deployUnitId);
							knownDeployUnits.put(deployUnitId, lastSeenHereDate);
							break;
						case UNDEPLOYMENT:
							knownDeployUnits.remove(deployUnitId);
							knownDisposedDeployUnits.remove(deployUnitId);
							break;
						}
					}
					
				}
			});
			// Cleared so that later loads in the same ticket do not add a second callback.
			ticket.getLocal(deployLocal).registerTxDeployunitsCallback = false;
		}
	}
	
	/**
	 * Acts only when the ticket's action map holds exactly one unit. It then adds a callback that,
	 * at commit, removes every unit in the action map from the ticket's txDeployunits.
	 */
	@Override
	public void unload(String unitId, TransitionTicket ticket)
			throws TransitionException, DeployException {
		final String SIGNATURE = "unload(String, TransitionTicket)";
		TRACE.enter(SIGNATURE, unitId, ticket);
		if (ticket.getLocal(deployLocal).deployUnitsInDeployment.size() == 1) {
			ticket.onCommit(new TransitionCommitCallback() {
				@Override
				public void inCommit(TransitionTicket ticket) {
					// remove all deploy units in deployment from the
					// transaction's deploy units
					for (final String unitId : ticket.getLocal(deployLocal).deployUnitsInDeployment.keySet()) {
						ticket.getLocal(deployLocal).txDeployunits.remove(unitId);
					}
				}
			});
		}
		TRACE.exiting(SIGNATURE);
	}
	
	/**
	 * Records the action for the unit in this ticket. A later call for the same unit replaces the
	 * earlier action.
	 */
	private void registerDeployUnit(String unitId, TransitionTicket ticket, DeployAction deployAction) {
		final Map<String, DeployAction> deployUnitsInDeployment = ticket.getLocal(deployLocal).deployUnitsInDeployment;
		deployUnitsInDeployment.put(unitId, deployAction);
	}
}
