/*
 * Deploys the bundled standard-library CSV resources and redeploys one only when the version token
 * in its resource differs from the version stored in a persistent flag. startup() holds one global
 * lock and deploys every entry of STANDARD_LIBS with this class's loader, while
 * deployStandardLibrary takes a per-owner lock for a single library. Both go through deploy(),
 * which reads the candidate version and the stored flag, then undeploys, deploys and activates in
 * a new transition using a lazy standard-library actuator. The new flag value is written in a
 * persistency callback before the commit. A JTA user transaction must not be active when deploy()
 * runs.
 */
package com.sap.glx.deploy.impl;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.PersistentFlag;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.deploy.api.DeployActuator;
import com.sap.glx.deploy.api.DeployController;
import com.sap.glx.deploy.api.DeployUnitAlreadyCurrentException;
import com.sap.glx.deploy.api.StandardLibraryDeployer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * Implements the deployment (and versionist keeping) of standard libraries.
 * Currently, it works based solely on the naming scheme of stdlibs which must follow
 * the pattern presented as constants in the code of this class. 
 * 
 *
 */
public class StandardLibraryDeployerImpl implements StandardLibraryDeployer, GlxSubsystem<RuntimeManager> {

	private static final GenericTrace TRACE = new GenericTrace(StandardLibraryDeployerImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/deploy/impl/StandardLibraryDeployerImpl.java#5 $");
	
	/**
	 * Pairs an owner with a resource path; the unit id comes from the owner alone, so owner "bpmn"
	 * yields "stdlib_bpmn" whatever the resource name is.
	 */
	public static class StandardLib {
		
		private String owner;
		private String name;
		private String unitId;
		private StandardLib(String owner, String name) {
			this.owner = owner;
			this.name = name;
			this.unitId = STDLIB_PREFIX + owner;
		}
		
		public String getOwner() {
			return owner;
		}
		
		public String getName() {
			return name;
		}
		
		public String getUnitId() {
			return unitId;
		}
		
		@Override
		public String toString() {
			return "StandardLib [name=" + name + ", owner=" + owner + "]";
		}	
	}

	/**
	 * startup deploys these in array order, and each owner gives a distinct unit id. STDLIB_PREFIX
	 * is declared below, but it is a compile-time constant, so the constructor sees its value
	 * here.
	 */
	public static final StandardLib[] STANDARD_LIBS = new StandardLib[] {
		new StandardLib("internal", "com/sap/glx/deploy/impl/stdlib_internal.csv"),		
		new StandardLib("bpmn", "com/sap/glx/deploy/impl/stdlib_bpmn.csv"),
		new StandardLib("connectivity", "com/sap/glx/deploy/impl/stdlib_connectivity.csv")
	};

	private static final String STDLIB_PREFIX = "stdlib_";
	
	/**
	 * Lock names are "stdlib_deploy_" plus the owner for single deployments, and
	 * "stdlib_deploy_all" for the startup run.
	 */
	private static final String DEPLOY_LOCK_PREFIX = STDLIB_PREFIX + "deploy_";
	
	private static final String DEPLOY_LOCK_ALL = DEPLOY_LOCK_PREFIX + "all";

	private RuntimeManager runtime;
	
	private boolean enabled;

	/**
	 * Pure prefix test: "stdlib_bpmn" is true and "bpmn" is false. A null id is rejected
	 * explicitly rather than by startsWith.
	 */
	public static boolean isStandardLibrary(String deployUnitId) {
		if(deployUnitId == null) throw new NullPointerException("Parameter 'deployUnitId' is null.");
		return deployUnitId.startsWith(STDLIB_PREFIX);
	}
	
	@Override
	public void enterRuntimeMode(RuntimeMode mode) {
		// nothing to do
	}

	@Override
	public String getSubsystemName() {
		return String.format("Standard Library Deployment%s", enabled ? "" : " (disabled)");
	}

	@Override
	public void init(RuntimeManager runtimeManager) {
		this.runtime = runtimeManager;
		// Deployment is disabled only when the comma-separated "galaxy.internal" setting contains
		// the exact entry "unbloat"; for example, "x,unbloat" disables it.
		enabled = !Arrays.asList(StringUtil.splitToArray((String) runtime.getConfiguration().get("galaxy.internal"), ",")).contains("unbloat");
	}	

	@Override
	public void shutdown() {
		// nothing to do
	}

	@Override
	public void startup() throws GlxException {
		final String SIGNATURE = "startup()";
		TRACE.enter(SIGNATURE);
		
		if(enabled) {
			// The second argument is passed as true, and a null ticket means the lock was not
			// obtained, so startup fails before deploying anything.
			final Locking.LockingTicket lock = runtime.getResource().getLocking().acquireLock(DEPLOY_LOCK_ALL, true);
			if(lock == null) {
				throw TRACE.throwit(SIGNATURE, new GlxException("Could not acquire standard lib lock."));
			} else {
				try {
					// all standard libraries are read with this class's class loader
					final ClassLoader classLoader = this.getClass().getClassLoader();
					// The first library that fails aborts the loop, so later libraries are not
					// attempted; the finally block still releases the global lock.
					for (StandardLib standardLib : STANDARD_LIBS) {
						try {
							// Locking is off here because the global lock above is already held.
							deploy(standardLib, classLoader, false);							
						} catch (Exception e) {
							throw TRACE.throwit(SIGNATURE, new GlxException(String.format("Deploying %s failed", standardLib.getName()), TRACE.catchit(SIGNATURE, e)));
						}
					}
				} finally {
					lock.unlock();
				}
			}
		} else {
			TRACE.warning(SIGNATURE, "Stdlib deployment is disabled.");
		}
		// Registration happens whether or not deployment is enabled, so the query port always
		// offers this deployer.
		runtime.getQueryPort().registerQuery(StandardLibraryDeployer.class, this);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * deploy() begins and commits its own transition, so it refuses to run while the caller has an
	 * active JTA user transaction.
	 */
	private void checkForNonJTAUserTransaction() throws SystemException {
		final UserTransaction jtaUserTransaction = runtime.getResource().getUserTransaction();
		if (jtaUserTransaction.getStatus() != Status.STATUS_NO_TRANSACTION) {
			throw new IllegalStateException("No user transaction expected.");
		}
	}

	/**
	 * {@inheritDoc}
	 * <br><b>Attention</b><br>Behaves like a transactional boundary.
	 */
	@Override
    @Deprecated
	public void deployStandardLibrary(String owner, ClassLoader loader, String stdLibName) throws GlxException {
		final String SIGNATURE = "deployStandardLibrary(String,ClassLoader,String)";
		if (TRACE.beLogged(Trace.Severity.PATH)) TRACE.enter(SIGNATURE, owner, loader, stdLibName);
		
		try {
			// Any failure, including a checked IO or SQL error, is rethrown as a GlxException that
			// names the resource.
			deploy(new StandardLib(owner, stdLibName), loader, true);
		} catch (Exception e) {
			throw TRACE.throwit(SIGNATURE, new GlxException(String.format("Deploying %s failed", stdLibName), TRACE.catchit(SIGNATURE, e)));
		}
		TRACE.leave(SIGNATURE);
	}

	private void deploy(StandardLib standardLib, ClassLoader classLoader, boolean withLocking) throws GlxException, SystemException, IOException, SQLException {
		final String SIGNATURE = "deploy(StandardLib)";
		if (TRACE.beLogged(Trace.Severity.PATH)) TRACE.enter(SIGNATURE, standardLib);

		checkForNonJTAUserTransaction(); 

		final String owner = standardLib.getOwner();
		final String name = standardLib.getName();
		final String unitId = standardLib.getUnitId();
		
		Locking.LockingTicket lock = null;
		if(withLocking) {
			// acquire a lock for the owner to prevent simultaneous deployments of the same owner
			lock = runtime.getResource().getLocking().acquireLock(DEPLOY_LOCK_PREFIX + owner, true);
			if(lock == null) {
				throw new GlxException(String.format("Could not acquire lock (owner = %2$s) for deploying %1$s", name, owner));
			}
		}
		try {
			// The version is parsed before any lock-dependent work touches the database, so a
			// missing resource or a missing version token fails early.
			final String candidateVersion = parseStdLibVersion(name, classLoader);
	
			// Create a flag. It is required to be able to detect outdated versions and decide whether
			// requires re-deployment
			final PersistentFlag flag = new PersistentFlag(unitId, "version");
			final Connection noTxConn = runtime.getResource().getNoTXDBConnection();
			try {
				// The stored version is read over a non-transactional connection, which is
				// released right away.
				flag.dbRead(noTxConn);
			} finally {
				DBUtil.finalizeDB(noTxConn, null, null);
			}
	
			// deployment must happen in a separate transaction
			final TransitionTicket ticket = runtime.getTransitionManager().begin();
			try {
	            final DeployController dc = runtime.getDeployController();
				// The two true arguments make this a standard-library, lazy actuator, so nothing
				// takes effect until executeDeployWork below.
				final DeployActuator da = dc.createActuator(ticket, true, true); // standard libraries, lazy
	            final Collection<String> unitIds = Collections.singleton(unitId);
				// "<initial>" stands for "never deployed": it always differs from a parsed
				// "$Id:...$" token and skips the undeploy.
				final String currentVersion = flag.getAsString("<initial>");
	
				// For example, if the stored token differs from the resource's token, the old unit
				// is undeployed, the new content is deployed and activated, and the flag is
				// updated. Equal tokens only re-activate the unit.
				if(! candidateVersion.equals(currentVersion)) {
	
					TRACE.infoT(SIGNATURE, "Detected outdated {0} deployment. Currently deployed: {1}. Candidate: {2}. Deploying updated version", new Object[] { unitId, currentVersion, candidateVersion });
					
					// undeploy only if a version has been deployed before
	                if(! currentVersion.equals("<initial>")) {
	                    da.undeploy(unitIds);
	                }
	                // The resource is opened again because parseStdLibVersion closed its own
	                // reader.
	                da.deploy("text/csv", Arrays.asList(getStdLib(name, classLoader)).iterator());
					da.activate(unitIds);
					// This only changes the in-memory flag; the database write is deferred to the
					// callback, which uses a transactional connection rather than the no-TX one
					// used for reading.
					flag.setFlag(candidateVersion);
					ticket.registerPersistencyCallback(new PersistencyCallback() {				
						@Override
						public void persist() throws PersistencyException {
						// update or create flag within PersistencyCallback
						Connection conn = null;
						try {
							conn = runtime.getResource().getDBConnection();
							flag.dbModifyOrCreate(conn);
						} catch (ResourceException e) {
							throw new PersistencyException(e);
						} catch (SQLException e) {
							throw new PersistencyException(e);
						} finally {
							DBUtil.finalizeDB(conn, null, null);
						}
						}
					});
				} else {
					TRACE.infoT(SIGNATURE, "Refreshing {0} to make sure we have the current version", new Object[] { unitId });
					da.activate(unitIds);
				}
				// Needed because the actuator is lazy; it must follow the undeploy, deploy and
				// activate calls and come before the commit.
				da.executeDeployWork();
				ticket.commit();

			} catch (DeployUnitAlreadyCurrentException e) {
				/*
				 * The standard lib is already up-to-date, so there is nothing
				 * to deploy; the exception is only traced.
				 */
			 	if (TRACE.beLogged(Trace.Severity.DEBUG)) {
					 // An already-current unit skips the commit and is only traced at DEBUG level.
					 TRACE.catchit(SIGNATURE, e);
				}				
			} finally {
				// Closing runs on every path: after a commit, after the already-current case and
				// after any other exception.
				ticket.close();
			}
		} finally {
			// lock is null when deploy was called without locking, as from startup.
			if(lock != null) lock.unlock();
		}
		TRACE.leave(SIGNATURE);
	}

	private Reader getStdLib(String name, ClassLoader classLoader) throws UnsupportedEncodingException, GlxException {
		final String SIGNATURE = "getStdLib(String)";
		if (TRACE.beLogged(Trace.Severity.PATH)) TRACE.enter(SIGNATURE, name);
		
		// A resource that the loader cannot see returns null and becomes a GlxException. The
		// content is always decoded as UTF-8.
		final InputStream in = classLoader.getResourceAsStream(name);
		if(in == null) {
			throw TRACE.throwit(SIGNATURE, new GlxException(name + " is not visible in the provided class loader"));
		}
		return TRACE.leave(SIGNATURE, new InputStreamReader(in, "UTF-8"));
	}

	private String parseStdLibVersion(String name, ClassLoader classLoader) throws IOException, GlxException {
		final String SIGNATURE = "parseStdLibVersion(String)";
		if (TRACE.beLogged(Trace.Severity.PATH)) TRACE.enter(SIGNATURE, name);

		final LineNumberReader in = new LineNumberReader(getStdLib(name, classLoader));
		try {
			String line = null;
			// pattern for $Id: filename version date ... $
			final Pattern pattern = Pattern.compile("^.*(\\$Id:.*?\\$).*$");
			Matcher matcher;
			while((line = in.readLine()) != null) {
				matcher = pattern.matcher(line);
				if(matcher.matches()) {
					return TRACE.leave(SIGNATURE, matcher.group(1));
				}
			}
		} finally {
			in.close();
		}
		// Reached only when no line matches; the reader has already been closed by the finally
		// block.
		throw TRACE.throwit(SIGNATURE, new GlxException("Unable to extract version information from " + name));
	}
 }
