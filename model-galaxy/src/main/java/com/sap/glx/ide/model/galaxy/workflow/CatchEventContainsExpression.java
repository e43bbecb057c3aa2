/*
 * Declares typed access to the links between a CatchEvent and an Expression. Both getters return
 * single objects, so each side resolves to at most one partner. Every method can throw
 * JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.CatchEventContainsExpression between Expression (end 0) and CatchEvent (end 1).
 */
public interface CatchEventContainsExpression extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<CatchEventContainsExpression> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<CatchEventContainsExpression>(
            "6DF15E8128C5FEBF9D1AC1A57527A6BE26530C36",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "CatchEventContainsExpression"});

    boolean exists(Expression _Expression, CatchEvent _CatchEvent) throws JmiException;
    Expression getExpression(CatchEvent _CatchEvent) throws JmiException;
    /**
     * Reverse lookup: from an expression it yields one owning CatchEvent, not a collection.
     */
    CatchEvent getCatchEvent(Expression _Expression) throws JmiException;
    boolean add(Expression _Expression, CatchEvent _CatchEvent) throws JmiException;
    boolean remove(Expression _Expression, CatchEvent _CatchEvent) throws JmiException;
}
