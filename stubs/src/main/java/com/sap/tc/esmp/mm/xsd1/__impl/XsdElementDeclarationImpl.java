// Stand-in for the enterprise service metamodel (ESMP), XSD part: an element declaration with its
// name and type.
package com.sap.tc.esmp.mm.xsd1.__impl;

import com.sap.tc.esmp.mm.EsmpElementImpl;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition;
import com.sap.tc.moin.repository.core.CoreSession;

public class XsdElementDeclarationImpl extends EsmpElementImpl implements XsdElementDeclaration {

    private final String name;
    private final XsdTypeDefinition typeDefinition;

    public XsdElementDeclarationImpl(CoreSession session, String name, XsdTypeDefinition typeDefinition) {
        super(session, new String[] {"Xsd1", "XsdElementDeclaration"});
        this.name = name;
        this.typeDefinition = typeDefinition;
    }

    public String getName() {
        return name;
    }

    public XsdTypeDefinition getTypeDefinition() {
        return typeDefinition;
    }

    public Class<XsdElementDeclaration> get___JmiInterface() {
        return XsdElementDeclaration.class;
    }

    @Override
    public String toString() {
        return "element " + name;
    }
}
