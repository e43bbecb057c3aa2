// Stand-in for the enterprise service metamodel (ESMP), XSD part: a complex type definition.
package com.sap.tc.esmp.mm.xsd1;

import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface XsdComplexTypeDefinition extends XsdTypeDefinition {

    /** The content type: a simple type definition for simple content, otherwise the particle. */
    RefObject getContent();
}
