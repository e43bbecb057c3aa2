/*
 * Holds the left and right attribute references that a stateful join uses to match its inputs.
 * configureOperands sets both, and renderConfiguration and toString print them as "left,right"
 * using each reference's own string form.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.AttributeReference;

/**
 * A join does nest its inputs as identified by two attribute references.
 */
public abstract class JoinNode extends StatefulTriggerNode {
	AttributeReference left;
	AttributeReference right;

	public void configureOperands(AttributeReference left,
			AttributeReference right) {
		this.left = left;
		this.right = right;
	}
	
	public AttributeReference getLeftOperand() {
		return left;
	}
	
	public AttributeReference getRightOperand() {
		return right;
	}
	
	@Override
	public String toString() {
		return renderConfiguration();
	}
	
	@Override
	public String renderConfiguration() {
		StringBuilder sb = new StringBuilder();
		sb.append(left);
		sb.append(',');
		sb.append(right);
		return sb.toString();
	}
}
