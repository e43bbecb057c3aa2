/*
 * Wraps logging Category objects and builds the fixed categories as static constants during class
 * initialisation. ROOT must be declared before DEFAULT and RUNTIME, which read it then. The
 * change-log categories hang directly under the logging root, not under ROOT.
 */
package com.sap.glx.core.util.trace;

import com.sap.tc.logging.Category;

public class GlxCategory {

  public static final GlxCategory ROOT =
    getCategory(getRoot(), "Applications/BPM/");
  
  public static final GlxCategory DEFAULT = getCategory(ROOT, "Default");

  public static final GlxCategory RUNTIME = getCategory(ROOT, "Runtime");

  public static final GlxCategory CHANGELOG_PROPERTIES = getCategory(getRoot(), "System/Changes/Properties");
  public static final GlxCategory CHANGELOG_LIFECYCLE = getCategory(getRoot(), "System/Changes/Lifecycle");
  public static final GlxCategory CHANGELOG_DEPLOY = getCategory(getRoot(), "System/Changes/Deploy");
  
  private Category loggingCategory = null;

  public GlxCategory(Category category) 
  {
    loggingCategory = category;
  }

  public Category getCategory()
  {
    return loggingCategory;
  }
  
  public static GlxCategory getCategory(GlxCategory parent, String name)
  {
    return new GlxCategory(Category.getCategory(parent.getCategory(), name));
  }
  
  /**
   * Each call creates a new wrapper around the logging root.
   */
  public static GlxCategory getRoot() {
    return new GlxCategory(Category.getRoot());
  }
}
