package com.sap.glx.core.event;

import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.kernel.trigger.core.UpdateView;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;

import java.util.Collections;
import java.util.List;

/**
 * An event indicating that the processing by a trigger started.
 * This event has no output.
 * 
 * @see com.sap.glx.core.kernel.trigger.core.Update
 * @see com.sap.glx.core.kernel.trigger.node.TriggerNode
 */
public class StartProcessingEvent extends KernelEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The trigger that just started processing
	 */
	public TriggerNodeView origin;

	/**
	 * The trigger's input updates.
	 * There is a separate list of updates for each input channel.
	 * The caller is not allowed to change this member.
	 */
	private List<UpdateView>[] input;

	/**
	 * Creates a new start processing event.
	 * 
	 * @param
	 * origin the trigger node
	 */
	@SuppressWarnings("unused")
	public StartProcessingEvent(TriggerNode origin)
	{
		this.origin = origin;
		// input() returns null for every channel on events built this way.
		this.input = null;
	}

	/**
	 * Creates a new start processing event.
	 * 
	 * @param
	 * origin the trigger node
	 * @param
	 * input the updates that the trigger consumes
	 */
	@SuppressWarnings("unchecked")
	public StartProcessingEvent(TriggerNode origin,List<Update>[] input)
	{
		this.origin = origin;
		// The cast through Object reuses the caller's array, so later changes to the array or its
		// lists show through.
		this.input = (List<UpdateView>[])((Object)input);
	}

	/**
	 * Returns the updates that the trigger consumed form the specified input channel.
	 * 
	 * @param
	 * channel the input channel index
	 * @return 
	 * a list of updates performed by the trigger<br>
	 * the method can return <code>null</code> if the trigger has not consumed any update from the specified channel
	 * or channel input is not streamed with the start event.
	 */
	public List<UpdateView> input(int channel)
	{
		// When input is set, channel must lie within the array, or ArrayIndexOutOfBoundsException
		// is thrown. Each call returns a new read-only wrapper over the same list.
		return (input!=null)&&(input[channel]!=null)?Collections.unmodifiableList(input[channel]):null;
	}

	/**
	 * @see GalaxyEvent#getFlavor()
	 */
	public EventFlavor getFlavor()
	{
		// Makes the dispatcher route this event to TriggerNodeListener.processingStarted.
		return EventFlavor.STARTED_PROCESSING;
	}
}
