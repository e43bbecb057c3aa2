/*
 * Implements the Network–Subnet composition on the implementation layer; each query and update
 * comes as a pair, one overload using get___CurrentConnection and one taking an explicit
 * CoreConnection. Link end 1 is read to list a network's subnets and end 0 to find a subnet's
 * composite parent network. createWrapper builds the NetworkToSubnetCompositionWrapper that
 * forwards typed calls here.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.NetworkToSubnetComposition;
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
 * <p>Represents NetworkToSubnetComposition on implementation layer.</p>
 *
 */
public final class NetworkToSubnetCompositionImpl extends RefAssociationImpl
{

  public NetworkToSubnetCompositionImpl()
  {
    super();
  }

  /**
   * Passes workspace, MOF id, immediate package and meta object unchanged to RefAssociationImpl.
   */
  public NetworkToSubnetCompositionImpl(Object _ws, String _mofId, RefPackage _immediatePackage, RefObject _metaObject)
  {
    super(_ws, _mofId, _immediatePackage, _metaObject);
  }

  // api-methods

  public boolean exists(RefBaseObject _Subnet, RefBaseObject _Network) throws JmiException
  {
    // Reads the current connection and forwards to the connection-taking overload; getSubnet and
    // getNetwork forward the same way.
    return exists(get___CurrentConnection(), _Subnet, _Network);
  }

  public boolean exists(CoreConnection _connection, RefBaseObject _Subnet, RefBaseObject _Network) throws JmiException
  {
    // The network is passed before the subnet, the reverse of this method's parameter order; the
    // identifier string is passed as written.
    return ___existsMultN(_connection, _Network, _Subnet, "45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57");
  }

  public Collection<RefBaseObject> getSubnet(RefBaseObject _Network) throws JmiException
  {   
    return getSubnet(get___CurrentConnection(), _Network);
  }

  public Collection<RefBaseObject> getSubnet(CoreConnection _connection, RefBaseObject _Network) throws JmiException
  { 
    // The network must be a CorePartitionable or the cast throws ClassCastException before any
    // lookup.
    return ___getElementsAtOtherLinkEnd(_connection, (CorePartitionable) _Network, get___EndAndMetaObject(1));
  }

  public RefBaseObject getNetwork(RefBaseObject _Subnet) throws JmiException
  {   
    return getNetwork(get___CurrentConnection(), _Subnet);
  }

  public RefBaseObject getNetwork(CoreConnection _connection, RefBaseObject _Subnet) throws JmiException
  { 
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
    // Resolves the composite parent of the subnet through end 0 and returns it as a single object.
    return (RefBaseObject) get___CompositeParentForEndAndMetaObject(_connection, _Subnet, endAndMetaObject);
  }

  public boolean add(RefBaseObject _Subnet, RefBaseObject _Network) throws JmiException
  {  
    // Unlike exists, this overload does not fetch the current connection but calls the
    // connection-less refAddLink directly; both arguments must be RefObject.
    return refAddLink((RefObject)_Subnet, (RefObject)_Network);
  }

  public boolean add(CoreConnection _connection, RefBaseObject _Subnet, RefBaseObject _Network) throws JmiException
  { 
    return refAddLink(_connection, (RefObject)_Subnet, (RefObject)_Network);
  }

  public boolean remove(RefBaseObject _Subnet, RefBaseObject _Network) throws JmiException
  {  
    return refRemoveLink((RefObject)_Subnet, (RefObject)_Network);
  }

  public boolean remove(CoreConnection _connection, RefBaseObject _Subnet, RefBaseObject _Network) throws JmiException
  { 
    return refRemoveLink(_connection, (RefObject)_Subnet, (RefObject)_Network);
  }

  public boolean refLinkExists(CoreConnection _connection, RefObject _subNet, RefObject _network) throws JmiException
  {
    // A null end on either side yields false without the type check or a query.
    if (_subNet != null && _network != null)
    {
      // Types are checked before the lookup, which then runs through exists in the same
      // subnet-then-network order.
      checkTypesForRefLinkExists(_connection, _subNet, _network);
      return exists(_connection, _subNet, _network);
    }
    return false;
  }

  // internal methods

  public Class<NetworkToSubnetComposition> get___JmiInterface()
  {
      return NetworkToSubnetComposition.class;
  }

  public Wrapper<NetworkToSubnetComposition> createWrapper(CoreConnection _conn, boolean _synchronize)
  {  
      // Each call creates a new wrapper bound to the given connection and synchronize flag.
      return new NetworkToSubnetCompositionWrapper(_conn, this, _synchronize);
  }

}
