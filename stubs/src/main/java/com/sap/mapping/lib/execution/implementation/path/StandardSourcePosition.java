// Stand-in for the mapping engine (com.sap.mapping.lib): a source position on one node.
package com.sap.mapping.lib.execution.implementation.path;

import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.path.SourcePosition;

public final class StandardSourcePosition implements SourcePosition {
   private final SourceNode m_node;

   public StandardSourcePosition(SourceNode node) {
      if(node == null) {
         throw new NullPointerException("Node null");
      }

      m_node = node;
   }

   public SourceNode getNode() {
      return m_node;
   }
}
