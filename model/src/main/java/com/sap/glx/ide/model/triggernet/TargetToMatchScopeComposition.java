/*
 * Declares the typed operations of the composition between Target and MatchScope, in which one
 * Target maps to a collection of MatchScope elements and each MatchScope maps to a single Target.
 * ASSOCIATION_DESCRIPTOR names it by id, the sap.com/glx/tnet container and the path Triggernet,
 * TargetToMatchScopeComposition.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * TargetToMatchScopeComposition.
 * 
 * uuid: 45EEA3DBB584AE89E20D42D0259BC985C56A77DA
 */
public interface TargetToMatchScopeComposition extends RefAssociation {

	/* ASSOCIATION DEFINITION. DO NOT MODIFY THIS SECTION */

	/** uuid: 45EEA3DBB584AE89E20D42D0259BC985C56A77DA. */
	public static final AssociationDescriptor<TargetToMatchScopeComposition> ASSOCIATION_DESCRIPTOR =
	        new AssociationDescriptor<TargetToMatchScopeComposition>("45EEA3DBB584AE89E20D42D0259BC985C56A77DA",
	                                                                 "sap.com/glx/tnet",
	                                                                 new String[] {
	                                                                         "Triggernet",
	                                                                         "TargetToMatchScopeComposition"
	                                                                 });

	/*
	========================================================================================
	A.1.1 Association Expressions
	========================================================================================
	*/

	public boolean exists(MatchScope matchScope, Target target) throws JmiException;

	/**
	 * Returns every MatchScope attached to the Target as a collection, since this end is
	 * many-valued.
	 */
	public Collection<MatchScope> getMatchScope(Target target) throws JmiException;

	/**
	 * Single-valued reverse lookup: the one Target that holds the given MatchScope.
	 */
	public Target getTarget(MatchScope matchScope) throws JmiException;

	/**
	 * Arguments run MatchScope first, then Target, as in exists and remove.
	 */
	public boolean add(MatchScope matchScope, Target target) throws JmiException;

	/**
	 * Removes the link for the given pair, with MatchScope again first.
	 */
	public boolean remove(MatchScope matchScope, Target target) throws JmiException;
}
