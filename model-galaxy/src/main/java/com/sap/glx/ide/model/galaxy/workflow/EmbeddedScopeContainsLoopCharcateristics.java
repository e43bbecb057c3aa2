/*
 * Declares typed access to the links between an EmbeddedScope and its LoopCharacteristics. Both
 * getters return single objects, so each side resolves to at most one partner. The association's
 * name is spelled "Charcateristics" and must match as it stands.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.EmbeddedScopeContainsLoopCharcateristics between LoopCharacteristics (end 0) and EmbeddedScope (end 1).
 */
public interface EmbeddedScopeContainsLoopCharcateristics extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the path with the same spelling.
     */
    public static final AssociationDescriptor<EmbeddedScopeContainsLoopCharcateristics> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<EmbeddedScopeContainsLoopCharcateristics>(
            "8F685F0D610FFE861E2E499249C9E27366FB799A",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "EmbeddedScopeContainsLoopCharcateristics"});

    /**
     * Unlike its sibling interfaces, the parameters here use lower-case names with no leading
     * underscore.
     */
    boolean exists(LoopCharacteristics loopCharacteristics, EmbeddedScope embeddedScope) throws JmiException;
    LoopCharacteristics getLoopCharacteristics(EmbeddedScope embeddedScope) throws JmiException;
    EmbeddedScope getEmbeddedScope(LoopCharacteristics loopCharacteristics) throws JmiException;
    boolean add(LoopCharacteristics loopCharacteristics, EmbeddedScope embeddedScope) throws JmiException;
    boolean remove(LoopCharacteristics loopCharacteristics, EmbeddedScope embeddedScope) throws JmiException;
}
