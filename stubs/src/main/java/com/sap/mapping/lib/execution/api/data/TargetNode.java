// Stand-in for the mapping engine (com.sap.mapping.lib): a node that is written.
package com.sap.mapping.lib.execution.api.data;

import com.sap.mapping.lib.util.api.Identifier;

public interface TargetNode extends Node {
   /**
    * @return the named container, or null where the node has no container of that name
    */
   TargetContainer readTargetContainer(Identifier identifier);
}
