/*
 * Provides the link operations for one association on top of RefAssociationImpl. Each typed method
 * casts its arguments and hands them to a base-class helper, passing the caller's CoreConnection
 * through unchanged. Lookups are keyed either by a fixed id string or by the end meta-object of
 * end 1. refLinkExists adds a null guard and a type check, then reuses exists.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.ReferencedMappingPart;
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
 * Link access for ReferencedMappingPart: ReferingMappingPart at end 0, ReferencedMappingPart at end 1.
 */
public final class ReferencedMappingPartImpl extends RefAssociationImpl {
    /**
     * The no-argument form leaves all base state unset.
     */
    public ReferencedMappingPartImpl() {
    }

    /**
     * Passes workspace, id, owning package and meta-object straight to the base class.
     */
    public ReferencedMappingPartImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _ReferingMappingPart, RefBaseObject _ReferencedMappingPart) throws JmiException {
        // Uses the base existence helper for a single-valued end, keyed by the same id string that
        // getReferencedMappingPart uses.
        return ___existsMult1(connection, _ReferingMappingPart, _ReferencedMappingPart, "63FD1C0C7C189588B46B4586901F96478E6FCAE8");
    }

    public Collection<RefBaseObject> getReferingMappingPart(CoreConnection connection, RefBaseObject _ReferencedMappingPart) throws JmiException {
        // Starts from the referenced part and reads the opposite end, so several referring parts
        // can come back. The argument must be a CorePartitionable or the cast throws
        // ClassCastException.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _ReferencedMappingPart, get___EndAndMetaObject(1));
    }

    public RefBaseObject getReferencedMappingPart(CoreConnection connection, RefBaseObject _ReferingMappingPart) throws JmiException {
        // Starts from the referring part and yields one element, cast from the Object the helper
        // returns.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ReferingMappingPart, "63FD1C0C7C189588B46B4586901F96478E6FCAE8");
    }

    public boolean add(CoreConnection connection, RefBaseObject _ReferingMappingPart, RefBaseObject _ReferencedMappingPart) throws JmiException {
        // Both ends must be RefObject instances; the boolean result comes straight from
        // refAddLink.
        return refAddLink(connection, (RefObject) _ReferingMappingPart, (RefObject) _ReferencedMappingPart);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ReferingMappingPart, RefBaseObject _ReferencedMappingPart) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ReferingMappingPart, (RefObject) _ReferencedMappingPart);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null at either end returns false before any type check or repository lookup.
        if (firstEnd == null || secondEnd == null)
            return false;

        // The type check runs first, so exists only ever sees ends that passed it.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ReferencedMappingPart> get___JmiInterface() {
        return ReferencedMappingPart.class;
    }

    public Wrapper<ReferencedMappingPart> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ReferencedMappingPartWrapper(conn, this, synchronize);
    }
}
