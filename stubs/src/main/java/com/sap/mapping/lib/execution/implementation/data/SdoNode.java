// Stand-in for the mapping engine (com.sap.mapping.lib): a node over an SDO DataObject (Tuscany
// SDO does the data work). Its content is the simple content of the object's type: the
// single-valued data-typed property "value" that is neither an XSD element nor an attribute (what
// SDO makes of an XSD complexType with simpleContent). Every other instance property is a container
// named Identifier(null, property name), looked up by name alone: its nodes are SdoNodes for
// DataObject values and PrimitiveNodes for data values. A single-valued property holds one node
// when it is set and none when not.
package com.sap.mapping.lib.execution.implementation.data;

import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceContainer;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.util.api.Identifier;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.helper.HelperContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class SdoNode implements SourceNode, TargetNode {
   private static final String NAME_CONTENT = "value";

   private final HelperContext m_helpercontext;
   private final DataObject m_dataobject;

   public SdoNode(HelperContext helpercontext, DataObject dataobject) {
      if(helpercontext == null) {
         throw new NullPointerException("HelperContext null");
      }
      if(dataobject == null) {
         throw new NullPointerException("DataObject null");
      }

      m_helpercontext = helpercontext;
      m_dataobject = dataobject;
   }

   public boolean isBloat() {
      return false;
   }

   public Enumeration<Identifier> readContainerIdentifierEnumeration() {
      List<Identifier> l_list = new ArrayList<Identifier>();

      for(Object l_object : m_dataobject.getInstanceProperties()) {
         Property l_property = (Property)l_object;

         if(!isContentProperty(l_property)) {
            l_list.add(new Identifier(null, l_property.getName()));
         }
      }

      return Collections.enumeration(l_list);
   }

   public Node.Content<?> readContent() {
      Property l_property = readContentProperty();

      return l_property != null ? new Node.Content<Object>(m_dataobject.get(l_property)) : null;
   }

   /**
    * Sets the simple content. Null content changes nothing; a value for a type without simple
    * content throws IllegalArgumentException.
    */
   public void writeContent(Node.Content<?> content) {
      if(content == null) {
         return;
      }

      Property l_property = readContentProperty();

      if(l_property == null) {
         if(content.getValue() == null) {
            return;
         }

         throw new IllegalArgumentException(String.format("Type '%1$s' without simple content", m_dataobject.getType().getName()));
      }

      m_dataobject.set(l_property, convertValue(l_property, content.getValue()));
   }

   public SourceContainer readSourceContainer(Identifier identifier) {
      return readPropertyContainer(identifier);
   }

   public SourceNode readSourceNode() {
      return this;
   }

   public TargetContainer readTargetContainer(Identifier identifier) {
      return readPropertyContainer(identifier);
   }

   private PropertyContainer readPropertyContainer(Identifier identifier) {
      if(identifier == null) {
         throw new NullPointerException("Identifier null");
      }

      Property l_property = m_dataobject.getInstanceProperty(identifier.getName());

      return l_property != null && !isContentProperty(l_property) ? new PropertyContainer(l_property) : null;
   }

   private Property readContentProperty() {
      Property l_property = m_dataobject.getInstanceProperty(NAME_CONTENT);

      return l_property != null && isContentProperty(l_property) ? l_property : null;
   }

   private boolean isContentProperty(Property property) {
      return NAME_CONTENT.equals(property.getName())
          && !property.isMany()
          && property.getType().isDataType()
          && !m_helpercontext.getXSDHelper().isElement(property)
          && !m_helpercontext.getXSDHelper().isAttribute(property);
   }

   private Object convertValue(Property property, Object value) {
      return value != null ? m_helpercontext.getDataHelper().convert(property.getType(), value) : null;
   }

   /**
    * The values of one property of the DataObject.
    */
   private final class PropertyContainer implements SourceContainer, TargetContainer {
      private final Property m_property;

      public PropertyContainer(Property property) {
         m_property = property;
      }

      public int size() {
         if(m_property.isMany()) {
            return m_dataobject.getList(m_property).size();
         }

         return m_dataobject.isSet(m_property) ? 1 : 0;
      }

      public SourceNode readSourceNode(int index) {
         return (SourceNode)createNode(readValue(index));
      }

      public TargetNode readTargetNode(int index) {
         return (TargetNode)createNode(readValue(index));
      }

      public Enumeration<? extends SourceNode> readSourceNodeEnumeration() {
         List<SourceNode> l_list = new ArrayList<SourceNode>();

         for(int l_index = 0; l_index < size(); l_index++) {
            l_list.add(readSourceNode(l_index));
         }

         return Collections.enumeration(l_list);
      }

      public Enumeration<? extends TargetNode> readTargetNodeEnumeration() {
         List<TargetNode> l_list = new ArrayList<TargetNode>();

         for(int l_index = 0; l_index < size(); l_index++) {
            l_list.add(readTargetNode(l_index));
         }

         return Collections.enumeration(l_list);
      }

      /**
       * A DataObject keeps its identity and takes the content; a data value is set.
       */
      public TargetNode adjustTargetNode(int index, Node.Content<?> content) {
         Object l_value = readValue(index);

         if(l_value instanceof DataObject) {
            SdoNode l_node = new SdoNode(m_helpercontext, (DataObject)l_value);

            l_node.writeContent(content);

            return l_node;
         }

         return writeValue(index, content, false);
      }

      public TargetNode insertTargetNode(int index, Node.Content<?> content) {
         if(!m_property.isMany() && (index != 0 || m_dataobject.isSet(m_property))) {
            throw new IllegalArgumentException(String.format("Index %1$d invalid for single property '%2$s'", Integer.valueOf(index), m_property.getName()));
         }

         return writeValue(index, content, true);
      }

      public void removeTargetNode(int index) {
         if(m_property.isMany()) {
            m_dataobject.getList(m_property).remove(index);
         }
         else {
            readValue(index);
            m_dataobject.unset(m_property);
         }
      }

      /**
       * A DataObject is swapped for a new empty one of the property's type holding the content.
       */
      public TargetNode replaceTargetNode(int index, Node.Content<?> content) {
         readValue(index);

         return writeValue(index, content, false);
      }

      /**
       * Writes a new DataObject (for a property of DataObject type) or the converted content
       * value at the index, added or in place of the one there.
       */
      @SuppressWarnings("unchecked")
      private TargetNode writeValue(int index, Node.Content<?> content, boolean insert) {
         Object l_value;
         TargetNode l_node;

         if(m_property.getType().isDataType()) {
            l_value = convertValue(m_property, content != null ? content.getValue() : null);
            l_node = new PrimitiveNode(new Node.Content<Object>(l_value));
         }
         else {
            DataObject l_dataobject = m_helpercontext.getDataFactory().create(m_property.getType());
            SdoNode l_sdonode = new SdoNode(m_helpercontext, l_dataobject);

            l_sdonode.writeContent(content);
            l_value = l_dataobject;
            l_node = l_sdonode;
         }

         if(!m_property.isMany()) {
            m_dataobject.set(m_property, l_value);
         }
         else if(insert) {
            m_dataobject.getList(m_property).add(index, l_value);
         }
         else {
            m_dataobject.getList(m_property).set(index, l_value);
         }

         return l_node;
      }

      private Object readValue(int index) {
         if(m_property.isMany()) {
            return m_dataobject.getList(m_property).get(index);
         }

         if(index != 0 || !m_dataobject.isSet(m_property)) {
            throw new IllegalArgumentException(String.format("Index %1$d invalid for property '%2$s'", Integer.valueOf(index), m_property.getName()));
         }

         return m_dataobject.get(m_property);
      }
   }

   private Node createNode(Object value) {
      return value instanceof DataObject ? new SdoNode(m_helpercontext, (DataObject)value) : new PrimitiveNode(new Node.Content<Object>(value));
   }
}
