/*
 * Implements the Node–input composition on the implementation layer, linking an owner to its input
 * channels. Each query and update has an overload using get___CurrentConnection and one taking an
 * explicit CoreConnection. End 1 lists an owner's input channels as a List, end 0 yields an input
 * channel's composite parent owner, and createWrapper builds the matching
 * NodeToInputCompositionWrapper.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.NodeToInputComposition;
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
 * <p>Represents NodeToInputComposition on implementation layer.</p>
 */
public final class NodeToInputCompositionImpl extends RefAssociationImpl
{
  public NodeToInputCompositionImpl()
  {
    super();
  }

  /**
   * Hands workspace, MOF id, immediate package and meta object to RefAssociationImpl unchanged.
   */
  public NodeToInputCompositionImpl(final Object _ws, final String _mofId, final RefPackage _immediatePackage, final RefObject _metaObject)
  {
    super(_ws, _mofId, _immediatePackage, _metaObject);
  }

  // api-methods

  public boolean exists(final RefBaseObject _InputChannels, final RefBaseObject _Owner) throws JmiException
  {
    return exists(get___CurrentConnection(), _InputChannels, _Owner);
  }

  public boolean exists(final CoreConnection _connection, final RefBaseObject _InputChannels, final RefBaseObject _Owner) throws JmiException
  {
    // The owner goes first and the input channel second, reversing the parameter order; the
    // identifier string is passed as written.
    return ___existsMultN(_connection, _Owner, _InputChannels, "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574");
  }

  public java.util.List<RefBaseObject> getInputChannels(final RefBaseObject _Owner) throws JmiException
  {
    return getInputChannels(get___CurrentConnection(), _Owner);
  }

  public java.util.List<RefBaseObject> getInputChannels(final CoreConnection _connection, final RefBaseObject _Owner) throws JmiException
  {
    // The result is cast to List, so input channels come back in list order; a non-List result or
    // an owner that is not CorePartitionable throws ClassCastException.
    return (java.util.List<RefBaseObject>) ___getElementsAtOtherLinkEnd(_connection, (CorePartitionable) _Owner, get___EndAndMetaObject(1));
  }

  public RefBaseObject getOwner(final RefBaseObject _InputChannels) throws JmiException
  {
    return getOwner(get___CurrentConnection(), _InputChannels);
  }

  public RefBaseObject getOwner(final CoreConnection _connection, final RefBaseObject _InputChannels) throws JmiException
  {
    final EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
    // Looks up the composite parent of the input channel through end 0 and returns it as one
    // object.
    return (RefBaseObject) get___CompositeParentForEndAndMetaObject(_connection, _InputChannels, endAndMetaObject);
  }

  public boolean add(final RefBaseObject _InputChannels, final RefBaseObject _Owner) throws JmiException
  {
    // Calls the connection-less refAddLink directly rather than fetching the current connection;
    // both arguments must be RefObject.
    return refAddLink((RefObject) _InputChannels, (RefObject) _Owner);
  }

  public boolean add(final CoreConnection _connection, final RefBaseObject _InputChannels, final RefBaseObject _Owner) throws JmiException
  {
    return refAddLink(_connection, (RefObject) _InputChannels, (RefObject) _Owner);
  }

  public boolean remove(final RefBaseObject _InputChannels, final RefBaseObject _Owner) throws JmiException
  {
    // Same pattern as add, using refRemoveLink.
    return refRemoveLink((RefObject) _InputChannels, (RefObject) _Owner);
  }

  public boolean remove(final CoreConnection _connection, final RefBaseObject _InputChannels, final RefBaseObject _Owner) throws JmiException
  {
    return refRemoveLink(_connection, (RefObject) _InputChannels, (RefObject) _Owner);
  }

  public boolean refLinkExists(final CoreConnection _connection, final RefObject _node, final RefObject _owner) throws JmiException
  {
    // Either end null gives false without a type check or lookup.
    if (_node != null && _owner != null)
    {
      // Types are checked first, then exists runs with the node as the input-channel end and the
      // owner as the owner end.
      checkTypesForRefLinkExists(_connection, _node, _owner);
      return exists(_connection, _node, _owner);
    }
    else 
    {
      return false;
    }
  }

  // internal methods

  public java.lang.Class<NodeToInputComposition> get___JmiInterface()
  {
    return NodeToInputComposition.class;
  }

  public Wrapper<NodeToInputComposition> createWrapper(final CoreConnection _conn, final boolean _synchronize)
  {
    // Each call returns a new wrapper for the given connection and synchronize flag.
    return new NodeToInputCompositionWrapper(_conn, this, _synchronize);
  }

}
