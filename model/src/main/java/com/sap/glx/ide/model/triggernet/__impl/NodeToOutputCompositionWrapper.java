/*
 * Gives the Triggernet node-to-output composition a typed interface over
 * NodeToOutputCompositionImpl. Each call passes its arguments through unwrapArg, calls the
 * implementation's overload with the wrapper's own connection, and passes returned objects through
 * wrapResult. The synchronize flag chooses the guard: exists, getOutputChannels and getOwner take
 * the synchronization manager's read lock, while add and remove synchronize on its prohibit-write
 * object. Without the flag, the same steps run with no locking. Any JmiException goes through
 * wrapJmiExceptionArgs and is then rethrown to the caller.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Node;
import com.sap.glx.ide.model.triggernet.NodeToOutputComposition;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

/**
 * This wrapper wraps the base repository object.
 *
 */
public class NodeToOutputCompositionWrapper
   extends RefAssociationWrapperImpl<NodeToOutputComposition>
   implements NodeToOutputComposition, Partitionable
{
   /**
    * The implementation given here is what getWrappedObject later returns; the flag decides for
    * every method whether locking is used.
    */
   public NodeToOutputCompositionWrapper(CoreConnection conn,
      NodeToOutputCompositionImpl baseObject, boolean synchronize)
   {
      super(conn, baseObject, synchronize);
   }
   
   /**
    * Exposes the concrete implementation so its connection-taking overloads can be called; the
    * cast assumes the constructor was given a NodeToOutputCompositionImpl.
    */
   private NodeToOutputCompositionImpl getCastWrappedObject()
   {
      return (NodeToOutputCompositionImpl) getWrappedObject();
   }
   
   /**
    * Hands back the wrapped object typed as the association interface, unlike
    * getCastWrappedObject, which returns the implementation class.
    */
   public NodeToOutputComposition unwrap()
   {
      return (NodeToOutputComposition) getWrappedObject();
   }

   /**
    * Checks for a link between an output and a node; the output is passed first because the
    * implementation's exists expects the channel before the owner.
    */
   public boolean exists(Output _OutputChannels, Node _Owner)
      throws JmiException
   {
      try
      {
         if (synchronize)
         {
            // The read lock is held across the connection steps and the lookup, and the finally
            // block releases it even if the lookup throws.
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // result
               return (boolean)(getCastWrappedObject().exists(
                  connection,
                  (RefBaseObject) unwrapArg(_OutputChannels),
                  (RefBaseObject) unwrapArg(_Owner))); /*unwrap, unwrap*/
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         // Reached only when synchronize is false: the same connection steps run in the same order
         // and the lookup repeats with no lock.
         assertConnectionAlive();
         attachConnectionIfRequired();
         // result
         return (boolean)(getCastWrappedObject().exists(
            connection,
            (RefBaseObject) unwrapArg(_OutputChannels),
            (RefBaseObject) unwrapArg(_Owner))); /*unwrap, unwrap*/
      }
      catch (JmiException ex)
      {
         // The exception first goes through wrapJmiExceptionArgs and is then rethrown as the same
         // object, keeping its original type.
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Returns the outputs owned by the node; the implementation reads them through association end
    * 1, and the wrapper converts the list with wrapResult and casts it to a raw List.
    */
   public List getOutputChannels(Node _Owner)
      throws JmiException
   {
      try
      {
         if (synchronize)
         {
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // result
               return (List)(wrapResult(getCastWrappedObject().getOutputChannels(
                  connection,
                  (RefBaseObject) unwrapArg(_Owner)))); /*unwrap*/
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         // result
         return (List)(wrapResult(getCastWrappedObject().getOutputChannels(
            connection,
            (RefBaseObject) unwrapArg(_Owner)))); /*unwrap*/
      }
      catch (JmiException ex)
      {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Finds the node that owns an output; the implementation resolves the composite parent through
    * end 0, and the result is passed through wrapResult and cast to Node.
    */
   public Node getOwner(Output _OutputChannels)
      throws JmiException
   {
      try
      {
         if (synchronize)
         {
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // result
               return (Node)(wrapResult(getCastWrappedObject().getOwner(
                  connection,
                  (RefBaseObject) unwrapArg(_OutputChannels)))); /*unwrap*/
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         // result
         return (Node)(wrapResult(getCastWrappedObject().getOwner(
            connection,
            (RefBaseObject) unwrapArg(_OutputChannels)))); /*unwrap*/
      }
      catch (JmiException ex)
      {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Adds a link under the write guard: with synchronize off it returns directly, otherwise it
    * runs the identical steps inside the synchronized block.
    */
   public boolean add(Output _OutputChannels, Node _Owner)
      throws JmiException
   {
      try
      {
         if (!synchronize)
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // result
            return (boolean)(getCastWrappedObject().add(
               connection,
               (RefBaseObject) unwrapArg(_OutputChannels),
               (RefBaseObject) unwrapArg(_Owner))); /*unwrap, unwrap*/
         }
         // Only threads synchronizing on the same prohibit-write object are held off; no read lock
         // is taken on this path.
         synchronized (synchronizationManager.
            getProhibitWriteSyncObject())
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // result
            return (boolean)(getCastWrappedObject().add(
               connection,
               (RefBaseObject) unwrapArg(_OutputChannels),
               (RefBaseObject) unwrapArg(_Owner))); /*unwrap, unwrap*/
         }
      }
      catch (JmiException ex)
      {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Removes a link with the same branch structure and guard as add, returning the
    * implementation's boolean directly.
    */
   public boolean remove(Output _OutputChannels, Node _Owner)
      throws JmiException
   {
      try
      {
         if (!synchronize)
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // result
            return (boolean)(getCastWrappedObject().remove(
               connection,
               (RefBaseObject) unwrapArg(_OutputChannels),
               (RefBaseObject) unwrapArg(_Owner))); /*unwrap, unwrap*/
         }
         synchronized (synchronizationManager.
            getProhibitWriteSyncObject())
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // result
            return (boolean)(getCastWrappedObject().remove(
               connection,
               (RefBaseObject) unwrapArg(_OutputChannels),
               (RefBaseObject) unwrapArg(_Owner))); /*unwrap, unwrap*/
         }
      }
      catch (JmiException ex)
      {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reports the JMI interface class that this wrapper presents.
    */
   public Class<NodeToOutputComposition> get___JmiInterface()
   {
      return NodeToOutputComposition.class;
   }

   /**
    * Gives a two-line description: the Java interface name, a newline, then the MOF type name.
    */
   protected String metaObjectToString()
   {
      return "com.sap.glx.ide.model.triggernet.NodeToOutputComposition (Java Type)" + 
         "\nTriggernet.NodeToOutputComposition (MOF Type)";
   }
}
