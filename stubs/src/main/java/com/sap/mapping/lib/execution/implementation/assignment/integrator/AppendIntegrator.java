// Stand-in for the mapping engine (com.sap.mapping.lib): adds each target node after the nodes
// already in the container and leaves those as they are.
package com.sap.mapping.lib.execution.implementation.assignment.integrator;

import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.execution.implementation.assignment.StandardAssignment;

public final class AppendIntegrator implements StandardAssignment.Integrator {
   public TargetNode integrate(TargetContainer container, int ordinal, SourceNode source, Node.Content<?> content) {
      return container.insertTargetNode(container.size(), content);
   }

   public void complete(TargetContainer container, int count) {
   }
}
