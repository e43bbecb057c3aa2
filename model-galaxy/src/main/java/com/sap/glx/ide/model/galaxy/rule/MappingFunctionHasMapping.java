/*
 * Typed link API between a Mapping (end 0) and a MappingFunction (end 1). Both getters return one
 * object, so navigation from either side yields a single partner.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Rule.MappingFunctionHasMapping between Mapping (end 0) and MappingFunction (end 1).
 */
public interface MappingFunctionHasMapping extends RefAssociation {

    /**
     * Name path Galaxy, Rule, MappingFunctionHasMapping under the "sap.com/glx/ide" string.
     */
    public static final AssociationDescriptor<MappingFunctionHasMapping> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MappingFunctionHasMapping>(
            "AD2CD0F5BCFD066D98B910C329EBEA4A34231BE8",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "MappingFunctionHasMapping"});

    boolean exists(Mapping _Mapping, MappingFunction _MappingFunction) throws JmiException;
    Mapping getMapping(MappingFunction _MappingFunction) throws JmiException;
    /**
     * Reverse navigation from a mapping to the one function that uses it.
     */
    MappingFunction getMappingFunction(Mapping _Mapping) throws JmiException;
    /**
     * The mapping comes first in add, remove and exists. The argument types differ, so a swapped
     * call does not compile.
     */
    boolean add(Mapping _Mapping, MappingFunction _MappingFunction) throws JmiException;
    boolean remove(Mapping _Mapping, MappingFunction _MappingFunction) throws JmiException;
}
