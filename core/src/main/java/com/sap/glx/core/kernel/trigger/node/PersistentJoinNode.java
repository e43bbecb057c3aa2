package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.api.DistributedTransactionLocal;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.TriggerLockingException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerCallback;
import com.sap.glx.core.kernel.trigger.core.TriggerMode;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.UpgradeableReentrantReadWriteLock;
import com.sap.glx.core.util.WeakValueMap;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.api.Triple;
import com.sap.glx.core.util.debug.VirtualMachineDiagnostics;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.GUIDGeneratorFactory;
import com.sap.guid.GUIDVersionException;
import com.sap.guid.IGUID;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * A join node whose join state is persisted in the database.
 */
public class PersistentJoinNode extends StatefulTriggerNode implements CSVConfigurable {

	/**
	 * Property key used to select the initial lock timeout for read locks
	 */
	private static final String LOCK_TIMEOUT_READ_KEY = "pjn.timeout.read";
	/**
	 * Property key used to select the lock timeout for exclusive lock upgrades
	 */
	private static final String LOCK_TIMEOUT_UPGRADE_KEY = "pjn.timeout.upgrade";
	/**
	 * Property key used to select the initial lock timeout for write locks
	 */
	private static final String LOCK_TIMEOUT_WRITE_KEY = "pjn.timeout.write";
	/**
	 * Property key used to select the lock timeout for read locks during states
	 * maintenance
	 */
	private static final String LOCK_TIMEOUT_READ_MAINTENANCE_KEY = "pjn.timeout.readmaintenance";
	private static final GenericTrace TRACE = new GenericTrace(PersistentJoinNode.class, "$Id$");

	/**
	 * Output 0 carries join results; outputs 1 and 2 carry inhibitor entries for left and right
	 * tuples. (channel + 1) % INPUT_CHANNEL_COUNT gives the opposite input throughout: 0 gives 1
	 * and 1 gives 0.
	 */
	private static final int JOIN_OUTPUT = 0;
	private static final int INHIBITOR_LEFT_OUTPUT = 1;
	private static final int INHIBITOR_RIGHT_OUTPUT = 2;
	private static final int LEFT_INPUT = 0;
	private static final int RIGHT_INPUT = 1;
	private static final int INPUT_CHANNEL_COUNT = 2;
	private static final int OUTPUT_CHANNEL_COUNT = 3;

	/**
	 * Lock timeout (in ms) for read operations
	 */
	private int lockTimeoutRead = 200;
	/**
	 * Lock timeout (in ms) for read operations during state maintenance
	 * (eviction/remote transaction processing)
	 */
	private int lockTimeoutReadMaintenance = 5000;
	/**
	 * Lock timeout (in ms) for write operations
	 */
	private int lockTimeoutWrite = 2000;
	/**
	 * Lock timeout (in ms) for upgrade lock operations
	 */
	private int lockTimeoutUpgrade = 1800;
	/**
	 * Actual node configuration. First array dimension specifies the channel,
	 * second array dimension specifies the column, third array dimension is the
	 * attribute reference chain.
	 */
	private AttributeReference[][][] config;
	/**
	 * Note, this id is part of the configuration string and only used to
	 * differentiate different nodes. It is not a primary key.
	 */
	private String nodeId;
	private Resource resource;
	/**
	 * Row-level locks, which persist across transactions but are released when
	 * the content of the lock leaves the cache. Locking granularity is by
	 * ExtendedCompositeKey, and between transactions this mapping is
	 * responsible for organizing row-level locks.
	 */
	private Map<ExtendedCompositeKey, ReadWriteLock> rowLocks = new WeakValueMap<ExtendedCompositeKey, ReadWriteLock>();
	/**
	 * A mapping of delta changes to persisted references during the lifecycle
	 * of any local thread
	 */
	private TransactionLocal<ReferenceDeltaTracker> deltaChanges = new TransactionLocal<ReferenceDeltaTracker>() {
		@Override
		public ReferenceDeltaTracker create() {
			return new ReferenceDeltaTracker();
		}
	};
	/**
	 * The join table state shared across transactions
	 */
	private JoinTable memoryState = new JoinTable();
	/**
	 * The transaction-local overlay on the shared join table state
	 */
	private TransactionLocal<OverlayJoinTable> state = new TransactionLocal<OverlayJoinTable>() {
		@Override
		public OverlayJoinTable create() {
			return new OverlayJoinTable(memoryState);
		}
	};
	/**
	 * Thread local map containing known galaxy objects during processing.
	 */
	private TransactionLocal<Map<GalaxyObjectReference, DockObject>> knownObjects = new TransactionLocal<Map<GalaxyObjectReference, DockObject>>() {
		@Override
		public Map<GalaxyObjectReference, DockObject> create() {
			return new HashMap<GalaxyObjectReference, DockObject>();
		}
	};

	/**
	 * Transaction-local cache of resolved tuples keyed by their references, filled in
	 * populateJoinTable and by resolve.
	 */
	private TransactionLocal<Map<Tuple<GalaxyObjectReference>, Tuple<DockObject>>> knownTuples = new TransactionLocal<Map<Tuple<GalaxyObjectReference>, Tuple<DockObject>>>() {
		@Override
		public Map<Tuple<GalaxyObjectReference>, Tuple<DockObject>> create() {
			return new HashMap<Tuple<GalaxyObjectReference>, Tuple<DockObject>>();
		}
	};

