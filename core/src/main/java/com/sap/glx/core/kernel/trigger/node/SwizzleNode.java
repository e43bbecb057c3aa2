/*
 * Reorders, drops or repeats the positions of each incoming update, so that output position i
 * takes input position parameters[i]. The positions are set either as an int array through
 * configureParameters or as a slash-separated string through configure, and renderConfiguration
 * writes them back in that string form. process then applies the same mapping to every update on
 * the single input and routes each result to out[0].
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class SwizzleNode extends StatelessTriggerNode implements CSVConfigurable {

	private int[] parameters;

	public int inputCount() {
		return 1;
	}

	public int outputCount() {
		return 1;
	}

	/**
	 * Returns false for a null or empty array but keeps that value all the same, so the caller
	 * must check the result.
	 */
	public boolean configureParameters(int[] parameters) {
		this.parameters = parameters;
		return parameters != null && parameters.length > 0;
	}

	@Override
	public String toString() {
		return renderConfiguration();
	}

	public String renderConfiguration() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parameters.length; i++) {
			sb.append(Integer.toString(parameters[i]));
			if (i < parameters.length - 1) {
				sb.append('/');
			}
		}
		return sb.toString();
	}

	@SuppressWarnings("boxing")
	public boolean configure(List<String> config) {
		// Only the first entry of the list is read; for "2/0" parameters becomes {2, 0}. A
		// non-numeric entry makes Integer.parseInt throw NumberFormatException.
		String[] s = StringUtil.splitToArray(config.iterator().next(), "/");

		parameters = new int[s.length];
		for (int i = 0; i < s.length; i++) {
			parameters[i] = Integer.parseInt(s[i]);
		}

		return true;
	}

	@SuppressWarnings("boxing")
	public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) {

		dispatchStartEvent(this, updates);
		List<Update> result = new LinkedList<Update>();

		for (Update u : updates[0]) {

			// The output width equals parameters.length, not the input width. With parameters {2,
			// 0} and input (a, b, c), the output is (c, a).
			Update u2 = new Update(parameters.length);
			u2.setRoute(out[0]);
			Tuple<? extends Image> before = u.getBeforeImages();
			Tuple<? extends Image> after = u.getAfterImages();
			Tuple<DockObject> objects = u.getObjects();

			for (int i = 0; i < parameters.length; i++) {
				if (before != null) {
					u2.getBeforeImages().set(i, before.get(parameters[i]));
				}
				if (after != null) {
					u2.getAfterImages().set(i, after.get(parameters[i]));
				}
				u2.getObjects().set(i, objects.get(parameters[i]));
			}

			// An input update that lacks before or after images yields an output that lacks the
			// same side.
			if (before == null) {
				u2.removeBefore();
			}
			if (after == null) {
				u2.removeAfter();
			}

			result.add(u2);
		}

		dispatchEndEvent(this, result);
		return result;

	}

	public void setNodeName(String name) {
		this.name = name;
	}

}
