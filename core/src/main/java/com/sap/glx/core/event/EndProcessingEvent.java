package com.sap.glx.core.event;

import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.kernel.trigger.core.UpdateView;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An event indicating that the processing by a trigger finished.
 * 
 */
public class EndProcessingEvent extends KernelEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The trigger that ended processing
	 */
	public TriggerNodeView origin;

	/**
	 * The trigger's output updates.
	 * This member is <code>null</code> if the event was created without outputs.
	 * They can be retrieved by calling {@link #output()}.
	 */
	public List<UpdateView> output;

	/**
	 * The trigger's input updates that were consumed.
	 * There is a list of updates for each input channel.
	 * The caller is not allowed to change this member directly.
	 */
	private List<UpdateView>[] input;

	/**
	 * Creates a new end processing event without streamed outputs.
	 * 
	 * @param
	 * origin the trigger node
	 */
	@SuppressWarnings("unused")
	public EndProcessingEvent(TriggerNode origin)
	{
		this.origin = origin;
		// output() throws NullPointerException on events built this way, because output stays
		// null.
		this.output = null;
	}

	/**
	 * Creates a new end processing event with streamed outputs.
	 * 
	 * @param
	 * origin the trigger node
	 * @param
	 * output the updates produced by the trigger
	 */
	@SuppressWarnings("unchecked")
	public EndProcessingEvent(TriggerNode origin, List<Update> output)
	{
		this.origin = origin;
		// The list is wrapped as a read-only view, not copied, so later changes by the caller
		// still show through. A null list throws NullPointerException here.
		this.output = Collections.unmodifiableList(output);
		this.input = (List<UpdateView>[])((Object)this.input);
	}

	/**
	 * Returns an iterator over the updates that the trigger output.
	 * 
	 * @return
	 * an iterator that iterates over the trigger's output updates
	 */
	public Iterator<UpdateView> output()
	{
		// The iterator cannot remove, because output is an unmodifiable view.
		return output.iterator();
	}

	/**
	 * @see GalaxyEvent#getFlavor()
	 */
	public EventFlavor getFlavor()
	{
		return EventFlavor.ENDED_PROCESSING;
	}
}
