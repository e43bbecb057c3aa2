// Stand-in for the application server's user management: a user, usable as a Principal.
package com.sap.security.api;

import java.security.Principal;

public interface IUser extends Principal {

	/** @return the id that names the user uniquely and never changes */
	String getUniqueID();
}
