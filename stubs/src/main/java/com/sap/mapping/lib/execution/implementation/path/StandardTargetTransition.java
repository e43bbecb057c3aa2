// Stand-in for the mapping engine (com.sap.mapping.lib): a target transition into one container.
package com.sap.mapping.lib.execution.implementation.path;

import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.path.TargetTransition;

public final class StandardTargetTransition implements TargetTransition {
   private final TargetContainer m_container;

   public StandardTargetTransition(TargetContainer container) {
      if(container == null) {
         throw new NullPointerException("Container null");
      }

      m_container = container;
   }

   public TargetContainer getContainer() {
      return m_container;
   }
}
