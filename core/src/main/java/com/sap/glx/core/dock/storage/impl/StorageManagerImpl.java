/*
 * Keeps the node's in-memory table of storage groups of DockObjects and ties its changes to
 * transitions, the cluster and the permanent storage controller. A transition stages its images
 * through update into per-transition StorageLocals. Then prepare certifies write locks and claims
 * new groups in the cluster, commit merges the staged objects into the global table and the class
 * index, and rollback disbands the groups it claimed. locate finds a master object in memory; when
 * its group is not loaded, it asks the cluster for the group and reloads it from the database in a
 * nested REENTRY transition. evict stages a group's objects for expulsion in an EVICTION
 * transition, and redeem runs it when the cluster asks for a group. Shared state is the global
 * table, the class index, the demon map, the persisted status map and the named group locks, and
 * startup schedules a recovery that reenters stored groups.
 */
package com.sap.glx.core.dock.storage.impl;

import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.api.ClusterEntryUnavailableException;
import com.sap.glx.core.api.ClusterIndexingException;
import com.sap.glx.core.cluster.ClusterControl;
import com.sap.glx.core.cluster.ClusterIndexInterchange;
import com.sap.glx.core.cluster.ClusterIntegrityViolationException;
import com.sap.glx.core.cluster.ClusterSentinel;
import com.sap.glx.core.cluster.CollectiveControl;
import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.dock.api.DockIOException;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyClassView;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.api.IllegalGalaxyObjectException;
import com.sap.glx.core.dock.api.NoSuchGalaxyObjectException;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.api.admin.StorageManagerAdmin;
import com.sap.glx.core.dock.api.monitor.StorageEntry;
import com.sap.glx.core.dock.api.monitor.StorageManagerMonitor;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.DockObjectLoader;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.dock.impl.StorageEntryImpl;
import com.sap.glx.core.dock.impl.StorageManager;
import com.sap.glx.core.dock.storage.EvictionController;
import com.sap.glx.core.dock.storage.PermanentStorageController;
import com.sap.glx.core.dock.storage.Separations;
import com.sap.glx.core.dock.storage.StorageFactory;
import com.sap.glx.core.dock.storage.StorageGroup;
import com.sap.glx.core.dock.storage.StorageStatus;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.DistributedTransactionLocal;
import com.sap.glx.core.kernel.api.GenericTransitionCallback;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionLockingException;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.api.monitor.MonitoredTransition;
import com.sap.glx.core.kernel.control.ActivationException;
import com.sap.glx.core.kernel.control.ActivationUnit;
import com.sap.glx.core.kernel.control.ActivityCounter;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.execution.scheduler.ScheduledTransition;
import com.sap.glx.core.kernel.mmtx.ForeignImage;
import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.status.api.CollectiveFailedTransition;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.concurrent.NamedLockManager;
import com.sap.glx.core.util.concurrent.SharedLock;
import com.sap.glx.core.util.concurrent.SharedLockTicket;
import com.sap.glx.core.util.concurrent.SharedLockUnavailableException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The implementation of <code>StorageManager</code>.
 * 
 * @see com.sap.glx.core.dock.impl.StorageManager
 */
