// Stand-in for the enterprise service metamodel (ESMP), WSDL 2.0 part: the input or output message of an operation.
package com.sap.tc.esmp.mm.wsdl2;

import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface MessageReference extends RefObject {

    DirectionEnum getDirection();

    XsdElementDeclaration getElement();
}
