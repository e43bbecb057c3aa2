// Stand-in for the mapping engine (com.sap.mapping.lib): the ordered child nodes of one name,
// read.
package com.sap.mapping.lib.execution.api.data;

import java.util.Enumeration;

public interface SourceContainer {
   SourceNode readSourceNode(int index);

   Enumeration<? extends SourceNode> readSourceNodeEnumeration();

   int size();
}
