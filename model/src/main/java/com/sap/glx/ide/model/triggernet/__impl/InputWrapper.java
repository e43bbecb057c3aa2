/*
 * Exposes an InputImpl through the Input interface, so callers hold the wrapper while reads and
 * writes of the owner are forwarded to the implementation. Each accessor checks that the
 * connection is alive, attaches it if required, and then calls the impl method that takes the
 * connection. With synchronize set, getOwner holds the read lock and setOwner holds the
 * prohibit-write monitor. A JmiException is passed to wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Input;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/** InputWrapper is the wrapper implementation of interface {@link com.sap.glx.ide.model.triggernet.Input}.
 *  */
public class InputWrapper extends RefObjectWrapperImpl<InputImpl> implements Input, Partitionable {
    public InputWrapper(CoreConnection __conn, InputImpl __baseObject, boolean __synchronize) {
        super(__conn, __baseObject, __synchronize);
    }
    
    private InputImpl getCastWrappedObject()
    {
        return (InputImpl) this.getWrappedObject();
    }
    
    protected String metaObjectToString()
    {
        return "com.sap.glx.ide.model.triggernet.Input (Java Type)\nTriggernet.Input (MOF Type)";
    }
    
    public Class<Input> get___JmiInterface()
    {
        return Input.class;
    }
    
    // Implementation of methods from interface com.sap.glx.ide.model.triggernet.Input
    
    public com.sap.glx.ide.model.triggernet.Node getOwner() throws JmiException
    {
        // Unlike the scalar getters of GenericOperatorWrapper, there is no resolved-reference fast
        // path, so with synchronize set every owner read takes the lock.
        try
        {
            if (synchronize)
            {
                synchronizationManager.acquireReadLock();
                try
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The impl returns a RefBaseObject; wrapResult is applied to it before the
                    // cast to Node.
                    return (com.sap.glx.ide.model.triggernet.Node) wrapResult(getCastWrappedObject().getOwner(connection));
                }
                finally
                {
                    synchronizationManager.releaseReadLock();
                }
            }
            else
            {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (com.sap.glx.ide.model.triggernet.Node) wrapResult(getCastWrappedObject().getOwner(connection));
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    public void setOwner(com.sap.glx.ide.model.triggernet.Node value) throws JmiException
    {
        try
        {
            if (synchronize)
            {
                synchronized (synchronizationManager.getProhibitWriteSyncObject())
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The Node argument is passed through unwrapArg and cast to RefBaseObject to
                    // match InputImpl.setOwner(CoreConnection, RefBaseObject).
                    getCastWrappedObject().setOwner(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(value));
                }
            }
            else
            {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setOwner(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(value));
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    /**
     * Gives direct access to the InputImpl, with no lock and no connection check.
     */
    public InputImpl unwrap()
    {
        return this.getCastWrappedObject();
    }
}
