// Stand-in for the mapping engine (com.sap.mapping.lib): a compiled expression.
package com.sap.mapping.lib.execution.api.rule;

import com.sap.mapping.lib.execution.api.exception.TExecutionException;
import com.sap.mapping.lib.execution.api.path.SourcePosition;

import java.util.List;

public interface Expression {
   /**
    * @return the results in order; a value that is not a node of the source tree comes as a
    *         position on a primitive node
    */
   List<SourcePosition> evaluate(SourcePosition position) throws TExecutionException;
}
