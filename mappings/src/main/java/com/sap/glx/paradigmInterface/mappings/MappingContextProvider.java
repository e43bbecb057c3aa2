package com.sap.glx.paradigmInterface.mappings;

import com.sap.glx.constants.DataContainerConstants;
import com.sap.glx.ide.model.galaxy.workflow.DataContainer;
import com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics;
import com.sap.mapping.dtmodel.mapping.IContextObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows mapping contexts to the data a mapping may write.
 */
public class MappingContextProvider {

	/**
	 * The context objects less the looping variables (the data containers owned by multi-instance
	 * loop characteristics) and the process instance attributes, which are read-only; the order of
	 * the rest is kept.
	 */
	public static IContextObject[] filterLoopingAndProcessInstanceVars(IContextObject[] context) {
		List<IContextObject> filtered = new ArrayList<IContextObject>();
		for (IContextObject contextObject : context) {
			if (!isLoopingVariable(contextObject) && !isProcessInstanceVariable(contextObject)) {
				filtered.add(contextObject);
			}
		}
		return filtered.toArray(new IContextObject[filtered.size()]);
	}

	private static boolean isLoopingVariable(IContextObject contextObject) {
		Object modelObject = contextObject.getModelObject();
		return modelObject instanceof DataContainer
			&& ((DataContainer) modelObject).refImmediateComposite() instanceof MultiInstanceLoopCharacteristics;
	}

	private static boolean isProcessInstanceVariable(IContextObject contextObject) {
		return DataContainerConstants.DATA_FLOW_PROCESS_INSTANCE_ATTRIBUTES_DATA_OBJECT_NAME.getName().equals(contextObject.getName());
	}
}
