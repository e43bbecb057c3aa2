package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.GalaxyAttribute;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.guid.GUID;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Writer;

/**
 * Standard implementation of the {@link GalaxyAttribute} interface.
 */
public class GalaxyAttributeImpl implements GalaxyAttribute {

  /** Holds the name of the attribute. */
  public String name;
  
  /** Holds the type of the attribute. */
  public Pair<GalaxyType, GalaxyClassImpl> type;

  /**
   * Creates an attribute with the given name and type.
   */
  public GalaxyAttributeImpl(String name, Pair<GalaxyType, GalaxyClassImpl> type) {
    this.name = name;
    this.type = type;
  }

  /**
   * @see com.sap.glx.core.dock.api.GalaxyAttribute#getName()
   */
  public String getName() {
    return name;
  }

  /**
   * @see com.sap.glx.core.dock.api.GalaxyAttribute#getType()
   */
  public Pair<GalaxyType, GalaxyClass> getType() {
    // The raw cast returns the same pair, typed with the GalaxyClass interface.
    return (Pair)type;
  }

  /**
   * @see java.lang.Object#equals(Object)
   */
  public boolean equals(Object o) {
    if ( o instanceof GalaxyAttributeImpl ) {
      GalaxyAttributeImpl ga = (GalaxyAttributeImpl) o;
      // The whole type pair is compared with Pair.equals. equalsAttribute compares reference
      // targets with GalaxyType.equalsReference instead.
      return name.equals(ga.getName()) && type.equals(ga.getType());
    } else {
      return false;
    }
  }

  /**
   * Compares two attributes for equality. The galaxy class references are evaluated by
   * {@link GalaxyType#equalsReference(Object, Object)}.
   *
   * @param ga the attribute to compare with this.
   * @return <code>true</code> if the attributes are equal.
   */
  public boolean equalsAttribute(GalaxyAttributeImpl ga) {
    // type.first is a GalaxyType constant, so == is an identity check. The second element is
    // compared only for REFERENCE attributes.
    if ( name.equals(ga.name) && type.first == ga.type.first ) {
      if ( type.first == GalaxyType.REFERENCE ) {
        return GalaxyType.equalsReference(type.second, ga.type.second );
      }
      return true;
    }
    return false;
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    // Built from the same two fields that equals compares.
    return name.hashCode() ^ type.hashCode();
  }
  
  /**
   * @see com.sap.glx.core.dock.api.GalaxyAttribute#createDefaultValue()
   */
  public Object createDefaultValue() {
    // If type.first is null, this switch throws NullPointerException.
    switch ( type.first ) {
      // returns a default value
      case STRING:
        return "";
      case INTEGER:
        return 0;
      case DOUBLE:
        return 0.0d;
      case BOOLEAN:
        return Boolean.FALSE;
      case REFERENCE:
        // null -> no initialisation
        return null;
      // A parasite attribute uses itself as the default value.
      case PARASITE:
        return this;
      // Each call returns a new empty stream, so callers never share a read position.
      case STREAM:
        return new ByteArrayInputStream( new byte[0] );
      // Each call generates a new GUID.
      case IDENTITY:
        return new GUID();
      default:
        return null;
      }
  }
    
  /**
   * @see com.sap.glx.core.dock.api.GalaxyAttribute#parseValue(String)
   */
  public Object parseValue(String s) throws DockException {
    return type.first.parseValue(s);
  }
  
  /**
   * Sets the type.
   */
  public void setType(Pair<GalaxyType, GalaxyClassImpl> type) {
    this.type = type;
  }
  
  public void renderXML(Writer out) throws IOException {
    out.write("<attribute>");
      out.write("<name>");
        out.write(StringUtil.escapeForXML(name));
      out.write("</name>");
      out.write("<type>");
        // A REFERENCE with a target class is written as that class's CID in hex. Without a target
        // it falls back to the type name.
        out.write(type.first == GalaxyType.REFERENCE && type.second != null ? type.second.getCID().toHexString() : type.first.toString() );
      out.write("</type>");
    out.write("</attribute>");
  }

  /**
   * For human viewer...
   *
   * @return name:type
   */
  public String toString() {
    return name + ":" + type;
  }
}
