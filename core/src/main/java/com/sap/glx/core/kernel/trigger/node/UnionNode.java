/*
 * Keeps one combined update per transaction. The combined update is stored through a
 * TransactionLocal and fetched from the trigger node context on each process call. Input positions
 * are copied into slots according to reorder_config, and every slot maps each object to its
 * earliest before image and its latest after image.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A node that accumulates all updates of a transaction into one combined update.
 * 
 *         On each step the previously emitted combined update is first withdrawn
 *         via a correction update (images flipped), then the new input is merged
 *         and the combined result is output as a regular update.
 *
 */
public class UnionNode extends StatelessTriggerNode implements CSVConfigurable {

	/**
	 * Slot i reads input position reorder_config[i], and the length sets the number of slots. For
	 * "1/0", slot 0 collects input position 1.
	 */
	int[] reorder_config;

	/**
	 * Per-transaction accumulator. touched records whether anything has been merged, so the first
	 * step has nothing to withdraw.
	 */
	class EnrichedUpdate {
		public SortedMap<DockObject, Pair<Image, Image>>[] elements;
		public boolean touched = false;

		public EnrichedUpdate() {
			reset();
		}

		@SuppressWarnings("unchecked")
		public void reset() {
			// Sized from reorder_config, so configure must run before any EnrichedUpdate is
			// created.
			elements = new SortedMap[reorder_config.length];
			for (int i = 0; i < elements.length; i++)
				elements[i] = new TreeMap<DockObject, Pair<Image, Image>>();
			touched = false;
		}

		public EnrichedUpdate(Update update) {
			this();
			merge(update);
		}

		public void merge(Update update) {
			touched = true;
			// Element position i takes input position reorder_config[i].
			for (int i = 0; i < elements.length; i++) {
				int p = reorder_config[i];
				Pair<Image, Image> images = null;
				// A known object keeps its first before image and takes the new after image. If it
				// was created and then deleted in the same transaction, the pair becomes (null,
				// null) and the entry is dropped: for example, (null, A1) followed by an update
				// with after image null.
				if ((images = elements[i].get(update.getObject(p))) != null) {
					images.second = update.getAfterImage(p);
					if (images.first == null && images.second == null)
						elements[i].remove(update.getObject(p));
				} else {
					images = new Pair<Image, Image>(update.getBeforeImage(p),
							update.getAfterImage(p));
					// Each TreeMap orders its objects by DockObject's natural ordering, which
					// fixes the output order within a slot.
					elements[i].put(update.getObject(p), images);
				}
			}
		}

		private int countElements() {
			int element_number = 0;
			for (int i = 0; i < elements.length; i++)
				element_number += elements[i].size();
			return element_number;
		}

		@SuppressWarnings("unchecked")
		public Update asRegularUpdate() {
			int element_number = countElements();

			// Slots are flattened in slot order. With two objects in slot 0 and one in slot 1, the
			// update has three positions, so its width varies with the content.
			Image[] before = new Image[element_number];
			Image[] after = new Image[element_number];
			DockObject[] objects = new DockObject[element_number];
			int index = 0;

			for (int i = 0; i < elements.length; i++)
				for (Map.Entry<DockObject, Pair<Image, Image>> entry : elements[i]
						.entrySet()) {
					before[index] = entry.getValue().first;
					after[index] = entry.getValue().second;
					objects[index] = entry.getKey();
					index++;
				}
			return new Update(new Tuple<Image>(before), new Tuple<Image>(
					after), new Tuple<DockObject>(objects), out[0]);
		}

		public Update asCorrectionUpdate() {
			Update regular = asRegularUpdate();
			// Swapping before and after turns the last combined result into an update that cancels
			// it.
			regular.flipImages();
			return regular;
		}
	}

	private TransactionLocal<EnrichedUpdate> transitional_updates = new TransactionLocal<EnrichedUpdate>() {
		public EnrichedUpdate create() {
			return new EnrichedUpdate();
		};
	};

	public List<Update> process(List<Update>[] updates,
			TriggerNodeContextService triggerNodeContext) throws TriggerException {
		dispatchStartEvent(this, updates);
		List<Update> result = new ArrayList<Update>(2);
		// With no channel at out[0], the state is left untouched and only an empty list is
		// returned.
		if (out[0] != null) {
			EnrichedUpdate transitional_update = triggerNodeContext
					.getLocalState(transitional_updates);

			// The correction must be built before the new input is merged, because it has to
			// describe what was emitted last time. It therefore precedes the new combined update
			// in the result.
			if (transitional_update.touched)
				result.add(transitional_update.asCorrectionUpdate());

			for (Update update : updates[0]) {
				transitional_update.merge(update);
			}

			// Emitted even when the input list is empty, so every step re-sends the full combined
			// state.
			result.add(transitional_update.asRegularUpdate());
		}
		dispatchEndEvent(this, result);
		return result;
	}

	public int inputCount() {
		return 1;
	}

	public int outputCount() {
		return 1;
	}

	@Override
	public String renderConfiguration() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < reorder_config.length; i++) {
			sb.append(reorder_config[i]);
			if (i < reorder_config.length - 1)
				sb.append("/");
		}
		return sb.toString();
	}

	public boolean configure(List<String> conf) {
		// Accepts exactly one entry. Any other list size, or a non-numeric position, returns
		// false.
		if (conf.size() == 1) {
			String[] positions = StringUtil.splitToArray(conf.get(0), "/");

			reorder_config = new int[positions.length];
			for (int i = 0; i < reorder_config.length;) {
				try {
					reorder_config[i] = Integer.parseInt(positions[i]);
					i++;
				} catch (NumberFormatException e) {
					return false;
				}
			}
			return true;
		} else
			return false;
	}

}
