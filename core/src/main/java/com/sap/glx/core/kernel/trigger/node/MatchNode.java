/*
 * Filters a single stream of updates against matches recorded between each update's objects and
 * its owner object, which sits at position owner of the object tuple. Outside recovery, create
 * updates record those matches and delete updates remove them. In recovery mode, nothing is
 * recorded and an update survives only if every match already exists. Surviving updates are copied
 * unchanged to output 0.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.TriggerMode;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;

import java.util.LinkedList;
import java.util.List;

public class MatchNode extends StatelessTriggerNode implements CSVConfigurable {

	int owner;

	public int inputCount() {
		return 1;
	}

	public int outputCount() {
		return 1;
	}

	/**
	 * The owner is stored even when negative, but returning false then reports the configuration
	 * as invalid.
	 */
	public boolean configureCreator(int creator) {
		this.owner = creator;
		return creator >= 0;
	}

	public boolean configure(List<String> conf) {
		return configureCreator(CSVNetBuilder.parseInteger(conf.get(0)));
	}

	public int getOwner() {
		return this.owner;
	}

	public String toString() {
		return renderConfiguration();
	}

	public String renderConfiguration() {
		return Integer.toString(this.owner);
	}

	public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) throws TriggerException {
		dispatchStartEvent(this, updates);
		List<Update> result = new LinkedList<Update>();

		try {
			for (Update u : updates[0]) {

				boolean discard = false;
				// For example, with three objects and owner 1, objects 0 and 2 must each be
				// matched to object 1, or the update is dropped.
				if (triggerNodeContext.getTriggerMode() == TriggerMode.RECOVERY) {
					for (int i = 0; i < u.getObjects().length(); i++) {
						if (i != owner && !triggerNodeContext.isMatched(u.getObject(i), u.getObject(owner))) {
							// failed - do not pass to output
							discard = true;
							break;
						}
					}
				} else if (u.isCreate()) {
					for (int i = 0; i < u.getObjects().length(); i++) {
						if (i != owner) {
							triggerNodeContext.match(u.getObject(i), u.getObject(owner));
						}
					}
				} else if (u.isDelete()) {
					// remove all the matches; the update is discarded unless
					// at least one match was actually removed
					discard = true;
					for (int i = 0; i < u.getObjects().length(); i++) {
						if (i != owner && triggerNodeContext.unmatch(u.getObject(i), u.getObject(owner))) {
							discard = false;
						}
					}
				}

				// Updates that are neither create nor delete, outside recovery, are never
				// discarded and pass through with no match bookkeeping.
				if (!discard) {
					result.add(new Update(u.getBeforeImages(), u.getAfterImages(), u
						  .getObjects(), out[0]));
				}
			}

		} catch (TriggerException te) {
			throw te;
		} catch (KernelException ke) {
			throw new TriggerException(ke);
		}
		dispatchEndEvent(this, result);
		return result;
	}

	public void setNodeName(String name) {
		this.name = name;
	}
}
