// Stand-in for the mapping engine (com.sap.mapping.lib): a compiled mapping, rules run in order.
package com.sap.mapping.lib.execution.api.rule;

import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.execution.api.exception.TExecutionException;

public interface Mapping {
   void apply(TargetNode target, SourceNode source) throws TExecutionException;
}
