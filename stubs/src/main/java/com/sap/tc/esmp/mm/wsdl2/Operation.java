// Stand-in for the enterprise service metamodel (ESMP), WSDL 2.0 part: an operation of an interface.
package com.sap.tc.esmp.mm.wsdl2;

import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

public interface Operation extends RefObject {

    String getName();

    Collection<MessageReference> getMessages();
}
