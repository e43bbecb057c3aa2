// Stand-in for the mapping engine (com.sap.mapping.lib): makes the container hold exactly the
// target nodes of the source nodes. The n-th source node goes to index n: where a node is there
// already, a source node with containers replaces it with a fresh node and a source node without
// containers (a value) adjusts it in place; beyond the end it is inserted. Nodes left over after
// the last source node are removed.
package com.sap.mapping.lib.execution.implementation.assignment.integrator;

import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.execution.implementation.assignment.StandardAssignment;

public final class OverwriteIntegrator implements StandardAssignment.Integrator {
   public TargetNode integrate(TargetContainer container, int ordinal, SourceNode source, Node.Content<?> content) {
      if(ordinal >= container.size()) {
         return container.insertTargetNode(ordinal, content);
      }

      if(source.readContainerIdentifierEnumeration().hasMoreElements()) {
         return container.replaceTargetNode(ordinal, content);
      }

      return container.adjustTargetNode(ordinal, content);
   }

   public void complete(TargetContainer container, int count) {
      for(int l_index = container.size() - 1; l_index >= count; l_index--) {
         container.removeTargetNode(l_index);
      }
   }
}
