/*
 * Exposes the Classes package to one user connection by forwarding each of its twelve getters to
 * the wrapped ClassesPackageImpl, passing along the connection this wrapper was created with. Each
 * getter follows the same sequence: take the read lock if required, check that the connection is
 * alive, attach it if required, call the implementation, and pass the result through wrapResult. A
 * JmiException has its arguments wrapped by wrapJmiExceptionArgs before it is rethrown. The
 * synchronize flag, fixed at construction, chooses between the locked and unlocked paths. The
 * connection, lock manager and flag are all inherited from RefPackageWrapperImpl.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.AttributeToTypeAssociation;
import com.sap.glx.ide.model.classes.ClassesPackage;
import com.sap.glx.ide.model.classes.GalaxyClassToAttributeComposition;
import com.sap.glx.ide.model.classes.GalaxyClassToMethodComposition;
import com.sap.glx.ide.model.classes.MethodToParameterComposition;
import com.sap.glx.ide.model.classes.MethodToReturnTypeComposition;
import com.sap.glx.ide.model.classes.TypeOfParameterAssociation;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * The class acts as a Wrapper for ClassesPackageImpl. 
 */
@SuppressWarnings("all")
public class ClassesPackageWrapper extends RefPackageWrapperImpl<ClassesPackageImpl> 
    implements ClassesPackage, Partitionable
{
//------------------------------------------------------------------------------
// constructor
//------------------------------------------------------------------------------
    /**
     * The constructor is used internally.
     * 
     * @param conn the user connection to which this wrapper belongs.
     * @param baseObject the ClassesPackageImpl object to wrap.
     * @param synchronize <code>true</code> if JMI is to perform synchronization
     *   for method calls on this object.
     */
    public ClassesPackageWrapper(CoreConnection conn, ClassesPackageImpl baseObject, boolean synchronize)
    {
        // Hands the connection, the implementation and the flag to the superclass. In this
        // document, ClassesPackageImpl.createWrapper is the caller.
        super(conn, baseObject, synchronize);
    }


//------------------------------------------------------------------------------
// internal helper methods
//------------------------------------------------------------------------------
    /**
     * Returns the cast wrapped object. This method is used internally to avoid
     * code duplication in the operational wrapper code.
     */
    private ClassesPackageImpl getCastWrappedObject()
    {
        // The cast relies on the constructor accepting only a ClassesPackageImpl as the object to
        // wrap.
        return (ClassesPackageImpl) getWrappedObject();
    }

  
//------------------------------------------------------------------------------
// ClassesPackage implementation
//------------------------------------------------------------------------------

    /**
     * Get the unwrapped Java implementation object.
     *
     * @return the unwrapped Java implementation object.
     */
    public ClassesPackageImpl unwrap(){
        // Performs the same cast as getCastWrappedObject but is public. Calls made on the result
        // skip this wrapper's locking and connection checks, and its getters need a connection
        // passed explicitly.
        return (ClassesPackageImpl)getWrappedObject();
    }

    /**
     * Get the meta class GalaxyClass.
     */
    public RefClass getGalaxyClass()
    {
        // The try covers both branches, so a JmiException from either path has its arguments
        // wrapped before it is rethrown.
        try {
            if (synchronize) {
                // The read lock is taken before the connection checks and released in finally. It
                // is therefore freed on every exit, including exceptions thrown by the checks or
                // by the lookup.
                synchronizationManager.acquireReadLock();
                try {
                    // The connection is checked for liveness before it is attached and handed to
                    // the implementation; both paths use this same order.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The implementation receives the inherited connection field. Its result
                    // passes through wrapResult and is then cast to RefClass to match the declared
                    // return type.
                    return (RefClass) wrapResult(getCastWrappedObject().getGalaxyClass(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                // Without synchronization, the same checks and delegation run with no lock held.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getGalaxyClass(connection));
            }
        } 
        catch (JmiException e) {
            // The exception's arguments are wrapped for this connection, and then the same
            // exception object is rethrown.
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the meta class Attribute.
     */
    public RefClass getAttribute()
    {
        // Follows the same locked and unlocked sequence as getGalaxyClass, delegating to the
        // implementation's getAttribute.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getAttribute(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getAttribute(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the meta class Method.
     */
    public RefClass getMethod()
    {
        // Follows the same sequence, delegating to the implementation's getMethod.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getMethod(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getMethod(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the meta class Type.
     */
    public RefClass getType()
    {
        // Follows the same sequence, delegating to the implementation's getType.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getType(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getType(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the meta class SimpleType.
     */
    public RefClass getSimpleType()
    {
        // Follows the same sequence, delegating to the implementation's getSimpleType.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getSimpleType(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getSimpleType(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the meta class Parameter.
     */
    public RefClass getParameter()
    {
        // Follows the same sequence, delegating to the implementation's getParameter.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getParameter(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getParameter(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the Meta-Association GalaxyClassToAttributeComposition.
     */
    public GalaxyClassToAttributeComposition getGalaxyClassToAttributeComposition()
    {
        // The association getters follow the same pattern but cast the wrapped result to the
        // specific association interface. If that cast fails, the ClassCastException is not a
        // JmiException, so it escapes the catch without argument wrapping.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return 
                        (GalaxyClassToAttributeComposition) wrapResult(getCastWrappedObject().getGalaxyClassToAttributeComposition(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return 
                    (GalaxyClassToAttributeComposition) wrapResult(getCastWrappedObject().getGalaxyClassToAttributeComposition(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the Meta-Association AttributeToTypeAssociation.
     */
    public AttributeToTypeAssociation getAttributeToTypeAssociation()
    {
        // Same association pattern, delegating to getAttributeToTypeAssociation and casting to
        // AttributeToTypeAssociation.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return 
                        (AttributeToTypeAssociation) wrapResult(getCastWrappedObject().getAttributeToTypeAssociation(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return 
                    (AttributeToTypeAssociation) wrapResult(getCastWrappedObject().getAttributeToTypeAssociation(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the Meta-Association GalaxyClassToMethodComposition.
     */
    public GalaxyClassToMethodComposition getGalaxyClassToMethodComposition()
    {
        // Same association pattern, delegating to getGalaxyClassToMethodComposition and casting to
        // its interface.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return 
                        (GalaxyClassToMethodComposition) wrapResult(getCastWrappedObject().getGalaxyClassToMethodComposition(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return 
                    (GalaxyClassToMethodComposition) wrapResult(getCastWrappedObject().getGalaxyClassToMethodComposition(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the Meta-Association MethodToReturnTypeComposition.
     */
    public MethodToReturnTypeComposition getMethodToReturnTypeComposition()
    {
        // Same association pattern, delegating to getMethodToReturnTypeComposition and casting to
        // its interface.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return 
                        (MethodToReturnTypeComposition) wrapResult(getCastWrappedObject().getMethodToReturnTypeComposition(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return 
                    (MethodToReturnTypeComposition) wrapResult(getCastWrappedObject().getMethodToReturnTypeComposition(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the Meta-Association MethodToParameterComposition.
     */
    public MethodToParameterComposition getMethodToParameterComposition()
    {
        // Same association pattern, delegating to getMethodToParameterComposition and casting to
        // its interface.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return 
                        (MethodToParameterComposition) wrapResult(getCastWrappedObject().getMethodToParameterComposition(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return 
                    (MethodToParameterComposition) wrapResult(getCastWrappedObject().getMethodToParameterComposition(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

    /**
     * Get the Meta-Association TypeOfParameterAssociation.
     */
    public TypeOfParameterAssociation getTypeOfParameterAssociation()
    {
        // Same association pattern, delegating to getTypeOfParameterAssociation and casting to its
        // interface.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return 
                        (TypeOfParameterAssociation) wrapResult(getCastWrappedObject().getTypeOfParameterAssociation(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return 
                    (TypeOfParameterAssociation) wrapResult(getCastWrappedObject().getTypeOfParameterAssociation(connection));
            }
        } 
        catch (JmiException e) {
            wrapJmiExceptionArgs(e);
            throw e;
        }
    }

  /**
   * The JMI interface that is described by this wrapper.
   */
    public Class<ClassesPackage> get___JmiInterface() {
        // Matches ClassesPackageImpl.get___JmiInterface, so the wrapper and the implementation
        // report the same interface.
        return ClassesPackage.class;
    }
    
    /**
     * This method is used for pretty printing and should produce a string
     * able to distinguish different wrappers.
     */
    @Override
    protected String metaObjectToString() {
         // Produces two lines separated by a newline: the Java interface name, then the MOF type
         // name. The char '\n' joins them through ordinary string concatenation.
         return "com.sap.glx.ide.model.classes.ClassesPackage (Java Type)" + '\n' + "Classes (MOF Type)";
    }

}
