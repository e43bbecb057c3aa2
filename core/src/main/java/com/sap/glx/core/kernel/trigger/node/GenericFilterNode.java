/*
 * Base for filters with one input and two outputs that test arrays of operands against
 * per-position comparison operators. configureOperators fills comparators from a spec string or an
 * array, and compare then checks every position, returning true only when all pass. TRUE_OUTPUT
 * and FALSE_OUTPUT name the two output indices.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.api.Any;
import com.sap.glx.core.kernel.trigger.ComparatorOperator;

import java.util.StringTokenizer;

public abstract class GenericFilterNode extends StatelessTriggerNode {
	public static final int TRUE_OUTPUT = 0;
	public static final int FALSE_OUTPUT = 1;
	
	protected ComparatorOperator[] comparators;
	
	// Either one '&'-separated operator per operand, or a single operator applied to all operands.
	public boolean configureOperators(String spec, int count) {
		StringTokenizer tokenizer = new StringTokenizer(spec, "&");
		// The array is replaced before the spec is validated, so a false return leaves it partly
		// filled or empty. Example: count 3 with one token fills all three slots with that
		// operator, while count 3 with two tokens returns false.
		comparators = new ComparatorOperator[count];
		if (count == tokenizer.countTokens()) {
			int i = 0;
			while (tokenizer.hasMoreTokens()) {
				ComparatorOperator comperator = ComparatorOperator.fromString(tokenizer.nextToken());
				if (comperator == null) {
					return false;
				}
				comparators[i++] = comperator;
			}
		} else if (tokenizer.countTokens() == 1) {
			ComparatorOperator comparator = ComparatorOperator.fromString(tokenizer.nextToken());
			if (comparator == null) {
				return false;
			}
			for (int i = 0; i < count; i++) {
				comparators[i] = comparator;
			}
		} else {
			return false;
		}
		return true;
	}
	
	public void configureOperators(ComparatorOperator[] comparators) {
		this.comparators = comparators;
	}
	
	@Override
	public int inputCount() {
		return 1;
	}

	@Override
	public int outputCount() {
		return 2;
	}	
	
	/**
	 * comparators must hold at least as many entries as the operand arrays.
	 */
	protected boolean compare(Object[] operands1, Object[] operands2) {
		if (operands1 == null || operands2 == null) {
			return false;
		}
		if (operands1.length != operands2.length) {
			return false;
		}
		for (int i = 0; i < operands1.length; i++) {
			// A null on either side only supports reference tests: two nulls pass EQUAL, one null
			// passes NOT_EQUAL, and every other operator fails.
			if (operands1[i] == null || operands2[i] == null) {
				switch(comparators[i]) {
			    case EQUAL:
			    	if (operands1[i] != operands2[i]) {
						return false;
					}
					break;					
				case NOT_EQUAL:
					if (operands1[i] == operands2[i]) {
						return false;
					}
					break;
  				default:				    					
					return false;
				}
			} else if (!(operands1[i] instanceof Any || operands2[i] instanceof Any)) {
				if (operands1[i] instanceof Comparable<?> && operands2[i] instanceof Comparable<?>) {
					Comparable c1 = (Comparable) operands1[i];
					Comparable c2 = (Comparable) operands2[i];
					try {
						int c = c1.compareTo(c2);
						switch(comparators[i]) {
						case EQUAL:
							if (c != 0) {
								return false;
							}
							break;
						case NOT_EQUAL:
							if (c == 0) {
								return false;
							}
							break;
						case LESS_THAN:
							if (c >= 0) {
								return false;
							}
							break;
						case GREATER_THAN:
							if (c <= 0) {
								return false;
							}
							break;
						case LESS_EQUAL:
							if (c > 0) {
								return false;
							}
							break;
						case GREATER_EQUAL:
							if (c < 0) {
								return false;
							}
							break;
	  					default:
	  						return false;						
						}
					} catch (ClassCastException e) {
						return false;
					}
				} else {
					// Without an ordering, equals decides: LESS_EQUAL and GREATER_EQUAL pass only
					// on equality, and strict orderings always fail.
					switch(comparators[i]) {
				    case EQUAL:
				    case LESS_EQUAL:
				    case GREATER_EQUAL:
				    	if (!operands1[i].equals(operands2[i])) {
							return false;
						}
						break;					
					case NOT_EQUAL:
						if (operands1[i].equals(operands2[i])) {
							return false;
						}
						break;
	  				default:				    					
						return false;
					}
				}
			}
		}
		return true;
	}
}
