/*
 * Holds one shared accessor for localized message texts from a fixed resource bundle, created in
 * the static initializer and reached through getInstance. A lookup that finds no text returns the
 * key itself instead of failing, and the parameterized overload runs the text it gets through
 * MessageFormat.
 */
package com.sap.glx.core.resource.impl.i18n;

import com.sap.localization.ResourceAccessor;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;

public class GalaxyResourceAccessor
    extends ResourceAccessor {

  private static final long serialVersionUID = -1860349318148784255L;

  private static final String BUNDLE_NAME = "com.sap.glx.core.resource.impl.i18n.GalaxyResourceBundle";

  private static GalaxyResourceAccessor resourceAccessor;
  
  static {
    resourceAccessor = new GalaxyResourceAccessor();
  }

  private GalaxyResourceAccessor() {
    super( BUNDLE_NAME );
  }
  
  public static GalaxyResourceAccessor getInstance() {
    return resourceAccessor;
  }
  
  // Falls back to the key itself when no text is found in the bundle
  public String getMessageText( Locale l, String n ) {
    try {
      return super.getMessageText( l, n );
    } catch( MissingResourceException ex ) {
      return n;
    }
  }
  
  /**
   * A null params array skips MessageFormat, so braces and quotes in the text stay literal;
   * otherwise a text "Hello {0}" with params {"Ann"} yields "Hello Ann".
   */
  public String getMessageText(Locale locale, String name, Object[] params) {
    if (params == null) {
      return getMessageText(locale, name);
    } else {
      // A missing key becomes the pattern itself, so a key containing {0} still has the parameters
      // substituted.
      String message = getMessageText(locale, name);
      return MessageFormat.format(message, params);
    }
  }
  
  
}
