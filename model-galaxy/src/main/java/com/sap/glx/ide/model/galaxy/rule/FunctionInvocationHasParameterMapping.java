/*
 * Typed link API that pairs a Mapping used as parameter mapping (end 0) with a FunctionInvocation
 * (end 1). Both getters return one object, so navigation from either side gives a single partner.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Rule.FunctionInvocationHasParameterMapping between ParameterMapping (end 0) and FunctionInvocation (end 1).
 */
public interface FunctionInvocationHasParameterMapping extends RefAssociation {

    /**
     * Name path Galaxy, Rule, FunctionInvocationHasParameterMapping under the "sap.com/glx/ide"
     * string.
     */
    public static final AssociationDescriptor<FunctionInvocationHasParameterMapping> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<FunctionInvocationHasParameterMapping>(
            "C29F9187CF54A3D8F2B26B356B845D5EEBA948C4",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "FunctionInvocationHasParameterMapping"});

    /**
     * exists, add and remove all take the mapping first and the invocation second, matching the
     * end order.
     */
    boolean exists(Mapping _ParameterMapping, FunctionInvocation _FunctionInvocation) throws JmiException;
    Mapping getParameterMapping(FunctionInvocation _FunctionInvocation) throws JmiException;
    /**
     * Reverse lookup from a mapping back to its single invocation, the counterpart of
     * getParameterMapping.
     */
    FunctionInvocation getFunctionInvocation(Mapping _ParameterMapping) throws JmiException;
    boolean add(Mapping _ParameterMapping, FunctionInvocation _FunctionInvocation) throws JmiException;
    boolean remove(Mapping _ParameterMapping, FunctionInvocation _FunctionInvocation) throws JmiException;
}
