/*
 * Links constant predicates to constant filters through an inherited repository association. Each
 * overload without a connection fetches the current connection and delegates to the overload that
 * takes one, while add and remove hand both ends to the inherited link methods with the predicate
 * first. Lookups run two ways: from a filter to its predicate by following the other link end, and
 * from a predicate to its filter by asking for its composite parent. createWrapper builds the
 * connection-bound wrapper that exposes these operations through typed signatures.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.ConstantFilterToPredicateComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

@SuppressWarnings("all")
public final class ConstantFilterToPredicateCompositionImpl extends RefAssociationImpl {
  public ConstantFilterToPredicateCompositionImpl() {
    super();
  }

  public ConstantFilterToPredicateCompositionImpl(final Object workspace, final String mofId, final RefPackage immediatePackage, final RefObject metaObject) {
    super(workspace, mofId, immediatePackage, metaObject);
  }

  public boolean exists(final RefBaseObject _ConstantPredicate, final RefBaseObject _ConstantFilter) throws JmiException {
      return this.exists(this.get___CurrentConnection(), _ConstantPredicate, _ConstantFilter);
  }
  
  public boolean exists(final CoreConnection connection, final RefBaseObject _ConstantPredicate, 
                        final RefBaseObject _ConstantFilter) throws JmiException {
    // Hands the filter to ___existsMult1 before the predicate, the reverse of this method's
    // parameter order, together with the same fixed string key that getConstantPredicate passes to
    // ___getElementAtOtherLinkEnd.
    boolean result = super.___existsMult1(connection, 
                                          _ConstantFilter, 
                                          _ConstantPredicate, 
                                          "45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF");
    return result;
  }

  public RefBaseObject getConstantPredicate(final RefBaseObject _ConstantFilter) throws JmiException {
      return this.getConstantPredicate(this.get___CurrentConnection(), _ConstantFilter);
  }

  public RefBaseObject getConstantPredicate(final CoreConnection connection, final RefBaseObject _ConstantFilter) throws JmiException {
      // The filter is cast to CorePartitionable, so an argument that is not one fails with
      // ClassCastException before any lookup is made.
      return (RefBaseObject)this.___getElementAtOtherLinkEnd(connection, (CorePartitionable)_ConstantFilter, 
                                                             "45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF");
  }

  public RefBaseObject getConstantFilter(final RefBaseObject _ConstantPredicate) throws JmiException {
    return this.getConstantFilter(this.get___CurrentConnection(), _ConstantPredicate);
  }

  public RefBaseObject getConstantFilter(final CoreConnection connection, final RefBaseObject _ConstantPredicate) throws JmiException {
    // Unlike getConstantPredicate, no link end is followed here: the filter is found as the
    // composite parent of the predicate, using the end-and-meta-object stored at index 0.
    final EndAndMetaObject endAndMetaObject = this.get___EndAndMetaObject(0);
    final CorePartitionable result = this.get___CompositeParentForEndAndMetaObject(connection, _ConstantPredicate, 
                                                                               endAndMetaObject);
    return (RefBaseObject) result;
  }

  public boolean add(final RefBaseObject _ConstantPredicate, final RefBaseObject _ConstantFilter) throws JmiException {
    // Unlike exists and the getters, this overload passes no connection and leaves the connection
    // choice to the inherited refAddLink; both arguments must be RefObject instances or the casts
    // throw ClassCastException.
    return this.refAddLink((RefObject) _ConstantPredicate, 
                           (RefObject) _ConstantFilter);
  }

  public boolean add(final CoreConnection connection, final RefBaseObject _ConstantPredicate, 
                     final RefBaseObject _ConstantFilter) throws JmiException {
    return this.refAddLink(connection, (RefObject) _ConstantPredicate, 
                           (RefObject) _ConstantFilter);
  }

  public boolean remove(final RefBaseObject _ConstantPredicate, final RefBaseObject _ConstantFilter) throws JmiException {
      return this.refRemoveLink((RefObject) _ConstantPredicate, 
                                (RefObject) _ConstantFilter);
  }

  public boolean remove(final CoreConnection connection, final RefBaseObject _ConstantPredicate, 
                        final RefBaseObject _ConstantFilter) throws JmiException {
      return this.refRemoveLink(connection, (RefObject) _ConstantPredicate, 
                                (RefObject) _ConstantFilter);
  }

  public boolean refLinkExists(final CoreConnection connection, final RefObject firstEnd, 
                                  final RefObject secondEnd) throws JmiException {
    // A null on either end returns false without any type check; otherwise the types are checked
    // first and the first end is then passed in the predicate position of exists.
    if (firstEnd != null && secondEnd != null) {
      checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
      return this.exists(connection, firstEnd, secondEnd);
    }
    return false;
  }

  public Class<ConstantFilterToPredicateComposition> get___JmiInterface() {
    return ConstantFilterToPredicateComposition.class;
  }

  public Wrapper<ConstantFilterToPredicateComposition> createWrapper(CoreConnection conn, boolean synchronize) {
    // Each call creates a new wrapper bound to the given connection and synchronize flag, with
    // this object as its base.
    return new ConstantFilterToPredicateCompositionWrapper(conn,this,synchronize);
  }

}
