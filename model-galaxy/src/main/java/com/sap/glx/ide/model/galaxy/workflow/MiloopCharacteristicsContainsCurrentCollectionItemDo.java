/*
 * Declares the association between a multi-instance loop characteristics element and the
 * DataContainer that holds the current collection item. Both getters return single objects, so
 * each side has one partner. MultiInstanceLoopCharacteristics exposes the same link as
 * get/setCurrentCollectionItemDo.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo between CurrentCollectionItemDo (end 0) and MiLoopCharacteristicsOfCurrentCollectionItemDo (end 1).
 */
public interface MiloopCharacteristicsContainsCurrentCollectionItemDo extends RefAssociation {

    /**
     * The descriptor is built from an identifier string, the container name and the qualified path
     * of this association.
     */
    public static final AssociationDescriptor<MiloopCharacteristicsContainsCurrentCollectionItemDo> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MiloopCharacteristicsContainsCurrentCollectionItemDo>(
            "FE480400D4847AA591E547381A64C1E7807A1228",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MiloopCharacteristicsContainsCurrentCollectionItemDo"});

    /**
     * Parameter names start with capitals and match the association end names; the container is
     * end 0 and the loop characteristics element is end 1.
     */
    boolean exists(DataContainer CurrentCollectionItemDo, MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException;
    DataContainer getCurrentCollectionItemDo(MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException;
    MultiInstanceLoopCharacteristics getMiLoopCharacteristicsOfCurrentCollectionItemDo(DataContainer CurrentCollectionItemDo) throws JmiException;
    /**
     * The completed-iterations association also takes a DataContainer, so passing the wrong
     * container to this method still compiles; choose the association by the container's role.
     */
    boolean add(DataContainer CurrentCollectionItemDo, MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException;
    boolean remove(DataContainer CurrentCollectionItemDo, MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException;
}
