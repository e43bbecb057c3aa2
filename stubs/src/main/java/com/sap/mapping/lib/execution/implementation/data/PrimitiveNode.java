// Stand-in for the mapping engine (com.sap.mapping.lib): a leaf node holding one value and no
// containers.
package com.sap.mapping.lib.execution.implementation.data;

import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceContainer;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.util.api.Identifier;

import java.util.Collections;
import java.util.Enumeration;

public final class PrimitiveNode implements SourceNode, TargetNode {
   private final Node.Content<?> m_content;

   public PrimitiveNode(Node.Content<?> content) {
      m_content = content;
   }

   public boolean isBloat() {
      return false;
   }

   public Enumeration<Identifier> readContainerIdentifierEnumeration() {
      return Collections.enumeration(Collections.<Identifier>emptyList());
   }

   public Node.Content<?> readContent() {
      return m_content;
   }

   public SourceContainer readSourceContainer(Identifier identifier) {
      return null;
   }

   public SourceNode readSourceNode() {
      return this;
   }

   public TargetContainer readTargetContainer(Identifier identifier) {
      return null;
   }
}
