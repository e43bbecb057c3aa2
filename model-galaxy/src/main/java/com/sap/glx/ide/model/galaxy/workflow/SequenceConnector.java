/*
 * Declares SequenceConnector as a repository object with a source and a target, each a
 * ScopeObject, read and set through getter and setter pairs.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Metamodel class Galaxy.Workflow.SequenceConnector: instances are SequenceConnectorImpl elements, seen through SequenceConnectorWrapper.
 */
public interface SequenceConnector extends RefObject {

    public static final ClassDescriptor<RefClass, SequenceConnector> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, SequenceConnector>(
            "539C117AAB00DB42369C84C269C80775EE466516",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "SequenceConnector"});

    /**
     * SourceOfIncomingConnectors.getSource and TargetOfOutgoingConnectors.getTarget also resolve a
     * connector to a single ScopeObject at each of these two ends.
     */
    ScopeObject getSource() throws JmiException;
    void setSource(ScopeObject newValue) throws JmiException;
    ScopeObject getTarget() throws JmiException;
    void setTarget(ScopeObject newValue) throws JmiException;
}
