/*
 * Exposes the attribute composition association through a connection-bound wrapper that hands
 * every association query and link change to the wrapped implementation object. Each such method
 * asserts the connection is alive, attaches it if required, passes its arguments through
 * unwrapArg, calls the implementation with this wrapper's connection, and returns the result
 * through wrapResult or as a primitive boolean. When the synchronize flag is set, queries run
 * under the synchronization manager's read lock, while link changes run inside a monitor on its
 * prohibit-write object; with the flag clear, no locking happens at all.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Attribute;
import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.glx.ide.model.classes.GalaxyClassToAttributeComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class GalaxyClassToAttributeCompositionWrapper extends RefAssociationWrapperImpl<GalaxyClassToAttributeComposition> implements GalaxyClassToAttributeComposition, Partitionable
{

    /**
     * The synchronize flag is handed to the superclass; each method below branches on the
     * inherited synchronize field to pick its locked or unlocked path.
     */
    public GalaxyClassToAttributeCompositionWrapper(CoreConnection conn, GalaxyClassToAttributeCompositionImpl baseObject,
            boolean synchronize)
    {
        super(conn, baseObject, synchronize);
    }



    /**
     * Gives access to the implementation's overloads that take an explicit connection; the cast
     * throws ClassCastException if the wrapped object is of any other type.
     */
    private GalaxyClassToAttributeCompositionImpl getCastWrappedObject()
    {
        return (GalaxyClassToAttributeCompositionImpl)this.getWrappedObject();
    }



    /**
     * Returns the same wrapped object as getCastWrappedObject, but typed as the association
     * interface instead of the implementation class.
     */
    public GalaxyClassToAttributeComposition unwrap()
    {
        return (GalaxyClassToAttributeComposition)this.getWrappedObject();
    }



    /**
     * Tells whether a link joins the given attribute and class; the boolean result is returned
     * directly because a primitive needs no wrapResult step.
     */
    public boolean exists(Attribute _Attribute, GalaxyClass _GalaxyClass)
        throws JmiException
    {
        try
        {
            if(synchronize)
            {
                // The read lock is taken before the liveness check and the call, and the finally
                // block releases it whether the call returns or throws, so a failure never leaves
                // the lock held.
                this.synchronizationManager.acquireReadLock();

                try
                {
                    // Liveness is asserted before the connection is attached, so a dead connection
                    // fails here before any query reaches the implementation.
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();

                    boolean _retValue_2767 = this.getCastWrappedObject().exists(
                            this.connection, (RefBaseObject)unwrapArg(_Attribute),
                            (RefBaseObject)unwrapArg( _GalaxyClass));

                    return _retValue_2767;
                }
                finally
                {
                    this.synchronizationManager.releaseReadLock();
                }
            }
            else
            {
                // Unlocked path: the same checks and call in the same order, with no lock taken.
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();

                boolean _retValue_2767 = this.getCastWrappedObject().exists(
                            this.connection, (RefBaseObject)unwrapArg(_Attribute),
                            (RefBaseObject)unwrapArg( _GalaxyClass));

                return _retValue_2767;
            }
        }
        catch (JmiException ex)
        {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the attributes linked to the given class; the implementation's raw result goes
     * through wrapResult before the unchecked cast to List.
     */
    public List getAttribute(GalaxyClass _GalaxyClass)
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

                    Object _retValue_2767 = this.getCastWrappedObject().getAttribute(
                            this.connection, (RefBaseObject)unwrapArg( _GalaxyClass));

                    return (List)wrapResult(_retValue_2767);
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

                Object _retValue_2767 = this.getCastWrappedObject().getAttribute(
                            this.connection, (RefBaseObject)unwrapArg( _GalaxyClass));

                return (List)wrapResult(_retValue_2767);
            }
        }
        catch (JmiException ex)
        {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Looks up the class at the other end for one attribute; the implementation's Object result is
     * wrapped and then cast to GalaxyClass.
     */
    public GalaxyClass getGalaxyClass(Attribute _Attribute)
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

                    Object _retValue_2767 = this.getCastWrappedObject().getGalaxyClass(
                            this.connection, (RefBaseObject)unwrapArg(_Attribute));

                    return (GalaxyClass)wrapResult(_retValue_2767);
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

                Object _retValue_2767 = this.getCastWrappedObject().getGalaxyClass(
                            this.connection, (RefBaseObject)unwrapArg(_Attribute));

                return (GalaxyClass)wrapResult(_retValue_2767);
            }
        }
        catch (JmiException ex)
        {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Link changes are guarded differently from reads: with synchronize set they run inside a
     * synchronized block on the prohibit-write object rather than under the read lock. The test is
     * inverted compared with the reads, so the unlocked branch comes first.
     */
    public boolean add(Attribute _Attribute, GalaxyClass _GalaxyClass)
        throws JmiException
    {
        try
        {
            if(!synchronize)
            {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();

                Object _retValue_2767 = this.getCastWrappedObject().add(
                        this.connection, (RefBaseObject)unwrapArg( _Attribute),
                        (RefBaseObject)unwrapArg( _GalaxyClass));

                // The implementation's result is held as Object, so it is cast to Boolean and
                // unboxed before returning.
                return ((Boolean)_retValue_2767).booleanValue();
            }
            else
            {
                synchronized(this.synchronizationManager.getProhibitWriteSyncObject())
                {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();

                    Object _retValue_2767 = this.getCastWrappedObject().add(
                        this.connection, (RefBaseObject)unwrapArg( _Attribute),
                        (RefBaseObject)unwrapArg( _GalaxyClass));

                    return ((Boolean)_retValue_2767).booleanValue();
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
     * Mirrors add step for step, including the prohibit-write monitor, but asks the implementation
     * to delete the link and returns the boolean it reports.
     */
    public boolean remove(Attribute _Attribute, GalaxyClass _GalaxyClass)
        throws JmiException
    {
        try
        {
            if(!synchronize)
            {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();

                Object _retValue_2767 = this.getCastWrappedObject().remove(
                        this.connection, (RefBaseObject)unwrapArg( _Attribute),
                        (RefBaseObject)unwrapArg( _GalaxyClass));

                return ((Boolean)_retValue_2767).booleanValue();
            }
            else
            {
                synchronized(this.synchronizationManager.getProhibitWriteSyncObject())
                {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();

                    Object _retValue_2767 = this.getCastWrappedObject().remove(
                        this.connection, (RefBaseObject)unwrapArg( _Attribute),
                        (RefBaseObject)unwrapArg( _GalaxyClass));

                    return ((Boolean)_retValue_2767).booleanValue();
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
     * Reports the association interface class, the same type given as the type parameter to
     * RefAssociationWrapperImpl.
     */
    public Class<GalaxyClassToAttributeComposition> get___JmiInterface()
    {
        return GalaxyClassToAttributeComposition.class;
    }



    /**
     * Two-line description: the Java interface name on the first line and the MOF type name on the
     * second.
     */
    protected String metaObjectToString()
    {
        return "com.sap.glx.ide.model.classes.GalaxyClassToAttributeComposition (Java Type)\nClasses.GalaxyClassToAttributeComposition (MOF Type)";
    }
}
