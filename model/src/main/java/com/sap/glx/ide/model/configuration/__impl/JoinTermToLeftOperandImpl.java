/*
 * Implements the association between a join term and its left operand, answering queries and
 * changes from either end. Each operation has an overload that uses the current connection, which
 * delegates to the overload taking a connection. exists and getLeftOperand look up the link stored
 * under the left-operand association-end id. getJoinOperatorLeft goes the other way, through the
 * composite-parent lookup for end 0. add and remove cast both ends to RefObject and hand them to
 * refAddLink and refRemoveLink.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.JoinTermToLeftOperand;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.spi.core.Wrapper;

public final class JoinTermToLeftOperandImpl extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl
{

  public JoinTermToLeftOperandImpl()
  {
    super();
  }

  public JoinTermToLeftOperandImpl(final Object workspace, final String mofId, final com.sap.tc.moin.repository.mmi.reflect.RefPackage immediatePackage, final com.sap.tc.moin.repository.mmi.reflect.RefObject metaObject)
  {
    super(workspace, mofId, immediatePackage, metaObject);
  }

  public boolean exists(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LeftOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return exists(this.get___CurrentConnection(), _LeftOperand, _JoinOperatorLeft);
  }

  /**
   * Passes the join term before the operand to ___existsMult1, the reverse of this method's
   * parameter order; the id literal is the same left-operand end id that JoinTermImpl stores its
   * link under.
   */
  public boolean exists(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LeftOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
      return this.___existsMult1(connection, _JoinOperatorLeft, _LeftOperand, "45EEA3DBA83053998D3A49AC1106FBEB850DC2AE");
  }

  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getLeftOperand(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return getLeftOperand(this.get___CurrentConnection(), _JoinOperatorLeft);
  }

  /**
   * The join term must be a CorePartitionable, or the cast throws ClassCastException; the result
   * is whatever sits at the other end of the link stored under the left-operand id.
   */
  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getLeftOperand(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
      return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)this.___getElementAtOtherLinkEnd(connection, (CorePartitionable)_JoinOperatorLeft, "45EEA3DBA83053998D3A49AC1106FBEB850DC2AE");
  }

  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getJoinOperatorLeft(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LeftOperand) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return getJoinOperatorLeft(this.get___CurrentConnection(), _LeftOperand);
  }

  /**
   * Finds the join term from the operand side as the composite parent recorded for association end
   * 0, rather than by reading a stored link field.
   */
  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getJoinOperatorLeft(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LeftOperand) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
      return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)this.get___CompositeParentForEndAndMetaObject(connection, _LeftOperand, this.get___EndAndMetaObject(0));
  }

  /**
   * Both arguments must be RefObject instances, or the cast throws ClassCastException; the boolean
   * is returned unchanged from refAddLink.
   */
  public boolean add(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LeftOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return refAddLink((RefObject)_LeftOperand, (RefObject)_JoinOperatorLeft);
  }

  public boolean add(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LeftOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return refAddLink(connection, (RefObject)_LeftOperand, (RefObject)_JoinOperatorLeft);
  }

  /**
   * Mirrors add, but through refRemoveLink, with the same argument order and cast rule.
   */
  public boolean remove(final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LeftOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return refRemoveLink((RefObject)_LeftOperand, (RefObject)_JoinOperatorLeft);
  }

  public boolean remove(CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LeftOperand, final com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return refRemoveLink(connection, (RefObject)_LeftOperand, (RefObject)_JoinOperatorLeft);
  }

  /**
   * A null on either end returns false without any type check; otherwise types are checked first,
   * then exists is called with firstEnd as the operand and secondEnd as the join term.
   */
  public boolean refLinkExists(final CoreConnection connection, final com.sap.tc.moin.repository.mmi.reflect.RefObject firstEnd, final com.sap.tc.moin.repository.mmi.reflect.RefObject secondEnd) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    if (firstEnd != null && secondEnd != null)
    {
      this.checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
      return this.exists(connection, firstEnd, secondEnd);
    }
    return false;
  }

  public Class<JoinTermToLeftOperand> get___JmiInterface()
  {
    return com.sap.glx.ide.model.configuration.JoinTermToLeftOperand.class;
  }

  /**
   * Each call builds a new wrapper around this association for conn, with sync as its synchronize
   * flag.
   */
  public Wrapper<JoinTermToLeftOperand> createWrapper(CoreConnection conn, boolean sync)
  {
    return new JoinTermToLeftOperandWrapper(conn, this, sync);
  }

}
