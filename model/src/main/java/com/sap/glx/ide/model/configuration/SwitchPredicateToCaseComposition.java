/*
 * Declares the association between a SwitchPredicate and its SwitchCase rows. It offers a link
 * test, navigation both ways, and link creation and removal, and each of these may throw
 * JmiException. From a predicate you get a List of rows, and from a row you get one predicate.
 */
package com.sap.glx.ide.model.configuration;

/**
 *   SwitchPredicateToCaseComposition interface
 *   CMOFID : 45EEA3DB3EB623A7B8C4498B08EEC27192F668D8
 */
public interface SwitchPredicateToCaseComposition extends
    com.sap.tc.moin.repository.mmi.reflect.RefAssociation
{
   public static final com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<com.sap.glx.ide.model.configuration.SwitchPredicateToCaseComposition> ASSOCIATION_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<com.sap.glx.ide.model.configuration.SwitchPredicateToCaseComposition>("45EEA3DB3EB623A7B8C4498B08EEC27192F668D8","sap.com/glx/tnet",new String[] {"Configuration","SwitchPredicateToCaseComposition"});

   /**
    * The row end is named row, matching SwitchPredicate.getRow, and in exists, add and remove it
    * always comes before the predicate.
    */
   public boolean exists(com.sap.glx.ide.model.configuration.SwitchCase row, com.sap.glx.ide.model.configuration.SwitchPredicate switchPredicate)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public java.util.List<com.sap.glx.ide.model.configuration.SwitchCase> getRow(com.sap.glx.ide.model.configuration.SwitchPredicate switchPredicate)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   /**
    * Returns a single predicate for a row, whereas getRow returns a List, so a row navigates back
    * to one predicate object.
    */
   public com.sap.glx.ide.model.configuration.SwitchPredicate getSwitchPredicate(com.sap.glx.ide.model.configuration.SwitchCase row)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public boolean add(com.sap.glx.ide.model.configuration.SwitchCase row, com.sap.glx.ide.model.configuration.SwitchPredicate switchPredicate)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public boolean remove(com.sap.glx.ide.model.configuration.SwitchCase row, com.sap.glx.ide.model.configuration.SwitchPredicate switchPredicate)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