	/**
	 * {@inheritDoc}
	 * <p>
	 * Assumes that, within the same channel, update trains comprise unique
	 * tuples.
	 * </p>
	 */
	@Override
	public List<Update> process(List<Update>[] updates,
			TriggerNodeContextService triggerNodeContext) throws TriggerException {

		final String SIGNATURE = "process(List<Update>[], TriggerNodeContextService)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, updates, triggerNodeContext);
		}
		dispatchStartEvent(this, updates);
		// A fresh DBCache per call; the finally block releases its statements and connection even
		// when processing fails.
		DBCache dc = new DBCache();
		List<Update> result;
		try {
			ReferenceDeltaTracker deltaMap = triggerNodeContext
					.getLocalState(deltaChanges);
			dc.conn = resource.getDBConnection();
			// Order matters here. Locks come first, so the database reads in populateJoinTable and
			// the row reads in processUpdates run under them. persistUpdates must run before
			// populateJoinTable, because getMatchingKeys drops rows whose count this transaction's
			// deltas bring to zero or less.
			JoinTable joinTable = triggerNodeContext.getLocalState(state);
			// first lock all relevant entries in the JoinTable and enqueue
			// update trains
			acquireLocks(updates, joinTable, triggerNodeContext);
			// *** process-time fingerprint validation and update ***
			if (triggerNodeContext.getTriggerMode() == TriggerMode.NORMAL) {
				// perform the updates on the fingerprint map only in normal
				// mode
				triggerNodeContext.ensurePersistent();
				// Reference counts change only in memory here. They reach the database through
				// persist, registered by initialize.
				persistUpdates(updates, triggerNodeContext, deltaMap
						.initialize(triggerNodeContext), dc);
			}
			// *** resolve and initialize phase ***
			populateJoinTable(updates, triggerNodeContext, dc);
			// *** process-time state maintenance and emit ***
			result = processUpdates(updates, joinTable, triggerNodeContext);
		} catch (final Exception e) {
			// The message reads both entries of updates, so it relies on the two input channels.
			throw TRACE
					.throwit(
							SIGNATURE,
							new TriggerException(
									String
											.format(
													"An error occurred while processing updates for the persistent join node \"%s\". Updates were <%s, %s>",
													name, updates[0],
													updates[1]), TRACE
											.catchit(SIGNATURE, e)));
		} finally {
			dc.clean();
		}
		return TRACE.leave(SIGNATURE, result);
	}

	private void persistUpdates(List<Update>[] updates,
			TriggerNodeContextService triggerNodeContext,
			ReferenceDeltaTracker rdt, DBCache dc) throws TriggerException {
		final String SIGNATURE = "persistUpdates(List<Update>[], TriggerNodeContextService, ReferenceDeltaTracker, ChangeCounter>, DBCache)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, updates, triggerNodeContext, rdt, dc);
		}
		for (int channel = 0; channel < updates.length; channel++) {
			if (updates[channel] != null) {
				for (Update update : updates[channel]) {
					// One reference is counted per key column. An alter dereferences the before
					// fingerprint and references the after fingerprint. When both are equal they
					// hit the same entry, e.g. 0 - 1 + 1 = 0, leaving the count unchanged. A null
					// fingerprint changes nothing.
					for (int ii = 0; ii < config[channel].length; ii++) {
						if (update.isCreate()) {
							rdt.referenceFingerprint(channel, update, ii,
									triggerNodeContext);
						} else if (update.isDelete()) {
							rdt.dereferenceFingerprint(channel, update, ii,
									triggerNodeContext);
						} else if (update.isAlter()) {
							rdt.dereferenceFingerprint(channel, update, ii,
									triggerNodeContext);
							rdt.referenceFingerprint(channel, update, ii,
									triggerNodeContext);
						} else {
							throw new TriggerException(
									String
											.format(
													"Something weird happened... Update %s is neither, create, delete, nor alter update [node id = %s]",
													update, name));
						}
					}
				}
			}
		}
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Resolves the update trains to determine whether the local representation
	 * of the persisted join table contains the necessary entries and populates
	 * the table if needed. Consequentially all ExtendedCompositeKey-based
	 * dispatching structures are updated in the transaction local memory of the
	 * trigger node context.
	 */
	private JoinTable populateJoinTable(List<Update>[] updates,
			TriggerNodeContextService triggerNodeContext, DBCache dc)
			throws TriggerException, SQLException, IOException,
			ClassNotFoundException {

		final String SIGNATURE = "populateJoinTable(List<Update>[], TriggerNodeContextService, DBCache)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, updates, triggerNodeContext, dc);
		}
		JoinTable joinTable = triggerNodeContext.getLocalState(state);
		final Map<GalaxyObjectReference, DockObject> knownObjs = triggerNodeContext
				.getLocalState(knownObjects);
		final Map<Tuple<GalaxyObjectReference>, Tuple<DockObject>> tuples = triggerNodeContext
				.getLocalState(knownTuples);
		// First pass: every tuple and object of the updates is recorded, so resolve finds them
		// here without calling the context's resolve.
		for (int updateChannel = 0; updateChannel < updates.length; updateChannel++) {
			if (updates[updateChannel] != null) {
				for (Update update : updates[updateChannel]) {
					final Tuple<DockObject> objs = update.getObjects();
					final Tuple<GalaxyObjectReference> refs = reference(update
							.getObjects(), triggerNodeContext);

					tuples.put(refs, objs);
					for (int ii = 0; ii < refs.length(); ii++) {
						knownObjs.put(refs.get(ii), objs.get(ii));
					}
				}
			}
		}
		// Second pass: for each update and key column, matching stored rows of both channels, own
		// channel included, are loaded for before and after images.
		for (int updateChannel = 0; updateChannel < updates.length; updateChannel++) {
			if (updates[updateChannel] != null) {
				for (Update update : updates[updateChannel]) {
					for (int ii = 0; ii < config[updateChannel].length; ii++) {
						for (int channel = 0; channel < updates.length; channel++) {
							if (updateChannel == channel) {
								processSameChannelUpdates(updates,
										triggerNodeContext, dc, joinTable,
										updateChannel, update, ii, knownObjs,
										channel);
							} else {
								processOtherChannelUpdates(updates,
										triggerNodeContext, dc, joinTable,
										updateChannel, update, ii, knownObjs,
										channel);
							}
						}
					}
				}
			}
		}
		return TRACE.leave(SIGNATURE, joinTable);
	}

	private void processOtherChannelUpdates(List<Update>[] updates,
			TriggerNodeContextService triggerNodeContext, DBCache dc,
			JoinTable joinTable, final int updateChannel, Update update,
			final int ii,
			final Map<GalaxyObjectReference, DockObject> knownObjs,
			final int channel) throws TriggerException, SQLException,
			IOException, ClassNotFoundException {
		Set<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>> beforeKeys = getMatchingKeys(
				updateChannel, update, ii, channel, true, dc,
				triggerNodeContext);

		Set<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>> afterKeys = getMatchingKeys(
				updateChannel, update, ii, channel, false, dc,
				triggerNodeContext);

		final Set<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>> allKeys = new HashSet<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>>();
		allKeys.addAll(beforeKeys);
		allKeys.addAll(afterKeys);
		Map<Tuple<GalaxyObjectReference>, Tuple<DockObject>> tuples = triggerNodeContext
				.getLocalState(knownTuples);
		// Tuples created by updates in the counterpart list are skipped. processUpdates adds them
		// itself, and a transient copy would make afterRow.contains true and suppress their
		// output.
		for (Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey> refKey : allKeys) {
			if (!isCreateUpdate(refKey.first, updates[channel],
					triggerNodeContext)) {
				// For a tuple already seen in this transaction, the key is rebuilt from its latest
				// delayed images instead of the stored COMPOSITE_KEY. The stored key may predate a
				// change made earlier in the transaction. A null key means an image is missing,
				// and the tuple is left out.
				if (tuples.containsKey(refKey.first)) {
					Tuple<DockObject> objs = resolve(refKey.first,
							triggerNodeContext);
					ExtendedCompositeKey key = getKey(
							config[channel][ii],
							mergeDelayed((Tuple<Image>) ((Tuple<?>) objs),
									objs, triggerNodeContext));
					if (key != null) {
						joinTable.getJoinRow(key, triggerNodeContext)
								.addTransient(channel, refKey.first);
					}
				} else {
					joinTable.getJoinRow(
							refKey.second,
							triggerNodeContext).addTransient(channel,
							refKey.first);
				}
			}
		}
	}

	private void processSameChannelUpdates(List<Update>[] updates,
			TriggerNodeContextService triggerNodeContext, DBCache dc,
			JoinTable joinTable, final int updateChannel, Update update,
			final int ii,
			final Map<GalaxyObjectReference, DockObject> knownObjs,
			final int channel) throws SQLException, IOException,
			ClassNotFoundException, TriggerException {
		Set<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>> beforeKeys = getMatchingKeys(
				updateChannel, update, ii, channel, true, dc,
				triggerNodeContext);

		Set<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>> afterKeys = getMatchingKeys(
				updateChannel, update, ii, channel, false, dc,
				triggerNodeContext);

		final Set<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>> allKeys = new HashSet<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>>();
		allKeys.addAll(beforeKeys);
		allKeys.addAll(afterKeys);
		// Tuples of this same channel sharing the fingerprint are loaded with their stored key.
		// This lets isEmpty(channel) and contains in processUpdates see rows the node holds only
		// in the database.
		for (Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey> refKey : allKeys) {
			if (!isCreateUpdate(refKey.first, updates[channel],
					triggerNodeContext)) {
				joinTable.getJoinRow(refKey.second,
						triggerNodeContext).addTransient(channel, refKey.first);
			}
		}
	}

	/**
	 * Processes the updates and emits any outputs into the result list.
	 * Additionally, different ExtendedCompositeKey mappings in the join table
	 * are updated depending on the updates. Furthermore, the reference delta
	 * tracker is updated and its persistent representation updated during
	 * commit time.
	 */
	private List<Update> processUpdates(List<Update>[] updates,
			JoinTable joinTable, TriggerNodeContextService triggerNodeContext)
			throws TriggerException {
		final String SIGNATURE = "processUpdates(List<Update>[], Map<ExtendedCompositeKey, JoinRow>, TriggerNodeContextService)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, updates, joinTable, triggerNodeContext);
		}
		final List<Update> result = new LinkedList<Update>();
		for (int channel = 0; channel < updates.length; channel++) {
			if (updates[channel] != null) {
				for (final Update update : updates[channel]) {
					storeChange(update, triggerNodeContext);
					Tuple<GalaxyObjectReference> objRefs = reference(update
							.getObjects(), triggerNodeContext);
					// TreeSet orders keys by their string form and drops duplicates, so key
					// columns yielding the same key are handled once.
					Set<ExtendedCompositeKey> beforeKeys = new TreeSet<ExtendedCompositeKey>();
					Set<ExtendedCompositeKey> afterKeys = new TreeSet<ExtendedCompositeKey>();
					for (int ii = 0; ii < config[channel].length; ii++) {
						ExtendedCompositeKey beforeKey = getKey(
								config[channel][ii], update.getBeforeImages());
						if (beforeKey != null) {
							beforeKeys.add(beforeKey);
						}
						ExtendedCompositeKey afterKey = getKey(
								config[channel][ii], update.getAfterImages());
						if (afterKey != null) {
							afterKeys.add(afterKey);
						}
					}
					// These wrappers read live row contents, so checks over them below already see
					// removals and additions made for earlier keys of this same update.
					// getJoinRows returns null for an empty key set, e.g. beforeRows of a create.
					// Each set is only read inside the loop over its own keys, which then does not
					// run.
					Set<JoinRow> beforeRows = joinTable.getJoinRows(beforeKeys,
							triggerNodeContext);
					Set<JoinRow> afterRows = joinTable.getJoinRows(afterKeys,
							triggerNodeContext);
					for (ExtendedCompositeKey beforeKey : beforeKeys) {
						if (beforeKey != null) {
							final JoinRow beforeRow = joinTable.getJoinRow(
									beforeKey, triggerNodeContext);
							if (beforeRow.contains(channel, objRefs)) {
								// delete
								// the tuple no longer belongs to the row of
								// its before image
								beforeRow.remove(channel, objRefs);
								// delete joining rows
								if (out[JOIN_OUTPUT] != null) {
									for (final Tuple<GalaxyObjectReference> tuple : beforeRow
											.getColumn((channel + 1)
													% INPUT_CHANNEL_COUNT)) {
										if (!isUnaffected(tuple, objRefs,
												channel, beforeRows)) {
											if (channel == LEFT_INPUT) {
												// Before images are replaced by the latest after
												// images this node recorded for the same objects in
												// this transaction. Within one transaction, a join
												// delete thus carries the image last recorded for
												// that object. Pairs are always ordered left then
												// right, whichever channel the update came from.
												result
														.add(new Update(
																new Tuple(
																		mergeDelayed(
																				update
																						.getBeforeImages(),
																				update
																						.getObjects(),
																				triggerNodeContext),
																		mergeImages(
																				tuple,
																				triggerNodeContext)),
																null,
																new Tuple<DockObject>(
																		update
																				.getObjects(),
																		resolve(
																				tuple,
																				triggerNodeContext)),
																out[JOIN_OUTPUT]));
											} else {
												result
														.add(new Update(
																new Tuple(
																		mergeImages(
																				tuple,
																				triggerNodeContext),
																		mergeDelayed(
																				update
																						.getBeforeImages(),
																				update
																						.getObjects(),
																				triggerNodeContext)),
																null,
																new Tuple<DockObject>(
																		resolve(
																				tuple,
																				triggerNodeContext),
																		update
																				.getObjects()),
																out[JOIN_OUTPUT]));
											}
										}
									}
								}
								// emit inhibit entry
								if (out[getInhibitor(channel, false)] != null
										&& (beforeRow
												.isEmpty((channel + 1)
														% INPUT_CHANNEL_COUNT))) {
									// complex check
									boolean valid = true;
									// The inhibitor entry is deleted only when no before row of
									// this update still holds the tuple. With several key columns,
									// it is therefore deleted once, at the removal from the last
									// row that held it.
									for (final JoinRow row : beforeRows) {
										if (row.contains(channel, objRefs)) {
											valid = false;
											break;
										}
									}
									if (valid) {
										result
												.add(new Update(
														mergeDelayed(
																update
																		.getBeforeImages(),
																update
																		.getObjects(),
																triggerNodeContext),
														null, update
																.getObjects(),
														out[getInhibitor(
																channel, false)]));
									}
								}
								// reinstate inhibit entries of the counterparts
								if (out[getInhibitor(channel, true)] != null
										&& (beforeRow.isEmpty(channel))) {
									// Once this side is empty, each counterpart has lost its last
									// partner in this row and gets its inhibitor entry back. Pairs
									// still joined through another before row of the update are
									// skipped.
									for (final Tuple<GalaxyObjectReference> tuple : beforeRow
											.getColumn((channel + 1)
													% INPUT_CHANNEL_COUNT)) {
										if (!isUnaffected(tuple, objRefs,
												channel, beforeRows)) {
											result
													.add(new Update(
															null,
															mergeImages(
																	tuple,
																	triggerNodeContext),
															resolve(tuple,
																	triggerNodeContext),
															out[getInhibitor(
																	channel,
																	true)]));
										}
									}
								}
							}
						}
					}
					// Removals from before rows run before additions to after rows. An alter whose
					// before and after key are equal therefore first leaves the row and then
					// re-enters it. That emits a join delete followed by a join create for every
					// partner.
					for (ExtendedCompositeKey afterKey : afterKeys) {
						if (afterKey != null) {
							final JoinRow afterRow = joinTable.getJoinRow(
									afterKey, triggerNodeContext);
							if (!afterRow.contains(channel, objRefs)) {
								// add create
								// after row doesn't yet contain the created
								// tuple
								// join result
								if (out[JOIN_OUTPUT] != null) {
									for (final Tuple<GalaxyObjectReference> tuple : afterRow
											.getColumn((channel + 1)
													% INPUT_CHANNEL_COUNT)) {
										// all interesting pairs of counterparts
										// at this point
										if (!isUnaffected(tuple, objRefs,
												channel, afterRows)) {
											if (channel == LEFT_INPUT) {
												result
														.add(new Update(
																null,
																new Tuple(
																		update
																				.getAfterImages(),
																		mergeImages(
																				tuple,
																				triggerNodeContext)),
																new Tuple<DockObject>(
																		update
																				.getObjects(),
																		resolve(
																				tuple,
																				triggerNodeContext)),
																out[JOIN_OUTPUT]));
											} else {
												result
														.add(new Update(
																null,
																new Tuple(
																		mergeImages(
																				tuple,
																				triggerNodeContext),
																		update
																				.getAfterImages()),
																new Tuple<DockObject>(
																		resolve(
																				tuple,
																				triggerNodeContext),
																		update
																				.getObjects()),
																out[JOIN_OUTPUT]));
											}
										}
									}
								}
								// emit inhibit entry for this tuple
								if (out[getInhibitor(channel, false)] != null) {
									// The row has no partner. The inhibitor entry is created
									// unless another after row of this update already holds the
									// tuple, so a tuple with several key columns gets it at most
									// once.
									if (afterRow
											.isEmpty((channel + 1)
													% INPUT_CHANNEL_COUNT)) {
										// simple check
										boolean valid = true;
										for (final JoinRow row : afterRows) {
											if (row.contains(channel, objRefs)) {
												valid = false;
												break;
											}
										}
										if (valid) {
											result.add(new Update(null, update
													.getAfterImages(), update
													.getObjects(),
													out[getInhibitor(channel,
															false)]));
										}
									} else {
										// complex check
										boolean valid = true;
										// The row has partners. If the tuple already sits in
										// another after row, and every row holding it still lacks
										// partners, it was inhibited and now joins here, so its
										// inhibitor entry is deleted.
										boolean candidate = false;
										for (final JoinRow row : afterRows) {
											if (row.contains(channel, objRefs)) {
												candidate = true;
												if (!row
														.isEmpty((channel + 1)
																% INPUT_CHANNEL_COUNT)) {
													valid = false;
													break;
												}
											}
										}
										if (valid && candidate) {
											result.add(new Update(
													mergeDelayed(update
															.getAfterImages(),
															update.getObjects(),
															triggerNodeContext),
													null, update.getObjects(),
													out[getInhibitor(channel,
															false)]));
										}
									}
								}
								// retract inhibit entries of the counterparts
								if (out[getInhibitor(channel, true)] != null
										&& (afterRow.isEmpty(channel))) {
									// This check runs before the add below. An empty side means
									// these counterparts had no partner here until now, so their
									// inhibitor entries are deleted.
									for (final Tuple<GalaxyObjectReference> tuple : afterRow
											.getColumn((channel + 1)
													% INPUT_CHANNEL_COUNT)) {
										if (!isUnaffected(tuple, objRefs,
												channel, afterRows)) {
											result
													.add(new Update(
															mergeImages(tuple,
																	triggerNodeContext),
															null,
															resolve(tuple,
																	triggerNodeContext),
															out[getInhibitor(
																	channel,
																	true)]));
										}
									}
								}
								// The tuple joins the row only after all emissions above, because
								// those checks read the row before this add. In particular,
								// afterRow.isEmpty(channel) being true means this tuple is the
								// first on its side. Moving the add up would suppress the
								// counterpart retractions and wrongly block the inhibitor entry.
								afterRow.add(channel, objRefs);
							}
							// Recorded for every after key, whether or not the tuple was new in
							// the row, so mergeDelayed in later updates of this transaction sees
							// this after image.
							storeDelayedChange(update, triggerNodeContext);
						}
					}
				}
			}
		}
		return TRACE.leave(SIGNATURE, result);
	}

	/**
	 * Enqueue lock tickets held by the current transaction, keyed by lock name. Entries are
	 * removed by the completion callback that unlocks them.
	 */
	private TransactionLocal<Map<String, Locking.LockingTicket>> enqueueLocks = new TransactionLocal<Map<String, Locking.LockingTicket>>() {
		@Override
		public Map<String, Locking.LockingTicket> create() {
			return new HashMap<String, Locking.LockingTicket>();
		}
	};

	/**
	 * Static, so shared by all nodes. Lock names carry the node id, so entries of different nodes
	 * do not collide. Values record the highest level taken, with true meaning exclusive.
	 */
	private static DistributedTransactionLocal<HashMap<String, Boolean>> distributedEnqueueLocks = new DistributedTransactionLocal<HashMap<String, Boolean>>() {
		private static final long serialVersionUID = 23L;

		@Override
		public HashMap<String, Boolean> create() {
			return new HashMap<String, Boolean>();
		}
	};

	/**
	 * Acquire necessary locks in the JoinTable while dispatching updates
	 */
	@SuppressWarnings("unchecked")
	private void acquireLocks(List<Update>[] updates, JoinTable joinTable,
			TriggerNodeContextService triggerNodeContext)
			throws TriggerException {
		// Both lock sets are sorted. Every caller takes row locks in key string order and enqueue
		// locks in channel and fingerprint order, so two transactions never wait on each other in
		// opposite order.
		SortedSet<ExtendedCompositeKey> lockKeys = new TreeSet<ExtendedCompositeKey>();
		SortedMap<String, Boolean>[] enqueueLocks = new TreeMap[INPUT_CHANNEL_COUNT];
		for (int ii = 0; ii < enqueueLocks.length; ii++) {
			enqueueLocks[ii] = new TreeMap<String, Boolean>();
		}
		for (int channel = 0; channel < updates.length; channel++) {
			if (updates[channel] != null) {
				for (final Update update : updates[channel]) {
					for (int ii = 0; ii < config[channel].length; ii++) {
						// locks for join row associations
						final ExtendedCompositeKey beforeKey = getKey(
								config[channel][ii], update.getBeforeImages());
						if (beforeKey != null) {
							lockKeys.add(beforeKey);
						}
						final ExtendedCompositeKey afterKey = getKey(
								config[channel][ii], update.getAfterImages());
						if (afterKey != null) {
							lockKeys.add(afterKey);
						}
						// locks for reference delta maps
						final String beforeFingerprint = fingerprint(update,
								config[channel][ii], true);
						final String afterFingerprint = fingerprint(update,
								config[channel][ii], false);

						final boolean exclusive = (beforeFingerprint == null
								|| !beforeFingerprint
										.equals(afterFingerprint))
								&& (triggerNodeContext.getTriggerMode() == TriggerMode.NORMAL);
						// Each fingerprint is also recorded on the opposite channel, so rows of
						// that channel read for this fingerprint in getMatchingKeys are covered
						// too.
						if (beforeFingerprint != null) {
							recordLock(enqueueLocks[channel],
									beforeFingerprint, exclusive);
							// any updates on other channel list will always
							// require a shared lock
							recordLock(enqueueLocks[(channel + 1)
									% INPUT_CHANNEL_COUNT], beforeFingerprint,
									false);
						}
						if (afterFingerprint != null) {
							recordLock(enqueueLocks[channel],
									afterFingerprint, exclusive);
							// any updates on other channel list will always
							// require a shared lock
							recordLock(enqueueLocks[(channel + 1)
									% INPUT_CHANNEL_COUNT], afterFingerprint,
									false);
						}
					}
				}
			}
		}
		// Join row locks are always taken exclusive here.
		for (ExtendedCompositeKey lockKey : lockKeys) {
			joinTable.lockRow(lockKey, true, triggerNodeContext);
		}
		for (int channel = 0; channel < enqueueLocks.length; channel++) {
			SortedMap<String, Boolean> channelLocks = enqueueLocks[channel];
			for (Map.Entry<String, Boolean> lockMetadata : channelLocks
					.entrySet()) {
				acquireEnqueueLock(channel, lockMetadata.getKey(),
						lockMetadata.getValue().booleanValue(),
						triggerNodeContext);
			}
		}
	}

	/**
	 * Keeps the stronger level per fingerprint. Boolean orders false before true, so shared then
	 * exclusive gives exclusive, and exclusive then shared stays exclusive.
	 */
	private void recordLock(SortedMap<String, Boolean> channelLocks,
			String fingerprint, boolean exclusive) {
		Boolean previous = channelLocks.get(fingerprint);
		if (previous == null || previous.compareTo(exclusive) < 0) {
			// add required lock type
			channelLocks.put(fingerprint, exclusive);
		}
	}

	/**
	 * Acquires the enqueue lock for a fingerprint on a channel, or upgrades an
	 * already held lock to exclusive.
	 */
	private void acquireEnqueueLock(final int channel,
			final String fingerprint, final boolean exclusive,
			TriggerNodeContextService triggerNodeContext)
			throws TriggerLockingException {
		final String SIGNATURE = "acquireEnqueueLock(int, String, boolean, TriggerNodeContextService)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, channel, fingerprint, exclusive,
					triggerNodeContext);
		}
		// Example: node id N7, channel 1 and fingerprint f give PJN_N7_1_f. The node id keeps
		// equal fingerprints of different nodes apart.
		final String lockName = "PJN_" + nodeId + '_' + String.valueOf(channel)
				+ '_' + fingerprint;
		final Map<String, Locking.LockingTicket> locks = triggerNodeContext
				.getLocalState(enqueueLocks);
		final Map<String, Boolean> distributedLocks = triggerNodeContext
				.getLocalState(distributedEnqueueLocks);
		// A lock already held by this transaction is reused, and only upgraded when exclusive is
		// requested.
		if (!locks.containsKey(lockName)) {
			Boolean distLockLevel = distributedLocks.get(lockName);
			// Outside NORMAL mode, a lock the distributed transaction already recorded at the same
			// or a higher level is not taken again. In NORMAL mode the recorded level is ignored.
			if (triggerNodeContext.getTriggerMode() == TriggerMode.NORMAL
					|| distLockLevel == null
					|| distLockLevel.compareTo(exclusive) < 0) {
				// Timeouts: write for exclusive, read for shared in NORMAL mode, and the longer
				// maintenance timeout for shared otherwise. A null ticket means the lock was not
				// granted in time.
				final Locking.LockingTicket ticket = resource.getLocking()
						.acquireLock(
								lockName,
								exclusive
										? lockTimeoutWrite
										: (triggerNodeContext.getTriggerMode() == TriggerMode.NORMAL)
												? lockTimeoutRead
												: lockTimeoutReadMaintenance,
								exclusive);
				if (ticket == null) {
					throw TRACE.throwit(SIGNATURE,
							new TriggerLockingException(String.format(
									"Could not acquire %s row lock for fingerprint %s, channel %s",
									(exclusive ? "exclusive" : "shared"),
									fingerprint, channel)));
				}
				locks.put(lockName, ticket);
				// Records the level for the distributed transaction. The completion callback below
				// removes only the transaction-local entry.
				distributedLocks.put(lockName, exclusive);
				TriggerCallback callback = new TriggerCallback() {
					@Override
					public void callback() {
						ticket.unlock();
						locks.remove(lockName);
					}
				};
				triggerNodeContext.onCompletion(callback);
			}
		} else if (exclusive) {
			// upgrade the lock to exclusive if necessary
			Locking.LockingTicket ticket = locks.get(lockName);
			// The upgrade has its own timeout. On failure the lock already held stays registered
			// and is released at completion.
			if (!ticket.upgrade(lockTimeoutUpgrade)) {
				throw TRACE.throwit(SIGNATURE,
						new TriggerLockingException(String.format(
								"Could not upgrade row lock for fingerprint %s, channel %s",
								fingerprint, channel)));
			}
			distributedLocks.put(lockName, exclusive);
		}
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Query the underlying fingerprint list table returning all persistent
	 * entries matching the currently analyzed fingerprint
	 */
	private Set<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>> getMatchingKeys(
			final int updateChannel, final Update update, final int ii,
			final int channel, final boolean beforeImage, final DBCache dc,
			TriggerNodeContextService triggerNodeContext) throws SQLException,
			IOException, ClassNotFoundException, TriggerException {

		final Set<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>> result = new HashSet<Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>>();
		final ReferenceDeltaTracker deltaTracker = triggerNodeContext
				.getLocalState(deltaChanges);
		// The lookup is skipped when the requested side of the update has no first image.
		if (getImage(update, 0, beforeImage) != null) {
			// The fingerprint comes from the updating channel's column ii but is queried against
			// channel. This finds rows of channel stored under the same fingerprint, including the
			// opposite input.
			final String fingerprint = fingerprint(update,
					config[updateChannel][ii], beforeImage);
			if (fingerprint != null) {
				PreparedStatement stmt = dc.selectKey();
				ResultSet rs = null;
				try {
					stmt.setInt(1, channel);
					stmt.setString(2, fingerprint);
					stmt.setString(3, nodeId);
					rs = stmt.executeQuery();
					while (rs.next()) {
						// REF_IDX puts the references back into tuple position, matching the
						// indices written by insertFingerprint.
						final SortedMap<Integer, GalaxyObjectReference> sortedRefs = new TreeMap<Integer, GalaxyObjectReference>();
						// retrieve references
						PreparedStatement ps = dc.selectRef();
						ps.setString(1, rs.getString("REF_ID"));
						ResultSet rsRefs = null;
						try {
							rsRefs = ps.executeQuery();
							while (rsRefs.next()) {
								sortedRefs
										.put(
												rsRefs.getInt("REF_IDX"),
												new GalaxyObjectReference(
														GUIDGeneratorFactory
																.getInstance()
																.createGUIDGenerator()
																.parseHexGUID(
																		rsRefs
																				.getString("GROUP_ID")),
														GUIDGeneratorFactory
																.getInstance()
																.createGUIDGenerator()
																.parseHexGUID(
																		rsRefs
																				.getString("OBJECT_ID"))));
							}
							// add reference information to final result
							Tuple<GalaxyObjectReference> refs = new Tuple<GalaxyObjectReference>(
									sortedRefs.values());
							Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey> res = new Pair<Tuple<GalaxyObjectReference>, ExtendedCompositeKey>(
									refs,
									ExtendedCompositeKey
											.constructCompositeKey(rs
													.getBinaryStream("COMPOSITE_KEY")));

							// REF_COUNT is recorded as the original count the first time. Rows
							// whose count after this transaction's deltas is zero or less are
							// dropped: REF_COUNT 1 with one dereference gives 1 - 1 = 0, so the
							// tuple is left out. The entry is created on demand, so every row read
							// here also gets a delta entry. When the tracker is registered,
							// persist later writes that count back even if it did not change.
							ChangeCounter cc = deltaTracker
									.compensateOriginalRefCount(channel,
											fingerprint, refs,
											rs.getInt("REF_COUNT"),
											triggerNodeContext);
							if (cc != null) {
								if (cc.getReferenceCount() > 0) {
									result.add(res);
								}
							} else {
								result.add(res);
							}
						} finally {
							DBUtil.finalizeDB(null, null, rsRefs);
						}
					}
				} catch (GUIDFormatException e) {
					throw new TriggerException("Could not parse OID/GID", e);
				} finally {
					DBUtil.finalizeDB(null, null, rs);
				}
			}
		}
		return result;
	}

	/**
	 * Computes an MD5 fingerprint over the referenced attribute values of the
	 * before or after images of an update. Returns null if the requested image
	 * does not exist for the kind of update or if any attribute value is null.
	 */
	private static String fingerprint(Update update,
			AttributeReference[] attrs, boolean beforeImage)
			throws TriggerException {
		final String SIGNATURE = "fingerprint(Update, AttributeReference[], boolean)";
		if (TRACE.beLogged(Trace.Severity.DEBUG)) {
			TRACE.enter(SIGNATURE, update, attrs, beforeImage);
		}
		String result = null;
		// There is no fingerprint for the before side of a create or the after side of a delete.
		if ((!update.isCreate() || !beforeImage)
				&& (!update.isDelete() || beforeImage)) {
			try {
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				for (AttributeReference attr : attrs) {
					// assumption is that fingerprints only use attributes
					// from the same channel that is being fingerprinted
					Image imagination;
					if (beforeImage) {
						imagination = update.getBeforeImage(attr.parameter);
					} else {
						imagination = update.getAfterImage(attr.parameter);
					}
					Object obj = imagination.getAttributeValue(attr.attribute);
					// One null attribute value makes the whole fingerprint null. Such an update
					// then takes no enqueue lock for that column, is not counted, and is not
					// looked up.
					if (obj == null) {
						return null;
					}
					String str = obj.toString();
					// Values are hashed by their string form in UTF-8, in the order of attrs. Left
					// and right columns meet only if they list matching values in the same order.
					final byte[] value = str.getBytes("UTF-8");
					md5.update(value);
				}
				result = StringUtil.toString(md5.digest());
			} catch (Exception e) {
				throw TRACE.throwit(SIGNATURE, new TriggerException(String
						.format(
								"Fingerprint calculation failed for update %s",
								update), e));
			}
		}
		if (TRACE.beLogged(Trace.Severity.DEBUG)) {
			TRACE.leave(SIGNATURE, result);
		}
		return result;
	}

	/**
	 * Constructs the ExtendedCompositeKey for the given images, or null if
	 * there are no images
	 */
	private ExtendedCompositeKey getKey(
			AttributeReference[] attributeReferences, Tuple<Image> images) {
		if (images == null) {
			return null;
		}
		return ExtendedCompositeKey.constructCompositeKey(attributeReferences,
				images);
	}

	/**
	 * Obtain an Image from an update on a particular index and timeframe
	 */
	private static Image getImage(Update update, int index, boolean beforeImage) {
		if (beforeImage) {
			return update.getBeforeImage(index);
		}
		return update.getAfterImage(index);
	}

	/**
	 * Obtain a list of ObjectReferences corresponding to each object individual
	 * object reference in the update.
	 */
	private static Tuple<GalaxyObjectReference> getObjectReferences(
			Update update, TriggerNodeContextService triggerNodeContext)
			throws TriggerException {
		Tuple<GalaxyObjectReference> result = new Tuple<GalaxyObjectReference>(
				update.size());
		int ii = 0;
		for (DockObject go : update.getObjects()) {
			result.set(ii++, triggerNodeContext.reference(go));
		}
		return result;
	}

	/**
	 * Returns output channel index for the inhibitor entry matching the
	 * inputChannel and the left/right parameter
	 */
	private int getInhibitor(int channel, boolean other) {
		if (other) {
			return channel == LEFT_INPUT
					? INHIBITOR_RIGHT_OUTPUT
					: INHIBITOR_LEFT_OUTPUT;
		}
		return channel == LEFT_INPUT
				? INHIBITOR_LEFT_OUTPUT
				: INHIBITOR_RIGHT_OUTPUT;
	}

	/**
	 * Returns true if at least one of the rows contains objRefs on channel and
	 * tuple on the opposite channel, i.e. the pairing is still present in
	 * another row and must not be emitted again.
	 */
	private boolean isUnaffected(final Tuple<GalaxyObjectReference> tuple,
			final Tuple<GalaxyObjectReference> objRefs, final int channel,
			Set<JoinRow> rows) {
		boolean unaffected = false;
		// Example: the update tuple and a counterpart share row B while row A is being changed.
		// The pair still joins through B, so nothing is emitted for it.
		for (final JoinRow row : rows) {
			if (row.contains(channel, objRefs)
					&& row.contains((channel + 1) % INPUT_CHANNEL_COUNT, tuple)) {
				unaffected = true;
				break;
			}
		}
		return unaffected;
	}

	/**
	 * Returns true in case that an objects update contained in updates contains
	 * a create update matching the object references represented by refs
	 */
	private boolean isCreateUpdate(final Tuple<GalaxyObjectReference> refs,
			final List<Update> updates,
			TriggerNodeContextService triggerNodeContext)
			throws TriggerException {
		// A null list means no updates on that channel and gives false.
		if (updates != null) {
			for (Update update : updates) {
				if (update.isCreate()
						&& reference(update.getObjects(), triggerNodeContext)
								.equals(refs)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int inputCount() {
		return INPUT_CHANNEL_COUNT;
	}

	@Override
	public int outputCount() {
		return OUTPUT_CHANNEL_COUNT;
	}

	/**
	 * Expects three entries: left columns, right columns and the node id. Columns are separated by
	 * '|' and attributes within a column by '&'. Both sides need the same number of columns, but a
	 * column may list different numbers of attributes per side. Every left attribute must refer to
	 * input 0 and every right one to input 1. When false is returned, config may be partly filled.
	 */
	public boolean configure(List<String> conf) {
		final String SIGNATURE = "configure(List<String>)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, conf);
		}
		if (conf.size() == 3) {
			String[] left_config = StringUtil.splitToArray(conf.get(0), "|");
			String[] right_config = StringUtil.splitToArray(conf.get(1), "|");
			nodeId = conf.get(2);
			config = new AttributeReference[INPUT_CHANNEL_COUNT][][];
			if (left_config.length == right_config.length) {
				config[LEFT_INPUT] = new AttributeReference[left_config.length][];
				config[RIGHT_INPUT] = new AttributeReference[right_config.length][];
				for (int ii = 0; ii < left_config.length; ii++) {
					String[] left_attributes = StringUtil.splitToArray(
							left_config[ii], "&");
					String[] right_attributes = StringUtil.splitToArray(
							right_config[ii], "&");
					config[LEFT_INPUT][ii] = new AttributeReference[left_attributes.length];
					config[RIGHT_INPUT][ii] = new AttributeReference[right_attributes.length];
					for (int jj = 0; jj < left_attributes.length; jj++) {
						config[LEFT_INPUT][ii][jj] = CSVNetBuilder
								.parseAttrib(left_attributes[jj]);
						if (config[LEFT_INPUT][ii][jj] == null
								|| config[LEFT_INPUT][ii][jj]
										.getInputChannel() != LEFT_INPUT) {
							TRACE
									.error(
											SIGNATURE,
											"BPM.core_svc.000079",
											"Incorrect attribute reference on left channel: {0}; node id = {1}; node name = {2}",
											config[LEFT_INPUT][ii][jj], nodeId,
											name);
							return TRACE.leave(SIGNATURE, Boolean.valueOf(false))
									.booleanValue();
						}
					}
					for (int jj = 0; jj < right_attributes.length; jj++) {
						config[RIGHT_INPUT][ii][jj] = CSVNetBuilder
								.parseAttrib(right_attributes[jj]);
						if (config[RIGHT_INPUT][ii][jj] == null
								|| config[RIGHT_INPUT][ii][jj]
										.getInputChannel() != RIGHT_INPUT) {
							TRACE
									.error(
											SIGNATURE,
											"BPM.core_svc.000080",
											"Incorrect attribute reference on right channel: {0}; node id = {1}; node name = {2}",
											config[RIGHT_INPUT][ii][jj], nodeId,
											name);
							return TRACE.leave(SIGNATURE, Boolean.valueOf(false))
									.booleanValue();
						}
					}
				}
				return TRACE.leave(SIGNATURE, Boolean.valueOf(true))
						.booleanValue();
			}
			TRACE
					.error(
							SIGNATURE,
							"BPM.core_svc.000081",
							"Cardinality of configuration for left and right channel does not match: {0} != {1}; node id = {4}, node name = {5}, left config = {2}, right config = {3}",
							left_config.length, right_config.length, conf
									.get(0), conf.get(1), nodeId, name);
		}
		return TRACE.leave(SIGNATURE, Boolean.valueOf(false)).booleanValue();
	}

	/**
	 * Writes the same layout as one string with its three parts joined by ','. For example, two
	 * columns give L1&L2|L3,R1&R2|R3,nodeId.
	 */
	@Override
	public String renderConfiguration() {
		StringBuilder sb = new StringBuilder();
		for (int ii = 0; ii < config[LEFT_INPUT].length; ii++) {
			if (ii > 0) {
				sb.append('|');
			}
			for (int jj = 0; jj < config[LEFT_INPUT][ii].length; jj++) {
				if (jj > 0) {
					sb.append('&');
				}
				sb.append(config[LEFT_INPUT][ii][jj]);
			}
		}
		sb.append(',');
		for (int ii = 0; ii < config[RIGHT_INPUT].length; ii++) {
			if (ii > 0) {
				sb.append('|');
			}
			for (int jj = 0; jj < config[RIGHT_INPUT][ii].length; jj++) {
				if (jj > 0) {
					sb.append('&');
				}
				sb.append(config[RIGHT_INPUT][ii][jj]);
			}
		}
		sb.append(',');
		sb.append(nodeId);
		return sb.toString();
	}

	/**
	 * Timeouts are read when the resource is set; until then the field defaults apply.
	 */
	@Override
	public void setResource(Resource resource) {
		this.resource = resource;
		configureTimeouts(resource.getConfiguration());
	}

	/**
	 * Called to configure the timeouts used by the PJN locks.
	 */
	private void configureTimeouts(Configuration configuration) {
		// These defaults repeat the field initializers and are meant to match them.
		lockTimeoutRead =
				readPositiveLongProperty(configuration, 200,LOCK_TIMEOUT_READ_KEY);
		lockTimeoutReadMaintenance =
				readPositiveLongProperty(configuration, 5000,LOCK_TIMEOUT_READ_MAINTENANCE_KEY);
		lockTimeoutWrite =
				readPositiveLongProperty(configuration, 2000,LOCK_TIMEOUT_WRITE_KEY);
		lockTimeoutUpgrade =
				readPositiveLongProperty(configuration, 1800,LOCK_TIMEOUT_UPGRADE_KEY);
	}

	/**
	 * Zero or negative values fall back to the default. The long is cast to int, which keeps only
	 * the low 32 bits, so 4294968296 becomes 1000.
	 */
	private int readPositiveLongProperty(Configuration configuration,
			int defaultValue, String configKey) {
		long value = configuration.getPropertyAsLong(configKey, defaultValue);
		if (value <= 0) {
			TRACE
					.warning(
							"configureTimeouts()",
							"Invalid timeout specified by the '{0}' property key. Value was {1} but expected a positive integer value. Falling back to {2}",
							configKey, value, defaultValue);
			value = defaultValue;
		}
		return (int) value;
	}

	/**
	 * This node offers no state view.
	 */
	@Override
	public TriggerNodeStateView getState() {
		return null;
	}

	/**
	 * Prepares each statement on first use against conn, which the caller sets. One instance
	 * serves one process call or one persist. clean releases all statements and passes conn only
	 * with the last call.
	 */
	private static class DBCache {
		private static final String DB_TABLE = "GLX_C_JOIN_STATE";
		private static final String DB_TABLE_REF = "GLX_C_JOIN_REFS";
		// Statement to retrieve the ref_id and etc for a combination of
		// chanel, fingerprint an node id
		private static final String SQL_SELECT_KEY = "SELECT REF_ID, REF_COUNT, COMPOSITE_KEY FROM "
				+ DB_TABLE
				+ " WHERE CHANNEL = ? AND FINGERPRINT = ? AND NODE_ID = ?";
		// Statement to retrieve the group_id and stubs for a ref_id
		private static final String SQL_SELECT_REF = "SELECT REF_IDX, GROUP_ID, OBJECT_ID FROM "
				+ DB_TABLE_REF + " WHERE REF_ID = ?";
		// Statement to retrieve the ref id for a fingerprint that is
		// referenced by a particular object stub
		private static final String SQL_SELECT_REFID = "SELECT DISTINCT GLX_C_JOIN_REFS.REF_ID FROM "
				+ DB_TABLE
				+ ", "
				+ DB_TABLE_REF
				+ " WHERE CHANNEL = ? AND FINGERPRINT = ? AND NODE_ID = ? AND "
				+ DB_TABLE
				+ ".REF_ID = "
				+ DB_TABLE_REF
				+ ".REF_ID AND GROUP_ID = ? AND OBJECT_ID = ?";
		// Statement to insert a fingerprint for a channel and node id,
		// mapping the specified fingerprint to a ref_id for the state that
		// should be retrieved
		private static final String SQL_INSERT = "INSERT INTO " + DB_TABLE
				+ " (CHANNEL, FINGERPRINT, REF_ID, NODE_ID, COMPOSITE_KEY, REF_COUNT) VALUES (?,?,?,?,?,?)";
		// Statement to insert references for the fingerprint key.
		private static final String SQL_INSERT_REF = "INSERT INTO " + DB_TABLE_REF
				+ " (REF_ID, REF_IDX, GROUP_ID, OBJECT_ID) VALUES (?,?,?,?)";
		// Statement to update the reference count
		private static final String SQL_UPDATE = "UPDATE " + DB_TABLE
				+ " SET REF_COUNT = ? WHERE CHANNEL = ? AND FINGERPRINT = ? AND REF_ID = ? AND NODE_ID = ?";
		// Statement to delete a fingerprint
		private static final String SQL_DELETE = "DELETE FROM " + DB_TABLE
				+ " WHERE CHANNEL = ? AND FINGERPRINT = ? AND REF_ID = ? AND NODE_ID = ?";
		// Statement to delete a ref_id
		private static final String SQL_DELETE_REF = "DELETE FROM " + DB_TABLE_REF
				+ " WHERE REF_ID = ?";

		private Connection conn;
		private PreparedStatement selectKey;
		private PreparedStatement insert;
		private PreparedStatement update;
		private PreparedStatement delete;
		private PreparedStatement insertRef;
		private PreparedStatement selectRefId;
		private PreparedStatement deleteRef;
		private PreparedStatement selectRef;

		private PreparedStatement selectKey()
				throws SQLException {
			if (selectKey == null) {
				selectKey = conn.prepareStatement(SQL_SELECT_KEY);
			}
			return selectKey;
		}

		private PreparedStatement insert()
				throws SQLException {
			if (insert == null) {
				insert = conn.prepareStatement(SQL_INSERT);
			}
			return insert;
		}

		private PreparedStatement delete()
				throws SQLException {
			if (delete == null) {
				delete = conn.prepareStatement(SQL_DELETE);
			}
			return delete;
		}

		private PreparedStatement update()
				throws SQLException {
			if (update == null) {
				update = conn.prepareStatement(SQL_UPDATE);
			}
			return update;
		}

		private PreparedStatement insertRef()
				throws SQLException {
			if (insertRef == null) {
				insertRef = conn.prepareStatement(SQL_INSERT_REF);
			}
			return insertRef;
		}

		private PreparedStatement selectRefId()
				throws SQLException {
			if (selectRefId == null) {
				selectRefId = conn.prepareStatement(SQL_SELECT_REFID);
			}
			return selectRefId;
		}

		private PreparedStatement deleteRef()
				throws SQLException {
			if (deleteRef == null) {
				deleteRef = conn.prepareStatement(SQL_DELETE_REF);
			}
			return deleteRef;
		}

		public PreparedStatement selectRef()
				throws SQLException {
			if (selectRef == null) {
				selectRef = conn.prepareStatement(SQL_SELECT_REF);
			}
			return selectRef;
		}

		private void clean() {
			DBUtil.finalizeDB(null, selectRef, null);
			DBUtil.finalizeDB(null, deleteRef, null);
			DBUtil.finalizeDB(null, selectRefId, null);
			DBUtil.finalizeDB(null, delete, null);
			DBUtil.finalizeDB(null, update, null);
			DBUtil.finalizeDB(null, selectKey, null);
			DBUtil.finalizeDB(null, insertRef, null);
			DBUtil.finalizeDB(conn, insert, null);
		}
	}

	/**
	 * Composite key built from the attribute values of a join condition. Keys
	 * are ordered by their string form and can be serialized to bytes.
	 */
	private static final class ExtendedCompositeKey
			implements Comparable<ExtendedCompositeKey> {
		private Object[] key;

		/**
		 * Constructs a composite key. Returns null if there are no images or
		 * a referenced image is missing.
		 */
		public static ExtendedCompositeKey constructCompositeKey(
				AttributeReference[] attributes, Tuple<Image> images) {
			if (images != null) {
				Object[] key = new Object[attributes.length];
				for (int i = 0; i < key.length; i++) {
					Image image;
					// attributes[i].parameter selects the image within the tuple. Unlike
					// fingerprint, a null attribute value is kept in the key.
					if ((image = images.get(attributes[i].parameter)) == null) {
						// implies that event did not satisfy it's join
						// condition anyway
						return null;
					}
					key[i] = image.getAttributeValue(attributes[i].attribute);
				}
				return new ExtendedCompositeKey(key);
			}
			return null;
		}

		/**
		 * Reconstructs a composite key from an InputStream. Typically called
		 * when reading the serialized key from the database.
		 */
		public static ExtendedCompositeKey constructCompositeKey(
				InputStream in) throws IOException, ClassNotFoundException {
			ObjectInputStream ois = new ObjectInputStream(in);
			try {
				return new ExtendedCompositeKey((Object[]) ois.readObject());
			} finally {
				// Closing the object stream also closes the stream passed in.
				ois.close();
			}
		}

		private ExtendedCompositeKey(Object[] values) {
			key = values;
		}

		/**
		 * Element-wise equality of the key values; a null value only equals
		 * null.
		 */
		@Override
		public boolean equals(Object o) {
			if (o == null || !(o instanceof ExtendedCompositeKey)) {
				return false;
			}
			ExtendedCompositeKey other = (ExtendedCompositeKey) o;
			if (this == other) {
				return true;
			}
			if (key.length != other.key.length) {
				return false;
			}
			for (int i = 0; i < key.length; i++) {
				if (key[i] != null) {
					if (!key[i].equals(other.key[i])) {
						return false;
					}
				} else if (other.key[i] != null) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Converts the composite key into a byte array
		 */
		public byte[] toBytes() throws IOException {
			// Uses Java serialization of the value array. Every value must be Serializable, or
			// writeObject throws. constructCompositeKey(InputStream) reads this form back.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(baos);
			out.writeObject(key);
			out.close();
			return baos.toByteArray();
		}

		@Override
		public int hashCode() {
			return Arrays.hashCode(key);
		}

		/**
		 * Ordering uses toString only. Two keys that print alike compare as 0 even when equals
		 * tells them apart.
		 */
		public int compareTo(ExtendedCompositeKey other) {
			return toString().compareTo(other.toString());
		}

		@Override
		public String toString() {
			return StringUtil.join("&", key);

		}
	}

	private TransactionLocal<Map<DockObject, Image>> delayedChanges = new TransactionLocal<Map<DockObject, Image>>() {
		@Override
		public Map<DockObject, Image> create() {
			return new HashMap<DockObject, Image>();
		}
	};

	/**
	 * Records, per object, this update's after image, or null when it has none. A later update of
	 * the same object overwrites the entry.
	 */
	public void storeDelayedChange(final Update update,
			TriggerNodeContextService triggerNodeContext) {
		final Map<DockObject, Image> after = triggerNodeContext
				.getLocalState(delayedChanges);
		for (int j = 0; j < update.size(); j++) {
			after.put(update.getObject(j),
					update.getAfterImages() != null
							? update.getAfterImage(j)
							: null);
		}
	}

	/**
	 * Replaces the attribute references of a tuple to the latest delayed update
	 * images, if the given object was subject to the delayed updates.
	 */
	public Tuple<Image> mergeDelayed(Tuple<Image> toValidate,
			Tuple<DockObject> fromState, TriggerNodeContextService tcs) {
		final Map<DockObject, Image> after = tcs
				.getLocalState(delayedChanges);
		// Without recorded changes, the input tuple itself is returned. Otherwise a new tuple is
		// built, where a missing or null recorded image keeps the original.
		if (after != null && after.size() > 0) {
			Tuple<Image> result = new Tuple<Image>(toValidate.length());
			for (int i = 0; i < toValidate.length(); i++) {
				Image image = after.get(fromState.get(i));
				// If there is an image replacing the value for the specific
				// object then take it, else keep the original image.
				result.set(i, image != null ? image : toValidate.get(i));
			}
			return result;
		}
		return toValidate;
	}

	/**
	 * Returns a list of object references for a tuple of dock objects
	 */
	private Tuple<GalaxyObjectReference> reference(Tuple<DockObject> objects,
			TriggerNodeContextService tcs) throws TriggerException {
		Tuple<GalaxyObjectReference> result = new Tuple<GalaxyObjectReference>(
				objects.length());
		for (int ii = 0; ii < result.length(); ii++) {
			result.set(ii, tcs.reference(objects.get(ii)));
		}
		return result;
	}

	/**
	 * Resolves a list of references to dock objects backed by a map of known
	 * objects from the current transaction. Furthermore, entire tuples are
	 * backed by a map of known tuple of business objects.
	 */
	private Tuple<DockObject> resolve(Tuple<GalaxyObjectReference> tuple,
			TriggerNodeContextService tcs) throws TriggerException {
		final Map<Tuple<GalaxyObjectReference>, Tuple<DockObject>> tuples = tcs
				.getLocalState(knownTuples);
		final OverlayJoinTable joinTable = tcs.getLocalState(state);
		Tuple<DockObject> result;
		// Tuples are cached per transaction, and the result is stored before its slots are filled.
		if ((result = tuples.get(tuple)) == null) {
			tuples.put(tuple, result = new Tuple<DockObject>(tuple.length()));
			final Map<GalaxyObjectReference, DockObject> known = tcs
					.getLocalState(knownObjects);
			for (int ii = 0; ii < result.length(); ii++) {
				GalaxyObjectReference key = tuple.get(ii);
				DockObject go = known.get(key);
				if (go == null) {
					// avoid nesting state table entries
					final boolean recursive = joinTable.setRecursive(true);
					try {
						// While tcs.resolve runs, recursive is set, so REENTRY lookups use
						// MaintenanceJoinRows. The previous flag is restored even if resolve
						// throws.
						known.put(key, go = tcs.resolve(key));
					} finally {
						joinTable.setRecursive(recursive);
					}
				}
				result.set(ii, go);
			}
		}
		return result;
	}

	/**
	 * Resolves the referenced objects and returns their merged images.
	 */
	private Tuple<? extends Image> mergeImages(
			final Tuple<GalaxyObjectReference> refs,
			final TriggerNodeContextService tcs) throws TriggerException {

		final Tuple<DockObject> objs = resolve(refs, tcs);
		return mergeImages(objs, objs, tcs);
	}

	/**
	 * Tracks fingerprint references to persisted join rows
	 */
	private class ReferenceDeltaTracker implements PersistencyCallback {
		/**
		 * Keyed by fingerprint, channel and reference tuple, so each stored row has exactly one
		 * counter.
		 */
		private Map<Triple<String, Integer, Tuple<GalaxyObjectReference>>, ChangeCounter> deltaMap = new HashMap<Triple<String, Integer, Tuple<GalaxyObjectReference>>, ChangeCounter>();
		private boolean registered;

		public ReferenceDeltaTracker initialize(
				TriggerNodeContextService triggerNodeContext)
				throws TriggerException {
			// Registers at most once per tracker, and only in NORMAL mode. Otherwise persist is
			// never called back and counts stay in memory.
			if (!registered
					&& (triggerNodeContext.getTriggerMode() == TriggerMode.NORMAL)) {
				triggerNodeContext.registerPersistencyCallback(this);
				registered = true;
			}
			return this;
		}

		public void referenceFingerprint(int channel, Update update, int ii,
				TriggerNodeContextService triggerNodeContext)
				throws TriggerException {
			final Pair<ChangeCounter, Tuple<GalaxyObjectReference>> ccrefs = getDeltaMapEntry(
					channel, update, ii, false, true, triggerNodeContext);
			if (ccrefs != null) {
				ccrefs.first.refCount++;
				// Keeps the composite key of the latest after image, which insertFingerprint
				// stores.
				ccrefs.first.key = ExtendedCompositeKey.constructCompositeKey(
						config[channel][ii], update.getAfterImages());
			}
		}

		public void dereferenceFingerprint(int channel, Update update, int ii,
				TriggerNodeContextService triggerNodeContext)
				throws TriggerException {
			Pair<ChangeCounter, Tuple<GalaxyObjectReference>> ccrefs = getDeltaMapEntry(
					channel, update, ii, true, true, triggerNodeContext);
			if (ccrefs != null) {
				ccrefs.first.refCount--;
			}
		}

		/**
		 * Records the persisted reference count as the original count of the
		 * tracked entry, unless one is already set, and returns the entry's
		 * change counter.
		 */
		public ChangeCounter compensateOriginalRefCount(int channel,
				String fingerprint, Tuple<GalaxyObjectReference> refs,
				int persistedRefCount,
				TriggerNodeContextService triggerNodeContext)
				throws TriggerException {
			final Pair<ChangeCounter, Tuple<GalaxyObjectReference>> ccrefs = getDeltaMapEntry(
					channel, fingerprint, refs, false, triggerNodeContext);
			if (ccrefs != null) {
				// Zero stands for "not read yet". A stored 0 is simply read again, and persist
				// keeps only rows whose count stays above 0.
				if (ccrefs.first.origRefCount == 0) {
					ccrefs.first.origRefCount = persistedRefCount;
				}
				return ccrefs.first;
			}
			return null;
		}

		/**
		 * Returns the ChangeCounter entry of the delta map for the fingerprint
		 * of the requested image, creating it if absent. Returns null if the
		 * fingerprint is null.
		 */
		private Pair<ChangeCounter, Tuple<GalaxyObjectReference>> getDeltaMapEntry(
				int channel, Update update, int ii, boolean beforeImage,
				boolean exclusive, TriggerNodeContextService triggerNodeContext)
				throws TriggerException {

			final String fingerprint = fingerprint(update,
					config[channel][ii], beforeImage);
			if (fingerprint != null) {
				final Tuple<GalaxyObjectReference> refs = getObjectReferences(
						update, triggerNodeContext);
				return getDeltaMapEntry(channel, fingerprint, refs, exclusive,
						triggerNodeContext);
			}
			return null;
		}

		private Pair<ChangeCounter, Tuple<GalaxyObjectReference>> getDeltaMapEntry(
				int channel, String fingerprint,
				Tuple<GalaxyObjectReference> refs, boolean exclusive,
				TriggerNodeContextService triggerNodeContext)
				throws TriggerException {
			ChangeCounter cc;
			final Triple<String, Integer, Tuple<GalaxyObjectReference>> key = new Triple<String, Integer, Tuple<GalaxyObjectReference>>(
					fingerprint, channel, refs);
			if ((cc = deltaMap.get(key)) == null) {
				deltaMap.put(key, cc = new ChangeCounter());
			}
			return new Pair<ChangeCounter, Tuple<GalaxyObjectReference>>(cc,
					refs);
		}

		/**
		 * Walks through the delta map and accumulates all change counts for
		 * each fingerprint and executes either a create, update or delete
		 * operation on the persisted state
		 */
		public void persist() throws PersistencyException {
			final String SIGNATURE = "ReferenceDeltaTracker.persist()";
			DBCache dc = new DBCache();
			try {
				dc.conn = resource.getDBConnection();
				for (Map.Entry<Triple<String, Integer, Tuple<GalaxyObjectReference>>, ChangeCounter> entry : deltaMap
						.entrySet()) {
					final String fingerprint = entry.getKey().first;
					final int channel = entry.getKey().second;
					final int refCount = entry.getValue().refCount;
					final int origRefCount = entry.getValue().origRefCount;
					final Tuple<GalaxyObjectReference> refs = entry.getKey().third;
					// Net count = stored + delta. Examples: 2 - 2 = 0 deletes the row; 0 + 1 - 1 =
					// 0 never existed and is skipped; 2 - 1 = 1 updates it; 0 + 1 = 1 inserts it.
					if (origRefCount + refCount <= 0) {
						// delete/skip
						if (origRefCount > 0) {
							deleteFingerprint(fingerprint, channel, refs, dc);
						}
					} else {
						if (origRefCount > 0) {
							// update
							updateFingerprint(fingerprint, channel, refs, entry
									.getValue().key, origRefCount + refCount,
									dc);
						} else if (refCount > 0) {
							// insert
							insertFingerprint(fingerprint, channel, refs, entry
									.getValue().key, origRefCount + refCount,
									dc);
						}
					}
				}
				// Cleared only after every entry was written; on failure the entries remain.
				deltaMap.clear();
			} catch (Exception e) {
				throw TRACE.throwit(SIGNATURE, new PersistencyException(
						"Could not persist PJN delta", e));
			} finally {
				dc.clean();
			}
		}

		/**
		 * Inserts a state row under a fresh GUID as REF_ID, then one reference row per tuple
		 * position, with REF_IDX 0, 1, and so on.
		 */
		private void insertFingerprint(final String fingerprint,
				final int channel, final Tuple<GalaxyObjectReference> refs,
				final ExtendedCompositeKey key, final int refCount,
				final DBCache dc) throws SQLException, GUIDVersionException,
				IOException {
			PreparedStatement stmt = dc.insert();
			stmt.setInt(1, channel);
			stmt.setString(2, fingerprint);
			IGUID refid = GUIDGeneratorFactory.getInstance()
					.createGUIDGenerator().createGUID(1);
			stmt.setString(3, refid.toHexString());
			stmt.setString(4, nodeId);
			stmt.setBytes(5, key.toBytes());
			stmt.setInt(6, refCount);
			stmt.execute();
			if (refs.length() > 0) {
				stmt = dc.insertRef();
				int ii = 0;
				for (final GalaxyObjectReference ref : refs) {
					stmt.setString(1, refid.toHexString());
					stmt.setInt(2, ii++);
					stmt.setString(3, ref.getGroupID().toHexString());
					stmt.setString(4, ref.getObjectID().toHexString());
					stmt.execute();
				}
			}
		}

		private void updateFingerprint(final String fingerprint,
				final int channel, final Tuple<GalaxyObjectReference> refs,
				final ExtendedCompositeKey key, final int refCount,
				final DBCache dc) throws SQLException {
			final String SIGNATURE = "ReferenceDeltaTracker.updateFingerprint(String, int, Tuple<GalaxyObjectReference>, ExtendedCompositeKey, int, DBCache)";
			int count;
			String refId = getRefId(fingerprint, channel, refs, dc);

			PreparedStatement stmt = dc.update();
			stmt.setInt(1, refCount);
			stmt.setInt(2, channel);
			stmt.setString(3, fingerprint);
			stmt.setString(4, refId);
			stmt.setString(5, nodeId);
			if ((count = stmt.executeUpdate()) != 1) {
				throw TRACE
						.throwit(
								SIGNATURE,
								new SQLException(
										String
												.format(
														"Updated unexpected row count (%s) when updating reference count for row [node id = %s, fingerprint = %s, channel = %s, refs = %s]",
														count, name,
														fingerprint, channel,
														refs)));
			}
		}

		/**
		 * Deletes the entries from the persistence storage
		 */
		private void deleteFingerprint(final String fingerprint,
				final int channel, final Tuple<GalaxyObjectReference> refs,
				final DBCache dc) throws SQLException {

			String refId = getRefId(fingerprint, channel, refs, dc);
			PreparedStatement stmt = dc.delete();
			stmt.setInt(1, channel);
			stmt.setString(2, fingerprint);
			stmt.setString(3, refId);
			stmt.setString(4, nodeId);
			stmt.execute();
			// delete references
			stmt = dc.deleteRef();
			stmt.setString(1, refId);
			stmt.execute();
		}

		/**
		 * Finds the row by its first reference only. refs must not be empty, and zero or several
		 * matches raise an SQLException.
		 */
		private String getRefId(final String fingerprint, final int channel,
				final Tuple<GalaxyObjectReference> refs, final DBCache dc)
				throws SQLException {
			// retrieve reference id
			final String SIGNATURE = "ReferenceDeltaTracker.getRefId(String, int, Tuple<GalaxyObjectReference>, DBCache)";
			String refId;
			final PreparedStatement stmt = dc.selectRefId();
			stmt.setInt(1, channel);
			stmt.setString(2, fingerprint);
			stmt.setString(3, nodeId);
			final GalaxyObjectReference ref = refs.get(0);
			stmt.setString(4, ref.getGroupID().toHexString());
			stmt.setString(5, ref.getObjectID().toHexString());
			ResultSet rs = null;
			try {
				rs = stmt.executeQuery();
				if (!rs.next()) {
					throw TRACE
							.throwit(
									SIGNATURE,
									new SQLException(
											String
													.format(
															"Unable to locate reference ID. No results were returned [node id = %s, fingerprint = %s, channel = %s, refs = %s]",
															name, fingerprint,
															channel, refs)));
				}
				refId = rs.getString(1);
				if (rs.next()) {
					throw TRACE
							.throwit(
									SIGNATURE,
									new SQLException(
											String
													.format(
															"Received multiple reference IDs where only one was expected [node id = %s, fingerprint = %s, channel = %s, refs = %s]",
															name, fingerprint,
															channel, refs)));
				}
			} finally {
				DBUtil.finalizeDB(null, null, rs);
			}
			return refId;
		}
	}

	/**
	 * origRefCount is the stored REF_COUNT and refCount is this transaction's delta. toString
	 * gives [2-1=1] for 2 and -1, and [2+1=3] for 2 and 1.
	 */
	private static class ChangeCounter {
		private int origRefCount;
		private int refCount;
		private ExtendedCompositeKey key;

		public int getReferenceCount() {
			return origRefCount + refCount;
		}

		@Override
		public String toString() {
			return "[" + origRefCount
					+ ((refCount < 0) ? "" : "+") + refCount + "="
					+ (origRefCount + refCount) + "]";
		}
	}

	/**
	 * Read API for JoinRow implementations. A join row holds the tuples of
	 * both channels sharing one composite key.
	 */
	private interface JoinRow {
		/**
		 * Add a joining tuple for a specific side
		 */
		void add(int channel, Tuple<GalaxyObjectReference> tuple);

		/**
		 * Add a joining tuple for a specific side into a transient layer. This
		 * method is called to complete the join table and hence can only occur
		 * during the initialization phase.
		 */
		void addTransient(int channel, Tuple<GalaxyObjectReference> tuple);

		/**
		 * Remove a joining tuple for a specific side
		 */
		void remove(int channel, Tuple<GalaxyObjectReference> tuple);

		/**
		 * Returns true in case that a particular side is empty
		 */
		boolean isEmpty(int channel);

		/**
		 * Checks for containment of a tuple in this join row
		 */
		boolean contains(int channel, Tuple<GalaxyObjectReference> tuple);

		/**
		 * Returns the references contained in this join row on channel
		 */
		Set<Tuple<GalaxyObjectReference>> getColumn(int channel);
	}

	/**
	 * Join row interface which supports removal from its table.
	 */
	private interface InternalJoinRow extends JoinRow {
		/**
		 * Returns true if the join row has no entries on both sides
		 */
		boolean isEmpty();

		/**
		 * Removes this entry from its host structure
		 */
		void gc();
	}

	private class JoinTable {

		private Map<ExtendedCompositeKey, InternalJoinRow> joinTable = new HashMap<ExtendedCompositeKey, InternalJoinRow>();

		/**
		 * Locks a particular join table row until the transaction completes.
		 * If key is null, then no lock is acquired.
		 */
		public void lockRow(ExtendedCompositeKey key, boolean exclusive,
				TriggerNodeContextService triggerNodeContext) throws TriggerLockingException {
			final String SIGNATURE = "lockRow(ExtendedCompositeKey, boolean, TriggerNodeContextService)";
			if (key == null) {
				TRACE.leave(SIGNATURE);
				return;
			}
			ReadWriteLock rwLock;
			synchronized (rowLocks) {
				// The lock object is created under the map monitor; the row
				// itself is only locked once the lock is acquired below.
				if ((rwLock = rowLocks.get(key)) == null) {
					rowLocks.put(key, rwLock = new UpgradeableReentrantReadWriteLock());
				}
			}
			try {
				Lock lock = exclusive
						? rwLock.writeLock()
						: rwLock.readLock();
				// Row locks use the read and write timeouts; the maintenance timeout does not
				// apply here.
				if (!lock.tryLock(
						exclusive
								? PersistentJoinNode.this.lockTimeoutWrite
								: PersistentJoinNode.this.lockTimeoutRead,
						TimeUnit.MILLISECONDS)) {
					String error = String
							.format(
									"Could not acquire %s row lock for key %s, lock = %s",
									exclusive ? "exclusive" : "shared", key,
									lock);
					// A heap dump is written only at the most detailed trace level. A failing dump
					// is traced, and the locking error is still thrown.
					if (TRACE.beLogged(Trace.Severity.ALL)) {
						try {
							VirtualMachineDiagnostics.dumpHeap(error);
						} catch (Exception e) {
							TRACE.debugT(SIGNATURE,
									"Exception while writing a heapdump" + e);
						}
					}
					throw TRACE
							.throwit(SIGNATURE,
									new TriggerLockingException(error));
				}
				// The lock is held until the transaction completes. If the release callback cannot
				// be registered, the lock is released at once so it is not left held.
				boolean success = false;
				try {
					delayedLockRelease(lock, triggerNodeContext);
					success = true;
				} finally {
					if (!success) {
						TRACE
								.warning(
										SIGNATURE,
										"Registration of delayed lock release callback failed. Releasing {0} lock for key {1} immediately",
										(exclusive ? "exclusive" : "shared"),
										key);
						lock.unlock();
					}
				}
			} catch (final InterruptedException e) {
				throw TRACE
						.throwit(
								SIGNATURE,
								new TriggerLockingException(
										String
												.format(
														"Could not acquire %s row lock for key %s",
														exclusive
																? "exclusive"
																: "shared",
														key), e));
			}
			TRACE.leave(SIGNATURE);
		}

		private void delayedLockRelease(final Lock lock,
				TriggerNodeContextService tcs) {
			tcs.onCompletion(new TriggerCallback() {
				@Override
				public void callback() {
					lock.unlock();
				}
			});
		}

		/**
		 * Creates a new instance of a join row and allows subclasses to
		 * overwrite this default behavior
		 */
		protected InternalJoinRow createJoinRow(ExtendedCompositeKey key) {
			return new BaseJoinRow(key);
		}

		/**
		 * Returns the current thread's slice on the join table. This method
		 * must be entered holding at least the read lock on the row.
		 */
		public JoinRow getJoinRow(ExtendedCompositeKey key,
				TriggerNodeContextService tc) throws TriggerLockingException {
			return getInternalJoinRow(key, tc);
		}

		protected InternalJoinRow getInternalJoinRow(ExtendedCompositeKey key,
				TriggerNodeContextService triggerNodeContext)
				throws TriggerLockingException {

			final String SIGNATURE = "getInternalJoinRow(ExtendedCompositeKey, TriggerNodeContextService)";
			if (TRACE.beLogged(Trace.Severity.PATH)) {
				TRACE.enter(SIGNATURE, key, triggerNodeContext);
			}
			if (key == null) {
				return TRACE.leave(SIGNATURE, null);
			}

			// Reading a key creates an empty row, so lookups grow the table; rows leave it only
			// through gc.
			InternalJoinRow row = joinTable.get(key);
			if (row == null) {
				row = createJoinRow(key);
				joinTable.put(key, row);
			}
			return TRACE.leave(SIGNATURE, row);
		}

		/**
		 * Returns the join rows mapped to a set of keys, or null if no key is
		 * non-null
		 */
		protected Set<JoinRow> getJoinRows(final Set<ExtendedCompositeKey> keys, TriggerNodeContextService triggerNodeContext)
				throws TriggerException {
			Set<JoinRow> result = new HashSet<JoinRow>();
			boolean validKey = false;
			for (final ExtendedCompositeKey key : keys) {
				if (key != null) {
					result.add(getJoinRow(key, triggerNodeContext));
					validKey = true;
				}
			}
			// An empty key set also yields null.
			return (validKey) ? result : null;
		}

		@Override
		public String toString() {
			return joinTable.toString();
		}

		protected class BaseJoinRow implements InternalJoinRow {

			protected final ExtendedCompositeKey key;
			protected final Set<Tuple<GalaxyObjectReference>> left;
			protected final Set<Tuple<GalaxyObjectReference>> right;

			private BaseJoinRow(final ExtendedCompositeKey key) {
				this.key = key;
				left = new HashSet<Tuple<GalaxyObjectReference>>();
				right = new HashSet<Tuple<GalaxyObjectReference>>();
			}

			public void add(int channel,
					Tuple<GalaxyObjectReference> tuple) {
				if (channel == LEFT_INPUT) {
					left.add(tuple);
				} else {
					right.add(tuple);
				}
			}

			/**
			 * The shared table never receives transient entries; only TransientJoinRow in the
			 * overlay keeps them.
			 */
			public void addTransient(int channel,
					Tuple<GalaxyObjectReference> tuple) {
				// not supported on the base implementation
			}

			public void remove(int channel,
					Tuple<GalaxyObjectReference> tuple) {
				if (channel == LEFT_INPUT) {
					left.remove(tuple);
				} else {
					right.remove(tuple);
				}
			}

			public boolean isEmpty(int channel) {
				if (channel == LEFT_INPUT) {
					return left.isEmpty();
				}
				return right.isEmpty();
			}

			public boolean contains(int channel,
					Tuple<GalaxyObjectReference> tuple) {
				if (channel == LEFT_INPUT) {
					return left.contains(tuple);
				}
				return right.contains(tuple);
			}

			/**
			 * Returns the live set, not a copy.
			 */
			public Set<Tuple<GalaxyObjectReference>> getColumn(int channel) {
				if (channel == LEFT_INPUT) {
					return left;
				}
				return right;
			}

			public boolean isEmpty() {
				return left.isEmpty() && right.isEmpty();
			}

			public void gc() {
				if (!isEmpty()) {
					throw new IllegalStateException(
							String
									.format(
											"Attempted to garbage-collect a non-empty join row: %s",
											this));
				}
				joinTable.remove(key);
			}

			@Override
			public String toString() {
				return "[" + left + ", " + right + "]";
			}
		}
	}

	/**
	 * Per-transaction view of the shared memoryState. Rows created here are TransientJoinRows in
	 * the local layer. Every lookup returns a new wrapper joining the local row with the shared
	 * one.
	 */
	private class OverlayJoinTable extends JoinTable {

		private final JoinTable base;
		// flag whether manipulated join rows shall be based on the base state
		private boolean recursive;

		public OverlayJoinTable(JoinTable base) {
			super();
			this.base = base;
		}

		@Override
		protected InternalJoinRow getInternalJoinRow(
				ExtendedCompositeKey key,
				TriggerNodeContextService triggerNodeContext)
				throws TriggerLockingException {
			InternalJoinRow result;
			// In EVICTION, and in REENTRY while recursive is set, only the shared row is read. All
			// other modes read the union of both layers. Both underlying rows are created if
			// absent.
			if ((triggerNodeContext.getTriggerMode() == TriggerMode.EVICTION)
					|| ((triggerNodeContext.getTriggerMode() == TriggerMode.REENTRY) && recursive)) {
				result = new MaintenanceJoinRow(base.getInternalJoinRow(key,
						triggerNodeContext), super.getInternalJoinRow(key,
						triggerNodeContext), triggerNodeContext);
			} else {
				result = new OverlayJoinRow(base.getInternalJoinRow(key,
						triggerNodeContext), super.getInternalJoinRow(key,
						triggerNodeContext), triggerNodeContext);
			}
			return result;
		}

		@Override
		protected InternalJoinRow createJoinRow(ExtendedCompositeKey key) {
			return new TransientJoinRow(key);
		}

		/**
		 * Returns the previous value so callers can restore it in a finally block, as resolve
		 * does.
		 */
		public boolean setRecursive(boolean recursive) {
			boolean result = this.recursive;
			this.recursive = recursive;
			return result;

		}

		@Override
		public String toString() {
			return String.format("[%s, base=%s]", super.toString(), this.base);
		}

		/**
		 * Overriding base class, accepting addTransient events only
		 */
		private class TransientJoinRow extends BaseJoinRow {
			public TransientJoinRow(ExtendedCompositeKey key) {
				super(key);
			}

			/**
			 * Transient entries go into this local row only and are never written to the shared
			 * table.
			 */
			@Override
			public void addTransient(int channel,
					Tuple<GalaxyObjectReference> tuple) {
				super.add(channel, tuple);
			}
		}

		/**
		 * Common base class for all layered join rows providing tracking of
		 * persistent changes to compensate in event of rollbacks.
		 */
		private abstract class BaseLayeredJoinRow implements InternalJoinRow {
			protected final InternalJoinRow local;
			protected final InternalJoinRow base;
			protected final TriggerNodeContextService triggerNodeContext;

			protected BaseLayeredJoinRow(final InternalJoinRow base,
					final InternalJoinRow local,
					final TriggerNodeContextService triggerNodeContext) {
				this.base = base;
				this.local = local;
				this.triggerNodeContext = triggerNodeContext;
			}

			public void add(final int channel,
					final Tuple<GalaxyObjectReference> tuple) {
				// Writes through to the shared row at once, so other transactions see the tuple
				// before commit. On rollback it is removed again, and the shared row is dropped if
				// it became empty.
				this.local.add(channel, tuple);
				this.base.add(channel, tuple);
				// add a callback capturing deltas on the entries in the
				// underlying join row
				final TriggerCallback callback = new TriggerCallback() {
					@Override
					public void callback() {
						BaseLayeredJoinRow.this.base.remove(channel, tuple);
						if (BaseLayeredJoinRow.this.base.isEmpty()) {
							BaseLayeredJoinRow.this.base.gc();
						}
					}
				};
				triggerNodeContext.onRollback(callback);
			}

			public void remove(final int channel,
					final Tuple<GalaxyObjectReference> tuple) {
				// Removal is also written through, and rollback adds the tuple back. The emptied
				// shared row is dropped only on commit, so a rollback's re-add finds the row still
				// in the table.
				this.local.remove(channel, tuple);
				this.base.remove(channel, tuple);
				// add a callback for undoing the delete operation
				final TriggerCallback callback = new TriggerCallback() {
					@Override
					public void callback() {
						BaseLayeredJoinRow.this.base.add(channel, tuple);
					}
				};
				this.triggerNodeContext.onRollback(callback);
				final TriggerCallback collectGarbage = new TriggerCallback() {
					@Override
					public void callback() {
						if (BaseLayeredJoinRow.this.base.isEmpty()) {
							BaseLayeredJoinRow.this.base.gc();
						}
					}
				};
				this.triggerNodeContext.onCommit(collectGarbage);
			}

			public void gc() {
				// gc() must never explicitly be called on layered JoinRows as
				// they should be eagerly gc()'ed during commit() or rollback()
				throw new UnsupportedOperationException(
						"BaseLayeredJoinRows are automatically garbage-collected during transaction completion");
			}
		}

		/**
		 * Join row combining the transaction-local layer with the shared base
		 * row.
		 */
		private class OverlayJoinRow extends BaseLayeredJoinRow {
			public OverlayJoinRow(InternalJoinRow base, InternalJoinRow local,
					TriggerNodeContextService triggerNodeContext) {
				super(base, local, triggerNodeContext);
			}

			public void addTransient(int channel,
					Tuple<GalaxyObjectReference> tuple) {
				this.local.addTransient(channel, tuple);
			}

			public boolean isEmpty(int channel) {
				return this.local.isEmpty(channel)
						&& this.base.isEmpty(channel);
			}

			public boolean contains(int channel,
					Tuple<GalaxyObjectReference> tuple) {
				return this.local.contains(channel, tuple)
						|| this.base.contains(channel, tuple);
			}

			public Set<Tuple<GalaxyObjectReference>> getColumn(int channel) {
				// Returns a new set holding both layers; changing it does not change the row.
				final Set<Tuple<GalaxyObjectReference>> result = new HashSet<Tuple<GalaxyObjectReference>>(
						this.local.getColumn(channel));
				result.addAll(this.base.getColumn(channel));
				return result;
			}

			public boolean isEmpty() {
				return this.local.isEmpty() && this.base.isEmpty();
			}

			@Override
			public String toString() {
				return String.format("[local=%s, base=%s]", this.local,
						this.base);
			}
		}

		/**
		 * Join row used during eviction and recursive reentry; all reads go to
		 * the shared base row only.
		 */
		private class MaintenanceJoinRow extends BaseLayeredJoinRow {
			public MaintenanceJoinRow(InternalJoinRow base,
					InternalJoinRow local,
					TriggerNodeContextService triggerNodeContext) {
				super(base, local, triggerNodeContext);
			}

			public void addTransient(int channel,
					Tuple<GalaxyObjectReference> tuple) {
				// transient entries are not tracked; reads go to the base row
			}

			/**
			 * Reads ignore the local layer, while add and remove still write to both layers
			 * through the base class.
			 */
			public boolean contains(int channel,
					Tuple<GalaxyObjectReference> tuple) {
				return this.base.contains(channel, tuple);
			}

			public Set<Tuple<GalaxyObjectReference>> getColumn(int channel) {
				return this.base.getColumn(channel);
			}

			public boolean isEmpty(int channel) {
				return this.base.isEmpty(channel);
			}

			public boolean isEmpty() {
				return this.base.isEmpty();
			}

			@Override
			public String toString() {
				return this.base.toString();
			}
		}
	}
}
