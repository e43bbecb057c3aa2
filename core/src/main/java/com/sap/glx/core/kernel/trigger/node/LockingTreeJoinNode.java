package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.TriggerLockingException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerCallback;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.util.ShrinkingSet;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.UpgradeableReentrantReadWriteLock;
import com.sap.glx.core.util.Utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

/**
 * A join node that locks its join rows for reading or writing and acquires read locks on the
 * Galaxy objects joined with an incoming update.
 * 
 */
public final class LockingTreeJoinNode extends StatefulTriggerNode implements CSVConfigurable {
	/**
	 * A write lock waits up to 2000 ms and a read lock up to 60 ms; when the wait runs out,
	 * lockRow throws a TriggerLockingException instead of blocking further.
	 */
	private static final long ROWLOCK_WRITE_TIMEOUT = 2000; // ms
	private static final long ROWLOCK_READ_TIMEOUT = 60; // ms
	/**
	 * Output 0 carries the joined updates, and outputs 1 and 2 carry the inhibitor updates for the
	 * left and right input.
	 */
	private final static int JOIN_OUTPUT = 0;
	private final static int INHIBITOR_LEFT_OUTPUT = 1;
	private final static int INHIBITOR_RIGHT_OUTPUT = 2;
	private final static int LEFT_INPUT = 0;
	private final static int RIGHT_INPUT = 1;

	/**
	 * Read in lockGalaxyObjects and written in setResource; the default of true means other-side
	 * objects are read-locked.
	 */
	private volatile boolean lockStatefulObjects = true;
	
	/**
	 * Factory for creating composite keys used to identify join rows.
	 */
	protected final CompositeKey.CompositeKeyFactory compositeKeyFactory =
		  CompositeKey.getCompositeKeyFactory();

	/**
	 * Attribute references used as keys on the left input.
	 */
	private AttributeReference[] left;
	
	/**
	 * Attribute references used as keys on the right input.
	 */
	private AttributeReference[] right;

	/**
	 * A callback that removes the join row from the join node state if the row is empty and then unlocks the join row.
	 */
	private class UnlockJoinRowCallback implements TriggerCallback {
		private final CompositeKey key;
		private final boolean write;
		private final JoinRow row;

		/**
		 * The write flag must match the mode the row was locked in, because the same lock is
		 * released in that mode.
		 */
		public UnlockJoinRowCallback(CompositeKey key, JoinRow row, boolean write) {
			this.key = key;
			this.write = write;
			this.row = row;
		}

		@Override
		public void callback() {
			// The row leaves the state only once both sides are empty. This happens while the row
			// is still locked, so a thread waiting in lockRow sees the row is gone and retries
			// with a fresh row.
			if(row.left.isEmpty() && row.right.isEmpty()) {
				synchronized (LockingTreeJoinNode.this) {
					if (state.get(key) == row)
						state.remove(key);
				}
			}
			row.unlock(write);
		}
	}
	
	private static final class JoinRow {
		private final UpgradeableReentrantReadWriteLock rowlock;
		private final Set<Tuple<DockObject>> left = new ShrinkingSet<Tuple<DockObject>>();
		private final Set<Tuple<DockObject>> right = new ShrinkingSet<Tuple<DockObject>>();

		private JoinRow() {
			this.rowlock = new UpgradeableReentrantReadWriteLock(true);
		}
		
		/**
		 * Read and write locks both come from one lock per row, so all access to a row is
		 * serialised within that row.
		 */
		private Lock getLock(boolean write) {
			return (write) ? rowlock.writeLock() : rowlock.readLock();
		}
		
		public void lock(boolean write) {
			getLock(write).lock();
		}
		
		public boolean tryLock(long time, TimeUnit unit, boolean write) throws InterruptedException {
			return getLock(write).tryLock(time, unit);
		}
		
		public void unlock(boolean write) {
			getLock(write).unlock();			
		}
		
		public String getLockDiagnostics() {
			return rowlock.toString();
		}
		
		public Set<Tuple<DockObject>> getSide(boolean leftSide) {
			return (leftSide) ? left : right;
		}
	}
	
	/**
	 * A map containing rows with the composite key as key and left and right input as value.
	 * The left and right inputs are placed in separate sets. In addition, each row
	 * has a read/write lock serialising updates within that join row.
	 */
	private volatile Map<CompositeKey, JoinRow> state = null;

