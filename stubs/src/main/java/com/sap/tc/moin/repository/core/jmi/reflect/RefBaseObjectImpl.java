// Stand-in for the modeling repository framework (JMI implementation layer): what every element Impl
// has: the session it lives in, its MOF id, its package and its metaobject.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

public abstract class RefBaseObjectImpl implements CorePartitionable, RefBaseObject {

    private Object workspace;
    private String mofId;
    private RefPackage immediatePackage;
    private RefObject metaObject;

    protected RefBaseObjectImpl() {
    }

    protected RefBaseObjectImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        this.workspace = workspace;
        this.mofId = mofId;
        this.immediatePackage = immediatePackage;
        this.metaObject = metaObject;
    }

    /** The session the element lives in (the workspace it was created with). */
    protected CoreSession get___Session() {
        return (CoreSession) workspace;
    }

    protected Object get___Workspace() {
        return workspace;
    }

    /** The connection last created or attached to in the session. */
    public CoreConnection get___CurrentConnection() {
        return get___Session().getCurrentConnection();
    }

    public String refMofId() {
        return mofId;
    }

    public RefObject refMetaObject() {
        return metaObject;
    }

    public RefPackage refImmediatePackage() {
        return immediatePackage;
    }

    public abstract Class<?> get___JmiInterface();

    public abstract Wrapper<?> createWrapper(CoreConnection connection, boolean synchronize);

    @Override
    public String toString() {
        return metaObject + "[" + mofId + "]";
    }
}
