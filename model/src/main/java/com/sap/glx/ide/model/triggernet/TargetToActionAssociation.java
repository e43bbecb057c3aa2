/*
 * Declares the typed operations of the repository association between Target and Action, with
 * lookups in both directions, each returning a single object. ASSOCIATION_DESCRIPTOR identifies
 * the association by its id, the sap.com/glx/tnet container and the qualified name Triggernet,
 * TargetToActionAssociation.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.actions.Action;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * TargetToActionAssociation.
 * 
 * uuid: 45EEA3DB06409DF482BC4381062E91D21E867EB6
 */
public interface TargetToActionAssociation extends RefAssociation {

	/* ASSOCIATION DEFINITION. DO NOT MODIFY THIS SECTION */

	/** uuid: 45EEA3DB06409DF482BC4381062E91D21E867EB6. */
	public static final AssociationDescriptor<TargetToActionAssociation> ASSOCIATION_DESCRIPTOR =
	        new AssociationDescriptor<TargetToActionAssociation>("45EEA3DB06409DF482BC4381062E91D21E867EB6",
	                                                             "sap.com/glx/tnet",
	                                                             new String[] {
	                                                                     "Triggernet",
	                                                                     "TargetToActionAssociation"
	                                                             });

	/*
	========================================================================================
	A.1.1 Association Expressions
	========================================================================================
	*/

	public boolean exists(Action action, Target target) throws JmiException;

	/**
	 * Looks up the Action linked to the given Target; the single return type means a Target is
	 * read as having at most one Action.
	 */
	public Action getAction(Target target) throws JmiException;

	/**
	 * Reverse lookup from an Action to its one Target.
	 */
	public Target getTarget(Action action) throws JmiException;

	/**
	 * Arguments run Action first, then Target, the same order as exists and remove.
	 */
	public boolean add(Action action, Target target) throws JmiException;

	/**
	 * Removes the link between the given pair, with Action again first.
	 */
	public boolean remove(Action action, Target target) throws JmiException;
}
