/*
 * Declares the typed operations on links between reporting definitions and reporting activities.
 * It offers an existence test, navigation in both directions, and adding or removing a link, with
 * the definition always passed before the activity.
 */
package com.sap.glx.ide.model.galaxy.processsupplements;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.ProcessSupplements.ReportingActivityHasReportingDefinition between ReportingDefinition (end 0) and ReportingActivity (end 1).
 */
public interface ReportingActivityHasReportingDefinition extends RefAssociation {

    public static final AssociationDescriptor<ReportingActivityHasReportingDefinition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ReportingActivityHasReportingDefinition>(
            "54C5DB9271929D1B7C9EBC58CFEF03B96274E71D",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "ProcessSupplements", "ReportingActivityHasReportingDefinition"});

    boolean exists(ReportingDefinition _ReportingDefinition, ReportingActivity _ReportingActivity) throws JmiException;
    /**
     * Returns a single element, so an activity reaches at most one definition through this
     * association.
     */
    ReportingDefinition getReportingDefinition(ReportingActivity _ReportingActivity) throws JmiException;
    /**
     * Returns a raw Collection, since a definition may link to many activities; the elements need
     * a cast.
     */
    Collection getReportingActivity(ReportingDefinition _ReportingDefinition) throws JmiException;
    /**
     * Both add and remove report their outcome as a boolean.
     */
    boolean add(ReportingDefinition _ReportingDefinition, ReportingActivity _ReportingActivity) throws JmiException;
    boolean remove(ReportingDefinition _ReportingDefinition, ReportingActivity _ReportingActivity) throws JmiException;
}