	/**
	 * {@inheritDoc}
	 */
	public synchronized TriggerNodeStateView getState() {
		// Copies the state under the node monitor into a detached view. The row sets are read
		// without taking their row locks.
		TriggerNodeStateView state_view = new TriggerNodeStateView();
		state_view.state = new HashMap<Object, Collection<Tuple<DockObjectView>>[]>();
		if (null!=this.state) {
			for (Iterator keyIterator = this.state.keySet().iterator(); keyIterator
					.hasNext();) {
				CompositeKey key = (CompositeKey) keyIterator.next();
				Collection<Tuple<DockObjectView>>[] row = new Collection[2];
				row[0] = new LinkedList<Tuple<DockObjectView>>();
				for (Tuple<DockObject> tuple : this.state.get(key).left) {
					Tuple<DockObjectView> t = new Tuple<DockObjectView>(tuple.length());
					for (int i = 0; i < tuple.length(); i++) {
						t.set(i, tuple.get(i));
					}
					row[0].add(t);
				}
				row[1] = new LinkedList<Tuple<DockObjectView>>();
				for (Tuple<DockObject> tuple : this.state.get(key).right) {
					Tuple<DockObjectView> t = new Tuple<DockObjectView>(tuple.length());
					for (int i = 0; i < tuple.length(); i++) {
						t.set(i, tuple.get(i));
					}
					row[1].add(t);
				}				
				state_view.state.put(key, row);
			}
		}
		return state_view;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		return getStateString();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public synchronized String getStateString() {
		StringBuilder sb = new StringBuilder();
		// Column widths start at the header widths and only grow to fit longer keys or tuples.
		int max_left = "left input".length();
		int max_right = "right input".length();
		int max_key = "key".length();
		if (null!=this.state) {
			for (Map.Entry<CompositeKey, JoinRow> e : this.state.entrySet()) {
				max_key = Math.max(max_key, e.getKey().toString().length() + 3);
				for (Tuple<DockObject> t : e.getValue().left)
					max_left = Math.max(max_left, t.toString().length());
				for (Tuple<DockObject> t : e.getValue().right)
					max_right = Math.max(max_right, t.toString().length());
			}
		}

		sb.append(" ");
		sb.append(Utils.formattedString("key", ' ', max_key));
		sb.append(" | ");
		sb.append(Utils.formattedString("left input", ' ', max_left));
		sb.append(" | ");
		sb.append(Utils.formattedString("right input", ' ', max_right));
		sb.append(System.getProperty("line.separator"));

		sb.append(Utils.formattedString("", '-', max_key + 2));
		sb.append("+");
		sb.append(Utils.formattedString("", '-', max_left + 2));
		sb.append("+");
		sb.append(Utils.formattedString("", '-', max_right + 2));
		sb.append(System.getProperty("line.separator"));

		if (null!=this.state) {
			for (Map.Entry<CompositeKey, JoinRow> e : this.state.entrySet()) {
				sb.append(" ");
				sb.append(Utils.formattedString(e.getKey().toString(), ' ', max_key));
				sb.append(" | ");
				Iterator<Tuple<DockObject>> left = e.getValue().left.iterator();
				Iterator<Tuple<DockObject>> right = e.getValue().right.iterator();
				if(!left.hasNext() && !right.hasNext()) {
					sb.append(Utils.formattedString("", ' ', max_left));
					sb.append(" | ");
					sb.append(Utils.formattedString("", ' ', max_right));
					sb.append(System.getProperty("line.separator"));
				} else {
					// Prints the left and right tuples side by side and pads the shorter side with
					// blanks. A row with both sides empty still gets one blank line.
					while (left.hasNext() || right.hasNext()) {
						if (left.hasNext()) {
							sb.append(Utils.formattedString(left.next().toString(), ' ', max_left));
						} else {
							sb.append(Utils.formattedString("", ' ', max_left));
						}
						sb.append(" | ");
						if (right.hasNext()) {
							sb.append(Utils.formattedString(right.next().toString(), ' ', max_right));
						} else {
							sb.append(Utils.formattedString("", ' ', max_right));
						}
						sb.append(System.getProperty("line.separator"));
						if (left.hasNext() || right.hasNext()) {
							// Continuation lines leave the key column empty so that extra tuples
							// line up under the first one.
							sb.append(Utils.formattedString("", ' ', max_key + 2));
							sb.append("| ");
						}
					}
				}
			}
		}

		return sb.toString();
	}

	@Override
	public int inputCount() {
		return 2;
	}

	@Override
	public int outputCount() {
		return 3;
	}

	/**
	 * A callback that restores the left or right objects of a join row if the trigger is rolled back.
	 */
	private abstract class RollbackRestoreCallback implements TriggerCallback {
		protected final CompositeKey key;
		protected final Tuple<DockObject> objects;

		public RollbackRestoreCallback(CompositeKey key, Tuple<DockObject> objects) {
			this.key = key;
			this.objects = objects;
		}
	}
	
	/**
	 * Types of rows that can be locked.
	 */
	private enum RowType {
		BEFORE, AFTER
	}
	
	/**
	 * Acquires a read or write lock on a join row, if necessary creating a new join row. A row is
	 * locked, then the method ensures that there is a row in the state with the same key. If there
	 * is no such row, it is because someone else must have just removed the row from the state, so
	 * the row is unlocked and a new row is acquired, created, locked etc (if we are creating a row
	 * then of course we do not need to check if there is a row in the state already).
	 * 
	 * @param key the composite key identifying the row in the join state.
	 * @param triggerNodeContext the context of the current trigger.
	 * @param write true if we need a write lock, false if we need a read lock.
	 * @param rowType the type of row, e.g. before or after.
	 * @throws TriggerException if the locking operation fails.
	 */
	protected void lockRow(CompositeKey key, TriggerNodeContextService triggerNodeContext, boolean write, RowType rowType) throws TriggerException {
		// A null key means the update has no image on this side, so there is no row to lock.
		if(key == null)
			return;
		JoinRow row = null;
		JoinRow rowafter = null;
		// Repeats until the locked row is the same object the state holds for the key. A row
		// removed by UnlockJoinRowCallback while this thread waited would otherwise be used even
		// though it is stale.
		do {
			// Releases the stale row before moving on to the row seen in the last check.
			if(null != row)
				row.unlock(write);
			boolean needLock = true;
			if(null != rowafter) {
				row = rowafter;
			} else {
				synchronized (this) {
					row = state.get(key);
					// Only an AFTER request creates a missing row. The new row is locked before
					// the node monitor is released, so no other thread can remove or lock it
					// first.
					if(row == null && RowType.AFTER.equals(rowType)) {
						row = new JoinRow();
						state.put(key, row);
						row.lock(write);
						needLock = false;
					}
				}
			}
			try {
				// When a BEFORE row is missing, nothing is locked here. If the state still has no
				// row for the key, the loop ends and the exception below is thrown.
				if(needLock && null != row && !row.tryLock(write ? ROWLOCK_WRITE_TIMEOUT : ROWLOCK_READ_TIMEOUT, TimeUnit.MILLISECONDS, write))
					throw new TriggerLockingException(String.format("Cannot acquire %s row lock for %s image (key = %s, name = %s), lock = %s", 
							(write? "write": "read"), rowType, key, name, row.getLockDiagnostics()));
			} catch (InterruptedException e) {
				throw new TriggerLockingException(String.format("Thread interrupted while trying to acquire %s row lock for %s image (key = %s, name = %s), lock = %s", 
						(write? "write": "read"), rowType, key, name, row.getLockDiagnostics()), e);
			}
			synchronized (this) {
				rowafter = state.get(key);
			}
		} while(row != rowafter);
		// Only a BEFORE request can end with no row, since an AFTER request always creates one.
		if(row == null) {
			if (RowType.AFTER.equals(rowType)) {
				throw new TriggerException(String.format("Assertion Failure: Failed to create row for after image (key is %s, name = %s)", key, name));
			} else {
				throw new TriggerException(String.format("Could not find row for before image (key is %s, name = %s)", key, name));
			} 
		}
		// The row stays locked until the trigger completes; the callback then removes the row if
		// it is empty and unlocks it.
		triggerNodeContext.onCompletion(new UnlockJoinRowCallback(key, row, write));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) throws TriggerException {		
		// check if state is null
		if (null==this.state) {
			// Double-checked creation of the state map. The field is volatile, so other threads
			// see the map fully built.
			synchronized(this) {
				if (null==this.state) {
					this.state = new HashMap<CompositeKey, JoinRow>();
				}
			}
		}

		dispatchStartEvent(this, updates);
		
		List<Update> result = new LinkedList<Update>();
		// Left-side updates are handled before right-side ones, so right-side updates see the join
		// state as the left side left it.
		processUpdatesSingleSide(updates[LEFT_INPUT], true, result, triggerNodeContext);
		processUpdatesSingleSide(updates[RIGHT_INPUT], false, result, triggerNodeContext);

		dispatchEndEvent(this, result);
		return result;
	}

	/**
	 * Helper function which processes multiple updates from a single side.
	 * We will analyse the single updates individually.
	 * @param updates The updates at the node's single input.
	 * @param isLeftSide Indicates if the updates are from the left side. 
	 * @param result The collection of output updates.
	 * @param triggerNodeContext The current context of the trigger.
	 * @throws TriggerLockingException
	 * @throws TriggerException
	 */
	private void processUpdatesSingleSide(List<Update> updates, boolean isLeftSide, List<Update> result, TriggerNodeContextService triggerNodeContext)
			throws TriggerLockingException, TriggerException {

		final String excMsgNoSuchBeforeRow =
				  "[join %s] A before image's key %s within an incoming update refers to a non-existing key within the join node state:\n%s";
		
		// inhibitor outputs belonging to this side and to the other side
		final int thisSideInhibitor = isLeftSide ? INHIBITOR_LEFT_OUTPUT : INHIBITOR_RIGHT_OUTPUT;
		final int otherSideInhibitor = isLeftSide ? INHIBITOR_RIGHT_OUTPUT : INHIBITOR_LEFT_OUTPUT;
		
		// A null list means this side received no updates.
		if (null!=updates) for (Update update : updates) {
			// trigger storage of current avatar values
			this.storeChange(update, triggerNodeContext);

			// a) determine the composite keys

			CompositeKey key_before = this.compositeKeyFactory.constructCompositeKey(
					isLeftSide ? left : right, 
							update.getBeforeImages()
					);

			CompositeKey key_after = this.compositeKeyFactory.constructCompositeKey(
					isLeftSide ? left : right,
							update.getAfterImages()
					);

			// b) Check for potential ALTER operation
			if(key_after != null && key_after.equals(key_before)) {
				// Locking...
				try {
					this.lockRow(key_before, triggerNodeContext, false, RowType.BEFORE);
				} catch (TriggerLockingException e) {
					throw new TriggerLockingException(String.format(
							"Cannot acquire lock for update %s (join condition unchanged), mode=%s", update, triggerNodeContext.getTriggerMode()), e);
				} catch (TriggerException e) {
					throw new TriggerException(String.format(
							"Exception while trying to acquire lock for update %s (join condition unchanged), mode=%s", update, triggerNodeContext.getTriggerMode()), e);
				}
				final JoinRow row_before;
				synchronized (this) {
					JoinRow row_after = row_before = this.state.get(key_before);
				}
				
				// Check for the before image's key within the join node's state.
				if (null==row_before) {
					throw new TriggerException(String.format(excMsgNoSuchBeforeRow,this.name,key_before,getStateString()));
				}
				
				// Join output...
				if(null != out[JOIN_OUTPUT]) {
					// Emits one ALTER join update for each tuple held on the other side under the
					// same key.
					for(Tuple<DockObject> otherside_objects : row_before.getSide(!isLeftSide)){
						lockGalaxyObjects(otherside_objects, isLeftSide, update, triggerNodeContext);
						result.add(createUpdate(update, otherside_objects, isLeftSide, UpdateType.ALTER, triggerNodeContext));
					}
				}
		
				// Check inhibition...
				if(out[thisSideInhibitor] != null && row_before.getSide(!isLeftSide).isEmpty()) {
					// With no partner on the other side, the update goes unchanged to this side's
					// inhibitor output.
					result.add(new Update(update.getBeforeImages(), update.getAfterImages(), update.getObjects(), out[thisSideInhibitor]));
				}
				continue;
			}

			// c) Locks on the join state
			try {
				// Both rows get write locks because the update is removed from one row's set and
				// added to the other's. The keys differ here, or one of them is null.
				this.lockRow(key_before, triggerNodeContext, true, RowType.BEFORE);
				this.lockRow(key_after, triggerNodeContext, true, RowType.AFTER);
			} catch (TriggerLockingException e) {
				throw new TriggerLockingException(String.format(
						"Cannot acquire lock for update %s (join condition changed), mode=%s", update, triggerNodeContext.getTriggerMode()), e);
			} catch (TriggerException e) {
				throw new TriggerException(String.format(
						"Exception while trying to acquire lock for update %s (join condition changed), mode=%s", update, triggerNodeContext.getTriggerMode()), e);
			}
			
			final JoinRow row_before, row_after;
			synchronized (this) {
				row_before = null != key_before ? this.state.get(key_before) : null;
				row_after = null != key_after ? this.state.get(key_after) : null;
			}
			
			// d) Case DELETE:
			if(null != key_before) {
				if (null==row_before) {
					throw new TriggerException(String.format(excMsgNoSuchBeforeRow,this.name,key_before,this.getStateString()));
				} else {
					// Join output...
					if(null != out[JOIN_OUTPUT]) {
						for(Tuple<DockObject> otherside_objects : row_before.getSide(!isLeftSide)){
							lockGalaxyObjects(otherside_objects, isLeftSide, update, triggerNodeContext);
							result.add(createUpdate(update, otherside_objects, isLeftSide, UpdateType.DELETE, triggerNodeContext));
						}
					}
						
					// Check delete inhibition...
					if(out[thisSideInhibitor] != null && row_before.getSide(!isLeftSide).isEmpty()) {				
						result.add(new Update(update.getBeforeImages(), null, update.getObjects(), out[thisSideInhibitor]));
					}
					
					// Check unmatch inhibition...
					if (out[otherSideInhibitor] != null && row_before.getSide(isLeftSide).size() == 1) {
						for(Tuple<DockObject> otherside_objects : row_before.getSide(!isLeftSide)){
							lockGalaxyObjects(otherside_objects, isLeftSide, update, triggerNodeContext);
							result.add(new Update(null, mergeImages(otherside_objects, otherside_objects, triggerNodeContext), otherside_objects, out[otherSideInhibitor]));
						}
					}
				}
			}
			
			// e) Case CREATE:
			if(null != key_after) {
				if (null==row_after) {
					String msg = String.format("[join %s] Assertion Failure: row_after=null with key_after=%s\n%s", this.name, key_after, this.getStateString());
					throw new TriggerException(msg);
				} else {					
					// Join output...
					if(null != out[JOIN_OUTPUT]) {
						for(Tuple<DockObject> otherside_objects : row_after.getSide(!isLeftSide)) {
							lockGalaxyObjects(otherside_objects, isLeftSide, update, triggerNodeContext);
							result.add(createUpdate(update, otherside_objects, isLeftSide, UpdateType.CREATE, triggerNodeContext));
						}
					}
					
					// Inhibitor output
					if (null != out[thisSideInhibitor] && row_after.getSide(!isLeftSide).isEmpty()) {
						result.add(new Update(null, update.getAfterImages(), update.getObjects(), out[thisSideInhibitor]));
					}
					
					// Check match inhibition...
					if (null != out[otherSideInhibitor]
							&& row_after.getSide(isLeftSide).isEmpty()) {
						for (Tuple<DockObject> otherside_objects : row_after.getSide(!isLeftSide)) {
							lockGalaxyObjects(otherside_objects, isLeftSide, update, triggerNodeContext);
							result.add(new Update(mergeImages(otherside_objects, otherside_objects, triggerNodeContext), null, otherside_objects, out[otherSideInhibitor]));
						}
					}
				}
			}
			
			// f) Bookkeeping
			if(null != key_before) { // remove before image
				// The tuple must be present. A failed removal means the join state no longer
				// matches the updates it was given.
				if(!row_before.getSide(isLeftSide).remove(update.getObjects())) {
					throw new TriggerException(String.format("[join %s] Trying to remove objects from the %s join state but those objects are not present:\n%s", this.name, ((isLeftSide) ? "left" : "right"), getStateString()));
				}
				triggerNodeContext.onRollback(new RollbackRestoreCallback(key_before, update.getObjects()) {					
					public void callback() {
						synchronized (LockingTreeJoinNode.this) {
							JoinRow row = state.get(key);
							row.getSide(isLeftSide).add(objects);
						}
					}
				});
			}
			if(null != key_after) { // add after image
				// The add must be new; a duplicate tuple under the same key is an error.
				if(row_after.getSide(isLeftSide).add(update.getObjects()))
					triggerNodeContext.onRollback(new RollbackRestoreCallback(key_after, update.getObjects()) {
						public void callback() {
							synchronized (LockingTreeJoinNode.this) {
								JoinRow row = state.get(key);
								row.getSide(isLeftSide).remove(objects);
							}
						}
					});
				else
					throw new TriggerException(String.format("[join %s] Trying to add objects to the %s join state but those objects are already present:\n%s", this.name, ((isLeftSide) ? "left" : "right"), getStateString()));
			}
		}
	}

	/**
	 * The change operation types for join.
	 */
	public enum UpdateType {
		CREATE,
		ALTER,
		DELETE
	}

	/**
	 * Output tuples are always ordered left then right, whichever input the update arrived on.
	 * CREATE has no before images and DELETE has no after images.
	 */
	private Update createUpdate(Update update, Tuple<DockObject> otherside_objects, boolean isLeftSide, UpdateType updateType, TriggerNodeContextService triggerNodeContext) {
		Tuple<Image> beforeImages;
		Tuple<Image> afterImages;
		Tuple<DockObject> objects;

		if (isLeftSide) {
			beforeImages = (updateType.equals(UpdateType.CREATE)) ? null: new Tuple<Image>(update.getBeforeImages(),
				mergeImages(otherside_objects, otherside_objects, triggerNodeContext));
			afterImages = (updateType.equals(UpdateType.DELETE)) ? null : new Tuple<Image>(update.getAfterImages(),
				mergeImages(otherside_objects, otherside_objects, triggerNodeContext));
			objects = new Tuple<DockObject>(update.getObjects(), otherside_objects);
		} else { // THIS IS OPERATING ON RIGHT INPUT!!!
			beforeImages = (updateType.equals(UpdateType.CREATE)) ? null : new Tuple<Image>(
				mergeImages(otherside_objects, otherside_objects, triggerNodeContext), update.getBeforeImages());
			afterImages = (updateType.equals(UpdateType.DELETE)) ? null : new Tuple<Image>(
				mergeImages(otherside_objects, otherside_objects, triggerNodeContext), update.getAfterImages());
			objects = new Tuple<DockObject>(otherside_objects, update.getObjects());
		}
		return new Update(beforeImages, afterImages, objects, out[JOIN_OUTPUT]);
	}

	/**
	 * Acquire a read lock for Galaxy objects.
	 * @param objectsToLock The objects that should be locked.
	 * @param triggerNodeContext The current context of the trigger.
	 * @throws TriggerException
	 * @throws TriggerLockingException
	 */
	protected void lockGalaxyObjects(Tuple<DockObject> objectsToLock, boolean isLeftSide, Update update, TriggerNodeContextService triggerNodeContext) throws TriggerException, TriggerLockingException {
		try {
			// Read locks are requested on the other side's objects only when lockStatefulObjects
			// is set.
			if (lockStatefulObjects)
				triggerNodeContext.lockGalaxyObjects(false, objectsToLock);
		} catch (TriggerLockingException e) {
			// The message names the opposite side because the locked objects belong to the partner
			// input.
			throw new TriggerLockingException(String.format("Cannot acquire read locks for %s side objects in update %s (node=%s)",
				  (isLeftSide ? "right" : "left"), update, name), e);
		}
	}

	public boolean configure(List<String> conf) {
		// Expects exactly two entries, one per input, each holding '&'-separated attribute
		// references. Both entries must have the same number of references.
		if (conf.size() == 2) {
			String[] left_attributes = StringUtil.splitToArray(conf.get(LEFT_INPUT), "&");
			String[] right_attributes = StringUtil.splitToArray(conf.get(RIGHT_INPUT), "&");
			if (left_attributes.length == right_attributes.length) {
				left = new AttributeReference[left_attributes.length];
				right = new AttributeReference[right_attributes.length];
				for (int i = 0; i < left.length; i++) {
					left[i] = CSVNetBuilder.parseAttrib(left_attributes[i]);
					// A left reference must read input channel 0 and a right reference must read
					// input channel 1; anything else rejects the configuration.
					if (left[i] == null || left[i].getInputChannel() != 0)
						return false;
					right[i] = CSVNetBuilder.parseAttrib(right_attributes[i]);
					if (right[i] == null || right[i].getInputChannel() != 1)
						return false;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String renderConfiguration() {
		// Produces the same "left,right" form that configure reads, with '&' between the
		// references.
		return StringUtil.join(Arrays.asList(this.left), "&") + ","
		  + StringUtil.join(Arrays.asList(this.right), "&");
	}

        /**
         * {@inheritDoc}
         */
        @Override
        public void setResource(Resource resource) {
                // The property defaults to true when it is not set.
                lockStatefulObjects = resource.getConfiguration().getProperty(
                        "ltjn.lockStatefulObjects", true);
		compositeKeyFactory.setResource(resource);
        }
}
