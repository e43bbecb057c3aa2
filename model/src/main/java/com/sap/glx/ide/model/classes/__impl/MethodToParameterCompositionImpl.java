/*
 * Implements the association from a method signature to the parameters it owns. Each lookup, check
 * and link change is passed to the superclass association support together with a connection.
 * Every connection-less overload passes get___CurrentConnection() into its connection-taking twin.
 * createWrapper hands out a MethodToParameterCompositionWrapper, which calls the connection-taking
 * forms. A lookup by signature yields an ordered List of parameters, and a lookup by parameter
 * yields its single composite parent.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.MethodToParameterComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MethodToParameterCompositionImpl
  extends RefAssociationImpl
{
  public MethodToParameterCompositionImpl() 
  {
    super();
  }
  
  public MethodToParameterCompositionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) 
  {
    super(workspace, mofId, immediatePackage, metaObject);
  }
  
  public boolean exists(RefBaseObject _Parameter, RefBaseObject _ParameterSignature)
    throws JmiException
  {
    return exists(get___CurrentConnection(), _Parameter, _ParameterSignature);
  }
  
  public boolean exists(CoreConnection connection, RefBaseObject _Parameter, RefBaseObject _ParameterSignature)
    throws JmiException
  {
    // The signature is passed before the parameter, the reverse of this method's own order:
    // callers give parameter then signature, and ___existsMultN receives signature then parameter.
    return ___existsMultN(connection, _ParameterSignature, _Parameter, "45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85");
  }
  
  public List<RefBaseObject> getParameter(RefBaseObject _ParameterSignature)
    throws JmiException
  {
    return getParameter(get___CurrentConnection(), _ParameterSignature);
  }
  
  public List<RefBaseObject> getParameter(CoreConnection connection, RefBaseObject _ParameterSignature)
    throws JmiException
  {
    // Parameters come from end 1 of the association metadata. The cast to CorePartitionable throws
    // ClassCastException if the signature is not a partitionable element.
    return (List) ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _ParameterSignature, get___EndAndMetaObject(1));
  }
  
  public RefBaseObject getParameterSignature(RefBaseObject _Parameter)
    throws JmiException
  {
    return getParameterSignature(get___CurrentConnection(), _Parameter);
  }
  
  public RefBaseObject getParameterSignature(CoreConnection connection, RefBaseObject _Parameter)
    throws JmiException
  {
    // End 0 is used to find the parameter's composite parent, so the result is at most one
    // signature rather than a list.
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
    return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Parameter, endAndMetaObject);
  }
  
  public boolean add(RefBaseObject _Parameter, RefBaseObject _ParameterSignature)
    throws JmiException
  {
    // Both arguments are cast to RefObject, so any other object throws ClassCastException before a
    // link is added. The parameter is the first end and the signature the second, the same order
    // refLinkExists uses.
    return refAddLink((RefObject) _Parameter, (RefObject) _ParameterSignature);
  }
  
  public boolean add(CoreConnection connection, RefBaseObject _Parameter, RefBaseObject _ParameterSignature)
    throws JmiException
  {
    return refAddLink(connection, (RefObject) _Parameter, (RefObject) _ParameterSignature);
  }
  
  public boolean remove(RefBaseObject _Parameter, RefBaseObject _ParameterSignature)
    throws JmiException
  {
    return refRemoveLink((RefObject) _Parameter, (RefObject) _ParameterSignature);
  }
  
  public boolean remove(CoreConnection connection, RefBaseObject _Parameter, RefBaseObject _ParameterSignature)
    throws JmiException
  {
    return refRemoveLink(connection, (RefObject) _Parameter, (RefObject) _ParameterSignature);
  }

  // Answers the generic link query by treating firstEnd as the parameter and secondEnd as the
  // signature, then delegating to exists.
  public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException
  {
    // Null ends return false before the type check, so null never reaches
    // checkTypesForRefLinkExists.
    if ((firstEnd == null) || (secondEnd == null)) {
      // At least one of the given elements is null, so the link cannot exist
      return false;
    }
    checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
    return exists( connection , (RefBaseObject)  firstEnd , (RefBaseObject)  secondEnd );
  }

  public Class<MethodToParameterComposition> get___JmiInterface() 
  {
    return MethodToParameterComposition.class;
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
  public Wrapper<MethodToParameterComposition> createWrapper(CoreConnection conn , boolean synchronize) 
  {
    // The wrapper receives this instance as its base object, together with conn and the
    // synchronize flag.
    return (Wrapper<MethodToParameterComposition>) new MethodToParameterCompositionWrapper(conn, this, synchronize);
  }
}
