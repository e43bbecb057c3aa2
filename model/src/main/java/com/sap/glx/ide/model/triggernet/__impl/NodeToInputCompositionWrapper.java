/*
 * Presents the Triggernet node-to-input composition through its typed interface by forwarding each
 * call to a NodeToInputCompositionImpl, handling locking, connection steps and argument and result
 * conversion along the way. Each operation passes its arguments through unwrapArg and adds the
 * wrapper's connection as the first argument to the implementation call. Returned objects go
 * through wrapResult, while booleans are returned as they are. When the synchronize flag is set,
 * queries run under the synchronization manager's read lock, and add or remove run inside a block
 * synchronized on its prohibit-write object. A JmiException from any operation goes through
 * wrapJmiExceptionArgs and is then rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Node;
import com.sap.glx.ide.model.triggernet.NodeToInputComposition;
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
public class NodeToInputCompositionWrapper
   extends RefAssociationWrapperImpl<NodeToInputComposition>
   implements NodeToInputComposition, Partitionable
{
   /**
    * The synchronize flag passed here is read by every operation to choose between its locked and
    * unlocked paths.
    */
   public NodeToInputCompositionWrapper(CoreConnection conn,
      NodeToInputCompositionImpl baseObject, boolean synchronize)
   {
      super(conn, baseObject, synchronize);
   }
   
   /**
    * Narrows the wrapped object to the concrete implementation so the overloads that take an
    * explicit CoreConnection can be called.
    */
   private NodeToInputCompositionImpl getCastWrappedObject()
   {
      return (NodeToInputCompositionImpl) getWrappedObject();
   }
   
   /**
    * Returns the same wrapped object as getCastWrappedObject, but typed as the association
    * interface instead of the implementation class.
    */
   public NodeToInputComposition unwrap()
   {
      return (NodeToInputComposition) getWrappedObject();
   }

   /**
    * Reports whether a link joins the given input and node, with the input passed first and the
    * owner second, matching the implementation's parameter order.
    */
   public boolean exists(Input _InputChannels, Node _Owner)
      throws JmiException
   {
      try
      {
         if (synchronize)
         {
            // The read lock covers the connection steps and the delegate call, and the finally
            // block releases it even when one of them throws.
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // result
               return (boolean)(getCastWrappedObject().exists(
                  connection,
                  (RefBaseObject) unwrapArg(_InputChannels),
                  (RefBaseObject) unwrapArg(_Owner))); /*unwrap, unwrap*/
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         // Unsynchronized path: the same connection steps and delegate call run in the same order
         // with no lock, so keep both paths aligned when changing either.
         assertConnectionAlive();
         attachConnectionIfRequired();
         // result
         return (boolean)(getCastWrappedObject().exists(
            connection,
            (RefBaseObject) unwrapArg(_InputChannels),
            (RefBaseObject) unwrapArg(_Owner))); /*unwrap, unwrap*/
      }
      catch (JmiException ex)
      {
         // Hands the exception to wrapJmiExceptionArgs and then rethrows that same object, so
         // callers keep its type and stack trace.
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Lists the inputs linked to the given node; the implementation's list passes through
    * wrapResult and is cast to a raw List, so the element type is not checked at compile time.
    */
   public List getInputChannels(Node _Owner)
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
               return (List)(wrapResult(getCastWrappedObject().getInputChannels(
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
         return (List)(wrapResult(getCastWrappedObject().getInputChannels(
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
    * Returns the node that owns the given input, taking the implementation's result through
    * wrapResult before the cast to Node.
    */
   public Node getOwner(Input _InputChannels)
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
                  (RefBaseObject) unwrapArg(_InputChannels)))); /*unwrap*/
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
            (RefBaseObject) unwrapArg(_InputChannels)))); /*unwrap*/
      }
      catch (JmiException ex)
      {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Writes use a different guard than reads: the branch returns early when synchronize is off,
    * and otherwise runs inside a synchronized block instead of taking the read lock.
    */
   public boolean add(Input _InputChannels, Node _Owner)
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
               (RefBaseObject) unwrapArg(_InputChannels),
               (RefBaseObject) unwrapArg(_Owner))); /*unwrap, unwrap*/
         }
         // Java's synchronized block only excludes other threads that synchronize on this same
         // object; the read lock is not acquired on this path.
         synchronized (synchronizationManager.
            getProhibitWriteSyncObject())
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // result
            return (boolean)(getCastWrappedObject().add(
               connection,
               (RefBaseObject) unwrapArg(_InputChannels),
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
    * Removes the link between the given input and node under the same guard as add, returning the
    * implementation's boolean unchanged.
    */
   public boolean remove(Input _InputChannels, Node _Owner)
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
               (RefBaseObject) unwrapArg(_InputChannels),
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
               (RefBaseObject) unwrapArg(_InputChannels),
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
    * Names the JMI interface this wrapper presents, matching the superclass type parameter.
    */
   public Class<NodeToInputComposition> get___JmiInterface()
   {
      return NodeToInputComposition.class;
   }

   /**
    * Joins two lines with a newline: the Java interface name first, then the MOF type name.
    */
   protected String metaObjectToString()
   {
      return "com.sap.glx.ide.model.triggernet.NodeToInputComposition (Java Type)" + 
         "\nTriggernet.NodeToInputComposition (MOF Type)";
   }
}
