/*
 * Exposes the association between an output mapping and a mappable object through its JMI
 * interface, forwarding each call to a wrapped implementation together with the connection. Each
 * call first checks that the connection is alive and attaches it if required. When the synchronize
 * flag from construction is true, queries hold the read lock and updates run inside the
 * write-prohibiting monitor. Both association ends are unwrapped before delegation, element
 * results pass through wrapResult, and any JmiException goes through wrapJmiExceptionArgs before
 * being rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.workflow.MappableObject;
import com.sap.glx.ide.model.galaxy.workflow.OutputMappingOfMappableObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * The superclass type parameter is the association interface rather than the implementation class,
 * so getCastWrappedObject has to cast down to reach the methods that take a connection.
 */
public class OutputMappingOfMappableObjectWrapper extends RefAssociationWrapperImpl<OutputMappingOfMappableObject> implements OutputMappingOfMappableObject, com.sap.tc.moin.repository.Partitionable {


   public OutputMappingOfMappableObjectWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, OutputMappingOfMappableObjectImpl baseObject, boolean synchronize) {
      super(conn, baseObject,synchronize);
   }

   private OutputMappingOfMappableObjectImpl getCastWrappedObject() {
      return (OutputMappingOfMappableObjectImpl) this.getWrappedObject();
   }


   /**
    * Returns the wrapped object typed as the interface, not the implementation, so the
    * connection-taking methods are reachable only through a further cast.
    */
   @Override
   public OutputMappingOfMappableObject unwrap()
   {
      return (OutputMappingOfMappableObject)this.getWrappedObject();
   }


   @Override
   public boolean exists( Mapping _OutputMapping , MappableObject _MappableObjectOfOutputMapping ) throws JmiException {
      // There is no resolved-reference shortcut here; every query goes through the liveness check
      // and attachment.
      try {
         if(this.synchronize)
         {
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Both ends are unwrapped and cast to RefBaseObject, and the implementation
               // receives the connection as its first argument.
               return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_OutputMapping), (RefBaseObject)unwrapArg(_MappableObjectOfOutputMapping));
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         // Reached only when synchronize is false, because the locked branch always returns or
         // throws.
         assertConnectionAlive();
         attachConnectionIfRequired();
         return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_OutputMapping), (RefBaseObject)unwrapArg(_MappableObjectOfOutputMapping));
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public com.sap.glx.ide.model.galaxy.mapping.Mapping getOutputMapping( MappableObject _MappableObjectOfOutputMapping ) throws JmiException {
      try {
         if(this.synchronize)
         {
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Navigates from the given mappable object to its output mapping; the result is
               // wrapped and then cast to Mapping.
               return (com.sap.glx.ide.model.galaxy.mapping.Mapping)wrapResult(this.getCastWrappedObject().getOutputMapping(this.connection, (RefBaseObject)unwrapArg(_MappableObjectOfOutputMapping)));
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (com.sap.glx.ide.model.galaxy.mapping.Mapping)wrapResult(this.getCastWrappedObject().getOutputMapping(this.connection, (RefBaseObject)unwrapArg(_MappableObjectOfOutputMapping)));
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public com.sap.glx.ide.model.galaxy.workflow.MappableObject getMappableObjectOfOutputMapping( Mapping _OutputMapping ) throws JmiException {
      try {
         if(this.synchronize)
         {
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Reverse navigation from the given mapping to its mappable object, wrapped and
               // cast the same way.
               return (com.sap.glx.ide.model.galaxy.workflow.MappableObject)wrapResult(this.getCastWrappedObject().getMappableObjectOfOutputMapping(this.connection, (RefBaseObject)unwrapArg(_OutputMapping)));
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (com.sap.glx.ide.model.galaxy.workflow.MappableObject)wrapResult(this.getCastWrappedObject().getMappableObjectOfOutputMapping(this.connection, (RefBaseObject)unwrapArg(_OutputMapping)));
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public boolean add( com.sap.glx.ide.model.galaxy.mapping.Mapping _OutputMapping , MappableObject _MappableObjectOfOutputMapping ) throws JmiException {
      try {
         if(this.synchronize)
         {
            // The update runs inside the monitor returned by getProhibitWriteSyncObject, and the
            // implementation's boolean result is returned unchanged.
            synchronized(synchronizationManager.getProhibitWriteSyncObject())
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return this.getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_OutputMapping), (RefBaseObject)unwrapArg(_MappableObjectOfOutputMapping));
            }
         }
         else
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return this.getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_OutputMapping), (RefBaseObject)unwrapArg(_MappableObjectOfOutputMapping));
         }
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public boolean remove( com.sap.glx.ide.model.galaxy.mapping.Mapping _OutputMapping , MappableObject _MappableObjectOfOutputMapping ) throws JmiException {
      try {
         if(this.synchronize)
         {
            synchronized(synchronizationManager.getProhibitWriteSyncObject())
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Same sequence as add, with the same two unwrapped ends and the boolean result
               // passed straight back.
               return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_OutputMapping), (RefBaseObject)unwrapArg(_MappableObjectOfOutputMapping));
            }
         }
         else
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_OutputMapping), (RefBaseObject)unwrapArg(_MappableObjectOfOutputMapping));
         }
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }


   /**
    * Returns the association interface this wrapper implements.
    */
   public Class<OutputMappingOfMappableObject> get___JmiInterface() {
      return OutputMappingOfMappableObject.class;
   }

   /**
    * Two-line description with the Java interface on the first line and the MOF type on the
    * second.
    */
   protected String metaObjectToString() {
      return "com.sap.glx.ide.model.galaxy.workflow.OutputMappingOfMappableObject (Java Type)\n" +
         "Galaxy.Workflow.OutputMappingOfMappableObject (MOF Type)";
   }
}
