// Stand-in for the mapping engine (com.sap.mapping.lib): hands the source node's content on
// unchanged.
package com.sap.mapping.lib.execution.implementation.assignment.transformer;

import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.implementation.assignment.StandardAssignment;

public final class RelayTransformer implements StandardAssignment.Transformer {
   public Node.Content<?> transform(SourceNode source) {
      return source.readContent();
   }
}
