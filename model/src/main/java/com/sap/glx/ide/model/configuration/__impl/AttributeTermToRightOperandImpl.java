/*
 * Implements one association between two model elements, an attribute-operator end and a
 * right-operand end, on top of the repository's generic association base class. Each public
 * operation has two overloads. The one without a connection looks up the current connection and
 * delegates to the one that takes it, so all real work runs against an explicit CoreConnection.
 * Lookups, existence checks and link edits are handed to inherited helpers with a fixed
 * association identifier or an end index. createWrapper builds the connection-bound wrapper that
 * typed client code calls.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeTermToRightOperand;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

public final class AttributeTermToRightOperandImpl extends RefAssociationImpl
{
  public AttributeTermToRightOperandImpl()
  {
    /* empty constructor */
  }

  public AttributeTermToRightOperandImpl(final Object workspace, final String mofId, final RefPackage immediatePackage,
    final RefObject metaObject)
  {
    super(workspace, mofId, immediatePackage, metaObject);
  }

  /** (non-Javadoc)
   *   @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#exists(RefBaseObject _RightOperand, RefBaseObject _AttrOperatorRight) 
   */
  public boolean exists(final RefBaseObject _RightOperand, final RefBaseObject _AttrOperatorRight) throws JmiException
  {
    CoreConnection __connection = get___CurrentConnection();
    return exists(__connection, _RightOperand, _AttrOperatorRight);
  }

  /** Internal method for exists */
  public boolean exists(final CoreConnection _connection, final RefBaseObject _RightOperand,
    final RefBaseObject _AttrOperatorRight) throws JmiException
  {
    // The inherited check receives the AttrOperatorRight end first and the RightOperand end
    // second, the reverse of this method's parameter order, plus the association identifier string
    // that selects these links.
    return ___existsMult1(_connection, _AttrOperatorRight, _RightOperand, "45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677");
  }

  /** (non-Javadoc)
   *   @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#getRightOperand(RefBaseObject _AttrOperatorRight) 
   */
  public RefBaseObject getRightOperand(final RefBaseObject _AttrOperatorRight) throws JmiException
  {
    CoreConnection __connection = get___CurrentConnection();
    return getRightOperand(__connection, _AttrOperatorRight);
  }

  /** Internal method for getRightOperand */
  public RefBaseObject getRightOperand(final CoreConnection _connection, final RefBaseObject _AttrOperatorRight)
    throws JmiException
  {
    // The argument is cast to CorePartitionable before the lookup, so passing an object of another
    // implementation fails with a ClassCastException rather than returning null.
    CorePartitionable partner = ___getElementAtOtherLinkEnd(_connection, (CorePartitionable)_AttrOperatorRight,
      "45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677");
    // The partner found at the other link end is returned as is; no wrapper is applied at this
    // level, which is left to the wrapper class.
    return (RefBaseObject)partner;
  }

  /** (non-Javadoc)
   *   @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#getAttrOperatorRight(RefBaseObject _RightOperand) 
   */
  public RefBaseObject getAttrOperatorRight(final RefBaseObject _RightOperand) throws JmiException
  {
    CoreConnection __connection = get___CurrentConnection();
    return getAttrOperatorRight(__connection, _RightOperand);
  }

  /** Internal method for getAttrOperatorRight */
  public RefBaseObject getAttrOperatorRight(final CoreConnection _connection, final RefBaseObject _RightOperand)
    throws JmiException
  {
    // End index 0 selects this association's first end, and the inherited helper resolves the
    // composite parent of the given right operand through it. So this lookup goes through
    // composition ownership rather than through the generic other-end search used by
    // getRightOperand.
    EndAndMetaObject __inv = get___EndAndMetaObject(0);
    return (RefBaseObject)get___CompositeParentForEndAndMetaObject(_connection, _RightOperand, __inv);
  }

  /** 
   * (non-Javadoc)
   * @return boolean
   * @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#add(RefBaseObject _RightOperand, RefBaseObject _AttrOperatorRight) 
   */
  public boolean add(final RefBaseObject _RightOperand, final RefBaseObject _AttrOperatorRight) throws JmiException
  {
    // Both arguments must be RefObject instances or the cast throws; the boolean comes straight
    // from the inherited link-add helper.
    return refAddLink((RefObject)_RightOperand, (RefObject)_AttrOperatorRight);
  }

  /** Internal method for add */
  public boolean add(final CoreConnection _connection, final RefBaseObject _RightOperand,
    final RefBaseObject _AttrOperatorRight) throws JmiException
  {
    return refAddLink(_connection, (RefObject)_RightOperand, (RefObject)_AttrOperatorRight);
  }

  /** 
   * (non-Javadoc)
   * @return boolean
   * @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#remove(RefBaseObject _RightOperand, RefBaseObject _AttrOperatorRight) 
   */
  public boolean remove(final RefBaseObject _RightOperand, final RefBaseObject _AttrOperatorRight)
    throws JmiException
  {
    return refRemoveLink((RefObject)_RightOperand, (RefObject)_AttrOperatorRight);
  }

  /** Internal method for remove */
  public boolean remove(final CoreConnection _connection, final RefBaseObject _RightOperand,
    final RefBaseObject _AttrOperatorRight) throws JmiException
  {
    return refRemoveLink(_connection, (RefObject)_RightOperand, (RefObject)_AttrOperatorRight);
  }

  /** Internal method for refLinkExists */
  public boolean refLinkExists(final CoreConnection _connection, final RefObject firstEnd,
    final RefObject secondEnd) throws JmiException
  {
    // A null on either end short-circuits to false before any type check, so a null never reaches
    // checkTypesForRefLinkExists or exists.
    if ((firstEnd == null) || (secondEnd == null))
      return false;
    // The type check runs before the lookup, so ends of the wrong metatype are rejected by the
    // base class instead of simply yielding false.
    checkTypesForRefLinkExists(_connection, firstEnd, secondEnd);
    return exists(_connection, (RefBaseObject)firstEnd, (RefBaseObject)secondEnd);
  }

  public Class<AttributeTermToRightOperand> get___JmiInterface()
  {
    return AttributeTermToRightOperand.class;
  }

  /**
   * Create the wrapper for the association AttributeTermToRightOperand.
   */
  public Wrapper<AttributeTermToRightOperand> createWrapper(final CoreConnection connection,
    final boolean synchronize)
  {
    // A new wrapper is built on every call and bound to the given connection, with the synchronize
    // flag deciding whether its calls take locks.
    return new AttributeTermToRightOperandWrapper(connection, this, synchronize);
  }
}
