/*
 * Typed link API between a FunctionInterface (end 0) and the FunctionInvocations that refer to it
 * (end 1). The interface side is single-valued and the invocation side is a collection, so many
 * invocations can reach one interface. Every call passes the interface first.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Rule.FunctionInvocationHasFunctionInterface between FunctionInterface (end 0) and FunctionInvocations (end 1).
 */
public interface FunctionInvocationHasFunctionInterface extends RefAssociation {

    /**
     * Descriptor with the name path Galaxy, Rule, FunctionInvocationHasFunctionInterface under the
     * "sap.com/glx/ide" string.
     */
    public static final AssociationDescriptor<FunctionInvocationHasFunctionInterface> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<FunctionInvocationHasFunctionInterface>(
            "C6197B78C94473B782AD432BBC8C4A6F9E376B86",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "FunctionInvocationHasFunctionInterface"});

    boolean exists(FunctionInterface _FunctionInterface, FunctionInvocation _FunctionInvocations) throws JmiException;
    FunctionInterface getFunctionInterface(FunctionInvocation _FunctionInvocations) throws JmiException;
    /**
     * Returns a raw Collection, so elements come back as Object and the caller must cast them to
     * FunctionInvocation.
     */
    Collection getFunctionInvocations(FunctionInterface _FunctionInterface) throws JmiException;
    /**
     * Linking an invocation through add takes the interface first; a boolean reports the outcome.
     */
    boolean add(FunctionInterface _FunctionInterface, FunctionInvocation _FunctionInvocations) throws JmiException;
    boolean remove(FunctionInterface _FunctionInterface, FunctionInvocation _FunctionInvocations) throws JmiException;
}
