// Stand-in for the modeling repository framework (JMI implementation layer): what the generated
// wrappers share: the connection they are bound to, the session's locks, and the turning of Impls
// into wrappers on the way out and back on the way in.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.MultiValuedAttributesList;
import com.sap.tc.moin.repository.core.SynchronizationManager;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RefBaseObjectWrapperImpl<T> implements Wrapper<T>, RefBaseObject {

    protected final CoreConnection connection;
    protected final boolean synchronize;
    protected final SynchronizationManager synchronizationManager;
    protected final MriReference mriReference;

    private final RefBaseObjectImpl wrapped;

    protected RefBaseObjectWrapperImpl(CoreConnection connection, RefBaseObjectImpl wrapped, boolean synchronize) {
        this.connection = connection;
        this.wrapped = wrapped;
        this.synchronize = synchronize;
        this.synchronizationManager = connection.getSession().getSynchronizationManager();
        this.mriReference = new MriReference(wrapped);
    }

    /** The reference to the wrapped element; in memory it is always resolved. */
    public static final class MriReference {

        private final CorePartitionable element;

        MriReference(CorePartitionable element) {
            this.element = element;
        }

        public CorePartitionable getIfResolved() {
            return element;
        }
    }

    RefBaseObjectImpl ___wrapped() {
        return wrapped;
    }

    public CoreConnection get___Connection() {
        return connection;
    }

    protected void assertConnectionAlive() {
        connection.assertAlive();
    }

    /** Makes this wrapper's connection the session's current one, which Impl calls without a connection use. */
    protected void attachConnectionIfRequired() {
        if (connection.getSession().getCurrentConnection() != connection) {
            connection.getSession().setCurrentConnection(connection);
        }
    }

    /**
     * The stand-in's exceptions carry metaobjects only, never Impls, so there is nothing to wrap.
     */
    protected void wrapJmiExceptionArgs(JmiException ex) {
    }

    /** Impls become wrappers on this connection; collections are mapped element by element. */
    @SuppressWarnings("unchecked")
    protected <R> R wrapResult(Object result) {
        if (result instanceof RefBaseObjectImpl) {
            return (R) ((RefBaseObjectImpl) result).createWrapper(connection, synchronize);
        }
        if (result instanceof Collection && !(result instanceof MultiValuedAttributesList)) {
            List<Object> wrappedElements = new ArrayList<Object>();
            for (Object element : (Collection<?>) result) {
                wrappedElements.add(wrapResult(element));
            }
            return (R) wrappedElements;
        }
        return (R) result;
    }

    /** Wrappers become the Impls they wrap; collections are mapped element by element. */
    protected Object unwrapArg(Object arg) {
        if (arg instanceof RefBaseObjectWrapperImpl) {
            return ((RefBaseObjectWrapperImpl<?>) arg).wrapped;
        }
        if (arg instanceof RefClassImpl.ClassWrapper) {
            return ((RefClassImpl.ClassWrapper) arg).unwrap();
        }
        if (arg instanceof Collection && !(arg instanceof MultiValuedAttributesList)) {
            List<Object> unwrapped = new ArrayList<Object>();
            for (Object element : (Collection<?>) arg) {
                unwrapped.add(unwrapArg(element));
            }
            return unwrapped;
        }
        return arg;
    }

    public String refMofId() {
        return wrapped.refMofId();
    }

    public RefObject refMetaObject() {
        return wrapped.refMetaObject();
    }

    public abstract Class<?> get___JmiInterface();

    protected abstract String metaObjectToString();

    @Override
    public boolean equals(Object other) {
        return other instanceof RefBaseObjectWrapperImpl && ((RefBaseObjectWrapperImpl<?>) other).wrapped == wrapped;
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public String toString() {
        return wrapped.toString();
    }
}
