package com.sap.glx.paradigmInterface.util;

import com.sap.glx.ide.model.galaxy.workflow.DataContainer;
import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope;
import com.sap.glx.ide.model.galaxy.workflow.LoopCharacteristics;
import com.sap.glx.ide.model.galaxy.workflow.MappableObject;
import com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.paradigmInterface.util.exceptions.ContextEvaluationException;
import com.sap.mapping.dtmodel.mapping.IContextObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out the mapping contexts of process model elements: the data containers a mapping of the
 * element can read or write.
 */
public class ContextFactory {

	/**
	 * The global context of a mappable object: the data containers of the scope it lies in and of
	 * every scope around it, innermost scope first. An embedded scope with multi-instance loop
	 * characteristics adds its looping variables (the current collection item and the number of
	 * completed iterations) after its own containers.
	 */
	public IContextObject[] createGlobalContextForMappableObject(MappableObject mappable)
		throws ContextEvaluationException
	{
		Scope scope = mappable.getScope();
		if (scope == null) {
			throw new ContextEvaluationException("'" + mappable.getOriginalName() + "' is not placed in a scope");
		}
		List<IContextObject> context = new ArrayList<IContextObject>();
		while (scope != null) {
			for (ScopeObject scopeObject : scope.getScopeObjects()) {
				if (scopeObject instanceof DataContainer) {
					context.add(new DataContainerContextObject((DataContainer) scopeObject));
				}
			}
			if (scope instanceof EmbeddedScope) {
				EmbeddedScope embeddedScope = (EmbeddedScope) scope;
				LoopCharacteristics loop = embeddedScope.getLoopCharacteristics();
				if (loop instanceof MultiInstanceLoopCharacteristics) {
					addContainer(context, ((MultiInstanceLoopCharacteristics) loop).getCurrentCollectionItemDo());
					addContainer(context, ((MultiInstanceLoopCharacteristics) loop).getNumberOfCompletedIterationsDo());
				}
				scope = embeddedScope.getScope();
			} else {
				scope = null;
			}
		}
		return context.toArray(new IContextObject[context.size()]);
	}

	private static void addContainer(List<IContextObject> context, DataContainer container) {
		if (container != null) {
			context.add(new DataContainerContextObject(container));
		}
	}

	/**
	 * A data container as a context object, shown under its original name.
	 */
	private static final class DataContainerContextObject implements IContextObject {

		private final DataContainer container;

		DataContainerContextObject(DataContainer container) {
			this.container = container;
		}

		public String getName() {
			return container.getOriginalName();
		}

		public Object getModelObject() {
			return container;
		}

		@Override
		public String toString() {
			return getName();
		}
	}
}
