/*
 * Implements a parent-child composition between configuration elements, in which one parent may
 * own many children and each child has a single parent. Every public operation without a
 * connection fetches the current connection and delegates to an overload that takes one, which
 * calls inherited association helpers. Children are listed through the generic other-end lookup on
 * end index 1. The parent is found through composite-parent resolution on end index 0.
 * createWrapper produces the typed wrapper used by callers.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition;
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

public final class ConfigStringParentChildCompositionImpl extends RefAssociationImpl
{
  public ConfigStringParentChildCompositionImpl()
  {
    /* empty constructor */
  }

  public ConfigStringParentChildCompositionImpl(final Object workspace, final String mofId,
    final RefPackage immediatePackage, final RefObject metaObject)
  {
    super(workspace, mofId, immediatePackage, metaObject);
  }

  /** (non-Javadoc)
   *   @see com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition#exists(RefBaseObject _Child, RefBaseObject _Parent) 
   */
  public boolean exists(final RefBaseObject _Child, final RefBaseObject _Parent) throws JmiException
  {
    CoreConnection __connection = get___CurrentConnection();
    return exists(__connection, _Child, _Parent);
  }

  /** Internal method for exists */
  public boolean exists(final CoreConnection _connection, final RefBaseObject _Child, final RefBaseObject _Parent)
    throws JmiException
  {
    // The parent is passed before the child, the reverse of this method's parameters, to the
    // multi-valued existence helper together with the association identifier string.
    return ___existsMultN(_connection, _Parent, _Child, "45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E");
  }

  /** (non-Javadoc)
   *   @see com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition#getChild(RefBaseObject _Parent) 
   */
  public Collection<RefBaseObject> getChild(final RefBaseObject _Parent) throws JmiException
  {
    CoreConnection __connection = get___CurrentConnection();
    return getChild(__connection, _Parent);
  }

  /** Internal method for getChild */
  public Collection<RefBaseObject> getChild(final CoreConnection _connection, final RefBaseObject _Parent)
    throws JmiException
  {
    // End index 1 is used here while getParent uses index 0, so the two lookups read the
    // composition from opposite ends.
    EndAndMetaObject __inv = get___EndAndMetaObject(1);
    // The parent must be a CorePartitionable for the cast to succeed; the helper returns the
    // children as a collection rather than a single element.
    return ___getElementsAtOtherLinkEnd(_connection, (CorePartitionable)_Parent, __inv);
  }

  /** (non-Javadoc)
   *   @see com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition#getParent(RefBaseObject _Child) 
   */
  public RefBaseObject getParent(final RefBaseObject _Child) throws JmiException
  {
    CoreConnection __connection = get___CurrentConnection();
    return getParent(__connection, _Child);
  }

  /** Internal method for getParent */
  public RefBaseObject getParent(final CoreConnection _connection, final RefBaseObject _Child)
    throws JmiException
  {
    EndAndMetaObject __inv = get___EndAndMetaObject(0);
    // The child's owner comes from composite-parent resolution, so a child without a parent yields
    // whatever that helper returns for no owner.
    return (RefBaseObject)get___CompositeParentForEndAndMetaObject(_connection, _Child, __inv);
  }

  /** 
   * (non-Javadoc)
   * @return boolean
   * @see com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition#add(RefBaseObject _Child, RefBaseObject _Parent) 
   */
  public boolean add(final RefBaseObject _Child, final RefBaseObject _Parent) throws JmiException
  {
    // The arguments go to the inherited link helper in child, parent order, and both must be
    // RefObject instances or the cast throws.
    return refAddLink((RefObject)_Child, (RefObject)_Parent);
  }

  /** Internal method for add */
  public boolean add(final CoreConnection _connection, final RefBaseObject _Child, final RefBaseObject _Parent)
    throws JmiException
  {
    return refAddLink(_connection, (RefObject)_Child, (RefObject)_Parent);
  }

  /** 
   * (non-Javadoc)
   * @return boolean
   * @see com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition#remove(RefBaseObject _Child, RefBaseObject _Parent) 
   */
  public boolean remove(final RefBaseObject _Child, final RefBaseObject _Parent) throws JmiException
  {
    return refRemoveLink((RefObject)_Child, (RefObject)_Parent);
  }

  /** Internal method for remove */
  public boolean remove(final CoreConnection _connection, final RefBaseObject _Child, final RefBaseObject _Parent)
    throws JmiException
  {
    return refRemoveLink(_connection, (RefObject)_Child, (RefObject)_Parent);
  }

  /** Internal method for refLinkExists */
  public boolean refLinkExists(final CoreConnection _connection, final RefObject _Child,
    final RefObject _Parent) throws JmiException
  {
    // A null child or parent returns false before any type check, so nulls never reach
    // checkTypesForRefLinkExists or exists.
    if ((_Child == null) || (_Parent == null))
      return false;
    // Ends of the wrong metatype are rejected by the base class check before the existence lookup
    // runs.
    checkTypesForRefLinkExists(_connection, _Child, _Parent);
    return exists(_connection, (RefBaseObject)_Child, (RefBaseObject)_Parent);
  }

  public Class<ConfigStringParentChildComposition> get___JmiInterface()
  {
    return ConfigStringParentChildComposition.class;
  }

  /**
   * Create the wrapper for the association ConfigStringParentChildComposition.
   */
  public Wrapper<ConfigStringParentChildComposition> createWrapper(final CoreConnection connection,
    final boolean synchronize)
  {
    // Each call creates a fresh wrapper bound to the given connection, and the synchronize flag
    // decides whether its calls lock.
    return new ConfigStringParentChildCompositionWrapper(connection, this, synchronize);
  }
}
