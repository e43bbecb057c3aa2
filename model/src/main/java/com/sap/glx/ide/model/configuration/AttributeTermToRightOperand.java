/*
 * Declares the typed operations of the association that links an AttributeTerm to its right
 * operand AttributeSpecification. Each side maps to a single object: a term to its right operand,
 * and a specification back to its term.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface AttributeTermToRightOperand extends RefAssociation {
    /**
     * Identifies this association by its own fixed id and by the qualified name Configuration /
     * AttributeTermToRightOperand.
     */
    AssociationDescriptor<AttributeTermToRightOperand> ASSOCIATION_DESCRIPTOR = 
        new AssociationDescriptor<AttributeTermToRightOperand>( "45EEA3DB4CD0AF92611B402C1D1B907CA373AD40", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeTermToRightOperand" } );

    /**
     * Arguments run specification first, then term; add and remove use the same order.
     */
    public boolean exists( AttributeSpecification _AttributeSpecification, AttributeTerm _AttributeTerm ) throws JmiException;
    public AttributeSpecification getRightOperand( AttributeTerm _AttributeTerm ) throws JmiException;
    public AttributeTerm getAttrOperatorRight( AttributeSpecification _AttributeSpecification ) throws JmiException;
    public boolean add( AttributeSpecification _AttributeSpecification, AttributeTerm _AttributeTerm ) throws JmiException;
    public boolean remove( AttributeSpecification _AttributeSpecification, AttributeTerm _AttributeTerm ) throws JmiException;
}
