// Stand-in for the mapping engine (com.sap.mapping.lib): a place in the source tree, the start of
// an expression and each of its results.
package com.sap.mapping.lib.execution.api.path;

import com.sap.mapping.lib.execution.api.data.SourceNode;

public interface SourcePosition {
   SourceNode getNode();
}
