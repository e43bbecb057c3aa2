package com.sap.glx.core.cluster;

import static com.sap.glx.core.util.trace.api.Trace.Severity.DEBUG;
import static com.sap.glx.core.util.trace.api.Trace.Severity.PATH;

import com.sap.engine.services.rmi_p4.P4ConnectionException;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.api.ClusterEntryUnavailableException;
import com.sap.glx.core.api.ClusterIndexingException;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.cluster.api.ClusterReorganizationException;
import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.cluster.api.monitor.ClusterControlMonitor;
import com.sap.glx.core.cluster.api.monitor.NodeConsistencyStatus;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObjectLoader;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.DistributedTransactionLocal;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.resource.ClusterCoupling;
import com.sap.glx.core.resource.ClusterLocus;
import com.sap.glx.core.resource.ClusterLocusVision;
import com.sap.glx.core.resource.LocalClusterLocus;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.status.api.monitor.GalaxyCollectiveMonitor;
import com.sap.glx.core.status.impl.GalaxyCollectiveMonitorImpl;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.UpgradeableReentrantReadWriteLock;
import com.sap.glx.core.util.concurrent.SharedLockUnavailableException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A collective implementation of the gLx contract. <br>
 * <br>
 * This class is concerned with registration of foreign cluster entry points and provides means to
 * a) selectively locate relevant entry points for requested resources (objects) and b) dispatch
 * requests for those resources to the entry points.
 */
