/*
 * Declares the link between a mapping part and its target Qname, with the Qname first as end 0 and
 * the part second as end 1. Each direction yields a single object, so one Qname pairs with at most
 * one part and one part with at most one Qname.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.esmp.mm.xsd1.key.Qname;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Mapping.MappingPartHasQname between TargetQname (end 0) and MappingPart (end 1).
 */
public interface MappingPartHasQname extends RefAssociation {

    public static final AssociationDescriptor<MappingPartHasQname> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MappingPartHasQname>(
            "01D29334779F0B796D6193989DEB37EE713BD021",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "MappingPartHasQname"});

    boolean exists(Qname _TargetQname, MappingPart _MappingPart) throws JmiException;
    /**
     * Matches getTargetQname on MappingPart.
     */
    Qname getTargetQname(MappingPart _MappingPart) throws JmiException;
    MappingPart getMappingPart(Qname _TargetQname) throws JmiException;
    boolean add(Qname _TargetQname, MappingPart _MappingPart) throws JmiException;
    boolean remove(Qname _TargetQname, MappingPart _MappingPart) throws JmiException;
}
