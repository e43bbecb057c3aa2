// Stand-in for the mapping engine (com.sap.mapping.lib): the place in the target tree an
// assignment writes to.
package com.sap.mapping.lib.execution.api.path;

import com.sap.mapping.lib.execution.api.data.TargetContainer;

public interface TargetTransition {
   TargetContainer getContainer();
}
