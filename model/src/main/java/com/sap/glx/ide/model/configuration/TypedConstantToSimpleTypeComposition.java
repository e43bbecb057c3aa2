/*
 * Declares the association between TypedConstant and SimpleType: a link test, navigation both
 * ways, and link creation and removal, all of which may throw JmiException. Navigating from a
 * constant yields one SimpleType. Navigating from a SimpleType yields a Collection of constants
 * rather than a List, so no order is promised.
 */
package com.sap.glx.ide.model.configuration;

/**
 *   TypedConstantToSimpleTypeComposition interface
 *   CMOFID : 45EEA3DB9953C8EB07614890137DAA64BAC0C17A
 */
public interface TypedConstantToSimpleTypeComposition extends
    com.sap.tc.moin.repository.mmi.reflect.RefAssociation
{
   public static final com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<com.sap.glx.ide.model.configuration.TypedConstantToSimpleTypeComposition> ASSOCIATION_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<com.sap.glx.ide.model.configuration.TypedConstantToSimpleTypeComposition>("45EEA3DB9953C8EB07614890137DAA64BAC0C17A","sap.com/glx/tnet",new String[] {"Configuration","TypedConstantToSimpleTypeComposition"});

   /**
    * Unlike the feature accessors on TypedConstant, each link operation here lists the SimpleType
    * first and the TypedConstant second.
    */
   public boolean exists(com.sap.glx.ide.model.classes.SimpleType simpleType, com.sap.glx.ide.model.configuration.TypedConstant typedConstant)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public com.sap.glx.ide.model.classes.SimpleType getSimpleType(com.sap.glx.ide.model.configuration.TypedConstant typedConstant)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public java.util.Collection<com.sap.glx.ide.model.configuration.TypedConstant> getTypedConstant(com.sap.glx.ide.model.classes.SimpleType simpleType)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public boolean add(com.sap.glx.ide.model.classes.SimpleType simpleType, com.sap.glx.ide.model.configuration.TypedConstant typedConstant)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public boolean remove(com.sap.glx.ide.model.classes.SimpleType simpleType, com.sap.glx.ide.model.configuration.TypedConstant typedConstant)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
