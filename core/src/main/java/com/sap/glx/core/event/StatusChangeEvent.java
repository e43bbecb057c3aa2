/*
 * Event telling join node listeners that a tuple was added to or removed from the left or right
 * state of a trigger node. The static factories set the flavor constant and the channel, 0 for
 * left and 1 for right. They wrap a clone of the tuple's object array, so later writes to that
 * array do not show in the event. EventDispatcher delivers the event through statusChanged.
 */
package com.sap.glx.core.event;

import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;

public class StatusChangeEvent extends KernelEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * These are the values of the int flavor field, which is separate from the EventFlavor
	 * returned by getFlavor.
	 */
	public static final int FLAVOR_ADD = 0;
	
	public static final int FLAVOR_REMOVE = 1;
	
	public TriggerNodeView origin;
	
	public Object key;
	
	public int flavor;
	
	/**
	 * 0 for the left state and 1 for the right, as set by the factories.
	 */
	public int input_channel;
	
	public Tuple<DockObjectView> what;
	
	public EventFlavor getFlavor()
	{
		return EventFlavor.STATUS_CHANGED;
	}
	
	public StatusChangeEvent(TriggerNodeView origin, Object key, int flavor, int input_channel, Tuple<DockObjectView> what)
	{
		this.origin = origin;
		this.key = key;
		this.flavor = flavor;
		this.input_channel = input_channel;
		this.what = what;
	}
	
	public static StatusChangeEvent addToLeftState(TriggerNode origin, Object key, Tuple<DockObject> what)
	{	
		return new StatusChangeEvent(origin,key,FLAVOR_ADD,0,new Tuple<DockObjectView>(what.getObjects().clone()));
	}

	public static StatusChangeEvent addToRightState(TriggerNode origin, Object key, Tuple<DockObject> what)
	{	
		return new StatusChangeEvent(origin,key,FLAVOR_ADD,1,new Tuple<DockObjectView>(what.getObjects().clone()));
	}
	
	public static StatusChangeEvent removeFromLeftState(TriggerNode origin, Object key, Tuple<DockObject> what)
	{
		return new StatusChangeEvent(origin,key,FLAVOR_REMOVE,0,new Tuple<DockObjectView>(what.getObjects().clone()));		
	}
	
	public static StatusChangeEvent removeFromRightState(TriggerNode origin, Object key, Tuple<DockObject> what)
	{
		return new StatusChangeEvent(origin,key,FLAVOR_REMOVE,1,new Tuple<DockObjectView>(what.getObjects().clone()));		
	}
}
