/*
 * Declares link operations between a Mapping and a View, with the Mapping argument first in every
 * two-argument call; both lookups return one element, so the link is navigated one-to-one.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.ViewContainsMapping between Mapping (end 0) and View (end 1).
 */
public interface ViewContainsMapping extends RefAssociation {

    public static final AssociationDescriptor<ViewContainsMapping> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ViewContainsMapping>(
            "DFE97B9F67379B41A0EF94BB53A30D12895F33C4",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ViewContainsMapping"});

    boolean exists(Mapping _Mapping, View _View) throws JmiException;
    /**
     * The association-side counterpart of View.getMapping, taking the View as its argument.
     */
    Mapping getMapping(View _View) throws JmiException;
    View getView(Mapping _Mapping) throws JmiException;
    boolean add(Mapping _Mapping, View _View) throws JmiException;
    boolean remove(Mapping _Mapping, View _View) throws JmiException;
}
