/*
 * Typed link API between a Qname (end 0) and references (end 1). Each reference has one Qname, and
 * each Qname has a typed collection of references.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.key.Qname;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Rule.ReferenceHasQname between Qname (end 0) and References (end 1).
 */
public interface ReferenceHasQname extends RefAssociation {

    /**
     * Name path Galaxy, Rule, ReferenceHasQname under the "sap.com/glx/ide" string.
     */
    public static final AssociationDescriptor<ReferenceHasQname> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ReferenceHasQname>(
            "FC3094B8CA000CBE8F0F66A2F260D7CAA4AC1A3F",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "ReferenceHasQname"});

    boolean exists(Qname _Qname, Reference _References) throws JmiException;
    Qname getQname(Reference _References) throws JmiException;
    /**
     * Typed as Collection<Reference>, so elements need no cast, unlike the raw collections of
     * several associations here.
     */
    Collection<Reference> getReferences(Qname _Qname) throws JmiException;
    boolean add(Qname _Qname, Reference _References) throws JmiException;
    boolean remove(Qname _Qname, Reference _References) throws JmiException;
}
