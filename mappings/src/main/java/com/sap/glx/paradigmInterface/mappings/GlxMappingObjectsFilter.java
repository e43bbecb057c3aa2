package com.sap.glx.paradigmInterface.mappings;

import com.sap.mapping.dtmodel.persistency.IMappingObjectsFilter;

import java.util.HashSet;
import java.util.Set;

/**
 * An implementation of {@link IMappingObjectsFilter} that limits the mapping objects to the task input root
 * and the task parameters to show.
 */
public class GlxMappingObjectsFilter implements IMappingObjectsFilter {

	/**
	 * The task parameter names reported as children of the TaskInput root.
	 */
	public static final Set<String> TASK_PARAMS_TO_SHOW = new HashSet<String>();
	static {
		TASK_PARAMS_TO_SHOW.add("UIRequest");
		TASK_PARAMS_TO_SHOW.add("TextVariables");
		TASK_PARAMS_TO_SHOW.add("TaskInputExtension");
		TASK_PARAMS_TO_SHOW.add("TaskAttributes");
	}

	/* (non-Javadoc)
	 * @see com.sap.mapping.dtmodel.persistency.IMappingObjectsFilter#childrenElementNames()
	 */
	public Set<String> childrenElementNames() {
		// Returns the shared static set itself, so every instance reports the same names and sees
		// any change made to it.
		return TASK_PARAMS_TO_SHOW;
	}

	/* (non-Javadoc)
	 * @see com.sap.mapping.dtmodel.persistency.IMappingObjectsFilter#rootElementName()
	 */
	public String rootElementName() {
		return "TaskInput";
	}

}
