/*
 * Declares the link from mapping parts to the XSD feature they target, with the feature first as
 * end 0 and the part second as end 1. A part has a single target, while one feature may be the
 * target of many parts, returned as an untyped Collection.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Mapping.MappingPartHasTarget between Target (end 0) and MappingParts (end 1).
 */
public interface MappingPartHasTarget extends RefAssociation {

    public static final AssociationDescriptor<MappingPartHasTarget> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MappingPartHasTarget>(
            "7F037E71CE998AE2EAC7D61EE66B08180D172F2A",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "MappingPartHasTarget"});

    boolean exists(XsdFeature _Target, MappingPart _MappingParts) throws JmiException;
    XsdFeature getTarget(MappingPart _MappingParts) throws JmiException;
    /**
     * Elements come back untyped and need a cast to MappingPart.
     */
    Collection getMappingParts(XsdFeature _Target) throws JmiException;
    boolean add(XsdFeature _Target, MappingPart _MappingParts) throws JmiException;
    boolean remove(XsdFeature _Target, MappingPart _MappingParts) throws JmiException;
}
