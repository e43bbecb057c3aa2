/*
 * Renders a node's state as a three-column text table: key, left input and right input. Each map
 * value holds two collections, index 0 for the left side and index 1 for the right. A first pass
 * sizes each column to its header or its longest entry. A second pass prints the tuples of both
 * sides next to each other, one row per position.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.util.Utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class TriggerNodeStateView {

	/**
	 * toString expects this to be set, and each array to have at least two entries.
	 */
	public Map<Object, Collection<Tuple<DockObjectView>>[]> state;

	@SuppressWarnings( { "boxing" })
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();

		// compute max length of colum entries
		int max_left = "left input".length();
		int max_right = "right input".length();
		int max_key = "key".length();
		for (Map.Entry<Object, Collection<Tuple<DockObjectView>>[]> e : state.entrySet()) {
			max_key = Math.max(max_key, e.getKey().toString().length());
			for (Tuple<DockObjectView> t : e.getValue()[0]) {
				max_left = Math.max(max_left, t.toString().length());
			}
			for (Tuple<DockObjectView> t : e.getValue()[1]) {
				max_right = Math.max(max_right, t.toString().length());
			}
		}

		// header
		sb.append(" ");
		sb.append(Utils.formattedString("key"        , ' ', max_key   ));
		sb.append(" | ");
		sb.append(Utils.formattedString("left input" , ' ', max_left  ));
		sb.append(" | ");
		sb.append(Utils.formattedString("right input", ' ', max_right ));
		sb.append(" \n");
		// The +2 covers the blank on each side of a cell, so each '+' lines up under the '|' of
		// the header.
		sb.append(Utils.formattedString("", '-', max_key + 2)); 
		sb.append("+");
		sb.append(Utils.formattedString("", '-', max_left + 2));
		sb.append("+");
		sb.append(Utils.formattedString("", '-', max_right + 2));
		sb.append("\n");

		// content
		for (Map.Entry<Object, Collection<Tuple<DockObjectView>>[]> e : state.entrySet()) {
	
			sb.append(" ");
			sb.append(Utils.formattedString(e.getKey().toString(), ' ', max_key));
			sb.append(" | ");
	
			Iterator<Tuple<DockObjectView>> left  = e.getValue()[0].iterator();
			Iterator<Tuple<DockObjectView>> right = e.getValue()[1].iterator();
			
			// Left and right tuples are paired by position, and the shorter side is padded with
			// blanks. For key k1 with left L1, L2 and right R1, the first row shows k1 | L1 | R1
			// and the second shows L2 with an empty right cell.
			while (left.hasNext() || right.hasNext()) {
				
				if (left.hasNext()) {
					sb.append(Utils.formattedString(left.next().toString(), ' ', max_left));
				} else {
					sb.append(Utils.formattedString("", ' ', max_left));
				}
				
				sb.append(" | ");
				
				if (right.hasNext()) {
					sb.append(Utils.formattedString(right.next().toString(), ' ', max_right));
				} else {
					sb.append(Utils.formattedString("", ' ', max_right));
				}
		
				sb.append(" \n");
				// Continuation rows blank out the key column, so the key appears only on the first
				// row of its group.
				if (left.hasNext() || right.hasNext()) {
					sb.append(Utils.formattedString("", ' ', max_key + 2)); 
					sb.append("| ");
				}
			}
		}
		
		return sb.toString();
	}

}
