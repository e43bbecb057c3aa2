package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.JoinToPredicateComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * Implementation class for instances of {@link com.sap.glx.ide.model.triggernet.JoinToPredicateComposition }.
 */
public final class JoinToPredicateCompositionImpl extends RefAssociationImpl {
  
  /** Public default constructor. */
  public JoinToPredicateCompositionImpl() {
    /* nothing to do */
  }

  /**
   * Constructs an instance of this class within the given repository context.
   * @param metaObject the metaobject for this object
   */
  
  public JoinToPredicateCompositionImpl(Object repositoryObject, String containerMofId, RefPackage container, RefObject metaObject)
  {
    super(repositoryObject, containerMofId, container, metaObject);
  }

  /** Returns true if this association object links the given JmiObject
    *
    * @param joinPredicate the jmi object that is supposed to be linked by this association object
    * @param join the jmi object that is supposed to be linked by this association object
    * @return true if this association object links the given JmiObject
    */
  public boolean exists(final RefBaseObject joinPredicate, final RefBaseObject join) throws JmiException
  {
      return exists(get___CurrentConnection(), joinPredicate, join);
  }
  /** Returns true if this association object links the given JmiObject
    *
    * @param conn the connection to use to execute this operation
    * @param joinPredicate the jmi object that is supposed to be linked by this association object
    * @param join the jmi object that is supposed to be linked by this association object
    * @return true if this association object links the given JmiObject
    */
  public boolean exists(CoreConnection conn, RefBaseObject joinPredicate, RefBaseObject join) throws JmiException
  {
      // The underlying check takes join before joinPredicate, the reverse of this method's
      // parameters. The id is the one JoinImpl uses for its stored joinPredicate link.
      return ___existsMult1(conn, join, joinPredicate, "45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83");
  }

  /** Returns the JmiObject linked by this association object
    * with the given value as jmi object at the other end of this association object.
    * 
    * @param join the jmi object that is supposed to be linked by this association object
    * @return the corresponding JmiObject
    */
  public RefBaseObject getJoinPredicate(RefBaseObject join) throws JmiException
  {
      return getJoinPredicate(get___CurrentConnection(), join);
  }
  
  /** Returns the JmiObject linked by this association object
    * with the given value as jmi object at the other end of this association object.
    * 
    * @param conn the connection to use to execute this operation
    * @param join the jmi object that is supposed to be linked by this association object
    * @return the corresponding JmiObject
    */
  public RefBaseObject getJoinPredicate(CoreConnection conn, RefBaseObject join) throws JmiException
  {
      // join must implement CorePartitionable, or the cast throws ClassCastException. The lookup
      // uses the same id that JoinImpl uses for its stored predicate link.
      return (RefBaseObject)___getElementAtOtherLinkEnd(conn, (CorePartitionable) join, "45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83");
  }
  /** Returns the JmiObject linked by this association object
    * with the given value as jmi object at the other end of this association object.
    * 
    * @param joinPredicate the jmi object that is supposed to be linked by this association object
    * @return the corresponding JmiObject
    */
  public RefBaseObject getJoin(RefBaseObject joinPredicate) throws JmiException
  {
      return getJoin(get___CurrentConnection(), joinPredicate);
  }
  
  /** Returns the JmiObject linked by this association object
    * with the given value as jmi object at the other end of this association object.
    * 
    * @param conn the connection to use to execute this operation
    * @param joinPredicate the jmi object that is supposed to be linked by this association object
    * @return the corresponding JmiObject
    */
  public RefBaseObject getJoin(CoreConnection conn, RefBaseObject joinPredicate) throws JmiException
  {
      // The join is the composite parent of the predicate and is found through end 0 of this
      // association.
      EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
      return (RefBaseObject)get___CompositeParentForEndAndMetaObject(conn, joinPredicate, endAndMetaObject);
  }
  /** Adds both objects to this association implicating a change to this association object
    * 
    * @param joinPredicate the jmi object to be linked by the partition
    * @param join the jmi object to be linked by the partition
    * @return true if both objects were added, false if both objects were already contained in this association object
    */
   public boolean add(RefBaseObject joinPredicate, RefBaseObject join) throws JmiException
   {
      // Both arguments must be RefObject instances, or the casts throw ClassCastException. The
      // predicate is always passed first.
      return refAddLink((RefObject) joinPredicate, (RefObject) join);
   }
   /** Adds both objects to this association implicating a change to this association object
     * 
     * @param conn the connection to use to execute this operation
     * @param joinPredicate the jmi object to be linked by the partition
     * @param join the jmi object to be linked by the partition
     * @return true if both objects were added, false if both objects were already contained in this association object
     */
   public boolean add(CoreConnection conn, RefBaseObject joinPredicate, RefBaseObject join) throws JmiException
   {
      // Passes conn through with the same casts and argument order as the overload above.
      return refAddLink(conn, (RefObject) joinPredicate, (RefObject) join);
   }

   /** Removes both objects from this association implicating a change to this association object
     * 
     * @param joinPredicate the jmi object to be removed by the partition
     * @param join the jmi object to be removed by the partition
     * @return true if both objects were removed, false if both objects were not contained in this association object
     */
  public boolean remove(RefBaseObject joinPredicate, RefBaseObject join) throws JmiException {
    // Uses the same argument order and casts as add.
    return refRemoveLink((RefObject) joinPredicate, (RefObject) join);
  }
  /** Removes both objects from this association implicating a change to this association object
    * 
    * @param conn the connection to use to execute this operation
    * @param joinPredicate the jmi object to be removed by the partition
    * @param join the jmi object to be removed by the partition
    * @return true if both objects were removed, false if both objects were not contained in this association object
    */
  public boolean remove(CoreConnection conn, RefBaseObject joinPredicate, RefBaseObject join) throws JmiException {
    return refRemoveLink(conn, (RefObject) joinPredicate, (RefObject) join);
  }
  public boolean refLinkExists(CoreConnection conn, RefObject jmiObject1, RefObject jmiObject2) throws JmiException {
    // A null end means there can be no link, so false is returned before any type check runs.
    if (jmiObject1 == null || jmiObject2 == null) {
        return false;
    }
    // Type checking runs only for non-null ends, and before the lookup.
    this.checkTypesForRefLinkExists(conn, jmiObject1, jmiObject2);
    
    // jmiObject1 is passed as joinPredicate and jmiObject2 as join, and exists then reverses them
    // for the underlying check.
    return this.exists(conn, (RefObject)jmiObject1, jmiObject2);
  }
  
  @SuppressWarnings("unchecked")
  public Class<com.sap.glx.ide.model.triggernet.JoinToPredicateComposition> get___JmiInterface() {
      return (Class<com.sap.glx.ide.model.triggernet.JoinToPredicateComposition>)JoinToPredicateComposition.class;
  }
  
  /**
   * Each call returns a new wrapper bound to the given connection.
   */
  public Wrapper<JoinToPredicateComposition> createWrapper(CoreConnection conn, boolean withExtendedProperties) { 
    return new JoinToPredicateCompositionWrapper(conn, this, withExtendedProperties);
  }
}
