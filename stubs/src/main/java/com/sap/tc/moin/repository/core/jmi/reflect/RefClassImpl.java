// Stand-in for the modeling repository framework (JMI implementation layer): the class proxy. It
// creates instances of the Impl class the package gave it (through the Impl's five-argument
// constructor), hands them out as wrappers and lists them until they are deleted; a class built
// without Impl class is abstract.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Instances sit in one list shared by all connections and guarded by its own monitor; a deleted
 * instance leaves it through ___removeInstance. Instance wrappers made here never synchronize, and
 * a ClassWrapper binds the proxy to one connection, so its calls ignore the session's current
 * connection. If the Impl constructor throws, its JmiException surfaces as is and any other cause
 * is wrapped in a new one; an Impl class without the five-argument constructor also gives a
 * JmiException.
 */
public class RefClassImpl extends RefBaseObjectImpl implements RefClass {

    private final Class<?> implClass;
    private final List<RefObjectImpl> instances = new ArrayList<RefObjectImpl>();

    public RefClassImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        this(workspace, mofId, immediatePackage, metaObject, null);
    }

    public RefClassImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, Class<?> implClass) {
        super(workspace, mofId, immediatePackage, metaObject);
        this.implClass = implClass;
    }

    public boolean isAbstract() {
        return implClass == null;
    }

    public RefObject refCreateInstance() {
        return refCreateInstance(get___CurrentConnection());
    }

    /** A new instance, as a wrapper on the given connection. */
    public RefObject refCreateInstance(CoreConnection connection) {
        connection.assertAlive();
        if (implClass == null) {
            throw new JmiException("class " + refMetaObject() + " is abstract and has no instances");
        }
        RefObjectImpl instance;
        try {
            instance = (RefObjectImpl) implClass
                    .getConstructor(Object.class, String.class, RefPackage.class, RefObject.class, RefClass.class)
                    .newInstance(get___Workspace(), get___Session().newMofId(), refImmediatePackage(), refMetaObject(), this);
        } catch (InvocationTargetException ex) {
            throw ex.getCause() instanceof JmiException ? (JmiException) ex.getCause() : new JmiException(ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new JmiException(ex);
        }
        synchronized (instances) {
            instances.add(instance);
        }
        return (RefObject) instance.createWrapper(connection, false);
    }

    public Collection<RefObject> refAllOfClass() {
        return refAllOfClass(get___CurrentConnection());
    }

    /** The instances created and not deleted, as wrappers on the given connection. */
    public Collection<RefObject> refAllOfClass(CoreConnection connection) {
        connection.assertAlive();
        List<RefObject> result = new ArrayList<RefObject>();
        synchronized (instances) {
            for (RefObjectImpl instance : instances) {
                result.add((RefObject) instance.createWrapper(connection, false));
            }
        }
        return result;
    }

    /** Called by a deleted instance. */
    void ___removeInstance(RefObjectImpl instance) {
        synchronized (instances) {
            instances.remove(instance);
        }
    }

    public Class<?> get___JmiInterface() {
        return RefClass.class;
    }

    public Wrapper<RefClassImpl> createWrapper(CoreConnection connection, boolean synchronize) {
        return new ClassWrapper(connection, this);
    }

    /** The class proxy as seen through one connection: instances are created on it. */
    static final class ClassWrapper implements RefClass, Wrapper<RefClassImpl> {

        private final CoreConnection connection;
        private final RefClassImpl refClass;

        ClassWrapper(CoreConnection connection, RefClassImpl refClass) {
            this.connection = connection;
            this.refClass = refClass;
        }

        public RefObject refCreateInstance() {
            return refClass.refCreateInstance(connection);
        }

        public Collection<RefObject> refAllOfClass() {
            return refClass.refAllOfClass(connection);
        }

        public String refMofId() {
            return refClass.refMofId();
        }

        public RefObject refMetaObject() {
            return refClass.refMetaObject();
        }

        public RefClassImpl unwrap() {
            return refClass;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ClassWrapper && ((ClassWrapper) other).refClass == refClass;
        }

        @Override
        public int hashCode() {
            return refClass.hashCode();
        }

        @Override
        public String toString() {
            return refClass.toString();
        }
    }
}
