// Stand-in for the enterprise service metamodel (ESMP), WSDL 2.0 part: a service interface.
package com.sap.tc.esmp.mm.wsdl2;

import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface Interface extends RefObject {
}
