// Stand-in for the enterprise service metamodel (ESMP), XSD part: an attribute declaration.
package com.sap.tc.esmp.mm.xsd1;

public interface XsdAttributeDeclaration extends XsdFeature {

    XsdSimpleTypeDefinition getTypeDefinition();
}
