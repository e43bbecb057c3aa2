// Stand-in for the mapping engine (com.sap.mapping.lib): runs compiled expressions and mappings.
package com.sap.mapping.lib.execution.implementation;

import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.execution.api.exception.TExecutionException;
import com.sap.mapping.lib.execution.api.path.SourcePosition;
import com.sap.mapping.lib.execution.api.rule.Expression;
import com.sap.mapping.lib.execution.api.rule.Mapping;
import com.sap.mapping.lib.execution.implementation.path.StandardSourcePosition;

import java.util.ArrayList;
import java.util.List;

public final class Runner {
   public static final Runner INSTANCE = new Runner();

   private Runner() {
   }

   public List<SourcePosition> transform(Expression expression, SourcePosition position) throws TExecutionException {
      return expression.evaluate(position);
   }

   public List<SourceNode> transform(Expression expression, SourceNode node) throws TExecutionException {
      List<SourceNode> l_list = new ArrayList<SourceNode>();

      for(SourcePosition l_position : expression.evaluate(new StandardSourcePosition(node))) {
         l_list.add(l_position.getNode());
      }

      return l_list;
   }

   /**
    * Writes the mapping's rules into the target node, reading from the source node.
    */
   public void transform(Mapping mapping, TargetNode target, SourceNode source) throws TExecutionException {
      mapping.apply(target, source);
   }
}
