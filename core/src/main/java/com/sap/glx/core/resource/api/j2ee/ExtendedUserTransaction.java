/*
 * Adds a beginNew operation to the standard JTA UserTransaction; its meaning is left to
 * implementations.
 */
package com.sap.glx.core.resource.api.j2ee;

import javax.transaction.NotSupportedException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public interface ExtendedUserTransaction extends UserTransaction {

  void beginNew() throws NotSupportedException, SystemException;

}
