/*
 * Drops before and after images whose configured attribute does not equal the filter value,
 * testing with equals on the filter value. process walks the single input list in place: images
 * that fail are removed from each update, updates left with neither image are deleted from the
 * list, and the rest are routed to the first output. configure or configureOperand must set a
 * non-null value before process runs.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;

import java.util.Iterator;
import java.util.List;

/**
 * A filter (or selection in DBs speak).
 * It removes the before and after images whose attribute value
 * does not match the filter value and deletes updates left without images.
 */
public class FilterNode extends StatelessTriggerNode implements
		CSVConfigurable {
	private AttributeReference filterOperand = null;
	private Object filterValue = null;
	
	public void configureOperand(AttributeReference filterOperand, Object filterValue) {
		this.filterOperand = filterOperand;
		this.filterValue = filterValue;
	}
	
	public boolean configure(List<String> conf) {
		boolean result = false;
		// Any list other than exactly two entries leaves the node unconfigured and returns false.
		if (conf != null && conf.size() == 2) {
			AttributeReference attr = CSVNetBuilder.parseAttrib(conf.get(0));
			// The value is kept as the raw String from the configuration, so it only matches
			// attribute values that are equal Strings; an Integer attribute holding 5 does not
			// match "5".
			Object filter = conf.get(1);
			configureOperand(attr, filter);
			result = true;
		}
		return result;
	}
	
	@Override
	public int inputCount() {
		return 1;
	}
	
	@Override
	public int outputCount() {
		return 1;
	}
	
	public AttributeReference getOperand() {
		return filterOperand;
	}
	
	public Object getValue() {
		return filterValue;
	}
	
	@Override
	public String toString() {
		return renderConfiguration();
	}

	@Override
	public String renderConfiguration() {
		StringBuilder sb = new StringBuilder();
		sb.append(getOperand());
		sb.append(',');
		sb.append(getValue());
		return sb.toString();
	}

	@Override
	public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) {
		dispatchStartEvent(this, updates);
		Iterator<Update> _ite = updates[0].iterator();
		while (_ite.hasNext()) {
			Update u = _ite.next();
			Tuple<Image> after = u.getAfterImages();
			Tuple<Image> before = u.getBeforeImages();
			if (before != null) {
				if (!filterValue.equals(before.get(filterOperand.parameter)
						.getAttributeValue(filterOperand.attribute))) {
					u.removeBefore();
				}
			}
			if (after != null) {
				if (!filterValue.equals(after.get(filterOperand.parameter)
						.getAttributeValue(filterOperand.attribute))) {
					u.removeAfter();
				}
			}
			// Re-reads the getters rather than using before and after, so that the removals made
			// just above are taken into account.
			if (u.getAfterImages() == null && u.getBeforeImages() == null) {
				_ite.remove();
			} else {
				u.setRoute(out[0]);
			}
		}
		dispatchEndEvent(this, updates[0]);
		return updates[0];
	}

	@Override
	public void setNodeName(String name) {
		this.name = name;
		
	}
}
