/*
 * Declares the link pairing a mapping part with its configuration, configuration first as end 0
 * and part second as end 1 in every method. Both navigation methods return a single object, so
 * each side of the link has at most one partner.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Mapping.MappingPartContainsConfiguration between Configuration (end 0) and MappingPart (end 1).
 */
public interface MappingPartContainsConfiguration extends RefAssociation {

    /**
     * Binds this interface to the association at path Galaxy, Mapping,
     * MappingPartContainsConfiguration.
     */
    public static final AssociationDescriptor<MappingPartContainsConfiguration> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MappingPartContainsConfiguration>(
            "5BF472E2370FA0A14BE206557DF328B301CF61EF",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "MappingPartContainsConfiguration"});

    boolean exists(MappingPartConfiguration _Configuration, MappingPart _MappingPart) throws JmiException;
    MappingPartConfiguration getConfiguration(MappingPart _MappingPart) throws JmiException;
    MappingPart getMappingPart(MappingPartConfiguration _Configuration) throws JmiException;
    boolean add(MappingPartConfiguration _Configuration, MappingPart _MappingPart) throws JmiException;
    boolean remove(MappingPartConfiguration _Configuration, MappingPart _MappingPart) throws JmiException;
}
