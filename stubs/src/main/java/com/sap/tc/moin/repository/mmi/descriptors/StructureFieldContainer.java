// Stand-in for the modeling repository framework (metamodel descriptors): the field values a structure value is created from.
package com.sap.tc.moin.repository.mmi.descriptors;

import com.sap.tc.moin.repository.mmi.reflect.RefStruct;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StructureFieldContainer<T> {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    /** Sets one field, named by the last segment of the descriptor's qualified name. */
    public <V> void put(StructureFieldDescriptor<?, ?, V> field, V value) {
        values.put(field.getName(), value);
    }

    /** Copies every field of an existing structure value. */
    public void put(T struct) {
        RefStruct source = (RefStruct) struct;
        for (String field : source.refFieldNames()) {
            values.put(field, source.refGetValue(field));
        }
    }

    /** The field values by field name, in the order they were put. */
    public Map<String, Object> getValues() {
        return Collections.unmodifiableMap(values);
    }
}
