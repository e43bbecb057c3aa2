// Stand-in for the mapping engine (com.sap.mapping.lib): writes source nodes into a target
// container.
package com.sap.mapping.lib.execution.api.assignment;

import com.sap.mapping.lib.execution.api.exception.TExecutionException;
import com.sap.mapping.lib.execution.api.path.SourcePosition;
import com.sap.mapping.lib.execution.api.path.TargetTransition;

import java.util.List;

public interface Assignment {
   void assign(TargetTransition transition, List<? extends SourcePosition> listSource) throws TExecutionException;
}
