// Stand-in for the enterprise service metamodel (ESMP): the base of the few ESMP elements the
// process model refers to. Such an element lives in a modeling session, so process model elements
// can link to it, and it is its own wrapper: it keeps no connection-bound state.
package com.sap.tc.esmp.mm;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.spi.core.Wrapper;

public abstract class EsmpElementImpl extends RefObjectImpl implements Wrapper<EsmpElementImpl> {

    protected EsmpElementImpl(CoreSession session, String[] qualifiedName) {
        super(session, session.newMofId(), null,
                session.getMetaElement(String.join(".", qualifiedName), qualifiedName[qualifiedName.length - 1]), null);
    }

    public EsmpElementImpl unwrap() {
        return this;
    }

    public Wrapper<EsmpElementImpl> createWrapper(CoreConnection connection, boolean synchronize) {
        return this;
    }
}
