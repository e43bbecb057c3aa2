/*
 * Implements, at repository level, the association that links outputs (sources) to inputs
 * (targets). Each query or change has a form on the current connection that delegates to a form
 * taking an explicit connection. That form calls base-class primitives, using end index 1 to go
 * from a source to its targets and index 0 for the reverse. add and remove go through the base
 * class's generic link operations, and refLinkExists checks both end types before calling exists.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.OutputToInputAssociation;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

public final class OutputToInputAssociationImpl extends RefAssociationImpl
{

  public OutputToInputAssociationImpl()
  {
    super();
  }

  public OutputToInputAssociationImpl(Object workspace,
                                      String mofId,
                                      RefPackage immediatePackage,
                                      RefObject metaObject)
  {
    super(workspace, mofId, immediatePackage, metaObject);
  }

  public boolean exists(RefBaseObject _Targets,
                        RefBaseObject _Sources)
    throws JmiException
  {
    return exists(get___CurrentConnection(), _Targets, _Sources);
  }

  public boolean exists(CoreConnection connection,
                        RefBaseObject _Targets,
                        RefBaseObject _Sources)
    throws JmiException
  {
    // The public signature takes targets first, but ___existsMultN receives sources first, then
    // targets, plus the targets end id; swapping them would test a different pair.
    return ___existsMultN(connection, _Sources, _Targets, "45EEA3DBEDF8E729E79B492C1A69DF64F16E3664");
  }

  public Collection<RefBaseObject> getTargets(RefBaseObject _Sources)
    throws JmiException
  {
    return getTargets(get___CurrentConnection(), _Sources);
  }

  public Collection<RefBaseObject> getTargets(CoreConnection connection,
                                              RefBaseObject _Sources)
    throws JmiException
  {
    // Targets are read directly as the elements at the other link end of the source, with end
    // index 1.
    return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable)_Sources, get___EndAndMetaObject(1));
  }

  public Collection<RefBaseObject> getSources(RefBaseObject _Targets)
    throws JmiException
  {
    return getSources(get___CurrentConnection(), _Targets);
  }

  public Collection<RefBaseObject> getSources(CoreConnection connection,
                                              RefBaseObject _Targets)
    throws JmiException
  {
    // Sources are found with the base class's query variant at end index 0, not with the direct
    // lookup that getTargets uses.
    return ___queryElementsAtOtherLinkEnd(connection, (CorePartitionable)_Targets, get___EndAndMetaObject(0));
  }

  public boolean add(RefBaseObject _Targets,
                     RefBaseObject _Sources)
    throws JmiException
  {
    // Both arguments are cast to RefObject, so an argument of another RefBaseObject type fails
    // with ClassCastException before refAddLink; targets is passed as the first end.
    return refAddLink((RefObject)_Targets, (RefObject)_Sources);
  }

  public boolean add(CoreConnection connection,
                     RefBaseObject _Targets,
                     RefBaseObject _Sources)
    throws JmiException
  {
    return refAddLink(connection, (RefObject)_Targets, (RefObject)_Sources);
  }

  public boolean remove(RefBaseObject _Targets,
                        RefBaseObject _Sources)
    throws JmiException
  {
    // Uses the same argument order as add, targets first, so a link added as (input, output) is
    // removed by passing the same pair.
    return refRemoveLink((RefObject)_Targets, (RefObject)_Sources);
  }

  public boolean remove(CoreConnection connection,
                        RefBaseObject _Targets,
                        RefBaseObject _Sources)
    throws JmiException
  {
    return refRemoveLink(connection, (RefObject)_Targets, (RefObject)_Sources);
  }

  public boolean refLinkExists(CoreConnection connection,
                               RefObject firstEnd,
                               RefObject secondEnd)
    throws JmiException
  {
    // Returns false without any type check when either end is null; otherwise firstEnd is treated
    // as targets and secondEnd as sources.
    if (firstEnd != null && secondEnd != null)
    {
      checkTypesForRefLinkExists(connection, firstEnd, secondEnd);

      return exists(connection, firstEnd, secondEnd);
    }

    return false;
  }

  public Class<OutputToInputAssociation> get___JmiInterface()
  {
    return OutputToInputAssociation.class;
  }

  public Wrapper<OutputToInputAssociation> createWrapper(CoreConnection conn,
                                                         boolean synchronize)
  {
    // The wrapper gets this impl together with the connection it will pass on every forwarded
    // call.
    return new OutputToInputAssociationWrapper(conn, this, synchronize);
  }

}
