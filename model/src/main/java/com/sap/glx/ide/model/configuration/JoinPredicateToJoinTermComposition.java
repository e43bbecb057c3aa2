/*
 * Declares the association between a JoinPredicate and its JoinTerm children: a term maps to one
 * predicate, and a predicate maps to a collection of terms.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface JoinPredicateToJoinTermComposition extends RefAssociation {

	/** The static descriptor containing all static information about JoinPredicateToJoinTermComposition */
	public static final AssociationDescriptor<JoinPredicateToJoinTermComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<JoinPredicateToJoinTermComposition>("45EEA3DB59E8B64345474A6102C7C0BF1D265B77","sap.com/glx/tnet",new String[] {"Configuration", "JoinPredicateToJoinTermComposition"});

	/* Operations of JoinPredicateToJoinTermComposition */
	public boolean exists(JoinPredicate predicate, JoinTerm term) throws JmiException;
	public JoinPredicate getJoinPredicate(JoinTerm term) throws JmiException;
	public Collection<JoinTerm> getJoinTerm(JoinPredicate predicate) throws JmiException;
	/**
	 * The predicate comes first and the term second in exists, add and remove, the reverse of
	 * ConstantPredicateToTermComposition. Code written for one therefore cannot be reused for the
	 * other without reordering the arguments.
	 */
	public boolean add(JoinPredicate predicate, JoinTerm term) throws JmiException;
	public boolean remove(JoinPredicate predicate, JoinTerm term) throws JmiException;
}