public abstract class CollectiveIndexControl implements GlxSubsystem<RuntimeManager>, LocalClusterLocus<CollectiveLocus>,
		CollectiveLocus, ClusterControl, ClusterControlMonitor {

	private static final GenericTrace TRACE = new GenericTrace(CollectiveIndexControl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/cluster/CollectiveIndexControl.java#9 $");

	/** This lock is responsible for double-checking with start- and shutdown requests */
	private static final String CHECK_LOCK = "collectiveGuard";
	/** This lock is responsible providing concurrent access to startup()-calls */
	private static final String STARTUP_LOCK = "collectiveStartup";
	/** This lock is responsible providing concurrent access to shutdown()-calls */
	private static final String SHUTDOWN_LOCK = "collectiveShutdown";

	protected RuntimeManager runtime;

	/** Elastic cluster topology infrastructure */
	protected ClusterCoupling cluster;

	/** ID of the cluster we're part of */
	protected String clusterId;
	/** Unique ID within the cluster we're part of */
	protected String uniqueId;

	/** The lock service */
	private Locking locking;
	/** Lock that protects the cluster coupling from concurrent access */
	private ReadWriteLock clusterLock;

	/** This class maintains a synchronized map of cluster entry points */
	final EntryPointsHolder entryPointsHolder = new EntryPointsHolder();

	/** The bucketizer transforms object IDs into index keys (0 <= k < clusterIndexSize) */
	private Bucketizer bucketizer;
	/** The size of the cluster index */
	private int clusterIndexSize;
	/** The current cluster index. Entries may <code>null</code>, which indicates that they are managed by the locus itself. */
	private String[] clusterIndex;
	/** The next cluster index. Entries may <code>null</code>, which indicates that they are managed by the locus itself. */
	private String[] nextClusterIndex;
	/** Read write locking guard to secure thread access to index */
	private ReadWriteLock indexLock;
	/** This member represents a structural change during the Session/Generation gap */
	private Session session;
	/** The sentinel protecting operations of this Collective Locus */
	private volatile ClusterSentinel sentinel;

	/**
	 * This class represents a structural change within this collective: its session ID, the IDs
	 * of the loci staying in the collective and the IDs of the loci that left it.
	 */
	private static class Session {

		Collection<String> ids;

		Collection<String> inverseDelta;

		IGUID sid;

		/**
		 * All three values are required, and a null one throws NullPointerException naming the
		 * argument.
		 */
		public Session(IGUID sid, Collection<String> ids, Collection<String> inverseDelta) {
			this.sid = sid;
			this.ids = ids;
			this.inverseDelta = inverseDelta;
			if (inverseDelta == null)
				throw new NullPointerException("inverseDelta");
			if (ids == null)
				throw new NullPointerException("ids");
			if (sid == null)
				throw new NullPointerException("sid");
		}
	}

	/** Our ordinal number, as far as the collective sees it */
	protected int member = -1;
	/** The number of drones in the collective, as far as we see it */
	protected int members = 0;
	/**
	 * Our prospective ordinal number, in the applied index as of now (during structural change)
	 */
	private int nextMember = -1;
	/**
	 * The prospective number of drones in the collective, in the applied index as of now (during
	 * structural change)
	 */
	private int nextMembers = 0;

	/** Joining flag */
	private final AtomicBoolean joining = new AtomicBoolean(false);

	/** Galaxy's Collective Monitor */
	private GalaxyCollectiveMonitor gcm;

	/** Consistency report record */
	private final ConsistencyReport consistencyReport = new ConsistencyReport();

	/**
	 * The collective index keeps track of all storage groups, mapping root IDs to node IDs
	 */
	private final Map<IGUID, CollectiveStatus> indexDivision = new TreeMap<IGUID, CollectiveStatus>();

	/** 
	 * Recalcuates the local fragment of the collective's cluster index given a 
	 * new prospective index is provided and the locus has been assigned a 
	 * collective number.
	 * 
	 * @param index
	 *            The index we're going to be part of
	 * @param includeMe
	 *            <code>true</code> if I'm part of <code>index</code>
	 * @return The ClusterLocusVision, detailing the current situation, actually applied collective index and the proposed index
	 * @throws ClusteringException
	 */
	private ClusterLocusVision recalculate(String[] index, boolean includeMe) throws ClusteringException {

		final String SIGNATURE = "recalculate(String[], boolean)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, index, includeMe);
		Set<IGUID> reclaim = new HashSet<IGUID>();
		Map<IGUID, String> relay = new HashMap<IGUID, String>();
		Lock lock = clusterLock.readLock();
		lock.lock();
		try {
			// calculate must run first, because the relay test below reads nextClusterIndex, which
			// both callers pass in as index. The lock order here is clusterLock read, then
			// indexLock write inside calculate.
			calculate(uniqueId, getAllParticipants(), index, includeMe);
			if (cluster != null) {
				synchronized (indexDivision) {
					for (Map.Entry<IGUID, CollectiveStatus> me : indexDivision.entrySet()) {
						IGUID rootId = me.getKey();
						CollectiveStatus cs = me.getValue();
						// The reclaim set holds every root this node owns, whichever locus indexes
						// it, so the root's authority can learn of the owner.
						if (getId().equals(cs.owner)) {
							reclaim.add(rootId);
						}
						// The relay map holds roots indexed here now but elsewhere under the next
						// index, each with its current owner, so that the next authority can be
						// told.
						if (isAuthoritative(rootId) && !isAuthoritative(rootId, getId(), nextClusterIndex)) {
							relay.put(rootId, cs.owner);
						}
					}
				}
			}
		} finally {
			lock.unlock();
		}
		ClusterLocusVision result = new ClusterLocusVision(reclaim, relay);
		return TRACE.leave(SIGNATURE, result);
	}

	/** 
	 * Calculates a number of regions (indices) into the supplied index picture 
	 * 
	 * @param id
	 *            Identifier of this node
	 * @param participants
	 *            Participants in the collective
	 * @param index
	 *            Picture
	 * @param includeMe
	 *            <code>true</code> if I'm part of <code>index</code>
	 * @throws ClusteringException
	 */
	private void calculate(String id, SortedSet<String> participants, String[] index, boolean includeMe) throws ClusteringException {

		final String SIGNATURE = "calculate(String, SortedSet<String>, String[], boolean)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, id, participants, index, includeMe);
		Lock lock = indexLock.writeLock();
		lock.lock();
		try {

			/*
			 * Disperse our index across the cluster participants, write owner's id into
			 * corresponding partition
			 */
			double f = clusterIndexSize / (1. * participants.size());
			int[] starters = new int[participants.size() + 1];
			// The cast applies to f before the multiplication, so every range but the last has the
			// truncated width and the last range takes the remainder. Example: 100 buckets over 3
			// participants give f = 33.33 and starters 0, 33, 66, 100, so the third participant
			// gets 34 buckets. With more participants than buckets the width is 0, and every
			// participant but the last gets an empty range.
			for (int i = 0; i < starters.length; i++)
				starters[i] = (int) f * i;
			starters[0] = 0;
			// The last bound is forced to clusterIndexSize so the buckets lost to truncation still
			// belong to someone.
			starters[starters.length - 1] = clusterIndexSize;

			// Our own range is left null, which isAuthoritative and locate read as "managed by
			// this locus". Every other bucket is overwritten with the ID of the participant that
			// owns it.
			Arrays.fill(index, null);

			int i, nn = 0;
			nextMember = -1;
			nextMembers = participants.size();
			// Participants come in sorted order, so nextMember is the position of id in the set.
			// For the registered set this is the same ordinal that getNodeIndex counts with
			// headSet.
			for (String s : participants) {
				if (!s.equals(id)) {
					for (i = starters[nn]; i < starters[nn + 1]; i++) {
						index[i] = s;
					}
				} else {
					nextMember = nn;
					TRACE.debugT(SIGNATURE, "We''ve got bucket {0} through {1}", new Object[] { starters[nn],
							starters[nn + 1] - 1 });
				}
				nn++;
			}

			// If id was not found and includeMe is set, this is an error. Without includeMe (the
			// departure case) the node simply gets no range, and nextMember stays -1.
			if (nextMember == -1) {
				if (includeMe) {
					TRACE.errorT(SIGNATURE, "BPM.core_svc.000000", "We''re not part of the collective.");
					throw TRACE.throwit(SIGNATURE, new ClusteringException("We're not part of the collective"));
				}
			} else
				TRACE.infoT(SIGNATURE, "We''ve been designated {0} of {1}", new Object[] { StringUtil.number(nextMember + 1), StringUtil.number(nextMembers) });
		} finally {
			lock.unlock();
		}
		TRACE.leave(SIGNATURE);
	}

	/** 
	 * Removes redundant entries from index 
	 *
	 * @param index
	 *            The index to be cleaned
	 */
	private void cleanIndex(String[] index) {

		final String SIGNATURE = "cleanIndex(String[])";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, (Object) index);
		Lock lock = clusterLock.readLock();
		lock.lock();
		try {
			if (cluster != null) {
				synchronized (indexDivision) {
					for (Iterator<Map.Entry<IGUID, CollectiveStatus>> ii = indexDivision.entrySet().iterator(); ii.hasNext();) {
						Map.Entry<IGUID, CollectiveStatus> me = ii.next();
						if (!(getId().equals(me.getValue().owner) || isAuthoritative(me.getKey()))) {
							TRACE.debugT(SIGNATURE, "{0} is neither owned by me, nor am I authoritative for that group -> removing from index", new Object[] { me.getKey() });
							ii.remove();
						}
					}
				}
			}
		} finally {
			lock.unlock();
		}
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Tests whether node <code>locus</code>, given the current cluster index <code>index</code>
	 * is the authoritative indexer for storage group <code>id</code>.
	 * 
	 * @param id
	 *            The ID of the aggregate root
	 * @param locus
	 *            ID of the locus to check authority for
	 * @param index
	 *            The cluster index
	 * @return <code>true</code> if node <code>locus</code> is the authoritative indexer for
	 *         object <code>id</code>
	 */
	public boolean isAuthoritative(IGUID id, String locus, String[] index) {

		Lock lock = indexLock.readLock();
		lock.lock();
		try {
			// A null entry means this locus, so locus is compared against getId().
			String nid = index[bucketizer.bucket(id)];
			if (nid == null) {
				nid = getId();
			}
			return locus.equals(nid);
		} finally {
			lock.unlock();
		}
	}

	public boolean isAuthoritative(IGUID id, String locus) {
		return isAuthoritative(id, locus, clusterIndex);
	}

	@Override
	public boolean isAuthoritative(IGUID id) {
		return isAuthoritative(bucketizer.bucket(id));
	}

	public boolean isAuthoritative(int bucket) {
		Lock lock = indexLock.readLock();
		lock.lock();
		try {
			// This checks only the current index: true for the buckets left null for this locus.
			return clusterIndex[bucket] == null;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public IndexedCollectiveEntryPoint locate(IGUID id, String[] index) throws ClusteringException {
		final String SIGNATURE = "locate(IGUID, String[])";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, id, index);
		Lock lock = indexLock.readLock();
		lock.lock();
		IndexedCollectiveEntryPoint result;
		try {
			String nid = index[bucketizer.bucket(id)];
			if (nid == null) {
				// A null bucket resolves to this locus, with our own member as its ordinal.
				result = new IndexedCollectiveEntryPoint(this, clusterId, uniqueId, member);
			} else {
				CollectiveEntryPoint cep = entryPointsHolder.get(nid);
				if (cep == null)
					throw TRACE.throwit(
							SIGNATURE,
							new ClusterReorganizationException(String.format("Storage group %s is supposed to be located on node %s, but that node is no longer part of the collective. Cluster reorg might be running", id, nid)));
				result = new IndexedCollectiveEntryPoint(cep, getNodeIndex(nid));
			}
		} finally {
			lock.unlock();
		}
		return TRACE.leave(SIGNATURE, result);
	}

	public ClusterLocus<?> locate(int bucket) {
		Lock lock = indexLock.readLock();
		lock.lock();
		try {
			String id = clusterIndex[bucket];
			if (id == null) {
				return this;
			}
			return entryPointsHolder.get(id).getLocus();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public String getId() {
		return uniqueId;
	}

	public String getClusterId() {
		return clusterId;
	}

	public void setId(String id, String uniqueId) {
		this.clusterId = id;
		this.uniqueId = uniqueId;
	}

	@Override
	public void prepareToBeAssimilated(SortedSet<String> participants) throws ClusteringException {
		final String SIGNATURE = "prepareToBeAssimilated(SortedSet<String>)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, participants);
		// This writes the layout straight into clusterIndex and adopts the ordinal at once, with
		// no session gap. That is why restructure routes by clusterIndex when initial is set.
		calculate(uniqueId, participants, clusterIndex, true);
		member = nextMember;
		members = nextMembers;
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Starts the generation and arrangement phases of the cluster reorganization
	 * 
	 * @param ids
	 *            The foreign caller's view of the collective
	 * @param sid
	 *            A correlation ID indicating a certain structural change
	 * @throws ClusteringException
	 */
	public synchronized ClusterLocusVision arrange(Collection<String> ids, IGUID sid) throws ClusteringException {

		final String SIGNATURE = "arrange(Collection<String>, IGUID)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, ids, sid);

		/*
		 * If we're joining the collective, we're not invalidated (the cluster locus was
		 * not yet initialized), otherwise check invalidation
		 */
		if (!(joining.get() || !cluster.isClusterNodeInvalidated())) {

			throw TRACE.throwit(SIGNATURE, new ClusteringException(String.format("Cluster node %s has been invalidated or is about to leave the collective shortly.", getId())));
		}
		Lock lock = clusterLock.readLock();
		lock.lock();
		try {

			// A leftover session from an aborted change is replaced. Its sid no longer matches, so
			// late restructuring or restructured calls for it are rejected.
			if (session != null) {
				TRACE.warningT(SIGNATURE, "Aborted structural change {0} detected, overriding...", new Object[] { session.sid });
			}
			Lock entryPointsLock = entryPointsHolder.writeLock();
			entryPointsLock.lock();
			Set<String> additions;
			try {
				// inverseDelta holds the registered IDs missing from ids. restructured parts
				// exactly these loci once the session completes.
				Set<String> inverseDelta = new HashSet<String>(entryPointsHolder.getEntryPointsMap().keySet());
				inverseDelta.removeAll(ids);
				session = new Session(sid, ids, inverseDelta);
				// Departed entry points are dropped now, so the recalculation below spreads
				// buckets over ids only.
				entryPointsHolder.getEntryPointsMap().keySet().retainAll(ids);

				// IDs in ids that are not yet registered are fetched from the cluster. A failed
				// fetch is fatal for the runtime.
				additions = new HashSet<String>(ids);
				additions.removeAll(entryPointsHolder.getEntryPointsMap().keySet());
			} finally {
				entryPointsLock.unlock();
			}
			if (additions.size() > 0) {
				if (cluster == null) {
					throw TRACE.throwit(SIGNATURE, new ClusteringException("extraneous node additions whit uninitialized locus. try again later."));
				}
				for (String addedId : additions) {
					try {
						registered(addedId, (CollectiveLocus) cluster.fetch(addedId));
					} catch (ResourceException e) {
						TRACE.catchit(SIGNATURE, e);
						TRACE.fatalT(SIGNATURE, "BPM.core_svc.000001", "Giving up, bye, bye... {0}", new Object[] { e });
						runtime.fatality();
						throw new ClusteringException("Failed to retrieve foreign cluster locus " + addedId, e);
					}
				}
			}
			TRACE.infoT(SIGNATURE, String.format("Locus %s about to stay in the collective, SID %s", ids, sid));
		} finally {
			lock.unlock();
		}
		// recalculate takes clusterLock itself. With includeMe set it fails if this node is not
		// among ids.
		ClusterLocusVision clv = recalculate(nextClusterIndex, true);
		return TRACE.leave(SIGNATURE, clv);
	}

	/**
	 * Starts the restructuring phase of the cluster reorganization
	 * 
	 * @param vision
	 *            The foreign caller's view of the cluster
	 * @param sid
	 *            A correlation ID indicating a certain structural change
	 * @throws RemoteException
	 * @throws ClusteringException
	 */
	public synchronized void restructuring(Map<IGUID, String> vision, IGUID sid) throws RemoteException, ClusteringException {

		final String SIGNATURE = "restructuring(Map<IGUID, String>, IGUID)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, vision, sid);

		/*
		 * If we're joining the collective, we're not invalidated (the cluster locus was
		 * not yet initialized), otherwise check invalidation
		 */
		if (!(joining.get() || !cluster.isClusterNodeInvalidated())) {

			throw TRACE.throwit(SIGNATURE, new ClusteringException(String.format("Cluster node %s has been invalidated or is about to leave the collective shortly.", getId())));
		}
		Lock lock = clusterLock.readLock();
		lock.lock();
		try {
			// A vision is applied only for the session that arrange opened with the same sid. Any
			// other sid is rejected as unknown.
			if (session != null && session.sid.equals(sid)) {
				TRACE.infoT(SIGNATURE, String.format("Locus %s about to join the collective, SID %s", session.ids, session.sid));
				applyVision(vision);
			} else {
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000002", "Session {0} is not known", new Object[] { sid });
				throw TRACE.throwit(SIGNATURE, new ClusteringException("Session " + sid + " is not known"));
			}
		} finally {
			lock.unlock();
		}
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Applies the supplied root index vision to this locus' own index (i.e. the intersection of the
	 * cluster index).
	 * 
	 * @param vision
	 *            the<code>Map</code> which contains the partition to be applied
	 */
	private void applyVision(Map<IGUID, String> vision) {
		final String SIGNATURE = "applyVision(Map<IGUID, String>)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, vision);

		TRACE.infoT(SIGNATURE, "Merging visionary index status into cluster index partition...");

		for (Map.Entry<IGUID, String> me : vision.entrySet()) {
			IGUID rootId = me.getKey();
			String owner = me.getValue();
			CollectiveStatus cs;
			synchronized (indexDivision) {
				cs = indexDivision.get(rootId);
				// New roots are inserted under the map monitor. Existing roots are updated after
				// the monitor is left, through setOwner, which takes the status write lock.
				if (cs == null)
					indexDivision.put(rootId, new CollectiveStatus(owner));
			}
			if (cs != null)
				cs.setOwner(owner);
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Finalizes a structural change
	 * 
	 * @param sid
	 *            Session ID of the occuring reorganization
	 * @throws ClusteringException
	 */
	public synchronized void restructured(IGUID sid) throws ClusteringException {

		final String SIGNATURE = "restructured(IGUID)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, sid);

		/*
		 * If we're joining the collective, we're not invalidated (the cluster locus was
		 * not yet initialized), otherwise check invalidation
		 */
		if (!(joining.get() || !cluster.isClusterNodeInvalidated())) {

			throw TRACE.throwit(SIGNATURE, new ClusteringException(String.format("Cluster node %s has been invalidated or is about to leave the collective shortly.", getId())));
		}
		Lock lock = clusterLock.readLock();
		lock.lock();
		try {
			if (session != null && session.sid.equals(sid)) {
				if (cluster != null) {
					// Loci that left the collective are parted before the index switch.
					for (String deceased : session.inverseDelta) {
						cluster.parted(deceased, true);
					}
				}
				Lock iLock = indexLock.writeLock();
				iLock.lock();
				try {
					// The prepared next index becomes current and a fresh empty array is made for
					// the next change. The indexLock write lock keeps readers from seeing the
					// index and member out of step.
					clusterIndex = nextClusterIndex;
					nextClusterIndex = new String[clusterIndexSize];
					member = nextMember;
					members = nextMembers;
					// This drops entries that are neither owned here nor indexed here under the
					// new index. Its isAuthoritative calls rely on ReentrantReadWriteLock letting
					// the write-lock holder also take the read lock.
					cleanIndex(clusterIndex);
					// Consistency results gathered under the old layout are discarded, since the
					// ordinals have changed.
					consistencyReport.clear();
				} finally {
					iLock.unlock();
				}
				synchronized (indexDivision) {
					for (Map.Entry<IGUID, CollectiveStatus> me : indexDivision.entrySet()) {
						IGUID rootId = me.getKey();
						CollectiveStatus cs = me.getValue();
						cs.write().lock();
						try {
							// Groups whose owner is not among the staying loci become owned by
							// this node, and the sentinel reload below picks them up.
							if (!session.ids.contains(cs.owner)) {
								TRACE.infoT(SIGNATURE, "Picking up storage group {0} from deceased node {1}", new Object[] { rootId, cs.owner });
								cs.setOwner(getId());
							}
						} finally {
							cs.write().unlock();
						}
					}
				}
				// A reload failure is only logged, and the session is still closed.
				try {
					ClusterSentinel s = sentinel;
					if (s != null)
						s.reload();
				} catch (StorageException e) {
					TRACE.catchit(SIGNATURE, e);
					TRACE.fatalT(SIGNATURE, "BPM.core_svc.000003", "Unable to pick up orphaned storage groups: {0}", new Object[] { e });
				}
				TRACE.infoT(SIGNATURE, String.format("Locus %s joined the collective, SID %s", session.ids, session.sid));
				session = null;
			} else {
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000002", "Session {0} is not known", new Object[] { sid });
				throw TRACE.throwit(SIGNATURE, new ClusteringException("Session " + sid + " is not known"));
			}
		} finally {
			lock.unlock();
		}
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Registers a new cluster entry point
	 * 
	 * @param uniqueId
	 *            The uniqueId of the cluster locus used as key in index maps
	 * @param locus
	 *            The LocusWrapper of the specified resource
	 */
	public void registered(String uniqueId, CollectiveLocus locus) {

		final String SIGNATURE = "registered(String, CollectiveLocus)";
		if (TRACE.beLogged(PATH)) {
			TRACE.enter(SIGNATURE, uniqueId, "<locus>");
		}
		Lock lock = clusterLock.readLock();
		lock.lock();
		try {
			entryPointsHolder.put(uniqueId, new CollectiveEntryPoint(locus, uniqueId, uniqueId));
		} finally {
			lock.unlock();
		}
		TRACE.infoT(SIGNATURE, String.format("registered locus %s as part of the collective", uniqueId));
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Finalizes the session: Distributes visions and uses the session ID to indicate phases
	 * starting
	 * 
	 * @param visions
	 *            The view of all locuses in the collective
	 * @param sid
	 *            The session ID of the occuring reorganization
	 * @param initial
	 *            <code>true</code> indicates that we are currently forming the initial collective 
	 *            <i>including</i> ourselves
	 * @throws ClusteringException
	 */
	public void restructure(Map<String, ClusterLocusVision> visions, IGUID sid, boolean initial) throws ClusteringException {

		final String SIGNATURE = "restructure(Map<String, ClusterLocusVision>, IGUID, boolean)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, visions, sid, initial);

		/* The visions, reconciled per authoritative locus */
		String[] index = initial ? clusterIndex : nextClusterIndex;
		Map<String, Map<IGUID, String>> reconciledVisions = new HashMap<String, Map<IGUID, String>>();

		for (Map.Entry<String, ClusterLocusVision> me : visions.entrySet()) {
			// This clusterId is the key of visions, the reporting locus' unique ID, and it hides
			// the field of the same name.
			String clusterId = me.getKey();
			ClusterLocusVision clv = me.getValue();

			// Each reclaimed root goes to its authority with the reporting locus as owner. locate
			// throws ClusterReorganizationException if that authority is not registered.
			for (IGUID reclaimId : clv.reclaim) {
				IndexedCollectiveEntryPoint ice = locate(reclaimId, index);
				Map<IGUID, String> locusVision;
				if ((locusVision = reconciledVisions.get(ice.getUniqueId())) == null) {
					reconciledVisions.put(ice.getUniqueId(), locusVision = new HashMap<IGUID, String>());
				}
				locusVision.put(reclaimId, clusterId);
			}
			// Relayed roots go to their authority with the owner named by the reporter.
			for (Map.Entry<IGUID, String> relay : clv.relay.entrySet()) {
				IGUID rootId = relay.getKey();
				String owner = relay.getValue();
				IndexedCollectiveEntryPoint ice = locate(rootId, index);
				Map<IGUID, String> locusVision;
				if ((locusVision = reconciledVisions.get(ice.getUniqueId())) == null) {
					reconciledVisions.put(ice.getUniqueId(), locusVision = new HashMap<IGUID, String>());
				}
				locusVision.put(rootId, owner);
			}
		}

		Collection<CollectiveEntryPoint> collectiveEntryPoints = entryPointsHolder.values();

		/* Phase 1 - let all frames register their visions */
		for (CollectiveEntryPoint cep : collectiveEntryPoints) {
			try {
				Map<IGUID, String> vision = reconciledVisions.get(cep.getUniqueId());
				if (TRACE.beLogged(DEBUG))
					TRACE.debugT(SIGNATURE, "[{0}] calling restructuring on [{1}]", new Object[] { uniqueId, cep.getUniqueId() });
				// Every locus gets this call, with an empty map if nothing is routed to it,
				// because restructuring is what checks the session.
				cep.getLocus().restructuring(vision != null ? vision : Collections.<IGUID, String> emptyMap(),
						sid);
			} catch (Exception e) {
				TRACE.catchit(SIGNATURE, e);
				TRACE.errorT(
						SIGNATURE,
						"BPM.core_svc.000004",
						"Target node {0} apparently left the collective, reporting fugitive...",
						new Object[] { cep.getUniqueId() });
				runtime.getResource().getCluster().getQueen().reportFugitive(cep.getUniqueId());
			}
		}

		/* Phase 2 - let all frames restructure simultaneously */
		for (CollectiveEntryPoint cep : collectiveEntryPoints) {
			try {
				if (TRACE.beLogged(DEBUG))
					TRACE.debugT(SIGNATURE, "[{0}] calling restructured on [{1}]", new Object[] { uniqueId, cep.getUniqueId() });
				cep.getLocus().restructured(sid);
			} catch (Exception e) {
				TRACE.catchit(SIGNATURE, e);
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000004", "Target node {0} apparently left the collective, reporting fugitive...",
						new Object[] { cep.getUniqueId() });
				runtime.getResource().getCluster().getQueen().reportFugitive(cep.getUniqueId());
			}
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Removes given locus IDs from the entry points holder and recalculates local index partition.
	 * 
	 * @param survivors
	 *            A collection of survivor's IDs
	 * @throws ClusteringException
	 */
	public void departure(Collection<String> survivors) throws ClusteringException {

		final String SIGNATURE = "departure(Collection<String>)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, survivors);

		// One new session ID ties the arrange, restructuring and restructured calls of this change
		// together.
		IGUID sessionId = new GUID();
		Map<String, ClusterLocusVision> visions = new HashMap<String, ClusterLocusVision>();

		// Entry points outside survivors are dropped first, so the recalculation and the arrange
		// calls below see survivors only.
		Lock entryPointsLock = entryPointsHolder.writeLock();
		entryPointsLock.lock();
		try {
			entryPointsHolder.getEntryPointsMap().keySet().retainAll(survivors);
		} finally {
			entryPointsLock.unlock();
		}

		// includeMe is false because this node need not be among the survivors. The returned
		// vision is not used; only nextClusterIndex, nextMember and nextMembers are updated.
		recalculate(nextClusterIndex, false);

		// Use this class' loader as thread context class loader during the remote calls
		ClassLoader saveLoader = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			/* Phase 0 - let all frames register their ideal visions */
			Collection<CollectiveEntryPoint> entryPoints = entryPointsHolder.values();
			for (CollectiveEntryPoint cep : entryPoints) {
				try {
					visions.put(cep.getUniqueId(), cep.getLocus().arrange(survivors, sessionId));
				} catch (Exception e) {
					TRACE.catchit(SIGNATURE, e);
					TRACE.errorT(
							SIGNATURE,
							"BPM.core_svc.000004",
							"Target node {0} apparently left the collective, reporting fugitive...",
							new Object[] { cep.getUniqueId() });
					runtime.getResource().getCluster().getQueen().reportFugitive(cep.getUniqueId());
				}
			}
		} finally {
			// The previous context class loader is restored whatever the remote calls do.
			Thread.currentThread().setContextClassLoader(saveLoader);
		}

		restructure(visions, sessionId, false);

		TRACE.leave(SIGNATURE);
	}

	@Override
	public CollectiveLocus remote() {

		return this;
	}

	@Override
	public void relay(IGUID rootId, String locusId, boolean disband, CollectiveView foreignView) throws RemoteException, IOException, ClusteringException {

		final String SIGNATURE = "reclaim(IGUID, String, boolean, CollectiveView)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, rootId, locusId, disband, foreignView);

		// The caller is not the owner but the root's current authority, relaying to us as the next
		// authority.
		checkCollectiveIntegrity(locate(rootId, clusterIndex).getUniqueId(), foreignView);

		// An absent entry is created with the requestor as owner, unless disbanded. For an existing
		// entry the requestor must be the current owner, otherwise ClusterIndexingException is
		// thrown. A null owner (a release or disband) skips that check and clears the owner or
		// removes the entry.
		CollectiveStatus cs;
		synchronized (indexDivision) {
			cs = indexDivision.get(rootId);
			if (cs == null && !disband) {
				indexDivision.put(rootId, new CollectiveStatus(locusId));
			}
		}
		if (cs != null) {
			cs.read().lock();
			try {
				if (disband) {
					if (locusId != null && !locusId.equals(cs.owner)) {
						TRACE.errorT(
								SIGNATURE, 
								"BPM.core_svc.000005",
								"Conflicting relay disband requests for root ID {0}. Owner: {1} Requestor: {2}",
								new Object[] { rootId, cs.owner, locusId });
						throw (ClusterIndexingException)TRACE.throwit(
								SIGNATURE, 
								new ClusterIndexingException(
										"Conflicting relay disband requests for root ID "+rootId+". Owner: "+cs.owner+ " Requestor: "+locusId));
					}
					// throw away entry in index, but make sure it wasn't touched
					// concurrently
					synchronized (indexDivision) {
						CollectiveStatus otherCS =  indexDivision.remove(rootId);
						if (cs != otherCS) {
							indexDivision.put(rootId, otherCS);
							TRACE.errorT(
									SIGNATURE, 
									"BPM.core_svc.000007",
									"Race condition in relay disband requests for root ID {0} encountered. New owner: {1} Requestor: {2}",
									new Object[] { rootId, otherCS.owner, locusId });
							throw (ClusterIndexingException)TRACE.throwit(
									SIGNATURE, 
									new ClusterIndexingException(
											"Race condition in relay disband requests for root ID "+rootId+" encountered. New owner: "+otherCS.owner+ " Requestor: "+locusId));
						}
					}

				} else {
					if (locusId != null && !locusId.equals(cs.owner)) {
						TRACE.errorT(
								SIGNATURE, 
								"BPM.core_svc.000006",
								"Conflicting relay requests for root ID {0}. Owner: {1} Requestor: {2}",
								new Object[] { rootId, cs.owner, locusId });
						throw (ClusterIndexingException)TRACE.throwit(
								SIGNATURE, 
								new ClusterIndexingException(
										"Conflicting relay requests for root ID "+rootId+". Owner: "+cs.owner+ " Requestor: "+locusId));
					}
				}
			} finally {
				cs.read().unlock();
			}
			if (locusId == null && !disband) {
				cs.setOwner(null);
			}
		}

		TRACE.leave(SIGNATURE);
		return;
	}

	@Override
	public boolean claim(IGUID rootId) throws ClusteringException {

		final String SIGNATURE = "claim(String)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, rootId);

		try {

			// The authority under the current index decides. If that authority is another locus,
			// ownership is recorded here as well. If it is this locus, the remote-style claim has
			// already recorded it.
			IndexedCollectiveEntryPoint authority = locate(rootId, clusterIndex);
			boolean result = authority.getLocus().claim(rootId, getId(),
					new CollectiveView(member, authority.getIndex(), members));

			if (result && authority.getLocus() != this) {
				updateLocalIndex(rootId, true);
			}

			return TRACE.leave(SIGNATURE, result);
		} catch (IOException e) {
			throw TRACE.throwit(SIGNATURE, new ClusteringException(TRACE.catchit(SIGNATURE, e)));
		}
	}

	@Override
	public boolean claim(IGUID rootId, String locusId, CollectiveView foreignView) throws RemoteException, ClusteringException {

		final String SIGNATURE = "claim(IGUID, String, CollectiveView)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, rootId, locusId, foreignView);

		checkCollectiveIntegrity(locusId, foreignView);

		// Only the locus holding the root's bucket under the current index accepts claims.
		if (!isAuthoritative(rootId)) {
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000008", (String.format("Incorrect claim of root %s (bucket %d) by locus %s.",
					rootId, bucketizer.bucket(rootId), locusId)));
			throw new RemoteException("This locus does not carry the authoritative index for the specified root.");
		} 

		/*
		 * first thing to do is to add the entry in the index immediately, preventing concurrent
		 * claims to live longer than necessary.
		 */
		
		boolean result;
		boolean created = false;
		synchronized (indexDivision) {
			CollectiveStatus cs = indexDivision.get(rootId);
 			// result is true when the entry is created here or the requestor already owns it. It
 			// is false when another locus owns it.
 			if (cs == null) {
 				indexDivision.put(rootId, cs = new CollectiveStatus(locusId));
 				result = true;
 				created = true;
 			} else {
 				result = locusId.equals(cs.owner);
 			}
		} 
					
		// relay entry to the new owner
		boolean success = false;
		Lock lock = indexLock.readLock();
		lock.lock();
		try {
			// During a structural change, a granted claim of a root that moves to another authority
			// under nextClusterIndex is passed on at once, so the new authority does not miss
			// claims made in the gap.
			if (result && session != null && !isAuthoritative(rootId, getId(), nextClusterIndex)) {
				IndexedCollectiveEntryPoint nextAuthority = locate(rootId, nextClusterIndex);
				nextAuthority.getLocus().relay(rootId, locusId, false,
						new CollectiveView(member, nextAuthority.getIndex(), members));
			}
			success = true;
		} catch (IOException e) {
			throw TRACE.throwit(SIGNATURE, new ClusteringException(TRACE.catchit(SIGNATURE, e)));
		} finally {
			// If passing it on failed with an IOException or ClusteringException, an entry created
			// by this call is removed again. An older entry stays.
			if (!success) {
				// We've only been the authoritative indexer during the generation gap and did locate the new authority,
				// but were unable to relay the the entry to it. Let's remove it
				if (created) {
					synchronized (indexDivision) {
						indexDivision.remove(rootId);					
					}
				}
			}			
			lock.unlock();
		}
		
		return TRACE.leave(SIGNATURE, result);
	}

	@Override
	public ClusterIndexInterchange acquire(IGUID rootId, IGUID oId, Map<DistributedTransactionLocal<?>,? extends Serializable> distribuedLocal, long timeout) throws ClusteringException {

		final String SIGNATURE = "acquire(IGUID, IGUID, Map<DistributedTransactionLocal<?>, ? extends Serializable> distribuedLocal, long)";
		if (TRACE.beLogged(PATH)) {
			TRACE.enter(SIGNATURE, rootId, oId, timeout);
		}
		try {

			// As with claim: the current authority decides, and a remote authority's result is
			// mirrored in the local entry.
			IndexedCollectiveEntryPoint authority = locate(rootId, clusterIndex);
			ClusterIndexInterchange cii = authority.getLocus().acquire(rootId, oId, getId(), distribuedLocal, timeout,
					new CollectiveView(member, authority.getIndex(), members));

			if (authority.getLocus() != this) {
				updateLocalIndex(rootId, true);
			}

			return TRACE.leave(SIGNATURE, cii);
		} catch (IOException e) {
			throw TRACE.throwit(SIGNATURE, new ClusteringException(TRACE.catchit(SIGNATURE, e)));
		}
	}

	private ClusterIndexInterchange fetch(IGUID rootId, IGUID oId, String locusId, Map<DistributedTransactionLocal<?>,? extends Serializable> distributedLocal, long timeout, CollectiveView foreignView) throws ClusteringException {

		final String SIGNATURE = "fetch(IGUID, IGUID, String, Map<DistributedTransactionLocal<?>, ? extends Serializable>, long, CollectiveView)";
		if (TRACE.beLogged(PATH)) {
			TRACE.enter(SIGNATURE, rootId, oId, locusId, timeout, foreignView);
		}

		checkCollectiveIntegrity(locusId, foreignView);

		if (sentinel != null) {
			ClusterIndexInterchange cii = sentinel.redeem(rootId, oId, distributedLocal, timeout);
			// Once the sentinel has released the group, a non-authoritative node drops its entry.
			// The authority keeps its entry, which its caller re-points to the requestor.
			if (cii.released()) {
				if (!isAuthoritative(rootId)) {
					updateLocalIndex(rootId, false);
				}
				return TRACE.leave(SIGNATURE, cii);
			}
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000009", "Woops. Sentinel didn't release the entry, but didn't keep it private either.");
			throw TRACE.throwit(SIGNATURE, new ClusterIndexingException("Sentinel didn't release the entry, but didn't keep it private either"));
		}
		throw TRACE.throwit(SIGNATURE, new ClusterEntryUnavailableException("No sentinel available", null, clusterId));
	}

	private void updateLocalIndex(IGUID rootId, boolean owned) {
		final String SIGNATURE = "updateLocalIndex(IGUID, boolean)";
		if (TRACE.beLogged(PATH)) {
			TRACE.enter(SIGNATURE, rootId, owned);
		}
		// With owned set, this node is recorded as owner, and the entry is created if needed.
		// Otherwise the entry is removed.
		if (owned) {
			CollectiveStatus cs;
			synchronized (indexDivision) {
				cs = indexDivision.get(rootId);
				if (cs == null) {
					indexDivision.put(rootId, new CollectiveStatus(getId()));
				}
			}
			if (cs != null) {
				cs.setOwner(getId());
			}
		} else {
			synchronized (indexDivision) {
				indexDivision.remove(rootId);
			}
		}
		TRACE.leave(SIGNATURE);
	}

	@Override
	public ClusterIndexInterchange acquire(IGUID rootId, IGUID oId, String locusId, Map<DistributedTransactionLocal<?>,? extends Serializable> distributedLocal, long timeout,
			CollectiveView foreignView) throws RemoteException, IOException, ClusteringException {

		final String SIGNATURE = "acquire(IGUID, IGUID, String, Map<DistributedTransactionLocal<?>, ? extends Serializable>, long, CollectiveView)";
		if (TRACE.beLogged(PATH)) {
			TRACE.enter(SIGNATURE, rootId, oId, locusId, distributedLocal, timeout, foreignView);
		}

		// determine the verdict of the foreign node - it's corresponding vision interacts with
		// clusterIndex, only.
		checkCollectiveIntegrity(locusId, foreignView);
		// Every updateTimeout below counts from this start, so all waits together stay within
		// timeout.
		long start = System.currentTimeMillis();

		if (isAuthoritative(rootId)) {
			CollectiveStatus cs;
			synchronized (indexDivision) {
				cs = indexDivision.get(rootId);
			}
			// A root unknown to its authority is claimed for the requestor, and nothing is handed
			// over.
			if (cs == null) {
				if (claim(rootId, locusId, foreignView)) {
					return TRACE.leave(SIGNATURE, new ClusterIndexInterchange((byte) 1));
				}
				throw TRACE.throwit(SIGNATURE, new ClusteringException(String.format("Requested root id %s (acquired by %s) is not known to authoritative indexer (%s) and cannot be claimed", rootId, locusId, getId())));
			}
			Lock rootLock;
			try {
				// The lock order is the sentinel lock on the root, then the status write lock,
				// then indexLock read for the relay.
				rootLock = sentinel.lock(rootId, updateTimeout(start, timeout));
			} catch (SharedLockUnavailableException e) {
				throw TRACE.throwit(SIGNATURE, new ClusteringException(String.format("Failed to acquire sentinel lock for rootId %s, timeout = %d", rootId, timeout)));
			}
			try {
				/*
				 * hold the status write lock while the current owner hands over the group
				 */
				if (cs.write().tryLock(updateTimeout(start, timeout), TimeUnit.MILLISECONDS)) {
					try {
						String currentOwner = cs.owner;
						// A null owner means the group was released, so the requestor takes it
						// directly.
						if (currentOwner == null) {
							cs.owner = locusId;
							return TRACE.leave(SIGNATURE, new ClusterIndexInterchange((byte) 1));
						}
						// The requestor already owns the group, so nothing is fetched.
						if (locusId.equals(currentOwner)) {
							return TRACE.leave(SIGNATURE, new ClusterIndexInterchange((byte) 1));
						}
						ClusterIndexInterchange cii;
						// If the group is owned here, it comes from our own sentinel. Otherwise
						// the acquire is forwarded to the current owner, with this node as caller
						// and the owner's ordinal as callee.
						if (getId().equals(currentOwner)) {
							cii = fetch(rootId, oId, locusId, distributedLocal, updateTimeout(start, timeout), foreignView);
						} else {
							CollectiveLocus cl = entryPointsHolder.get(currentOwner).getLocus();
							cii = cl.acquire(rootId, oId, getId(), distributedLocal, updateTimeout(start, timeout), new CollectiveView(member,
									getNodeIndex(currentOwner), members));
						}
						// Ownership moves only if the previous owner actually released the group.
						if (cii.released()) {
							cs.owner = locusId;
						}
						// relay entry to the new owner, if there is one
						boolean success = false;
						Lock lock = indexLock.readLock();
						lock.lock();
						try {
							if (cii.released() && session != null && !isAuthoritative(rootId, getId(), nextClusterIndex)) {
								IndexedCollectiveEntryPoint nextAuthority = locate(rootId, nextClusterIndex);
								nextAuthority.getLocus().relay(rootId, locusId, false,
										new CollectiveView(member, nextAuthority.getIndex(), members));
							}
							success = true;
						} catch (Exception e) {
							throw TRACE.throwit(SIGNATURE, new ClusteringException(TRACE.catchit(SIGNATURE, e)));
						} finally {
							// If the relay fails, the owner is cleared but the entry itself stays.
							if (!success) {
								/*
								 * We've only been the authoritative indexer during the generation gap
								 * and did locate the new authority, but were unable to relay the index
								 * entry to it. Let's remove it!
								 */
								cs.owner = null;
							}
							lock.unlock();
						}
						return TRACE.leave(SIGNATURE, cii);
					} finally {
						cs.write().unlock();
					}
				} else {
					throw TRACE.throwit(SIGNATURE, new ClusteringException(String.format(
							"Failed to acquire collective status lock for group id %s, timeout = %d, lock = %s", rootId,
							timeout, cs.write())));
				}
			} catch (InterruptedException e) {
				throw new ClusteringException(TRACE.catchit(SIGNATURE, e));
			} finally {
				rootLock.unlock();
			}
		}
		// In the non-authoritative case, this node owns the group and the requestor is the group's
		// authority under the current index. That is the forwarded acquire issued above by the
		// authority.
		if (isOwner(rootId) && isAuthoritative(rootId, locusId)) {
			ClusterIndexInterchange cii;
			Lock rootLock = null;
			try {
				rootLock = sentinel.lock(rootId, updateTimeout(start, timeout));
				cii = fetch(rootId, oId, locusId, distributedLocal, updateTimeout(start, timeout), foreignView);
			} catch (SharedLockUnavailableException e) {
				throw TRACE.throwit(SIGNATURE, new ClusteringException(String.format("Failed to acquire sentinel lock for rootId %s, timeout = %d", rootId, timeout)));
			} finally {
				if (rootLock != null) {
					rootLock.unlock();
				}
			}
			return TRACE.leave(SIGNATURE, cii);
		}
		TRACE.errorT(SIGNATURE, "BPM.core_svc.000010", String.format("Incorrect acquire of oid %s within root %s (bucket %d) by locus %s.", oId, rootId,
				bucketizer.bucket(rootId), locusId));
		throw TRACE.throwit(SIGNATURE, new ClusteringException(String.format(
				"This locus (%s) does not carry the authoritative index for the specified root %s, acquired by %s",
				getId(), rootId, locusId)));
	}

	/**
	 * Returns the milliseconds of timeout left since start. Example: timeout 5000 with 1200 ms
	 * elapsed gives 3800, and with 6000 ms elapsed gives -1000. A timeout of 0 or less is returned
	 * unchanged.
	 */
	private long updateTimeout(long start, long timeout) {
		long now = System.currentTimeMillis();
		if (timeout > 0) {
			timeout = timeout - (now - start);
		}
		return timeout;
	}

	@Override
	public boolean release(IGUID rootId) throws ClusteringException {

		final String SIGNATURE = "release(rootId)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, rootId);

		try {
			IndexedCollectiveEntryPoint authority = locate(rootId, clusterIndex);
			boolean result = authority.getLocus().release(rootId, getId(), new CollectiveView(member, authority.getIndex(), members));

			// When the authority is remote, the local ownership record is dropped.
			if (authority.getLocus() != this) {
				updateLocalIndex(rootId, false);
			}

			return TRACE.leave(SIGNATURE, result);
		} catch (IOException e) {
			throw TRACE.throwit(SIGNATURE, new ClusteringException(TRACE.catchit(SIGNATURE, e)));
		}

	}

	@Override
	public boolean release(IGUID rootId, String locusId, CollectiveView foreignView) throws RemoteException, ClusteringException {

		final String SIGNATURE = "release(IGUID, String, CollectiveView)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, rootId, locusId, foreignView);

		checkCollectiveIntegrity(locusId, foreignView);

		if (!isAuthoritative(rootId)) {
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000011", String.format("Incorrect release of root %s (bucket %d) by locus %s.", rootId,
					bucketizer.bucket(rootId), locusId));
			throw TRACE.throwit(SIGNATURE, new ClusteringException(String.format("Root id %s (released by %s) is not known to authoritative indexer (%s) and cannot be released", rootId, locusId, getId())));
		} 
		
		boolean result = false;
 		CollectiveStatus cs;
		synchronized (indexDivision) {
			cs = indexDivision.get(rootId);
			if (cs == null)
				result = false;
		}
		// Only the current owner can release. The entry is kept with a null owner, so a later
		// acquire hands the group straight to the requestor.
		if (cs != null) {
			cs.write().lock();
			try {
				if (!locusId.equals(cs.owner)) {
					result = false;
				} else {
					cs.setOwner(null);
					result = true;
				}
			} finally {
				cs.write().unlock();
			}
		}

		Lock lock = indexLock.readLock();
		lock.lock();
		try {
			// During a structural change the next authority is told of a granted release too,
			// with a null owner.
			if (result && session != null && !isAuthoritative(rootId, getId(), nextClusterIndex)) {
				IndexedCollectiveEntryPoint nextAuthority = locate(rootId, nextClusterIndex);
				nextAuthority.getLocus().relay(rootId, null, false, // set the owner to null, effectively removing the entry, 
																	// but not throwing protocol violation errors at our pals
						new CollectiveView(member, nextAuthority.getIndex(), members));
			}
		} catch (Exception e) {
			throw TRACE.throwit(SIGNATURE, new ClusteringException(TRACE.catchit(SIGNATURE, e)));
		} finally {
			lock.unlock();
		}

		return TRACE.leave(SIGNATURE, result);
	}

	@Override
	public boolean disband(IGUID rootId) throws ClusteringException {

		final String SIGNATURE = "disband(rootId)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, rootId);

		try {
			IndexedCollectiveEntryPoint authority = locate(rootId, clusterIndex);
			boolean result = authority.getLocus().disband(rootId, getId(), new CollectiveView(member, authority.getIndex(), members));

			if (authority.getLocus() != this) {
				updateLocalIndex(rootId, false);
			}

			return TRACE.leave(SIGNATURE, result);
		} catch (IOException e) {
			throw TRACE.throwit(SIGNATURE, new ClusteringException(TRACE.catchit(SIGNATURE, e)));
		}
	}

	@Override
	public boolean disband(IGUID rootId, String locusId, CollectiveView foreignView) throws RemoteException, ClusteringException {

		final String SIGNATURE = "disband(IGUID, String, CollectiveView)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, rootId, locusId, foreignView);

		checkCollectiveIntegrity(locusId, foreignView);

		if (!isAuthoritative(rootId)) {
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000012", (String.format("Incorrect disband of root %s (bucket %d) by locus %s.",
					rootId, bucketizer.bucket(rootId), locusId)));
			throw new ClusteringException("This locus does not carry the authoritative index for the specified root.");
		}
		boolean result = false;
		CollectiveStatus cs;
		synchronized (indexDivision) {
			cs = indexDivision.get(rootId);
			if (cs == null)
				result = false;
		}
		if (cs != null) {
			// Holding the read lock keeps setOwner out while the owner is compared and the entry
			// removed. The identity check detects a status replaced meanwhile. The result is false
			// for a missing entry, a different owner or a replaced status.
			cs.read().lock();
			try {
				if (!locusId.equals(cs.owner)) {
					result = false;
				} else {
					synchronized (indexDivision) {
						// throw away entry in index, but make sure it wasn't touched
						// concurrently
						CollectiveStatus otherCS = indexDivision.remove(rootId);
						if (cs == otherCS) {
							result = true;
						} else {
							indexDivision.put(rootId, otherCS);
							result = false;
						}
					}
				}
			} finally {
				cs.read().unlock();
			}
		}
		Lock lock = indexLock.readLock();
		lock.lock();
		try {
			if (result && session != null && !isAuthoritative(rootId, getId(), nextClusterIndex)) {
				IndexedCollectiveEntryPoint nextAuthority = locate(rootId, nextClusterIndex);
				nextAuthority.getLocus().relay(rootId, null, true,
						new CollectiveView(member, nextAuthority.getIndex(), members));
			}
		} catch (Exception e) {
			throw TRACE.throwit(SIGNATURE, new ClusteringException(TRACE.catchit(SIGNATURE, e)));
		} finally {
			lock.unlock();
		}
		return TRACE.leave(SIGNATURE, result);
	}

	private boolean isOwner(IGUID rootId) {
		CollectiveStatus cs;
		synchronized (indexDivision) {
			cs = indexDivision.get(rootId);
		}
		if (cs == null)
			return false;
		cs.read().lock();
		try {
			return getId().equals(cs.owner);
		} finally {
			cs.read().unlock();
		}

	}

	/*
	 * filter provided root entries to only include those for which this locus is authoritative
	 */
	public Collection<DockObjectLoader.RootEntry> filterRoots(Collection<DockObjectLoader.RootEntry> roots) {
		final String SIGNATURE = "filterRoots(Collection<RootEntry>)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, roots);
		Collection<DockObjectLoader.RootEntry> result = new HashSet<DockObjectLoader.RootEntry>();
		// The read lock is held across the loop so the whole batch is judged against one index.
		// The nested read acquisitions in isAuthoritative are reentrant.
		Lock lock = indexLock.readLock();
		lock.lock();
		try {
			for (DockObjectLoader.RootEntry entry : roots) {
				if (isAuthoritative(entry.key)) { 
					result.add(entry);
				}
			}
		} finally {
			lock.unlock();
		}
		return TRACE.leave(SIGNATURE, result);
	}

	/**
	 * The CollectiveStatus holds the current status of a given group within the collective.
	 * Read/write access is regulated by a ReadWriteLock (read => check, write => change), and the
	 * accordant locks can be accessed from the outside.
	 */
	private static class CollectiveStatus {

		private final ReadWriteLock lock = new UpgradeableReentrantReadWriteLock();

		/**
		 * A null owner means the group is released. The code reads and writes this field directly
		 * while holding read() or write().
		 */
		private String owner;

		/** Constructs and initializes a CollectiveStatus with read/write lock */
		public CollectiveStatus(String owner) {
			super();
			this.owner = owner;
		}

		public void setOwner(String owner) {
			lock.writeLock().lock();
			try {
				this.owner = owner;
			} finally {
				lock.writeLock().unlock();
			}
		}

		/** Returns the read lock of this CollectiveStatus */
		public Lock read() {
			return lock.readLock();
		}

		/** Returns the write lock of this CollectiveStatus */
		public Lock write() {
			return lock.writeLock();
		}
	}

	@Override
	public void registerSentinel(ClusterSentinel sentinel) throws ClusteringException {

		final String SIGNATURE = "registerSentinel(ClusterSentinel)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, sentinel);

		// Only one sentinel may be registered at a time.
		if (this.sentinel != null) {
			throw new ClusteringException("A sentinel has already been registered with the collective.");
		}
		this.sentinel = sentinel;

		TRACE.leave(SIGNATURE);
	}

	@Override
	public void unregisterSentinel(ClusterSentinel sentinel) {

		final String SIGNATURE = "unregisterSentinel(ClusterSentinel)";
		if (TRACE.beLogged(PATH))
			TRACE.enter(SIGNATURE, sentinel);

		// Only the registered instance itself is cleared; any other sentinel is just logged.
		if (this.sentinel == sentinel) {
			this.sentinel = null;
		} else {
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000013", "Specified sentinel is not known to the collective.");
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * This method is called during collective index operations. The details of the caller view are
	 * compared to the vision of this locus. If they don't match, a ClusterIntegrityViolationException is
	 * thrown. Such an exception indicates a temporary cause, such as a concurrent structural change.
	 * 
	 * @param foreignLocusId
	 *            Unique ID of the calling locus
	 * @param foreignView
	 *            The vision of the calling node
	 * @throws ClusterIntegrityViolationException
	 *             when the caller view does not match ours
	 */
	protected void checkCollectiveIntegrity(String foreignLocusId, CollectiveView foreignView) throws ClusterIntegrityViolationException {

		final String SIGNATURE = "checkCollectiveIntegrity(String, CollectiveView)";

		// Callers build the view from their own member, the callee's ordinal and their members
		// count. Each part is compared in turn, and the first mismatch is recorded in the
		// consistency report before the exception is thrown.
		if (members != foreignView.getCollectiveSize()) {
			consistencyReport.reportInconsistencyFor(foreignLocusId);
			throw TRACE.throwit(
					SIGNATURE,
					new ClusterIntegrityViolationException(String.format(
							"Collective integrity violated: Caller (%s) reports %s drones in the collective, but we (%s) think there are %s drones", foreignLocusId,
							StringUtil.number(foreignView.getCollectiveSize()), getId(), StringUtil.number(members))));
		}
		if (foreignView.getCallee() != member) {
			consistencyReport.reportInconsistencyFor(foreignLocusId);
			throw TRACE.throwit(
					SIGNATURE,
					new ClusterIntegrityViolationException(String.format(
							"Collective integrity violated: Caller (%s) thinks I (%s) am %s of %s, but I think I am %s of %s", foreignLocusId, getId(),
							StringUtil.number(foreignView.getCallee() + 1), StringUtil.number(members), StringUtil.number(member + 1), StringUtil.number(members))));
		}
		int foreignIndex;
		if (foreignView.getCaller() != (foreignIndex = getNodeIndex(foreignLocusId))) {
			consistencyReport.reportInconsistencyFor(foreignLocusId);
			throw TRACE.throwit(
					SIGNATURE,
					new ClusterIntegrityViolationException(String.format(
							"Collective integrity violated: Caller (%s) thinks he is %s of %s, but I (%s) think he is %s of %s", foreignLocusId,
							StringUtil.number(foreignView.getCaller() + 1), StringUtil.number(members), getId(), StringUtil.number(foreignIndex + 1),
							StringUtil.number(members))));
		}
		// Only a fully matching view is recorded as consistent.
		consistencyReport.reportConsistencyFor(foreignLocusId);
	}

	/**
	 * @param locusId
	 *            ID of the locus
	 * @return the ordinal position of the locus within the collective
	 */
	protected int getNodeIndex(String locusId) {
		SortedSet<String> ss = entryPointsHolder.keySet();
		// This is the number of registered IDs that sort before locusId. Example: with {"a", "c",
		// "e"}, "c" gives 1, and the unregistered "d" gives 2.
		return ss.headSet(locusId).size();
	}

	/**
	 * @return Returns the IDs of all registered participants of the collective
	 */
	public SortedSet<String> getAllParticipants() {

		return entryPointsHolder.keySet();
	}

	@Override
	public void init(RuntimeManager r) {

		final String SIGNATURE = "init()";
		TRACE.entering(SIGNATURE);
		runtime = r;
		locking = runtime.getResource().getLocking();
		TRACE.exiting(SIGNATURE);
	}

	@Override
	public void startup() throws GlxException {

		final String SIGNATURE = "startup()";
		TRACE.entering(SIGNATURE);
		Locking.LockingTicket startupLock = null;
		try {
			for (;;) {
				// check an ongoing shutdown process
				Locking.LockingTicket checkLock = locking.acquireLock(CHECK_LOCK, true);
				try {
					/*
					 * an ongoing shutdown would have taken the "collectiveShutdown" lock, changing
					 * the result here. If we're being shut down, we're going to try again.
					 */
					if (locking.checkLock(SHUTDOWN_LOCK, true)) {

						/* Engage in startup-startup-conflicts */
						startupLock = locking.acquireLock(STARTUP_LOCK, true);
						break;
					}
				} finally {
					checkLock.unlock();
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					throw TRACE.throwit(SIGNATURE, new GlxCoreException("Startup was interrupted", e));
				}
			}
			// The index structures are created before join(this) hands this locus to the cluster,
			// with a default size of 100 buckets.
			clusterIndexSize = runtime.getResource().getConfiguration().getProperty("cluster.index.size", 100);
			bucketizer = new Bucketizer(clusterIndexSize);
			clusterIndex = new String[clusterIndexSize];
			nextClusterIndex = new String[clusterIndexSize];
			indexLock = new ReentrantReadWriteLock();
			clusterLock = new ReentrantReadWriteLock();

			// joining lets arrange, restructuring and restructured skip the invalidation check
			// while cluster is still null. It is reset in the finally block.
			joining.set(true);
			int maximumClusterConnectionRetries = runtime.getResource().getConfiguration().getProperty(
					"cluster.max.connectattempts", 12);
			int retryCounter = 0;
			ClusterCoupling cc = null;
			boolean joinedSuccessfully = false;
			while (!joinedSuccessfully) {
				try {
					cc = runtime.getResource().getCluster().join(this);
					joinedSuccessfully = true;
				} catch (P4ConnectionException e) {
					/*
					 * try a couple more times, since there might be peers connecting to us
					 * concurrently
					 */
					if (++retryCounter == maximumClusterConnectionRetries)
						throw e;
					// STARTUP_LOCK is released for the 30 s wait and reacquired afterwards. With
					// the default of 12 attempts, the 12th failure is rethrown after 11 waits,
					// about 330 s.
					try {
						if (startupLock != null) {
							startupLock.unlock();
							startupLock = null;
						}
						Thread.sleep(30 * 1000);
						startupLock = locking.acquireLock(STARTUP_LOCK, true);
					} catch (InterruptedException e1) {
						throw new IllegalStateException(e1);
					}
				}
			}
			Lock lock = clusterLock.writeLock();
			lock.lock();
			try {
				// cluster is published under the clusterLock write lock, so readers holding the
				// read lock see either null or the joined coupling.
				this.cluster = cc;
			} finally {
				lock.unlock();
			}
			/*
			 * Register core cluster monitor
			 */
			runtime.getMonitorPort().registerMonitor(ClusterControlMonitor.class, this);

			/*
			 * Register Gx Collective Monitor
			 */
			gcm = new GalaxyCollectiveMonitorImpl(runtime, cc);
			runtime.getMonitorPort().registerMonitor(GalaxyCollectiveMonitor.class, gcm);
		} finally {
			joining.set(false);
			if (startupLock != null)
				startupLock.unlock();
		}
		TRACE.exiting(SIGNATURE);
	}

	@Override
	public void shutdown() {

		final String SIGNATURE = "shutdown()";
		TRACE.entering(SIGNATURE);
		Locking.LockingTicket shutdownLock = null;
		try {

			// check an ongoing startup
			for (;;) {
				Locking.LockingTicket checkLock = locking.acquireLock(CHECK_LOCK, true);
				try {

					// no startup intervention
					if (locking.checkLock(STARTUP_LOCK, true)) {

						/** Engage in shutdown-shutdown-conflicts */
						shutdownLock = locking.acquireLock(SHUTDOWN_LOCK, true);
						break;
					}

				} finally {
					checkLock.unlock();
				}
				// Interruption is ignored, and the loop keeps polling every 500 ms until checkLock
				// on STARTUP_LOCK succeeds.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					// retry
				}
			}

			// the cluster is only reorganized in engine state 3, otherwise shutdown quickly
			if (runtime.getResource().getCluster().getEngineState() == 3) {
				TRACE.debugT(SIGNATURE, "Triggering cluster reorg during core service shutdown");
				Lock lock = clusterLock.writeLock();
				lock.lock();
				// The part and the reset of cluster happen under the write lock, so readers never
				// see a coupling that is half parted.
				try {
					if (cluster != null) cluster.part();
					cluster = null;
				} catch (ResourceException re) {
					TRACE.catchit(SIGNATURE, re);
					TRACE.errorT(SIGNATURE, "BPM.core_svc.000014", "Unable to part with cluster.");
				} finally {
					lock.unlock();
				}
			} else {
				TRACE.debugT(SIGNATURE, "Skipping cluster reorg during shutdown");
			}
		} finally {
			if (shutdownLock != null)
				shutdownLock.unlock();
		}
		// runtime is cleared, so init must run again before another startup.
		runtime = null;
		gcm = null;
		TRACE.exiting(SIGNATURE);
	}

	@Override
	public String getSubsystemName() {

		return "the Collective (Cluster Locus)";
	}

	@Override
	public void enterRuntimeMode(RuntimeMode mode) { }

	
	/**
	 * @return an unmodifiable set of entry point ids, just for monitoring
	 */
	public Collection<String> entryPoints() {
		return Collections.unmodifiableCollection(entryPointsHolder.keySet());
	}

	@Override
	public String getSpecificName() {
		Lock lock = clusterLock.readLock();
		lock.lock();
		try {
			return cluster == null ? "<unknown>" : cluster.getSpecificName();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public String getGenericName() {
		// The ordinal is shown one-based; for example, member 0 of 3 reads "1 of 3".
		return String.format("%s of %s", StringUtil.number(member + 1), StringUtil.number(members));
	}

	@Override
	public String getStableClusterNodeId() {

		return runtime.getResource().getCluster().getStableClusterNodeId();
	}

	@Override
	public String getUniqueClusterNodeId() {

		return runtime.getResource().getCluster().getUniqueClusterNodeId();
	}

	public Collection<ClusterControlMonitor.ClusterIndexMonitor> getIndex() {
		SortedSet<ClusterControlMonitor.ClusterIndexMonitor> set = new TreeSet<ClusterControlMonitor.ClusterIndexMonitor>(
				new Comparator<ClusterControlMonitor.ClusterIndexMonitor>() {
					@Override
					public int compare(ClusterControlMonitor.ClusterIndexMonitor o1, ClusterControlMonitor.ClusterIndexMonitor o2) {
						// Entries are ordered by bucket, then by root ID, so distinct roots
						// sharing a bucket are all kept in the TreeSet.
						return o1.bucket < o2.bucket ? -1 : o1.bucket > o2.bucket ? 1 : o1.id.compareTo(o2.id);
					}
				});
		synchronized (indexDivision) {
			for (Map.Entry<IGUID, CollectiveStatus> me : indexDivision.entrySet()) {
				set.add(new ClusterControlMonitor.ClusterIndexMonitor(bucketizer.bucket(me.getKey()), isAuthoritative(me.getKey()), me
						.getKey(), me.getValue().owner));
			}
		}
		return set;
	}

	public List<NodeConsistencyStatus> getNodeConsistencyStatuses() {
		return consistencyReport.getReport();
	}

}
