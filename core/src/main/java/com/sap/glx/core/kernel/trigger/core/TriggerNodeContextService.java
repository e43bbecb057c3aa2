package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyClassLoader;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.query.api.QueryPort;

public interface TriggerNodeContextService {
	GalaxyClassLoader getGalaxyClassLoader();
	TriggerMode getTriggerMode();
	void ensurePersistent() throws TriggerException;
	<T> T getLocalState(TransactionLocal<T> local);

	/**
	 * Highly affects multi-threading capabilities!
	 * 
	 * @param trans transition to enable/ready
	 * @throws TriggerException If the object is not persistent and does not become persistent during current transaction.
	 */
	void readyTransition(Transition trans) throws TriggerException;

	/**
	 * Affects multi-threading capabilities!
	 * 
	 * @param trans transition to disable/unready
	 * @throws TriggerException If the object is not persistent and does not become persistent during current transaction.
	 */
	void unreadyTransition(Transition trans) throws TriggerException;

	/**
	 * doTransit and dontTransit take a Transition like readyTransition and unreadyTransition, but
	 * declare no TriggerException.
	 */
	void doTransit(Transition trans);

	void dontTransit(Transition trans);

	/**
	 * Registers a TriggerCallback which is executed when the overarching transition execution (also comprising
	 * the kernel context) is commited (after "doPrePublish()").
	 * @param call callback to trigger on commit.
	 */
	void onCommit(TriggerCallback call);

	/**
	 * Registers a TriggerCallback which is executed when the overarching transition execution (also comprising
	 * the kernel context) is rolledback (after "doPrePublish()").
	 * @param call callback to trigger on rollback.
	 */
	void onRollback(TriggerCallback call);

	/**
	 * Registers a TriggerCallback which is executed when the overarching transition execution (also comprising
	 * the kernel context) is at its end (after "doPrePublish()").
	 * @param call callback to trigger on completion.
	 */
	void onCompletion(TriggerCallback call);
	
	/**
	 * Unlike onCommit, onRollback and onCompletion, this registration may throw TriggerException.
	 */
	void registerPersistencyCallback(PersistencyCallback call) throws TriggerException;
	/**
	 * match, unmatch and isMatched take the same source and target pair and may throw
	 * KernelException.
	 */
	boolean match(DockObject source, DockObject target) throws KernelException;
	boolean unmatch(DockObject source, DockObject target) throws KernelException;
	boolean isMatched(DockObject source, DockObject target) throws KernelException;

	/**
	 * A call to this function will return an up-to-date reference to the context paged-in object.
	 * When dealing with matches, it is strongly recommended to use this method to get familiar with a specific context.
	 *
	 * @param ref The identifying reference of the object
	 * @return A printed reference of a page-in object.
	 * @throws TriggerException If the reference cannot be resolved
	 */
	DockObject resolve(GalaxyObjectReference ref) throws TriggerException;

	/**
	 * A call to this function will return a printed reference to the object.
	 *
	 * @param object
	 * @return A printed reference of the Galaxy object.
	 * @throws TriggerException If the object is not persistent and does not become persistent during current transaction.
	 */
	GalaxyObjectReference reference(DockObject object) throws TriggerException;
	/**
	 * All objects are passed together in one Tuple; the boolean is the only mode argument.
	 */
	void lockGalaxyObjects(boolean write, Tuple<DockObject> objects) throws TriggerException;

	QueryPort getQueryPort();
}
