// Stand-in for the modeling repository framework (JMI implementation layer): the base of generated
// structure values. A structure is a value: equal when type and fields are equal.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefStruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class RefStructImpl implements RefStruct, Serializable {

    private static final long serialVersionUID = 1L;

    private transient Object workspace;
    private transient RefObject metaObject;

    public RefStructImpl() {
    }

    public RefStructImpl(Object workspace, RefObject metaObject) {
        this.workspace = workspace;
        this.metaObject = metaObject;
    }

    public RefObject get___MetaObject() {
        return metaObject;
    }

    protected Object get___Workspace() {
        return workspace;
    }

    protected abstract List<String> ___getTypeName();

    protected abstract List<String> ___getFieldNames();

    public List<String> refTypeName() {
        return ___getTypeName();
    }

    public List<String> refFieldNames() {
        return ___getFieldNames();
    }

    public abstract Object refGetValue(String fieldName);

    public abstract void set___Value(String fieldName, Object value);

    /** Sets the fields' initial values; the generated structs override it. */
    public void initialize___Values(CoreConnection connection) {
    }

    /** Fills a new structure value: initial values first, then the container's fields. */
    public void ___initialize(CoreConnection connection, StructureFieldContainer<?> fields) {
        initialize___Values(connection);
        for (Map.Entry<String, Object> field : fields.getValues().entrySet()) {
            set___Value(field.getKey(), field.getValue());
        }
    }

    private List<Object> values() {
        List<Object> values = new ArrayList<Object>();
        for (String field : ___getFieldNames()) {
            values.add(refGetValue(field));
        }
        return values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RefStructImpl && ___getTypeName().equals(((RefStructImpl) other).___getTypeName())
                && values().equals(((RefStructImpl) other).values());
    }

    @Override
    public int hashCode() {
        return ___getTypeName().hashCode() * 31 + values().hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", ___getTypeName()) + ___getFieldNames() + "=" + values();
    }
}
