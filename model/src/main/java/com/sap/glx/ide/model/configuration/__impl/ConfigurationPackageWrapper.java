/*
 * Wraps a ConfigurationPackageImpl and exposes its class proxies and association objects through
 * the ConfigurationPackage interface. Each accessor forwards to the same-named getter on the
 * wrapped impl, passing the wrapper's inherited connection field, and runs the value it gets back
 * through the inherited wrapResult before casting it to the declared return type. The synchronize
 * flag given to the constructor decides, for every accessor, whether that work runs while holding
 * the inherited synchronizationManager's read lock or with no lock at all. Every accessor keeps
 * one fixed order: assertConnectionAlive, then attachConnectionIfRequired, then the delegated call
 * and wrapping. A JmiException from any of these steps is passed to wrapJmiExceptionArgs and then
 * rethrown. Two members, get___JmiInterface and metaObjectToString, return fixed type information
 * and touch neither the lock nor the connection.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition;
import com.sap.glx.ide.model.configuration.AttributePredicateToAttributeTermComposition;
import com.sap.glx.ide.model.configuration.AttributeTermToLeftOperand;
import com.sap.glx.ide.model.configuration.AttributeTermToRightOperand;
import com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition;
import com.sap.glx.ide.model.configuration.ConfigurationPackage;
import com.sap.glx.ide.model.configuration.ConstantPredicateToTermComposition;
import com.sap.glx.ide.model.configuration.ConstantTermToAttributeSpecComposition;
import com.sap.glx.ide.model.configuration.ConstantTermToTypedConstantComposition;
import com.sap.glx.ide.model.configuration.JoinPredicateToJoinTermComposition;
import com.sap.glx.ide.model.configuration.JoinTermToLeftOperand;
import com.sap.glx.ide.model.configuration.JoinTermToRightOperand;
import com.sap.glx.ide.model.configuration.SwitchCaseToTypedConstantComposition;
import com.sap.glx.ide.model.configuration.SwitchPredicateToAttributeSpecComposition;
import com.sap.glx.ide.model.configuration.SwitchPredicateToCaseComposition;
import com.sap.glx.ide.model.configuration.TypedConstantToSimpleTypeComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * <p>Synchronization wrapper class for the
 * RefPackage <i>Configuration</i>.</p>
*/
public class ConfigurationPackageWrapper
    extends RefPackageWrapperImpl<ConfigurationPackageImpl>
	implements ConfigurationPackage, Partitionable
{

  /**
   * Hands the connection, the impl to wrap and the synchronize flag to RefPackageWrapperImpl,
   * which holds them. Those three stored values are what every accessor below reads, so whether a
   * wrapper locks is settled once here and not per call. The shown code does not check any
   * argument for null.
   */
  public ConfigurationPackageWrapper( CoreConnection connection, ConfigurationPackageImpl baseObject, boolean synchronize )
  {
    super( connection, baseObject, synchronize );
  }

  /**
   * <p>Returns the wrapped object.</p>
   * @return The wrapped object.
   */
  private ConfigurationPackageImpl getCastWrappedObject()
  {
    // The cast goes through Object so that it compiles whatever static type getWrappedObject
    // declares. If the held object is not a ConfigurationPackageImpl, the error appears only at
    // runtime, as a ClassCastException from the first accessor that calls this helper.
    return ( ConfigurationPackageImpl ) ( Object ) getWrappedObject();
  }

  /**
   * {@inheritDoc}
   */
  public ConfigurationPackageImpl unwrap()
  {
    // Gives back the same reference as getCastWrappedObject. Unlike the accessors, it takes no
    // lock and runs neither the liveness check nor the attach step, so code that uses the returned
    // impl directly works outside the wrapper's locking and connection handling.
    return ( ConfigurationPackageImpl ) ( Object ) getWrappedObject();
  }

  /**
   * {@inheritDoc}
   */
  public RefClass getConstantPredicate()
  {
    // The try wraps both branches, so a JmiException from the locked path and one from the
    // unlocked path reach the same catch and are handled the same way.
    try {
      // When synchronize is true, the check, attach, delegate and wrap steps all run inside the
      // read lock. When it is false, the same steps run with no locking, so this wrapper then does
      // nothing to serialize concurrent callers.
      if( synchronize )
        {
          // The lock is taken before the inner try opens, so the finally only ever releases a lock
          // that was actually acquired. If acquireReadLock itself throws, no release is attempted.
          synchronizationManager.acquireReadLock();
          try
            {
              // The order matters. The liveness check runs before attachment, and both run before
              // the impl is reached, so the impl getter is never called on a connection that
              // failed the check.
              assertConnectionAlive();
              attachConnectionIfRequired();
              // The impl getter takes the connection as an argument on each call instead of
              // keeping one of its own. wrapResult turns the raw value into what callers receive,
              // and the cast narrows it to RefClass; if wrapResult returned another type, the cast
              // throws a ClassCastException.
              return ( RefClass ) wrapResult( getCastWrappedObject().getConstantPredicate( connection ) );
            }
          finally
            {
              // Runs both on normal return and on any thrown exception. Because the catch sits
              // outside this inner try, the read lock is already released by the time
              // wrapJmiExceptionArgs runs.
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          // Same three steps as the locked branch, minus the lock. Since the steps are written out
          // twice in every accessor, a change to one branch has to be copied into the other, or
          // locked and unlocked wrappers will start to behave differently.
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getConstantPredicate( connection ) );
        }
    }
    catch( JmiException ex ) {
      // The caught exception is handed to wrapJmiExceptionArgs before it leaves the wrapper.
      wrapJmiExceptionArgs( ex );
      // The same exception object is rethrown, so callers still see its original JmiException
      // subtype. Exceptions of any other type are not caught here and pass out unchanged, though
      // the finally above has still released the lock.
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getAttributePredicate()
  {
    // Follows the getConstantPredicate pattern exactly; only the delegated impl getter differs.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              // As an example with synchronize true, one call runs acquire, check, attach,
              // getAttributePredicate(connection), wrapResult, cast to RefClass, return, and then
              // the finally releases the lock.
              return ( RefClass ) wrapResult( getCastWrappedObject().getAttributePredicate( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getAttributePredicate( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getConstantTerm()
  {
    // Same lock-or-not branching, check and attach order, and exception handling as the other
    // class-proxy accessors.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getConstantTerm( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // On the unlocked path nothing is held while the impl runs, so a JmiException travels
          // straight to the outer catch without any release step in between.
          return ( RefClass ) wrapResult( getCastWrappedObject().getConstantTerm( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getAttributeTerm()
  {
    // Identical structure; a change to the shared pattern has to be applied to every accessor
    // here, because each one spells the steps out inline instead of calling a common helper.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getAttributeTerm( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getAttributeTerm( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getJoinPredicate()
  {
    // Same pattern as the other class-proxy getters, delegating to the impl's getJoinPredicate
    // with the wrapper's connection.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getJoinPredicate( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getJoinPredicate( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getJoinTerm()
  {
    // Same pattern. As an example with synchronize false, a call runs the check, attach, impl
    // getJoinTerm(connection) and wrapResult with no lock, and returns the wrapped value as a
    // RefClass.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getJoinTerm( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getJoinTerm( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getSwitchPredicate()
  {
    // Class-proxy accessor following the shared locking and exception pattern.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getSwitchPredicate( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getSwitchPredicate( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getTypedConstant()
  {
    // Same pattern, delegating to getTypedConstant on the impl.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getTypedConstant( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getTypedConstant( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getAttributeSpecification()
  {
    // Same pattern, delegating to getAttributeSpecification on the impl.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getAttributeSpecification( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getAttributeSpecification( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getAdapterConfiguration()
  {
    // Same pattern, delegating to getAdapterConfiguration on the impl.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getAdapterConfiguration( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getAdapterConfiguration( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getConfigurationString()
  {
    // Same pattern; the value returned is the wrapped class proxy, not a configuration string
    // value.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getConfigurationString( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getConfigurationString( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public RefClass getSwitchCase()
  {
    // This is the last accessor here whose result is cast to RefClass; the accessors that follow
    // cast to their own association interfaces instead.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( RefClass ) wrapResult( getCastWrappedObject().getSwitchCase( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( RefClass ) wrapResult( getCastWrappedObject().getSwitchCase( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public ConstantPredicateToTermComposition getConstantPredicateToTermComposition()
  {
    // Association accessors keep the same lock, check, attach, delegate and wrap order. The only
    // difference is that wrapResult's output is cast to the specific association interface, so the
    // returned object has to implement that interface or the cast fails at runtime.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              // The return type is the specific association type, so callers can use its typed
              // methods without casting it themselves.
              return ( ConstantPredicateToTermComposition ) wrapResult( getCastWrappedObject().getConstantPredicateToTermComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( ConstantPredicateToTermComposition ) wrapResult( getCastWrappedObject().getConstantPredicateToTermComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public AttributePredicateToAttributeTermComposition getAttributePredicateToAttributeTermComposition()
  {
    // Same association-accessor pattern, with the cast target
    // AttributePredicateToAttributeTermComposition.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( AttributePredicateToAttributeTermComposition ) wrapResult( getCastWrappedObject().getAttributePredicateToAttributeTermComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( AttributePredicateToAttributeTermComposition ) wrapResult( getCastWrappedObject().getAttributePredicateToAttributeTermComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public JoinPredicateToJoinTermComposition getJoinPredicateToJoinTermComposition()
  {
    // Same association-accessor pattern, with the cast target JoinPredicateToJoinTermComposition.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( JoinPredicateToJoinTermComposition ) wrapResult( getCastWrappedObject().getJoinPredicateToJoinTermComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( JoinPredicateToJoinTermComposition ) wrapResult( getCastWrappedObject().getJoinPredicateToJoinTermComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public SwitchCaseToTypedConstantComposition getSwitchCaseToTypedConstantComposition()
  {
    // Same association-accessor pattern, with the cast target
    // SwitchCaseToTypedConstantComposition.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( SwitchCaseToTypedConstantComposition ) wrapResult( getCastWrappedObject().getSwitchCaseToTypedConstantComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( SwitchCaseToTypedConstantComposition ) wrapResult( getCastWrappedObject().getSwitchCaseToTypedConstantComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public ConstantTermToAttributeSpecComposition getConstantTermToAttributeSpecComposition()
  {
    // Same association-accessor pattern, with the cast target
    // ConstantTermToAttributeSpecComposition.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( ConstantTermToAttributeSpecComposition ) wrapResult( getCastWrappedObject().getConstantTermToAttributeSpecComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( ConstantTermToAttributeSpecComposition ) wrapResult( getCastWrappedObject().getConstantTermToAttributeSpecComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public TypedConstantToSimpleTypeComposition getTypedConstantToSimpleTypeComposition()
  {
    // Same association-accessor pattern, with the cast target
    // TypedConstantToSimpleTypeComposition.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( TypedConstantToSimpleTypeComposition ) wrapResult( getCastWrappedObject().getTypedConstantToSimpleTypeComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( TypedConstantToSimpleTypeComposition ) wrapResult( getCastWrappedObject().getTypedConstantToSimpleTypeComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public AdapterConfigToConfigStringComposition getAdapterConfigToConfigStringComposition()
  {
    // Same association-accessor pattern, with the cast target
    // AdapterConfigToConfigStringComposition.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( AdapterConfigToConfigStringComposition ) wrapResult( getCastWrappedObject().getAdapterConfigToConfigStringComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( AdapterConfigToConfigStringComposition ) wrapResult( getCastWrappedObject().getAdapterConfigToConfigStringComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public ConfigStringParentChildComposition getConfigStringParentChildComposition()
  {
    // Same association-accessor pattern; the impl getter takes the connection just as the
    // class-proxy getters do.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( ConfigStringParentChildComposition ) wrapResult( getCastWrappedObject().getConfigStringParentChildComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( ConfigStringParentChildComposition ) wrapResult( getCastWrappedObject().getConfigStringParentChildComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public SwitchPredicateToAttributeSpecComposition getSwitchPredicateToAttributeSpecComposition()
  {
    // Same association-accessor pattern, with the cast target
    // SwitchPredicateToAttributeSpecComposition.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( SwitchPredicateToAttributeSpecComposition ) wrapResult( getCastWrappedObject().getSwitchPredicateToAttributeSpecComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( SwitchPredicateToAttributeSpecComposition ) wrapResult( getCastWrappedObject().getSwitchPredicateToAttributeSpecComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public SwitchPredicateToCaseComposition getSwitchPredicateToCaseComposition()
  {
    // Same association-accessor pattern, with the cast target SwitchPredicateToCaseComposition.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( SwitchPredicateToCaseComposition ) wrapResult( getCastWrappedObject().getSwitchPredicateToCaseComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( SwitchPredicateToCaseComposition ) wrapResult( getCastWrappedObject().getSwitchPredicateToCaseComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public ConstantTermToTypedConstantComposition getConstantTermToTypedConstantComposition()
  {
    // Same association-accessor pattern, with the cast target
    // ConstantTermToTypedConstantComposition.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( ConstantTermToTypedConstantComposition ) wrapResult( getCastWrappedObject().getConstantTermToTypedConstantComposition( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( ConstantTermToTypedConstantComposition ) wrapResult( getCastWrappedObject().getConstantTermToTypedConstantComposition( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public AttributeTermToLeftOperand getAttributeTermToLeftOperand()
  {
    // Same association-accessor pattern, with the cast target AttributeTermToLeftOperand.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( AttributeTermToLeftOperand ) wrapResult( getCastWrappedObject().getAttributeTermToLeftOperand( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( AttributeTermToLeftOperand ) wrapResult( getCastWrappedObject().getAttributeTermToLeftOperand( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public AttributeTermToRightOperand getAttributeTermToRightOperand()
  {
    // Same pattern, with the cast target AttributeTermToRightOperand; it mirrors the left-operand
    // accessor in every step.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( AttributeTermToRightOperand ) wrapResult( getCastWrappedObject().getAttributeTermToRightOperand( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( AttributeTermToRightOperand ) wrapResult( getCastWrappedObject().getAttributeTermToRightOperand( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public JoinTermToLeftOperand getJoinTermToLeftOperand()
  {
    // Same pattern, with the cast target JoinTermToLeftOperand.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( JoinTermToLeftOperand ) wrapResult( getCastWrappedObject().getJoinTermToLeftOperand( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( JoinTermToLeftOperand ) wrapResult( getCastWrappedObject().getJoinTermToLeftOperand( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public JoinTermToRightOperand getJoinTermToRightOperand()
  {
    // Last association accessor, with the cast target JoinTermToRightOperand; the lock handling
    // and exception rethrow match every other accessor here.
    try {
      if( synchronize )
        {
          synchronizationManager.acquireReadLock();
          try
            {
              assertConnectionAlive();
              attachConnectionIfRequired();
              return ( JoinTermToRightOperand ) wrapResult( getCastWrappedObject().getJoinTermToRightOperand( connection ) );
            }
          finally
            {
              synchronizationManager.releaseReadLock();
            }
        }
      else
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return ( JoinTermToRightOperand ) wrapResult( getCastWrappedObject().getJoinTermToRightOperand( connection ) );
        }
    }
    catch( JmiException ex ) {
      wrapJmiExceptionArgs( ex );
      throw ex;
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  public Class<ConfigurationPackage> get___JmiInterface() {
    // Returns a class literal directly, with no lock, no liveness check and no attach step, so it
    // gives the same answer whatever state the connection is in.
    return ConfigurationPackage.class;
  }
  
  /**
   * {@inheritDoc}
   */
  protected String metaObjectToString()
  {
    // Builds a fixed two-line string: the Java interface name on the first line and the model type
    // name on the second, joined by a newline. Nothing here reads the wrapped object, the lock or
    // the connection.
    return "com.sap.glx.ide.model.configuration.ConfigurationPackage (Java Type)\n" +
           "Configuration (MOF Type)";
  }
  
}
