// Stand-in for the enterprise service metamodel (ESMP), XSD part: a qualified name kept as a model element.
package com.sap.tc.esmp.mm.xsd1.key;

import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface Qname extends RefObject {
}
