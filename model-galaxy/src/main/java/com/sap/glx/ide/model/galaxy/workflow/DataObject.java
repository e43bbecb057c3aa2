/*
 * A DataContainer subtype that exposes, read-only, the typed collection of DataConnectors attached
 * to it.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;

/**
 * Metamodel class Galaxy.Workflow.DataObject: instances are DataObjectImpl elements, seen through DataObjectWrapper.
 */
public interface DataObject extends DataContainer {

    /**
     * Descriptor for this class, keyed by a fixed identifier string and the
     * Galaxy/Workflow/DataObject path.
     */
    public static final ClassDescriptor<RefClass, DataObject> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, DataObject>(
            "E6CAFDA5FE754DD9467DD692B77AD41FCDB223AF",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "DataObject"});

    /**
     * Read-only accessor with no setter; it returns the connectors as a typed Collection.
     */
    Collection<DataConnector> getDataConnector() throws JmiException;
}
