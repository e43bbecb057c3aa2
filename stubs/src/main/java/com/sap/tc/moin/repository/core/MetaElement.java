// Stand-in for the modeling repository framework (in-memory core): a metamodel element (class, association, package, attribute,
// ...) as far as the generated code uses it: its MOF id and simple name.
package com.sap.tc.moin.repository.core;

import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.EnumerationType;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.model.StructureField;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public final class MetaElement implements Attribute, Reference, StructureField, EnumerationType {

    private final String mofId;
    private final String name;

    public MetaElement(String mofId, String name) {
        this.mofId = mofId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String refMofId() {
        return mofId;
    }

    /** The stand-in has no meta-metamodel level. */
    public RefObject refMetaObject() {
        return null;
    }

    public RefObject refImmediateComposite() {
        return null;
    }

    public Object refGetValue(String featureName) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        if (featureName.equals("name")) {
            return name;
        }
        throw new InvalidCallException(featureName, this, "refGetValue(String)");
    }

    /** The metamodel is read-only. */
    public void refSetValue(String featureName, Object value) {
        throw new InvalidCallException(featureName, this, "refSetValue(String)");
    }

    public void refDelete() {
        throw new InvalidCallException(name, this, "refDelete()");
    }

    @Override
    public String toString() {
        return name != null ? name : mofId;
    }
}
