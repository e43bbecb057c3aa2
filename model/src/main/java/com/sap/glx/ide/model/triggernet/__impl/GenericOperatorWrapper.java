/*
 * Exposes a GenericOperatorImpl through the GenericOperator interface by sending every accessor
 * through the base wrapper's connection and lock handling. The getters for name, custom
 * configuration and implementation class first try the partitionable that mriReference has already
 * resolved and return straight from it. Otherwise they, like every other accessor, call
 * assertConnectionAlive, then attachConnectionIfRequired, then delegate to the wrapped object.
 * When synchronize is set, reads run between acquireReadLock and releaseReadLock, while writes
 * hold the monitor of the prohibit-write sync object. Any JmiException raised on that path is
 * passed to wrapJmiExceptionArgs and then rethrown as the same object.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.GenericOperator;
import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/** GenericOperatorWrapper is the wrapper implementation of interface {@link com.sap.glx.ide.model.triggernet.GenericOperator}.
 *  */
public class GenericOperatorWrapper extends RefObjectWrapperImpl<GenericOperatorImpl> implements GenericOperator, Partitionable {
    /**
     * The base object and synchronize flag are handed to RefObjectWrapperImpl, and the accessors
     * below read the inherited synchronize flag to choose between the locked and the unlocked
     * path.
     */
    public GenericOperatorWrapper(CoreConnection __conn, GenericOperatorImpl __baseObject, boolean __synchronize) {
        super(__conn, __baseObject, __synchronize);
    }
    
    /**
     * Casts the object held by the base wrapper; the accessors use this overload only after the
     * connection has been asserted alive and attached.
     */
    private GenericOperatorImpl getCastWrappedObject()
    {
        return (GenericOperatorImpl) this.getWrappedObject();
    }
    
    /**
     * Casts the partitionable returned by mriReference.getIfResolved(); only the fast path of the
     * scalar getters uses this overload, so no connection check comes before it.
     */
    private GenericOperatorImpl getCastWrappedObject(CorePartitionable __resolvedPartitionable)
    {
        return (GenericOperatorImpl) __resolvedPartitionable;
    }
    
    /**
     * Fixed two-line text: the Java interface on the first line, the MOF type on the second.
     */
    protected String metaObjectToString()
    {
        return "com.sap.glx.ide.model.triggernet.GenericOperator (Java Type)\nTriggernet.GenericOperator (MOF Type)";
    }
    
    public Class<GenericOperator> get___JmiInterface()
    {
        return GenericOperator.class;
    }
    
    // Implementation of methods from interface com.sap.glx.ide.model.triggernet.GenericOperator
    
