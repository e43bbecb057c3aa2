// Stand-in for the enterprise service metamodel (ESMP), XSD part: a simple type, either primitive
// or derived from a base type.
package com.sap.tc.esmp.mm.xsd1.__impl;

import com.sap.tc.esmp.mm.EsmpElementImpl;
import com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition;
import com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition;
import com.sap.tc.moin.repository.core.CoreSession;

public class XsdSimpleTypeDefinitionImpl extends EsmpElementImpl implements XsdSimpleTypeDefinition {

    private final String name;
    private final XsdTypeDefinition baseType;

    /** A type derived from baseType; with a null base type the type is primitive. */
    public XsdSimpleTypeDefinitionImpl(CoreSession session, String name, XsdTypeDefinition baseType) {
        super(session, new String[] {"Xsd1", "XsdSimpleTypeDefinition"});
        this.name = name;
        this.baseType = baseType;
    }

    public String getName() {
        return name;
    }

    public XsdTypeDefinition getBaseType() {
        return baseType;
    }

    public boolean isPrimitiveType() {
        return baseType == null;
    }

    public Class<XsdSimpleTypeDefinition> get___JmiInterface() {
        return XsdSimpleTypeDefinition.class;
    }

    @Override
    public String toString() {
        return "type " + name;
    }
}
