// Stand-in for the mapping engine (com.sap.mapping.lib): the ordered child nodes of one name,
// written. adjust writes the content into the node at the index, replace puts a fresh node holding
// the content there, insert adds one at the index and remove takes the one there away.
package com.sap.mapping.lib.execution.api.data;

import java.util.Enumeration;

public interface TargetContainer {
   TargetNode adjustTargetNode(int index, Node.Content<?> content);

   TargetNode insertTargetNode(int index, Node.Content<?> content);

   TargetNode readTargetNode(int index);

   Enumeration<? extends TargetNode> readTargetNodeEnumeration();

   void removeTargetNode(int index);

   TargetNode replaceTargetNode(int index, Node.Content<?> content);

   int size();
}
