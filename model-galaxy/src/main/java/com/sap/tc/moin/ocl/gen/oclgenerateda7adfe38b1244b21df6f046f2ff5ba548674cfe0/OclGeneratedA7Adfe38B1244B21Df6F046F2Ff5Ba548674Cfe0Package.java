/*
 * Declares the package-level interface for a generated metamodel, extending the reflective
 * RefPackage type and exposing one shared static descriptor that identifies it.
 */
package com.sap.tc.moin.ocl.gen.oclgenerateda7adfe38b1244b21df6f046f2ff5ba548674cfe0;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package interface of OclGenerated_A7ADFE38B1244B21DF6F046F2FF5BA548674CFE0 meta model.
 */
@SuppressWarnings("javadoc")
public interface OclGeneratedA7Adfe38B1244B21Df6F046F2Ff5Ba548674Cfe0Package
  extends RefPackage
{
  /**
   * Built once when the interface initializes, from a hex identifier, a second string and a
   * one-element name array; its type argument ties the descriptor to this interface.
   */
  public static final PackageDescriptor<OclGeneratedA7Adfe38B1244B21Df6F046F2Ff5Ba548674Cfe0Package> PACKAGE_DESCRIPTOR =
    new PackageDescriptor<OclGeneratedA7Adfe38B1244B21Df6F046F2Ff5Ba548674Cfe0Package>(
      "E0DCF6CDE1F44ED210FE11E5CF9C4437E68365F0",
      "sap.com/glx/ide",
      new String[]{"OclGenerated_A7ADFE38B1244B21DF6F046F2FF5BA548674CFE0"});
}
