/*
 * Manages this node's membership in a cluster of engine nodes. It sets up a replicated JNDI
 * sub-context, picks a single master by taking a shared lock token, and registers the local locus
 * with that master. It then collects the other participants' visions of the cluster. initialize
 * must run before join, and join publishes the locus under a per-start unique id that drop and
 * destroy later remove. Engine cluster events and cluster messages (heartbeats, and broadcasts
 * offset by 1000) arrive through the listener interfaces and are routed to the master object, the
 * locus or registered listeners. Master state lives in localCm and masterToken, while masterId
 * names whichever node is master. If re-establishing a master fails, the node is stopped, at most
 * once.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.frame.cluster.ClusterElement;
import com.sap.engine.frame.cluster.ClusterException;
import com.sap.engine.frame.cluster.event.ClusterEventListener;
import com.sap.engine.frame.cluster.message.MessageAnswer;
import com.sap.engine.frame.cluster.message.MessageContext;
import com.sap.engine.frame.cluster.message.MessageListener;
import com.sap.engine.frame.state.ServiceState;
import com.sap.engine.interfaces.cross.UnsatisfiedReference;
import com.sap.engine.services.rmi_p4.P4ConnectionException;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.kernel.RuntimeLifecycleControl;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.resource.Cluster;
import com.sap.glx.core.resource.ClusterCoupling;
import com.sap.glx.core.resource.ClusterLocus;
import com.sap.glx.core.resource.ClusterLocusVision;
import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.EngineStateListener;
import com.sap.glx.core.resource.LocalClusterLocus;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.ResourceMonitor;
import com.sap.glx.core.resource.TimeoutListener;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.resource.impl.CollectiveQueen;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Holds at most one locus and one coupling at a time: join rejects a second locus while one is
 * set, and publish rejects a second coupling.
 */
public class ClusterController implements Cluster, ClusterEventListener, MessageListener {

