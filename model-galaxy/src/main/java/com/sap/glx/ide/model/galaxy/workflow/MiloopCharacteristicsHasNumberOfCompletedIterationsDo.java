/*
 * Declares the association between a multi-instance loop characteristics element and the
 * DataContainer for the number of completed iterations. The single-object getters mean one
 * container per element and one element per container. It parallels
 * MiloopCharacteristicsContainsCurrentCollectionItemDo, which links a second DataContainer to the
 * same element.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo between NumberOfCompletedIterationsDo (end 0) and MiLoopCharacteristicsOfNumberOfCompletedIterationsDo (end 1).
 */
public interface MiloopCharacteristicsHasNumberOfCompletedIterationsDo extends RefAssociation {

    /**
     * The descriptor is built from an identifier string, the container name and the qualified path
     * of this association.
     */
    public static final AssociationDescriptor<MiloopCharacteristicsHasNumberOfCompletedIterationsDo> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MiloopCharacteristicsHasNumberOfCompletedIterationsDo>(
            "F53ACA36A528D4B4A3B36D9BFE8BD7FD50DE7B6A",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MiloopCharacteristicsHasNumberOfCompletedIterationsDo"});

    /**
     * Both this association and the current-item association take DataContainer, so the compiler
     * cannot tell the two containers apart; pick the association by role.
     */
    boolean exists(DataContainer NumberOfCompletedIterationsDo, MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException;
    /**
     * Matches MultiInstanceLoopCharacteristics.getNumberOfCompletedIterationsDo from the
     * association side.
     */
    DataContainer getNumberOfCompletedIterationsDo(MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException;
    MultiInstanceLoopCharacteristics getMiLoopCharacteristicsOfNumberOfCompletedIterationsDo(DataContainer NumberOfCompletedIterationsDo) throws JmiException;
    /**
     * The container comes first (end 0) and the loop characteristics element second (end 1).
     */
    boolean add(DataContainer NumberOfCompletedIterationsDo, MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException;
    boolean remove(DataContainer NumberOfCompletedIterationsDo, MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException;
}
