/*
 * Exposes the method composition association through a connection-bound wrapper around
 * GalaxyClassToMethodCompositionImpl. Queries (exists, getMethod, getGalaxyClass) and link changes
 * (add, remove) each assert the connection is alive, attach it if required, unwrap their
 * arguments, and call the implementation's connection-taking overload with this wrapper's
 * connection. With the synchronize flag set, queries take and release the synchronization
 * manager's read lock, while link changes synchronize on its prohibit-write object; with the flag
 * clear, the same steps run without locking. A JmiException from any of these methods is passed to
 * wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.glx.ide.model.classes.GalaxyClassToMethodComposition;
import com.sap.glx.ide.model.classes.Method;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class GalaxyClassToMethodCompositionWrapper extends RefAssociationWrapperImpl<GalaxyClassToMethodComposition> implements GalaxyClassToMethodComposition, Partitionable
{

    /**
     * The synchronize flag given here goes to the superclass, and the methods below read the
     * inherited synchronize field to choose their path.
     */
    public GalaxyClassToMethodCompositionWrapper(CoreConnection conn, GalaxyClassToMethodCompositionImpl baseObject,
            boolean synchronize)
    {
        super(conn, baseObject, synchronize);
    }



    /**
     * Narrows the wrapped object to the implementation class so the overloads taking a
     * CoreConnection can be reached; any other wrapped type makes the cast fail.
     */
    private GalaxyClassToMethodCompositionImpl getCastWrappedObject()
    {
        return (GalaxyClassToMethodCompositionImpl)this.getWrappedObject();
    }



    /**
     * The same object getCastWrappedObject returns, typed as the association interface rather than
     * the implementation.
     */
    public GalaxyClassToMethodComposition unwrap()
    {
        return (GalaxyClassToMethodComposition)this.getWrappedObject();
    }



    /**
     * The implementation's boolean is returned as is; only object results need wrapResult.
     */
    public boolean exists(Method _Method, GalaxyClass _GalaxyClass)
        throws JmiException
    {
        try
        {
            if(synchronize)
            {
                // The lock is acquired before the liveness check so that both the check and the
                // query happen while it is held; finally guarantees the release even when either
                // one throws.
                this.synchronizationManager.acquireReadLock();

                try
                {
                    // Order matters: liveness is asserted before attaching, so a closed connection
                    // is rejected before any attach is attempted.
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();

                    boolean _retValue_3373 = this.getCastWrappedObject().exists(
                            this.connection, (RefBaseObject)unwrapArg(_Method),
                            (RefBaseObject)unwrapArg( _GalaxyClass));

                    return _retValue_3373;
                }
                finally
                {
                    this.synchronizationManager.releaseReadLock();
                }
            }
            else
            {
                // Same check, attach and call sequence as the locked branch, without the read
                // lock.
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();

                boolean _retValue_3373 = this.getCastWrappedObject().exists(
                            this.connection, (RefBaseObject)unwrapArg(_Method),
                            (RefBaseObject)unwrapArg( _GalaxyClass));

                return _retValue_3373;
            }
        }
        catch (JmiException ex)
        {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Lists the methods belonging to the given class; the implementation's result is converted
     * through wrapResult and returned through an unchecked cast to a raw List.
     */
    public List getMethod(GalaxyClass _GalaxyClass)
        throws JmiException
    {
        try
        {
            if(synchronize)
            {
                this.synchronizationManager.acquireReadLock();

                try
                {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();

                    Object _retValue_3373 = this.getCastWrappedObject().getMethod(
                            this.connection, (RefBaseObject)unwrapArg( _GalaxyClass));

                    return (List)wrapResult(_retValue_3373);
                }
                finally
                {
                    this.synchronizationManager.releaseReadLock();
                }
            }
            else
            {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();

                Object _retValue_3373 = this.getCastWrappedObject().getMethod(
                            this.connection, (RefBaseObject)unwrapArg( _GalaxyClass));

                return (List)wrapResult(_retValue_3373);
            }
        }
        catch (JmiException ex)
        {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the class holding the given method; the implementation resolves this through the
     * composite parent at end 0, and the result is wrapped before the cast.
     */
    public GalaxyClass getGalaxyClass(Method _Method)
        throws JmiException
    {
        try
        {
            if(synchronize)
            {
                this.synchronizationManager.acquireReadLock();

                try
                {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();

                    Object _retValue_3373 = this.getCastWrappedObject().getGalaxyClass(
                            this.connection, (RefBaseObject)unwrapArg(_Method));

                    return (GalaxyClass)wrapResult(_retValue_3373);
                }
                finally
                {
                    this.synchronizationManager.releaseReadLock();
                }
            }
            else
            {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();

                Object _retValue_3373 = this.getCastWrappedObject().getGalaxyClass(
                            this.connection, (RefBaseObject)unwrapArg(_Method));

                return (GalaxyClass)wrapResult(_retValue_3373);
            }
        }
        catch (JmiException ex)
        {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Writes use the prohibit-write object's monitor rather than the read lock, so while one add
     * or remove holds it, another add or remove on the same manager waits. The unlocked branch is
     * tested first here, the reverse of the read methods.
     */
    public boolean add(Method _Method, GalaxyClass _GalaxyClass)
        throws JmiException
    {
        try
        {
            if(!synchronize)
            {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();

                Object _retValue_3373 = this.getCastWrappedObject().add(
                        this.connection, (RefBaseObject)unwrapArg( _Method),
                        (RefBaseObject)unwrapArg( _GalaxyClass));

                // The implementation's boolean is autoboxed into an Object, so it is cast back to
                // Boolean and unboxed.
                return ((Boolean)_retValue_3373).booleanValue();
            }
            else
            {
                synchronized(this.synchronizationManager.getProhibitWriteSyncObject())
                {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();

                    Object _retValue_3373 = this.getCastWrappedObject().add(
                        this.connection, (RefBaseObject)unwrapArg( _Method),
                        (RefBaseObject)unwrapArg( _GalaxyClass));

                    return ((Boolean)_retValue_3373).booleanValue();
                }
            }
        }
        catch (JmiException ex)
        {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same structure as add, delegating to the implementation's remove and returning the boolean
     * it reports.
     */
    public boolean remove(Method _Method, GalaxyClass _GalaxyClass)
        throws JmiException
    {
        try
        {
            if(!synchronize)
            {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();

                Object _retValue_3373 = this.getCastWrappedObject().remove(
                        this.connection, (RefBaseObject)unwrapArg( _Method),
                        (RefBaseObject)unwrapArg( _GalaxyClass));

                return ((Boolean)_retValue_3373).booleanValue();
            }
            else
            {
                synchronized(this.synchronizationManager.getProhibitWriteSyncObject())
                {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();

                    Object _retValue_3373 = this.getCastWrappedObject().remove(
                        this.connection, (RefBaseObject)unwrapArg( _Method),
                        (RefBaseObject)unwrapArg( _GalaxyClass));

                    return ((Boolean)_retValue_3373).booleanValue();
                }
            }
        }
        catch (JmiException ex)
        {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }




    /**
     * Names the association interface this wrapper implements, matching the type parameter of its
     * superclass.
     */
    public Class<GalaxyClassToMethodComposition> get___JmiInterface()
    {
        return GalaxyClassToMethodComposition.class;
    }



    /**
     * Describes the association by its Java interface name and its MOF type name, one per line.
     */
    protected String metaObjectToString()
    {
        return "com.sap.glx.ide.model.classes.GalaxyClassToMethodComposition (Java Type)\nClasses.GalaxyClassToMethodComposition (MOF Type)";
    }
}
