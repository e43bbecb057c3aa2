// Stand-in for the mapping engine (com.sap.mapping.lib): every source position on its own gives
// one target node; bloat nodes give none.
package com.sap.mapping.lib.execution.implementation.assignment.expander;

import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.path.SourcePosition;
import com.sap.mapping.lib.execution.implementation.assignment.StandardAssignment;

import java.util.ArrayList;
import java.util.List;

public final class DisjunctionExpander implements StandardAssignment.Expander {
   public List<SourceNode> expand(List<? extends SourcePosition> listSource) {
      List<SourceNode> l_list = new ArrayList<SourceNode>();

      for(SourcePosition l_position : listSource) {
         if(!l_position.getNode().isBloat()) {
            l_list.add(l_position.getNode());
         }
      }

      return l_list;
   }
}
