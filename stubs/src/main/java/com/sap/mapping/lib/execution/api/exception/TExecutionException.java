// Stand-in for the mapping engine (com.sap.mapping.lib): a run of an expression or mapping failed.
package com.sap.mapping.lib.execution.api.exception;

public class TExecutionException extends Exception {
   private static final long serialVersionUID = 1L;

   public TExecutionException(String message) {
      super(message);
   }

   public TExecutionException(String message, Throwable cause) {
      super(message, cause);
   }
}
