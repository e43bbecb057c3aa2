/*
 * Implements the association that links a join term to its right operand, as seen from the
 * repository core. Reads go through superclass helpers keyed by one shared identifier string,
 * except getJoinOperatorRight, which walks up from the right operand to its composite parent.
 * Writes go through refAddLink and refRemoveLink. Every operation takes the right operand first
 * and the join term second, and refLinkExists keeps that order too.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.JoinTermToRightOperand;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * Association between a JoinTerm (end "JoinOperatorRight") and its rightOperand. Each method has an
 * overload that uses the current connection.
 */
public final class JoinTermToRightOperandImpl extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl
{

  public JoinTermToRightOperandImpl()
  {
    super();
  }

  /**
   * Hands the workspace, identifier, owning package and meta object straight to the superclass.
   */
  public JoinTermToRightOperandImpl(final Object workspace, final String mofId, final com.sap.tc.moin.repository.mmi.reflect.RefPackage immediatePackage, final com.sap.tc.moin.repository.mmi.reflect.RefObject metaObject)
  {
    super(workspace, mofId, immediatePackage, metaObject);
  }

  /**
   * The link is checked on whichever connection is current when this is called.
   */
  public boolean exists(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _RightOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorRight) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return exists(this.get___CurrentConnection(), _RightOperand, _JoinOperatorRight);
  }

  public boolean exists(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _RightOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorRight) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
      // The join term is passed first and the right operand second, the reverse of this method's
      // parameter order. Keep this order if the signature changes.
      return this.___existsMult1(connection, _JoinOperatorRight, _RightOperand, "45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6");
  }

  /**
   * Delegates to the connection overload with the current connection.
   */
  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getRightOperand(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorRight) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return getRightOperand(this.get___CurrentConnection(), _JoinOperatorRight);
  }

  /**
   * Uses the same identifier string as exists, so the two methods read the same link end.
   */
  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getRightOperand(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorRight) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
      // The join term must be a CorePartitionable, or this cast throws ClassCastException before
      // any lookup.
      return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)this.___getElementAtOtherLinkEnd(connection, (CorePartitionable)_JoinOperatorRight, "45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6");
  }

  /**
   * Delegates to the connection overload with the current connection.
   */
  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getJoinOperatorRight(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _RightOperand) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return getJoinOperatorRight(this.get___CurrentConnection(), _RightOperand);
  }

  /**
   * Unlike getRightOperand, this needs no association identifier, because the owner is found
   * through the composition.
   */
  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getJoinOperatorRight(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _RightOperand) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
      // The join term is found as the composite parent of the right operand at end 0.
      return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)this.get___CompositeParentForEndAndMetaObject(connection, _RightOperand, this.get___EndAndMetaObject(0));
  }

  /**
   * Unlike the read methods, this passes no connection, so refAddLink chooses it in the
   * superclass. Both arguments must be RefObjects, or the casts throw ClassCastException.
   */
  public boolean add(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _RightOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorRight) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return refAddLink((RefObject)_RightOperand, (RefObject)_JoinOperatorRight);
  }

  /**
   * The link is added on the given connection, with the right operand first.
   */
  public boolean add(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _RightOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorRight) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return refAddLink(connection, (RefObject)_RightOperand, (RefObject)_JoinOperatorRight);
  }

  /**
   * Like add, this passes no connection, so refRemoveLink chooses it in the superclass.
   */
  public boolean remove(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _RightOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorRight) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return refRemoveLink((RefObject)_RightOperand, (RefObject)_JoinOperatorRight);
  }

  /**
   * The link is removed on the given connection, with the same argument order as add.
   */
  public boolean remove(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _RightOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorRight) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return refRemoveLink(connection, (RefObject)_RightOperand, (RefObject)_JoinOperatorRight);
  }

  public boolean refLinkExists(final CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefObject firstEnd, final com.sap.tc.moin.repository.mmi.reflect.RefObject secondEnd) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    // If either end is null, the result is false without any type check. Otherwise types are
    // checked first, then firstEnd is treated as the right operand and secondEnd as the join term.
    if (firstEnd != null && secondEnd != null)
    {
      this.checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
      return this.exists(connection, firstEnd, secondEnd);
    }
    return false;
  }

  /**
   * Names the JMI interface this implementation stands for.
   */
  public Class<JoinTermToRightOperand> get___JmiInterface()
  {
    return com.sap.glx.ide.model.configuration.JoinTermToRightOperand.class;
  }

  /**
   * The wrapper binds this association to the given connection; the synchronize flag is passed
   * through unchanged.
   */
  public Wrapper<JoinTermToRightOperand> createWrapper(CoreConnection conn, boolean sync)
  {
    return new JoinTermToRightOperandWrapper(conn, this, sync);
  }

}
