package com.sap.glx.adapter.api.container;

import java.io.Serializable;

/**
 * Information about a data context represented by DataObjectContextInfo. To access and interact
 * with the data field use DataObjectContextHandle.
 */
public interface DataObjectContextInfo extends Serializable {
	/**
	 * Name to identify the context, must be strictly increment (like a ROWID of a table)
	 * This information is only used to distinguish different contexts.
	 * It is possible to replace the existing context with a new version, if the name does not change.
	 */
	String getName();
	
	/**
	 * Used to limit the visibility of a context data object, representing a visibility scope. 
	 * Can be:
	 * <ul>
	 * <li>NULL: No restrictions</li>
	 * <li>A task: This means parts of the context are only visible for this task.
	 * <li>A sub-process: Same as for task</li>
	 * <li>A service task: Same as for task</li>
	 * </ul>	 
	 */
	String getScopeId();
}
