/*
 * Gives access to the links between a MiLoopCharacteristicsOfNumberOfCompletedIterationsDo at end
 * 1 and its single NumberOfCompletedIterationsDo at end 0, forwarding every call to the inherited
 * RefAssociationImpl helpers. Reads from end 1 and existence checks use one fixed identifier
 * string, the same one MultiInstanceLoopCharacteristicsImpl names its
 * numberOfCompletedIterationsDo link field by. Reads from end 0 use a composite-parent lookup
 * driven by the end-0 metadata.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * Link access for MiloopCharacteristicsHasNumberOfCompletedIterationsDo: NumberOfCompletedIterationsDo at end 0, MiLoopCharacteristicsOfNumberOfCompletedIterationsDo at end 1.
 */
public final class MiloopCharacteristicsHasNumberOfCompletedIterationsDoImpl extends RefAssociationImpl {
    public MiloopCharacteristicsHasNumberOfCompletedIterationsDoImpl() {
    }

    /**
     * Hands all four values straight to RefAssociationImpl; this class keeps no fields of its own.
     */
    public MiloopCharacteristicsHasNumberOfCompletedIterationsDoImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _NumberOfCompletedIterationsDo, RefBaseObject _MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException {
        // Puts the end-1 object first and the end-0 object second, reversing the parameter order,
        // under the identifier string that getNumberOfCompletedIterationsDo also uses.
        return ___existsMult1(connection, _MiLoopCharacteristicsOfNumberOfCompletedIterationsDo, _NumberOfCompletedIterationsDo, "F4787B2AB1059EF12311A6E78FD308D754F63360");
    }

    public RefBaseObject getNumberOfCompletedIterationsDo(CoreConnection connection, RefBaseObject _MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException {
        // Casts the end-1 argument to CorePartitionable, so any other RefBaseObject fails with
        // ClassCastException, and returns the one linked element.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MiLoopCharacteristicsOfNumberOfCompletedIterationsDo, "F4787B2AB1059EF12311A6E78FD308D754F63360");
    }

    public RefBaseObject getMiLoopCharacteristicsOfNumberOfCompletedIterationsDo(CoreConnection connection, RefBaseObject _NumberOfCompletedIterationsDo) throws JmiException {
        // Looks up the composite parent of the given NumberOfCompletedIterationsDo with the end-0
        // metadata.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _NumberOfCompletedIterationsDo, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _NumberOfCompletedIterationsDo, RefBaseObject _MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException {
        // Returns the boolean from refAddLink; an argument that is not a RefObject fails the cast
        // before any link work.
        return refAddLink(connection, (RefObject) _NumberOfCompletedIterationsDo, (RefObject) _MiLoopCharacteristicsOfNumberOfCompletedIterationsDo);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _NumberOfCompletedIterationsDo, RefBaseObject _MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException {
        return refRemoveLink(connection, (RefObject) _NumberOfCompletedIterationsDo, (RefObject) _MiLoopCharacteristicsOfNumberOfCompletedIterationsDo);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Screens out null ends first, returning false, then checks types, then asks exists with
        // firstEnd as end 0.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MiloopCharacteristicsHasNumberOfCompletedIterationsDo> get___JmiInterface() {
        // createWrapper's Wrapper is typed with this same interface.
        return MiloopCharacteristicsHasNumberOfCompletedIterationsDo.class;
    }

    public Wrapper<MiloopCharacteristicsHasNumberOfCompletedIterationsDo> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MiloopCharacteristicsHasNumberOfCompletedIterationsDoWrapper(conn, this, synchronize);
    }
}
