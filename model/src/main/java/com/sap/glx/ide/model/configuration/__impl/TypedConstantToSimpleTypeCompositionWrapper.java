package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.classes.SimpleType;
import com.sap.glx.ide.model.configuration.TypedConstant;
import com.sap.glx.ide.model.configuration.TypedConstantToSimpleTypeComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Wrapper for <code>com::sap::glx::ide::model::configuration::TypedConstantToSimpleTypeComposition</code>.
 *
 */
public class TypedConstantToSimpleTypeCompositionWrapper extends RefAssociationWrapperImpl<TypedConstantToSimpleTypeComposition> implements TypedConstantToSimpleTypeComposition, Partitionable {

  //Constructors.

  /** for internal use. DO NOT use directly.<br/>
    * Constructor for creating wrappers.
    * @param conn connection to the repository.
    * @param baseObject the base object to be wrapped.
    * @param synchronize Indicates whether method calls should be synchronized. */
  public TypedConstantToSimpleTypeCompositionWrapper(CoreConnection conn, TypedConstantToSimpleTypeCompositionImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /** Return the wrapped object.
  * @return the wrapped object.
  */
  private TypedConstantToSimpleTypeCompositionImpl getCastWrappedObject() {
    // The constructor accepts only TypedConstantToSimpleTypeCompositionImpl, so this cast holds
    // for the object passed in there.
    return (TypedConstantToSimpleTypeCompositionImpl)this.getWrappedObject();
  }

  /** {@inheritDoc} */
  public TypedConstantToSimpleTypeComposition unwrap() {
    return ((TypedConstantToSimpleTypeComposition)this.getWrappedObject());
  }

  //Methods.

  /** Checks whether the given elements are linked, under the read lock if synchronized.
    @param _SimpleType the simple type end.
    @param _TypedConstant the typed constant end.
    @return <code>true</code> if the link exists.
    @throws JmiException in case of reflective access exception. */
  public boolean exists(SimpleType _SimpleType, TypedConstant _TypedConstant) throws JmiException {
    try  {
      // The connection checks and the call both run inside the read lock. The finally block
      // releases the lock even when the call throws.
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_SimpleType), (RefBaseObject)unwrapArg(_TypedConstant));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      }
      // Unsynchronized path: the same steps without any lock.
      assertConnectionAlive();
      attachConnectionIfRequired();
      return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_SimpleType), (RefBaseObject)unwrapArg(_TypedConstant));
    } catch(JmiException ex) {
      // The exception's arguments are passed to wrapJmiExceptionArgs, then the same exception
      // object is rethrown.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** Returns the simple type linked to the given typed constant, under the read lock if synchronized.
    @param _TypedConstant the typed constant end.
    @return the wrapped simple type.
    @throws JmiException in case of reflective access exception. */
  public SimpleType getSimpleType(TypedConstant _TypedConstant) throws JmiException {
    try  {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The implementation returns a bare RefBaseObject; the result of wrapResult is what gets
          // cast to SimpleType.
          return (SimpleType)wrapResult(getCastWrappedObject().getSimpleType(connection, (RefBaseObject)unwrapArg(_TypedConstant)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (SimpleType)wrapResult(getCastWrappedObject().getSimpleType(connection, (RefBaseObject)unwrapArg(_TypedConstant)));
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** Returns the typed constants linked to the given simple type, under the read lock if synchronized.
    @param _SimpleType the simple type end.
    @return the wrapped typed constants.
    @throws JmiException in case of reflective access exception. */
  @SuppressWarnings("unchecked")
  public Collection getTypedConstant(SimpleType _SimpleType) throws JmiException {
    try  {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The raw Collection return type is the reason unchecked warnings are suppressed on this
          // method.
          return (Collection)wrapResult(getCastWrappedObject().getTypedConstant(connection, (RefBaseObject)unwrapArg(_SimpleType)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (Collection)wrapResult(getCastWrappedObject().getTypedConstant(connection, (RefBaseObject)unwrapArg(_SimpleType)));
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** Adds a link between the given elements, blocking writers if synchronized.
    @param _SimpleType the simple type end.
    @param _TypedConstant the typed constant end.
    @return <code>true</code> if the link was added.
    @throws JmiException in case of reflective access exception. */
  public boolean add(SimpleType _SimpleType, TypedConstant _TypedConstant) throws JmiException {
    try  {
      // Writes do not take the read lock. When synchronized, they hold the monitor of
      // getProhibitWriteSyncObject() for the whole check and call.
      if(!synchronize) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_SimpleType), (RefBaseObject)unwrapArg(_TypedConstant));
      }
      synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_SimpleType), (RefBaseObject)unwrapArg(_TypedConstant));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** Removes the link between the given elements, blocking writers if synchronized.
    @param _SimpleType the simple type end.
    @param _TypedConstant the typed constant end.
    @return <code>true</code> if the link was removed.
    @throws JmiException in case of reflective access exception. */
  public boolean remove(SimpleType _SimpleType, TypedConstant _TypedConstant) throws JmiException {
    try  {
      if(!synchronize) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_SimpleType), (RefBaseObject)unwrapArg(_TypedConstant));
      }
      // Same locking as add: the monitor covers the connection checks and the removal.
      synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_SimpleType), (RefBaseObject)unwrapArg(_TypedConstant));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  public Class<TypedConstantToSimpleTypeComposition> get___JmiInterface() {
    return(TypedConstantToSimpleTypeComposition.class);
  }

  /** {@inheritDoc} */
  protected String metaObjectToString() {
    // Two lines: the Java type first, then the MOF type.
    return "com.sap.glx.ide.model.configuration.TypedConstantToSimpleTypeComposition (Java Type)\n"
           +  "Configuration.TypedConstantToSimpleTypeComposition (MOF Type)";
  }

}
