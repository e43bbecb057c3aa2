/*
 * Declares the reference link between two mapping parts, with the referring part first as end 0
 * and the referenced part second as end 1. A referring part points to one referenced part, while a
 * referenced part can have many referrers, returned as an untyped Collection.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Mapping.ReferencedMappingPart between ReferingMappingPart (end 0) and ReferencedMappingPart (end 1).
 */
public interface ReferencedMappingPart extends RefAssociation {

    public static final AssociationDescriptor<ReferencedMappingPart> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ReferencedMappingPart>(
            "34321D3FD5B48BEC43E86187FA18E3C7A3620204",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "ReferencedMappingPart"});

    /**
     * Both parameters are MappingPart, so the order alone tells which one refers and which is
     * referenced.
     */
    boolean exists(MappingPart _ReferingMappingPart, MappingPart _ReferencedMappingPart) throws JmiException;
    Collection getReferingMappingPart(MappingPart _ReferencedMappingPart) throws JmiException;
    MappingPart getReferencedMappingPart(MappingPart _ReferingMappingPart) throws JmiException;
    boolean add(MappingPart _ReferingMappingPart, MappingPart _ReferencedMappingPart) throws JmiException;
    boolean remove(MappingPart _ReferingMappingPart, MappingPart _ReferencedMappingPart) throws JmiException;
}
