// Stand-in for the enterprise service metamodel (ESMP), XSD part: a simple or complex type definition.
package com.sap.tc.esmp.mm.xsd1;

import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface XsdTypeDefinition extends RefObject {

    String getName();

    /** The type this one is derived from; null for a type derived from none. */
    XsdTypeDefinition getBaseType();
}
