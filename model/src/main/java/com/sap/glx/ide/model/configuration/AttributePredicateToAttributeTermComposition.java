/*
 * Declares the typed operations of the composition that links an AttributePredicate to its
 * AttributeTerms. From a predicate the query returns a collection of terms; from a term it returns
 * one predicate. ASSOCIATION_DESCRIPTOR names it by id and qualified path.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface AttributePredicateToAttributeTermComposition extends RefAssociation {
    
    AssociationDescriptor< AttributePredicateToAttributeTermComposition > ASSOCIATION_DESCRIPTOR = new AssociationDescriptor< AttributePredicateToAttributeTermComposition>( "45EEA3DBA52C451A37F84D871C8DCC8186BD2E9D", "sap.com/glx/tnet", new String[] { "Configuration", "AttributePredicateToAttributeTermComposition" } );
      
    /**
     * Arguments run term first, then predicate; add and remove use the same order.
     */
    public boolean exists( AttributeTerm _AttributeTerm, AttributePredicate _AttributePredicate ) throws JmiException;
    public Collection<AttributeTerm> getAttributeTerm( AttributePredicate _AttributePredicate ) throws JmiException;
    public AttributePredicate getAttributePredicate( AttributeTerm _AttributeTerm ) throws JmiException;
    public boolean add( AttributeTerm _AttributeTerm, AttributePredicate _AttributePredicate ) throws JmiException;
    public boolean remove( AttributeTerm _AttributeTerm, AttributePredicate _AttributePredicate ) throws JmiException;
}
