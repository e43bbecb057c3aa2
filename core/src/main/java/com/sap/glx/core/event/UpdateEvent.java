/*
 * Kernel event whose flavor is always UPDATED; the sender fills its public fields with the
 * originating trigger node view, the update views and a channel number.
 */
package com.sap.glx.core.event;

import com.sap.glx.core.kernel.trigger.core.UpdateView;
import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;

import java.util.List;

public class UpdateEvent extends KernelEvent {
	
	@Override
	public GalaxyEvent.EventFlavor getFlavor() {
		return GalaxyEvent.EventFlavor.UPDATED;
	}
	
	public TriggerNodeView origin;
	public List<UpdateView> updates;
	public int channel;
}
