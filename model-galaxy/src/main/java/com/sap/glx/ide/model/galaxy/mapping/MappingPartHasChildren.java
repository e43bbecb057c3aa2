/*
 * Declares the parent-child link between mapping parts. Both ends hold MappingPart, so argument
 * order decides the roles: child first (end 0), parent second (end 1). A parent yields a List of
 * children, and a child yields a single parent.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

/**
 * Association Galaxy.Mapping.MappingPartHasChildren between Children (end 0) and Parent (end 1).
 */
public interface MappingPartHasChildren extends RefAssociation {

    public static final AssociationDescriptor<MappingPartHasChildren> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MappingPartHasChildren>(
            "77B22292A089614196A2B2255010360266897CD4",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "MappingPartHasChildren"});

    boolean exists(MappingPart _Children, MappingPart _Parent) throws JmiException;
    List getChildren(MappingPart _Parent) throws JmiException;
    MappingPart getParent(MappingPart _Children) throws JmiException;
    /**
     * Swapping the two arguments would attach the parent under the child instead.
     */
    boolean add(MappingPart _Children, MappingPart _Parent) throws JmiException;
    boolean remove(MappingPart _Children, MappingPart _Parent) throws JmiException;
}
