// Stand-in for the mapping engine (com.sap.mapping.lib): the name of a container, a namespace
// (may be null) and a local name.
package com.sap.mapping.lib.util.api;

public final class Identifier {
   private final String m_namespace;
   private final String m_name;

   public Identifier(String namespace, String name) {
      if(name == null) {
         throw new NullPointerException("Name null");
      }

      m_namespace = namespace;
      m_name = name;
   }

   public String getNamespace() {
      return m_namespace;
   }

   public String getName() {
      return m_name;
   }

   @Override public boolean equals(Object object) {
      if(!(object instanceof Identifier)) {
         return false;
      }

      Identifier l_other = (Identifier)object;

      return m_name.equals(l_other.m_name) && (m_namespace == null ? l_other.m_namespace == null : m_namespace.equals(l_other.m_namespace));
   }

   @Override public int hashCode() {
      return m_name.hashCode() * 31 + (m_namespace == null ? 0 : m_namespace.hashCode());
   }

   /**
    * Written as in the packed format: "{namespace}name", or "name" without a namespace.
    */
   @Override public String toString() {
      return m_namespace == null ? m_name : "{" + m_namespace + "}" + m_name;
   }
}