public class StorageManagerImpl implements StorageManager<DockObject>, GlxSubsystem<RuntimeManager>, ClusterSentinel,
		StorageManagerMonitor, StorageManagerAdmin {
	/**
	 * Default wait in milliseconds for certifying an image's write lock in prepare;
	 * loadStorageGroups also sleeps this long between cluster retries.
	 */
	private final static int TIMEOUT_GALAXYLOCK_CERT_PROPERTY_DEFAULT = 2500;

	/**
	 * Property key of the timeout in ms for certifying GalaxyLocalImage locks at prepare
	 */
	public static final String TIMEOUT_GALAXYLOCK_CERT_PROPERTY = "sm.timeout.galaxylock.cert";

	/**
	 * Replaced in init by the configured value; a configured value of zero or less falls back to
	 * the default.
	 */
	private int timeoutGalaxyLockCert = TIMEOUT_GALAXYLOCK_CERT_PROPERTY_DEFAULT;

	private final static String SUBSYSTEM = "Storage Manager";

	private final static GenericTrace TRACE = new GenericTrace(StorageManagerImpl.class,
			"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/storage/impl/StorageManagerImpl.java#11 $");

	// Maximum wait period for eviction group mutex
	private static final long TIMEOUT_EVICTION_GROUP_LOCK = 1000;

	// Maximum wait period for storage group locks during locate
	private static final long GROUP_LOCK_TIMEOUT = 2500;

	/**
	 * Assigned only in init, so every method that touches the runtime needs init to have run
	 * first.
	 */
	private RuntimeManager runtime;

	// Demon objects retained across storage groups
	private Map<IGUID, DockObject> demons = new HashMap<IGUID, DockObject>();

	/**
	 * The activation unit for dynamic groups.
	 */
	private final class GroupActivationUnit implements ActivationUnit {
		/**
		 * Starts true for a freshly created group and is read and written only while the group's
		 * named lock is held.
		 */
		private boolean active = true;
		/**
		 * Storage group GUID; its hex form names the shared lock in groupLocks.
		 */
		private final IGUID key;

		public GroupActivationUnit(IGUID key) {
			this.key = key;
		}

		/**
		 * Takes the group's named lock, waiting at most 1000 ms, and evicts through evict with no
		 * interchange and without force. The ticket must be a TransitionTicketInternal in EVICTION
		 * maintenance mode, otherwise evict throws and the failure surfaces as
		 * ActivationException. The unit turns inactive only when evict reports that it staged the
		 * eviction. INA is then recorded for the transition after the lock is released, unless the
		 * unit was already inactive.
		 */
		public void deactivate(TransitionTicket ticket) throws ActivationException {
			Lock lock;
			try {
				lock = lock(true, TIMEOUT_EVICTION_GROUP_LOCK);
			} catch (SharedLockUnavailableException e) {
				throw new ActivationException(String.format(
						"Couldn't acquire exclusive lock for %s within %d milliseconds", this.toString(),
						TIMEOUT_EVICTION_GROUP_LOCK), e);
			}
			try {
				if (!active) {
					return;
				}
				try {
					if (evict(key, null, false, (TransitionTicketInternal) ticket)) {
						active = false;
					}
				} catch (StorageException e) {
					throw new ActivationException(e);
				}
			} finally {
				lock.unlock();
			}
			// Records the pending status in the transition's locals; update later applies it to
			// the group if isValidStatusTransition allows the change.
			updateGroupStatus(StorageStatus.INA, ticket);
		}

		/**
		 * Marks the unit active under the group lock and queues ACT for the transition; if the
		 * unit is already active it returns before queuing anything.
		 */
		public void activate(TransitionTicket ticket) {
			Lock lock = lock(true);
			try {
				if (active) {
					return;
				}
				active = true;
			} finally {
				lock.unlock();
			}
			updateGroupStatus(StorageStatus.ACT, ticket);
		}

		/**
		 * statusUpdate is keyed by group, so a later call in the same transition replaces an
		 * earlier one: deactivate and then activate leaves ACT.
		 */
		private void updateGroupStatus(StorageStatus newStatus, TransitionTicket ticket) {
			StorageLocals local = ticket.getLocal(locals);
			local.statusUpdate.put(key, newStatus);
		}

		public boolean isActive() {
			Lock lock = lock(true);
			try {
				return active;
			} finally {
				lock.unlock();
			}
		}

		public ActivationUnitType getType() {
			return ActivationUnitType.DYNAMIC;
		}

		/**
		 * Marks the unit inactive with no eviction and no status update; reenter calls this after
		 * injecting an evicted group so that its later activate call actually records ACT.
		 */
		public void reset() {
			Lock lock = lock(true);
			try {
				active = false;
			} finally {
				lock.unlock();
			}
		}

		/**
		 * Both overloads return the exclusive named lock for this group's hex key, which is the
		 * same lock that evict, reenter and locate take by name.
		 */
		public Lock lock(boolean exclusive) {
			return groupLocks.getNamedLock(key.toHexString()).acquireExclusive();
		}

		/**
		 * Throws SharedLockUnavailableException when the lock cannot be had within timeout
		 * milliseconds.
		 */
		public Lock lock(boolean exclusive, long timeout) throws SharedLockUnavailableException {
			return groupLocks.getNamedLock(key.toHexString()).acquireExclusive(timeout);
		}

		public void slumber() {
		}

		public void wakeup() {
		}

		/**
		 * Orders units by class name first and, among units of this class, by key, with a null key
		 * sorting first; equal class names mean the other unit is also a GroupActivationUnit, so
		 * the cast holds. Example: a null key against a non-null key gives -1.
		 */
		public int compareTo(ActivationUnit o) {
			int result = getClass().getName().compareTo(o.getClass().getName());
			if (result == 0) {
				GroupActivationUnit other = (GroupActivationUnit) o;
				if (key == null && other.key != null) {
					result = -1;
				} else if (key != null && other.key == null) {
					result = 1;
				} else if (key == null && other.key == null) {
					result = 0;
				} else {
					result = key.compareTo(other.key);
				}
			}
			return result;
		}

		/**
		 * Depends only on key, which matches equals, so units for the same group collide in hashed
		 * collections.
		 */
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((key == null) ? 0 : key.hashCode());
			return result;
		}

		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (!(obj instanceof GroupActivationUnit))
				return false;
			GroupActivationUnit other = (GroupActivationUnit) obj;
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			return true;
		}

		public String toString() {
			return "GroupActivationUnit[" + key.toHexString() + ']';
		}
	}

	/**
	 * Global group table keyed by group GUID. Its factory builds TreeMap object maps and gives
	 * every group a GroupActivationUnit, which is what allows committed groups to be deactivated
	 * and evicted.
	 */
	private final Separations<DockObject> separations = new GlobalSeparations<DockObject>(new TreeMap<IGUID, StorageGroup<DockObject>>(), //$JL-SER$
			null, new StorageFactory<IGUID, DockObject>() {
				public Map<IGUID, DockObject> create() {
					return new TreeMap<IGUID, DockObject>();
				}

				// Each global group gets its own unit bound to its key; the transaction-local
				// factory further down returns none.
				public ActivationUnit activationUnit(IGUID key) {
					return new GroupActivationUnit(key);
				}

				// groupLocks is read when this method runs, not when the field is initialised, so
				// its later position in declaration order does not leave it null here.
				public NamedLockManager getNamedLockManager() {
					return groupLocks;
				}
			});

	/**
	 * Status of each group as last written to the database. persist, evict and reenter change it,
	 * and completion callbacks restore the earlier value when a transition does not commit; FIN or
	 * null removes the entry.
	 */
	private ConcurrentMap<IGUID, StorageStatus> persistedGroupStatus = new ConcurrentHashMap<IGUID, StorageStatus>();
	/**
	 * Read-only view over the same concurrent map, so callers see later changes without being able
	 * to make any.
	 */
	private Map<IGUID, StorageStatus> immutablePersistedGroupStatus = Collections.unmodifiableMap(persistedGroupStatus);

	// Used to correlate storage extension classes and objects
	private Map<GalaxyClass, Map<IGUID, DockObject>> classIndex = new TreeMap<GalaxyClass, Map<IGUID, DockObject>>();

	/**
	 * The controller receives this manager and is called at prepare, persist, book, commit,
	 * rollback and merge time.
	 */
	private PermanentStorageController persistence = new PermanentStorageControllerImpl(this);

	/**
	 * Created in startup and read by redeem and the monitoring view from other threads, hence
	 * volatile; it is null until startup has run.
	 */
	private volatile EvictionController eviction;

	/**
	 * Per-transition staging state, created on first access through the locals TransactionLocal
	 * and discarded with the transition.
	 */
	private static class StorageLocals {
		// Pending and committed group changes
		Separations<DockObject> separations;

		// Groups reentered by the current transition
		Map<IGUID, StorageGroup<DockObject>> reenteredSeparations = new HashMap<IGUID, StorageGroup<DockObject>>(1);

		// Objects deleted by the current transition
		Separations<DockObject> delete;

		// GalaxyLocalImages holding a write lock that need to be certified
		// at prepare
		Collection<GalaxyLocalImage> certify = new ArrayList<GalaxyLocalImage>();

		// GalaxyLocalImages that have been modified by the current transition
		Collection<GalaxyLocalImage> applies = new ArrayList<GalaxyLocalImage>();

		// Storage components evictable by the current transition
		Set<StorageGroup<DockObject>> evictable = new HashSet<StorageGroup<DockObject>>();

		// Demon objects retained by the current transition
		Map<IGUID, DockObject> demons = new HashMap<IGUID, DockObject>();

		// Whether the current transition evicts storage groups
		boolean evict = false;

		// Cluster index interchange for eviction-by-reentry
		ClusterIndexInterchange cii;

		/**
		 * Groups that prepare computes as finalized by this transition's deletions; commit
		 * terminates their objects and disbands them in the cluster.
		 */
		public Map<IGUID, StorageGroup<DockObject>> finalizedGroups;

		/**
		 * Status changes requested by GroupActivationUnit during the transition, consumed by
		 * update.
		 */
		Map<IGUID, StorageStatus> statusUpdate = new HashMap<IGUID, StorageStatus>();

		/**
		 * Groups this transition introduces, computed in prepare; they are claimed there and
		 * disbanded again on rollback.
		 */
		Set<IGUID> newGroups;
	}

	/**
	 * Each transition sees its own StorageLocals instance, created empty on first getLocal.
	 */
	private TransactionLocal<StorageLocals> locals = new TransactionLocal<StorageLocals>() {
		public StorageLocals create() {
			return new StorageLocals();
		}
	};

	/**
	 * Group IDs whose reentry locate is currently running, guarded by the set's own monitor;
	 * redeem waits on that monitor so that a group being loaded is not evicted again at once.
	 */
	private Set<IGUID> pendingGroupReentries = new HashSet<IGUID>();

	/**
	 * Reentry failures from loadStorageGroups keyed by hex group ID; a later reentry of the group
	 * that commits removes its entry.
	 */
	private Map<String, Exception> failedGroupReentries = new ConcurrentHashMap<String, Exception>();

	// Group locks
	private NamedLockManager groupLocks = new NamedLockManager();

	/**
	 * Must follow update in the same transition. Permanent storage prepares first, then every
	 * write-locked image must be certified within the timeout. After that every new group is
	 * claimed in the cluster, and finally the deleted objects are reduced into the finalized
	 * groups that commit will tear down.
	 */
	public void prepare(TransitionTicket ticket) throws StorageException, TransitionLockingException {
		final String SIGNATURE = "prepare()";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, separations, ticket);
		}
		StorageLocals local = ticket.getLocal(locals);
		persistence.prepare(ticket);
		for (GalaxyLocalImage gli : local.certify) {
			boolean certified = false;
			try {
				// Waits up to timeoutGalaxyLockCert milliseconds, 2500 by default; if the wait is
				// interrupted the lock counts as uncertified.
				certified = gli.getLock(ticket).tryCertify(timeoutGalaxyLockCert, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				// The lock stays uncertified and the transition fails below.
			}
			// One uncertified lock fails the whole transition with TransitionLockingException,
			// before any group is claimed.
			if (!certified) {
				throw new TransitionLockingException(String.format(
						"Unable to certify lock %s in ticket %s for image %s.", gli.getLock(ticket), ticket, gli));
			}
		}

		// Update the cluster
		local.newGroups = separations.newGroups(local.separations);
		// A null result means the transition created no group, so the cluster is not contacted.
		if (local.newGroups != null) {
			ClusterControl cc = runtime.getClusterControl();
			for (IGUID sg : local.newGroups) {
				try {
					// The first claim that fails aborts prepare with StorageException; rollback
					// later disbands every group in newGroups.
					cc.claim(sg);
				} catch (Exception e) {
					throw new StorageException(String.format("Unable to claim storage group %s", sg),
							TRACE.catchit(SIGNATURE, e));
				}
			}
		}

		if (local.delete != null) {
			// Disconnect objects at commit
			local.finalizedGroups = separations.reduce(local.separations, local.delete);
		}
		TRACE.leave(SIGNATURE);
	}

	/**
	 * The order matters. Permanent storage commits first, then delayed merges, then deleted
	 * objects and finalized groups are terminated and removed from the class index. Staged objects
	 * are then indexed and merged into the global table, their groups' activity counters are
	 * moderated, images are applied, and evictions staged by evict run last.
	 */
	public void commit(TransitionTicket ticket) {
		final String SIGNATURE = "commit()";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, ticket);
		}
		StorageLocals local = ticket.getLocal(locals);

		// Update persistent status
		persistence.commit(ticket);

		// Merge delayed book entries
		for (Map.Entry<IGUID, IGUID> me : local.separations.getMerges().entrySet()) {
			// Each entry names two groups whose book entries the controller merges now rather than
			// when the merge was staged.
			persistence.merge(me.getKey(), me.getValue(), ticket);
		}

		// Terminate dropped targets
		if (local.delete != null) {
			// The class index is mutated only while its monitor is held, so the monitor spans the
			// whole loop of removals.
			synchronized (classIndex) {
				for (DockObject ob : local.delete.objects()) {
					ob.terminate();
					Map<IGUID, DockObject> idx = classIndex.get(ob.getAssociatedClass());
					// An object missing from the index is traced as an error, and the commit
					// carries on.
					if (idx == null || (null == idx.remove(ob.getOID()))) {
						TRACE.errorT(SIGNATURE, "BPM.core_svc.000024",
								"class index for object did not exist at termination.");
					}
				}
			}
		}

		// Terminate pulled groups
		if (local.finalizedGroups != null) {
			synchronized (classIndex) {
				for (StorageGroup<DockObject> obGroup : local.finalizedGroups.values()) {
					for (DockObject ob : obGroup.getObjectMap().values()) {
						ob.terminate();
						Map<IGUID, DockObject> idx = classIndex.get(ob.getAssociatedClass());
						if (idx == null || (null == idx.remove(ob.getOID()))) {
							TRACE.errorT(SIGNATURE, "BPM.core_svc.000025",
									"class index for object did not exist at termination.");
						}
					}
				}
			}
			ClusterControl cluster = runtime.getClusterControl();
			for (IGUID rootId : local.finalizedGroups.keySet()) {
				try {
					// Disband failures are swallowed; the local groups are already terminated at
					// this point.
					cluster.disband(rootId);
				} catch (ClusteringException e) {
				}
			}
		}

		// Integrate new objects
		if (local.separations != null) {
			// Objects are indexed by class before they are committed into the global table.
			indexClasses(local.separations);
			separations.commit(local.separations, local.delete);

			// Update activity counters
			for (IGUID gId : local.separations.getGroupMap().keySet()) {
				// Groups absent from the global table after the commit get no activity update.
				StorageGroup<?> commitedGroup = separations.getObjectGroup(gId);
				if (commitedGroup == null) {
					continue;
				}
				ActivityCounter unit = commitedGroup.getActivityCounter();
				runtime.getCoreModerator().moderate(unit, ticket);
			}
			// Update activity counters of groups touched by deletions
			if (local.delete != null) {
				for (IGUID gId : local.delete.getGroupMap().keySet()) {
					StorageGroup<DockObject> group = separations.getObjectGroup(gId);
					if (group != null) {
						ActivityCounter unit = group.getActivityCounter();
						runtime.getCoreModerator().moderate(unit, ticket);
					}
				}
			}
		}

		// Apply changes to hosted images
		for (GalaxyLocalImage img : local.applies) {
			// Only images staged in update as created, updated or stained are applied, so deleted
			// images are never applied.
			img.apply();
		}

		// evict sets this flag; each staged group loses its in-memory objects and is then marked
		// evicted.
		if (local.evict) {
			synchronized (classIndex) {
				for (StorageGroup<DockObject> evictable : local.evictable) {
					for (DockObject ob : evictable.getObjectMap().values()) {
						// Objects that evict found to be referenced by another group are kept as
						// demons; all others have their in-memory state dropped.
						if (local.demons.containsKey(ob.getOID())) {
							// Keep the referenced object as demon
							ob.demonize();
						} else {
							// Jettison the in-memory object image
							ob.expel();
						}

						Map<IGUID, DockObject> idx = classIndex.get(ob.getAssociatedClass());
						if (idx == null || (null == idx.remove(ob.getOID()))) {
							TRACE.errorT(SIGNATURE, "BPM.core_svc.000026",
									"class index for object did not exist at expulsion.");
						}
					}
					// Marked evicted only after its objects were demonized or expelled and removed
					// from the class index.
					evictable.evict();
				}
			}
		}
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Leaves the global table alone and only releases the cluster claims made in prepare; a
	 * disband failure is traced and the next group is still tried.
	 */
	public void rollback(TransitionTicket ticket) {
		final String SIGNATURE = "rollback()";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, ticket);
		}
		StorageLocals local = ticket.getLocal(locals);
		// Release new storage entities from the cluster
		if (local.newGroups != null) {
			ClusterControl cc = runtime.getClusterControl();
			for (IGUID sg : local.newGroups) {
				try {
					cc.disband(sg);
				} catch (Exception e) {
					// Nothing to do
					TRACE.catchit(SIGNATURE, e);
				}
			}
		}
		persistence.rollback(ticket);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Writes the transition's staged groups on a transactional connection and updates
	 * persistedGroupStatus from what was saved. Each group's previous value is kept so that a
	 * callback can restore it if the transition does not commit.
	 */
	public void persist(TransitionTicketInternal ticket) throws StorageException {
		final String SIGNATURE = "persist(ticket)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, ticket);
		}
		if (ticket == null) {
			throw new NullPointerException("ticket is null");
		}

		StorageLocals local = ticket.getLocal(locals);

		Connection con = null;
		try {
			final Collection<StorageGroup<DockObject>> savedGroups = persistence.persist(
					(con = runtime.getResource().getDBConnection()), ticket, local.separations);
			final Map<IGUID, StorageStatus> oldStatus = new HashMap<IGUID, StorageStatus>();

			// Retrieve storage status of groups affected by the transaction
			// to be able to reset them if the transaction rolls back
			for (StorageGroup<DockObject> group : savedGroups) {
				IGUID groupId = group.getKey();
				StorageStatus groupStatus = group.getStatus();
				// A null value recorded here means the group had no persisted status, and the
				// rollback path then removes the entry.
				oldStatus.put(groupId, persistedGroupStatus.get(groupId));
				// Example: a group persisted as ACT and now saved as FIN loses its entry; if the
				// transition rolls back, ACT is put back.
				if (groupStatus == null || groupStatus == StorageStatus.FIN) {
					persistedGroupStatus.remove(groupId);
				} else {
					persistedGroupStatus.put(groupId, groupStatus);
				}
			}
			// Cleanup priority; the callback does nothing when the transition commits.
			ticket.postCompletion(new TransitionCompletionCallback() {
				@Override
				public void inCompletion(boolean committed) {
					if (!committed) {
						for (Map.Entry<IGUID, StorageStatus> me : oldStatus.entrySet()) {
							IGUID groupId = me.getKey();
							StorageStatus groupStatus = me.getValue();
							if (groupStatus == null) {
								persistedGroupStatus.remove(groupId);
							} else {
								persistedGroupStatus.put(groupId, groupStatus);
							}
						}
					}
				}
			}, TransitionTicketInternal.CallbackPriority.PRIORITY_CLEANUP);
		} catch (StorageException se) {
			// StorageException passes through unchanged; any other failure is traced and wrapped.
			throw se;
		} catch (Exception e) {
			throw new StorageException(TRACE.catchit(SIGNATURE, e));
		} finally {
			DBUtil.finalizeDB(con, null, null);
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Stages a transition's images. The first call creates the local table carrying the merges of
	 * the groups argument; a later call in the same transition reuses it and logs a warning.
	 * Write-locked images are queued for certification. Deleted objects go into local.delete, and
	 * created, updated or stained ones go into the local table and the apply list. Group statuses
	 * are then merged, the local table is integrated into the global one, and the images are
	 * booked.
	 */
	public void update(Separations<DockObject> groups, Collection<GalaxyLocalImage> images, TransitionTicketInternal ticket)
			throws StorageException {
		final String SIGNATURE = "update(Separations<DockObject>, Collection<GalaxyLocalImage>, TransitionTicketInternal)";
		TRACE.entering(SIGNATURE);
		StorageLocals local = ticket.getLocal(locals);
		if (local.separations == null) {
			local.separations = new Separations<DockObject>(new TreeMap(), groups.getMerges(), //$JL-SER$
					getStorageFactory());
		} else {
			TRACE.warningT(SIGNATURE, "Multiple update calls.");
		}

		for (GalaxyLocalImage gli : images) {
			DockObject base = gli.object;
			// Certified in prepare; images that only read are not queued.
			if (gli.getLock(ticket).holdsWriteLock()) {
				local.certify.add(gli);
			}

			if (gli.delete) {
				// An object created and deleted in the same transition is neither staged for
				// insert nor for delete.
				if (gli.create) {
					// We insert and delete the same object in this
					// transaction, i.e. nothing to do on either
					// end.
				} else {
					if (local.delete == null) {
						local.delete = new Separations<DockObject>(getStorageFactory());
					}
					// The delete table is created lazily, so prepare and commit test it for null
					// to tell whether the transition deletes anything.
					local.delete.insert(base.getSeparation(), base.getOID(), base, null);
				}
			} else if (gli.create || gli.update || gli.stain) {
				local.separations.insert(gli.getSeparation(), base.getOID(), base, null);
				local.applies.add(gli);
			}
		}

		// Integrate overlay and active persistent groups
		for (StorageGroup<?> sg : local.separations.getGroupMap().values()) {
			// A staged group first takes the global group's status and then the status from the
			// groups argument unless that is null or NON. Example: global INA and argument ACT
			// gives ACT; global INA and argument NON stays INA.
			StorageGroup<?> group = separations.getObjectGroup(sg.getKey());
			if (group != null) {
				// Inherit eviction status
				sg.setStatus(group.getStatus());
			}
			group = groups.getObjectGroup(sg.getKey());
			if (group != null) {
				if (group.getStatus() != null && group.getStatus() != StorageStatus.NON) {
					sg.setStatus(group.getStatus());
				}
			}
		}

		// Pending status changes from activation units. If only the global table holds the group,
		// an overlay carrying the new status is injected; if the local table holds it, its status
		// is set. Both need isValidStatusTransition to approve. Example: a global ACT group with
		// pending INA gets an INA overlay, while pending ACT on an ACT group changes nothing.
		for (Map.Entry<IGUID, StorageStatus> sgEntry : local.statusUpdate.entrySet()) {
			StorageGroup<DockObject> lsg = (StorageGroup) local.separations.getGroupMap().get(sgEntry.getKey());
			StorageGroup<DockObject> gsg = (StorageGroup) separations.getGroupMap().get(sgEntry.getKey());
			if (gsg != null && isValidStatusTransition(gsg.getStatus(), sgEntry.getValue()) && lsg == null) {
				lsg = local.separations.injectOverlay(gsg, sgEntry.getValue());
			} else if (lsg != null && isValidStatusTransition(lsg.getStatus(), sgEntry.getValue())) {
				lsg.setStatus(sgEntry.getValue());
			}
		}

		// The merged local table is handed to the global table with the ticket, and then permanent
		// storage books the images together with the local merges.
		separations.integrate(local.separations, ticket);
		persistence.book(images, local.separations.getMerges(), ticket);

		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Validate the necessity of the requested status transition.
	 * 
	 * @param oldStatus
	 *            A <code>StorageStatus</code> value
	 * @param newStatus
	 *            A <code>StorageStatus</code> value
	 * @return <code>true</code> if the status transition is to be enacted
	 */
	private boolean isValidStatusTransition(StorageStatus oldStatus, StorageStatus newStatus) {
		// ACT or ERR may only move to INA, and INA may move to any status; every other pair
		// returns false, so ACT to ACT and a null old status are both rejected.
		if (oldStatus == StorageStatus.ACT) {
			if (newStatus == StorageStatus.INA) {
				return true;
			}
		} else if (oldStatus == StorageStatus.ERR) {
			if (newStatus == StorageStatus.INA) {
				return true;
			}
		} else if (oldStatus == StorageStatus.INA) {
			return true;
		}
		return false;
	}

	/**
	 * Locates by reference with no timed group lock and marks the lookup as a first pass that
	 * resolves a reference.
	 */
	public DockObject locate(GalaxyObjectReference ref, TransitionTicketInternal ticket) throws StorageException {
		return locate(ref, ticket, false, false);

	}

	public DockObject locate(GalaxyObjectReference objectRef, TransitionTicketInternal ticket, boolean tryGroupLock)
			throws StorageException {
		return locate(objectRef, ticket, false, tryGroupLock);

	}

	/**
	 * The reference flag is always true here; it only chooses the error message when the reloaded
	 * group lacks the object.
	 */
	public DockObject locate(GalaxyObjectReference ref, TransitionTicketInternal ticket, boolean looped, boolean tryGroupLock)
			throws StorageException {
		return locate(ref, ticket, looped, true, tryGroupLock);
	}

	/**
	 * Looks for the master in the global group if that group is not evicted, then in groups this
	 * transition has already reentered. Failing both, it registers a pending reentry and asks the
	 * cluster for the group. If the cluster releases it, the root entry is read, the group is
	 * reentered under its named lock, and the method calls itself once with looped set. With no
	 * ticket, the guard read lock covers only this call; with a ticket, beginReentry holds it
	 * until the transition completes.
	 */
	private DockObject locate(GalaxyObjectReference ref, TransitionTicketInternal ticket, boolean looped, boolean reference,
			boolean tryGroupLock) throws StorageException {
		final String SIGNATURE = "locate(GalaxyObjectReference, TransitionTicketInternal, boolean, boolean)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, ref, ticket, Boolean.valueOf(looped), Boolean.valueOf(reference));
		}

		Lock guardLock = null;
		if (ticket == null) {
			guardLock = guard.readLock();
			guardLock.lock();
		} else {
			beginReentry(ticket);
		}
		StorageGroup<DockObject> obGroup = null;
		Lock obGroupLock = null;
		// TODO Three redundant code blocks follow for locating an object in a group.
		try {
			DockObject master = null;
			final IGUID gid = ref.getGroupID();
			final IGUID oid = ref.getObjectID();
			obGroup = separations.getObjectGroup(gid);
			if (obGroup != null) {
				// The group's lock receives tryGroupLock and the 2500 ms limit; a timeout leaves
				// as SharedLockUnavailableException and is wrapped below.
				obGroupLock = obGroup.lock(tryGroupLock, GROUP_LOCK_TIMEOUT);
				// Storage group still active
				if (!obGroup.isEvicted()) {
					// Found masters moderate the group's activity counter with this ticket, the
					// same in all three lookups.
					master = obGroup.getObjectMap().get(oid);
					if (master != null) {
						runtime.getCoreModerator().moderate(obGroup.getActivityCounter(), ticket);
					}
				}
			}
			if (master == null) {
				StorageLocals local = (ticket == null) ? null : ticket.getLocal(locals);
				// The global group's lock is dropped before the next lookup, so at most one group
				// lock is held at a time.
				if (obGroupLock != null) {
					obGroupLock.unlock();
					obGroupLock = null;
				}
				// Perform additional search in reentered groups
				obGroup = (local == null) ? null : local.reenteredSeparations.get(gid);
				if (obGroup != null) {
					obGroupLock = obGroup.lock(tryGroupLock, GROUP_LOCK_TIMEOUT);
					master = obGroup.getObjectMap().get(oid);
					if (master != null) {
						runtime.getCoreModerator().moderate(obGroup.getActivityCounter(), ticket);
					}
				}
			}
			if (master == null) {
				if (obGroupLock != null) {
					obGroupLock.unlock();
					obGroupLock = null;
				}
				// On the second pass the group was just reentered, so a master that is still
				// missing means the reloaded group lacks the object; this also ends the recursion
				// after one level.
				if (looped) {
					TRACE.errorT(SIGNATURE, "BPM.core_svc.000027", "Missing master object (ref = {0})", new Object[] { ref });
					throw new NoSuchGalaxyObjectException(String.format("Master object not found (ref = %s)", ref));
				}
				// Registered before the cluster request, so redeem holds off evicting this group
				// until the finally block below removes it.
				synchronized (pendingGroupReentries) {
					pendingGroupReentries.add(ref.getGroupID());
				}

				try {
					ClusterIndexInterchange cii;
					// Without a ticket the cluster gets no distributed locals and a timeout of 0.
					cii = runtime.getClusterControl().acquire(gid, oid, (ticket == null) ? null : ticket.getDistributedLocalMap(),
							(ticket == null) ? 0 : ticket.getTimeout());
					// Only a released interchange leads to loading; otherwise control falls
					// through to the refusal exception below.
					if (cii.released()) {
						// Load storage group from extension store
						boolean completed = false;
						Connection con = runtime.getResource().getNoTXDBConnection();
						try {
							DockObjectLoader.RootEntry root = DockObjectLoader.loadRoot(ref.getGroupID().toHexString(),
									false, con);
							// A missing root row means the group is gone from the database, and
							// the lookup fails rather than reloading.
							if (root == null) {
								throw new IllegalGalaxyObjectException(String.format(
										"Could not find RootEntry with GUID %s on the database. Probably it has already been deleted.",
										ref.getGroupID().toHexString()));
							}
							SharedLock namedLock = groupLocks.getNamedLock(gid.toHexString());
							// With tryGroupLock the named lock wait is limited to 2500 ms;
							// otherwise it blocks until the lock is free.
							SharedLockTicket lock = tryGroupLock ? namedLock.acquireExclusive(GROUP_LOCK_TIMEOUT) : namedLock
									.acquireExclusive();
							try {
								// look in group again, as it might have been loaded by other thread
								if (obGroup == null) {
									obGroup = separations.getObjectGroup(gid);
								}
								// A group found here is checked again the same way as the first
								// lookup before any reload is attempted.
								if (obGroup != null) {
									obGroupLock = obGroup.lock(tryGroupLock, GROUP_LOCK_TIMEOUT);
									if (!obGroup.isEvicted()) {
										master = obGroup.getObjectMap().get(oid);
										if (master != null) {
											runtime.getCoreModerator().moderate(obGroup.getActivityCounter(), ticket);
										}
									}
								}
								if (master == null) {
									// reenter returns false when the group is still active or
									// nothing was loaded; the message depends on whether a
									// reference or a slave lookup started the search.
									if (!reenter(root, ticket)) {
										throw new NoSuchGalaxyObjectException(reference ? String.format(
												"Could not resolve reference %s", ref) : String.format(
												"Master reentry failed (ref = %s)", ref));
									}
									// completed stops the finally block below from disbanding the
									// group the cluster just handed over.
									completed = true;
								} else {
									completed = true;
									// Returning inside the try still releases the named lock and
									// closes the connection in the finally blocks.
									return TRACE.leave(SIGNATURE, master);
								}
							} finally {
								lock.release();
							}
						} finally {
							try {
								if (!completed) {
									// The group is disbanded when neither the reentry nor the
									// found master completed the lookup.
									runtime.getClusterControl().disband(gid);
								}
							} finally {
								DBUtil.finalizeDB(con, null, null);
							}
						}
						// The recursive call finds the master in the reentered groups or throws at
						// the looped check, so it never recurses further.
						return TRACE.leave(SIGNATURE, master = locate(ref, ticket, true, tryGroupLock));
					}
				} finally {
					// Always cleared and followed by notifyAll, so redeem threads waiting on this
					// group wake up whether the load worked or failed.
					synchronized (pendingGroupReentries) {
						pendingGroupReentries.remove(ref.getGroupID());
						pendingGroupReentries.notifyAll();
					}
				}
				// Cluster denied transfer request
				throw new StorageException(String.format(
						"Object group transfer refused (GID = %s). Try again later.", gid));
			}
			return TRACE.leave(SIGNATURE, master);
		} catch (SharedLockUnavailableException e) {
			throw new StorageException(e);
		} catch (ClusteringException e) {
			throw new StorageException(e);
		} catch (DockIOException e) {
			throw new StorageException(e);
		} catch (ResourceException e) {
			throw new StorageException(e);
		} catch (SQLException e) {
			throw new StorageException(e);
		} finally {
			// Unlocks the group lock still held on any exit path, and the guard lock only when
			// this call took it.
			if (obGroupLock != null) {
				obGroupLock.unlock();
			}
			if (guardLock != null) {
				guardLock.unlock();
			}
		}
	}

	/**
	 * Finds the master of a slave by the slave's class and OID in the class index. If it is not
	 * indexed and reenter is set, the method falls back to a reference lookup built from the
	 * slave's separation and OID, with the reference flag off and no timed lock.
	 */
	private DockObject locate(DockObject slave, boolean reenter, TransitionTicketInternal ticket, boolean looped)
			throws StorageException {
		final String SIGNATURE = "locate(DockObject, boolean, TransitionTicketInternal, boolean)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, slave, Boolean.valueOf(reenter), ticket, Boolean.valueOf(looped));
		}
		DockObject master = null;
		synchronized (classIndex) {
			Map<IGUID, DockObject> m = classIndex.get(slave.getAssociatedClass());
			if ((m == null) || m.isEmpty()) {
			} else {
				master = m.get(slave.getOID());
			}
		}
		if ((master == null) && reenter) {
			master = locate(new GalaxyObjectReference(slave.getSeparation(), slave.getOID()), ticket, false, false, false);
		}
		return TRACE.leave(SIGNATURE, master);
	}

	public DockObject locate(DockObject slave, boolean reenter, TransitionTicketInternal ticket) throws StorageException {
		return locate(slave, reenter, ticket, false);
	}

	/**
	 * Runs when the cluster wants this node to give up a group. It first waits up to timeout
	 * milliseconds for a pending reentry of that group to finish. A WEA group is then evicted
	 * directly in its own EVICTION transition with force; any other group goes through the
	 * eviction controller. An evicted group is purged from the table, and a group that cannot be
	 * given up raises ClusterEntryUnavailableException carrying its status and the cluster ID.
	 */
	public ClusterIndexInterchange redeem(IGUID rootId, IGUID oId,
			Map<DistributedTransactionLocal<?>, ? extends Serializable> distributedLocal, long timeout)
			throws ClusterIndexingException {
		final String SIGNATURE = "redeem(IGUID, IGUID, Map<DistributedTransactionLocal<?>, ? extends Serializable>, long)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, rootId, oId, distributedLocal, Long.valueOf(timeout));
		}

		// Wait until pending re-entries of the group have completed before
		// potentially evicting again.
		synchronized (pendingGroupReentries) {
			try {
				// Example: with a 500 ms timeout the loop waits in slices until the group leaves
				// the pending set or 500 ms have passed; with 0 it does not wait at all. An
				// interrupt is traced, and the method goes on.
				long end = System.currentTimeMillis() + timeout;
				long now;
				while (pendingGroupReentries.contains(rootId) && ((now = System.currentTimeMillis()) < end)) {
					pendingGroupReentries.wait(end - now);
				}
			} catch (InterruptedException e) {
				TRACE.catchit(SIGNATURE, e);
				TRACE.warningT(SIGNATURE, "Interrupted while waiting for reentry of storage group {0}",
						new Object[] { rootId });
			}
		}

		ClusterIndexInterchange cii;
		StorageGroup<?> sg = separations.getObjectGroup(rootId);
		ClusterControl control = runtime.getClusterControl();
		if ((sg != null) && (sg.getStatus() == StorageStatus.WEA)) {
			// Weak storage groups are evicted explicitly
			TransitionTicketInternal ticket = (TransitionTicketInternal) runtime.getTransitionManager().begin();
			try {
				ticket.setMaintenance(TransitionTicketInternal.MaintenanceMode.EVICTION);
				if (distributedLocal != null) {
					ticket.mergeDistributedLocalMap(distributedLocal);
				}
				evict(rootId, null, true, ticket);
				ticket.commit();
				// The purge happens only if the committed eviction actually marked the group
				// evicted.
				if (sg.isEvicted()) {
					separations.purge(sg.getKey());
				}
				cii = new ClusterIndexInterchange((byte) 1);
			} catch (Exception e) {
				throw new ClusterEntryUnavailableException(String.format(
						"Weak storage group %s could not be evicted", rootId), TRACE.catchit(SIGNATURE, e),
						sg.getStatus(), control.getClusterId());
			} finally {
				// The eviction transition is closed whether it committed or failed.
				ticket.close();
			}
		} else {
			// The controller receives the activation unit of the group's counter, or null for a
			// group this node does not hold.
			cii = eviction.request(rootId, sg == null ? null : sg.getActivityCounter().getActivationUnit(), timeout);
			if (cii == null) {
				// A null answer is acceptable only when the group is already evicted: then a fresh
				// interchange is returned and the group is purged. An unknown or still loaded
				// group raises the exception.
				if ((sg == null) || (!sg.isEvicted())) {
					throw new ClusterEntryUnavailableException(String.format(
							"Storage group %s could not be evicted%s", rootId,
							timeout > 0 ? String.format(" (%d ms timeout elapsed)", Long.valueOf(timeout)) : ""),
							sg != null ? sg.getStatus() : null, control.getClusterId());
				}
				cii = new ClusterIndexInterchange((byte) 1);
				separations.purge(sg.getKey());
			} else if (cii.released() && (sg != null) && sg.isEvicted()) {
				separations.purge(sg.getKey());
			}
		}
		return TRACE.leave(SIGNATURE, cii);
	}

	public EvictionController getEvictionController() {
		return eviction;
	}

	/**
	 * Unknown groups report NON, never null.
	 */
	public StorageStatus getGroupStatus(IGUID group) {
		StorageGroup<?> g = separations.getObjectGroup(group);
		return (g == null) ? StorageStatus.NON : g.getStatus();
	}

	/**
	 * True only when the class has at least one indexed object, that is, one loaded or staged by a
	 * committed transition.
	 */
	public boolean hasObjects(GalaxyClass gcother) {
		final String SIGNATURE = "hasObjects()";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, gcother);
		}
		synchronized (classIndex) {
			Map<?, DockObject> m = classIndex.get(gcother);
			return TRACE.leave(SIGNATURE, Boolean.valueOf((m != null) && !m.isEmpty())).booleanValue();
		}
	}

	/**
	 * Returns the index map's live values view rather than a copy, or an empty set for a class
	 * with no index entry.
	 */
	public Collection<DockObject> getActiveObjects(GalaxyClass gc) {
		final String SIGNATURE = "getObjects()";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, gc);
		}
		Map<?, DockObject> m = classIndex.get(gc);
		return TRACE.leave(SIGNATURE, (m == null) ? Collections.<DockObject> emptySet() : m.values());
	}

	/**
	 * True as soon as one attribute's type has PARASITE as its first component.
	 */
	private boolean hasParasites(GalaxyClass gc) {
		for (int i = 0; i < gc.getAttributeCount(); ++i) {
			if (gc.getAttributeType(i).getFirst() == GalaxyType.PARASITE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Must run before startup: it reads the certification timeout from the configuration, keeps
	 * the runtime and registers this manager with it.
	 */
	public void init(RuntimeManager r) {
		final String SIGNATURE = "init()";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, r);
		}
		timeoutGalaxyLockCert = getTimeoutGalaxyLockCert(r.getResource().getConfiguration());
		runtime = r;
		runtime.setStorageManager(this);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Example: a configured 4000 is used as is, while 0 or -5 is traced as a warning and replaced
	 * by 2500.
	 */
	private int getTimeoutGalaxyLockCert(Configuration c) {
		int timeoutGalaxyLockCert = c.getProperty(TIMEOUT_GALAXYLOCK_CERT_PROPERTY, TIMEOUT_GALAXYLOCK_CERT_PROPERTY_DEFAULT)
				.intValue();
		if (timeoutGalaxyLockCert <= 0) {
			TRACE.warning("getTimeoutGalaxyLockCert()",
					"Invalid timeout specified by the '{0}' property key. Value was {1} but expected a positive integer value. Falling back to {2}",
					TIMEOUT_GALAXYLOCK_CERT_PROPERTY, timeoutGalaxyLockCert, TIMEOUT_GALAXYLOCK_CERT_PROPERTY_DEFAULT);
			return TIMEOUT_GALAXYLOCK_CERT_PROPERTY_DEFAULT;
		}
		return timeoutGalaxyLockCert;
	}

	/**
	 * Creates the eviction controller first, since redeem relies on it. It then registers the
	 * monitor and admin views and schedules recovery. Registering as cluster sentinel comes last,
	 * so the cluster can only call redeem once the rest is set up. Any failure is wrapped in
	 * GlxException.
	 */
	public void startup() throws GlxException {
		final String SIGNATURE = "startup()";
		TRACE.enter(SIGNATURE);

		// Initialize eviction controller
		setEviction();

		try {

			runtime.getMonitorPort().registerMonitor(StorageManagerMonitor.class, this);
			runtime.getAdminPort().registerAdmin(StorageManagerAdmin.class, this);

			// Schedule the recovery work via runtime mode requests
			runtime.requestRuntimeMode(RuntimeMode.RECOVERY, new Work() {

				public String getWorkName() {
					return "Storage Manager Recovery Schedule";
				}

				public void release() {
				}

				// The scheduled work requests RECOVERY again, this time with the Recovery work,
				// which asks for NORMAL mode once loading succeeds.
				public void run() {
					runtime.requestRuntimeMode(RuntimeMode.RECOVERY, new Recovery(true));
				}
			});

			ClusterControl cc = runtime.getClusterControl();

			// Register as cluster sentinel
			cc.registerSentinel(this);
		} catch (Exception e) {
			throw new GlxException(e);
		}
		TRACE.leave(SIGNATURE);
	}

	private void setEviction() {
		// The eviction policy is fixed to ImmediateEviction for this runtime.
		eviction = new ImmediateEviction(runtime);
	}

	/**
	 * Adds every object of the given table to the class index, creating the per-class TreeMap on
	 * first use; an object already indexed under the same OID is replaced.
	 */
	private void indexClasses(Separations<DockObject> seps) {
		synchronized (classIndex) {
			for (DockObject ob : seps.objects()) {
				GalaxyClass gc = ob.getAssociatedClass();
				Map<IGUID, DockObject> s = classIndex.get(gc);
				if (s == null) {
					classIndex.put(gc, s = new TreeMap<IGUID, DockObject>());
				}
				s.put(ob.getOID(), ob);
			}
		}
	}

	/**
	 * Only unregisters the cluster sentinel; loaded groups stay in memory.
	 */
	public void shutdown() {
		final String SIGNATURE = "shutdown()";
		TRACE.enter(SIGNATURE);
		runtime.getClusterControl().unregisterSentinel(this);
		TRACE.leave(SIGNATURE);
	}

	public String getSubsystemName() {
		final String SIGNATURE = "getSubsystemName()";
		TRACE.enter(SIGNATURE);
		return TRACE.leave(SIGNATURE, SUBSYSTEM);
	}

	public void enterRuntimeMode(RuntimeMode mode) {
	}

	/**
	 * @deprecated Not supported.
	 */
	@Deprecated
	public Collection<DockObject> fetchParasiticObjects(String owner, TransitionTicket ticket) throws TransitionException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Final work after a successful recovery; it only writes an info trace.
	 */
	private static Work normal = new Work() {
		static final String SIGNATURE = "normal()";

		public String getWorkName() {
			return "Storage Recovery Complete";
		}

		public void release() {
		}

		public void run() {
			TRACE.infoT(SIGNATURE, "Storage recovery complete.");
		}
	};

	/**
	 * Recovery work loading the storage groups into the separation table.
	 */
	private final class Recovery implements Work {
		private static final String SIGNATURE = "recovery()";

		/**
		 * Set for the startup path and clear for reload, which must not change the runtime mode.
		 */
		private final boolean requestRuntimeModeNormal;

		/**
		 * Instantiate a new recovery phase.
		 * 
		 * @param requestRuntimeModeNormal
		 *            Whether runtime mode normal should be requested as recovery is complete
		 */
		public Recovery(boolean requestRuntimeModeNormal) {
			this.requestRuntimeModeNormal = requestRuntimeModeNormal;
		}

		@Override
		public String getWorkName() {
			return "Storage Recovery";
		}

		@Override
		public void release() {
		}

		@Override
		public void run() {
			try {
				// Groups are reentered only when the current runtime mode is RECOVERY or later in
				// the enum's order; otherwise roots are only claimed.
				loadStorageGroups(RuntimeMode.RECOVERY.compareTo(runtime.getRuntimeMode()) <= 0);
				if (requestRuntimeModeNormal) {
					runtime.requestRuntimeMode(RuntimeMode.NORMAL, StorageManagerImpl.normal);
				}
			} catch (Exception e) {
				TRACE.catching(SIGNATURE, e);
				TRACE.fatalT(SIGNATURE, "BPM.core_svc.000029", "Storage recovery failed: {0}", new Object[] { e });
				runtime.setSystemMessage("Storage recovery failed: " + e);
				runtime.fatality();
			}
		}
	}

	/**
	 * Attempt eviction of a storage component. This is the function responsible for handling the swapping out of DockObjects,
	 * either in response to an evict or a re-entry request. It is also responsible for serializing results of
	 * DisplacementHandler.depart calls to transfer to the cluster if required (cii != null).
	 * 
	 * @param group
	 *            GUID of an active storage group
	 * @param cii
	 *            Cluster index interchange in response to a re-entry or <code>null</code> if simply evicting
	 * @param force
	 *            Force construct eviction, even if the group status otherwise is not evictable
	 * @param ticket
	 *            Current transition
	 * @return <code>true</code> if an eviction has been delegated to the current transition
	 * @throws StorageException
	 *             The extension entity designated by the given GUID has an unrecognized state
	 */
	public boolean evict(final IGUID group, final ClusterIndexInterchange cii, boolean force, TransitionTicketInternal ticket)
			throws StorageException {
		final String SIGNATURE = "evict(IGUID, ClusterIndexInterchange, boolean, TransitionTicketInternal)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, group, cii, Boolean.valueOf(force), ticket);
		}

		// A null ticket fails with NullPointerException before any lock is taken.
		if (ticket == null) {
			throw new NullPointerException(String.format("Cannot evict group %s, because TransitionTicket is null",
					group.toHexString()));
		}

		// Only EVICTION maintenance transitions may evict; others are refused before any lock is
		// taken.
		if (ticket.getMaintenanceMode() != TransitionTicketInternal.MaintenanceMode.EVICTION) {
			throw new StorageException(String.format("The given ticket %s is not in MaintenanceMode.EVICTION", ticket));
		}

		// This will be released once the transition has completed
		final SharedLockTicket lock = groupLocks.getNamedLock(group.toHexString()).acquireExclusive();
		try {
			ticket.afterCompletion(new TransitionCompletionCallback() {
				public void inCompletion(boolean committed) {
					lock.release();
				}
			});
		} catch (RuntimeException e) {
			// If the release callback cannot be registered, the lock is released here, because
			// nothing else would release it.
			lock.release();
			throw new StorageException(String.format(
					"During eviction of group ID %s registration of afterCompletion callback has failed",
					group.toHexString()), e);
		}

		final StorageGroup<DockObject> obGroup = separations.getObjectGroup(group);
		if ((obGroup == null) || (obGroup.getObjectMap() == null)) {
			// An unknown group returns false, but its named lock stays held until the transition
			// completes.
			return TRACE.leave(SIGNATURE, Boolean.FALSE).booleanValue();
		}

		// Protect the group's activity counter during eviction
		Lock actLock = obGroup.getActivityCounter().protect();

		try {
			StorageStatus status = obGroup.getStatus();
			// Null and NON statuses are errors, while an already evicted group or one whose status
			// is not evictable, even under force, just returns false.
			if (status == null) {
				throw new StorageException(String.format("Attempted eviction of group %s with null-status",
						group.toHexString()));
			}
			if (status == StorageStatus.NON) {
				throw new StorageException(String.format("Attempted eviction of group %s with NON-status",
						group.toHexString()));
			}
			if (obGroup.isEvicted()) {
				return TRACE.leave(SIGNATURE, Boolean.FALSE).booleanValue();
			}
			if (!status.isEvictable(force)) {
				return TRACE.leave(SIGNATURE, Boolean.FALSE).booleanValue();
			}

			// Last minute paranoia.
			if (obGroup.getActivityCounter().current() > 0) {
				TRACE.warning(SIGNATURE, "Group {0} mysteriously gained activity and will not be evicted", group);
				return TRACE.leave(SIGNATURE, Boolean.FALSE).booleanValue();
			}

			// Marks this transition as evicting and stages the group and the interchange for
			// commit to process.
			StorageLocals local = ticket.getLocal(locals);
			local.evict = true;
			local.evictable.add(obGroup);
			local.cii = cii;

			Collection<DockObject> abandonedDemons = new HashSet<DockObject>();

			// Empty groups skip straight to the callbacks and booking.
			if (obGroup.getObjectMap().size() > 0) {
				Lock obGroupLock = obGroup.lock();
				try {
					Collection<DockObject> obs = obGroup.getObjectMap().values();
					Collection<DockObject> evictable = new HashSet<DockObject>();
					for (DockObject ob : obs) {
						// A matched object with a positive reference count stays as a demon. For
						// every other object, the demons its owned matches point to are abandoned;
						// those with exactly one reference are evicted with it, and the object
						// itself is evicted.
						if (ob.isMatched() && (ob.getReferenceCount() > 0)) {
							// Demon is referenced by some external storage group
							local.demons.put(ob.getOID(), ob);
						} else {
							// Release demons owned by this object
							for (GalaxyObjectReference dep : ticket.getLocalImage(ob, false).getOwnedMatches(ticket)) {
								IGUID oid = dep.getObjectID();
								DockObject demon = demons.get(oid);
								if (demon != null) {
									abandonedDemons.add(demon);
									if (demon.getReferenceCount() == 1) {
										// Rough estimate - get rid of any demon that has
										// a ref count of 1
										evictable.add(demon);
									}
								}
							}
							evictable.add(ob);
						}
					}
					ticket.evict(evictable);

					// associate extracted demons to the ticket
					ticket.onCommit(new GenericTransitionCallback<Map<IGUID, DockObject>>(local.demons) {
						@Override
						public void inCommit(Map<IGUID, DockObject> demons, TransitionTicket ticket) {
							for (DockObject demon : demons.values()) {
								synchronized (StorageManagerImpl.this) {
									StorageManagerImpl.this.demons.put(demon.getOID(), demon);
								}
							}
						}
					});

					for (DockObject ob : obGroup.getObjectMap().values()) {
						DisplacementHandler<?> dh = ob.getAssociatedClass().getDisplacementHandler();
						if (dh != null) {
							// With an interchange, each handler's depart result is Java-serialized
							// and stored as transfer bytes under the object's OID, so reenter on
							// the receiving side can pass it to arrive. A serialization failure is
							// only traced. Without an interchange the handler's evict is called
							// instead.
							if (local.cii != null) {
								Serializable departure = dh.depart(ob, ticket);
								if (departure != null) {
									try {
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										new ObjectOutputStream(baos).writeObject(departure);
										if (baos.size() > 0) {
											local.cii.setTransferBytes(ob.getOID(), baos.toByteArray());
										}
									} catch (Exception e) {
										TRACE.warningT(SIGNATURE,
												"Exception attempting to serialize result of departure call for class {0}:{1}",
												new Object[] { ob.getAssociatedClass().getOwner(),
														ob.getAssociatedClass().getName() });
									}
								}
							} else {
								dh.evict(ob, ticket);
							}
						}
					}
				} finally {
					obGroupLock.unlock();
				}
			}

			// On commit, the abandoned demons are dereferenced.
			ticket.onCommit(new TransitionCommitCallback() {

				public void inCommit(TransitionTicket ticket) {
					synchronized (StorageManagerImpl.this) {
						for (DockObject abandonedDemon : abandonedDemons) {
							abandonedDemon.dereference();
							if (abandonedDemon.getReferenceCount() == 0) {
								demons.remove(abandonedDemon.getOID());
							}
						}
					}
				}
			});

			// The persisted status entry is removed only if the eviction commits.
			ticket.postCompletion(new TransitionCompletionCallback() {

				public void inCompletion(boolean committed) {
					if (committed) {
						persistedGroupStatus.remove(obGroup.getKey());
					}
				}
			}, TransitionTicketInternal.CallbackPriority.PRIORITY_CLEANUP);
			// The transition is marked persistent and the group is booked, so permanent storage
			// records the eviction with it.
			ticket.setPersistent();
			persistence.book(group, ticket);

			return TRACE.leave(SIGNATURE, Boolean.TRUE).booleanValue();
		} catch (GlxException e) {
			throw new StorageException(String.format("Couldn't evict group ID %s", group.toHexString()), e);
		} finally {
			actLock.unlock();
		}
	}

	/**
	 * Reentry without a cluster interchange, so displacement handlers receive no transfer objects.
	 */
	private boolean reenter(DockObjectLoader.RootEntry group, TransitionTicketInternal ticket) throws StorageException {
		return reenter(group, null, ticket);
	}

	/**
	 * Registered on the reentry transition both as rollback and as commit callback, to undo or
	 * finish what reenter put into the global table.
	 */
	private class ReentrySynchronization implements TransitionRollbackCallback, TransitionCommitCallback {
		final StorageGroup<DockObject> committedGroup;
		final Collection<GalaxyObjectReference> existingDemons;
		final Map<IGUID, DockObject> demonicGOs;

		public ReentrySynchronization(StorageGroup<DockObject> committedGroup,
				Collection<GalaxyObjectReference> existingDemons, Map<IGUID, DockObject> demonicGOs) {
			this.committedGroup = committedGroup;
			this.existingDemons = existingDemons;
			this.demonicGOs = demonicGOs;
		}

		/**
		 * A rolled-back reentry drops every object from memory and from the class index and marks
		 * the group evicted again.
		 */
		public void inRollback(TransitionTicket ticket) {
			final String SIGNATURE = "reenter.inRollback()";

			synchronized (classIndex) {
				for (DockObject ob : committedGroup.getObjectMap().values()) {
					ob.expel();
					Map<IGUID, DockObject> idx = classIndex.get(ob.getAssociatedClass());
					if (idx == null || (null == idx.remove(ob.getOID()))) {
						TRACE.errorT(SIGNATURE, "BPM.core_svc.000032",
								"class index for object did not exist at expulsion.");
					}
				}
			}
			committedGroup.evict();
		}

		/**
		 * Marks the group reentered and adds one reference to every demon its objects own. The
		 * demon comes from the shared map if present, else from the demons loaded for this
		 * reentry, which then join the shared map, else from the live object in its group. If none
		 * is found, an error is traced.
		 */
		public void inCommit(TransitionTicket ticket) {
			final String SIGNATURE = "ReentrySynchronization.inCommit(TransitionTicket)";
			committedGroup.reenter();
			synchronized (StorageManagerImpl.this) {
				for (GalaxyObjectReference demon : existingDemons) {
					DockObject go;
					if ((go = demons.get(demon.getObjectID())) != null) {
						go.reference();
					} else if ((go = demonicGOs.get(demon.getObjectID())) != null) {
						go.reference();
						demons.put(go.getOID(), go);
					} else {
						StorageGroup<DockObject> sep = separations.getObjectGroup(demon.getGroupID());
						if (sep != null) {
							go = sep.getObjectMap().get(demon.getObjectID());
						}
						if (go != null) {
							go.reference();
						} else {
							TRACE.errorT(SIGNATURE, "BPM.core_svc.000033",
									"Could not retrieve demon or life object for reference {0}", new Object[] { demon });
						}
					}
				}
			}
		}
	};

	/**
	 * Reloads one stored group in a nested or new transition in REENTRY mode, under the guard and
	 * the group's named lock. It returns true at once if this transition already reentered the
	 * group, and false if the group is still loaded or nothing was read. Otherwise it loads the
	 * group and the missing demons its objects own, commits the group into the global table as
	 * evicted INA, and registers the sync callbacks. It then activates the group, calls
	 * displacement handlers' arrive and commits the nested transition.
	 */
	private boolean reenter(DockObjectLoader.RootEntry group, ClusterIndexInterchange cii, TransitionTicketInternal ticket)
			throws StorageException {
		final String SIGNATURE = "reenter(RootEntry, ClusterIndexInterchange, TransitionTicketInternal)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, group, cii, ticket);
		}
		try {
			if (ticket == null) {
				ticket = (TransitionTicketInternal) runtime.getTransitionManager().begin();
			} else {
				// With a caller's transition the work runs in a transition begun from it; without
				// one it runs in a new top-level transition.
				ticket = ticket.begin();
			}
			ticket.setMaintenance(TransitionTicketInternal.MaintenanceMode.REENTRY);
			beginReentry(ticket);
			SharedLockTicket groupLock = groupLocks.getNamedLock(group.key.toHexString()).acquireExclusive();
			Connection con = null;
			try {
				ticket.onCommit(new TransitionCommitCallback() {

					public void inCommit(TransitionTicket ticket) {
						// remove possibly existing error for this group
						failedGroupReentries.remove(group.key.toHexString());
					}
				});
				con = runtime.getResource().getNoTXDBConnection();
				StorageLocals local = ticket.getLocal(locals);
				// A second reentry of the same group within one transition is a successful no-op.
				if (local.reenteredSeparations.containsKey(group.key)) {
					return TRACE.leave(SIGNATURE, Boolean.TRUE).booleanValue();
				} else {
					// The status from the root entry is recorded before loading and removed again
					// if the transition does not commit.
					persistedGroupStatus.put(group.key, group.status);
					ticket.postCompletion(new TransitionCompletionCallback() {
						public void inCompletion(boolean committed) {
							if (!committed) {
								persistedGroupStatus.remove(group.key);
							}
						}
					}, TransitionTicketInternal.CallbackPriority.PRIORITY_CLEANUP);
				}

				StorageGroup<?> sg = separations.getObjectGroup(group.key);
				if (sg != null) {
					if (!sg.isEvicted()) {
						// Group is still active
						return TRACE.leave(SIGNATURE, Boolean.FALSE).booleanValue();
					}
				}
				Separations<DockObject> loaded = DockObjectLoader.loadGroups(Arrays.asList(group), false,
						runtime.getGalaxyClassRegistry(), this, con, ticket);
				// An empty load returns false; more than one loaded group is an internal error.
				if (loaded.getGroupMap().size() == 0) {
					return TRACE.leave(SIGNATURE, Boolean.FALSE).booleanValue();
				}
				if (loaded.getGroupMap().size() != 1) {
					throw new StorageException("Internal error, reentry of multiple groups");
				}
				StorageGroup<DockObject> loadedGroup = loaded.getObjectGroup(group.key);
				Collection<DockObject> obs = loadedGroup.getObjectMap().values();
				// Inject the group as inactive and evicted
				StorageGroup<DockObject> injected = separations.inject(group.key, StorageStatus.INA, null);
				injected.evict();

				if (injected.getActivityCounter().getActivationUnit() != null) {
					injected.getActivityCounter().getActivationUnit().reset();
				}

				Collection<GalaxyObjectReference> dependentObjects = new HashSet<GalaxyObjectReference>();
				Collection<GalaxyObjectReference> existingDemons = new HashSet<GalaxyObjectReference>();
				Collection<DockObject> reenter = new HashSet<DockObject>();
				for (DockObject ob : obs) {
					for (GalaxyObjectReference dep : ticket.getLocalImage(ob, false).getOwnedMatches(ticket)) {
						dependentObjects.add(dep);
					}

					// Don't reenter objects that correspond to demons.
					IGUID oid = ob.getOID();
					// Objects already alive as demons, shared or staged by this transition, are
					// not reentered a second time.
					if (demons.containsKey(oid) || local.demons.containsKey(oid)) {
						if (TRACE.beLogged(Trace.Severity.DEBUG)) {
							TRACE.debugT(SIGNATURE, "Demon is already present for object (OID = {0}, class = {1})",
									new Object[] { ob.getOID(), ob.getAssociatedClass().getName() });
						}
					} else {
						reenter.add(ob);
					}
				}

				Set<IGUID> newDemons = new HashSet<IGUID>();
				// A dependency counts as existing when its object is in a global or staged group,
				// when its group was already reentered by this transition, or when the object is
				// already a demon. Existing ones get a reference at commit; the rest are loaded
				// below as new demons.
				for (Iterator<GalaxyObjectReference> ii = dependentObjects.iterator(); ii.hasNext();) {
					GalaxyObjectReference dep = ii.next();
					StorageGroup<DockObject> grp = separations.getObjectGroup(dep.getGroupID());
					boolean found = false;
					IGUID oid = dep.getObjectID();
					if (grp == null && local.separations != null) {
						grp = local.separations.getObjectGroup(dep.getGroupID());
					}
					if (grp != null) {
						if (grp.getObjectMap().containsKey(oid)) {
							found = true;
						}
					} else if ((local.reenteredSeparations.containsKey(dep.getGroupID()))) {
						found = true;
					}

					if (!found && (demons.containsKey(oid) || local.demons.containsKey(oid))) {
						found = true;
					}

					if (found) {
						existingDemons.add(dep);
						ii.remove();
					} else {
						newDemons.add(dep.getObjectID());
					}
				}

				Map<IGUID, DockObject> demonicGOs = DockObjectLoader.loadObjects(newDemons, true,
						runtime.getGalaxyClassRegistry(), this, con, ticket);
				// Newly loaded demons are reentered along with the group's objects and staged as
				// demons of this transition.
				reenter.addAll(demonicGOs.values());
				local.demons.putAll(demonicGOs);

				local.reenteredSeparations.put(loadedGroup.getKey(), loadedGroup);
				ticket.reenter(reenter);

				// Indexed by class first and then committed into the global table with no
				// deletions; the lookup afterwards checks that the group really arrived.
				indexClasses(loaded);
				separations.commit(loaded, null);
				StorageGroup<DockObject> committedGroup = separations.getObjectGroup(loadedGroup.getKey());
				if (committedGroup == null) {
					throw new StorageException(String.format("Reentered group %s didn't commit?", loadedGroup.getKey()));
				}
				ReentrySynchronization rs = new ReentrySynchronization(committedGroup, existingDemons, demonicGOs);
				ticket.onRollback(rs);
				ticket.onCommit(rs);
				local.evictable.add(committedGroup);
				// Activating queues ACT in this transition's status updates.
				committedGroup.getActivityCounter().getActivationUnit().activate(ticket);
				for (DockObject go : obs) {
					DisplacementHandler dh;
					if ((dh = go.getAssociatedClass().getDisplacementHandler()) != null) {
						Serializable transferObject = null;
						if (cii != null) {
							byte[] transfer = cii.getTransferBytes(go.getOID());
							if (transfer != null) {
								// The handler's class loader is set as context loader while
								// transfer bytes are deserialized and restored afterwards; a
								// result that is not Serializable leaves the transfer object null.
								ClassLoader context = Thread.currentThread().getContextClassLoader();
								try {
									Thread.currentThread().setContextClassLoader(dh.getClass().getClassLoader());
									ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(transfer));
									Object arrival = ois.readObject();
									if (arrival instanceof Serializable) {
										transferObject = (Serializable) arrival;
									}
								} finally {
									Thread.currentThread().setContextClassLoader(context);
								}
							}
						}
						// arrive receives null when there is no interchange or no bytes for this
						// object.
						dh.arrive(go, transferObject, ticket);
					}
				}
				ticket.commit();
				return TRACE.leave(SIGNATURE, Boolean.TRUE).booleanValue();
			} finally {
				groupLock.release();
				DBUtil.finalizeDB(con, null, null);
			}
		} catch (StorageException e) {
			throw e;
		} catch (Exception e) {
			throw new StorageException(String.format("Failed to reenter storage group %s", group == null ? "<null>"
					: group.key), TRACE.catchit(SIGNATURE, e));
		} finally {
			// The transition is closed on every path, including the early returns that never
			// commit it.
			ticket.close();
		}
	}

	/**
	 * Committed foreign images keyed by OID and guarded by the map's own monitor.
	 */
	Map<IGUID, ForeignImage> foreigners = new TreeMap<IGUID, ForeignImage>();

	/**
	 * Pending foreign image changes of one transition, published by setForeignImage's commit
	 * callback.
	 */
	TransactionLocal<Map<IGUID, ForeignImage>> localForeigners = new TransactionLocal<Map<IGUID, ForeignImage>>() {
		public Map<IGUID, ForeignImage> create() {
			return new HashMap<IGUID, ForeignImage>();
		}
	};

	/**
	 * The transition's pending image takes precedence; otherwise the committed map is read under
	 * its monitor.
	 */
	public ForeignImage getForeignImage(IGUID oid, TransitionTicketInternal ticket) {
		Map<IGUID, ForeignImage> locals = ticket.getLocal(localForeigners);
		ForeignImage fi = null;
		if (!locals.isEmpty()) {
			fi = locals.get(oid);
		}
		if (fi != null) {
			return fi;
		} else {
			synchronized (foreigners) {
				return foreigners.get(oid);
			}
		}
	}

	@Deprecated
	public void setForeignImage(final IGUID oid, final ForeignImage image, TransitionTicketInternal ticket) {
		final String SIGNATURE = "setForeignImage";
		final Map<IGUID, ForeignImage> locals = ticket.getLocal(localForeigners);
		if (locals.isEmpty()) {
			ticket.onCommit(new TransitionCommitCallback() {
				public void inCommit(TransitionTicket ticket) {
					synchronized (foreigners) {
						for (Map.Entry<IGUID, ForeignImage> me : locals.entrySet()) {
							if (me.getValue() == null) {
								foreigners.remove(me.getKey());
							} else if (foreigners.put(me.getKey(), me.getValue()) != null) {
								TRACE.warningT(SIGNATURE, "Overwrote a local foreign image copy.");
							}
						}
					}
				}
			});
		}
		locals.put(oid, image);
	}

	/**
	 * Records a failed scheduled transition on the object's group. An ACT group is switched to ERR
	 * and falls through to the ERR case, so both record the failure; groups in any other status
	 * ignore it, as do objects missing from the class index.
	 */
	public void reportTransitionFailure(GalaxyObject go, ScheduledTransition st) {
		Map<IGUID, DockObject> m;
		DockObject ob = null;
		synchronized (classIndex) {
			m = classIndex.get(go.getClassView());
			if (m != null) {
				ob = m.get(go.getOID());
			}
		}
		if (m != null) {
			if (ob != null) {
				StorageGroup<DockObject> group = separations.getObjectGroup(ob.getSeparation());
				switch (group.getStatus()) {
				case ACT:
					group.setStatus(StorageStatus.ERR);
				case ERR:
					break;
				default:
					return;
				}
				group.addFailedTransition(st);
			}
		}
	}

	/**
	 * Hex ID of the object's separation, or null when the object is not in the class index.
	 */
	public String getObjectGroupId(GalaxyObject go) {
		String groupId = null;
		synchronized (classIndex) {
			Map<IGUID, DockObject> m = classIndex.get(go.getAssociatedClass());
			if (m != null) {
				DockObject ob = m.get(go.getOID());
				if (ob != null) {
					groupId = ob.getSeparation().toHexString();
				}
			}
		}
		return groupId;
	}

	/**
	 * @param displaced
	 *            <code>true</code> if an evicted group should be loaded from the extension store
	 */
	private StorageEntry getGroup(StorageGroup<DockObject> g, boolean displaced, boolean retrieveObjects) {
		final String SIGNATURE = "getGroup(IGUID, boolean, boolean)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, g, Boolean.valueOf(displaced), Boolean.valueOf(retrieveObjects));
		}
		IGUID key = g.getKey();
		StorageStatus status = StorageStatus.NON;
		String rootId = null;
		Lock gLock = null;
		boolean evicted = false;
		if (g != null) {
			status = g.getStatus();
			rootId = key.toHexString();
			evicted = g.isEvicted();
			gLock = g.lock();
		} else {
			rootId = key.toHexString();
			evicted = true;
		}

		String strStatus = String.valueOf(status);
		try {
			TransitionTicket ticket = runtime.getTransitionManager().begin();
			try {
				StorageEntryImpl se = new StorageEntryImpl(rootId, strStatus, evicted);
				Iterator<DockObject> oIter = null;
				if (evicted && displaced) {
					Connection con = null;
					try {
						Separations<DockObject> s = DockObjectLoader.loadGroups(Arrays.asList(new DockObjectLoader.RootEntry(
								key, status, DockObjectLoader.getAssociatedDeployUnits(key.toHexString(),
										con = runtime.getResource().getNoTXDBConnection()))), false,
								runtime.getGalaxyClassRegistry(), this, con, ticket);

						StorageGroup<DockObject> sg = s.getObjectGroup(key);
						if (retrieveObjects) {
							oIter = sg.getObjectMap().values().iterator();
						}
					} catch (DockIOException e) {
						se = (StorageEntryImpl) createErrorStorageEntry(rootId, e, SIGNATURE);
					} catch (ResourceException e) {
						se = (StorageEntryImpl) createErrorStorageEntry(rootId, e, SIGNATURE);
					} catch (SQLException e) {
						se = (StorageEntryImpl) createErrorStorageEntry(rootId, e, SIGNATURE);
					} finally {
						DBUtil.finalizeDB(con, null, null);
					}
				} else {
					if (retrieveObjects) {
						oIter = g.getObjectMap().values().iterator();
					}
					for (Iterator failures = g.getFailedTransitions().iterator(); failures.hasNext();) {
						MonitoredTransition mt = (ScheduledTransition) failures.next();
						se.addFailure(mt);
					}
				}

				if (retrieveObjects) {
					while ((oIter != null) && oIter.hasNext()) {
						DockObject dObject = oIter.next();
						String oid = dObject.getOID().toHexString();
						GalaxyClassView gClass = dObject.getClassView();
						String cid = gClass.getCID().toHexString();
						String owner = gClass.getOwner();
						String name = gClass.getName();
						if (dObject.isDemon()) {
							name += "[D]";
						}
						StorageEntryImpl.StorageObjectImpl so = new StorageEntryImpl.StorageObjectImpl(oid, cid, name,
								owner, dObject.getMatchLock((TransitionTicketInternal) ticket).getAcquired()
										- dObject.getMatchLock((TransitionTicketInternal) ticket).getReleased(),
								dObject.getOwnedMatches());
						se.addObject(so);

						for (int i = 0; i < gClass.getAttributeCount(); ++i) {
							String aName = gClass.getAttributeName(i);
							Object o = dObject.getAttributeValue(i);
							String aValue = String.valueOf(o);
							StorageEntryImpl.StorageObjectAttributeImpl soa = new StorageEntryImpl.StorageObjectAttributeImpl(
									aName, aValue);
							so.addAttribute(soa);
						}
					}
				}
				return TRACE.leave(SIGNATURE, se);
			} finally {
				ticket.close();
			}
		} finally {
			if (gLock != null) {
				gLock.unlock();
			}
		}
	}

	/**
	 * The error entry carries the exception text as status and is marked evicted.
	 */
	private StorageEntryImpl createErrorStorageEntry(String rootId, Exception e, String signature) {
		TRACE.catchit(signature, e);
		return new StorageEntryImpl(rootId, String.valueOf(e), true);
	}

	/**
	 * A malformed or unknown group ID yields null; an evicted group is reloaded from the database
	 * for the entry.
	 */
	public StorageEntry getGroup(String groupId) {
		final String SIGNATURE = "getGroup(String)";
		StorageGroup<DockObject> group = null;
		try {
			group = separations.getObjectGroup(GUID.parseHexGUID(groupId));
		} catch (GUIDFormatException e) {
			TRACE.catchit(SIGNATURE, e);
			// A malformed GUID is not thrown; null is returned instead.
		}
		return group != null ? getGroup(group, true, true) : null;
	}

	/**
	 * @return a list of all StorageEntry
	 * @deprecated use {@link #getGroups(boolean)} instead.
	 */
	@Deprecated
	public List<StorageEntry> getGroups() {
		return getGroups(true);
	}

	/**
	 * Lists every group regardless of status.
	 */
	public List<StorageEntry> getGroups(boolean retrieveObjects) {
		return getGroups(null, retrieveObjects);
	}

	/**
	 * @param status
	 *            A <code>StorageStatus</code> value indicates that method will return only groups having this
	 *            <code>StorageStatus</code> value; if this parameter is <code>null</code> all groups are returned
	 * @return a list of the current StorageEntry instances
	 */
	public List<StorageEntry> getGroups(final StorageStatus status, final boolean retrieveObjects) {
		final String SIGNATURE = "getGroups(StorageStatus, boolean)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, status, Boolean.valueOf(retrieveObjects));
		}

		final List<StorageEntry> result = new LinkedList<StorageEntry>();

		if (retrieveObjects) {
			runtime.requestRuntimeMode(RuntimeMode.SUSPEND, new Work() {

				public String getWorkName() {
					return "Sleeper";
				}

				public void release() {
				}

				public void run() {
					final String SIGNATURE = "Sleeper.run()";
					TRACE.enter(SIGNATURE);
					try {
						getGroups0(result, status, retrieveObjects);
					} finally {
						runtime.requestRuntimeMode(RuntimeMode.NORMAL, new Work() {

							public String getWorkName() {
								return "Good Morning";
							}

							public void release() {
							}

							public void run() {
							}
						});
					}
					TRACE.leave(SIGNATURE);
				}
			});
		} else {
			getGroups0(result, status, retrieveObjects);
		}
		return TRACE.leave(SIGNATURE, result);
	}

	/**
	 * The group array is copied inside separations.perform, and the entries are built afterwards
	 * with displaced off, so evicted groups are not reloaded.
	 */
	private void getGroups0(List<StorageEntry> result, StorageStatus status, boolean retrieveObjects) {
		StorageGroup<DockObject>[] groups = separations.perform(new Separations.PerformanceTarget<StorageGroup<DockObject>[]>() {
			public StorageGroup<DockObject>[] perform() {
				return separations.getGroupMap().values().toArray(new StorageGroup[0]);
			}
		});
		for (StorageGroup<DockObject> group : groups) {
			if ((status == null) || (status == group.getStatus())) {
				result.add(getGroup(group, false, retrieveObjects));
			}
		}
	}

	/**
	 * Deleted groups are purged from the table before the group is reset.
	 */
	public void mark(StorageGroup<DockObject> sg) {
		if (sg.isDeleted()) {
			separations.purge(sg.getKey());
		}
		sg.reset();
	}

	public Separations<DockObject> getSeparationTable() {
		return separations;
	}

	/**
	 * True only if none of the classes has objects in memory or rows in the object table; an empty
	 * set gives true. The database is queried once per class, and the first non-zero count returns
	 * false.
	 */
	public boolean abandoned(Set<? extends GalaxyClass> references) throws StorageException {
		final String SIGNATURE = "abandoned(Set<? extends GalaxyClass>)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, references);
		}
		synchronized (classIndex) {
			for (GalaxyClass gc : references) {
				Map<?, ?> m = classIndex.get(gc);
				if ((m != null) && (m.size() > 0)) {
					// Objects of the class are still in memory
					return TRACE.leave(SIGNATURE, Boolean.FALSE).booleanValue();
				}
			}
		}
		// Otherwise, do a database check
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// Status 0 means an active user transaction
			if (runtime.getResource().getUserTransaction().getStatus() == 0) {
				// During an active user transaction the count runs on the transactional
				// connection, so that transaction's own uncommitted rows are visible.
				con = runtime.getResource().getDBConnection();
			} else {
				con = runtime.getResource().getNoTXDBConnection();
			}
			stmt = con.prepareStatement("SELECT COUNT(*) FROM GLX_C_OBJECTS WHERE CLASS_ID = ?");
			for (GalaxyClass ref : references) {
				stmt.setString(1, ref.getCID().toHexString());
				ResultSet rs = stmt.executeQuery();
				try {
					if (!rs.next()) {
						throw new StorageException("This should never happen; count query failed");
					}
					if (rs.getInt(1) != 0) {
						return TRACE.leave(SIGNATURE, Boolean.FALSE).booleanValue();
					}
				} finally {
					rs.close();
				}
			}
		} catch (StorageException e) {
			throw e;
		} catch (Exception e) {
			throw new StorageException(e);
		} finally {
			DBUtil.finalizeDB(con, stmt, null);
		}
		return TRACE.leave(SIGNATURE, Boolean.TRUE).booleanValue();
	}

	/**
	 * Runs recovery on the calling thread without requesting NORMAL mode; failures are handled
	 * inside Recovery and not thrown here.
	 */
	public void reload() throws StorageException {
		new Recovery(false).run();
	}

	/**
	 * Makes up to six attempts: each reads all roots, lets the cluster filter them and claims
	 * every remaining group, dropping those it cannot claim. A cluster integrity violation sleeps
	 * 2500 ms and starts over. On success, recovery reenters each non-INA group in its own
	 * internal transition and counts the successes; failures are recorded per group and do not
	 * stop the loop. After six violations the method gives up, and the exception is wrapped in
	 * StorageException.
	 */
	public void loadStorageGroups(boolean recovery) throws StorageException {
		final String SIGNATURE = "loadStorageGroups(boolean)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, Boolean.valueOf(recovery));
		}
		ClusterControl cc = runtime.getClusterControl();
		Connection con = null;
		try {
			int totalRootCount = 0;
			con = runtime.getResource().getNoTXDBConnection();
			Collection<DockObjectLoader.RootEntry> filteredRoots = null;
			for (int ii = 0; ii <= 5; ii++) {
				Collection<DockObjectLoader.RootEntry> roots = DockObjectLoader.loadRoots(true, con);
				totalRootCount = roots.size();
				filteredRoots = cc.filterRoots(roots);
				try {
					for (Iterator<DockObjectLoader.RootEntry> i = filteredRoots.iterator(); i.hasNext();) {
						DockObjectLoader.RootEntry re = i.next();
						IGUID sg = re.key;
						if (!cc.claim(sg)) {
							i.remove();
						}
					}
				} catch (ClusterIntegrityViolationException e) {
					TRACE.catchit(SIGNATURE, e);
					Thread.sleep(TIMEOUT_GALAXYLOCK_CERT_PROPERTY_DEFAULT);
					continue;
				}
				if (recovery) {
					int count = 0;
					for (DockObjectLoader.RootEntry re : filteredRoots) {
						// Inactive groups are not reentered
						if (re.status != StorageStatus.INA) {
							TransitionTicketInternal ticket = (TransitionTicketInternal) runtime.getTransitionManager()
									.begin();
							try {
								ticket.setInternal(true);
								TRACE.infoT(SIGNATURE, "About to recover storage group {0}", new Object[] { re.key });
								TRACE.debugT(SIGNATURE, "Current RuntimeMode = {0}", new Object[] { runtime.getRuntimeMode() });
								reenter(re, ticket);
								ticket.commit();
								++count;
							} catch (Exception e) {
								TRACE.catchit(SIGNATURE, e);
								TRACE.errorT(SIGNATURE, "BPM.core_svc.000035", "Failed to load storage group {0}: {1}",
										new Object[] { re.key, e });
								failedGroupReentries.put(re.key.toHexString(), e);
							} finally {
								ticket.close();
							}
						}
					}
					TRACE.infoT(
							SIGNATURE,
							String.format("Recovered %d/%d separation %s, %s failed.", Integer.valueOf(count),
									Integer.valueOf(totalRootCount),
									com.sap.glx.core.util.StringUtil.pluralize("group", filteredRoots.size()),
									Integer.valueOf(filteredRoots.size() - count)));
				} else {
					TRACE.infoT(SIGNATURE, "Storage group recovery disabled");
				}
				// everything is done, so return from method
				TRACE.leave(SIGNATURE);
				return;
			}
			TRACE.fatalT(SIGNATURE, "BPM.core_svc.000034",
					"Unable to reach consistent cluster state. Giving up. Startup failed.");
			throw new ClusterIntegrityViolationException(
					"Unable to reach consistent cluster state. Giving up. Startup failed.");
		} catch (Exception e) {
			throw new StorageException("Failed to load storage groups", TRACE.catchit(SIGNATURE, e));
		} finally {
			DBUtil.finalizeDB(con, null, null);
		}
	}

	/**
	 * Retry the failed transition with given index on the storage group with given rootId.
	 * 
	 * @param storageGroupId
	 *            A valid storage group id.
	 * @param index
	 *            The index of the failed transition to retry.
	 * @throws StorageException
	 *             The given storage group id is invalid or there is no failed transitions with the given attributes.
	 */
	public void retryFailedTransition(String storageGroupId, int index) throws StorageException {
		final String SIGNATURE = "retryFailedTransition(String storageGroupId, int index)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, storageGroupId, Integer.valueOf(index));
		}
		StorageGroup<DockObject> g;
		try {
			// A malformed ID fails in the parse and is reported as StorageException carrying the
			// traced parse error.
			g = separations.getObjectGroup(GUID.parseHexGUID(storageGroupId));
			// An unknown group or an index past the end of the failure list raises
			// StorageException before any retry.
			if (g == null || index >= g.getFailedTransitions().size()) {
				throw new StorageException("The given storage group doesn't contain any failed transition ready for retry: "
						+ storageGroupId);
			}
			((ScheduledTransition) g.getFailedTransitions().get(index)).retry();
			return;
		} catch (GUIDFormatException e) {
			throw new StorageException("Couldn't parse the given GUID as an storageGroupId: " + storageGroupId,
					TRACE.catchit(SIGNATURE, e));
		}
	}

	/**
	 * Reads the entry through the monitor's getGroup, which reloads evicted groups from the
	 * database, and wraps the failed transition at index with its root, status, readiness and
	 * messages.
	 */
	public CollectiveFailedTransition getFailedTransition(String groupId, int index) {
		StorageManagerMonitor smm = (StorageManagerMonitor) this;
		StorageEntry se = smm.getGroup(groupId);
		MonitoredTransition mt = (MonitoredTransition) se.getFailedTransitions().get(index);
		return new CollectiveFailedTransition(se.getRoot(), se.getStatus(), mt.isReady(), CollectiveControl.msgToList(mt
				.messages()), index, null);
	}

	/**
	 * Read-only view of the live map, so later failures and removals show through.
	 */
	public Map<String, Exception> getFailedReentries() {
		return Collections.unmodifiableMap(failedGroupReentries);
	}

	/**
	 * Guard lock of the Storage Manager. The write lock is held by docking ports; read locks are held by transitions
	 * while locating and reentering objects.
	 */
	private ReadWriteLock guard = new ReentrantReadWriteLock(false);

	/**
	 * Docking ports use this method to acquire the guard's write lock.
	 */
	public Lock beginDock() throws DockingPortException {
		final String SIGNATURE = "beginDock()";
		TRACE.enter(SIGNATURE);
		Lock result = guard.writeLock();
		try {
			while (!result.tryLock(100, TimeUnit.MILLISECONDS)) {/* Wait */
			}
		} catch (InterruptedException e) {
			throw new DockingPortException(
					"While docking an Adapter, trying to acquire a write lock got an interrupt.", e);
		}
		return TRACE.leave(SIGNATURE, result);
	}

	/**
	 * Per-transition holder of the guard's read lock, so each transition takes it at most once.
	 */
	private class Guard {
		private Lock lock;

		/**
		 * The unlock callback is registered before the lock is taken, and the read lock is then
		 * held until the transition completes.
		 */
		void lock(TransitionTicket ticket) {
			if (lock == null) {
				lock = guard.readLock();
				ticket.afterCompletion(new TransitionCompletionCallback() {
					public void inCompletion(boolean committed) {
						lock.unlock();
					}
				});
				lock.lock();
			}
		}
	}

	private TransactionLocal<Guard> guardLocal = new TransactionLocal<StorageManagerImpl.Guard>() {
		@Override
		public Guard create() {
			return new Guard();
		}
	};

	/**
	 * Factory for per-transition tables; it gives their groups no activation unit but shares the
	 * same named locks.
	 */
	private StorageFactory<IGUID, DockObject> storageFactory = new StorageFactory<IGUID, DockObject>() {

		/*
		 * Noop implementation
		 */
		@Override
		public ActivationUnit activationUnit(IGUID key) {
			return null;
		}

		@Override
		public Map<IGUID, DockObject> create() {
			return new TreeMap<IGUID, DockObject>();
		}

		@Override
		public NamedLockManager getNamedLockManager() {
			return groupLocks;
		}
	};

	/**
	 * Holds the guard's read lock for the rest of the transition; later calls in the same
	 * transition change nothing.
	 */
	public void beginReentry(TransitionTicket ticket) {
		final String SIGNATURE = "beginEviction(TransitionTicket)";
		TRACE.enter(SIGNATURE);
		ticket.getLocal(guardLocal).lock(ticket);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Delegates to permanent storage.
	 */
	public boolean isIndependent(TransitionTicket tx1, TransitionTicket tx2) {
		return persistence.isIndependent(tx1, tx2);
	}

	/**
	 * The returned view reads the eviction controller each time it is queried, so it always
	 * reports the current one.
	 */
	public EvictionControllerStatus getEvictionControllerStatus() {
		return new EvictionControllerStatus() {
			public String getName() {
				return eviction.getClass().getSimpleName();
			}

			public Map<String, String> getStatistics() {
				return eviction.getStatistics();
			}
		};
	}

	/**
	 * Reenter the group containing a specific GalaxyObject
	 * 
	 * @param ref
	 *            A <code>GalaxyObjectReference</code> identifying the referenced group
	 */
	public void reenter(GalaxyObjectReference ref) throws StorageException {
		final String SIGNATURE = "reenter(GalaxyObjectReference)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, ref);
		}
		TransitionTicket ticket = runtime.getTransitionManager().begin();
		try {
			locate(ref, (TransitionTicketInternal) ticket);
			ticket.commit();
		} catch (StorageException e) {
			throw e;
		} catch (Exception e) {
			throw new StorageException(TRACE.catchit(SIGNATURE, e));
		} finally {
			ticket.close();
		}
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Returns the shared read-only view, not a snapshot.
	 */
	public Map<IGUID, StorageStatus> getPersistedGroupStatus() {
		return immutablePersistedGroupStatus;
	}

	/**
	 * The factory for staging tables; its groups have no activation unit.
	 */
	public StorageFactory<IGUID, DockObject> getStorageFactory() {
		return storageFactory;
	}

	/**
	 * Exclusive named group lock with a timeout in milliseconds, the same lock evict and reenter
	 * take; the caller must unlock it.
	 */
	public Lock lock(IGUID lockId, long timeoutInMillis) throws SharedLockUnavailableException {
		return groupLocks.getNamedLock(lockId.toHexString()).acquireExclusive(timeoutInMillis);
	}
}
