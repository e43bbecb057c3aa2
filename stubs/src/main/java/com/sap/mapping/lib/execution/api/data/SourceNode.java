// Stand-in for the mapping engine (com.sap.mapping.lib): a node that is read.
package com.sap.mapping.lib.execution.api.data;

import com.sap.mapping.lib.util.api.Identifier;

public interface SourceNode extends Node {
   /**
    * @return the named container, or null where the node has no container of that name
    */
   SourceContainer readSourceContainer(Identifier identifier);
}
