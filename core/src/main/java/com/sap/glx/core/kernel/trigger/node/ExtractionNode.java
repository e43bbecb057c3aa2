/*
 * Replaces the before and after image tuples of each incoming update with an extended tuple: the
 * original tuple followed by the committed image of each referenced attribute value that is a
 * DockObject. process edits the updates of its single input in place and returns null, so results
 * reach later nodes only through the changed update objects.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;

import java.util.ArrayList;
import java.util.List;

public class ExtractionNode extends StatelessTriggerNode implements CSVConfigurable {
	List<AttributeReference> conf;
	
	/**
	 * Example: with two references where only the first attribute holds a DockObject, the result
	 * is built from the base tuple plus one single-image tuple. Values that are not DockObjects
	 * add nothing, so the length of the result varies per update.
	 */
	private Tuple<Image> extract(Tuple<? extends Image> base) {
		ArrayList<Tuple<? extends Image>> target = new ArrayList<Tuple<? extends Image>>(conf.size());
		target.add(base);
		for (AttributeReference ref : conf) {
			Image i = base.get(ref.parameter);
			Object o = i.getAttributeValue(ref.attribute);
			if (o instanceof DockObject) {
				target.add(new Tuple<Image>(new Image[] { ((DockObject) o).getCommitedImage() }));
			}
		}
		return new Tuple<Image>(target);
	}

	@Override
	public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) {
		dispatchStartEvent(this, updates);
		List<Update> lu = updates[0];
		for (Update u : lu) {
			if (u.getBeforeImages() != null)
				u.setBeforeImages(extract(u.getBeforeImages()));
			if (u.getAfterImages() != null)
				u.setAfterImages(extract(u.getAfterImages()));
		}
		dispatchEndEvent(this, updates[0]);
		return null;		
	}

	@Override
	public int inputCount() {
		return 1;
	}

	@Override
	public int outputCount() {
		return 1;
	}
	
	// -- NET builder specific below this line
	public boolean configure(List<String> conf) {
		return false;
	}

	@Override
	public void setNodeName(String name) {
		this.name = name;
	}

	@Override
	public String renderConfiguration() {
		return null;
	}	
}
