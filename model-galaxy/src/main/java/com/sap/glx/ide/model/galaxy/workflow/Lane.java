/*
 * Declares the abstract Lane metamodel type, a ModelElement that groups scope objects; the link
 * itself is declared in LaneHasScopeObjects.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;

/**
 * Metamodel class Galaxy.Workflow.Lane: no instances of its own; its subtypes have them.
 */
public interface Lane extends ModelElement {

    public static final ClassDescriptor<RefClass, Lane> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Lane>(
            "CF2C06FAEA225D17EFE84DCC0604BE165376A39E",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "Lane"});

    /**
     * A typed view of the objects on end 0 of LaneHasScopeObjects, whose own getter returns a raw
     * Collection.
     */
    Collection<ScopeObject> getScopeObjects() throws JmiException;
}
