// Stand-in for the enterprise service metamodel (ESMP), WSDL 2.0 part: a fault of an interface.
package com.sap.tc.esmp.mm.wsdl2;

import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface Fault extends RefObject {

    XsdElementDeclaration getElement();
}
