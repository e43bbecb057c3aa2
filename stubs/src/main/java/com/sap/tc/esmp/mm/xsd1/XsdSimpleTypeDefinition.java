// Stand-in for the enterprise service metamodel (ESMP), XSD part: a simple type definition.
package com.sap.tc.esmp.mm.xsd1;

public interface XsdSimpleTypeDefinition extends XsdTypeDefinition {

    /** Whether this is one of the built-in primitive types (string, boolean, decimal, ...). */
    boolean isPrimitiveType();
}
