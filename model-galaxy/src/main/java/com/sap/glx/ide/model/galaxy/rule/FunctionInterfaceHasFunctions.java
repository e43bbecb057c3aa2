/*
 * Declares typed access to links between a FunctionInterface and the Function objects tied to it.
 * From the interface the functions come back as a Collection, while from a function there is a
 * single interface. add, remove and exists take the function first.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Rule.FunctionInterfaceHasFunctions between Functions (end 0) and FunctionInterface (end 1).
 */
public interface FunctionInterfaceHasFunctions extends RefAssociation {

    public static final AssociationDescriptor<FunctionInterfaceHasFunctions> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<FunctionInterfaceHasFunctions>(
            "CC0664DBDEFA36B88050251611295CB604782D2A",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "FunctionInterfaceHasFunctions"});

    boolean exists(Function _Functions, FunctionInterface _FunctionInterface) throws JmiException;
    /**
     * The element type is not declared; callers cast each element to Function themselves.
     */
    Collection getFunctions(FunctionInterface _FunctionInterface) throws JmiException;
    FunctionInterface getFunctionInterface(Function _Functions) throws JmiException;
    boolean add(Function _Functions, FunctionInterface _FunctionInterface) throws JmiException;
    boolean remove(Function _Functions, FunctionInterface _FunctionInterface) throws JmiException;
}
