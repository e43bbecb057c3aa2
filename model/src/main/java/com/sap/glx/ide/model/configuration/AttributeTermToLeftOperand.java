/*
 * Declares the typed operations of the association that links an AttributeTerm to its left operand
 * AttributeSpecification. Each side maps to a single object: a term to its left operand, and a
 * specification back to its term.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface AttributeTermToLeftOperand extends RefAssociation {
    
    /**
     * The id and qualified name here differ from those of the right-operand association.
     */
    AssociationDescriptor< AttributeTermToLeftOperand > ASSOCIATION_DESCRIPTOR = new AssociationDescriptor< AttributeTermToLeftOperand>( "45EEA3DB481926929E4444893EE4F6B205CB1B08", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeTermToLeftOperand" } );
      
    /**
     * Arguments run specification first, then term; add and remove use the same order.
     */
    public boolean exists( AttributeSpecification _AttributeSpecification, AttributeTerm _AttributeTerm ) throws JmiException;
    public AttributeSpecification getLeftOperand( AttributeTerm _AttributeTerm ) throws JmiException;
    public AttributeTerm getAttrOperatorLeft( AttributeSpecification _AttributeSpecification ) throws JmiException;
    public boolean add( AttributeSpecification _AttributeSpecification, AttributeTerm _AttributeTerm ) throws JmiException;
    public boolean remove( AttributeSpecification _AttributeSpecification, AttributeTerm _AttributeTerm ) throws JmiException;

}
