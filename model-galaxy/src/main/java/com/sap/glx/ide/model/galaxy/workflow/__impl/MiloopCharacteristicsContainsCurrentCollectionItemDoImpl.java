/*
 * Gives access to the links between a MiLoopCharacteristicsOfCurrentCollectionItemDo at end 1 and
 * a single CurrentCollectionItemDo at end 0, forwarding each call to the inherited
 * RefAssociationImpl helpers. Reads from the end-1 object and existence checks use one fixed
 * identifier string, the same one MultiInstanceLoopCharacteristicsImpl tests in
 * set___AssociationLink for its currentCollectionItemDo link field. Reading back from the end-0
 * object goes through a composite-parent lookup.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo;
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
 * Link access for MiloopCharacteristicsContainsCurrentCollectionItemDo: CurrentCollectionItemDo at end 0, MiLoopCharacteristicsOfCurrentCollectionItemDo at end 1.
 */
public final class MiloopCharacteristicsContainsCurrentCollectionItemDoImpl extends RefAssociationImpl {
    /**
     * No-argument form; binding to a workspace and metaobject happens only through the other
     * constructor.
     */
    public MiloopCharacteristicsContainsCurrentCollectionItemDoImpl() {
    }

    public MiloopCharacteristicsContainsCurrentCollectionItemDoImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _CurrentCollectionItemDo, RefBaseObject _MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException {
        // Checks for a link with the end-1 object given first and the end-0 object second, under
        // the same identifier string getCurrentCollectionItemDo uses.
        return ___existsMult1(connection, _MiLoopCharacteristicsOfCurrentCollectionItemDo, _CurrentCollectionItemDo, "42A29358CB52657641DB639C1BA125D7AD4AC9E5");
    }

    public RefBaseObject getCurrentCollectionItemDo(CoreConnection connection, RefBaseObject _MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException {
        // Returns the one CurrentCollectionItemDo linked to the given end-1 object; the argument
        // must be a CorePartitionable or the cast throws ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MiLoopCharacteristicsOfCurrentCollectionItemDo, "42A29358CB52657641DB639C1BA125D7AD4AC9E5");
    }

    public RefBaseObject getMiLoopCharacteristicsOfCurrentCollectionItemDo(CoreConnection connection, RefBaseObject _CurrentCollectionItemDo) throws JmiException {
        // Uses the end-0 metadata to find the composite parent of the given
        // CurrentCollectionItemDo and returns it without further checks.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _CurrentCollectionItemDo, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _CurrentCollectionItemDo, RefBaseObject _MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException {
        // Casts both ends to RefObject, end 0 first, and returns the boolean from refAddLink
        // unchanged.
        return refAddLink(connection, (RefObject) _CurrentCollectionItemDo, (RefObject) _MiLoopCharacteristicsOfCurrentCollectionItemDo);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _CurrentCollectionItemDo, RefBaseObject _MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException {
        return refRemoveLink(connection, (RefObject) _CurrentCollectionItemDo, (RefObject) _MiLoopCharacteristicsOfCurrentCollectionItemDo);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end yields false before the type check; otherwise checkTypesForRefLinkExists runs
        // first, then exists is called with firstEnd as end 0.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MiloopCharacteristicsContainsCurrentCollectionItemDo> get___JmiInterface() {
        return MiloopCharacteristicsContainsCurrentCollectionItemDo.class;
    }

    public Wrapper<MiloopCharacteristicsContainsCurrentCollectionItemDo> createWrapper(CoreConnection conn, boolean synchronize) {
        // Each call builds a new wrapper around this instance for the given connection, passing
        // synchronize through unchanged.
        return new MiloopCharacteristicsContainsCurrentCollectionItemDoWrapper(conn, this, synchronize);
    }
}
