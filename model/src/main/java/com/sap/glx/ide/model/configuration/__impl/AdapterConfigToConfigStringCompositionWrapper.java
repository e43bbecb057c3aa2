/*
 * Exposes the adapter-configuration/configuration-string association through its typed JMI
 * interface. Each typed call becomes the untyped, connection-taking call on the wrapped
 * AdapterConfigToConfigStringCompositionImpl. Every operation follows one order: optionally lock,
 * check that the connection is alive, attach it if required, unwrap the arguments, delegate, then
 * wrap the result where there is one. Read operations take the synchronization manager's read
 * lock, while add and remove hold the monitor of its prohibit-write sync object; both happen only
 * when the synchronize flag is true. A JmiException raised inside has its arguments wrapped and is
 * then rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

/**
 *   Wrapper class for AdapterConfigToConfigStringComposition interface
 *
 */
public class AdapterConfigToConfigStringCompositionWrapper extends
    com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl<com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition>
      implements
         com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition,
         com.sap.tc.moin.repository.Partitionable
{
   /**
    *   Ctor
    *
    *   @param conn
    *      The connection.
    *   @param baseObject
    *      The wrapped association.
    *   @param synchronize
    *      <code>true</code> if calls should be synchronized, otherwise <code>false</code>
    */
   public AdapterConfigToConfigStringCompositionWrapper(com.sap.tc.moin.repository.core.CoreConnection conn,
                                                        AdapterConfigToConfigStringCompositionImpl baseObject,
                                                        boolean synchronize)
   {
      // Hands the connection, the wrapped implementation and the flag to the superclass, whose
      // connection, synchronize and synchronizationManager members the methods below rely on.
      super(conn,baseObject,synchronize);
   }

   private AdapterConfigToConfigStringCompositionImpl getCastWrappedObject()
   {
      // Casts back to the concrete implementation, because the connection-taking overloads called
      // below are declared on AdapterConfigToConfigStringCompositionImpl.
      return (AdapterConfigToConfigStringCompositionImpl)getWrappedObject();
   }

   /**
    *   Returns the wrapped JMI object.
    */
   public com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition unwrap()
   {
      return (com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition)getWrappedObject();
   }

   public boolean exists(com.sap.glx.ide.model.configuration.ConfigurationString _Root,
                         com.sap.glx.ide.model.configuration.AdapterConfiguration _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      try{
         // With synchronize set, the read lock is held across the liveness check, the attachment
         // and the delegation. The finally block releases it even when the call throws.
         if(this.synchronize){
            this.synchronizationManager.acquireReadLock();
            try{
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               // Typed arguments go through unwrapArg and are cast to RefBaseObject, the parameter
               // type of the implementation's exists.
               return getCastWrappedObject().exists(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Root),(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_AdapterConfiguration));
            }
            finally{
               this.synchronizationManager.releaseReadLock();
            }
         }
         // Reached only when synchronize is false, because the locked branch above always returns
         // or throws.
         this.assertConnectionAlive();
         this.attachConnectionIfRequired();
         return getCastWrappedObject().exists(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Root),(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_AdapterConfiguration));
      }
      catch(com.sap.tc.moin.repository.mmi.reflect.JmiException ex){
         // Wraps the exception's arguments and then rethrows the same exception object, so callers
         // see the original exception type.
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   public java.util.Collection getRoot(com.sap.glx.ide.model.configuration.AdapterConfiguration _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      try{
         if(this.synchronize){
            this.synchronizationManager.acquireReadLock();
            try{
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               // The Collection from the implementation passes through wrapResult and is returned
               // as a raw Collection, so callers get no element type from the signature.
               return (java.util.Collection)wrapResult(getCastWrappedObject().getRoot(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_AdapterConfiguration)));
            }
            finally{
               this.synchronizationManager.releaseReadLock();
            }
         }
         this.assertConnectionAlive();
         this.attachConnectionIfRequired();
         return (java.util.Collection)wrapResult(getCastWrappedObject().getRoot(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_AdapterConfiguration)));
      }
      catch(com.sap.tc.moin.repository.mmi.reflect.JmiException ex){
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   public com.sap.glx.ide.model.configuration.AdapterConfiguration getAdapterConfiguration(com.sap.glx.ide.model.configuration.ConfigurationString _Root)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      try{
         if(this.synchronize){
            this.synchronizationManager.acquireReadLock();
            try{
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               // The result is wrapped and cast to AdapterConfiguration. The implementation finds
               // it at end index 0 as the composite parent of _Root.
               return (com.sap.glx.ide.model.configuration.AdapterConfiguration)wrapResult(getCastWrappedObject().getAdapterConfiguration(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Root)));
            }
            finally{
               this.synchronizationManager.releaseReadLock();
            }
         }
         this.assertConnectionAlive();
         this.attachConnectionIfRequired();
         return (com.sap.glx.ide.model.configuration.AdapterConfiguration)wrapResult(getCastWrappedObject().getAdapterConfiguration(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Root)));
      }
      catch(com.sap.tc.moin.repository.mmi.reflect.JmiException ex){
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   public boolean add(com.sap.glx.ide.model.configuration.ConfigurationString _Root,
                      com.sap.glx.ide.model.configuration.AdapterConfiguration _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      try{
         if(this.synchronize){
            // Writes do not use the read lock. Instead they hold the monitor of the prohibit-write
            // sync object for the whole call, and that monitor is released on return or on
            // exception.
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()){
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               return getCastWrappedObject().add(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Root),(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_AdapterConfiguration));
            }
         }
         this.assertConnectionAlive();
         this.attachConnectionIfRequired();
         // Unsynchronized path. It runs the same liveness check and attachment before the link is
         // created, so a dead connection fails before any change.
         return getCastWrappedObject().add(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Root),(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_AdapterConfiguration));
      }
      catch(com.sap.tc.moin.repository.mmi.reflect.JmiException ex){
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   public boolean remove(com.sap.glx.ide.model.configuration.ConfigurationString _Root,
                         com.sap.glx.ide.model.configuration.AdapterConfiguration _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      try{
         if(this.synchronize){
            // Same locking as add: the prohibit-write monitor, not the read lock.
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()){
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               return getCastWrappedObject().remove(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Root),(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_AdapterConfiguration));
            }
         }
         this.assertConnectionAlive();
         this.attachConnectionIfRequired();
         // Delegates to the connection-taking remove, so the wrapper's own connection is used
         // rather than the current one.
         return getCastWrappedObject().remove(this.connection,(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Root),(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_AdapterConfiguration));
      }
      catch(com.sap.tc.moin.repository.mmi.reflect.JmiException ex){
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    *   Returns the corresponding JMI interface Class.
    *
    *   @return
    *      Corresponding JMI interface Class.
    */
   public Class<com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition> get___JmiInterface()
   {
      return com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition.class;
   }

   /**
    *   Returns a string version of the MOF and JMI Object.
    *
    *   @return
    *      The connected MOF and JMI Objects
    */
   protected String metaObjectToString()
   {
      // Fixed text pairing the Java interface name with the MOF path
      // Configuration.AdapterConfigToConfigStringComposition. It never touches the connection or
      // the wrapped object.
      return "com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition (Java Type)\nConfiguration.AdapterConfigToConfigStringComposition (MOF Type)";
   }
}
