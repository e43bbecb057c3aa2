/*
 * Runs a child transaction whose results are folded into its parent instead of being committed on
 * their own. The constructor registers the child with the parent. inDeferredCommit copies the
 * child's local images, separations and ready changes into the parent and returns true, so the
 * inherited commit leaves the commit step and completion to the parent's nested list. Reads of
 * images not created here, transaction locals, persistency requests and all callback registrations
 * go to the parent, which is why the child's own completion backlogs are null. During prepare,
 * pending transitions each run in a further child that is committed at once.
 */
package com.sap.glx.core.kernel.mmtx;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.DistributedTransactionLocal;
import com.sap.glx.core.kernel.api.ExtendedTransitionRollbackCallback;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCallback;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.IGUID;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Propagates a nested transaction back into the parent transaction. 
 *
 */
public class DirectNestedTransaction
	extends AbstractTransaction
	{
	@SuppressWarnings("hiding")
	private static final GenericTrace TRACE = new GenericTrace(DirectNestedTransaction.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/mmtx/DirectNestedTransaction.java#2 $");

	//////////////////////////////////////////////////////////
	
	private AbstractTransaction parent; 
	
	//////////////////////////////////////////////////////////
	
	@SuppressWarnings("synthetic-access")
	public DirectNestedTransaction(RuntimeManager rm, AbstractTransaction parent) {
		super(rm);
		this.parent = parent;
		// Because the child registers with the parent at construction, the parent commits, rolls
		// back and completes it through its nested list, even if commit is never called on the
		// child.
		parent.addNested(this);
		}

	public TransitionTicketInternal begin() throws TransitionException {
		// Each begin opens a grandchild under this transaction, not a sibling under the parent.
		return new DirectNestedTransaction(this.runtime, this);
		}
	
	@Override
	protected void inPreCommit() {  }

	@Override
	protected void inPrepare() throws KernelException {
		final String SIGNATURE = "prepare()";
		
		if (this.tc != null) {
			// If rd was already filled, for example by a child's deferred commit, the new
			// publication is applied onto it with override instead of replacing it.
			if (this.rd != null) {
				this.rd.override(this.tc.publish());
				}
			else {
				this.rd = this.tc.publish();
				}
	
			Collection<Transition> todo = this.tc.transits();
			
			if (todo != null) for(Transition t : todo) {
					{
					// transits() is queried again for each transition, so one that is no longer
					// listed after earlier transitions ran is skipped.
					if (this.tc.transits().contains(t)) { 
						// Every transition runs in its own grandchild and is committed
						// immediately, so its changes defer into this transaction before they
						// reach the parent.
						TransitionTicket ticket = new DirectNestedTransaction(runtime, this);
						t.commence(ticket, this.runtime.getGalaxyClassRegistry());
						ticket.commit();
						}
					}
				}
			
			// After the transitions have run, this controller's strikers are merged into the
			// parent's trigger controller.
			parent.getTriggerController().mergeStrikers(this.tc);
			}
		
		try {
			// Separations are integrated into the parent's during prepare and incorporated again
			// at the deferred commit; a storage failure here becomes a KernelException, which
			// commit turns into a rollback.
			this.parent.separations.
				integrate(this.separations, this.parent);
		} catch (StorageException e) {
			throw TRACE.throwit(SIGNATURE, new KernelException(TRACE.catchit(SIGNATURE, e)));
			}
		}
	
	@Override
	protected void inCommit()  { }

	@Override
	protected boolean inDeferredCommit() throws KernelException { 
		final String SIGNATURE = "inDeferredCommit()";

		// An invalid parent refuses the merge, and commit then rolls this child back.
		if (!this.parent.isValid()) {
			throw new InvalidTransitionException("Parent is invalid.");
			}
	
		// The parent's image map is first synced with the child's and then receives every child
		// entry, so for a shared key the child's image replaces the parent's.
		this.parent.activeImageAccessor.syncWithChild(this.activeImageAccessor);
		this.parent.activeImageAccessor.putAll(this.activeImageAccessor);
			
		try {
			this.parent.separations.
			incorporate(this.separations);
		} catch (StorageException e) {
			throw TRACE.throwit(SIGNATURE, TRACE.catchit(SIGNATURE, new TransitionException(e)));
		}
			
			
			// The child's ready changes become the parent's if the parent has none; otherwise they
			// override the parent's.
			if (this.rd != null) {
				if (this.parent.rd == null) {
					this.parent.rd = this.rd;
					}
				else {
					this.parent.rd.override(this.rd);
					}
				}
			
			this.tc = null; // Release resources.
			
			// Returning true makes the inherited commit skip do_commit and complete for this
			// child.
			return true;
		}
	
	@Override
	protected void inRollback()  {
		}

	@Override
	protected Image getBaseImage(GalaxyLocalImage go) throws TransitionException {
		// The image last reported to the triggers in this child is the base when there is one;
		// otherwise the parent's readable image of the object is.
		return go.triggered == null ? this.parent.getReadableImage(go.object) : go.triggered;
		}

	@Override
	protected void inComplete()  {
		// Drops the child's image map at completion; anything that has to survive was copied to
		// the parent in inDeferredCommit.
		this.activeImageAccessor = null; // Actually kill it
		}

	@Override
	protected GalaxyLocalImage getBaseLocalImage(DockObject go) {
		
		GalaxyLocalImage gli = this.activeImageAccessor.get(go.getOID());
		
		if (gli != null && gli.create) {
				// Get from map if created. Otherwise parent may contain
				// an older image.
				return gli;
				}
			
		// For an object not created here, the base comes from the parent, recursing through any
		// further nesting levels.
		return this.parent.getBaseLocalImage(go);
		}

	@Override
	protected GalaxyLocalImage acquireImage(DockObject go, boolean writable, boolean stained, boolean maint, boolean create, long millis)
		throws TransitionException, InterruptedException {
		// Each acquired image is a new GalaxyLocalImage built from the parent's local image, with
		// update and delete cleared and create and stain taken from the arguments. The child's
		// changes therefore stay separate until the deferred commit copies them up.
		GalaxyLocalImage gli =  new GalaxyLocalImage(this.parent.
			getLocalImage0(go, writable, false, maint, false, true, millis));
		gli.create = create;
		gli.update = false;
		gli.delete = false;
		gli.stain = stained;
		
		return gli;
		}

	// forward local access methods to parent tx
	
	@Override
	public <T extends Object> T getLocal(TransactionLocal<T> local) {
		// Transaction locals live in the parent, so every nesting level sees the same values.
		return parent.getLocal(local);
	}
	
	@Override
	public Map<DistributedTransactionLocal<?>, Serializable> getDistributedLocalMap() {
		return parent.getDistributedLocalMap();
	}
	
	@Override
	public void mergeDistributedLocalMap(
			Map<DistributedTransactionLocal<?>, ? extends Serializable> distributedLocal) {
		parent.mergeDistributedLocalMap(distributedLocal);
	}

	public void registerPersistencyCallback(PersistencyCallback pc) throws InvalidTransitionException {
		parent.registerPersistencyCallback(pc);
		}
	
	@Override
	public void setPersistent() throws InvalidTransitionException {
		parent.setPersistent();
		}
	
	// forward callback registration to parent tx
	public void onCommit(TransitionCommitCallback cb) {
		// Callbacks are registered on the parent, so they fire on the parent's outcome rather than
		// on this child's.
		parent.onCommit(cb);
	}
	public void onRollback(TransitionRollbackCallback cb) {
		parent.onRollback(cb);
	}
	public void onRollback(ExtendedTransitionRollbackCallback cb) {
		parent.onRollback(cb);
	}
	public void onRollback(TransitionCallback cb) {
		parent.onRollback(cb);
	}
	public void onCommit(TransitionCallback cb) {
		parent.onCommit(cb);
	}
	public void afterCompletion(TransitionCompletionCallback cb) {
		parent.afterCompletion(cb);
	}
	public void afterCompletion(TransitionCallback cb) {
		parent.afterCompletion(cb);
	}
	public void postCompletion(TransitionCompletionCallback cb, TransitionTicketInternal.CallbackPriority priority) {
		parent.postCompletion(cb, priority);
	}
	@Override
	protected List<TransitionCompletionCallback> getAfterCompletionBacklog() {
		// Since registrations go to the parent, internalComplete finds nothing to dispatch for the
		// child.
		return null; // no callbacks possible here
	}
	
	@Override
	protected PriorityQueue<PrioritizedTransitionCompletionCallback> getPostCompletionBacklog() {
		return null; // no callbacks possible here
	}

	@Override
	public Map<GalaxyClass, Set<GalaxyLocalImage>> getPendingObjects() {

		// Starts from the parent's map. For a class present in both maps, the child's images are
		// added to the parent's set, and a class only the child has is added with the child's set.
		// Example: parent {A:{a1}} and child {A:{a2}, B:{b1}} give {A:{a1,a2}, B:{b1}}. If the
		// parent returns null, the child's map is used as is.
		Map<GalaxyClass, Set<GalaxyLocalImage>> result = parent.getPendingObjects();
		Map<GalaxyClass, Set<GalaxyLocalImage>> myResult = super.getPendingObjects();
		if(result==null && myResult != null) result = myResult;
		else if(result!=null && myResult != null) {
			for(Map.Entry<GalaxyClass, Set<GalaxyLocalImage>> me : myResult.entrySet()) {
				if(result.containsKey(me.getKey())) {
					result.get(me.getKey()).addAll(me.getValue());
				}
				else {
					result.put(me.getKey(), me.getValue());
				}
			}
		}
		return result;
	}
	
	public void ensurePersistent() throws TransitionException {
		parent.ensurePersistent();
	}

	public DockObject resolve(GalaxyObjectReference ref)
			throws TransitionException {
		return parent.resolve(ref);
	}
	
	@Override
	public Collection<IGUID> getSeparations() {
		// Collected into a fresh set, so a separation id present at both levels appears once.
		Set<IGUID> result = new  HashSet<IGUID>();
		result.addAll(parent.getSeparations());
		result.addAll(super.getSeparations());
		return result;
	}
	
	@Override
	public boolean isRecovery() {
		return this.parent.isRecovery();
	}

	
	}
