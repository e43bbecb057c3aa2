/*
 * Declares the typed view of a rule Expression: its text form, an ordered list of Step objects and
 * an XSD type it casts to. Besides these accessors it offers queries for the data references it
 * uses, whether it is of a named type, its source type, and whether it has an immediate composite.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;
import java.util.List;

/**
 * Metamodel class Galaxy.Rule.Expression: instances are ExpressionImpl elements, seen through ExpressionWrapper.
 */
public interface Expression extends RefObject {

    public static final ClassDescriptor<RefClass, Expression> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Expression>(
            "F8488FB1A9195FCCDFBF5A5F2AB18005D678C4CC",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "Expression"});

    String getStringExpression() throws JmiException;
    void setStringExpression(String newValue) throws JmiException;
    /**
     * Returned as a List, so step order is kept, as in ExpressionHasSteps; no setter is declared
     * for steps.
     */
    List<Step> getSteps() throws JmiException;
    /**
     * The same link that ExpressionCastsToXsdTypeDefinition exposes from the other side.
     */
    XsdTypeDefinition getCastsTo() throws JmiException;
    void setCastsTo(XsdTypeDefinition newValue) throws JmiException;
    Collection<Reference> collectDataReferences() throws JmiException;
    boolean isTypeOf(String type) throws JmiException;
    XsdTypeDefinition getSourceType() throws JmiException;
    boolean hasImmediateComposite() throws JmiException;
}
