/*
 * Declares the link between a Mapping and its namespace prefixes, with the prefix always passed
 * first and the Mapping second, as ends 0 and 1. A prefix leads to a single Mapping, while a
 * Mapping yields its prefixes as an untyped Collection rather than a List.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Mapping.MappingContainsNamespacePrefixes between NsPrefixes (end 0) and Mapping (end 1).
 */
public interface MappingContainsNamespacePrefixes extends RefAssociation {

    public static final AssociationDescriptor<MappingContainsNamespacePrefixes> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MappingContainsNamespacePrefixes>(
            "3F9C8232F30959F8AC661BE3ED099B521C75A089",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "MappingContainsNamespacePrefixes"});

    boolean exists(Nsprefix _NsPrefixes, Mapping _Mapping) throws JmiException;
    /**
     * The raw Collection carries no element type, so its elements need a cast to Nsprefix.
     */
    Collection getNsPrefixes(Mapping _Mapping) throws JmiException;
    Mapping getMapping(Nsprefix _NsPrefixes) throws JmiException;
    boolean add(Nsprefix _NsPrefixes, Mapping _Mapping) throws JmiException;
    boolean remove(Nsprefix _NsPrefixes, Mapping _Mapping) throws JmiException;
}
