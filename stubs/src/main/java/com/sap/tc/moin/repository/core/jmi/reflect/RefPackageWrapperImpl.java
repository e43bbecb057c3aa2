// Stand-in for the modeling repository framework (JMI implementation layer): the base of the generated
// package wrappers.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

public abstract class RefPackageWrapperImpl<T extends RefPackageImpl> extends RefBaseObjectWrapperImpl<T> implements RefPackage {

    protected RefPackageWrapperImpl(CoreConnection connection, T wrapped, boolean synchronize) {
        super(connection, wrapped, synchronize);
    }

    @SuppressWarnings("unchecked")
    protected T getWrappedObject() {
        return (T) ___wrapped();
    }
}
