package com.sap.glx.core.kernel.trigger.config;

import java.util.List;

/**
 * A trigger node that can be configured via a CSV-Object.
 * 
 */
public interface CSVConfigurable {
	/**
	 * Returns whether the given CSV parameters configured the node.
	 */
	public boolean configure(List<String> parameters);

	public void setNodeName(String nodeName);
}
