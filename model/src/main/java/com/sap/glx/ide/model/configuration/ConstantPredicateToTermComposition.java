/*
 * Declares the association between a ConstantPredicate and its ConstantTerm children, queryable in
 * both directions: a predicate yields a collection of terms, and a term yields one predicate.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface ConstantPredicateToTermComposition extends RefAssociation {

	/** The static descriptor containing all static information about ConstantPredicateToTermComposition */
	public static final AssociationDescriptor<ConstantPredicateToTermComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ConstantPredicateToTermComposition>("45EEA3DB2EDB9D1ADBFB45801D3EBC8B1D3BDE0B","sap.com/glx/tnet",new String[] {"Configuration", "ConstantPredicateToTermComposition"});

	/* Operations of ConstantPredicateToTermComposition */
	public boolean exists(ConstantTerm constantTerm, ConstantPredicate constantPredicate) throws JmiException;
	public Collection<ConstantTerm>getConstantTerm(ConstantPredicate constantPredicate) throws JmiException;
	public ConstantPredicate getConstantPredicate(ConstantTerm constantTerm) throws JmiException;
	/**
	 * Unlike JoinPredicateToJoinTermComposition, the pair here is passed term first and predicate
	 * second, for exists, add and remove alike. Swapping the arguments does not compile, since the
	 * two types differ.
	 */
	public boolean add(ConstantTerm constantTerm, ConstantPredicate constantPredicate) throws JmiException;
	public boolean remove(ConstantTerm constantTerm, ConstantPredicate constantPredicate) throws JmiException;
}
