package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.SubnetToNodeComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * <p>Represents SubnetToNodeComposition on implementation layer.</p>
 *
 */
public final class SubnetToNodeCompositionImpl extends RefAssociationImpl
{

  public SubnetToNodeCompositionImpl()
  {
    super();
  }

  public SubnetToNodeCompositionImpl(Object _ws, String _mofId, RefPackage _immediatePackage, RefObject _metaObject)
  {
    super(_ws, _mofId, _immediatePackage, _metaObject);
  }

  // api-methods

  public boolean exists(RefBaseObject _Node, RefBaseObject _Subnet) throws JmiException
  {
    // Overloads without a connection delegate using get___CurrentConnection().
    return exists(get___CurrentConnection(), _Node, _Subnet);
  }

  public boolean exists(CoreConnection _connection, RefBaseObject _Node, RefBaseObject _Subnet) throws JmiException
  {
    // The Subnet end is passed before the Node end, which is the reverse of this method's
    // parameter order.
    return ___existsMultN(_connection, _Subnet, _Node, "45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660");
  }

  public Collection<RefBaseObject> getNode(RefBaseObject _Subnet) throws JmiException
  {   
    return getNode(get___CurrentConnection(), _Subnet);
  }

  public Collection<RefBaseObject> getNode(CoreConnection _connection, RefBaseObject _Subnet) throws JmiException
  { 
    // End index 1 is the Subnet side. The Subnet is cast to CorePartitionable, so an argument of
    // another type fails with ClassCastException.
    return ___getElementsAtOtherLinkEnd(_connection, (CorePartitionable) _Subnet, get___EndAndMetaObject(1));
  }

  public RefBaseObject getSubnet(RefBaseObject _Node) throws JmiException
  {   
    return getSubnet(get___CurrentConnection(), _Node);
  }

  public RefBaseObject getSubnet(CoreConnection _connection, RefBaseObject _Node) throws JmiException
  { 
    // End index 0 is resolved through the composite parent lookup, giving the Subnet that owns
    // the Node.
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
    return (RefBaseObject) get___CompositeParentForEndAndMetaObject(_connection, _Node, endAndMetaObject);
  }

  public boolean add(RefBaseObject _Node, RefBaseObject _Subnet) throws JmiException
  {  
    // Link arguments keep the Node-then-Subnet order and are cast to RefObject.
    return refAddLink((RefObject)_Node, (RefObject)_Subnet);
  }

  public boolean add(CoreConnection _connection, RefBaseObject _Node, RefBaseObject _Subnet) throws JmiException
  { 
    return refAddLink(_connection, (RefObject)_Node, (RefObject)_Subnet);
  }

  public boolean remove(RefBaseObject _Node, RefBaseObject _Subnet) throws JmiException
  {  
    return refRemoveLink((RefObject)_Node, (RefObject)_Subnet);
  }

  public boolean remove(CoreConnection _connection, RefBaseObject _Node, RefBaseObject _Subnet) throws JmiException
  { 
    return refRemoveLink(_connection, (RefObject)_Node, (RefObject)_Subnet);
  }

  public boolean refLinkExists(CoreConnection _connection, RefObject _node, RefObject _subnet) throws JmiException
  {
    // A null on either end returns false without a type check or lookup.
    if (_node != null && _subnet != null)
    {
      checkTypesForRefLinkExists(_connection, _node, _subnet);
      return exists(_connection, _node, _subnet);
    }
    return false;
  }

  // internal methods

  public Class<SubnetToNodeComposition> get___JmiInterface()
  {
      return SubnetToNodeComposition.class;
  }

  public Wrapper<SubnetToNodeComposition> createWrapper(CoreConnection _conn, boolean _synchronize)
  {  
      // Every call builds a new wrapper around this same implementation object.
      return new SubnetToNodeCompositionWrapper(_conn, this, _synchronize);
  }

}
