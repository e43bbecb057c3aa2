/*
 * Builds the mapping context for a mapping activity by asking the context factory for its global
 * context twice, once for the source side and once for the target side, and then filtering only
 * the target side.
 */
package com.sap.glx.paradigmInterface.mappings;

import com.sap.glx.ide.model.galaxy.workflow.MappingActivity;
import com.sap.glx.paradigmInterface.util.ContextFactory;
import com.sap.glx.paradigmInterface.util.exceptions.ContextEvaluationException;
import com.sap.mapping.dtmodel.mapping.IContextObject;
import com.sap.mapping.dtmodel.mapping.MappingContext;

public class MappingActivityContextProvider {

	protected MappingContext createMappingContext(ContextFactory contextFactory, MappingActivity mappable) 
		throws ContextEvaluationException
	{
		IContextObject[] sourceContext;
		IContextObject[] targetContext;
		
		sourceContext = contextFactory.createGlobalContextForMappableObject(mappable);
		targetContext = contextFactory.createGlobalContextForMappableObject(mappable);
		// Only the target side loses looping and process-instance variables; the source keeps
		// everything the factory returned.
		targetContext = MappingContextProvider.filterLoopingAndProcessInstanceVars(targetContext);
		return new MappingContext(sourceContext, targetContext);	
	}
}