    public String getName() throws JmiException
    {
        // Fast path: when the reference is already resolved, the name is read from it directly,
        // with no lock, no connection assertion and no attach; because this return sits outside
        // the try, a JmiException raised here does not go through wrapJmiExceptionArgs.
        CorePartitionable resolvedPartitionable = mriReference.getIfResolved();
        if (resolvedPartitionable != null) {
            return getCastWrappedObject(resolvedPartitionable).getName();
        }
        try {
            if (synchronize)
            {
                // The read lock is held across the connection checks and the read, and the finally
                // releases it whether the getter returns or throws, so a failing read never leaves
                // the lock held.
                synchronizationManager.acquireReadLock();
                try
                {
                    // On every path the connection is asserted alive before it is attached, and
                    // both steps come before getCastWrappedObject is called.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getName();
                }
                finally
                {
                    synchronizationManager.releaseReadLock();
                }
            }
            else
            {
                // Unsynchronized path: the same checks and read, with no locking.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getName();
            }
        }
        catch (JmiException e)
        {
            // wrapJmiExceptionArgs receives the exception before the rethrow, so the caller gets
            // the original exception object and not a new one.
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    public void setName(String value) throws JmiException
    {
        try
        {
            if (synchronize)
            {
                // Writes do not take the read lock; they synchronize on the prohibit-write object,
                // and the impl setter is given the wrapper's connection explicitly, while the
                // scalar getters call the impl overload without a connection.
                synchronized (synchronizationManager.getProhibitWriteSyncObject())
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setName(connection, value);
                }
            }
            else
            {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setName(connection, value);
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    /**
     * Same fast-path, lock and exception pattern as getName, applied to the custom configuration
     * string.
     */
    public String getCustomConfiguration() throws JmiException
    {
        CorePartitionable resolvedPartitionable = mriReference.getIfResolved();
        if (resolvedPartitionable != null) {
            return getCastWrappedObject(resolvedPartitionable).getCustomConfiguration();
        }
        try {
            if (synchronize)
            {
                synchronizationManager.acquireReadLock();
                try
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getCustomConfiguration();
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
                return getCastWrappedObject().getCustomConfiguration();
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    public void setCustomConfiguration(String value) throws JmiException
    {
        try
        {
            if (synchronize)
            {
                synchronized (synchronizationManager.getProhibitWriteSyncObject())
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setCustomConfiguration(connection, value);
                }
            }
            else
            {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setCustomConfiguration(connection, value);
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    /**
     * There is no resolved fast path here: the list is always fetched from the impl through the
     * connection and passed to wrapResult before the unchecked cast to List<String>.
     */
    public java.util.List<String> getParameters() throws JmiException
    {
        try
        {
            if (synchronize)
            {
                synchronizationManager.acquireReadLock();
                try
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (java.util.List<String>) wrapResult(getCastWrappedObject().getParameters(connection));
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
                return (java.util.List<String>) wrapResult(getCastWrappedObject().getParameters(connection));
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    /**
     * Same fast-path and locking pattern as getName, here for the implementation class string.
     */
    public String getImplementationClass() throws JmiException
    {
        CorePartitionable resolvedPartitionable = mriReference.getIfResolved();
        if (resolvedPartitionable != null) {
            return getCastWrappedObject(resolvedPartitionable).getImplementationClass();
        }
        try {
            if (synchronize)
            {
                synchronizationManager.acquireReadLock();
                try
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getImplementationClass();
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
                return getCastWrappedObject().getImplementationClass();
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    public void setImplementationClass(String value) throws JmiException
    {
        try
        {
            if (synchronize)
            {
                synchronized (synchronizationManager.getProhibitWriteSyncObject())
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setImplementationClass(connection, value);
                }
            }
            else
            {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setImplementationClass(connection, value);
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    /**
     * Reference getter: the Subnet always comes from the impl through the connection and goes
     * through wrapResult before the cast, so with synchronize set this read always takes the lock.
     */
    public Subnet getSubnet() throws JmiException
    {
        try
        {
            if (synchronize)
            {
                synchronizationManager.acquireReadLock();
                try
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Subnet) wrapResult(getCastWrappedObject().getSubnet(connection));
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
                return (Subnet) wrapResult(getCastWrappedObject().getSubnet(connection));
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    public void setSubnet(Subnet value) throws JmiException
    {
        try
        {
            if (synchronize)
            {
                synchronized (synchronizationManager.getProhibitWriteSyncObject())
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The incoming Subnet is passed through unwrapArg and cast to RefBaseObject
                    // before it reaches the impl setter together with the connection.
                    getCastWrappedObject().setSubnet(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(value));
                }
            }
            else
            {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setSubnet(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(value));
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    /**
     * The input and output channel lists follow the getParameters pattern: the impl is always
     * called with the connection, and wrapResult is applied before the cast.
     */
    public java.util.List<Input> getInputChannels() throws JmiException
    {
        try
        {
            if (synchronize)
            {
                synchronizationManager.acquireReadLock();
                try
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (java.util.List<Input>) wrapResult(getCastWrappedObject().getInputChannels(connection));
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
                return (java.util.List<Input>) wrapResult(getCastWrappedObject().getInputChannels(connection));
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    public java.util.List<Output> getOutputChannels() throws JmiException
    {
        try
        {
            if (synchronize)
            {
                synchronizationManager.acquireReadLock();
                try
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (java.util.List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(connection));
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
                return (java.util.List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(connection));
            }
        }
        catch (JmiException e)
        {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }
    
    /**
     * Returns the wrapped implementation directly, with no lock and no connection check.
     */
    public GenericOperatorImpl unwrap()
    {
        return this.getCastWrappedObject();
    }
}
