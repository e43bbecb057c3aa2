/*
 * Implements the Triggernet node-to-output composition on top of RefAssociationImpl, linking an
 * owning node to its output channels. Each query and update comes in two forms: one takes an
 * explicit CoreConnection, and the other fetches get___CurrentConnection and delegates to it, or
 * for add and remove calls the connection-less inherited helper. Link checks, channel lists and
 * owner lookups go to inherited association helpers. The owner lookup uses end index 0 and the
 * channel list uses end index 1. createWrapper builds the NodeToOutputCompositionWrapper that
 * forwards typed calls back into this class.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.NodeToOutputComposition;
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

/**
 * The internal implementation class of the Triggernet NodeToOutputComposition association.
 *
 */
public final class NodeToOutputCompositionImpl extends RefAssociationImpl
{

  /** public parameterless constructor. */
  public NodeToOutputCompositionImpl() {};
  /** 
   * Internal MOIN constructor.
   */
  public NodeToOutputCompositionImpl(Object workspace,
                             String mofId,
                             RefPackage immediatePackage,
                             RefObject metaObject)
  {
    // Passes all four values unchanged to the RefAssociationImpl constructor.
    super(workspace, mofId, immediatePackage, metaObject);
  }
  
  
  
  public boolean exists(RefBaseObject _OutputChannels, RefBaseObject _Owner) throws JmiException
  {
    // Fills in the current connection and delegates to the connection-taking overload, so both
    // forms give the same answer.
    return exists(get___CurrentConnection(), _OutputChannels, _Owner);
  }
  
  public boolean exists(CoreConnection connection, RefBaseObject _OutputChannels, RefBaseObject _Owner) throws JmiException
  {
    // Passes the ends to ___existsMultN in swapped order, owner first and then the channel,
    // together with a fixed string; keep this order if the parameters change.
    return ___existsMultN(connection, _Owner, _OutputChannels, "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4");
  }
  
  public List<RefBaseObject> getOutputChannels(RefBaseObject _Owner) throws JmiException
  {
    return getOutputChannels(get___CurrentConnection(), _Owner);
  }
  
  @SuppressWarnings("all")
  public List<RefBaseObject> getOutputChannels(CoreConnection connection, RefBaseObject _Owner) throws JmiException
  {
    // The raw List cast, with warnings suppressed, lets the inherited result be returned as
    // List<RefBaseObject>; the owner is cast to CorePartitionable before the lookup.
    return (List)___getElementsAtOtherLinkEnd(connection, (CorePartitionable)_Owner, get___EndAndMetaObject(1));/*non-final multiplicity*/
  }
  
  public RefBaseObject getOwner(RefBaseObject _OutputChannels) throws JmiException
  {
    return getOwner(get___CurrentConnection(), _OutputChannels);
  }
  
  public RefBaseObject getOwner(CoreConnection connection, RefBaseObject _OutputChannels) throws JmiException
  {
    // Finds the channel's composite parent through the association end at index 0.
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
    return (RefBaseObject)get___CompositeParentForEndAndMetaObject(connection, _OutputChannels, endAndMetaObject);
  }
  
  
  public boolean add(RefBaseObject _OutputChannels, RefBaseObject _Owner) throws JmiException
  {
    // Both ends are cast to RefObject before refAddLink runs; the channel is passed as the first
    // end and the owner as the second.
    return refAddLink((RefObject) _OutputChannels, (RefObject) _Owner);
  }
  
  public boolean add(CoreConnection connection, RefBaseObject _OutputChannels, RefBaseObject _Owner) throws JmiException
  {
    return refAddLink(connection, (RefObject) _OutputChannels, (RefObject) _Owner);
  }
  
  public boolean remove(RefBaseObject _OutputChannels, RefBaseObject _Owner) throws JmiException
  {
    return refRemoveLink((RefObject) _OutputChannels, (RefObject) _Owner);
  }
  
  public boolean remove(CoreConnection connection, RefBaseObject _OutputChannels, RefBaseObject _Owner) throws JmiException
  {
    // Mirrors add: the channel is passed as the first end and the owner as the second, and
    // refRemoveLink's boolean is returned as it is.
    return refRemoveLink(connection, (RefObject) _OutputChannels, (RefObject) _Owner);
  }
  
  @Override
  public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException
  {
    // A null end returns false without a type check; otherwise checkTypesForRefLinkExists runs
    // first, so refLinkExists(c, out, null) yields false, while two non-null ends reach exists
    // with the first end taken as the channel.
    if (firstEnd != null && secondEnd != null)
    {
      checkTypesForRefLinkExists(connection, (RefBaseObject) firstEnd, (RefBaseObject) secondEnd);
      return exists(connection, (RefBaseObject) firstEnd, (RefBaseObject) secondEnd);
    }
    else
    {
      return false;
    }
  }
  
  public Class<NodeToOutputComposition> get___JmiInterface()
  {
    return NodeToOutputComposition.class;
  }
  @Override
  public Wrapper<NodeToOutputComposition> createWrapper (CoreConnection conn, boolean synchronize)
  {
    // Binds a new wrapper to this instance, passing the connection and the synchronize flag
    // through unchanged.
    return new NodeToOutputCompositionWrapper(conn, this, synchronize);
  }
  
  
  
}
