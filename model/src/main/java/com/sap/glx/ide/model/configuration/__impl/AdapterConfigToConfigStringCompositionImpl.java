/*
 * Implements the repository-level operations of the association between an adapter configuration
 * and a configuration string, working on untyped RefBaseObject ends named _Root and
 * _AdapterConfiguration. Most operations come in two forms. One takes an explicit CoreConnection
 * and does the work through inherited RefAssociationImpl helpers. The other omits the connection:
 * for exists, getRoot and getAdapterConfiguration it forwards with the current connection, while
 * add and remove call the connection-free refAddLink and refRemoveLink overloads instead.
 * createWrapper produces the typed wrapper, which calls the connection-taking forms, and
 * refLinkExists lets callers test a link given two RefObject ends.
 */
package com.sap.glx.ide.model.configuration.__impl;

/**
 *   Impl class for AdapterConfigToConfigStringComposition interface
 *
 */
public final class AdapterConfigToConfigStringCompositionImpl extends
    com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl
{
   /**
    *   Constructor.
    */
   public AdapterConfigToConfigStringCompositionImpl()
   {
   }

   /**
    *   Ctor
    *
    *   @param workspace
    *      The workspace
    *   @param mofId
    *      The object MofId.
    *   @param immediatePackage
    *      The immediate package
    *   @param metaObject
    *      The metaObject
    */
   public AdapterConfigToConfigStringCompositionImpl(Object workspace,
                                                     String mofId,
                                                     com.sap.tc.moin.repository.mmi.reflect.RefPackage immediatePackage,
                                                     com.sap.tc.moin.repository.mmi.reflect.RefObject metaObject)
   {
      // All four construction values go unchanged to RefAssociationImpl, whose inherited helpers
      // the methods below depend on.
      super(workspace,mofId,immediatePackage,metaObject);
   }

   public boolean exists(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Root,
                         com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      // Resolves the connection at call time through get___CurrentConnection, so the answer
      // depends on which connection is current at the moment of the call.
      return this.exists(this.get___CurrentConnection(),_Root,_AdapterConfiguration);
   }

   public boolean exists(com.sap.tc.moin.repository.core.CoreConnection connection,
                         com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Root,
                         com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      // Passes the ends to the inherited ___existsMultN check in reverse order,
      // _AdapterConfiguration before _Root, together with an identifier string.
      return this.___existsMultN(connection,_AdapterConfiguration,_Root,"45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1");
   }

   public java.util.Collection<com.sap.tc.moin.repository.mmi.reflect.RefBaseObject> getRoot(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      return this.getRoot(this.get___CurrentConnection(),_AdapterConfiguration);
   }

   public java.util.Collection<com.sap.tc.moin.repository.mmi.reflect.RefBaseObject> getRoot(com.sap.tc.moin.repository.core.CoreConnection connection,
                                                                                             com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      // Uses end index 1 and collects the objects at the other link end from the given adapter
      // configuration. The argument is cast to CorePartitionable, so any other object type raises
      // ClassCastException before the lookup starts.
      return this.___getElementsAtOtherLinkEnd(connection,(com.sap.tc.moin.repository.core.CorePartitionable)_AdapterConfiguration,this.get___EndAndMetaObject(1));
   }

   public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getAdapterConfiguration(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Root)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      return this.getAdapterConfiguration(this.get___CurrentConnection(),_Root);
   }

   public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getAdapterConfiguration(com.sap.tc.moin.repository.core.CoreConnection connection,
                                                                                       com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Root)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      // End index 0 here, versus 1 in getRoot. The adapter configuration is resolved as the
      // composite parent of the given _Root, so the result is a single object, not a Collection.
      com.sap.tc.moin.repository.core.EndAndMetaObject endAndMetaObject = this.get___EndAndMetaObject(0);
      return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)this.get___CompositeParentForEndAndMetaObject(connection,_Root,endAndMetaObject);
   }

   public boolean add(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Root,
                      com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      // Casts both ends to RefObject, so a RefBaseObject that is not a RefObject fails with
      // ClassCastException. Unlike the connection-free exists and getRoot, this form calls
      // refAddLink without resolving a connection first.
      return this.refAddLink((com.sap.tc.moin.repository.mmi.reflect.RefObject)_Root,(com.sap.tc.moin.repository.mmi.reflect.RefObject)_AdapterConfiguration);
   }

   public boolean add(com.sap.tc.moin.repository.core.CoreConnection connection,
                      com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Root,
                      com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      // Same casts and end order as the form above, but the caller's connection goes to
      // refAddLink. The wrapper uses this form for its add.
      return this.refAddLink(connection,(com.sap.tc.moin.repository.mmi.reflect.RefObject)_Root,(com.sap.tc.moin.repository.mmi.reflect.RefObject)_AdapterConfiguration);
   }

   public boolean remove(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Root,
                         com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      // Mirrors the connection-free add: the same casts, the same end order, and the
      // connection-free refRemoveLink overload.
      return this.refRemoveLink((com.sap.tc.moin.repository.mmi.reflect.RefObject)_Root,(com.sap.tc.moin.repository.mmi.reflect.RefObject)_AdapterConfiguration);
   }

   public boolean remove(com.sap.tc.moin.repository.core.CoreConnection connection,
                         com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Root,
                         com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _AdapterConfiguration)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      return this.refRemoveLink(connection,(com.sap.tc.moin.repository.mmi.reflect.RefObject)_Root,(com.sap.tc.moin.repository.mmi.reflect.RefObject)_AdapterConfiguration);
   }

   public boolean refLinkExists(com.sap.tc.moin.repository.core.CoreConnection connection,
                                com.sap.tc.moin.repository.mmi.reflect.RefObject firstEnd,
                                com.sap.tc.moin.repository.mmi.reflect.RefObject secondEnd)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException
   {
      // If either end is null, the method returns false without any type check or lookup, so a
      // half-specified link is reported as absent.
      if(firstEnd != null && secondEnd != null){
         // The type check runs before the lookup. exists then treats firstEnd as _Root and
         // secondEnd as _AdapterConfiguration, so callers must pass the ends in that order.
         this.checkTypesForRefLinkExists(connection,firstEnd,secondEnd);
         return exists(connection,firstEnd,secondEnd);
      }
      else return false;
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

   public com.sap.tc.moin.repository.spi.core.Wrapper<com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition> createWrapper(com.sap.tc.moin.repository.core.CoreConnection conn,
                                                                                                                                               boolean synchronize)
   {
      // Each call builds a new wrapper bound to this implementation and the given connection. The
      // synchronize flag decides whether that wrapper's calls take locks.
      return new com.sap.glx.ide.model.configuration.__impl.AdapterConfigToConfigStringCompositionWrapper(conn,this,synchronize);
   }
}
