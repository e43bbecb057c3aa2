// Stand-in for the modeling repository framework (in-memory core): a connection to a session, through
// which the host reaches the packages; every wrapper is bound to one.
package com.sap.tc.moin.repository.core;

import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class CoreConnection {

    private final CoreSession session;
    private volatile boolean alive = true;

    CoreConnection(CoreSession session) {
        this.session = session;
    }

    public CoreSession getSession() {
        return session;
    }

    /** The package's wrapper on this connection. */
    @SuppressWarnings("unchecked")
    public <T> T getPackage(PackageDescriptor<T> descriptor) {
        assertAlive();
        RefPackageImpl pkg = session.getPackageImpl(descriptor.getMofId());
        if (pkg == null) {
            throw new JmiException("package " + descriptor + " is not registered");
        }
        return (T) pkg.createWrapper(this, false);
    }

    public boolean isAlive() {
        return alive;
    }

    public void assertAlive() {
        if (!alive) {
            throw new JmiException("connection is closed");
        }
    }

    public void close() {
        alive = false;
    }
}
