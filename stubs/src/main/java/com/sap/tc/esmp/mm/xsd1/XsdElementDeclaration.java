// Stand-in for the enterprise service metamodel (ESMP), XSD part: an element declaration.
package com.sap.tc.esmp.mm.xsd1;

public interface XsdElementDeclaration extends XsdFeature {

    XsdTypeDefinition getTypeDefinition();
}
