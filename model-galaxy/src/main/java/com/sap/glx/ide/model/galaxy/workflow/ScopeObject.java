/*
 * Declares ScopeObject as a MessageFlowObject that belongs to a Lane and a Scope and has sequence
 * connectors leaving and entering it, each reached through a getter.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;
import java.util.List;

/**
 * Metamodel class Galaxy.Workflow.ScopeObject: no instances of its own; its subtypes have them.
 */
public interface ScopeObject extends MessageFlowObject {

    public static final ClassDescriptor<RefClass, ScopeObject> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ScopeObject>(
            "5FB9366BE2B2CC46BB1F8D38FED285709813F710",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ScopeObject"});

    /**
     * Outgoing connectors come back as a List, so their positions carry meaning, while incoming
     * ones are a plain Collection with no order promised;
     * SourceOfIncomingConnectors.getOutgoingConnectors likewise returns a List.
     */
    List<SequenceConnector> getOutgoingConnectors() throws JmiException;
    Collection<SequenceConnector> getIncomingConnectors() throws JmiException;
    Lane getLane() throws JmiException;
    void setLane(Lane newValue) throws JmiException;
    Scope getScope() throws JmiException;
    void setScope(Scope newValue) throws JmiException;
}