	private static final GenericTrace TRACE = new GenericTrace(ClusterController.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/j2ee/ClusterController.java#8 $");

	/**
	 * Used both as the lock name that elects the master and as the JNDI name under which the
	 * master object is bound.
	 */
	private static final String MASTER_TOKEN = "master";

	/**
	 * These values are passed as group id and node type to every messageContext.send call in this
	 * class.
	 */
	private static final int GROUPID_ALL_EXCL_SELF = -1;
	private static final byte NODETYPE_ALL = -1;

	/**
	 * Message type for heartbeats; receive handles types below GLX_CUSTOM_EVENT_OFFSET through its
	 * switch.
	 */
	private static final int GLX_EVENT_HEARTBEAT = 1;
        
	/**
	 * Joins the stable cluster id to the start time to form uniqueId; parted relies on it to match
	 * ids by prefix.
	 */
	public static final String UNDERSCORE = "_";
	
	/**
	 * Broadcast messages are sent as this offset plus the BroadcastType ordinal, so ordinal 2
	 * travels as type 1002 and receive maps it back by subtracting 1000.
	 */
	private static final int GLX_CUSTOM_EVENT_OFFSET = 1000;

	private Context globalCtx;
	private String clusterId;
	/**
	 * Set by join to clusterId + "_" + start millis, so a restarted node gets a new id while
	 * clusterId stays the same.
	 */
	private String uniqueId;
	/**
	 * Taken from the snapshot returned by the master on registration; elementLoss and parted
	 * compare departed ids against it.
	 */
	private String masterId;
	/**
	 * Time of the last successful master acquisition, reported by the monitor entry.
	 */
	private long clusterMasterStatusSince;
	/**
	 * Set by destroy under this object's monitor; getClusterMaster stops retrying once it is true.
	 */
	private boolean inShutdown;

	/**
	 * The coupling returned by a successful join; drop accepts only this exact instance.
	 */
	private ClusterCoupling myCC = null;

	private Locking locking;

	private ClusterElement element;

	private String ctxName;

	/**
	 * Defaults to 12. Each failed attempt waits 5 s, so the default gives up after roughly a
	 * minute.
	 */
	private final int clusterMasterLookupAttempts;

	private ApplicationServiceContext ctx;

	private MessageContext messageContext;

	private ServiceState serviceState;

	/**
	 * Guarded by synchronizing on the set itself in every method that reads or changes it.
	 */
	private Set<EngineStateListener> esl;

	/**
	 * Non-null only while this node holds the master lock.
	 */
	private Locking.LockingTicket masterToken;

	/**
	 * Non-null only on the node that holds the master token; several handlers use this to decide
	 * whether the node acts as master.
	 */
	private ClusterMaster localCm;

	private LocalClusterLocus<?> locus;

	private CollectiveQueen queen;

	/**
	 * Records how far initialize got: 1 means the event listener is registered, 2 adds the message
	 * listener, 3 adds the heartbeat. destroy unwinds from this value.
	 */
	private int initState = 0;

	private final J2EEResourceImpl resourceContainer;

	/**
	 * Serializes master-loss handling in parted so only one thread re-acquires a master at a time.
	 */
	private final ReentrantLock masterIdLock;

	private final HeartbeatTimeout heartbeat = new HeartbeatTimeout();

	/*
	 * Binds the remote locus in the global JNDI context under the unique id.
	 */
	private synchronized void publish(ClusterLocus<?> cc) throws NamingException, ResourceException {
		final String SIGNATURE = "publish(ClusterLocus)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, cc);
		}

        // myCC is set only at the end of a successful join, so this refuses publishing after an
        // earlier join has completed.
        if (myCC != null) {
          throw new ResourceException("cluster already coupled, currently only one is supported.");
        }

		/*
		 * The JNDI entry will be removed when leaving the cluster.
		 * This will be done by our 'drop' method.
		 */
		globalCtx.bind(uniqueId, cc);
		
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Constructs the ClusterController.
	 * This is the implementation of the Cluster interface.
	 * @param config Configuration
	 * @param element ClusterElement
	 * @param ctx ApplicationServiceContext
	 * @param creator J2EEResourceImpl
	 * @param lcc RuntimeLifecycleControl
	 */
	public ClusterController(Configuration config, ClusterElement element, ApplicationServiceContext ctx, J2EEResourceImpl creator, RuntimeLifecycleControl lcc) {
		final String SIGNATURE = "ClusterController(Configuration, ClusterElement, ApplicationServiceContext, J2EEResourceImpl, RuntimeLifecycleControl)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, config, element, ctx, creator, lcc);
		}

		this.element = element;
		// Stable across restarts of the same node, unlike uniqueId.
		this.clusterId = String.valueOf(element.getClusterId()); //Persistent ID
		this.locking = creator.getLocking();
		// Split on "/" in initialize, where each part becomes one nested JNDI sub-context.
		this.ctxName = config.getProperty("cluster.namespace", "GLX/cluster");
		this.clusterMasterLookupAttempts = config.getProperty("cluster.masterlookup.max.attempts", 12);
		this.esl = new HashSet<EngineStateListener>();

		this.ctx = ctx;
		this.serviceState = ctx.getServiceState();
		this.messageContext = ctx.getClusterContext().getMessageContext();
		this.queen = new CollectiveQueen(creator, clusterId, lcc);
		this.masterIdLock = new ReentrantLock();
		this.resourceContainer = creator;

		// The entry reads fields of this controller on each call, so the monitor shows current
		// role and ids.
		creator.getMonitor().addEntry(new ClusterMonitorEntry());

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Must run before join. It resolves the JNDI context, then registers listeners and starts the
	 * heartbeat, advancing initState after each step.
	 */
	public void initialize() throws ResourceException {
		final String SIGNATURE = "initialize()";
		TRACE.enter(SIGNATURE);

		/*
		 * Initialize JNDI.
		 */
		try {
			Properties p = new Properties();
			p.setProperty("domain", "true");
			p.setProperty("Replicate", "true");
			// Every node walks the same path from this context, so all nodes end up sharing one
			// leaf context.
			Context c = new InitialContext(p);

			/*
			 * Walk down the configured namespace, one sub-context per path part.
			 */
			for (String part : StringUtil.splitToArray(ctxName, "/")) {
				// Each path part gets up to 10 attempts. An attempt either finds a Context,
				// creates one when the name is missing, or waits 2 to 5 s on an unsatisfied
				// reference.
				Context subCtx = null;

				/*
				 * Try wait and retry to create or fetch the domain context.
				 */
				for (int ii = 0; ii < 10 && subCtx == null; ++ii) {
					Object obj = null;

					try {
						// If another node creates the sub-context first, createSubcontext below
						// throws NameAlreadyBoundException; subCtx then stays null and the next
						// attempt looks it up instead.
						obj = c.lookup(part);

						if (obj instanceof Context) {
							subCtx = (Context)obj;

						} else {
							if (obj == null) {
								// The exception is caught by the NameNotFoundException handler
								// below, so a null lookup is treated like a missing name and the
								// sub-context gets created.
								throw TRACE.throwit(SIGNATURE, new NameNotFoundException(String.format("JNDI lookup for %s returned null", part)));
							}

							if (obj instanceof UnsatisfiedReference) {
								UnsatisfiedReference ur = (UnsatisfiedReference)obj;

								/*
								 * Give up after the last attempt, otherwise wait and retry.
								 */
                                                    if (ii >= 9) {
                                                      // Reached on the tenth and last attempt (ii = 9);
                                                      // the cause is rethrown and ends initialize.
                                                      TRACE.fatal(SIGNATURE, "BPM.core_svc.000145", "Failed to retrieve cluster context {0} from JNDI: {1}. Giving up", part, obj);
                                                      throw TRACE.throwit(SIGNATURE, new RuntimeException(ur.getCausedByException()));
                                                    }
 
								if (TRACE.beLogged(Trace.Severity.DEBUG)) {
									TRACE.warning(SIGNATURE, "Unsatisfied reference returned from JNDI during lookup of sub-context {0}: {1}", part, obj);
									TRACE.catchit(SIGNATURE, ur.getCausedByException());
									TRACE.warning(SIGNATURE, "Corrupt payload: {0}", StringUtil.toString(ur.getBytes()));
								}

                                                    // A random wait between 2000 and 5000 ms; for
                                                    // example, Math.random() = 0.5 gives 3500 ms. This
                                                    // spreads out the retries of nodes starting
                                                    // together.
                                                    long wait = (2000L) + (long)(Math.random() * 3000.0);
                                                    /*
                                                     * Wait and retry.
                                                     */
                                                    TRACE.info(SIGNATURE, "Failed to retrieve cluster context {0} from JNDI: {1}. Retrying in {2} ms", part, obj, wait);
                                                    Thread.sleep(wait);

							} else {
								TRACE.fatal(SIGNATURE, "BPM.core_svc.000146", "Unexpected object returned from JNDI during lookup of sub-context {0}: {1}", part, obj);
								// If obj is not a Context, this cast throws ClassCastException,
								// which escapes the retry loop and is wrapped by the outer catch.
								subCtx = (Context)obj; /* Simply try */
							}
						}

					} catch (NameNotFoundException nnfe) {
						if (TRACE.beLogged(Trace.Severity.INFO)) {
							TRACE.catchit(SIGNATURE, nnfe);
						}

						try {
							subCtx = c.createSubcontext(part);
						} catch (NameAlreadyBoundException e) {
							if (TRACE.beLogged(Trace.Severity.INFO)) TRACE.catchit(SIGNATURE, e);
						}
					}
				}

				// Reached only when all 10 attempts ended with a created context neither found nor
				// made.
				if (subCtx == null) {
					throw TRACE.throwit(SIGNATURE, new NamingException(String.format("Could not retrieve / create JNDI entry %s for too long. Giving up. Bye, bye", part)));
				}

				c = subCtx;
			}

			// All later binds and lookups (master, loci) go through this leaf context.
			globalCtx = c;

			inShutdown = false;

			// Each counter step follows its registration, so a failure midway leaves initState at
			// the last step that succeeded.
			initState = 0;

			/*
			 * Register for cluster events.
			 */
			serviceState.registerClusterEventListener(this);
			initState = 1;

			/*
			 * Register me as the recipient for cluster messages.
			 */
			messageContext.registerListener(this);
			initState = 2;

			/*
			 * Now we can start the heartbeat.
			 */
			heartbeat.initialize();
			initState = 3;

		} catch (Exception e) {
			// Interruptions of Thread.sleep above are wrapped here too.
			throw TRACE.throwit(SIGNATURE, new ResourceException("Unable to initialize clustering context", e));
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Publishes this node's remote locus, registers it with the master, and fetches every
	 * participant's locus. It then asks each participant for its vision, and the finally block
	 * undoes the registration, JNDI entry and export if any step fails.
	 */
	public <E extends ClusterLocus<?>> ClusterCoupling join(LocalClusterLocus<E> locus) throws ResourceException {
		final String SIGNATURE = "join(LocalClusterLocus)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, locus);
		}
                
                boolean success = false;

		ClusterMaster.Snapshot snapshot = null;

		// The field is cleared by drop and by a failed join, which allows another attempt.
		if (this.locus != null) {
			throw TRACE.throwit(SIGNATURE, new ResourceException("You can't request to be assimilated twice"));
		}

		this.locus = locus;
		// For example, clusterId "12" at millis 5000 gives "12_5000".
		this.uniqueId = clusterId + UNDERSCORE + System.currentTimeMillis();

		try {
			// A failure here ends join before the try below, so the cleanup in its finally block
			// does not run.
			queen.reassimilateMe(uniqueId);
		} catch (GlxCoreException e) {
			throw TRACE.throwit(SIGNATURE, new ResourceException(TRACE.catchit(SIGNATURE, e)));
		}

		try {
			// Kept in myCC only after everything below succeeds.
			ClusterCouplingImpl cc = new ClusterCouplingImpl(this, element);
			locus.setId(clusterId, uniqueId);

			/*
			 * Register with the master node / provision the master node.
			 */
			snapshot = getClusterMaster();

			// The remote stub is what other nodes fetch from JNDI under uniqueId.
			@SuppressWarnings("unchecked")
			E rlocus = (E)locus.remote();

			publish(rlocus);

			/*
			 * We need to gather the references to the other nodes, asking them
			 * for each other's vision of the cluster.
			 */
			IGUID sessionId = new GUID();
			// Keyed by participant unique id. Participants that fail with IOException get no
			// entry.
			Map<String, ClusterLocusVision> visions = new HashMap<String, ClusterLocusVision>();

			/*
			 * Lookups in the cluster need the classloader of this service
			 * in order to load the classes which are received from the
			 * lookup.
			 * Thread context class loader is reset once lookup is completed.
			 */
			ClassLoader saveLoader = Thread.currentThread().getContextClassLoader();
                        
			try {
				Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

				// First pass: every participant is fetched and registered with the locus before
				// any arrange call. A fetch failure throws and aborts the join.
				Map<String, E> entries = new HashMap<String, E>();

				for (ClusterParticipant p : snapshot.participants) {
					E remote = (E)fetch(p.getUniqueId());
					entries.put(p.getUniqueId(), remote);
					locus.registered(p.getUniqueId(), remote);
				}

				// Second pass: each participant receives the full participant list and one shared
				// session id. An unreachable participant is reported to the queen and left out of
				// the visions.
				for (ClusterParticipant p : snapshot.participants) {
					try {
						E remote = entries.get(p.getUniqueId());

                              visions.put(p.getUniqueId(), remote.arrange(snapshot.participants(), sessionId));

					} catch (IOException e) {
						TRACE.catchit(SIGNATURE, e);
						TRACE.errorT(SIGNATURE, "BPM.core_svc.000095", "Target node {0} apparently left the collective, reporting fugitive...", new Object[]{p.getUniqueId()});
						queen.reportFugitive(p.getUniqueId());
					}
				}
			} finally {
				Thread.currentThread().setContextClassLoader(saveLoader);
			}

			locus.restructure(visions, sessionId, false);
                        // Set just before returning so the finally block leaves the registration
                        // and JNDI entry in place.
                        success = true;
			return TRACE.leave(SIGNATURE, myCC = cc);

                } catch (ResourceException e) {
                    TRACE.fatalT(SIGNATURE, "BPM.core_svc.000135", "Failed to join the cluster: {0}", new Object[]{e});
                    throw e;
                } catch (P4ConnectionException e) {
                    TRACE.fatalT(SIGNATURE, "BPM.core_svc.000135", "Failed to join the cluster: {0}", new Object[]{e});
                    throw e;
		} catch (Exception e) {
                    TRACE.fatalT(SIGNATURE, "BPM.core_svc.000135", "Failed to join the cluster: {0}", new Object[]{e});
                    throw TRACE.throwit(SIGNATURE, new ResourceException(TRACE.catchit(SIGNATURE, e)));
		} finally {
                    /*
                     * Undo the registration and the JNDI entry if joining failed.
                     */
                    if (!success) {
                        // A non-null snapshot means the master registration took place, so it is
                        // withdrawn.
                        if(snapshot != null) {
                            try {
                                snapshot.master.unregister(clusterId);
                            } catch (Exception e) {
                                TRACE.catchit(SIGNATURE, e);
                            }
                        }
                        try {
                            // Runs even when publish never bound the name; the NamingException is
                            // only logged.
                            globalCtx.unbind(uniqueId);
                        } catch (NamingException e) {
                            TRACE.catchit(SIGNATURE, e);
                        } finally {
                            try {
                                // This is the method parameter, not the field, so the stub is
                                // unexported even though the field is cleared right after.
                                if (locus != null) {
                                    PortableRemoteObject.unexportObject(locus.remote());
                                }
                            } catch (NoSuchObjectException e) {
                                TRACE.catchit(SIGNATURE, e);
                            }
                            this.locus = null;
                        }
                    }                        
                }
	}

	/*
	 * Acquires the master token and becomes master, or looks up the
	 * current master, then registers with it. Retries until the
	 * configured number of attempts is exceeded.
	 */
	private synchronized ClusterMaster.Snapshot getClusterMaster() throws ResourceException, NamingException, InterruptedException, RemoteException {
		// Synchronized because it uses wait, which releases the monitor so that destroy can set
		// inShutdown meanwhile.
		final String SIGNATURE = "getClusterMaster()";
		TRACE.enter(SIGNATURE);

		ClusterMaster cm = null;
		ClusterMaster.Snapshot snapshot = null;

		List<Exception> caughtExceptions = new ArrayList<Exception>();
		// The loop ends on successful registration, on a thrown exception, or when inShutdown
		// becomes true.
		for (int ii = 1; !inShutdown; ++ii) {
			if (inShutdown) {
				break;
			}

			// Attempts count from 1, so with 12 allowed the 13th pass logs all collected
			// exceptions and throws.
			if (ii > this.clusterMasterLookupAttempts) {
				/*
				 * The processing was not successful,
				 * log the collected exceptions and give up.
				 */
				for (Exception e : caughtExceptions) {
					TRACE.errorT(SIGNATURE, "BPM.core_svc.000136", "Exception while trying to acquire master node: {0}", new Object[]{e});
				}
				throw TRACE.throwit(SIGNATURE, new ResourceException("Unable to acquire master node, I'm giving up. Startup failed."));
			}

			/* Do we get the master token? */
			if ((masterToken = locking.tryLock(MASTER_TOKEN, true)) == null) {
                                                    
				/*
				 * Someone else holds the master token.
				 * So fetch the master reference in order to call the other nodes.
				 */
				ClassLoader saveLoader = Thread.currentThread().getContextClassLoader();
				try {
					Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

					// Throws NameNotFoundException when the token holder has not bound its master
					// object yet.
					cm = (ClusterMaster)globalCtx.lookup(MASTER_TOKEN);
					if (TRACE.beLogged(Trace.Severity.DEBUG)) {
						// Built only for the debug trace: it lists the unique ids currently
						// registered with the master.
						Iterator<ClusterParticipant> entries = cm.entries().iterator();
						String[] entryIds = new String[cm.entries().size()];
						int i = 0;
						while (entries.hasNext()) {
							entryIds[i] = entries.next().getUniqueId();
							i++;
						}
						TRACE.debugT(SIGNATURE, "I [{0}] looked up the cluster master after {1} tries with entries {2}", new Object[]{uniqueId, ii, Arrays.toString(entryIds)});
					}
				} catch (NameNotFoundException nfe) {
					TRACE.catching(SIGNATURE, nfe);
					caughtExceptions.add(nfe);

					/*
					 * The master is not bound yet; wait and retry.
					 */
					wait(5000);
					// Skips registration, since there is no master reference yet.
					continue;
                                            
				} catch (Exception e) {
					// Any lookup error other than a missing name aborts without retry.
					throw TRACE.throwit(SIGNATURE, new ResourceException("Unable to acquire master node.", e));
				} finally {
					Thread.currentThread().setContextClassLoader(saveLoader);
				}

			} else {
				TRACE.infoT(SIGNATURE, "Master token successfully acquired! [{0}]", new Object[]{clusterId});
				//We want to hand over the same ClusterMaster instance to registerAsClusterMaster(...) as we assign to localCm
				cm = registerAsClusterMaster(new ClusterMasterImpl(clusterId));
                                                
				// From here on this node acts as master in drop, elementJoin, elementLoss and
				// parted.
				localCm = cm;
			}

		/* got the master? */
		try {
			/*
			 * Register with the master; on failure the loop retries.
			 */
			snapshot = cm.register(clusterId, uniqueId);
			// masterId refers to the cluster id the master reported.
			masterId = snapshot.masterId;
			break;

		} catch (Exception e) {
			TRACE.catchit(SIGNATURE, e);

			// Registration failed on this node's own master object. No retry follows: the binding
			// and export are removed and the token is released, which lets another node take it.
			if (localCm != null) {
				/* Business as usual is not possible... so what now? */
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000096", "Internal communication failed. Trying to recover... {0}", new Object[]{e});
				try {
					globalCtx.unbind(MASTER_TOKEN);
				} finally {
					PortableRemoteObject.unexportObject(localCm);
				}
				cm = null;
				masterToken.unlock();
				masterToken = null;

				//No sensible recovery here - throw exception
				localCm = null;
				throw TRACE.throwit(SIGNATURE, new ResourceException("I\u00b4m the master, but am unable to register myself. Unregistered myself as master.", e));
			}

			// Non-master path: the reference is dropped and the loop retries after 5 s, counting
			// this as one attempt.
			cm = null;

			/*
			 * Error path: remember the exception and retry.
			 */
			caughtExceptions.add(e);
			wait(5000);
		}
	}

		// During shutdown a missing snapshot is expected
		if (inShutdown && snapshot == null) {
			// The loop can only end without a snapshot when shutdown stopped it, so null is
			// returned.
			TRACE.warningT(SIGNATURE, "Cluster master loss received during shutdown - ignoring this as we will exit anyway");
		} else {
			clusterMasterStatusSince = System.currentTimeMillis();
		}

		return TRACE.leave(SIGNATURE, snapshot);
	}

	/**
	 * Binds the master object under the token name. rebind replaces any existing binding, so the
	 * call works both on first election and again from elementJoin. A bind failure releases the
	 * token before throwing.
	 */
	private ClusterMaster registerAsClusterMaster(ClusterMaster cm) throws ResourceException {
		final String SIGNATURE = "registerAsClusterMaster(ClusterMaster)";
		TRACE.enter(SIGNATURE);

		if (masterToken == null) {
			/*
			 * The master token *must* be owned if we want to register ourselves
			 * as cluster master.
			 */
			throw TRACE.throwit(SIGNATURE, new ResourceException("Registration as cluster master must not happen if the 'master token' is not owned."));
		}

		try {
			/*
			 * Performed on initial master registration and again on elementJoin.
			 */

			globalCtx.rebind(MASTER_TOKEN, cm);
			TRACE.infoT(SIGNATURE, "Cluster master successfully bound to JNDI! [{0}]", new Object[]{clusterId});

		} catch (Exception e) {
			masterToken.unlock();
			masterToken = null;
			throw TRACE.throwit(SIGNATURE, new ResourceException("Unable to rebind master token.", e));
		}
		
		return TRACE.leave(SIGNATURE, cm);
	}

	/**
	 * Order matters: shutdown is flagged first so master retries stop, then the coupling is
	 * dropped, then the listeners are unregistered according to initState.
	 */
	public void destroy() {
		final String SIGNATURE = "destroy()";
		TRACE.enter(SIGNATURE);

		synchronized (this) {
			// Set under the monitor that getClusterMaster waits on, so a pending retry sees it.
			inShutdown = true;
		}

		//Release the heartbeat.
		heartbeat.release();

		try {
			// Errors are only logged so that listener deregistration below still runs.
			drop(myCC);
		} catch (Exception e) {
			TRACE.catching(SIGNATURE, e);
		}

		/*
		 * Undo the registrations from initialize.
		 * The switches contain the various states during initialization.
		 */
		switch (initState) {
		// States 2 and 3 both unregister the message listener and then fall through to state 1;
		// state 0 has nothing to undo.
		case 2:
		case 3:
			try {
				messageContext.unregisterListener();
			} catch (Exception e) {
				TRACE.catching(SIGNATURE, e);
			}
			initState = 1;
			/* fall-through */
		case 1:
			/*
			 * Deregister from the service state context.
			 */
			try {
				serviceState.unregisterClusterEventListener();
			} catch (Exception e) {
				TRACE.catching(SIGNATURE, e);
			}
			initState = 0;
		default:
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Leaves the cluster. The master object is either torn down (when this node is master) or
	 * looked up, then this node unregisters, the locus gets the survivors, and the node's own JNDI
	 * entry is removed.
	 */
	public synchronized void drop(ClusterCoupling coupling) throws ResourceException {
		final String SIGNATURE = "drop(ClusterCoupling)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, coupling);
		}

		// Only the coupling handed out by join is accepted.
		if (coupling != myCC) {
			throw TRACE.throwit(SIGNATURE, new ResourceException());
		}

		try {
			// Cleared first, so the coupling counts as dropped even if a later step fails.
			myCC = null;

			ClusterMaster cm = null;

			// Nested finally blocks make the unbind, unexport and token release each run even when
			// the step before fails; the token is released only after unbinding.
			if (localCm != null) {
				/*
				 * I was the master, so remove the master binding
				 * and release the master token.
				 */
				try {
					globalCtx.unbind(MASTER_TOKEN);
				} finally {
					try {
						PortableRemoteObject.unexportObject(localCm);
					} finally {
						/*
						 * Release the token only after unbinding.
						 */
						if (masterToken != null) {
							masterToken.unlock();
							masterToken = null;
						} else {
							TRACE.warningT(SIGNATURE, "Unable to release master token");
						}
						// The reference is kept in cm so the unregister call below still works
						// after localCm is cleared.
						cm = localCm;
						localCm = null;
					}
				}

			} else {
				ClassLoader saveLoader = Thread.currentThread().getContextClassLoader();
				try {
					Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

					/*
					 * Fetch the master reference in order to call the other nodes.
					 */
					for (int ii = 0; cm==null; ++ii) {
						try {
							// Lookups at ii = 0 to 10 wait 1 s after a failure and the one at ii =
							// 11 rethrows, so up to 12 lookups are made. The wait needs the
							// monitor, which drop holds because it is synchronized.
							cm =  (ClusterMaster)globalCtx.lookup(MASTER_TOKEN);
						} catch (NamingException e) {
							if (ii > 10) {
								throw e;
							} else {
								wait(1000);
							}
						}
					}

				} finally {
					Thread.currentThread().setContextClassLoader(saveLoader);
				}
			}

			// Participants are registered by stable clusterId, so this removes this node whatever
			// its unique id.
			cm.unregister(clusterId);
			/*
			 * Notify the locus about the remaining participants
			 * before removing the JNDI entry.
			 */
			if (locus != null) {
				// Read after unregistering, so the set holds only the remaining participants.
				Set<String> survivors = new LinkedHashSet<String>();
				for (ClusterParticipant cp : cm.entries()) {
					survivors.add(cp.getUniqueId());
				}
				locus.departure(survivors);
			}

			if (globalCtx != null && uniqueId != null) {
				try {
					// The unbind in the try runs first and the finally then unexports the stub, so
					// the stub is unexported even when the unbind fails.
					globalCtx.unbind(uniqueId);
				} finally {
					if (locus != null) {
						PortableRemoteObject.unexportObject(locus.remote());
					}
				}
			}

		} catch (Exception e) {
			throw TRACE.throwit(SIGNATURE, new ResourceException(TRACE.catchit(SIGNATURE, e)));

		} finally {
			// Always runs, so the locus is cleared and the queen shut down even if leaving failed.
			locus = null;
			queen.shutdown();
		}

		TRACE.leave(SIGNATURE);
	}

	/*
	 * Check-in of new cluster participant
	 */
	public void elementJoin(ClusterElement elem) {
		// Only the master reacts: it rebinds its master object so the joining node can look it up.
		// A failed rebind stops this node.
		final String SIGNATURE = "elementJoin(ClusterElement)";
		TRACE.enter(SIGNATURE, elem);

		if (localCm != null) {
			try {
				TRACE.infoT(SIGNATURE, "Triggering re-bind as 'elementJoin' received and current node is cluster master [{0}]", new Object[]{clusterId});
				registerAsClusterMaster(localCm);
			} catch (ResourceException e) {
				TRACE.catchit(SIGNATURE, e);
				TRACE.fatalT(SIGNATURE, "BPM.core_svc.000097", "Failed to register cluster master in JNDI: {0}", new Object[]{e});

				invalidateClusterNode();
			}
		}

		TRACE.leave(SIGNATURE);
	}

	/*
	 * Loss of a cluster participant.
	 */
	public void elementLoss(ClusterElement elem) {
		final String SIGNATURE = "elementLoss(ClusterElement)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, elem);
		}

		/*
		 * If I am master, unregister the lost node and inform the locus.
		 * Otherwise, if the lost node was the master, acquire a new one.
		 */
		String lostNode = String.valueOf(elem.getClusterId());

		// On the master, unregister returns true for a known node, and the locus is then told who
		// remains.
		if (localCm != null) {
			try {
				if (localCm.unregister(lostNode)) {
					Set<String> survivors = new LinkedHashSet<String>();
					for (ClusterParticipant cp : localCm.entries()) {
						survivors.add(cp.getUniqueId());
					}
					locus.departure(survivors);
				} else {
					TRACE.warningT(SIGNATURE, "Unknown drone {0} departed", new Object[]{elem.getClusterId()});
				}
			} catch (Exception e) {
				TRACE.catchit(SIGNATURE, e);
			}

		} else if (lostNode.equals(masterId)) {
			// A non-master only reacts when the lost element's id equals the master's cluster id;
			// parted then acquires a new master.
			parted(lostNode, false);
		}

		// Checked again because parted may have just made this node the master.
		if (localCm != null) {
			try {
				locus.removeDeletedLocusFromMonitor(lostNode);
			} catch (PersistencyException e) {
				TRACE.catchit(SIGNATURE, e);
			}
		}

		TRACE.leave(SIGNATURE);
	}

	public void elementStateChanged(ClusterElement elem, byte oldState) {
		final String SIGNATURE = "elementStateChanged(ClusterElement, byte)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, elem, oldState);
		}

		// Only state changes of this node are forwarded, under the esl lock so listeners cannot
		// change meanwhile.
		if (String.valueOf(elem.getClusterId()).equals(clusterId)) {
			synchronized(esl) {
				for (EngineStateListener listener : esl) {
					listener.engineStateChanged(elem.getState(), oldState);
				}
			}
		}

		TRACE.leave(SIGNATURE);
	}

	public void registerEngineStateListener(EngineStateListener listener) {
		final String SIGNATURE = "registerEngineStateListener(EngineStateListener listener)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, listener);
		}
		synchronized (esl) {
			esl.add(listener);
		}
		TRACE.leave(SIGNATURE);
	}

