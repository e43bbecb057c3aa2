/*
 * Typed link API from references (end 1) to the XsdFeature they point at (end 0). Each reference
 * has one feature, and each feature has a typed collection of references.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Rule.ReferencePointToXsdFeature between XsdFeature (end 0) and References (end 1).
 */
public interface ReferencePointToXsdFeature extends RefAssociation {

    /**
     * Name path Galaxy, Rule, ReferencePointToXsdFeature under the "sap.com/glx/ide" string.
     */
    public static final AssociationDescriptor<ReferencePointToXsdFeature> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ReferencePointToXsdFeature>(
            "B90993B7EE3809BBB42F9DC2895DF05B3D34A5C8",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "ReferencePointToXsdFeature"});

    boolean exists(XsdFeature _XsdFeature, Reference _References) throws JmiException;
    /**
     * Single feature for one reference, the same type that Reference.getXsdFeature returns.
     */
    XsdFeature getXsdFeature(Reference _References) throws JmiException;
    /**
     * Reverse navigation: all references that point at one feature, typed as
     * Collection<Reference>.
     */
    Collection<Reference> getReferences(XsdFeature _XsdFeature) throws JmiException;
    boolean add(XsdFeature _XsdFeature, Reference _References) throws JmiException;
    boolean remove(XsdFeature _XsdFeature, Reference _References) throws JmiException;
}
