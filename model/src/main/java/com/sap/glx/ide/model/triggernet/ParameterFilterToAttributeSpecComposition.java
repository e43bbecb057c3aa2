/*
 * Declares typed access to the association between an AttributePredicate and a ParameterFilter,
 * built on RefAssociation. A fixed AssociationDescriptor identifies it by an identifier string,
 * the namespace sap.com/glx/tnet and the name path
 * Triggernet/ParameterFilterToAttributeSpecComposition. Every operation may throw JmiException.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.configuration.AttributePredicate;

public interface ParameterFilterToAttributeSpecComposition extends com.sap.tc.moin.repository.mmi.reflect.RefAssociation {

    public static final com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<ParameterFilterToAttributeSpecComposition> ASSOCIATION_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<>(
            "45EEA3DB3024FA42F16C4AAB1776F63208AF1D4B",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "ParameterFilterToAttributeSpecComposition"});

    /**
     * exists, add and remove take the AttributePredicate first and the ParameterFilter second;
     * because the two types differ, swapped arguments do not compile.
     */
    boolean exists(AttributePredicate attributePredicate, ParameterFilter parameterFilter)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    /**
     * Both navigation methods return a single object rather than a collection, so from either end
     * this API exposes one partner.
     */
    AttributePredicate getAttributePredicate(ParameterFilter parameterFilter) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    ParameterFilter getParameterFilter(AttributePredicate attributePredicate) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean add(AttributePredicate attributePredicate, ParameterFilter parameterFilter)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean remove(AttributePredicate attributePredicate, ParameterFilter parameterFilter)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