	public void unregisterEngineStateListener(EngineStateListener listener) {
		final String SIGNATURE = "unregisterEngineStateListener(EngineStateListener listener)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, listener);
		}
		synchronized (esl) {
			esl.remove(listener);
		}
		TRACE.leave(SIGNATURE);
	}

	public byte getEngineState() {
		return ctx.getClusterContext().getClusterMonitor().getCurrentParticipant().getRealState();
	}

	/**
	 * Handles the departure of a node. If the departed node was the
	 * master, a new master is acquired.
	 */
	public void parted(String nodeId, boolean recursive) {
		final String SIGNATURE = "parted(String nodeId, boolean recursive)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, nodeId, recursive);
		}
	
		// On the master, the departed node is removed first. Errors are logged and do not stop the
		// master check below.
		if (localCm != null) {
			/*
			 * Remove the node from the list of participants.
			 */
			try {
				localCm.unregister(nodeId);
			} catch (Exception e) {
				TRACE.catchit(SIGNATURE, e);
			}
		}

		masterIdLock.lock();
		boolean lockReleased = false;
		try {
			// Matches both the stable id and a unique id of the master. For example, masterId "12"
			// matches "12" and "12_5000" but not "120_5", because the prefix tested is "12_".
			if (nodeId.equals(masterId) || nodeId.startsWith(masterId+UNDERSCORE)) {
				TRACE.debugT(SIGNATURE, "The master cluster node [{0}] has parted from the cluster", new Object[]{masterId});

				try {
					try {
						// The lock is released right after acquisition, so the survivor refresh
						// below runs outside it; lockReleased stops the outer finally from
						// unlocking twice.
						getClusterMaster();
					} finally {
						masterIdLock.unlock();
						lockReleased = true;
					}
				
					// Only when the call is not recursive and this node has become master, the
					// locus gets its cached participants minus every unique id starting with the
					// departed node's id plus "_".
					if (!recursive && localCm != null) {
						/*
						 * Refresh the cluster information.
						 */
						Collection<String> cachedParticipants = locus.getAllParticipants();
						Set<String> survivors = new LinkedHashSet<String>();
						
						/*
						 * Collect all survivors.
						 */
						for (String candidate : cachedParticipants) {
							if (!candidate.startsWith(nodeId+UNDERSCORE)) {
								survivors.add(candidate);
							}
						}
						locus.departure(survivors);
					}
					
				} catch (Exception e) {
					TRACE.catchit(SIGNATURE, e);
					TRACE.fatalT(SIGNATURE, "BPM.core_svc.000097", "Failed to acquire new cluster master: {0}", new Object[]{e});
					// Any failure to get a new master stops this node.
					invalidateClusterNode();
				}
			}
		} finally {
			if (! lockReleased) {
				masterIdLock.unlock();
			}
		}
		
		TRACE.leave(SIGNATURE);
	}

	private class ClusterMonitorEntry implements ResourceMonitor.Entry {
		public Exception getException() { return null; }
		/**
		 * The role is computed on each call, so it follows masterId after a re-election.
		 */
		public String getMessage() { return "Joined the cluster as " + (clusterId.equals(masterId) ? "master" : "subordinate") + " with node id " + clusterId + " / locus id " + uniqueId; }
		public ResourceMonitor.Entry.STATE getState() { return ResourceMonitor.Entry.STATE.INFO; }
		public long getTimestamp() { return clusterMasterStatusSince; }
	}

	public CollectiveQueen getQueen() {
		return queen;
	}

	public void triggerHeartbeat() throws ResourceException {
		final String SIGNATURE = "triggerHeartbeat()";
		TRACE.enter(SIGNATURE);
		// Heartbeats carry no payload, so offset and length are both 0.
		byte[] empty = new byte[0];
		try {
			messageContext.send(GROUPID_ALL_EXCL_SELF, NODETYPE_ALL, GLX_EVENT_HEARTBEAT, empty, 0, 0);

			// The own locus is pulsed directly, since the message goes only to other nodes.
			if (locus != null) {
				locus.heartbeat();
			}

		} catch (ClusterException e) {
			throw TRACE.catchit(SIGNATURE, new ResourceException(e));
		}
		TRACE.exiting(SIGNATURE);
	}

	/*
	 * receive
	 *
	 * Event, so notification only.
	 */
	public void receive(int clusterId, int messageType, byte[] body, int offset, int length) {
		final String SIGNATURE = "receive(int clusterId, int messageType, byte[] body, int offset, int length)";

		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.enter(SIGNATURE, clusterId, messageType, body, offset, length);

		// Messages arriving before join or after drop are ignored.
		if (locus == null) {
			TRACE.warningT(SIGNATURE, "While receiving cluster message, locus==null. Cannot proceed with receive.");
			return;
		}

		if (messageType >= GLX_CUSTOM_EVENT_OFFSET) {

			// Custom cluster message
			BroadcastType[] broadcastTypes = BroadcastType.values();

			// For example, type 1003 gives index 3, which is rejected when BroadcastType has three
			// values. Types below 1000 never reach this branch, so the index is never negative.
			int btIndex = messageType - GLX_CUSTOM_EVENT_OFFSET;

			// We need to convert messageType to the corresponding BroadcastType
			if (btIndex >= broadcastTypes.length) {
				if (TRACE.beLogged(Trace.Severity.ERROR))
					TRACE.error(SIGNATURE, "BPM.core_svc.000099", "While receiving cluster message, unknwon message type {0}. Cannot proceed with receive.", messageType);
				return;
			}

			// Listeners run while this lock is held, so registering or unregistering a listener
			// waits until delivery finishes.
			synchronized(broadcastListeners) {
				Set<BroadcastListener> listenerSet = broadcastListeners.get(broadcastTypes[btIndex]);

				if (null == listenerSet || listenerSet.size() == 0) {
					TRACE.warning(SIGNATURE, "While receiving cluster message, no listener registered for broadcast type {0} (message type {1}). Cannot proceed with receive.", broadcastTypes[btIndex], messageType);
					return;
				}

				String payloadString = null;
				try {
					// Decoded as UTF-8, the same encoding broadcastMessage uses to encode the
					// payload.
					payloadString = new String(body, offset, length, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					TRACE.catching(SIGNATURE, e);
					TRACE.error(SIGNATURE, "BPM.core_svc.000100", "While receiving cluster message, unable to decode payload for broadcast type {0} (message type {1}). Caught excetption: {2}", broadcastTypes[btIndex], messageType, e);
					return;
				}

				for (Iterator<BroadcastListener> iterator = listenerSet.iterator(); iterator.hasNext();) {
					BroadcastListener listener = iterator.next();
					listener.receiveBroadcastMessage(payloadString);
				}
			}
		} else {
			switch (messageType) {
			case GLX_EVENT_HEARTBEAT:
				TRACE.infoT(SIGNATURE, "Having received GLX_EVENT_HEARTBEAT.");
				// The heartbeat pulse runs as separate work rather than on the message thread;
				// other types below 1000 fall through the switch.
				this.heartbeat.timeout();
				break;
			}
		}

		TRACE.exiting(SIGNATURE);
	}

	public MessageAnswer receiveWait(int clusterId, int messageType, byte[] body, int offset, int length) throws Exception {
		/*
		 * Not used.
		 */
		throw new UnsupportedOperationException();
	}

	/**
	 * Fires from the timer and from received heartbeat messages. Either way, timeout queues run as
	 * work, and run pulses the locus if no pulse is already in progress.
	 */
	private class HeartbeatTimeout implements TimeoutListener, Work {
		final ReentrantLock lock = new ReentrantLock();

		private long heartBeatDelay = 60 * 1000;
		private long heartBeatPeriod = 60 * 1000;

		public synchronized void initialize() {
			final String SIGNATURE = "HeartbeatTimeout.initialize()";
			TRACE.enter(SIGNATURE);

			// Configured in seconds and turned into milliseconds; both default to 60 s.
			heartBeatDelay = resourceContainer.getConfiguration().getProperty("heartbeat.delay.secs", 60) * 1000;
			heartBeatPeriod = resourceContainer.getConfiguration().getProperty("heartbeat.period.secs", 60) *1000;

			resourceContainer.startTimer(this, heartBeatDelay, heartBeatPeriod);
			
			TRACE.leave(SIGNATURE);
		}

		public void timeout() {
			resourceContainer.startWork(this);
		}
		
		public String getWorkName() {
			return "Heartbeat";
		}

		public synchronized void release() {
			final String SIGNATURE = "HeartbeatTimeout.release()";
			TRACE.enter(SIGNATURE);
			TRACE.leave(SIGNATURE);
		}

		public void run() {
			final String SIGNATURE = "HeartbeatTimeout.run()";
			TRACE.enter(SIGNATURE);
			// tryLock skips a pulse that would overlap one still running instead of queueing it.
			if (lock.tryLock()) {
				try {
					if (locus != null) { 
						locus.heartbeat();
					}
				} finally {
					lock.unlock();
				}
			} else {
				TRACE.warningT(SIGNATURE, "Could not acquire heart beat lock - pulse still in progress?");
			}
			TRACE.leave(SIGNATURE);
		}
	}

	/**
	 * Resolves a participant's locus by unique id. The own id returns the local remote without
	 * JNDI; other ids are looked up up to 10 times with a 1 s wait after each failure, then a
	 * ResourceException is thrown.
	 */
	public ClusterLocus<?> fetch(String id) throws ResourceException {
		final String SIGNATURE = "fetch(String)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, id);
		}

		if (id.equals(uniqueId)) {
			return locus.remote();
		}

		/*
		 * Lookups in the cluster need the classloader of this service
		 * in order to load the classes which are received from the
		 * lookup.
		 * Thread context class loader is reset once lookup is completed.
		 */
		ClassLoader saveLoader = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

			for (int ii=0; (ii < 10); ++ii) {
				try {
					ClusterLocus<?> remote = (ClusterLocus<?>)globalCtx.lookup(id);
					return TRACE.leave(SIGNATURE, remote);

				} catch (NamingException e) {
					if (TRACE.beLogged(Trace.Severity.DEBUG)) {
						TRACE.catchit(SIGNATURE, e);
					}
					// wait needs this object's monitor; an interruption only shortens the wait.
					synchronized (this) {
						try { this.wait(1000); } catch (InterruptedException ie) { /* ignore */ }
					}
				}
			}

		} finally {
			Thread.currentThread().setContextClassLoader(saveLoader);
		}

		throw TRACE.throwit(SIGNATURE, new ResourceException("unable to locate drone " + id + " in JNDI"));
	}

	public String getStableClusterNodeId() {
		return clusterId;
	}
	
	/**
	 * Null until join sets it.
	 */
	public String getUniqueClusterNodeId() {
		return uniqueId;
	}
	
	//Custom cluster messages
	private Map<BroadcastType, Set<BroadcastListener>> broadcastListeners = new EnumMap<BroadcastType, Set<BroadcastListener>>(BroadcastType.class);

	public void registerBroadcastListener(BroadcastType broadcastType, BroadcastListener listener) {
		synchronized (broadcastListeners) {
			Set<BroadcastListener> listenerSet = broadcastListeners.get(broadcastType);
			// Sets are created on first registration of a type.
			if (null == listenerSet) {
				listenerSet = new HashSet<BroadcastListener>();
				broadcastListeners.put(broadcastType, listenerSet);
			}
			listenerSet.add(listener);
		}
	}

	public void unregisterBroadcastListener(BroadcastType broadcastType, BroadcastListener listener) {
		synchronized (broadcastListeners) {
			Set<BroadcastListener> listenerSet = broadcastListeners.get(broadcastType);
			if (null != listenerSet) {
				listenerSet.remove(listener);
				if (listenerSet.size() == 0) {
					broadcastListeners.remove(broadcastType);
				}
			}
		}
		
	}

	public void broadcastMessage(BroadcastType broadcastType, String payload) throws ClusteringException {
		final String SIGNATURE = "broadcastMessage(BroadcastType, String)";
		TRACE.enter(SIGNATURE);
		try {
			byte[] pl = payload.getBytes("UTF-8");
			// The receiver maps the type back by ordinal, so every node must declare BroadcastType
			// in the same order.
			messageContext.send(GROUPID_ALL_EXCL_SELF, NODETYPE_ALL, GLX_CUSTOM_EVENT_OFFSET + broadcastType.ordinal(), pl, 0, pl.length);
		} catch (Exception e) {
			TRACE.catching(SIGNATURE, e);
			throw TRACE.throwit(SIGNATURE, new ClusteringException("Unable to broadcast cluster message for broadcast type " + broadcastType + " with payload \"" + payload + "\".", e));
		}
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Turns true once and never resets, including when the stop request fails.
	 */
	private final AtomicBoolean isStopping = new AtomicBoolean(false);
	
	public boolean isClusterNodeInvalidated() {
		return this.isStopping.get();
	}

	// Ensure emergency-shutdown happens only once
	public boolean invalidateClusterNode() {
		final String SIGNATURE = "invalidateClusterNode()";
		TRACE.enter(SIGNATURE);
		
		// compareAndSet lets only the first caller request the stop. It returns true only if
		// stopMe succeeds; later callers, and a failed stop, return false.
		if (this.isStopping.compareAndSet(false, true) == true) {
			try {
				ctx.getServiceState().stopMe();
				return TRACE.leave(SIGNATURE, true);
			} catch (ServiceException e) {
				TRACE.catchit(SIGNATURE, e);
				TRACE.fatalT(SIGNATURE, "BPM.core_svc.000098", "Emergency shutdown failed");
			}
		}
		return TRACE.leave(SIGNATURE, false);
	}
}
