/*
 * Declares the typed link API for the association that joins an XsdFeature result type to a
 * FunctionInterface. Callers can check, read, add and remove these links without reflective calls.
 * Both getters return a single object rather than a collection.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Rule.FunctionInterfaceHasResult between ResultType (end 0) and FunctionInterfaceOfResultType (end 1).
 */
public interface FunctionInterfaceHasResult extends RefAssociation {

    /**
     * Built from a fixed string, the "sap.com/glx/ide" string and the three-part name path Galaxy,
     * Rule, FunctionInterfaceHasResult.
     */
    public static final AssociationDescriptor<FunctionInterfaceHasResult> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<FunctionInterfaceHasResult>(
            "6CEA4991BB883F61A0249D392436DEE6571E354B",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "FunctionInterfaceHasResult"});

    /**
     * The result type comes first and the function interface second, matching end 0 and end 1. The
     * two argument types differ, so a swapped call does not compile.
     */
    boolean exists(XsdFeature _ResultType, FunctionInterface _FunctionInterfaceOfResultType) throws JmiException;
    XsdFeature getResultType(FunctionInterface _FunctionInterfaceOfResultType) throws JmiException;
    FunctionInterface getFunctionInterfaceOfResultType(XsdFeature _ResultType) throws JmiException;
    /**
     * add and remove take the ends in the same order as exists, and each reports its outcome as a
     * boolean.
     */
    boolean add(XsdFeature _ResultType, FunctionInterface _FunctionInterfaceOfResultType) throws JmiException;
    boolean remove(XsdFeature _ResultType, FunctionInterface _FunctionInterfaceOfResultType) throws JmiException;
}
