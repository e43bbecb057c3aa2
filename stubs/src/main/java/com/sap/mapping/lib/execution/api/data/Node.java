// Stand-in for the mapping engine (com.sap.mapping.lib): a node of the data tree the engine reads
// and writes. A node has an optional content (its own value) and named containers of child nodes.
package com.sap.mapping.lib.execution.api.data;

import com.sap.mapping.lib.util.api.Identifier;

import java.util.Enumeration;

public interface Node {
   /**
    * The value of a node; the value itself may be null.
    */
   final class Content<T> {
      private final T m_value;

      public Content(T value) {
         m_value = value;
      }

      public T getValue() {
         return m_value;
      }

      @Override public String toString() {
         return String.valueOf(m_value);
      }
   }

   /**
    * A bloat node stands for no data; paths leave it out of their results.
    */
   boolean isBloat();

   Enumeration<Identifier> readContainerIdentifierEnumeration();

   /**
    * @return the node's own value, or null where the node only has containers
    */
   Content<?> readContent();

   SourceNode readSourceNode();
}
