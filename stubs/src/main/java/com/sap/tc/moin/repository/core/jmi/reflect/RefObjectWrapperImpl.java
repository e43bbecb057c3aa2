// Stand-in for the modeling repository framework (JMI implementation layer): the base of the generated
// element wrappers. Operations modelled on an element are run by the wrapper's own invoke___Operation.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.RefException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.List;

public abstract class RefObjectWrapperImpl<T extends RefObjectImpl> extends RefBaseObjectWrapperImpl<T> implements RefObject {

    protected RefObjectWrapperImpl(CoreConnection connection, T wrapped, boolean synchronize) {
        super(connection, wrapped, synchronize);
    }

    @SuppressWarnings("unchecked")
    protected T getWrappedObject() {
        return (T) ___wrapped();
    }

    public RefObject refImmediateComposite() {
        assertConnectionAlive();
        return wrapResult(getWrappedObject().refImmediateComposite());
    }

    public Object refGetValue(String featureName) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return wrapResult(getWrappedObject().refGetValue(connection, featureName));
    }

    public void refSetValue(String featureName, Object value) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getWrappedObject().refSetValue(connection, featureName, unwrapArg(value));
    }

    public void refDelete() {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getWrappedObject().refDelete(connection);
    }

    public Object refInvokeOperation(String operationName, List<? extends Object> args) throws RefException {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return refInvokeOperation(connection, operationName, args);
    }

    /** Dispatches an operation by name; wrappers of classes with operations override it. */
    public Object refInvokeOperation(CoreConnection connection, String operationName, List<? extends Object> args) throws RefException {
        throw new InvalidCallException(operationName, refMetaObject(), "refInvokeOperation(String)");
    }

    /** Runs operation operationId (MOF id operationMofId) through the wrapper's invoke___Operation. */
    protected Object ___invokeOperation(CoreConnection connection, int operationId, String operationMofId, List<? extends Object> args)
            throws RefException {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return invoke___Operation(connection, operationId, args);
    }

    /** The operation bodies; wrappers of classes with operations override it. */
    public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
        throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
    }
}
