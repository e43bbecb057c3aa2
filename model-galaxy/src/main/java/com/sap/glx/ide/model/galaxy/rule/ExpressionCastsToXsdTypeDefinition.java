/*
 * Declares typed access to links between an Expression and the XsdTypeDefinition it casts to. From
 * an expression there is one type, while from a type there is a Collection of expressions, so one
 * type can serve many expressions. add, remove and exists take the type first.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Rule.ExpressionCastsToXsdTypeDefinition between CastsTo (end 0) and Expressions (end 1).
 */
public interface ExpressionCastsToXsdTypeDefinition extends RefAssociation {

    public static final AssociationDescriptor<ExpressionCastsToXsdTypeDefinition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ExpressionCastsToXsdTypeDefinition>(
            "7375C9810345425D49E7556D2860FE6CECE97E54",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "ExpressionCastsToXsdTypeDefinition"});

    boolean exists(XsdTypeDefinition _CastsTo, Expression _Expressions) throws JmiException;
    XsdTypeDefinition getCastsTo(Expression _Expressions) throws JmiException;
    /**
     * The element type is not declared, so callers cast each element themselves.
     */
    Collection getExpressions(XsdTypeDefinition _CastsTo) throws JmiException;
    boolean add(XsdTypeDefinition _CastsTo, Expression _Expressions) throws JmiException;
    boolean remove(XsdTypeDefinition _CastsTo, Expression _Expressions) throws JmiException;
}
