/*
 * Declares the link between a Mapping and its parts. Every method takes the part first and the
 * Mapping second, matching end 0 and end 1. Navigation goes from one part to a single Mapping, and
 * from one Mapping to a List of parts.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

/**
 * Association Galaxy.Mapping.MappingContainsMappingParts between MappingParts (end 0) and Mapping (end 1).
 */
public interface MappingContainsMappingParts extends RefAssociation {

    /**
     * Ties this interface to the association at path Galaxy, Mapping, MappingContainsMappingParts.
     */
    public static final AssociationDescriptor<MappingContainsMappingParts> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MappingContainsMappingParts>(
            "10EB45E2CA16B40292FB64988D94A0FC4681A80F",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "MappingContainsMappingParts"});

    boolean exists(MappingPart _MappingParts, Mapping _Mapping) throws JmiException;
    List getMappingParts(Mapping _Mapping) throws JmiException;
    Mapping getMapping(MappingPart _MappingParts) throws JmiException;
    boolean add(MappingPart _MappingParts, Mapping _Mapping) throws JmiException;
    boolean remove(MappingPart _MappingParts, Mapping _Mapping) throws JmiException;
}
