/*
 * Implements the association that links GalaxyClass elements to the Subnet that owns them, with
 * each query and link change offered in two forms: one using the current connection and one taking
 * an explicit CoreConnection. For exists, getGalaxyClass and getSubnet, the short form only
 * fetches get___CurrentConnection() and calls the long form. The short add and remove forms call
 * the inherited refAddLink and refRemoveLink without a connection. createWrapper hands out a
 * SubnetToClassCompositioWrapper that always calls the connection-taking overloads.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.SubnetToClassCompositio;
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
 * <p>Represents SubnetToClassCompositio on implementation layer.</p>
 *
 */
public final class SubnetToClassCompositioImpl extends RefAssociationImpl
{

  public SubnetToClassCompositioImpl()
  {
    super();
  }

  public SubnetToClassCompositioImpl(Object _ws, String _mofId, RefPackage _immediatePackage, RefObject _metaObject)
  {
    super(_ws, _mofId, _immediatePackage, _metaObject);
  }

  // api-methods

  public boolean exists(RefBaseObject _GalaxyClass, RefBaseObject _Subnet) throws JmiException
  {
    // Same result as the three-argument overload called with get___CurrentConnection().
    return exists(get___CurrentConnection(), _GalaxyClass, _Subnet);
  }

  /**
   * The quoted identifier is handed to ___existsMultN unchanged together with both ends.
   */
  public boolean exists(CoreConnection _connection, RefBaseObject _GalaxyClass, RefBaseObject _Subnet) throws JmiException
  {
    // The Subnet end is passed before the GalaxyClass end, which is the reverse of this method's
    // parameter order.
    return ___existsMultN(_connection, _Subnet, _GalaxyClass, "46E8E3A829AFCC6061C911DC94AA001321CBD1B1");
  }

  /**
   * Returns every GalaxyClass linked to the given Subnet, read through the current connection.
   */
  public Collection<RefBaseObject> getGalaxyClass(RefBaseObject _Subnet) throws JmiException
  {   
    return getGalaxyClass(get___CurrentConnection(), _Subnet);
  }

  public Collection<RefBaseObject> getGalaxyClass(CoreConnection _connection, RefBaseObject _Subnet) throws JmiException
  { 
    // End index 1 is the Subnet side. The Subnet is cast to CorePartitionable, so an argument of
    // another type fails with ClassCastException.
    return ___getElementsAtOtherLinkEnd(_connection, (CorePartitionable) _Subnet, get___EndAndMetaObject(1));
  }

  /**
   * Returns a single object rather than a collection, because each GalaxyClass has at most one
   * composite parent.
   */
  public RefBaseObject getSubnet(RefBaseObject _GalaxyClass) throws JmiException
  {   
    return getSubnet(get___CurrentConnection(), _GalaxyClass);
  }

  public RefBaseObject getSubnet(CoreConnection _connection, RefBaseObject _GalaxyClass) throws JmiException
  { 
    // End index 0 is resolved through the composite parent lookup, giving the Subnet that owns
    // the GalaxyClass.
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
    // The parent lookup returns Object, so the cast to RefBaseObject is needed to match the
    // declared return type.
    return (RefBaseObject) get___CompositeParentForEndAndMetaObject(_connection, _GalaxyClass, endAndMetaObject);
  }

  public boolean add(RefBaseObject _GalaxyClass, RefBaseObject _Subnet) throws JmiException
  {  
    // Link arguments keep the GalaxyClass-then-Subnet order and are cast to RefObject.
    return refAddLink((RefObject)_GalaxyClass, (RefObject)_Subnet);
  }

  /**
   * Differs from the two-argument add only in passing the connection on to refAddLink. The boolean
   * comes straight from that call.
   */
  public boolean add(CoreConnection _connection, RefBaseObject _GalaxyClass, RefBaseObject _Subnet) throws JmiException
  { 
    return refAddLink(_connection, (RefObject)_GalaxyClass, (RefObject)_Subnet);
  }

  public boolean remove(RefBaseObject _GalaxyClass, RefBaseObject _Subnet) throws JmiException
  {  
    // The result of refRemoveLink is returned unchanged.
    return refRemoveLink((RefObject)_GalaxyClass, (RefObject)_Subnet);
  }

  public boolean remove(CoreConnection _connection, RefBaseObject _GalaxyClass, RefBaseObject _Subnet) throws JmiException
  { 
    return refRemoveLink(_connection, (RefObject)_GalaxyClass, (RefObject)_Subnet);
  }

  /**
   * If either end is null, this returns false without any type check. Otherwise
   * checkTypesForRefLinkExists runs before the lookup, so the pair is checked before
   * ___existsMultN sees it.
   */
  public boolean refLinkExists(CoreConnection _connection, RefObject _galaxyClass, RefObject _subnet) throws JmiException
  {
    if (_galaxyClass != null && _subnet != null)
    {
      checkTypesForRefLinkExists(_connection, _galaxyClass, _subnet);
      return exists(_connection, _galaxyClass, _subnet);
    }
    return false;
  }

  // internal methods

  public Class<SubnetToClassCompositio> get___JmiInterface()
  {
      // The impl stands behind the same interface class that its wrapper reports.
      return SubnetToClassCompositio.class;
  }

  public Wrapper<SubnetToClassCompositio> createWrapper(CoreConnection _conn, boolean _synchronize)
  {  
      // Each call builds a new wrapper bound to _conn. _synchronize decides whether that wrapper's
      // methods take locks before delegating back here.
      return new SubnetToClassCompositioWrapper(_conn, this, _synchronize);
  }

}
