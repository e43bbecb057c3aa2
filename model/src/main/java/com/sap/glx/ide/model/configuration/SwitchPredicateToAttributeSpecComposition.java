/*
 * Declares the association that links a SwitchPredicate to its AttributeSpecification elements, so
 * callers can test, navigate, create and delete individual links. Navigation is asymmetric: from a
 * predicate you get a List of specifications, while from a specification you get a single
 * predicate. Every operation may throw JmiException.
 */
package com.sap.glx.ide.model.configuration;

/**
 *   SwitchPredicateToAttributeSpecComposition interface
 *   CMOFID : 45EEA3DBCA3509C4F5094D0F322FC59A9F0C8438
 */
public interface SwitchPredicateToAttributeSpecComposition extends
    com.sap.tc.moin.repository.mmi.reflect.RefAssociation
{
   /**
    * Identifies the association metadata by an identifier string, the namespace and the path
    * Configuration/SwitchPredicateToAttributeSpecComposition.
    */
   public static final com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<com.sap.glx.ide.model.configuration.SwitchPredicateToAttributeSpecComposition> ASSOCIATION_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<com.sap.glx.ide.model.configuration.SwitchPredicateToAttributeSpecComposition>("45EEA3DBCA3509C4F5094D0F322FC59A9F0C8438","sap.com/glx/tnet",new String[] {"Configuration","SwitchPredicateToAttributeSpecComposition"});

   public boolean exists(com.sap.glx.ide.model.configuration.AttributeSpecification attributeSpecification, com.sap.glx.ide.model.configuration.SwitchPredicate switchPredicate)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   /**
    * Gives the same List-typed view as SwitchPredicate.getAttributeSpecification, reached from the
    * association side instead of from the predicate.
    */
   public java.util.List<com.sap.glx.ide.model.configuration.AttributeSpecification> getAttributeSpecification(com.sap.glx.ide.model.configuration.SwitchPredicate switchPredicate)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public com.sap.glx.ide.model.configuration.SwitchPredicate getSwitchPredicate(com.sap.glx.ide.model.configuration.AttributeSpecification attributeSpecification)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   /**
    * exists, add and remove all take the specification first and the predicate second. Swapping
    * the arguments does not compile, because the two parameter types differ.
    */
   public boolean add(com.sap.glx.ide.model.configuration.AttributeSpecification attributeSpecification, com.sap.glx.ide.model.configuration.SwitchPredicate switchPredicate)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public boolean remove(com.sap.glx.ide.model.configuration.AttributeSpecification attributeSpecification, com.sap.glx.ide.model.configuration.SwitchPredicate switchPredicate)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
