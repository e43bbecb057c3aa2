// Stand-in for the modeling repository framework (in-memory core): the live list behind a multi-valued attribute.
package com.sap.tc.moin.repository.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultiValuedAttributesList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    /** Replaces the whole contents (null empties the list). */
    public void ___replace(Collection<? extends E> values) {
        List<E> copy = values == null ? new ArrayList<E>() : new ArrayList<E>(values);
        clear();
        addAll(copy);
    }

    public void ___add(E value) {
        add(value);
    }
}
