// Stand-in for the enterprise service metamodel (ESMP), XSD part: an element or attribute declaration.
package com.sap.tc.esmp.mm.xsd1;

import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface XsdFeature extends RefObject {

    String getName();
}
