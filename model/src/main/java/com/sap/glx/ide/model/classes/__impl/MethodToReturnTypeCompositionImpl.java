/*
 * Implements the association between a method signature and its result type. A lookup by method
 * yields one type, and a lookup by type yields a collection of methods. Each connection-less
 * overload forwards to its connection-taking twin with get___CurrentConnection(). createWrapper
 * returns a MethodToReturnTypeCompositionWrapper, which calls the connection-taking forms.
 * Existence checks, lookups and link changes are all passed to the superclass association support.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.MethodToReturnTypeComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MethodToReturnTypeCompositionImpl
  extends RefAssociationImpl
{
  public MethodToReturnTypeCompositionImpl() 
  {
    super();
  }
  
  public MethodToReturnTypeCompositionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) 
  {
    super(workspace, mofId, immediatePackage, metaObject);
  }
  
  public boolean exists(RefBaseObject _ResultType, RefBaseObject _ReturnSignature)
    throws JmiException
  {
    return exists(get___CurrentConnection(), _ResultType, _ReturnSignature);
  }
  
  public boolean exists(CoreConnection connection, RefBaseObject _ResultType, RefBaseObject _ReturnSignature)
    throws JmiException
  {
    // The signature is passed first, the reverse of this method's parameter order. The constant
    // string here is the same one getResultType passes.
    return ___existsMult1(connection, _ReturnSignature, _ResultType, "45EEA3DB2718AD6CB22B47EC0443B37B2549245C");
  }
  
  public RefBaseObject getResultType(RefBaseObject _ReturnSignature)
    throws JmiException
  {
    return getResultType(get___CurrentConnection(), _ReturnSignature);
  }
  
  public RefBaseObject getResultType(CoreConnection connection, RefBaseObject _ReturnSignature)
    throws JmiException
  {
    // Fetches a single element at the other end, starting from the method. It is identified by the
    // same constant string as exists rather than by end metadata. A non-partitionable argument
    // makes the cast throw ClassCastException.
    return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ReturnSignature, "45EEA3DB2718AD6CB22B47EC0443B37B2549245C");
  }
  
  public Collection<RefBaseObject> getReturnSignature(RefBaseObject _ResultType)
    throws JmiException
  {
    return getReturnSignature(get___CurrentConnection(), _ResultType);
  }
  
  public Collection<RefBaseObject> getReturnSignature(CoreConnection connection, RefBaseObject _ResultType)
    throws JmiException
  {
    // From the type side, results come through end 0 metadata. The return type is declared as a
    // Collection, so, unlike the parameter association's List, the signature promises no order.
    return (Collection) ___queryElementsAtOtherLinkEnd(connection, (CorePartitionable) _ResultType, get___EndAndMetaObject(0));
  }
  
  public boolean add(RefBaseObject _ResultType, RefBaseObject _ReturnSignature)
    throws JmiException
  {
    // The result type is the first end and the method the second, the order refLinkExists assumes.
    // Arguments that are not RefObject instances throw ClassCastException at the cast.
    return refAddLink((RefObject) _ResultType, (RefObject) _ReturnSignature);
  }
  
  public boolean add(CoreConnection connection, RefBaseObject _ResultType, RefBaseObject _ReturnSignature)
    throws JmiException
  {
    return refAddLink(connection, (RefObject) _ResultType, (RefObject) _ReturnSignature);
  }
  
  public boolean remove(RefBaseObject _ResultType, RefBaseObject _ReturnSignature)
    throws JmiException
  {
    return refRemoveLink((RefObject) _ResultType, (RefObject) _ReturnSignature);
  }
  
  public boolean remove(CoreConnection connection, RefBaseObject _ResultType, RefBaseObject _ReturnSignature)
    throws JmiException
  {
    return refRemoveLink(connection, (RefObject) _ResultType, (RefObject) _ReturnSignature);
  }

  // Generic link query: a null end returns false before any type check. Otherwise firstEnd is
  // taken as the result type and secondEnd as the method.
  public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException
  {
    if ((firstEnd == null) || (secondEnd == null)) {
      // At least one of the given elements is null, so the link cannot exist
      return false;
    }
    checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
    return exists( connection , (RefBaseObject)  firstEnd , (RefBaseObject)  secondEnd );
  }

  public Class<MethodToReturnTypeComposition> get___JmiInterface() 
  {
    return MethodToReturnTypeComposition.class;
  }
  
  /**
   * This method creates a new wrapper that wraps mdr object. Wrapper is
   * bound to current connection, so it is given as the first parameter to
   * the factory method of the wrapper.
   *
   * @param conn the connection to bind the wrapper to.
   * @param synchronize flag indicating whether created wrapper should 
   *      be synchronized wrapper or not.
   * @return a new wrapper that wraps mdr object
   */
  public Wrapper<MethodToReturnTypeComposition> createWrapper(CoreConnection conn , boolean synchronize) 
  {
    // The wrapper gets this instance as its base object, with conn and the synchronize flag.
    return (Wrapper<MethodToReturnTypeComposition>) new MethodToReturnTypeCompositionWrapper(conn, this, synchronize);
  }
}
