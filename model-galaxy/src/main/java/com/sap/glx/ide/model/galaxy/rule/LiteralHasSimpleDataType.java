/*
 * Typed link API between an XSD simple type definition (end 0) and the literals typed by it (end
 * 1). Each literal has one type, and each type has a collection of literals.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Rule.LiteralHasSimpleDataType between SimpleDataType (end 0) and Literals (end 1).
 */
public interface LiteralHasSimpleDataType extends RefAssociation {

    /**
     * Name path Galaxy, Rule, LiteralHasSimpleDataType under the "sap.com/glx/ide" string.
     */
    public static final AssociationDescriptor<LiteralHasSimpleDataType> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<LiteralHasSimpleDataType>(
            "471F99A44FA634620714E075E9293495EDE59DD8",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "LiteralHasSimpleDataType"});

    boolean exists(XsdSimpleTypeDefinition _SimpleDataType, Literal _Literals) throws JmiException;
    /**
     * Single result: one simple type per literal.
     */
    XsdSimpleTypeDefinition getSimpleDataType(Literal _Literals) throws JmiException;
    /**
     * Raw Collection; callers cast each element to Literal.
     */
    Collection getLiterals(XsdSimpleTypeDefinition _SimpleDataType) throws JmiException;
    boolean add(XsdSimpleTypeDefinition _SimpleDataType, Literal _Literals) throws JmiException;
    boolean remove(XsdSimpleTypeDefinition _SimpleDataType, Literal _Literals) throws JmiException;
}
