/*
 * Gives typed access to links between ReportingDefinition and ReportingActivity objects on top of
 * the inherited association support. Every method works through the given connection. add, remove
 * and refLinkExists keep the end order, definition first and activity second. exists and
 * getReportingDefinition instead hand the activity to the inherited helpers together with a fixed
 * id string.
 */
package com.sap.glx.ide.model.galaxy.processsupplements.__impl;

import com.sap.glx.ide.model.galaxy.processsupplements.ReportingActivityHasReportingDefinition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for ReportingActivityHasReportingDefinition: ReportingDefinition at end 0, ReportingActivity at end 1.
 */
public final class ReportingActivityHasReportingDefinitionImpl extends RefAssociationImpl {
    public ReportingActivityHasReportingDefinitionImpl() {
    }

    public ReportingActivityHasReportingDefinitionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * Swaps the arguments: the helper receives the activity first, then the definition, plus the
     * same id string that getReportingDefinition uses.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _ReportingDefinition, RefBaseObject _ReportingActivity) throws JmiException {
        return ___existsMult1(connection, _ReportingActivity, _ReportingDefinition, "8D15AB781AD031A6285DA9CD575679D440BE2A84");
    }

    /**
     * Returns the single definition at the other end from the activity; the activity must be a
     * CorePartitionable, or the cast throws ClassCastException.
     */
    public RefBaseObject getReportingDefinition(CoreConnection connection, RefBaseObject _ReportingActivity) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ReportingActivity, "8D15AB781AD031A6285DA9CD575679D440BE2A84");
    }

    /**
     * Returns every activity linked to the definition; here the end is picked by its index 0
     * instead of by the id string.
     */
    public Collection<RefBaseObject> getReportingActivity(CoreConnection connection, RefBaseObject _ReportingDefinition) throws JmiException {
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _ReportingDefinition, get___EndAndMetaObject(0));
    }

    /**
     * Casts both ends to RefObject and passes them in end order, definition then activity; remove
     * below does the same with refRemoveLink.
     */
    public boolean add(CoreConnection connection, RefBaseObject _ReportingDefinition, RefBaseObject _ReportingActivity) throws JmiException {
        return refAddLink(connection, (RefObject) _ReportingDefinition, (RefObject) _ReportingActivity);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ReportingDefinition, RefBaseObject _ReportingActivity) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ReportingDefinition, (RefObject) _ReportingActivity);
    }

    /**
     * Answers false for a null end without checking types; otherwise checks both ends' types, then
     * treats firstEnd as the definition and secondEnd as the activity.
     */
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ReportingActivityHasReportingDefinition> get___JmiInterface() {
        return ReportingActivityHasReportingDefinition.class;
    }

    public Wrapper<ReportingActivityHasReportingDefinition> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ReportingActivityHasReportingDefinitionWrapper(conn, this, synchronize);
    }
}
