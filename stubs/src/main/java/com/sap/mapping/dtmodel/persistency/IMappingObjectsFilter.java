// Stand-in for the mapping tool's design-time model (com.sap.mapping.dtmodel): a filter that limits
// the mapping objects offered to a root element and the names of its children to show.
package com.sap.mapping.dtmodel.persistency;

import java.util.Set;

public interface IMappingObjectsFilter {

    /** The name of the root element the filter applies to. */
    String rootElementName();

    /** The names of the root's child elements that are shown. */
    Set<String> childrenElementNames();
}
