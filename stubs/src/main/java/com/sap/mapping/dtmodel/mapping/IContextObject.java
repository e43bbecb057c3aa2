// Stand-in for the mapping tool's design-time model (com.sap.mapping.dtmodel): one entry of a
// mapping context, a named object data can be mapped from or to.
package com.sap.mapping.dtmodel.mapping;

public interface IContextObject {

    /** The name the entry is shown under. */
    String getName();

    /** The model object the entry stands for. */
    Object getModelObject();
}
